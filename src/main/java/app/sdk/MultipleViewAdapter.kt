package app.sdk

/** The brand page's section adapter, as the page names it. */
typealias MultipleViewAdapter = MerchantPageAdapter

/** Gives the sections the page's view model (the adapter's activityViewModel). */
fun MultipleViewAdapter.setActivityViewModel(viewModel: BrandPageContract) {
    activityViewModel = viewModel
}
