package com.dorronor.andraise.merchantpage.filters.model;

import java.io.Serializable;

/**
 * One choice of a filter: the text shown and the value it stands for (a SortType, a card type
 * string, a CardValue or a DeliveryMethod), and whether it is selected.
 */
public class FilterOption implements Serializable {

    private final String title;
    private final Object filterObject;
    private boolean selected;

    public FilterOption(String title, Object filterObject) {
        this.title = title;
        this.filterObject = filterObject;
    }

    public String getTitle() {
        return title;
    }

    public Object getFilterObject() {
        return filterObject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
