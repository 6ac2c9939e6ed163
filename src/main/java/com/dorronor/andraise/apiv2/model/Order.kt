/*
 * Models a JSON:API "order" resource with its number, timestamps, raw status string, payments,
 * shipping address, and a meta block of display texts and amounts. Status is kept as the server's
 * string and converted each time statusEnum is read; the conversion ignores case and falls back to
 * UNKNOWN. The relationship fields are marked JsonIgnore, so Jackson does not treat them as plain
 * attributes.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.cart.model.Address
import app.sdk.Logger3
import org.joda.time.DateTime
import java.io.Serializable
import java.util.Locale

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("order")
open class Order : BaseResource() {
    @JsonProperty("number")
    var number: String? = null

    @JsonProperty("created_at")
    var createdAt: DateTime? = null

    @JsonProperty("updated_at")
    var updatedAt: DateTime? = null

    @JsonProperty("status")
    var status: String? = null

    @Meta
    var meta: OrderMeta? = null

    class OrderMeta : Serializable {
        @JsonProperty("payment_text")
        var paymentText: String? = null
            private set

        @JsonProperty("status_text")
        var statusText: String? = null
            private set

        @JsonProperty("is_gift")
        var isGift: Boolean = false
            private set

        /**
         * Keyed by amount name; the getters below throw a NullPointerException if the map or their
         * key is missing, so an order without a "promo" entry fails when promo is read.
         */
        @JsonProperty("amounts")
        private var amounts: HashMap<String, Int>? = null

        /**
         * Amounts
         */
        val subtotal: Int
            get() = amounts!!["subtotal"]!!

        val promo: Int
            get() = amounts!!["promo"]!!

        val credits: Int
            get() = amounts!!["credits"]!!

        val cashBack: Int
            get() = amounts!!["cash_back"]!!

        val totalPaid: Int
            get() = amounts!!["total_paid"]!!
    }

    @Suppress("MemberVisibilityCanBePrivate")
    enum class Status {
        COMPLETE,
        ACCEPTED,
        SCHEDULED,
        PENDING,
        FAILED,
        UNKNOWN;

        companion object {
            /**
             * Filled once from the enum names in the companion's init, so a lookup needs an
             * upper-case key.
             */
            private val stringToEnum: HashMap<String, Status> = HashMap()

            init {
                values().forEach{
                    stringToEnum[it.name] = it
                }
            }

            /**
             * Null or an unknown value is logged as an exception and mapped to UNKNOWN; for
             * example, "pending" becomes PENDING while "done" becomes UNKNOWN.
             */
            fun fromString(value: String?): Status {
                var orderStatus =
                    if (value != null) stringToEnum[value.uppercase(Locale.ROOT)] else null
                if (null == orderStatus) {
                    val message = "$value was not found as a Status"
                    Logger3.logException(Exception(message), message)
                    orderStatus = UNKNOWN
                }
                return orderStatus
            }
        }
    }

    @Suppress("DEPRECATION")
    @JsonIgnore
    @Relationship("payments")
    var paymentMethods : List<RaisePaymentMethod>? = null

    @get:JsonIgnore
    val statusEnum: Status
        get() = Status.fromString(status)

    @JsonProperty("promo_code")
    var promoCode: String? = null

    @JsonProperty("device_data")
    var deviceData: String? = null

    @JsonIgnore
    @Relationship("shipping_address")
    var shippingAddress: Address? = null
}
