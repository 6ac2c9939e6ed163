/*
 * Stateless marker item for the merchant page's discount placeholder.
 */
package com.dorronor.andraise.merchantpage.model

class DiscountStub : UmpObject()
