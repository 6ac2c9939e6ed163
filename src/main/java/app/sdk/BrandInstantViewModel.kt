/*
 * Backs the brand page by combining the listings model, the header model and the brand's Instant
 * Reward config, and pushing changes to the view and to data-binding properties. init shows
 * loading, starts both child models and reads any cached config. When the listings model reports
 * the brand, onBrandLoaded fetches the config from the server. Each config update may then load
 * card terms, which need both the brand and an enabled config. Buy actions open checkout and push
 * analytics. The favorite toggle goes through the user manager, and a card purchase started while
 * logged out waits in pendingAction until the user stream emits again.
 */
package app.sdk

import android.os.Bundle
import com.dorronor.andraise.R
import com.dorronor.andraise.apiv2.model.Brand
import com.dorronor.andraise.apiv2.model.BrandCardTerms
import com.dorronor.andraise.apiv2.model.BrowseBrandList
import com.dorronor.andraise.instant.model.InstantConfig
import com.dorronor.andraise.merchantpage.filters.model.FiltersState
import com.dorronor.andraise.model.v2.Listing
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel
import com.dorronor.andraise.tracking.model.GAEvent
import com.dorronor.andraise.tracking.model.GTMEvent
import java.util.Arrays
import java.util.HashMap
import io.reactivex.observers.DisposableObserver as Observer3
import io.reactivex.SingleObserver as SingleResultObserver
import io.reactivex.disposables.Disposable as RxDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Provides data to the brand page, including the Instant Reward state of the brand
 */
