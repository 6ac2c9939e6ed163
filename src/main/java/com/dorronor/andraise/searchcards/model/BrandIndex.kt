/*
 * Brand entry read from a search index; its properties can be read anywhere but set only within
 * this module.
 */
package com.dorronor.andraise.searchcards.model

class BrandIndex {
    var uuid: String? = null
        internal set
    var slug: String? = null
        internal set
    var name: String? = null
        internal set
    var nameSortable: String? = null
        internal set
    var savings: Number? = null
        internal set
    var iconImage: String? = null
        internal set
    var brandColor: String? = null
        internal set
}
