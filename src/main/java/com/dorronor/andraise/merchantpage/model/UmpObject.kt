/*
 * Closed root of the merchant page items; subclasses must live in this package and module, which
 * lets when-expressions over them be exhaustive.
 */
package com.dorronor.andraise.merchantpage.model

sealed class UmpObject
