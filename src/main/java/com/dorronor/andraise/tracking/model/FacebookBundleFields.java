/*
 * Two string constants, each holding exactly its own field name.
 */
package com.dorronor.andraise.tracking.model;

public class FacebookBundleFields {
    public static final String product = "product";
    public static final String product_group = "product_group";
}
