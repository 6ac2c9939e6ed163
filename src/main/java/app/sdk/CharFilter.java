package app.sdk;

/** Picks the characters a TextSplitter trims from its pieces. */
interface CharFilter {
    boolean matches(char c);
}
