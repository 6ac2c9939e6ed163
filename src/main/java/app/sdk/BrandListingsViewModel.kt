/*
 * Loads a brand's gift card listings page by page, filters and sorts them on the device, and shows
 * them through a weakly held view. The paging controller drives loadNext, which fetches the brand
 * first if it is not known yet, and each page arrives in onListingsLoaded, where response meta is
 * merged and filter data is rebuilt. listings holds every loaded listing except those in the cart,
 * and visibleListings holds the filtered and sorted subset, of which only the first pageSize
 * entries are shown. A sort type change triggers a new network load because the sort is sent in
 * the query, while other filter changes only refilter locally. Cart updates keep excludedListings
 * in step, so listings hidden after an add come back when they leave the cart.
 */
package app.sdk

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.dorronor.andraise.R
import com.dorronor.andraise.apiv2.FailAddToCartException
import com.dorronor.andraise.apiv2.model.Brand
import com.dorronor.andraise.apiv2.model.CartData
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil
import com.dorronor.andraise.apiv2.model.error.RaiseErrors
import com.dorronor.andraise.instant.model.InstantConfig
import com.dorronor.andraise.merchantpage.filters.model.CardValue
import com.dorronor.andraise.merchantpage.filters.model.DeliveryMethod
import com.dorronor.andraise.merchantpage.filters.model.Filter
import com.dorronor.andraise.merchantpage.filters.model.FilterOption
import com.dorronor.andraise.merchantpage.filters.model.FiltersData
import com.dorronor.andraise.merchantpage.filters.model.FiltersState
import com.dorronor.andraise.merchantpage.filters.model.SortType
import com.dorronor.andraise.merchantpage.model.QuickFilterItem
import com.dorronor.andraise.model.v2.Listing
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel
import com.dorronor.andraise.tracking.model.GAEvent
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.math.min
import retrofit2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import app.sdk.ListStream as RxStream
import java.util.stream.Collectors as StreamCollectors

/**
 * ViewModel for a brand's listings page.
 *
 * Handles: paging, filtering, sorting, cart, analytics.
 */
