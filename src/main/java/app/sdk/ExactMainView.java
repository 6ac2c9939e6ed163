package app.sdk;

import com.dorronor.andraise.instant.model.InstantConfig;

/** The Exact Pay amount screen as ExactMainViewModel drives it. */
public interface ExactMainView extends BaseView {

    void onInstantConfigLoaded(InstantConfig config);

    /** The entered amount may be submitted. */
    void setVariableInputEnabled(boolean enabled);

    /** Opens the brand's card terms (BrandTermsActivity): the terms URL, brand name and icon. */
    void openBrandTerms(String termsUrl, String brandName, String iconUrl);

    /** Opens the brand's page (UMPActivity) instead of Exact Pay. */
    void openMerchantPage(String brandId, String brandName);

    /** denomination in cents; cardType e.g. "instant-variable"; experience "exact-pay". */
    void openCheckout(InstantConfig config, int denomination, String cardType, String experience);
}
