/*
 * Turns a list of Card into a flat list of CardItem for display, each item tagged with the
 * HeaderItem of the group it falls in. getSimpleCards reads the sort code and brand-grouping flag
 * from CardSettings; setupWithNameSorted sorts the cards with getComparator, wraps them, groups
 * them under a header key, and convertMapToList flattens the groups in map order. Group order
 * comes from the TreeMap comparator that getSortedTree picks for the same sort code, so card order
 * and group order follow one choice: 1 name, 2 balance up, 3 balance down, 4 newest first, 5
 * oldest first, while 6 skips sorting and grouping.
 */
package com.dorronor.andraise.wallet.model;

import com.dorronor.andraise.apiv2.model.CardSettings;
import com.dorronor.andraise.apiv2.model.error.CloudException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.sdk.CardItem;
import java.util.stream.Collectors;
import app.sdk.DateFormatter;
import app.sdk.HeaderItem;
import app.sdk.ListStream;
import app.sdk.Logger3;
import app.sdk.Transformer;
import java.util.function.Supplier;
import app.sdk.StringUtils3;

public final class CardsUtil {


    /**
     * Iterates in the map's own order, which for the TreeMap results is comparator order, and
     * keeps each group's list order; each item is mutated in place by setHeader, and the same
     * objects end up in the returned list.
     */
    private static List<CardItem> convertMapToList(Map<HeaderItem, List<CardItem>> map) {
        List<CardItem> list = new ArrayList<>();
        for (Map.Entry<HeaderItem, List<CardItem>> entry : map.entrySet()) {
            HeaderItem headerItem = entry.getKey();
            for (CardItem cardItem : entry.getValue()) {
                cardItem.setHeader(headerItem);
                list.add(cardItem);
            }
        }
        return list;
    }

    /**
     * Picks the key each card is grouped under when brand grouping is off; the TreeMap from
     * getSortedTree, not equals, decides which keys count as the same group. Any sortBy outside 1
     * to 5 gives null.
     */
    private static Transformer<CardItem, HeaderItem> getCollectorFunction(int sortBy) {
        switch (sortBy) {
            case 1:
                return new Transformer<CardItem, HeaderItem>() {
                    @Override
                    public HeaderItem apply(CardItem cardItem) {
                        String categoryName = cardItem.getCard().getName();
                        // The card name must be non-empty, as charAt(0) throws otherwise; "apple"
                        // and "Avocado" both give "A".
                        String letter = "" + Character.toUpperCase(categoryName.charAt(0));
                        HeaderItem header = new HeaderItem(letter, letter, null, null, letter, 0);
                        return header;
                    }
                };
            case 2:
            case 3:
                return new Transformer<CardItem, HeaderItem>() {
                    @Override
                    public HeaderItem apply(CardItem cardItem) {
                        String balance = cardItem.getLabel();
                        HeaderItem header = new HeaderItem(balance, balance, null, null, balance, cardItem.getCard().getBalance().getCurrentValue());
                        return header;
                    }
                };

            case 4:
            case 5:
                return new Transformer<CardItem, HeaderItem>() {
                    @Override
                    public HeaderItem apply(CardItem cardItem) {
                        String dateLabel = DateFormatter.formatDate(cardItem.getCard().getCreatedAt());
                        HeaderItem header = new HeaderItem(dateLabel, dateLabel, DateFormatter.truncateToDay(cardItem.getCard().getCreatedAt()), null, dateLabel, 0);
                        return header;
                    }
                };

            default:
                return null;
        }
    }