class BrandListingsViewModel(
    private val brandId: String,
    private val cartServiceManager: CartRepository,
    private val apiManager: ApiManager,
    view: BrandPageContract.BrandPageView,
    private val notifyBrand: (Brand) -> Unit,
    private val notifyInstantConfig: (InstantConfig) -> Unit
) : BaseViewModel(), PagingController.PagingListener, ListingsPresenter.Listener, ListingsCallbacks {

    /**
     * Set from the first brand response in loadBrandListings, and the null check there decides
     * whether the brand must still be fetched.
     */
    internal var brand: Brand? = null
    /**
     * Every loaded listing minus cart items; null means nothing has loaded yet, which hasListings
     * and getSortIcon treat differently from an empty list.
     */
    private var listings: MutableList<Listing>? = null
    /**
     * Subset of listings that passes filtersState, in display order; the view only ever gets a
     * prefix of it.
     */
    private var visibleListings: MutableList<Listing>? = null
    private var filtersData: FiltersData? = null
    /**
     * Replaced by refreshFiltersData with the state the filter factory reports, so it can differ
     * from what a caller passed in.
     */
    internal var filtersState: FiltersState? = null
    /**
     * Subscription of the current listings load, used by onQuickFilterClick to ignore taps while a
     * load is still running.
     */
    private var disposable: SubscriptionHandle? = null
    /**
     * Meta of the last page, with card types from earlier pages merged in.
     */
    private var meta: Map<String, *>? = null

    private var hasMoreResults = false
    private var emptyResults = false

    /**
     * Calls back into this object as its paging listener.
     */
    private val loadingController = PagingController(this, PagingController.LoadMode.DOWNLOAD_ALL)
    /**
     * Snapshot of the cart items from the last cart emission; matching listings are removed from
     * each loaded page.
     */
    private val excludedListings: MutableSet<Listing> = HashSet()
    /**
     * Reused by every query build, so the map returned by buildListingQuery is cleared on the next
     * call.
     */
    private val queryParams: MutableMap<String, String> = HashMap()
    /**
     * Held weakly so the view model does not keep the view alive, which is why every view call
     * goes through get()?.
     */
    private val viewRef: WeakReference<BrandPageContract.BrandPageView> = WeakReference(view)
    /**
     * Number of visible listings handed to the view, grown by loadMore in steps of 300.
     */
    private var pageSize = 300

    // --- Public getters ---

    fun getBrand(): Brand? = brand
    fun setBrand(brand: Brand?) { this.brand = brand }
    fun getFiltersState(): FiltersState? = filtersState
    /**
     * True both before the first load and when the load produced no listings.
     */
    override fun isListingsEmpty(): Boolean = listings.isNullOrEmpty()
    override fun hasListings(): Boolean = listings != null
    fun hasMoreResults() = hasMoreResults
    fun isNoResults() = emptyResults
    fun isSortByPrice() = filtersState?.sortType === SortType.PRICE
    fun isSortBySavings() = filtersState?.sortType === SortType.SAVINGS
    fun isSortByCardValue() = filtersState?.sortType === SortType.CARD_VALUE

    /**
     * The out of stock header is used only once listings have loaded and are empty; before that
     * the brand's savings label is shown, with a fixed label when the brand or its meta is
     * missing.
     */
    fun getHeaderText(): String {
        return if (isListingsEmpty() && hasListings()) {
            StringUtils.getString(R.string.out_of_stock_header)
        } else {
            val defaultLabel = "    "
            val brandDiscount = brand?.brandMeta?.savingsLabel ?: defaultLabel
            StringUtils.getFormattedString(R.string.discount_header, brandDiscount)
        }
    }

    /**
     * The list always starts with an always-selected item, which onQuickFilterClick treats as
     * opening the full filters, and ends with the view all item; between them is one unselected
     * item for each option of every card value filter. filtersData must already be built, or the
     * !! fails.
     */
    fun buildQuickFilters(): List<QuickFilterItem> {
        val items: MutableList<QuickFilterItem> = ArrayList()
        items.add(QuickFilterItem(FilterOption("filter", "filter"), true))
        for (filter in filtersData!!.getFilters()) {
            if (filter.getFilterType() === Filter.FilterType.CARD_VALUE) {
                val filters = RxStream.of(filter.getFilterOptions())
                    .map { filterOption -> QuickFilterItem(filterOption, false) }
                    .collect(StreamCollectors.toList())
                if (filters != null) items.addAll(filters)
            }
        }
        items.add(QuickFilterItem(FilterOption("view all", "view all"), false))
        return items
    }

    /**
     * The descending icon is chosen only when a sort type is set and not ascending; otherwise the
     * ascending icon is shown once listings exist, and nothing before the first load.
     */
    fun getSortIcon(): Drawable? {
        if (hasListings() && filtersState != null && filtersState!!.sortType != null
            && !filtersState!!.sortType.isAscending) {
            return ResourceUtils.getDrawable(R.drawable.ic_sort_desc)
        }
        if (hasListings()) {
            return ResourceUtils.getDrawable(R.drawable.ic_sort_asc)
        }
        return null
    }

    // --- Lifecycle ---

    override fun init() {
        val sortBySavingsAscending = false
        // Sets the direction on the shared enum constant, which buildListingQuery,
        // applyFiltersState and the local sort all read, so the default savings sort starts
        // descending.
        SortType.SAVINGS.isAscending = sortBySavingsAscending
        loadingController.reload()
        showLoading()
    }

    override fun onDataChanged() {
        disposable?.dispose()
    }

    fun startLoading() {
        loadingController.reload()
        showLoading()
    }

    // --- Cart ---

    override fun onBuyCardClick(listing: Listing): SubscriptionHandle {
        return cartServiceManager.addToCart(listing)
            .observeOn(AppSchedulers.mainThread())
            .doOnSubscribe { disposable: SubscriptionHandle ->
                listing.setLoading(true)
                viewRef.get()?.updateListing(listing, false)
                // Registers the request subscription with the base view model so it is tracked
                // with its other subscriptions.
                addDisposable(disposable)
            }
            .subscribe({ document: JSONAPIDocument<List<Listing>> ->
                listing.setLoading(false)
                viewRef.get()?.updateListing(listing, true)
                listings?.remove(listing)
            }, { throwable: Throwable ->
                listing.setLoading(false)
                viewRef.get()?.updateListing(listing, throwable is FailAddToCartException)
                var error = ""
                if (throwable is HttpException) {
                    try {
                        val raiseErrorResponse = RaiseErrorUtil.parseErrorResponse(
                            ObjectMapper(),
                            throwable.response()?.errorBody()!!,
                            RaiseErrors::class.java
                        )
                        viewRef.get()?.showHttpError(raiseErrorResponse)
                        error = "" + raiseErrorResponse.getError()!!.getStatus()
                        error += "|" + raiseErrorResponse.getError()!!.getCode()
                    } catch (e: IOException) {
                        viewRef.get()?.showHttpError(throwable)
                        error = "error"
                    }
                } else {
                    viewRef.get()?.showHttpError(throwable)
                    if (throwable is FailAddToCartException) {
                        error = "200"
                    }
                }
                val errorEvent = GAEvent.ADD_TO_CART_ERROR
                // Copies the custom dimensions last set on the add-to-cart event by
                // trackAddToCart, so the error event carries the same brand and listing.
                errorEvent.setCustomDims(GAEvent.ADD_TO_CART.getCustomDims())
                errorEvent.setLabel(error)
                Analytics.getInstance().trackEvent(errorEvent)
            })
    }

    // --- Listings loading ---

    override fun onSubscribe(disposable: SubscriptionHandle) {
        this.disposable = disposable
        showLoading()
        ToastUtils.debug(" Show LOADING .. ")
    }

    /**
     * A card value tap toggles that value in the current state's valueTypes list in place, then
     * applies a new state with the same sort type, so applyFilters only refilters locally instead
     * of reloading.
     */
    override fun onQuickFilterClick(filter: QuickFilterItem) {
        if (filter.isAlwaysSelected) {
            openFilters()
            return
        }
        if (filter.title.contentEquals("view all")) {
            applyFiltersState(null)
            return
        }
        if (disposable?.isDisposed == false) {
            return
        }
        val valueTypes = filtersState!!.valueTypes
        filter.isSelected = !filter.isSelected
        if (filter.isSelected) {
            valueTypes.add(filter.filterObject as CardValue)
        } else {
            valueTypes.remove(filter.filterObject)
        }
        applyFilters(
            FiltersState(
                filtersState!!.sortType,
                valueTypes,
                filtersState!!.cardType,
                filtersState!!.deliveryMethod
            )
        )
    }

    /**
     * Only widens the display window; listings are re-sliced from what is already loaded, with no
     * network request and with scroll reset.
     */
    override fun loadMore() {
        pageSize += 300
        reloadListings(false)
    }

    /**
     * Ignored until some listings are visible. The new state goes through applyFiltersState, so
     * picking the current sort type again reverses its direction and always starts a fresh network
     * load.
     */
    override fun onSortChanged(sort: SortType) {
        if (hasListings() && visibleListings?.isNotEmpty()!!) {
            applyFiltersState(
                FiltersState(
                    sort,
                    filtersState!!.valueTypes,
                    filtersState!!.cardType,
                    filtersState!!.deliveryMethod
                )
            )
            notifyPropertyChanged(183)
            notifyPropertyChanged(184)
            notifyPropertyChanged(185)
        }
    }

    fun openFilters() {
        if (hasListings()) {
            viewRef.get()?.showFilters(filtersData)
        }
    }

    fun trackAddToCart(listing: Listing, category: String) {
        val position = visibleListings?.indexOf(listing)
        val gaEvent = GAEvent.ADD_TO_CART
        gaEvent.setLabel("Position: $position")
        gaEvent.addToCustomDim(1, brandId)
        gaEvent.addToCustomDim(2, brand?.name)
        gaEvent.addToCustomDim(3, listing.getId(false))
        Analytics.getInstance().trackEvent(gaEvent)
        val params = Bundle()
        params.putString("brand_uuid", brand?.getId(false))
        params.putString("card_listing_uuid", listing.getId(false))
        params.putString("card_listing_type", listing.getCardType())
        params.putString("brand_name", brand?.name)
        params.putDouble("card_listing_price", StringUtils.toDollars(listing.getPrice()!!))
        params.putDouble("card_listing_value", StringUtils.toDollars(listing.getCardValue()!!))
        params.putString("discount_percentage", listing.getSavingsString())
        params.putDouble("discount_amount", StringUtils.toDollars(listing.getCardValue()!! - listing.getPrice()!!))
        params.putString("sending_as_gift", "no")
        params.putString("sending_as_scheduled_gift", "no")
        params.putString("experience", "ump")
        val items = Bundle()
        items.putString("item_id", listing.getId(false))
        items.putString("item_name", listing.getBrandName())
        items.putString("item_category", category)
        items.putString("item_variant", listing.getCardType())
        items.putString("item_brand", "")
        items.putString("currency", "USD")
        items.putLong("quantity", 1)
        items.putDouble("price", StringUtils.toDollars(listing.getPrice()!!))
        params.putBundle("items", items)
        Analytics.getInstance().logEvent("add_to_cart", params)
        val fbParams = Bundle()
        fbParams.putString("fb_currency", "USD")
        fbParams.putString("fb_content_type", "product")
        fbParams.putString("fb_content_id", listing.getId(false))
        Analytics.getInstance().logValueEvent("fb_mobile_add_to_cart", StringUtils.toDollars(listing.getPrice()!!), fbParams)
    }


    // --- Paging listener callbacks ---

    override fun onComplete() {
        // The loading indicator is hidden and the view told that loading finished only when no
        // next page remains; otherwise the controller goes on to the next page.
        loadingController.reset(true)
        if (loadingController.nextPageUrl == null) {
            hideLoading()
            notifyChange()
            viewRef.get()?.onListingsLoaded(!isListingsEmpty())
        }
    }

    override fun onError(e: Throwable) {
        viewRef.get()?.showHttpError(e)
        loadingController.setErrored(true)
    }

    /**
     * Resumes paging lazily and shows the loading indicator only when there is a next page to
     * fetch.
     */
    override fun onRestart() {
        loadingController.loadLazy()
        if (loadingController.nextPageUrl != null) {
            showLoading()
        }
    }

    // --- Listings callbacks ---

    override fun onListingsLoaded(document: JSONAPIDocument<List<Listing>>) {
        // A pending state in the controller drops this page without touching any state.
        if (loadingController.consumePending()) {
            return
        }
        val merged = document.getMeta() as MutableMap<String, List<*>>
        // Keep card types already known from earlier pages
        if (meta != null && meta!!["card_types"] != null) {
            // Card types of the new page come first and earlier types are appended once each, for
            // example new b, c and earlier a, b give b, c, a.
            var cardTypes = merged["card_types"] as MutableList<String>?
            if (cardTypes == null) cardTypes = ArrayList()
            for (cardType in (meta!!["card_types"] as List<String>?)!!) {
                if (!cardTypes.contains(cardType)) {
                    cardTypes.add(cardType)
                }
            }
            merged["card_types"] = cardTypes
        }
        meta = merged
        refreshFiltersData()
        if (listings == null) {
            listings = ArrayList()
            visibleListings = ArrayList()
        }
        // Checked before setLinks below, so it sees the link state left by the previous page or by
        // a reload; when no next page was recorded, this page starts a fresh list.
        if (loadingController.nextPageUrl == null) {
            listings!!.clear()
            visibleListings!!.clear()
            notifyFiltersChanged()
        }
        val loadedListings = document.get()
        if (loadedListings != null) {
            (loadedListings as MutableList<Listing>).removeAll(excludedListings)
            listings!!.addAll(loadedListings)
            // Each page is filtered and sorted on its own and appended, so order across pages is
            // kept only until reloadListings sorts the full list again.
            visibleListings!!.addAll(filterAndSortListings(loadedListings))
        }
        loadingController.setLinks(document.getLinks())
        updateUiState()
    }

    // --- Helpers ---

    override fun loadNext(nextPageUrl: String?) {
        loadBrandListings(nextPageUrl)
    }

    /**
     * With no brand yet, the brand request runs first, its result is stored and reported through
     * notifyBrand, and then the listings request is chained onto it. finishLoading runs in
     * doFinally whether the request completes, fails or is disposed.
     */
    private fun loadBrandListings(cursor: String?) {
        val nextCursor = cursor?.let { StringUtils.getCursorFromUrl(it) }
        loadingController.startLoading()
        if (brand == null) {
            apiManager.observeBrand(brandId)
                .doFinally { loadingController.finishLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { brand: Brand ->
                    setBrand(brand)
                    notifyBrand(brand)
                    apiManager.fetchListings(brandId, buildListingQuery(nextCursor))
                }
                .observeWith(this)
        } else {
            apiManager.fetchListings(brandId, buildListingQuery(nextCursor))
                .doFinally { loadingController.finishLoading() }
                .observeWith(this)
        }
    }

    /**
     * The sort value is the lowercase sort type name, prefixed with a minus when descending:
     * savings descending gives -savings, price ascending gives price. Savings descending is used
     * when no filter state exists. The page size comes from remote config, not from pageSize.
     */
    private fun buildListingQuery(paginationCursor: String?): Map<String, String> {
        queryParams.clear()
        val sortType = filtersState?.sortType ?: SortType.SAVINGS
        queryParams["sort"] = StringBuilder()
            .append(if (sortType.isAscending) "" else "-")
            .append(sortType.name.lowercase())
            .toString()
        val listingsPageSize = ConfigManager.getInstance()
            .getConfig().settings!!
            .browseSettings!!.listingsPageSize
        queryParams["per_page"] = listingsPageSize.toString()
        if (paginationCursor != null) {
            queryParams["page[cursor]"] = paginationCursor
        }
        return queryParams
    }

    /**
     * Shows at most pageSize of the visible listings, for example 300 of 450, and hasMoreResults
     * then becomes true so more can be revealed through loadMore.
     */
    private fun updateUiState() {
        val fullSubList = visibleListings!!.subList(0, min(pageSize, visibleListings!!.size))
        viewRef.get()?.showListings(fullSubList, loadingController.nextPageUrl != null, true)
        notifyPropertyChanged(120)
        notifyPropertyChanged(119)
        notifyPropertyChanged(26)
        if (!isListingsEmpty()) {
            hasMoreResults = visibleListings!!.size > pageSize && visibleListings!!.size > 0
            notifyPropertyChanged(121)
        }
        if (!isListingsEmpty() && loadingController.nextPageUrl == null) {
            emptyResults = visibleListings == null || visibleListings!!.isEmpty()
            notifyPropertyChanged(129)
        }
        notifyPropertyChanged(183)
        notifyPropertyChanged(184)
        notifyPropertyChanged(185)
    }

    /**
     * A non-null state clears listings and starts a full network reload, so results come back in
     * the server's new order. A null state, from view all, lets the filter factory supply the
     * state and refilters the loaded listings locally with scroll reset.
     */
    private fun applyFiltersState(filtersState: FiltersState?) {
        // Choosing the same sort type again flips its direction
        if (filtersState != null && !this.filtersState!!.isSortTypeChanged(filtersState)) {
            filtersState.sortType.isAscending = !filtersState.sortType.isAscending
        }
        val shouldRequestReload = true
        ToastUtils.debug("shouldRequestReload: $shouldRequestReload")
        this.filtersState = filtersState
        refreshFiltersData()
        notifyFiltersChanged()
        if (filtersState != null) {
            listings = null
            startLoading()
        } else {
            reloadListings(false)
        }
    }

    /**
     * A network reload happens only when the sort type changed, since the sort is sent to the
     * server; card type, value and delivery changes refilter the loaded listings and keep the
     * scroll position. A null state never reloads.
     */
    override fun applyFilters(filtersState: FiltersState?) {
        var shouldRequestReload = false
        if (filtersState != null) {
            shouldRequestReload = this.filtersState!!.isSortTypeChanged(filtersState)
        }
        ToastUtils.debug("shouldRequestReload: $shouldRequestReload")
        this.filtersState = filtersState
        refreshFiltersData()
        notifyFiltersChanged()
        if (shouldRequestReload) {
            startLoading()
        } else {
            reloadListings()
        }
    }

    /**
     * Stores the state without rebuilding filter data or refreshing the list.
     */
    fun setFiltersStateSilently(filtersState: FiltersState?) {
        this.filtersState = filtersState
    }

    /**
     * A listing passes when all three filters accept it: the superset card type accepts every
     * type, an empty value list accepts every value, and BOTH accepts every delivery method, which
     * is otherwise matched against the enum name ignoring case. Sorting follows the sort type and
     * its direction, for example ascending price turns 10, 5 into 5, 10; any other type sorts by
     * savings descending. The compared fields must be non-null, and filtersState must be set.
     */
    private fun filterAndSortListings(listingList: List<Listing>?): MutableList<Listing> {
        val sortedListings = RxStream.of(listingList.orEmpty())
            .filter { listing: Listing ->
                val cardTypeMatch = filtersState!!.cardType == "listing_filter_card_type_superset"
                        || filtersState!!.cardType == listing.getCardType()
                val cardValueMatch =
                    filtersState!!.valueTypes.isEmpty() || matchesCardValues(filtersState!!.valueTypes, listing.getCardValue())
                val deliveryMatch = filtersState!!.deliveryMethod === DeliveryMethod.BOTH
                        || filtersState!!.deliveryMethod.name.equals(listing.getDeliveryMethod(), true)
                cardTypeMatch && cardValueMatch && deliveryMatch
            }
            .sorted { a: Listing, b: Listing ->
                when (filtersState!!.sortType) {
                    SortType.CARD_VALUE -> if (filtersState!!.sortType.isAscending) a.getCardValue()!!.compareTo(b.getCardValue()!!) else b.getCardValue()!!.compareTo(a.getCardValue()!!)
                    SortType.PRICE -> if (filtersState!!.sortType.isAscending) a.getPrice()!!.compareTo(b.getPrice()!!) else b.getPrice()!!.compareTo(a.getPrice()!!)
                    SortType.SAVINGS -> if (filtersState!!.sortType.isAscending) a.getSavingsPercentage()!!.compareTo(b.getSavingsPercentage()!!) else b.getSavingsPercentage()!!.compareTo(a.getSavingsPercentage()!!)
                    else -> b.getSavingsPercentage()!!.compareTo(a.getSavingsPercentage()!!)
                }
            }
            .collect(StreamCollectors.toList())
        return sortedListings as MutableList<Listing>
    }

    /**
     * Rebuilds visibleListings from all loaded listings and shows the first pageSize of them. The
     * empty result flag is set only once no next page remains, so a partly loaded list is not
     * reported as empty.
     */
    private fun reloadListings(preserveScroll: Boolean = true) {
        visibleListings = filterAndSortListings(listings)
        viewRef.get()?.showListings(
            visibleListings!!.subList(
                0,
                min(pageSize, visibleListings!!.size)
            ),
            loadingController.nextPageUrl != null,
            preserveScroll
        )
        if (loadingController.nextPageUrl == null) {
            emptyResults = visibleListings == null || visibleListings!!.isEmpty()
            notifyPropertyChanged(129)
        }
        hasMoreResults = !visibleListings!!.isEmpty() && visibleListings!!.size > pageSize
        notifyPropertyChanged(121)
    }

    /**
     * True when any selected value range contains the card value.
     */
    private fun matchesCardValues(valueTypes: List<CardValue>, cardValue: Int?): Boolean {
        return RxStream.of(valueTypes)
            .anyMatch { value: CardValue -> value.isInRange(cardValue) }
    }

    /**
     * Must run after filtersState or meta changes, because the quick filters and the filter sheet
     * read filtersData.
     */
    private fun refreshFiltersData() {
        filtersData = FiltersDataFactory.create(filtersState, meta)
        filtersState = filtersData!!.getFiltersState()
    }

    /**
     * Rebuilds the quick filter row from filtersData, so it must follow refreshFiltersData.
     */
    private fun notifyFiltersChanged() {
        viewRef.get()?.onQuickFiltersChanged(buildQuickFilters())
        notifyPropertyChanged(154)
    }

    /**
     * Each cart emission replaces the excludedListings snapshot. When the cart holds fewer items
     * than the last snapshot, the listings no longer in it that belong to this brand, matched by
     * slug ignoring case, are put back with loading cleared and the list is refiltered; this is
     * skipped before the first listings load.
     */
    fun observeCart(): SubscriptionHandle {
        return cartServiceManager.getCart()
            .observeOn(AppSchedulers.mainThread())
            .subscribe { cartData: CartData ->
                viewRef.get()?.showCart(cartData)
                // Listings of this brand that left the cart are shown again
                if (listings != null && excludedListings.size > cartData.items.size) {
                    excludedListings.removeAll(cartData.items)
                    RxStream.of(excludedListings)
                        .filter { listing: Listing -> brand!!.slug!!.equals(listing.getBrandSlug(), true) }
                        .forEach { listing: Listing ->
                            listing.setLoading(false)
                            listings!!.add(listing)
                        }
                    reloadListings()
                }
                excludedListings.clear()
                excludedListings.addAll(cartData.items)
            }
    }
}
