/*
 * Holds promo code display data for Gson, which maps the snake_case keys through SerializedName,
 * and is Serializable so it can travel through Java serialization.
 */
package com.dorronor.andraise.browse.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PromoCodeData: Serializable {
    var color: String? = null

    @SerializedName("promo_code")
    var promoCode: String? = null
    @SerializedName("show_clipboard_button")
    var showClipboardButton: Boolean? = null
    var text: String? = null
    var title: String? = null
    companion object {
        /**
         * A fixed id keeps serialized instances readable while the field layout stays compatible.
         */
        private const val serialVersionUID: Long = 7222545596942249980L
        @JvmStatic
        fun getMockedData(): PromoCodeData {
            val promoCodeData = PromoCodeData()
            promoCodeData.color = "#3dad8d"
            promoCodeData.title = "Use promocode FALLDAY at checkout to get 25% off."
            promoCodeData.promoCode = "PromoCode"
            promoCodeData.showClipboardButton = true

            return promoCodeData
        }
    }
}