    /**
     * Orders the cards before grouping; each group's list keeps this order because groupingBy
     * collects every group in encounter order. Ties are broken by creation date or brand id so
     * equal primary keys still get a set order.
     */
    public static Comparator<? super Card> getComparator(int sortBy) {
        switch (sortBy) {
            case 1:
                return new Comparator<Card>() {
                    public int compare(Card c1, Card c2) {
                        // Compared in lower case, so "apple" comes before "Bank" here, while the
                        // case-sensitive default puts "Bank" first because 'B' (66) sorts before
                        // 'a' (97). Equal names fall back to newest creation date first.
                        int value1 = c1.getName().toLowerCase().compareTo(c2.getName().toLowerCase());
                        int equals = value1;
                        if (equals == 0) {
                            int value2 = c2.getCreatedAt().compareTo(c1.getCreatedAt());
                            equals = value2;
                        }
                        return equals;
                    }
                };

            case 2:
                return new Comparator<Card>() {
                    public int compare(Card c1, Card c2) {
                        int value1 = Integer.compare(c1.getBalance().getCurrentValue(), c2.getBalance().getCurrentValue());
                        int equals = value1;
                        if (equals == 0) {
                            int dateComparision = c2.getCreatedAt().compareTo(c1.getCreatedAt());
                            equals = dateComparision;
                        }
                        return equals;
                    }
                };

            case 3:
                //Balance descending
                return new Comparator<Card>() {
                    public int compare(Card c1, Card c2) {
                        // Arguments are swapped relative to case 2, giving highest balance first;
                        // ties still go newest first.
                        int value1 = Integer.compare(c2.getBalance().getCurrentValue(), c1.getBalance().getCurrentValue());
                        int equals = value1;
                        if (equals == 0) {
                            equals = c2.getCreatedAt().compareTo(c1.getCreatedAt());
                        }
                        return equals;
                    }
                };

            case 4:
                //Date descending
                return new Comparator<Card>() {
                    public int compare(Card c1, Card c2) {
                        int value1 = c2.getCreatedAt().compareTo(c1.getCreatedAt());
                        int equals = value1;
                        if (equals == 0) {
                            // Same-time cards are ordered by brand id descending here and
                            // ascending in case 5, mirroring the date direction.
                            equals = c2.getBrand().getId().compareTo(c1.getBrand().getId());
                        }
                        return equals;
                    }
                };
            case 5:
                //date ascending
                return new Comparator<Card>() {
                    public int compare(Card c1, Card c2) {
                        int value1 = c1.getCreatedAt().compareTo(c2.getCreatedAt());
                        int equals = value1;
                        if (equals == 0) {
                            equals = c1.getBrand().getId().compareTo(c2.getBrand().getId());
                        }
                        return equals;
                    }
                };

            default:
                return new Comparator<Card>() {
                    public int compare(Card c1, Card c2) {
                        int value1 = c1.getName().compareTo(c2.getName());
                        int equals = value1;
                        if (equals == 0) {
                            equals = c2.getCreatedAt().compareTo(c1.getCreatedAt());
                        }
                        return equals;
                    }
                };
        }

    }

    /**
     * Sums the current values of all cards in the group in int arithmetic, which wraps past
     * Integer.MAX_VALUE; for example 1250 and 750 give 2000.
     */
    private static int getGroupBalance(Map.Entry<HeaderItem, List<CardItem>> entry) {
        int totalHeaderBalance = 0;
        for (CardItem cardListItem : entry.getValue()) {
            totalHeaderBalance = totalHeaderBalance + cardListItem.getCard().getBalance().getCurrentValue();
        }
        return totalHeaderBalance;
    }

