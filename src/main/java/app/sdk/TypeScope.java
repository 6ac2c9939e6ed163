/*
 * Two type scopes, SUPERTYPE and COMMON, with no attached data or behaviour.
 */
package app.sdk;

public enum TypeScope {
  SUPERTYPE,
  COMMON
}
