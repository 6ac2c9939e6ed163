package app.sdk

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.andraise.R
import com.dorronor.andraise.apiv2.model.Brand
import com.dorronor.andraise.apiv2.model.BrandCardTerms
import com.dorronor.andraise.instant.model.InstantConfig
import com.dorronor.andraise.merchantpage.UMPActivity
import com.dorronor.andraise.merchantpage.filters.model.SortType
import com.dorronor.andraise.merchantpage.model.BannerSection
import com.dorronor.andraise.merchantpage.model.CashBackStub
import com.dorronor.andraise.merchantpage.model.CashBackUmpObject
import com.dorronor.andraise.merchantpage.model.DiscountListing
import com.dorronor.andraise.merchantpage.model.DiscountListingFooter
import com.dorronor.andraise.merchantpage.model.DiscountListingHeader
import com.dorronor.andraise.merchantpage.model.DiscountStub
import com.dorronor.andraise.merchantpage.model.RecommendationBrand
import com.dorronor.andraise.merchantpage.model.TermsFooter
import com.dorronor.andraise.merchantpage.model.UmpObject
import com.dorronor.andraise.model.v2.Listing

/**
 * Delegate adapter for UMP displaying all the sections
 */
class MerchantPageAdapter(private val activity: Activity) : ListDelegateAdapter<List<UmpObject>>() {

    //section adapters
    private val brandsSection = BrandsSection(activity)
    private val cashBackSection = CashBackSection(activity)
    private val discountListingSection = DiscountListingSection(activity)
    private val discountHeaderSection = DiscountHeaderSection(activity)
    private val discountFooterSection = DiscountFooterSection(activity)
    private val termsSection = TermsSection(activity)
    private val bannerSection = BannerSectionAdapter(activity)
    private val listingStubSection = ListingStubSection(activity, R.layout.item_ump_listing_stub)
    private val cashBackStubSection = CashBackStubSection(activity, R.layout.cash_back_section_stub)

    //store each section as its own list
    private val sections = linkedMapOf<String, MutableList<UmpObject>>(
        SECTION_CASHBACK to arrayListOf<UmpObject>(CashBackStub()),
        SECTION_DISCOUNT_HEADER to arrayListOf<UmpObject>(
            DiscountStub(), DiscountStub(), DiscountStub(),
            DiscountStub(), DiscountStub(), DiscountStub(),
            DiscountStub(), DiscountStub(), DiscountStub(),
            DiscountStub()
        ),
        SECTION_DISCOUNTS to arrayListOf<UmpObject>(),
        SECTION_DISCOUNT_FOOTER to arrayListOf(),
        SECTION_TERMS to arrayListOf(),
        SECTION_RECOMMENDATIONS to arrayListOf(),
        SECTION_FOOTERS to arrayListOf()
    )

    /**
     * Must be assigned before any update call, since each one passes it on to a section; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activityViewModel: BrandPageContract

    /**
     * Each view type id is registered once; bind casts the activity, so constructing this with
     * anything but a UMPActivity throws ClassCastException.
     */
    init {
        //set up delegate adapters
        delegatesManager.addDelegate(VIEW_TYPE_CASHBACK, cashBackSection)
        delegatesManager.addDelegate(VIEW_TYPE_RECOMMENDATIONS, brandsSection)
        delegatesManager.addDelegate(VIEW_TYPE_DISCOUNT, discountListingSection)
        delegatesManager.addDelegate(VIEW_TYPE_DISCOUNT_LISTING_HEADER, discountHeaderSection)
        delegatesManager.addDelegate(VIEW_TYPE_DISCOUNT_LISTING_FOOTER, discountFooterSection)
        delegatesManager.addDelegate(VIEW_TYPE_TERMS, termsSection)
        delegatesManager.addDelegate(VIEW_TYPE_BANNER, bannerSection)
        delegatesManager.addDelegate(VIEW_TYPE_LISTING_STUB, listingStubSection)
        delegatesManager.addDelegate(VIEW_TYPE_CASHBACK_STUB, cashBackStubSection)

        //bind after delegates are set
        bannerSection.bind((activity as UMPActivity).viewModel)

        //show the stubs until the first update
        rebuildItems()
    }

