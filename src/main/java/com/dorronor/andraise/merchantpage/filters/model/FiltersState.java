/*
 * Holds the choices read from the filter options by FiltersData.getFiltersState: sort type,
 * card-type key, selected value ranges and delivery method.
 */
package com.dorronor.andraise.merchantpage.filters.model;

import java.io.Serializable;
import java.util.List;

public class FiltersState implements Serializable {

    private String cardType;
    private DeliveryMethod deliveryMethod;
    private SortType sortType;
    private List<CardValue> valueTypes;

    public FiltersState(SortType sortType, List<CardValue> valueTypes, String cardType, DeliveryMethod deliveryMethod) {
        this.sortType = sortType;
        this.valueTypes = valueTypes;
        this.cardType = cardType;
        this.deliveryMethod = deliveryMethod;
    }

    public String getCardType() {
        return this.cardType;
    }

    public DeliveryMethod getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public SortType getSortType() {
        return this.sortType;
    }

    public List<CardValue> getValueTypes() {
        return this.valueTypes;
    }

    /**
     * Compares enum constants by identity, which is equality for enums; since direction lives on
     * the shared SortType constant, a change made with setAscending is not reported.
     */
    public boolean isSortTypeChanged(FiltersState filtersState) {
        return getSortType() != filtersState.getSortType();
    }
}