    /**
     * Used only on the brand path, whose headers are built from brand id and name alone, so this
     * fills in each header's total, balance text and header text for the chosen sort and then
     * re-sorts the groups. The loop mutates the keys of the incoming map.
     */
    private static Map<HeaderItem, List<CardItem>> getHeaderItemListMap(int sortBy, Map<HeaderItem, List<CardItem>> map) {
        switch (sortBy) {
            case 1:
                for (Map.Entry<HeaderItem, List<CardItem>> entry : map.entrySet()) {
                    HeaderItem headerItem = entry.getKey();
                    // Header text becomes the uppercased first letter of the title, or "" when the
                    // title is empty; "visa" gives "V".
                    headerItem.setHeaderText(StringUtils3.isEmpty(headerItem.getTitle()) ? "" : "" + Character.toUpperCase(headerItem.getTitle().charAt(0)));
                    int totalHeaderBalance = getGroupBalance(entry);
                    headerItem.setBalance(totalHeaderBalance);
                    // Balances are treated as hundredths: 2000 becomes 20.0 before formatting.
                    String balanceText = StringUtils3.formatAmount(((float) totalHeaderBalance) / 100);
                    headerItem.setBalanceText(balanceText);
                }

                break;

            case 2:
            case 3:
                for (Map.Entry<HeaderItem, List<CardItem>> entry : map.entrySet()) {
                    HeaderItem headerItem = entry.getKey();
                    int totalHeaderBalance = getGroupBalance(entry);
                    headerItem.setBalance(totalHeaderBalance);
                    String balanceText = StringUtils3.formatAmount(((float) totalHeaderBalance) / 100);
                    headerItem.setBalanceText(balanceText);
                    // For balance sorts the header text is the formatted total itself.
                    headerItem.setHeaderText(balanceText);
                }

                break;
            case 4:
            case 5:
                for (Map.Entry<HeaderItem, List<CardItem>> entry : map.entrySet()) {
                    HeaderItem headerItem = entry.getKey();
                    // Groups from groupingBy are never empty, so index 0 exists; since the cards
                    // were already sorted by date, it is the newest card for sortBy 4 and the
                    // oldest for 5.
                    Date createdDate = entry.getValue().get(0).getCard().getCreatedAt();
                    headerItem.setDate(createdDate);
                    headerItem.setHeaderText(DateFormatter.formatDate(createdDate));
                    Logger3.d("header : " + entry.toString(), false);
                    int totalHeaderBalance = getGroupBalance(entry);
                    headerItem.setBalance(totalHeaderBalance);
                    String balanceText = StringUtils3.formatAmount(((float) totalHeaderBalance) / 100);
                    headerItem.setBalanceText(balanceText);
                }
                break;
        }

        // Header fields are set before this copy because the tree comparator reads title, balance
        // or date as each key is inserted; changing them afterwards could leave keys out of order.
        // Keys that compare equal collapse into one entry, with the later list replacing the
        // earlier.
        Map<HeaderItem, List<CardItem>> finalMap = getSortedTree(sortBy);
        finalMap.putAll(map);
        return finalMap;
    }

    /**
     * Each sort has its own header comparator. The balance and date comparators fall back to
     * getId, so distinct groups with equal totals or dates stay separate. Case 1 compares titles
     * ignoring case, then falls back to getId.
     */
    private static TreeMap<HeaderItem, List<CardItem>> getSortedTree(int sortBy) {
        // For a sortBy outside 1 to 5 no case matches and null is returned.
        TreeMap<HeaderItem, List<CardItem>> finalMap = null;
        switch (sortBy) {
            case 1:
                finalMap = new TreeMap<>(new Comparator<HeaderItem>() {
                    public int compare(HeaderItem c1, HeaderItem c2) {
                        int value1 = c1.getTitle().toLowerCase().compareTo(c2.getTitle().toLowerCase());
                        if (value1 == 0) {
                            value1 = c1.getId().compareTo(c2.getId());
                        }
                        return value1;
                    }
                });
                break;
            case 2:
                finalMap = new TreeMap<>(new Comparator<HeaderItem>() {
                    public int compare(HeaderItem c1, HeaderItem c2) {
                        int value1 = Integer.compare(c1.getBalance(), c2.getBalance());
                        int equals = value1;
                        if (equals == 0) {
                            int dateComparision = c1.getId().compareTo(c2.getId());
                            equals = dateComparision;
                        }
                        return equals;
                    }
                });
                break;
            case 3:
                finalMap = new TreeMap<>(new Comparator<HeaderItem>() {
                    public int compare(HeaderItem c1, HeaderItem c2) {
                        // Swapped arguments give the highest total first, the reverse of case 2.
                        int value1 = Integer.compare(c2.getBalance(), c1.getBalance());
                        int equals = value1;
                        if (equals == 0) {
                            int dateComparision = c1.getId().compareTo(c2.getId());
                            equals = dateComparision;
                        }
                        return equals;
                    }
                });
                break;
            case 4:
                finalMap = new TreeMap<>(new Comparator<HeaderItem>() {
                    public int compare(HeaderItem c1, HeaderItem c2) {
                        // Newest date first; case 5 below is the reverse.
                        int value1 = c2.getDate().compareTo(c1.getDate());
                        int equals = value1;
                        if (equals == 0) {
                            int dateComparision = c1.getId().compareTo(c2.getId());
                            equals = dateComparision;
                        }
                        return equals;
                    }
                });
                break;
            case 5:
                finalMap = new TreeMap<>(new Comparator<HeaderItem>() {
                    public int compare(HeaderItem c1, HeaderItem c2) {
                        int value1 = c1.getDate().compareTo(c2.getDate());
                        int equals = value1;
                        if (equals == 0) {
                            int dateComparision = c1.getId().compareTo(c2.getId());
                            equals = dateComparision;
                        }
                        return equals;
                    }
                });
                break;
        }
        return finalMap;
    }

