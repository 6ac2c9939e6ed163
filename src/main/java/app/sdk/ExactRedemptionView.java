package app.sdk;

/** The Exact Pay receipt screen as ViewModelBase drives it. */
public interface ExactRedemptionView {
    void close();

    /** Opens the brand's card terms (BrandTermsActivity): the terms URL, brand name and icon. */
    void openBrandTerms(String termsUrl, String brandName, String iconUrl);
}
