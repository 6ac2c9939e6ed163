/*
 * Loads the brands recommended with one brand and logs an analytics event when one of them is
 * tapped. init builds the recommendations service through ServiceLocator, fetches in the
 * background and hands the result to the view on the main thread. The subscription is registered
 * with addDisposable.
 */
package app.sdk

import android.os.Bundle
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.dorronor.andraise.apiv2.model.Brand
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The brand page's "Recommended for you" section: loads the brands recommended with this one and
 * tracks taps on them.
 */
class BrandHeaderViewModel(
    private val view: BrandPageContract.BrandPageView,
    private val brandId: String
) : BaseViewModel() {

    interface RecommendationsApi {
        @GET("/brands/{id}/recommendations")
        fun fetchRecommendedBrands(@Path("id") brandId: String): Observable<JSONAPIDocument<List<Brand>>>
    }

    override fun init() {
        super.init()
        // A failed fetch is only logged, so the view gets no call; a document without data shows
        // as an empty list.
        addDisposable(ServiceLocator.getInstance().create(RecommendationsApi::class.java)
            .fetchRecommendedBrands(brandId)
            .subscribeOn(AppSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ document -> view.showRecommendedBrands(document.get() ?: emptyList()) },
                { e -> Logger3.d("recommended brands of $brandId: $e", false) }))
    }

    /** position is the tile's index within the section. */
    fun onBrandClicked(brand: Brand?, position: Int) {
        // brand may be null, and then its name and id go in as null, while the source brand id and
        // position are set regardless.
        val bundle = Bundle()
        bundle.putString("brand_name", brand?.name)
        bundle.putString("brand_uuid", brand?.getId(false))
        bundle.putString("source_brand_uuid", brandId)
        bundle.putInt("position", position)
        Analytics.getInstance().logEvent("click_recommended_brand", bundle)
    }
}
