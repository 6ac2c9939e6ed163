package app.sdk;

import com.dorronor.andraise.apiv2.model.Brand;

import java.util.List;

/** A paged list of brands (explore pages) as BrandListViewModel2 drives it. */
public interface BrandListView extends BaseView {

    void showBrands(List<Brand> brands);

    /** A page is loading: the list shows its loading row. */
    void setLoading(boolean loading);
}
