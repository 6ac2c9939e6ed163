/*
 * Wraps a Brand for data binding, exposing its name, icon URL and a map form, and holds the owning
 * BrandHandler only through a WeakReference, so this wrapper does not keep that handler reachable.
 */
package app.sdk;

import com.dorronor.andraise.apiv2.model.Brand;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BrandObservable extends androidx.databinding.BaseObservable {
    private Brand brand;

    WeakReference<BrandHandler> viewModelRef;
    BrandObservable(BrandHandler viewModel){this.viewModelRef =new WeakReference<>(viewModel);}

    /**
     * Needs a brand to be set, as getIconUrl and toMap do; callers can check hasNoBrand first.
     */
    public String getBrandName() { return brand.getName(); }
    public String getIconUrl() {
        return brand.getIconUrl();
    }
    public Brand getBrand() {
        return brand;
    }
    public boolean hasNoBrand() { return (getBrand() == null); }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public HashMap toMap() {
        return UiHelper.brandToMap(brand);
    }
}
