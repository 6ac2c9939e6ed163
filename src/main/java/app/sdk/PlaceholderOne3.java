/*
 * Declares an empty final class with no fields, constructors or methods written.
 */
package app.sdk;

public final class PlaceholderOne3 {

}
