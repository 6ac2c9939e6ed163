/*
 * Shows a brand page: it builds a BrandInstantViewModel from intent extras, binds it to the
 * layout, and fills a two-column RecyclerView through a MultipleViewAdapter with a sticky
 * "Recommended for you" header. The view model reports back through the
 * BrandPageContract.BrandPageView callbacks below (showListings, showCart, showCardTerms and
 * others), which push data into the adapter and the toolbar and cart views. onCreate uses
 * viewModel, so createViewModel must already have assigned it by then. The companion functions
 * build the intents whose extras createViewModel and onCreate read, and a logged-out listing tap
 * goes back through them to reopen this screen with a pending purchase.
 */
package com.dorronor.andraise.merchantpage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dorronor.andraise.R
import com.dorronor.andraise.apiv2.model.Brand
import com.dorronor.andraise.apiv2.model.BrandCardTerms
import com.dorronor.andraise.apiv2.model.CartData
import com.dorronor.andraise.base.activity.BaseViewModelActivity
import com.dorronor.andraise.cart.CartActivity
import com.dorronor.andraise.cart.instant.InstantCheckoutActivity
import com.dorronor.andraise.instant.GiftingDetailsActivity
import com.dorronor.andraise.instant.model.InstantConfig
import com.dorronor.andraise.merchantpage.filters.model.FiltersData
import com.dorronor.andraise.merchantpage.filters.model.SortType
import com.dorronor.andraise.merchantpage.model.DiscountListing
import com.dorronor.andraise.merchantpage.model.DiscountListingHeader
import com.dorronor.andraise.merchantpage.model.QuickFilterItem
import com.dorronor.andraise.merchantpage.model.RecommendationBrand
import com.dorronor.andraise.model.v2.Listing
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel
import com.dorronor.andraise.tracking.model.GTMEvent
import app.sdk.Analytics
import app.sdk.AppInstance
import app.sdk.BrandHandler
import app.sdk.BrandInstantViewModel
import app.sdk.BrandPageContract
import app.sdk.BrandRepository2
import app.sdk.CartRepository
import app.sdk.DeepLink
import app.sdk.FiltersDialog
import app.sdk.ItemDividerDecoration
import app.sdk.Logger3
import app.sdk.MultipleViewAdapter
import app.sdk.setActivityViewModel
import app.sdk.SessionStore
import app.sdk.StickyHeaderDecoration
import app.sdk.StringUtils3
import app.sdk.UiHelper
import app.sdk.ViewBindingBase
import app.sdk.WindowUtils

class UMPActivity : BaseViewModelActivity(), BrandPageContract.BrandPageView {

    /**
     * Set once in onCreate by casting the data-binding result, so every view access below depends
     * on onCreate having run.
     */
    lateinit var binding: ViewBindingBase

    lateinit var viewModel: BrandInstantViewModel

    /**
     * Sets the brand slug on the tapped listing, then buys directly when logged in; otherwise it
     * starts a new page for the same brand with the listing attached, and onCreate replays the
     * purchase from EXTRA_LISTING. getBrandUuid() must be non-null here or the !! throws.
     */
    private val listingClickHandler: (after: Listing, view:View) -> Unit = { after, view ->
        after.brandSlug = viewModel.brandListingsViewModel.getBrand()?.slug
        if (SessionStore.isLoggedIn()) {
            viewModel.onBuyCardClick(after)
        } else {
            view.context.startActivity(
                createListingIntent(
                    applicationContext,
                    viewModel.getBrandUuid()!!,
                    after
                )
            )
        }
    }

    private val recommendedBrandClickHandler = BrandHandler {
        onRecommendedBrandClicked(it)
    }

    /**
     * Reports the click with the brand's position in the adapter, found by RecommendationBrand
     * equality (-1 if absent), then closes this page and opens the tapped brand's page in its
     * place; getId(false) must be non-null.
     */
    private fun onRecommendedBrandClicked(it: Brand) {
        Logger3.d("setRecommendedBrands.OnRecommendedBrandListener.onClicked() ->" + it.name, false)
        viewModel.onBrandClicked(
            it,
            multipleViewAdapter.getItems().indexOf(RecommendationBrand(it))
        )

        finish()
        startActivity(createBrandIntent(this, it.getId(false)!!))
    }

