/*
 * Final class with no fields or methods; instances carry no state.
 */
package app.sdk;

public final class EmptyHolder12 {

}
