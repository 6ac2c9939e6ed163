/*
 * Holds one filter section: its type, the options offered, a default object and the text of the
 * current selection. The type fixes the title shown and whether several options may be picked at
 * once.
 */
package com.dorronor.andraise.merchantpage.filters.model;

import com.dorronor.andraise.R;

import java.io.Serializable;
import java.util.List;

import app.sdk.StringUtils3;

public class Filter implements Serializable {

    private Object defaultFilterObject;
    /**
     * Options in display order; their isSelected flags are the selection state that
     * FiltersData.getFiltersState reads.
     */
    private List<FilterOption> filterOptions;
    private FilterType filterType;
    private String selectedFilterText;

    public enum FilterType {
        SORT(R.string.filter_type_sort),
        CARD_TYPE(R.string.filter_type_card),
        CARD_VALUE(R.string.filter_type_value),
        DELIVERY(R.string.filter_type_delivery);

        /**
         * Resolved once from the string resource when the enum constants are first initialized, so
         * it keeps that text afterwards.
         */
        private String label;

        private FilterType(int labelResId) {
            label = StringUtils3.getString(labelResId);
        }

        public String getLabel() {
            return label;
        }
    }

    public Filter(FilterType filterType) {
        this.filterType = filterType;
    }

    public Object getDefaultFilterObject() {
        return this.defaultFilterObject;
    }

    public List<FilterOption> getFilterOptions() {
        return this.filterOptions;
    }

    public FilterType getFilterType() {
        return this.filterType;
    }

    public String getSelectedFilterText() {
        return this.selectedFilterText;
    }

    public String getTitle() {
        return this.filterType.getLabel();
    }

    /**
     * Only the card-value section allows several selected options; every other type, through the
     * default branch too, returns false.
     */
    public boolean isMultipleSelection() {
        switch (this.filterType) {
            case SORT:
            case CARD_TYPE:
            case DELIVERY:
                return false;
            case CARD_VALUE:
                return true;
            default:
                return false;
        }
    }

    public void setDefaultFilterObject(Object defaultFilterObject) {
        this.defaultFilterObject = defaultFilterObject;
    }

    public void setFilterOptions(List<FilterOption> filterOptions) {
        this.filterOptions = filterOptions;
    }

    public void setSelectedFilterText(String selectedFilterText) {
        this.selectedFilterText = selectedFilterText;
    }
}
