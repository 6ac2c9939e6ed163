package com.dorronor.andraise;

/**
 * Ids of the bindable properties. The binding classes compare the numbers themselves, so each id
 * keeps the value they use.
 */
public class BR {
    public static final int _all = 0;
    public static final int loadingIndicatorEnabled = 123;
    public static final int loadingVisibility = 124;
}
