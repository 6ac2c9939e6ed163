/*
 * Fixed set of two product kinds; the private constructor allows no others, and without an equals
 * override they compare by identity.
 */
package com.dorronor.andraise.searchcards.model

class ProductType private constructor(val name: String) {
    companion object {
        val MARKETPLACE = ProductType("marketplace")
        val INSTANT = ProductType("instant")
    }
}
