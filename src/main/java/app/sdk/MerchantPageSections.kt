package app.sdk

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.andraise.R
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

/** The view with [id] inside this row. */
private fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

/** A brand page section: draws the rows of one UmpObject type from [layout]. */
abstract class UmpSection<O : UmpObject>(
    protected val activity: Activity,
    private val layout: Int,
    private val type: Class<O>
) : ListDelegateAdapter.Delegate<List<UmpObject>>() {

    /** The page's view model, given by update(). */
    protected var viewModel: BrandPageContract? = null

    fun update(viewModel: BrandPageContract) {
        this.viewModel = viewModel
    }

    override fun isForViewType(items: List<UmpObject>, position: Int) = type.isInstance(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(items: List<UmpObject>, position: Int, holder: RecyclerView.ViewHolder) =
        bind(type.cast(items[position])!!, holder.itemView)

    protected open fun bind(item: O, view: View) {}
}

/** Placeholder rows shown until the listings arrive. */
class ListingStubSection(activity: Activity, layout: Int) :
    UmpSection<DiscountStub>(activity, layout, DiscountStub::class.java)

/** Placeholder of the cash back section until the Instant config is known. */
class CashBackStubSection(activity: Activity, layout: Int) :
    UmpSection<CashBackStub>(activity, layout, CashBackStub::class.java)

/**
 * Instant (Exact Pay) purchase of the brand: the cash back rate, an amount in dollars, and "Send as
 * gift" / "Buy for me", given the amount and cash earned in cents: $50 at 5% gives 5000 and 250.
 */
class CashBackSection(activity: Activity) :
    UmpSection<CashBackUmpObject>(activity, R.layout.cash_back_section, CashBackUmpObject::class.java) {

    override fun bind(item: CashBackUmpObject, view: View) {
        val config = item.instantConfig
        val percent = config.cash_back_config?.rewardPercent ?: 0.0
        view.child<TextView>(R.id.txt_cash_back).text =
            "Earn " + StringUtils3.formatPercentage(percent) + " Raise Cash"
        val amount = view.child<EditText>(R.id.edit_amount)
        fun value() = if (amount.text.isNullOrBlank()) 0 else StringUtils3.toCents(amount.text.toString())
        view.child<Button>(R.id.btn_send_gift).setOnClickListener {
            viewModel?.onBuyNow(value(), config.isVariableLoadSupported, value() * percent / 100)
        }
        view.child<Button>(R.id.btn_buy_for_me).setOnClickListener {
            viewModel?.onInstantAddToCart(value(), config.isVariableLoadSupported, value() * percent / 100)
        }
    }
}

/** Header of the listings: savings label, sort choices and the filters button. */
class DiscountHeaderSection(activity: Activity) :
    UmpSection<DiscountListingHeader>(activity, R.layout.item_ump_listings_header, DiscountListingHeader::class.java) {

    override fun bind(item: DiscountListingHeader, view: View) {
        val listings = viewModel?.brandListingsViewModel ?: return
        view.child<TextView>(R.id.txt_discount_header).text = listings.getHeaderText()
        view.child<ImageView>(R.id.img_sort).setImageDrawable(listings.getSortIcon())
        val sorts = mapOf(R.id.sort_value to SortType.CARD_VALUE, R.id.sort_price to SortType.PRICE,
            R.id.sort_savings to SortType.SAVINGS)
        for ((id, sort) in sorts) {
            val button = view.child<TextView>(id)
            button.isSelected = listings.getFiltersState()?.sortType == sort
            button.setOnClickListener { listings.onSortChanged(sort) }
        }
        view.child<View>(R.id.btn_filters).setOnClickListener { listings.openFilters() }
    }
}

/** One listing: card value, price and savings; a tap adds it to the cart. */
class DiscountListingSection(activity: Activity) :
    UmpSection<DiscountListing>(activity, R.layout.item_ump_listing, DiscountListing::class.java) {

    private var clickListener: ((Listing, View) -> Unit)? = null
    private var sortType: SortType = SortType.SAVINGS

    fun setClickListener(listener: (listing: Listing, shareTextView: View) -> Unit) {
        clickListener = listener
    }

    fun setSortType(sortType: SortType) {
        this.sortType = sortType
    }

    override fun bind(item: DiscountListing, view: View) {
        val listing = item.listing
        view.child<TextView>(R.id.txt_card_value).text = StringUtils3.formatAmount(listing.cardValue ?: 0)
        view.child<TextView>(R.id.txt_price).text = StringUtils3.formatAmount(listing.price ?: 0)
        view.child<TextView>(R.id.txt_savings).text = listing.savingsLabel
        view.child<View>(R.id.progress).visibility = if (listing.isLoading) View.VISIBLE else View.GONE
        view.isEnabled = !listing.isLoading
        view.setOnClickListener { clickListener?.invoke(listing, it) }
    }
}

/** End of the listings: "Show more" while more are loaded than shown, or the empty-result note. */
class DiscountFooterSection(activity: Activity) :
    UmpSection<DiscountListingFooter>(activity, R.layout.listings_footer, DiscountListingFooter::class.java) {

    override fun bind(item: DiscountListingFooter, view: View) {
        val listings = viewModel?.brandListingsViewModel ?: return
        val more = view.child<View>(R.id.btn_show_more)
        more.visibility = if (listings.hasMoreResults()) View.VISIBLE else View.GONE
        more.setOnClickListener { listings.loadMore() }
        view.child<View>(R.id.txt_no_results).visibility = if (listings.isNoResults()) View.VISIBLE else View.GONE
    }
}

/** The card terms shown before review: card details, delivery and redemption, source terms. */
class TermsSection(activity: Activity) :
    UmpSection<TermsFooter>(activity, R.layout.item_ump_terms, TermsFooter::class.java) {

    override fun bind(item: TermsFooter, view: View) {
        val terms = item.terms
        view.child<TextView>(R.id.txt_card_details).text = terms.cardDetails?.joinToString("\n") ?: ""
        view.child<TextView>(R.id.txt_delivery).text = terms.deliveryAndRedemption?.joinToString("\n") ?: ""
        view.child<TextView>(R.id.txt_source_terms).text = terms.productSourceTerms ?: ""
    }
}

/** A recommended brand tile (two per row), on the item_recommended_brand binding. */
class BrandsSection(activity: Activity) :
    UmpSection<RecommendationBrand>(activity, R.layout.item_recommended_brand, RecommendationBrand::class.java) {

    private var listener: BrandHandler? = null

    fun setListener(listener: BrandHandler) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<BrandItemBinding>(
            LayoutInflater.from(activity), R.layout.item_recommended_brand, parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun bind(item: RecommendationBrand, view: View) {
        // The root's tag holds its binding.
        val binding = view.tag as BrandItemBinding
        binding.setHandler(listener)
        binding.setItem(BrandObservable(listener).apply { brand = item.brand })
        binding.txtSavings.text = item.brand.getSavingsLabel()
        binding.executePendingBindings()
    }
}

/** The page-end banner: the brand's cover image. */
class BannerSectionAdapter(activity: Activity) :
    UmpSection<BannerSection>(activity, R.layout.item_ump_banner, BannerSection::class.java) {

    private var pageViewModel: BrandInstantViewModel? = null

    fun bind(viewModel: BrandInstantViewModel) {
        pageViewModel = viewModel
    }

    override fun bind(item: BannerSection, view: View) {
        val brand = pageViewModel?.brandListingsViewModel?.getBrand()
        ImageBindings.loadImage(view as ImageView, brand?.getCoverURL(), UiHelper.brandToMap(brand))
    }
}

/** Rows are the same when equal (listings, brands) or of the same single-row kind. */
class UmpDiffCallback(private val old: List<UmpObject>, private val new: List<UmpObject>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val a = old[oldPosition]
        val b = new[newPosition]
        return if (a is DiscountListing || a is RecommendationBrand) a == b else a.javaClass == b.javaClass
    }

    /** The header and footer show the listings' state, so each change binds them again. */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
            && old[oldPosition] !is DiscountListingHeader && old[oldPosition] !is DiscountListingFooter
}
