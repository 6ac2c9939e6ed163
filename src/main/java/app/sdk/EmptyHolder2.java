/*
 * Final class with no members; its instances carry no state, and it cannot be subclassed.
 */
package app.sdk;

public final class EmptyHolder2 {

}
