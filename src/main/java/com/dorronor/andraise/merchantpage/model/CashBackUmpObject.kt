/*
 * Merchant page item that wraps one instant configuration for display.
 */
package com.dorronor.andraise.merchantpage.model

import com.dorronor.andraise.instant.model.InstantConfig

class CashBackUmpObject(val instantConfig: InstantConfig) : UmpObject()
