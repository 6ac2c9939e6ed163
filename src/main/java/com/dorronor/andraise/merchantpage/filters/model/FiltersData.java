/*
 * Holds the ordered filter sections for a listing and turns the options' selected flags into a
 * FiltersState. getMockedData builds one section per FilterType with preset options and
 * selections. getFiltersState walks the sections, taking the first selected option for sort, card
 * type and delivery and every selected option for card value, and isAllFiltersOn checks that state
 * against the defaults. The flags are read on each call, so the state reflects them as they are at
 * that moment.
 */
package com.dorronor.andraise.merchantpage.filters.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java.util.Optional;
import java.util.stream.Collectors;
import app.sdk.Transformer;
import app.sdk.BrandRepository2;
import app.sdk.ListStream;
import app.sdk.Tester;
import app.sdk.StringUtils3;

public class FiltersData implements Serializable {

    /**
     * Set only by the three-argument constructor; the single-argument one leaves this and the
     * label map null.
     */
    private DeliveryMethod deliveryMethod;
    private Map<DeliveryMethod, String> deliveryMethodsLabels;
    private List<Filter> filters;

    public FiltersData(List<Filter> filters) {
        this.filters = filters;
    }

    public static FiltersData getMockedData() {
        ArrayList<Filter> filters = new ArrayList<>();
        // Sections are added in FilterType declaration order: sort, card type, card value,
        // delivery.
        for (Filter.FilterType filterType : Filter.FilterType.values()) {
            Filter filter = new Filter(filterType);
            // Raw type because the branches build their lists through different streams; each one
            // ends up holding FilterOption items.
            List list;
            switch (filterType) {
                case SORT:
                    list = ListStream.ofArray(SortType.values()).map(new Transformer<SortType, FilterOption>() {
                        @Override
                        public FilterOption apply(SortType sortType) {
                            FilterOption filterOption = new FilterOption(StringUtils3.getString(sortType.getDisplayResID()), sortType);
                            // Selects the option equal to the repository's default sort type,
                            // which is what getFiltersState later reads for the sort section.
                            filterOption.setSelected(sortType.equals(BrandRepository2.defaultSortType));
                            return filterOption;
                        }
                    }).collect(Collectors.toList());
                    break;
                case CARD_TYPE:
                    ArrayList<FilterOption> cardTypeOptions = new ArrayList<>();
                    // Option objects are plain strings; the first holds the key that
                    // isAllFiltersOn treats as every card type.
                    cardTypeOptions.add(new FilterOption("All Card Types", "listing_filter_card_type_superset"));
                    cardTypeOptions.add(new FilterOption("Valid Online", "Valid Online"));
                    cardTypeOptions.add(new FilterOption("Valid Instore", "Valid Instore"));
                    // Starts with the all-card-types option selected.
                    cardTypeOptions.get(0).setSelected(true);
                    list = cardTypeOptions;
                    break;
                case CARD_VALUE:
                    ArrayList<CardValue> cardValues = new ArrayList<>();
                    // Limits are in cents, so these are up to $25, $25-50, $50-100 and from $100
                    // with no upper limit; each range starts where the previous one ends.
                    cardValues.add(new CardValue(0, 2500));
                    cardValues.add(new CardValue(2500, 5000));
                    cardValues.add(new CardValue(5000, 10000));
                    cardValues.add(new CardValue(10000, CardValue.NO_LIMIT));
                    list = ListStream.of(cardValues).map(new Transformer<CardValue, FilterOption>() {
                        @Override
                        public FilterOption apply(CardValue cardValue) {
                            FilterOption filterOption = new FilterOption(cardValue.getDisplayText(), cardValue);
                            // Every value range starts selected, so getFiltersState returns all
                            // four CardValue objects for this section.
                            filterOption.setSelected(true);
                            return filterOption;
                        }
                    }).collect(Collectors.toList());
                    break;
                case DELIVERY:
                    // Neither option is selected here, which getFiltersState reads as
                    // DeliveryMethod.BOTH.
                    ArrayList<FilterOption> deliveryOptions = new ArrayList<>();
                    deliveryOptions.add(new FilterOption("Instantly", DeliveryMethod.INSTANT));
                    deliveryOptions.add(new FilterOption("in 3-14 days", DeliveryMethod.SHIPS_USPS));
                    list = deliveryOptions;
                    break;
                default:
                    // Not reached with the four current FilterType constants, since each has its
                    // own case.
                    list = null;
                    break;
            }
            filter.setFilterOptions(list);
            filters.add(filter);
        }
        return new FiltersData(filters);
    }

