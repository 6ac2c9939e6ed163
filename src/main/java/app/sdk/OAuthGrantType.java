/*
 * Grant types whose constant names are lowercase, so name() yields them exactly as written.
 */
package app.sdk;

/**
 * OAuthGrantType
 */
public enum OAuthGrantType {
    web, authorization_code
}
