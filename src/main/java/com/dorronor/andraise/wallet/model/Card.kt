/*
 * Holds a wallet card resource of type "card" that is read and written as JSON:API through the
 * shared ApiClient resource converter. Balance and brand are relationships, and details, design
 * and redemption are plain attributes. The getters derive views from details and redemption: the
 * barcode, the display list and the number. The companion object turns single cards and lists into
 * JSON strings and back. On failure these helpers log and return null, an empty list or a
 * placeholder Card, so callers get no exceptions.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.github.jasminb.jsonapi.Link
import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource
import com.dorronor.andraise.apiv2.model.Brand
import com.dorronor.andraise.apiv2.model.error.CloudException
import app.sdk.ApiClient
import app.sdk.ConfigManager
import app.sdk.DateFormatter
import app.sdk.ListUtils2
import app.sdk.Logger3
import java.util.Date
import java.util.Random

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("card")
@JsonPropertyOrder(
    "balance",
    "created_at",
    "design",
    "details",
    "last_digits",
    "name",
    "redemption",
    "updated_at"
)
/**
 * Equality and hash code use _random and id. Both secondary constructors pass 1, so Cards built
 * through them are told apart by id alone.
 */
data class Card(var _random: Long) :
    BaseResource() {
    /**
     * Nullable and left out of the output while unset, because the class includes only non-null
     * values.
     */
    @JsonProperty("created_at")
    var createdAt: Date? = null
    @JsonProperty("design")
    var design = Design()

    @JsonProperty("details")
    var details: MutableList<Detail>? = ArrayList()
    @JsonProperty("last_digits")
    var lastDigits: String? = null
    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("position")
    private var position = 0

    @JsonProperty("redemption")
    var redemption = Redemption()

    @JsonProperty("updated_at")
    var updatedAt: Date? = null

    /**
     * This field and balanceAttribute both carry the JSON name "balance". This one is the JSON:API
     * relationship and the other is the attribute.
     */
    @Relationship("balance")
    @get:JsonProperty("balance")
    @set:JsonProperty("balance")
    var balance = Balance()

    @JsonProperty("balance")
    var balanceAttribute = BalanceAttribute()

    @Relationship("brand")
    var brand: Brand? = null

    /**
     * Builds a Card that holds only its id, with _random fixed at 1. getDeserializedAsCard uses it
     * as the placeholder when parsing fails.
     */
    constructor(id: String) : this(1L) {
        super.id = id
    }

    /**
     * Reads the flag from the ConfigManager config. If the read throws, for example because flags
     * is null and !! fails, it logs the error and returns true.
     */
    private val isTransferFlagOn: Boolean
        get() {
            try {
                val flags = ConfigManager.getInstance().config.flags!!
                return flags.isDellCardConsolEnabled
            } catch (e: java.lang.Exception) {
                Logger3.f(
                    CloudException(e.message),
                    e.message
                )
                e.printStackTrace()
            }
            return true
        }

    // Matches on id (a missing id on the other card counts as equal), case-insensitive name and balance
    fun equals(o: BaseResource): Boolean {
        // The check needs the exact class, so a subclass instance returns false before any cast.
        if (Card::class.java != o.javaClass) return false
        try {
            val card = o as Card
            // Example: ids "a" and null with names "Gift" and "gift" reach the balance comparison,
            // which decides the result.
            if (id == (card.id ?: id)) {
                if (name != null && card.name != null) {
                    if (name!!.equals(card.name!!, ignoreCase = true)) {
                        if (balance != null && card.balance != null) {
                            return balance == card.balance
                        }
                    }
                }
            }
            return false
        } catch (e: java.lang.Exception) {
            try {
                Logger3.f(CloudException("Caught exception in Card .equals()"), e.message)
            } catch (e1: java.lang.Exception) {
            }
            return false
        }
    }

    val barcode: Detail?
        @JsonIgnore
        get() {
            // Returns null unless the redemption methods include SHOW_BARCODE, even when a BARCODE
            // detail exists.
            if (!hasBarcode()) return null
            for (detail in details!!) if (detail.fieldEnum == Detail.Field.BARCODE) return detail
            return null
        }

    val displayDetails: List<Detail>
        @JsonIgnore
        get() {
            // Builds a new list that keeps the order of details. Example: fields [NUMBER, BARCODE,
            // URL] give [NUMBER].
            val details = ArrayList<Detail>()
            for (detail in this.details!!) {
                if (detail.fieldEnum != Detail.Field.BARCODE && detail.fieldEnum != Detail.Field.URL) details.add(
                    detail
                )
            }
            return details
        }

    val number: Detail?
        @JsonIgnore
        get() {
            // Returns the first NUMBER detail, with no redemption check, unlike barcode.
            for (detail in details!!) if (detail.fieldEnum == Detail.Field.NUMBER) return detail
            return null
        }

    constructor() : this(1L)


    override fun toString(): String {
        return try {
            (if (brand != null) brand!!.name else "brand ").toString() + '\n' + this.balance + '\n' + this.lastDigits + '\n' + this.updatedAt
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // On any exception the exception message becomes the text instead.
            e.message.toString()
        }
    }

    /**
     * Only _random and id are compared, unlike the equals(BaseResource) overload. Collections and == use
     * this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Card) return false

        val card = other as Card?

        return _random.equals(card!!._random) && id == card.id
    }

    override fun hashCode(): Int {
        // Agrees with equals(Any?) because it mixes the same two values. Example: _random 1 hashes
        // to 1, so the result is 31 plus the id's hash, or 31 when id is null.
        return 31 * _random.hashCode() + (id?.hashCode() ?: 0)
    }


    @JsonIgnore
    fun getCreatedAscHeader(): String {
        // Passes createdAt, which may be null, straight to DateFormatter.
        return DateFormatter.formatCreatedHeaderAsc(createdAt)
    }

    @JsonIgnore
    fun hasBarcode(): Boolean {
        return try {
            // A NullPointerException raised while checking the redemption methods, such as when
            // methods is null, gives false.
            ListUtils2.contains(
                redemption.methods,
                Redemption.RedemptionMethod.SHOW_BARCODE.method
            )
        } catch (e: NullPointerException) {
            false
        }
    }

    val isTransferable: Boolean
        @JsonIgnore
        get() = redemption.has(Redemption.RedemptionMethod.TRANSFER) && isTransferFlagOn

    @JsonIgnore
    fun getEndorsement(): String? {
        // Returns null when links is absent or has no "endorsement" entry.
        return links?.getLink("endorsement")?.href
    }

    companion object {
        private const val serialVersionUID: Long = 2736896412014298512L

        @JvmStatic
        fun getListSerializedAsString(card: MutableList<Card>): String? {
            try {
                // The converter comes from the ApiClient singleton. The relationship-attributes
                // option is turned on only around the write so that balance and brand attributes
                // are embedded, then turned off again.
                val resourceConverter = ApiClient.getInstance().resourceConverter
                resourceConverter.enableSerializationOption(com.github.jasminb.jsonapi.SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES)
                val s = String(
                    resourceConverter.writeDocumentCollection(JSONAPIDocument(card)),
                    Charsets.UTF_8
                )
                resourceConverter.disableSerializationOption(com.github.jasminb.jsonapi.SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES)
                return s
            } catch (e: java.lang.Exception) {
                // Logs the error and falls through to return null.
                Logger3.f(e, e.message)
            }
            return null
        }

        @JvmStatic
        fun getSerializedAsString(card: Card): String? {
            try {
                // Same option toggling as the list variant, but writes a single-resource document.
                val resourceConverter = ApiClient.getInstance().resourceConverter
                resourceConverter.enableSerializationOption(com.github.jasminb.jsonapi.SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES)
                val s = String(
                    resourceConverter.writeDocument(JSONAPIDocument(card)),
                    Charsets.UTF_8
                )
                resourceConverter.disableSerializationOption(com.github.jasminb.jsonapi.SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES)
                return s
            } catch (e: java.lang.Exception) {
                Logger3.f(e, e.message)
            }
            return null
        }

        @JvmStatic
        fun getDeserializedAsCard(cardString: String): Card? {
            val card: Card?
            try {
                val resourceConverter = ApiClient.getInstance().resourceConverter
                val document: JSONAPIDocument<Card?>? = resourceConverter.readDocument(
                    cardString.toByteArray(Charsets.UTF_8),
                    Card::class.java
                )
                // document?.get() gives null when the converter returns no document or no data.
                card = document?.get()
            } catch (e: java.lang.Exception) {
                Logger3.d(
                    Card::class.java.simpleName + " was sent an id? ",
                    false
                )
                // Any parse failure treats the input as a bare id: it returns a Card whose id is
                // the whole input string and sets isNotLoaded so callers can tell it was not
                // parsed.
                return Card(cardString).also { it.isNotLoaded = true }
            }
            return card
        }

        @JvmStatic
        fun getDeserializedAsCardList(cardListString: String): List<Card?> {
            var cards: List<Card?>
            try {
                val resourceConverter = ApiClient.getInstance().resourceConverter
                val document: JSONAPIDocument<List<Card?>>? = resourceConverter.readDocumentCollection(
                    cardListString.toByteArray(Charsets.UTF_8),
                    Card::class.java
                )
                // A null document or null data makes !! throw. The catch below turns that, and any
                // parse error, into an empty list.
                cards = document!!.get()!!
            } catch (e: java.lang.Exception) {
                cards = ArrayList()
            }
            return cards
        }

        @JvmStatic
        val mockedData: Card
            get() {
                // Each access builds a fresh Card, with createdAt and updatedAt set to the time of
                // the call.
                val card = Card()

                val selfLink: MutableMap<String, Link> = HashMap()
                val link = Link()
                link.href = "https://content.example/cd/sample.jpg"
                selfLink["front"] = link
                card.links = Links(selfLink)
                card.balance = Balance(1000, 2000)
                card.createdAt = Date()
                card.design = Design("color", 3f)
                val redemption = Redemption()
                val methods: MutableList<String> = ArrayList()
                methods.add(Redemption.RedemptionMethod.TRANSFER.method)
                methods.add(Redemption.RedemptionMethod.SHOW_BARCODE.method)
                redemption.methods = (methods)
                redemption.instructions = ("Test Instructions")
                card.redemption = redemption
                val data: MutableList<Detail> = ArrayList()
                data.add(Detail("number", "", "Account number", "2342 3234 1233", ""))
                data.add(
                    Detail(
                        "number",
                        "",
                        "Account number 1",
                        "2342 3234 1233 1234",
                        ""
                    )
                )
                data.add(
                    Detail(
                        "number",
                        "",
                        "Account number 1",
                        "2342 3234 1233 43245 5345",
                        ""
                    )
                )
                data.add(Detail("csc", "", "PIN", "23423", ""))
                data.add(Detail("csc", "", "PIN1", "23423 1", ""))
                data.add(Detail("csc", "", "PIN2", "23423 2", ""))
                data.add(Detail("csc", "", "PIN3", "23423 3", ""))
                data.add(
                    Detail(
                        "barcode",
                        "code128",
                        "",
                        "3735299065236418",
                        "2112321321131313213222112141211211243121311114222232111214212331112"
                    )
                )
                // Seeded with the current time, so lastDigits changes between calls.
                val random = Random()
                random.setSeed(System.currentTimeMillis())
                card.name = "Sample Card"
                card.updatedAt = Date()
                card.details = (data)
                // Pads to four digits. Example: nextInt gives 42, which becomes "0042", and the
                // range 0 to 9999 always fits in four characters.
                card.lastDigits = String.format(
                    "%04d",
                    random.nextInt(10000)
                )
                return card
            }
    }
}
