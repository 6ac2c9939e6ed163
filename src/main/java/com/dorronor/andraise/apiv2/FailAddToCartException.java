package com.dorronor.andraise.apiv2;

/**
 * Thrown when the server answers an add-to-cart with the listing among the cart's misses: someone
 * else holds or bought it.
 */
public class FailAddToCartException extends Exception {
    public FailAddToCartException() {
        super("This card is no longer available");
    }
}
