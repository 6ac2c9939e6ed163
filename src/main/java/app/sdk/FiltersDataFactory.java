/*
 * Assembles four filters in a fixed order: sort, card type, card value and delivery. Each filter
 * is a list of options with a selected flag. Each of the state's four fields is read separately
 * and falls back on its own when the state or that field is null. Options are then marked by
 * comparing them with those values. The chosen card type is checked against the meta's card_types
 * list.
 */
package app.sdk;

import com.dorronor.andraise.merchantpage.filters.model.CardValue;
import com.dorronor.andraise.merchantpage.filters.model.DeliveryMethod;
import com.dorronor.andraise.merchantpage.filters.model.Filter;
import com.dorronor.andraise.merchantpage.filters.model.FilterOption;
import com.dorronor.andraise.merchantpage.filters.model.FiltersData;
import com.dorronor.andraise.merchantpage.filters.model.FiltersState;
import com.dorronor.andraise.merchantpage.filters.model.SortType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the brand page's filter choices from the listings meta ("card_types") with the options of
 * the given state selected. Without a state: sort by savings, all card types, no value range, both
 * delivery methods.
 */
public final class FiltersDataFactory {

    /**
     * The option value that means no card type restriction. It is also the selection used when the
     * chosen type is not offered.
     */
    public static final String ALL_CARD_TYPES = "listing_filter_card_type_superset";

    private FiltersDataFactory() {
    }

    public static FiltersData create(FiltersState state, Map<String, ?> meta) {
        // Falls back field by field, so a state that holds only a sort type keeps the defaults for
        // card type, values and delivery. The sort default is the one ApiManager holds.
        SortType sortType = state != null && state.getSortType() != null ? state.getSortType() : ApiManager.defaultSortType;
        String cardType = state != null && state.getCardType() != null ? state.getCardType() : ALL_CARD_TYPES;
        List<CardValue> valueTypes = state != null && state.getValueTypes() != null ? state.getValueTypes() : new ArrayList<>();
        DeliveryMethod delivery = state != null && state.getDeliveryMethod() != null ? state.getDeliveryMethod() : DeliveryMethod.BOTH;

        List<Filter> filters = new ArrayList<>();

        List<FilterOption> sorts = new ArrayList<>();
        for (SortType type : SortType.values()) {
            // The option whose SortType is identical to sortType is the selected one.
            sorts.add(option(StringUtils3.getString(type.getDisplayResID()), type, type == sortType));
        }
        filters.add(filter(Filter.FilterType.SORT, sorts));

        List<String> cardTypes = new ArrayList<>();
        // card_types is used only when it is a List. A missing key or any other value leaves no
        // specific types. Each element goes through String.valueOf, so a null element becomes the
        // text "null".
        if (meta != null && meta.get("card_types") instanceof List) {
            for (Object type : (List<?>) meta.get("card_types")) {
                cardTypes.add(String.valueOf(type));
            }
        }
        // For example, a stored type "A" with card_types ["B"] fails this check and All Card Types
        // is selected instead. With no meta, every specific type falls back this way.
        if (!cardTypes.contains(cardType)) {
            cardType = ALL_CARD_TYPES;
        }
        List<FilterOption> types = new ArrayList<>();
        // The all option always comes first. If the meta also lists the superset key, it appears a
        // second time and both options are selected.
        types.add(option("All Card Types", ALL_CARD_TYPES, ALL_CARD_TYPES.equals(cardType)));
        for (String type : cardTypes) {
            types.add(option(type, type, type.equals(cardType)));
        }
        filters.add(filter(Filter.FilterType.CARD_TYPE, types));

        List<FilterOption> values = new ArrayList<>();
        // Card values in cents: up to $25, $25-50, $50-100, over $100.
        for (CardValue value : new CardValue[]{new CardValue(0, 2500), new CardValue(2500, 5000),
                new CardValue(5000, 10000), new CardValue(10000, CardValue.NO_LIMIT)}) {
            // contains relies on CardValue.equals, so a range in the state marks an option only
            // when equals matches it. Several ranges can be selected at once.
            values.add(option(value.getDisplayText(), value, valueTypes.contains(value)));
        }
        filters.add(filter(Filter.FilterType.CARD_VALUE, values));

        List<FilterOption> deliveries = new ArrayList<>();
        deliveries.add(option("Both", DeliveryMethod.BOTH, delivery == DeliveryMethod.BOTH));
        deliveries.add(option("Instantly", DeliveryMethod.INSTANT, delivery == DeliveryMethod.INSTANT));
        // Delivery options are compared by identity against the resolved method. That method is
        // BOTH whenever the state gives none.
        deliveries.add(option("in 3-14 days", DeliveryMethod.SHIPS_USPS, delivery == DeliveryMethod.SHIPS_USPS));
        filters.add(filter(Filter.FilterType.DELIVERY, deliveries));

        return new FiltersData(filters);
    }

    private static FilterOption option(String title, Object value, boolean selected) {
        FilterOption option = new FilterOption(title, value);
        option.setSelected(selected);
        return option;
    }

    private static Filter filter(Filter.FilterType type, List<FilterOption> options) {
        Filter filter = new Filter(type);
        filter.setFilterOptions(options);
        return filter;
    }
}
