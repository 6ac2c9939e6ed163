/*
 * Instant configuration entry read from a search index, with keywords to match; its setters are
 * limited to this module.
 */
package com.dorronor.andraise.searchcards.model

class InstantConfigIndex {
    var uuid: String? = null
        internal set
    var isEnabled = false
        internal set
    var name: String? = null
        internal set
    var icon_url: String? = null
        internal set
    var objectID: String? = null
        internal set
    var label: String? = null
        internal set
    var searchKeywords: Array<String>? = null
        internal set
}