    /**
     * Update the item list according to what should be showing
     */
    private fun rebuildItems() {
        //add banner section if enabled
        if (SessionStore.isBannerEnabled()) {
            // Replaces the whole footer list on every rebuild, so at most one banner is ever
            // present.
            sections[SECTION_FOOTERS] = arrayListOf<UmpObject>(BannerSection())
        }

        //dump them into the main list
        val newItems = arrayListOf<UmpObject>()

        // The linked map keeps insertion order, so items run cash back, discount header,
        // discounts, discount footer, terms, recommendations, footers. Before any update that is 1
        // cash back stub plus 10 discount stubs, 11 items.
        sections.map { it.value }.forEach { section ->
            newItems.addAll(section)
        }

        //set the updated list as items and notify
        setItems(newItems.toList())

        notifyDataSetChanged()
    }

    /**
     * Run a diff and show the resultant differences
     */
    private fun dispatchDiff() {
        // Taken before rebuilding; rebuildItems sets a freshly built list, so this snapshot keeps
        // the previous contents for the diff.
        val old = getItems()
        //rebuild the items
        rebuildItems()
        //get the diff result
        val diffResult = DiffUtil.calculateDiff(UmpDiffCallback(old, getItems()), true)
        //show the diff
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * set and update the CashBack section data
     * @param config to set
     */
    fun updateCashBack(config: InstantConfig?) {
        // The index is looked up before the section is cleared, while its old item is still in the
        // main list.
        sections[SECTION_CASHBACK]?.let { items ->
            val getIndex = if (items.size > 0) {
                // Cash back is the first section, so this is 0 whenever the section held an item.
                this.items.indexOf(items[0])
            } else {
                -1
            }

            //clear old items
            items.clear()

            //add items if its show, else `rebuildItems` will leave
            //the section empty
            if (config != null && config.isEnabled) {
                // A null or disabled config leaves the section empty and removes the row.
                items.add(CashBackUmpObject(config))
            }

            //store them in the main list
            rebuildItems()

            //attempt to get the index, and update that specific item
            if (getIndex > -1) {
                // Only the single cash back row is refreshed, and only if one was showing before.
                notifyItemRangeChanged(getIndex, 1)
            }
        }

        // Runs even when the section lookup finds nothing.
        cashBackSection.update(activityViewModel)
    }

    /**
     * Update the discount listing section header data
     */
    fun updateDiscountHeader(isMPL: Boolean) {
        // Replaces the ten stubs, or an earlier header, with exactly one header.
        sections[SECTION_DISCOUNT_HEADER]?.let { header ->
            header.clear()
            header.add(DiscountListingHeader())

            discountHeaderSection.update(activityViewModel)
        }

        // Diffs against the list from before the header change so the swap can be animated.
        dispatchDiff()
    }


    /**
     * Update and set the UMP discount listings
     *
     * @param listings to be displayed in the section
     * @param clickListener to send the listing onClick event to
     */
    fun updateDiscountListings(
        listings: List<Listing>,
        clickListener: (listing: Listing, shareTextView: View) -> Unit,
        sortType: SortType
    ) {
        //set the click listener
        discountListingSection.setClickListener(clickListener)

        //replace the discount header stubs with the header
        sections[SECTION_DISCOUNT_HEADER]?.run {
            // Only swaps while stubs are still showing, so repeated listing updates keep the
            // existing header. After updateTerms empties this section it is not added back here.
            if (this.firstOrNull() is DiscountStub) {
                this.clear()
                this.add(DiscountListingHeader())

                discountHeaderSection.update(activityViewModel)
            }
        }

        //ensure the discount footer is only added once
        val footer = sections[SECTION_DISCOUNT_FOOTER]
        // Adds one footer only when the section is empty, including after updateTerms cleared it.
        if (footer.isNullOrEmpty()) {
            footer?.clear()
            footer?.add(DiscountListingFooter())
            discountFooterSection.update(activityViewModel)
        }

        //update the sort type
        discountListingSection.setSortType(sortType)

        //get the previous items
        val previousSize = sections[SECTION_DISCOUNTS]?.size ?: 0

        //clear the old discounts
        sections[SECTION_DISCOUNTS]?.clear()

        //wrap out listings and add to our section
        for (item in listings) {
            sections[SECTION_DISCOUNTS]?.add(DiscountListing(item))
        }

        //determine if we need to diff, or rebuild the items
        if (previousSize == 0) {
            // The first load has nothing to diff against, so it does a full rebuild; later loads
            // diff the old listings against the new ones.
            rebuildItems()
        } else {
            dispatchDiff()
        }
    }

    /**
     * Update and set recommended brands section
     * @param brands to display
     */
    fun updateRecommendedBrands(brands: List<Brand>, listenerParam: BrandHandler) {
        //set click listener
        brandsSection.setListener(listenerParam)

        // Replaced wholesale; an empty brand list empties the section.
        sections[SECTION_RECOMMENDATIONS]?.let {
            //clear the old items
            it.clear()

            //wrap the brands into an object we can use
            for (brand in brands) {
                it.add(RecommendationBrand(brand))
            }
        }

        //rebuild our items
        rebuildItems()
    }

    /**
     * Update and set T&C section
     * @param terms to display
     */
    fun updateTerms(terms: BrandCardTerms) {
        //get rid of any old terms
        sections[SECTION_TERMS]?.clear()

        //add the new one
        sections[SECTION_TERMS]?.add(TermsFooter(terms))

        // Requires activityViewModel to be set.
        termsSection.update(activityViewModel)

        //clear the sections so they don't show
        sections[SECTION_DISCOUNT_HEADER]?.clear()
        // Hides the discount header and footer while the listings themselves stay in place.
        sections[SECTION_DISCOUNT_FOOTER]?.clear()

        //rebuild the items
        rebuildItems()
    }

    /**
     * Resolve the recommended item position relative to the [items] position
     */
    fun resolveRecommendedPosition(position: Int): Int {
        // Converts an adapter position into an index within the recommendations section. With one
        // cash back item, a header, three listings, a footer and a terms item ahead, position 7
        // maps to 0.
        var recommendationPosition = position
        // Positions of any other type are returned unchanged.
        if (getItemViewType(position) == VIEW_TYPE_RECOMMENDATIONS) {
            // The fallback 0 only covers a missing section; an item that is not found gives -1.
            recommendationPosition = sections[SECTION_RECOMMENDATIONS]?.indexOf(items[position])
                ?: 0
        }

        return recommendationPosition
    }

    /**
     * Remove the specified DiscountListing item from the list
     */
    fun removeDiscountListing(listing: Listing) {
        //get its index
        val listingIndex = items.indexOf(DiscountListing(listing))

        //remove it from its section so later rebuilds leave it out
        sections[SECTION_DISCOUNTS]?.remove(DiscountListing(listing))

        if (listingIndex < 0) return

        //create new main list, don't modify the current one
        val newItems = items.toMutableList()

        //remove the listing
        newItems.removeAt(listingIndex)

        //set the items
        setItems(newItems)

        //remove the item at the given position
        notifyItemRemoved(listingIndex)
    }

    /**
     * Whether the item at [position] starts a new section
     */
    fun isSectionStart(position: Int): Boolean {
        return when {
            position == RecyclerView.NO_POSITION -> false
            // Positions 0 and 1 always count as starts, whatever their types.
            position <= 1 -> true
            else -> {
                // From position 2 on, a start is any change of view type from the previous row.
                val currType = getItemViewType(position)
                val prevType = getItemViewType(position - 1)
                currType != prevType
            }
        }
    }

    override fun getItems(): List<UmpObject> {
        // A null list reads as empty, so diffing and index lookups never see null.
        return items ?: listOf()
    }

    /**
     * View type ids must be unique, one per delegate.
     */
    companion object {
        private const val VIEW_TYPE_CASHBACK = 0
        private const val VIEW_TYPE_RECOMMENDATIONS = 1
        private const val VIEW_TYPE_DISCOUNT = 2
        private const val VIEW_TYPE_DISCOUNT_LISTING_HEADER = 3
        private const val VIEW_TYPE_DISCOUNT_LISTING_FOOTER = 4
        private const val VIEW_TYPE_BANNER = 5
        private const val VIEW_TYPE_LISTING_STUB = 6
        private const val VIEW_TYPE_CASHBACK_STUB = 7
        private const val VIEW_TYPE_TERMS = 8

        /**
         * These keys only identify entries in sections; display order comes from the map literal,
         * not from these values.
         */
        private const val SECTION_CASHBACK = "CashBackUmpObject"
        private const val SECTION_DISCOUNT_HEADER = "DiscountHeader"
        private const val SECTION_DISCOUNTS = "DiscountListings"
        private const val SECTION_DISCOUNT_FOOTER = "DiscountFooter"
        private const val SECTION_TERMS = "TermsFooter"
        private const val SECTION_RECOMMENDATIONS = "RecommendedBrands"
        private const val SECTION_FOOTERS = "ScreenFooter"
    }
}
