/*
 * Holds card display preferences as a JSON:API resource: a group-by-brand flag plus show-as and
 * sort-by strings that are translated to integer codes through one shared map. The string getters
 * fall back to "wallet" and "name" when unset, and the param properties do a reverse lookup on
 * those effective strings. Equality and the companion difference checks compare the integer codes
 * rather than the raw strings, so an unset value counts as equal to its explicit default.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("notifications")
class CardSettings : BaseResource() {

    @JsonProperty(CardSettings.GROUP_CARDS_BY_BRAND)
    var groupCardsByBrand: Boolean = false
        internal set

    @JsonProperty(CardSettings.SHOW_AS)
    internal var showAs: String? = null

    @JsonProperty(CardSettings.SORT_BY)
    internal var sortBy: String? = null

    /**
     * @return Wallet if [showAs] is null
     */
    fun getShowAs(): String? = if (showAs != null) showAs else walletSortMap[SHOW_WALLET]

    /**
     * @return Name A-Z if [sortBy] is null
     */
    fun getSortBy(): String? = if (sortBy != null) sortBy else walletSortMap[SORT_A_Z]

    @get:JsonIgnore
    val showAsParam: Int?
        get() {
            // Reverse lookup over a map that mixes show and sort codes, e.g. "list" returns
            // SHOW_LIST (7); the map values are distinct, so at most one key matches.
            for ((key, value) in walletSortMap) {
                if (value == getShowAs()) {
                    return key
                }
            }
            // Reached when the stored string is not a map value, e.g. "grid", which then reads as
            // SHOW_WALLET (8).
            return SHOW_WALLET
        }

    @get:JsonIgnore
    val sortByParam: Int?
        get() {
            // For example "-created_at" resolves to SORT_DATE_RECENT (4), and an unknown string
            // falls through to SORT_A_Z (1).
            for ((key, value) in walletSortMap) {
                if (value == getSortBy()) {
                    return key
                }
            }
            return SORT_A_Z
        }

    fun setShowAs(showAs: String) {
        this.showAs = showAs
    }

    fun setSortBy(sortBy: String) {
        this.sortBy = sortBy
    }

    fun setGroupCardsByBrand(groupCardsByBrand: Boolean?) {
        // A null argument makes !! throw NullPointerException instead of leaving the flag
        // unchanged.
        this.groupCardsByBrand = groupCardsByBrand!!
    }

    /**
     * The cast runs only when super.equals is true, because && short-circuits; sortBy null and
     * sortBy "name" compare equal since both resolve to code 1.
     */
    override fun equals(other: Any?): Boolean {
        return (super.equals(other)
                && !isSortByDifferent(this, other as CardSettings)
                && !isGroupByDifferent(this, other)
                && !isShowAsDifferent(this, other))
    }

    companion object {

        const val GROUP_CARDS_BY_BRAND = "group_cards_by_brand"

        const val SHOW_AS = "show_as"
        const val SHOW_WALLET = 8
        const val SHOW_LIST = 7

        const val SORT_BY = "sort_by"
        const val SORT_A_Z = 1
        const val SORT_BALANCE_HIGH = 3
        const val SORT_BALANCE_LOW = 2
        const val SORT_DATE_RECENT = 4
        const val SORT_DATE_OLDEST = 5
        const val SORT_MANUALLY = 6

        /**
         * Sort codes 1 to 6 and show codes 7 to 8 share this map without colliding; a leading "-"
         * on a value marks descending order in JSON:API sort syntax.
         */
        val WALLET_SORT_BY_MAP: HashMap<Int, String> = object : HashMap<Int, String>() {
            init {
                put(SORT_A_Z, "name")
                put(SORT_BALANCE_HIGH, "-balance.current_value")
                put(SORT_BALANCE_LOW, "balance.current_value")
                put(SORT_DATE_RECENT, "-created_at")
                put(SORT_DATE_OLDEST, "created_at")
                put(SORT_MANUALLY, "position")
                put(SHOW_LIST, "list")
                put(SHOW_WALLET, "wallet")
            }
        }

        const val DEFAULT_SORT = SORT_A_Z
        const val DEFAULT_SHOW = SHOW_WALLET

        @JvmStatic
        fun areSettingsDifferent(oldSettings: CardSettings, newCardSettings: CardSettings): Boolean {
            // Uses equals, so true when the base resource differs or any of sort code, show code
            // or grouping flag differs.
            return oldSettings != newCardSettings
        }

        @JvmStatic
        @JsonIgnore
        fun isSortByDifferent(oldCardSettings: CardSettings, newCardSettings: CardSettings): Boolean {
            return oldCardSettings.sortByParam != newCardSettings.sortByParam
        }

        @JvmStatic
        @JsonIgnore
        fun isGroupByDifferent(oldCardSettings: CardSettings, newCardSettings: CardSettings): Boolean {
            return oldCardSettings.groupCardsByBrand != newCardSettings.groupCardsByBrand
        }

        @JvmStatic
        @JsonIgnore
        fun isShowAsDifferent(oldCardSettings: CardSettings, newCardSettings: CardSettings): Boolean {
            return oldCardSettings.showAsParam != newCardSettings.showAsParam
        }

        @JvmStatic
        val defaultSort: Int
            get() = DEFAULT_SORT

        @JvmStatic
        val walletSortMap: HashMap<Int, String>
            get() = WALLET_SORT_BY_MAP
    }
}