class BrandInstantViewModel(
    private val view: BrandPageContract.BrandPageView,
    private val apiManager: BrandRepository2,
    private val brandId: String,
    private val categoryName: String,
    cartServiceManager: CartRepository,
    private val userServiceManager: AppInstance) :
    BaseViewModel(),
    BrandPageContract {


    /**
     * Owns listings, cart and filters state; its two callbacks feed this model, one reporting the
     * loaded brand to onBrandLoaded and one pushing configs into updateInstantConfig with force
     * left false.
     */
    private val brandManager: BrandListingsViewModel = BrandListingsViewModel(
            brandId,
            cartServiceManager,
            apiManager,
            view,
            { onBrandLoaded(it) },
            { updateInstantConfig(it) })
    private val brandHeaderViewModel: BrandHeaderViewModel = BrandHeaderViewModel(view, brandId)
    private var firstLoad = true
    private val cardTypeIds: List<String> = listOf(
            "bda562dc-379a-443c-8911-6e2f8f86d547",
            "9aa0b23a-01ce-4426-b591-c427a67140b0",
            "f2ee6964-12f8-43ec-a214-869f3c5c8756",
            "f3cd726a-33a7-418d-85c5-b449a2f2ffaf",
            "bbc72d3f-290c-4aa8-8d5d-cb2a4a303648",
            "321c1077-6947-40cf-9af9-3ab794b7725f")
    /**
     * Last known config id, set either from the cached config or from the loaded brand before
     * fetching.
     */
    private var instantConfigId: String? = null
    /**
     * Snapshot taken in onBrandLoaded and read by loadCardTerms and trackEvent; the getters below
     * read brandManager.brand instead.
     */
    private var brand: Brand? = null
    /**
     * Assigned only in loadInstantConfig during init, so fetchInstantConfig throws
     * UninitializedPropertyAccessException if a brand loads before init.
     */
    private lateinit var payServiceManager: RaisePayInstantManager
    // action to run once the user has logged in
    private var pendingAction: (() -> Unit)? = null
    /**
     * @return the instantConfig for this brand, if available
     */
    var instantConfig: InstantConfig? = null
        /**
         * Written only by loadInstantConfig and updateInstantConfig.
         */
        private set
    var instantConfigViewHolder: BrandModel? = null
        get() {
            if (field == null) {
                field = BrandModel(instantConfig)
            } else {
                field!!.instantConfig = instantConfig
                field!!.notifyChange()
            }
            return field
        }
        private set

    override fun init() {
        super.init()
        showLoading()
        brandManager.init()
        brandHeaderViewModel.init()
        // Runs after the child models start, so a cached config can reach the view before any
        // network result.
        loadInstantConfig()
        // we need to update the favorite icon state once we are logged in again
        if (!userServiceManager.isLoggedIn()) {
            // Subscribed only when the user is logged out at init; the first two emissions are
            // ignored, and each later one refreshes the favorite icon and runs any pending
            // purchase once before clearing it.
            addDisposable(userServiceManager.observeUser().skip(2).forEach {
                updateFavoriteState()
                pendingAction?.let { it() }
                pendingAction = null
            })
        }
    }

    /**
     * @param savedInstanceState that holds onto the FiltersState
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The cast yields null when the key is absent, and the listings model gets the state
        // without triggering a reload.
        val b = savedInstanceState.getSerializable(
                filtersStateKey) as FiltersState?
        brandManager.setFiltersStateSilently(b)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the same key that onRestoreInstanceState reads.
        outState.putSerializable(filtersStateKey, brandManager.filtersState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        //keep the cart up to date
        addDisposable(brandManager.observeCart())
    }

    override fun onRestart() {
        super.onRestart()
        brandManager.onRestart()
    }

    override fun onHeaderPositionChanged(verticalOffset: Int) {
        // Relies on the getter creating the holder, so the !! cannot fail here.
        instantConfigViewHolder!!.setHeaderOffset(verticalOffset)
        notifyPropertyChanged(99)
    }

    override fun getBrandListingsViewModel(): BrandListingsViewModel {
        return brandManager
    }

    override fun hasBrand(): Boolean {
        return brandManager.brand != null
    }

    override fun getBrandName(): String? {
        return brandManager.brand?.name
    }

    override fun getBrandIconUrl(): String? {
        return brandManager.brand?.iconUrl
    }

    override fun getBrandLogoContentDescription(): String {
        return if (hasBrand()) {
            StringUtils3.getFormattedString(R.string.content_description_brand_logo, brandManager.brand!!.name)
        } else {
            StringUtils3.getString(R.string.default_content_description_brand_logo)
        }
    }

    override fun onBrandLogoClicked() {
        if (hasBrand()) {
            // Ignored until the listings model has a brand.
            view.showBrandTerms(brandManager.brand)
        }
    }

    fun getBrandUuid(): String? {
        return brandManager.brand?.getId(true)
    }

    fun onBrandLoaded(brand: Brand) {
        this.brand = brand
        // Supported brands get their config fetched by id. Other brands clear the config with
        // force set, so the view still gets onInstantConfigLoaded with no config.
        if (brand.isInstantSupported()) {
            instantConfigId = brand.instantConfig!!.getId(false)
            fetchInstantConfig(instantConfigId)
        } else {
            updateInstantConfig(null, true)
        }
        view.trackScreenView(brand)
        notifyAfterBrandChanged()
    }

    // data binding property ids
    private fun notifyAfterBrandChanged() {
        // Bound brand properties are refreshed together after each brand load; id 100 is also
        // notified by updateInstantConfig.
        notifyPropertyChanged(25)
        notifyPropertyChanged(30)
        notifyPropertyChanged(24)
        notifyPropertyChanged(31)
        notifyPropertyChanged(26)
        notifyPropertyChanged(100)
    }


    /**
     * This is where we provide a default state for an InstantConfig
     */
    private fun loadInstantConfig() {
        // Reads a config already held by the shared manager for this brand id. If there is none,
        // nothing is pushed, and the view waits for onBrandLoaded.
        payServiceManager = RaisePayInstantManager.getInstance()
        val instantConfig = payServiceManager.getConfig(brandId)
        this.instantConfig = instantConfig
        firstLoad = false
        if (instantConfig != null) {
            instantConfigId = instantConfig.getId(false)
            updateInstantConfig(instantConfig)
        }
    }

    /**
     * Requests the InstantConfig with the given id from the server
     */
    private fun fetchInstantConfig(id: String?) {
        // The path is built from the config id, and results are delivered on the main thread;
        // onSubscribe registers the disposable so the request is cleared with this model.
        payServiceManager.loadInstantConfig("instant_configs/$id").observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleResultObserver<InstantConfig> {
            override fun onSuccess(t: InstantConfig) {
                updateInstantConfig(t)
            }

            override fun onError(e: Throwable) {
                // A failed request clears the config but forces a view refresh, the same outcome
                // as a brand without instant support.
                updateInstantConfig(null, true)
            }

            override fun onSubscribe(d: RxDisposable) { addDisposable(d) }
        })
    }

    /**
     * Sets the InstantConfig and refreshes the bound properties
     *
     * @param instantConfig the config of this brand, or null
     * @param force refresh the view even when there is no config
     */
    fun updateInstantConfig(instantConfig: InstantConfig?, force: Boolean = false) {
        // The view callback fires only for a real config or when forced; for example,
        // updateInstantConfig(null) from the listings callback changes the bound properties but
        // skips onInstantConfigLoaded.
        this.instantConfig = instantConfig
        //if we've loaded a config, or we want to override a config, refresh the view
        if (instantConfig != null || force) {
            view.onInstantConfigLoaded()
        }
        // Runs on every update, so terms are reloaded whenever a new config arrives.
        loadCardTerms()
        notifyPropertyChanged(95)
        notifyPropertyChanged(96)
        notifyPropertyChanged(100)
        notifyPropertyChanged(99)
    }

    private fun loadCardTerms() {
        // Terms are fetched only when the config is enabled and asks for terms before review. When
        // this runs from init, no brand is loaded yet, so the fetch waits for the update that
        // follows onBrandLoaded.
        if (instantConfig?.isEnabled == true &&
            instantConfig?.showTermsBeforeReview == true
        ) {
            // A local copy allows the null check to smart-cast the mutable property.
            val brand = brand
            if (brand != null) {
                // The response is raw JSON text; it is passed through fixUrlMarkup before Gson
                // reads it as a list using the type token.
                addDisposable(apiManager.fetchBrandName(brand.cardTypeTerms).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : Observer3<String>() {
                    override fun onNext(response: String) {
                        val s = fixUrlMarkup(response)
                        val terms: List<BrandCardTerms> = GsonProvider.get().fromJson(s, BrandCardTermsTypeToken().type)
                        // Nothing is shown when no term matches the config's
                        // cardTypeKeyForTermsBeforeReview.
                        val brandCardTerms1 = terms.firstOrNull { brandCardTerms1 -> brandCardTerms1.cardTypeKey == instantConfig?.cardTypeKeyForTermsBeforeReview }
                        brandCardTerms1?.let { view.showCardTerms(it) }
                    }

                    override fun onError(e: Throwable) {
                        // Request failures are reported to the view as HTTP errors.
                        view.showHttpError(e)
                    }

                    override fun onComplete() {}
                }))
            }
        }
    }

    /**
     * Builds an Analytics bundle with key values
     * @return bundle with Brand Fields and Instant Config fields
     */
    private fun buildInstantBundle(): Bundle {
        // Preconditions: instantConfig, its brand and its cash-back reward percent must all be
        // non-null, or the !! operators throw. The only callers are reached after a null check on
        // instantConfig.
        val bundle = Bundle()
        bundle.putString("brand_name", instantConfig?.brandName)
        bundle.putString("brand_uuid", instantConfig?.brand!!.getId(false))
        bundle.putString("raise_cash_percentage", StringUtils3.formatPercentage(instantConfig?.cash_back_config!!.rewardPercent!!))
        return bundle
    }

    /**
     *
     * @param value the value selected by the user
     */
    override fun onBuyNow(value: Int, giftToggled: Boolean, totalCashEarned: Double) {
        if (instantConfig != null) {
            // The listing type passed on is "instant-variable" when giftToggled is true and
            // "instant-fixed" otherwise.
            view.openGiftingDetails(instantConfig!!, value, if (giftToggled)"instant-variable" else "instant-fixed")

            // Passing true records "send-a-gift"; onInstantAddToCart passes false, which records
            // "for-me".
            trackGiftingToggle(true)
            // The gift flag is true from this path and false from add-to-cart, and scheduledGift
            // is always false from both callers.
            trackBuyNow(value, true, false, giftToggled, totalCashEarned)
        }
    }

    override fun onInstantAddToCart(value: Int, giftToggled: Boolean, totalCashEarned: Double) {
        if (instantConfig != null) {
            view.openInstantCheckout(instantConfig!!, value, if(giftToggled)"instant-variable" else "instant-fixed")

            trackGiftingToggle(false)
            trackBuyNow(value, false, false, giftToggled, totalCashEarned)
        }
    }

    private fun trackGiftingToggle(forMe: Boolean) {
        val bundle = Bundle()
        val data = if (forMe) "send-a-gift" else "for-me"
        bundle.putString("toggle", data)
        Analytics.getInstance().pushEvent(GTMEvent("click_gifting_toggle_rp", bundle))
    }

    /**
     * This tracks the buy now for instant
     * @param value the value of the card
     * @param b whether the card is sent as a gift
     * @param scheduledGift is the user scheduling the gift
     * @param variable whether the variable amount card is selected
     * @param totalCashEarned is the total the user will earn
     */
    private fun trackBuyNow(
            value: Int,
            b: Boolean,
            scheduledGift: Boolean,
            variable: Boolean,
            totalCashEarned: Double) {
        // Two events are pushed, each from a fresh base bundle, so fields put into the first event
        // do not carry into add_to_cart.
        var bundle = buildInstantBundle()
        bundle!!.putString("card_listing_type", if (variable) "instant-variable" else "instant-fixed")
        // Amounts go through roundAmount before being stored as doubles.
        bundle!!.putDouble("card_listing_value", StringUtils3.roundAmount(value.toDouble()))
        bundle!!.putDouble("raise_cash_earned", StringUtils3.roundAmount(totalCashEarned))
        bundle!!.putString("sending_as_gift", if (b) "yes" else "no")
        bundle!!.putString("sending_as_scheduled_gift", if (scheduledGift) "yes" else "no")
        var gaEvent = GTMEvent("click_buy_now_rp_brand_screen", bundle)
        Analytics.getInstance().pushEvent(gaEvent)
        bundle = buildInstantBundle()
        bundle!!.putString("sending_as_gift", if (b) "yes" else "no")
        bundle!!.putString("sending_as_scheduled_gift", if (scheduledGift) "yes" else "no")
        bundle!!.putString("card_listing_uuid", "")
        bundle!!.putDouble("card_listing_value", StringUtils3.roundAmount(value.toDouble()))
        bundle!!.putString("card_listing_price", "")
        bundle!!.putString("discount_percentage", "")
        bundle!!.putString("discount_amount", "")
        bundle!!.putString("experience", "ump")
        // The nested items bundle describes a single card: quantity 1, priced at the selected
        // value, with the variant matching the listing type.
        val items = Bundle()
        items.putString("item_id", "")
        items.putString("item_name", instantConfig?.brandName)
        items.putString("item_category", "")
        items.putString("item_variant", if (variable) "instant-variable" else "instant-fixed")
        items.putString("item_brand", "")
        items.putDouble("price", StringUtils3.roundAmount(value.toDouble()))
        items.putString("currency", "USD")
        items.putLong("quantity", 1L)
        bundle!!.putBundle("items", items)
        gaEvent = GTMEvent("add_to_cart", bundle)
        Analytics.getInstance().pushEvent(gaEvent)
    }

    /**
     * Prefixes bare "www." links in the markup with a scheme
     *
     * @param markupString to replace
     * @return the modified markup string
     */
    private fun fixUrlMarkup(markupString: String): String {
        return markupString.replace("(www.", "(http://www.")
    }

    /**
     * @return the brand fields used for analytics
     */
    override fun getAnalyticsMap(): HashMap<*, *> {
        val map = HashMap<Any, Any?>()
        // This holds only the first character of the name, so "Acme" gives "A", or null with no
        // brand.
        map["name"] = getBrandName()?.firstOrNull()?.toString()
        map["color"] = brandManager.brand?.color
        return map
    }

    /**
     * Checks the favorited state for the brand
     *
     * @return if the brand is currently favorited
     */
    private val isBrandFavorited: Boolean
        /**
         * True only when a profile exists, its favorites list is non-empty and one of its brands
         * has an id equal to brandId, ignoring case.
         */
        private get() = userServiceManager.getProfile() != null && !ListUtils2.isEmpty(userServiceManager.getProfile().favoritesList) && ListStream
            .of(userServiceManager.getProfile().favoritesList!!.brands)
            .anyMatch { item: Brand -> item.getId(false)!!.equals(brandId, ignoreCase = true) }

    /**
     * Analytics
     *
     * @param eventName to be consumed and logged
     */
    private fun trackEvent(eventName: String) {
        val bundle = Bundle()
        bundle.putString("brand_name", brand?.name)
        bundle.putString("brand_uuid", brand?.getId(false))
        // The marketplace percentage is added only when brand meta exists.
        if (brand?.brandMeta != null) {
            bundle.putString("marketplace_percentage", brand?.brandMeta?.savingsLabelRaw)
        }
        // The cash-back value is read from the view holder, which holds the current config.
        if (brand?.isInstantSupported() == true) {
            bundle.putString(" cash_back_percentage", instantConfigViewHolder!!.cashBackPercentage().toString())
        }
        Analytics.getInstance().logEvent(eventName, bundle)
    }

    fun onBuyCardClick(listing: Listing) {
        // When logged in, the purchase runs now. Otherwise it is stored and replaces any earlier
        // pending one, and it runs only if init registered the user observer.
        if (userServiceManager.isLoggedIn()) { //if we're good to go, execute
            addDisposable(brandManager.onBuyCardClick(listing))
            brandManager.trackAddToCart(listing, categoryName)
        } else {
            //else attempt to login and execute the action
            pendingAction = {
                addDisposable(brandManager!!.onBuyCardClick(listing))
                brandManager.trackAddToCart(listing, categoryName)
            }
        }
    }

    fun toggleFavorite() {
        // Chooses the request from the locally known favorites, so the result depends on the
        // profile being current.
        if (isBrandFavorited) {
            removeFromFavorites()
        } else {
            addToFavorites()
        }
    }

    fun removeFromFavorites() {
        val favoritesList = userServiceManager.getProfile()?.favoritesList
        // Nothing is sent unless the profile has a favorites list with an id.
        if (favoritesList != null && favoritesList.id != null) {
            userServiceManager.removeFavoriteBrands(favoritesList.getId(false),
                    Arrays.asList(createFavoritesBrand()))
                    .subscribe(object : Observer3<BrowseBrandList>() {
                        // On success the view is updated, the stored favorites are replaced with
                        // the server's list and the event is logged.
                        override fun onNext(browseBrandList: BrowseBrandList) {
                            view.showFavoriteState(false, true)
                            userServiceManager.setFavoriteBrands(browseBrandList)
                            trackEvent("remove_from_favorites")
                        }

                        override fun onError(throwable: Throwable) {
                            view.showHttpError(throwable)
                        }

                        override fun onComplete() {}
                    })
        }
    }

    fun addToFavorites() {
        val favoritesList = userServiceManager.getProfile()?.favoritesList
        // Same guard and success flow as removeFromFavorites, with the opposite favorite state.
        if (favoritesList != null && favoritesList.id != null) {
            userServiceManager.addFavoriteBrands(favoritesList.getId(false),
                    Arrays.asList(createFavoritesBrand()))
                    .subscribe(object : Observer3<BrowseBrandList>() {
                        override fun onNext(browseBrandList: BrowseBrandList) {
                            view.showFavoriteState(true, true)
                            userServiceManager.setFavoriteBrands(browseBrandList)
                            trackEvent("add_to_favorites")
                        }

                        override fun onError(throwable: Throwable) {
                            view.showHttpError(throwable)
                        }

                        override fun onComplete() {}
                    })
        }
    }

    private fun createFavoritesBrand(): Brand {
        // The request body is a Brand carrying only an id: the loaded brand's id when available,
        // otherwise a fixed prefix joined to brandId.
        val brand: Brand = Brand()
        val id: String?
        id = if (brandManager.brand != null) {
            brandManager.brand!!.getId(true)
        } else {
            "https://api.shop.example//brands/" + brandId
        }
        brand.id = id
        return brand
    }

    /**
     * Updates the favorite icon from the user's favorites list
     */
    fun updateFavoriteState() {
        // Also called after login, so the icon reflects the newly loaded profile.
        view.showFavoriteState(isBrandFavorited, false)
    }

    fun openCart() {
        // Only logs the tap; the view itself opens the cart.
        Analytics.getInstance().trackEvent(GAEvent.TAP_OPEN_CART)
    }

    fun onBrandClicked(brand: Brand?, position: Int) {
        brandHeaderViewModel.onBrandClicked(brand, position)
    }

    companion object {
        /**
         * Bundle key shared by the save and restore methods above.
         */
        private val filtersStateKey: String = "KEY_FILTERS_STATE"
        private val filterLocationKey: String = "filter location"
        private val filterSelectionKey: String = "filter selection"
        private val filterNameKey: String = "filter name"
        private val optionSelectionKey: String = "option selection"
    }
}
