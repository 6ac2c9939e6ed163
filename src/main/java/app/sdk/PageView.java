package app.sdk;

/**
 * The settings screen as HomeViewModel drives it.
 */
public interface PageView {

    /** The page is shown (again). */
    void onPageShown();

    /** Opens the page of a legal/help link. */
    void onLinkSelected(LinkType linkType);

    /** The view model's name for onLinkSelected. */
    default void showLink(LinkType linkType) {
        onLinkSelected(linkType);
    }

    /** The view model's name for onPageShown. */
    default void reload() {
        onPageShown();
    }
}
