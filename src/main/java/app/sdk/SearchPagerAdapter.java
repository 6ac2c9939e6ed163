package app.sdk;

/**
 * The pages of the search screen. SearchTab names the page SearchActivity opens on and searches
 * in; the paging itself belongs to the search screen.
 */
public class SearchPagerAdapter {

    /** One search page: deals to buy, the user's own cards, or Exact Pay brands. */
    public enum SearchTab {
        RAISE_DEALS,
        MY_CARDS,
        RAISE_INSTANT
    }
}
