/*
 * Search result row for past searches; it adds nothing to the base item.
 */
package com.dorronor.andraise.searchcards.model

class HistorySearchItem : SearchItem {
    constructor()
    constructor(title: String, target: String, icon: Int) : super(title, target, icon)
}