    lateinit var multipleViewAdapter: MultipleViewAdapter

    override fun createViewModel(): IViewModel {
        // EXTRA_BRAND_ID and EXTRA_CATEGORY_NAME are both required: a missing extra makes a !!
        // throw. The companion functions always set both, using "" for the category when none is
        // given.
        viewModel = intent.getStringExtra("EXTRA_BRAND_ID")?.let {
            BrandInstantViewModel(

                this,
                BrandRepository2.getInstance(),
                it,
                intent.getStringExtra("EXTRA_CATEGORY_NAME")!!,
                CartRepository.getInstance(),
                AppInstance.getInstance()
            )
        }!!
        return viewModel
    }

    override fun isTrackingDisabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_ump) as ViewBindingBase

        multipleViewAdapter = MultipleViewAdapter(this)

        // Two spans per row; getSpanSize below decides which items take half a row.
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = binding.listingRecyclerView.adapter as MultipleViewAdapter?
                return try {
                    // Items of view type 1 take one of the two spans, so two sit side by side;
                    // every other type takes both spans and fills the row.
                    if (adapter!!.getItemViewType(position) == 1) 1 else 2
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    2
                }
            }
        }


        binding.listingRecyclerView.layoutManager = gridLayoutManager


        binding.listingRecyclerView.addItemDecoration(ItemDividerDecoration(this, 2))

        // The header text is tied to section 1, and the adapter's isSectionStart and
        // resolveRecommendedPosition tell the decoration where that section begins.
        val stickyHeaderDecoration = StickyHeaderDecoration(
            listOf(
                Pair(1, "Recommended for you")
            ),
            { i -> multipleViewAdapter.isSectionStart(i) },
            { i -> multipleViewAdapter.resolveRecommendedPosition(i) })
        binding.listingRecyclerView.addItemDecoration(stickyHeaderDecoration)

        binding.listingRecyclerView.adapter = multipleViewAdapter

        setupToolbar()
        setupCartButton()

        // The layout gets the view model before init() runs, and the adapter gets it right after.
        binding.setViewModel(viewModel)
        viewModel.init()

        multipleViewAdapter.setActivityViewModel(viewModel)
        // EXTRA_LISTING is only set by createListingIntent. The extra is removed after starting
        // the purchase so later reads of this intent no longer see it.
        if (intent.hasExtra("EXTRA_LISTING")) {
            val listing = intent.getSerializableExtra("EXTRA_LISTING") as Listing
            viewModel.onBuyCardClick(listing)
            intent.removeExtra("EXTRA_LISTING")
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-enables the cart view that onCartClicked disabled, so it can be tapped again after
        // returning.
        binding.cardStackView.isEnabled = true
    }

    override fun onStop() {
        // Stops the reservation countdown that showCart may have started.
        binding.cardStackView.stopTimer()
        super.onStop()
    }

    /**
     * With no listings, only the DiscountListingHeader row is refreshed; its index comes from
     * equality with a fresh header.
     */
    override fun onListingsLoaded(hasListings: Boolean) {
        if (!hasListings) {
            multipleViewAdapter.notifyItemRangeChanged(
                multipleViewAdapter.getItems().indexOf(DiscountListingHeader()),
                1
            )
        }
    }

    /**
     * A null cartData leaves the cart view as it was; only a cart that canShowCart is displayed.
     */
    override fun showCart(cartData: CartData?) {
        if (cartData != null) {
            if (cartData.canShowCart()) {
                binding.cardStackView.setCartCount(cartData.items.size)
                binding.cardStackView.setCardImages(cartData.items)
                // The countdown runs only when a reservation end exists, and startTime must then
                // be non-null for the !!.
                if (cartData.meta.reservedUntil != null) {
                    binding.cardStackView.startTimer(
                        cartData.meta.startTime!!.millis,
                        cartData.meta.reservedUntil!!.millis
                    )
                }
                binding.cardStackView.visibility = View.VISIBLE
                binding.cardStackView.requestFocus()
            } else {
                binding.cardStackView.visibility = View.GONE
            }
        }
    }

    /**
     * Only when nothing is selected (null list, empty list, or no item with isSelected) is the
     * discount header reset and the list scrolled back to the top.
     */
    override fun onQuickFiltersChanged(selectedFilters: List<QuickFilterItem>?) {
        val filteredList = selectedFilters?.filter { it.isSelected }
        if (filteredList.isNullOrEmpty()) {
            multipleViewAdapter.updateDiscountHeader(true)
            binding.listingRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Sends a view_ump_screen event with the brand name and uuid; marketplace_percentage is added
     * only when brandMeta is present.
     */
    override fun trackScreenView(brand: Brand) {

        val bundle = Bundle();
        bundle.putString("brand_name", brand.name)
        bundle.putString("brand_uuid", brand.getId(false))
        val metaData = brand.brandMeta
        if (metaData != null) {
            bundle.putString("marketplace_percentage", metaData.savingsLabelRaw)
        }
        val gtmEvent = GTMEvent("view_ump_screen")
        gtmEvent.bundle = bundle
        Analytics.getInstance().track(gtmEvent)
    }

    override fun showBrandTerms(brand: Brand?) {
        if (brand != null) {
            BrandTermsActivity.start(this, brand.cardTypeTerms, brand.name, brand.iconUrl)
        }
    }

    /**
     * After swapping in the new terms, rows 2, 3 and 4 (a range of 3 items starting at position 2)
     * are redrawn.
     */
    override fun showCardTerms(cardTermsBeforeReview: BrandCardTerms) {
        multipleViewAdapter.updateTerms(cardTermsBeforeReview)
        multipleViewAdapter.notifyItemRangeChanged(2, 3)
    }

    override fun onInstantConfigLoaded() {
        // Guards the case where this runs before onCreate has created the adapter.
        if (::multipleViewAdapter.isInitialized) {
            multipleViewAdapter.setActivityViewModel(viewModel)
            multipleViewAdapter.updateCashBack(viewModel.instantConfig)
        }
    }

    /**
     * Nothing happens when the listing is null or not among the adapter's items. Otherwise its row
     * is redrawn first and then, if asked, removed.
     */
    override fun updateListing(after: Listing?, removeListing: Boolean) {

        if (after != null) {
            val index = multipleViewAdapter.getItems().indexOf(DiscountListing(after))

            if (index != -1) {
                multipleViewAdapter.notifyItemChanged(index)
                if (removeListing) {
                    multipleViewAdapter.removeDiscountListing(after)
                }
            }
        }
    }

    /**
     * Listings are passed with the listing click handler and the current sort, falling back to
     * SortType.SAVINGS when there is no filters state.
     */
    override fun showListings(items: MutableList<Listing>?, hasMore: Boolean, refresh: Boolean) {
        multipleViewAdapter.updateDiscountListings(
            items as List<Listing>,
            listingClickHandler,
            viewModel.brandListingsViewModel.getFiltersState()?.sortType ?: SortType.SAVINGS
        )

    }

    /**
     * The favorite button appears only for logged-in users. Its tag holds the current state, which
     * onFavoriteClicked reads back.
     */
    override fun showFavoriteState(isFavorite: Boolean, showMessage: Boolean) {
        if (SessionStore.isLoggedIn()) {
            updateFavoriteIcon(isFavorite)
            binding.favoriteBtn.visibility = View.VISIBLE
            binding.favoriteBtn.tag = isFavorite
            // The spoken message is given only when accessibility is enabled and the caller asked
            // for it.
            if (app.sdk.DeviceUtils.isAccessibilityEnabled(baseContext) && showMessage)
                if (isFavorite) {
                    showMessage("marked as Favorite brand ")
                } else {
                    showMessage("removed from Favorites ")
                }
        } else binding.favoriteBtn.visibility = View.GONE
    }

    /**
     * Sets both the icon and the content description, so screen readers announce the action a tap
     * would perform.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            binding.favoriteBtn.setImageResource(R.drawable.ic_fav_on)
            binding.favoriteBtn.contentDescription = getString(R.string.remove_from_favorites)
        } else if (!isFavorite) {
            binding.favoriteBtn.setImageResource(R.drawable.ic_fav_off)
            binding.favoriteBtn.contentDescription = getString(R.string.add_to_favorite)
        }
    }

    override fun showRecommendedBrands(brands: List<Brand>) {
       // Empty lists are ignored, as are calls made before the adapter exists.
       if (brands.isNotEmpty() && ::multipleViewAdapter.isInitialized)
        multipleViewAdapter.updateRecommendedBrands(brands, recommendedBrandClickHandler)
    }

    override fun openInstantCheckout(instantConfig: InstantConfig, value: Int, remarks: String) {
        startActivity(
            InstantCheckoutActivity.createIntent(
                applicationContext,
                instantConfig,
                value,
                remarks, "ump"
            )
        )
    }

    override fun openGiftingDetails(instantConfig: InstantConfig, value: Int, remarks: String) {
        startActivity(GiftingDetailsActivity.createIntent(this, instantConfig, value, remarks, "ump"))

    }

    override fun showFilters(filtersData: FiltersData) {
        val filtersDialog = FiltersDialog.newInstance(filtersData)
        filtersDialog.setBrandController(viewModel.brandListingsViewModel)
        filtersDialog.show(supportFragmentManager, FiltersDialog::class.java.canonicalName)
    }

    /**
     * Sets up the toolbar as the action bar with a back arrow and no title, wires the favorite and
     * banner taps, and installs the inset and collapse listeners.
     */
    @SuppressLint("NewApi")
    fun setupToolbar() {
        WindowUtils.applyStatusBarStyle(window, binding.toolbar)
        setSupportActionBar(binding.toolbar)
        applyDisplayCutoutMargin(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.favoriteBtn.setOnClickListener { onFavoriteClicked(it) }
        binding.ivBanner.setOnClickListener { viewModel.onBrandLogoClicked() }
        // Runs after the favorite click listener is set, so the state it reports lands on a wired
        // button.
        viewModel.updateFavoriteState()

        val offsetViewPaddingListener = object : androidx.core.view.OnApplyWindowInsetsListener {
            // Read once when the listener is created, so repeated inset passes add the offset to
            // the original height instead of stacking it.
            private val initialHeight = binding.toolbarLayout.layoutParams.height

            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Three quarters of the top system inset is used; for example, a 96 px status bar
                // gives top = 72, which enlarges the toolbar layout and pads the app bar by 72 px.
                val top = (insets.systemWindowInsetTop * 0.75).toInt()
                binding.toolbarLayout.layoutParams.height = initialHeight + top

                (binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).setMargins(
                    0, -40, 0, 0
                )

                binding.appBarLayout.setPadding(0, top, 0, 0)
                binding.appBarLayout.invalidate()

                // Returns the insets with the system window part consumed, since the app bar has
                // already taken up the top offset.
                return insets.consumeSystemWindowInsets()
            }
        }


        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout, offsetViewPaddingListener)

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // Makes each animation run once per crossing instead of on every offset callback.
            private var collapsed: Boolean = false; //whether the collapsed layout is currently applied

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val title = appBarLayout.findViewById<TextView>(R.id.txt_title)!!
                val icon = appBarLayout.findViewById<ImageView>(R.id.img_brand_icon)!!
                val toolbar = appBarLayout.findViewById<Toolbar>(R.id.toolbar)!!
                //Here we vary the scale of the icon, the translation of the title and the translationY of the toolbar

                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() && !collapsed) {     //expanded to collapsed

                    // Fully collapsed means the absolute offset has reached the total scroll
                    // range; for example, range 300 and offset -300. The icon shrinks, the title
                    // gets a smaller 12–18 sp auto-size over two lines, and title and toolbar
                    // shift up.
                    animateScale(icon, 0.7f)
                    title.maxLines = 2
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        title, 12, 18, 1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                    animateTranslation(-60f, -20f, title)
                    animateTranslationY(-40f, toolbar)
                    collapsed = true

                } else if (verticalOffset == 0 && collapsed) {      //collapsed to completely expanded
                    // Reached only when the offset returns to exactly 0, so partial expansion
                    // keeps the collapsed styling.
                    animateScale(icon, 1f)

                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        title, 24, 28, 1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                    title.maxLines = 3
                    animateTranslation(0f, 0f, title)
                    animateTranslationY(-20f, toolbar)
                    collapsed = false

                }
            }

        })

    }

    /**
     * View animations leave the scaleX and scaleY properties unchanged, so the start is always the
     * view's own property scale. fillAfter keeps the end scale after the 100 ms run.
     */
    public fun animateScale(view: View, value: Float) {
        val anim = ScaleAnimation(view.scaleX, value, view.scaleY, value);
        anim.fillAfter = true;
        anim.duration = 100
        view.startAnimation(anim)
    }

    public fun animateTranslation(xEnd: Float, yEnd: Float, view: View) {

        // Moves from the view's laid-out position by xEnd and yEnd pixels and holds there through
        // fillAfter; passing 0, 0 brings it back.
        val anim = TranslateAnimation(0F, xEnd, 0F, yEnd);
        anim.duration = 100;
        anim.fillAfter = true
        view.startAnimation(anim)
    }

    public fun animateTranslationY(yEnd: Float, view: View) {

        // The Y movement starts from a delta equal to the view's current y and ends at yEnd, held
        // by fillAfter.
        val anim = TranslateAnimation(0f, 0f, view.y, yEnd);
        anim.duration = 100
        anim.fillAfter = true
        view.startAnimation(anim)
    }

    private fun onFavoriteClicked(view: View) {
        // Flips the icon at once from the state stored in the tag by showFavoriteState, then asks
        // the view model to toggle.
        val isFavorite = binding.favoriteBtn.tag as Boolean
        updateFavoriteIcon(!isFavorite)
        viewModel.toggleFavorite()
    }

    private fun setupCartButton() {
        binding.cardStackView.setOnClickListener { onCartClicked(it) }
    }

    private fun onCartClicked(view: View) {
        // Disabled to block repeat taps while the cart opens; onResume enables it again.
        binding.cardStackView.isEnabled = false
        CartActivity.start(view.context)
        viewModel.openCart()
        // Pending calls are cancelled after the cart is opened.
        viewModel.cancelAllCurrentCalls()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, brandId: String, brandName: String) {
            // Starts the page with an empty category name.
            startWithCategory(context, brandId, brandName, "")
        }

        fun startWithCategory(
            context: Context,
            brandId: String,
            brandName: String,
            categoryName: String
        ) {
            val intent = Intent(context, UMPActivity::class.java)
            intent.putExtra("EXTRA_BRAND_NAME", brandName)
            intent.putExtra("EXTRA_BRAND_ID", brandId)
            intent.putExtra("EXTRA_CATEGORY_NAME", categoryName)
            context.startActivity(intent)
        }

        @JvmStatic
        fun createBrandIntent(context: Context, brandUUID: String): Intent {
            val intent = Intent(context, UMPActivity::class.java)
            // The brand UUID goes through stripUUID before being stored as the brand id.
            intent.putExtra("EXTRA_BRAND_ID", StringUtils3.stripUUID(brandUUID))
            intent.putExtra("EXTRA_CATEGORY_NAME", "")
            return intent
        }

        fun createListingIntent(context: Context, brandUUID: String, listing: Listing): Intent {
            var intent: Intent
            intent = Intent(context, UMPActivity::class.java)
            intent.putExtra("EXTRA_BRAND_ID", StringUtils3.stripUUID(brandUUID))
            intent.putExtra("EXTRA_CATEGORY_NAME", "")
            intent.putExtra("EXTRA_LISTING", listing)
            // The finished intent is passed through DeepLink, and the intent it returns is the one
            // used.
            intent = DeepLink(intent).getIntent(context)
            return intent
        }
    }
}