    public static List<CardItem> setupWithNameSorted(List<Card> cards, int sortBy, boolean groupByBrand) {

        // Sort code 6 keeps the input order and builds no headers; setHeader is never called on
        // these items.
        if (sortBy == 6) {
            return ListStream.of(cards).map(new Transformer<Card, CardItem>() {
                @Override
                public CardItem apply(Card advisorAccount) {
                    return new CardItem(advisorAccount.getId(), advisorAccount, null);
                }
            }).collect(Collectors.toList());
        }

        // Brand grouping still sorts by the chosen comparator first, so cards inside each brand
        // follow that order, and getHeaderItemListMap then orders the brands themselves by the
        // same sort: with sortBy 3 the brand with the largest total comes first.
        if (groupByBrand) {
            return convertMapToList(getHeaderItemListMap(sortBy, ListStream.of(cards).sorted(getComparator(sortBy)).map(new Transformer<Card, CardItem>() {
                @Override
                public CardItem apply(Card card) {
                    return new CardItem(card.getId(), card, null);
                }
            }).collect(Collectors.groupingBy(new Transformer<CardItem, HeaderItem>() {
                @Override
                public HeaderItem apply(CardItem cardItem) {
                    String brandName = cardItem.getCard().getBrand().getName();
                    // A missing brand name is logged as an error and replaced by "" so grouping
                    // can go on.
                    if (brandName == null) {
                        Logger3.e(new CloudException("brandName was null for brand Id:" + cardItem.getCard().getBrand().getId()));
                        brandName = "";
                    }
                    return new HeaderItem(cardItem.getCard().getBrand().getId(), brandName);
                }
            }))));

        } else {
            // Without brand grouping the groups are collected straight into the sorted tree from
            // getSortedMapFactory, so header text, totals and dates come only from what
            // getCollectorFunction put into each header.
            return convertMapToList(ListStream.of(cards).sorted(getComparator(sortBy)).map(new Transformer<Card, CardItem>() {
                @Override
                public CardItem apply(Card card) {
                    return new CardItem(card.getId(), card, null);
                }
            }).collect(Collectors.groupingBy(getCollectorFunction(sortBy), getSortedMapFactory(sortBy), Collectors.toList())));


        }
    }

    public static List<CardItem> getSimpleCards(List<Card> cardList, CardSettings cardSettings) {
        return CardsUtil.setupWithNameSorted(cardList, cardSettings.getSortByParam(), cardSettings.getGroupCardsByBrand());
    }

    /**
     * groupingBy calls the supplier for each result container it needs, so each call must return a
     * new tree rather than a shared one.
     */
    private static Supplier<Map<HeaderItem, List<CardItem>>> getSortedMapFactory(int sortBy) {
        return new Supplier<Map<HeaderItem, List<CardItem>>>() {
            @Override
            public Map<HeaderItem, List<CardItem>> get() {
                return getSortedTree(sortBy);
            }
        };

    }

}
