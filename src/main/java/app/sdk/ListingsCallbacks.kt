package app.sdk

import com.dorronor.andraise.merchantpage.filters.model.FiltersState
import com.dorronor.andraise.merchantpage.filters.model.SortType
import com.dorronor.andraise.merchantpage.model.QuickFilterItem
import com.dorronor.andraise.model.v2.Listing

/** What the brand page's listing rows, quick filters, sort bar and filters dialog ask of the listings. */
interface ListingsCallbacks {
    fun isListingsEmpty(): Boolean
    fun hasListings(): Boolean
    fun onBuyCardClick(listing: Listing): SubscriptionHandle
    fun onQuickFilterClick(filter: QuickFilterItem)
    fun loadMore()
    fun onSortChanged(sort: SortType)
    fun applyFilters(filtersState: FiltersState?)
}
