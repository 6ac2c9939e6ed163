/*
 * View contract that receives a list of brand card terms to display.
 */
package app.sdk;

import com.dorronor.andraise.apiv2.model.BrandCardTerms;

import java.util.List;

public interface BrandCardTermsView extends BaseView {
    void showBrandCardTerms(List<BrandCardTerms> items);
}
