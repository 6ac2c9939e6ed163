package app.sdk;

import com.dorronor.andraise.apiv2.model.Brand;

/** Receives the tap on a brand tile (recommended brands, brand lists). */
public interface BrandHandler {
    void onBrandClick(Brand brand);
}
