/*
 * Serializable bundle of wallet items plus optional display, grouping and sort settings. toString
 * prints only the item count, with 0 for a null list, rather than the items themselves.
 */
package com.dorronor.andraise.wallet.model

import app.sdk.WalletItem
import java.io.Serializable

class WalletData(val items: List<WalletItem>?, val showAs: Int?, val groupedByBrand: Boolean?, val sortingParam: Int?)
    : Serializable {
    override fun toString(): String {
        return "WalletData{" +
                "items=" + (items?.size ?: 0) +
                ", showAs=" + showAs +
                ", groupedByBrand=" + groupedByBrand +
                ", sortingParam=" + sortingParam +
                '}'
    }
}
