/*
 * Serializable search result row with a title, an icon as an Int and a target; the target getter
 * turns bare targets into app links.
 */
package com.dorronor.andraise.searchcards.model

import java.io.Serializable

open class SearchItem : Serializable {
    var title: String? = null
    var target: String? = null
        get() {
            // Targets without the app scheme are returned as app deep links
            if (field != null && !field!!.startsWith("raise")) {
                return "raise:////" + field!!
            }
            return field
        }
    var icon = 0

    constructor()
    constructor(title: String, target: String, icon: Int) {
        this.title = title
        this.target = target
        this.icon = icon
    }
}
