/*
 * Search result row for deals; it adds nothing to the base item.
 */
package com.dorronor.andraise.searchcards.model

class DealsSearchItem : SearchItem {
    constructor()
    constructor(title: String, target: String, icon: Int) : super(title, target, icon)
}
