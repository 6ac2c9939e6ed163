package app.sdk;

/** The explore deep links, one per explore page. */
public enum ExploreDeepLink {
    EXPLORE_TRENDING,
    EXPLORE_TOP_DEALS,
    EXPLORE_ALL
}