    /**
     * A field stays null for any section type missing from the list, and a repeated type
     * overwrites the earlier result.
     */
    public FiltersState getFiltersState() {
        SortType sortType = null;
        List valueTypes = null;
        String cardType = null;
        DeliveryMethod selectedDeliveryMethod = null;
        for (Filter filter : this.filters) {
            switch (filter.getFilterType()) {
                case SORT:
                    // Takes the first selected option; Optional.get throws NoSuchElementException
                    // when none is selected, so the sort section needs at least one.
                    sortType = (SortType) ListStream.of(filter.getFilterOptions()).filter(new Tester<FilterOption>() {
                        @Override
                        public boolean test(FilterOption filterOption) {
                            return filterOption.isSelected();
                        }
                    }).findFirst().map(new Transformer<FilterOption, SortType>() {
                        @Override
                        public SortType apply(FilterOption filterOption) {
                            return (SortType) filterOption.getFilterObject();
                        }
                    }).get();
                    break;
                case CARD_TYPE:
                    // Same rule as sort: the first selected option's string, with at least one
                    // selection required.
                    cardType = (String) ListStream.of(filter.getFilterOptions()).filter(new Tester<FilterOption>() {
                        @Override
                        public boolean test(FilterOption filterOption) {
                            return filterOption.isSelected();
                        }
                    }).findFirst().map(new Transformer<FilterOption, String>() {
                        @Override
                        public String apply(FilterOption filterOption) {
                            return (String) filterOption.getFilterObject();
                        }
                    }).get();
                    break;
                case CARD_VALUE:
                    // Keeps every selected option in list order; an empty list means no value
                    // range is selected.
                    valueTypes = ListStream.of(filter.getFilterOptions()).filter(new Tester<FilterOption>() {
                        @Override
                        public boolean test(FilterOption filterOption) {
                            return filterOption.isSelected();
                        }
                    }).map(new Transformer<FilterOption, CardValue>() {
                        @Override
                        public CardValue apply(FilterOption filterOption) {
                            return (CardValue) filterOption.getFilterObject();
                        }
                    }).collect(Collectors.toList());
                    break;
                case DELIVERY:
                    // Unlike sort and card type, an empty result is allowed here and handled
                    // below.
                    Optional<FilterOption> selectedOption = ListStream.of(filter.getFilterOptions()).filter(new Tester<FilterOption>() {
                        @Override
                        public boolean test(FilterOption filterOption) {
                            return filterOption.isSelected();
                        }
                    }).findFirst();
                    // No selected delivery option means both delivery methods
                    selectedDeliveryMethod = !selectedOption.isEmpty() ? (DeliveryMethod) selectedOption.map(new Transformer<FilterOption, DeliveryMethod>() {
                        @Override
                        public DeliveryMethod apply(FilterOption filterOption) {
                            return (DeliveryMethod) filterOption.getFilterObject();
                        }
                    }).get() : DeliveryMethod.BOTH;
                    break;
            }
        }
        return new FiltersState(sortType, valueTypes, cardType, selectedDeliveryMethod);
    }

    public List<Filter> getFilters() {
        return this.filters;
    }

    public boolean isAllFiltersOn() {
        FiltersState filtersState = getFiltersState();
        // True only with the superset card-type key, DeliveryMethod.BOTH and no value range
        // selected; with the mocked data it is false because all four value ranges start selected.
        return filtersState.getCardType().equals("listing_filter_card_type_superset") && filtersState.getDeliveryMethod() == DeliveryMethod.BOTH && filtersState.getValueTypes().isEmpty();
    }

    public FiltersData(List<Filter> filters, DeliveryMethod deliveryMethod, Map<DeliveryMethod, String> deliveryMethodsLabels) {
        this.filters = filters;
        this.deliveryMethod = deliveryMethod;
        this.deliveryMethodsLabels = deliveryMethodsLabels;
    }
}
