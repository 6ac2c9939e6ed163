/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.sdk;

public interface Tagged2 {
}
