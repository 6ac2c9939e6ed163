package com.dorronor.andraise.merchantpage.model

import com.dorronor.andraise.merchantpage.filters.model.FilterOption

/**
 * Keeps no state of its own: reads and writes go to the shared filterOption.
 */
class QuickFilterItem(private val filterOption: FilterOption, val isAlwaysSelected: Boolean) {
    val title: String
        get() = filterOption.getTitle()

    val filterObject: Any
        get() = filterOption.filterObject

    /** Colour of the chip that shows this filter (item_quick_filter); 0 until the screen sets one. */
    var backgroundColor: Int = 0

    /**
     * isAlwaysSelected is not checked here, so setting false still reaches the option.
     */
    var isSelected: Boolean
        get() = filterOption.isSelected()
        set(selected) {
            filterOption.setSelected(selected)
        }
}
