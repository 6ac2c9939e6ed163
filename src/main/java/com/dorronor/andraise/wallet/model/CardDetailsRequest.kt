/*
 * Carries the raw card values (number, csc, upc, barcode and last digits) sent with a card
 * request. Null fields are left out, and last_digits follows the listed order.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("number", "csc", "upc", "barcode")
class CardDetailsRequest {
    @JsonProperty("last_digits")
    var lastDigits: String? = null
    @JsonProperty("number")
    var number: String? = null
    @JsonProperty("csc")
    var csc: String? = null
    @JsonProperty("upc")
    var upc: String? = null
    @JsonProperty("barcode")
    var barcode: Barcode? = null

    constructor()

    /**
     * lastDigits stays null and is therefore omitted. A null barcode is omitted too.
     */
    constructor(number: String, csc: String, upc: String, barcode: Barcode?) {
        this.number = number
        this.csc = csc
        this.upc = upc
        this.barcode = barcode
    }
}
