package app.sdk;

import com.dorronor.andraise.apiv2.model.Brand;

import java.util.List;

/** A browse list of brands (GET /lists/{id}): its header (BrandItem) and the screen showing it. */
public interface BrandListContract extends BrandItem {

    interface View extends BaseView {
        void showBrands(List<Brand> brands);

        /** The list has no header image. */
        void onHeaderMissing();
    }
}
