package app.sdk;

/** The header of the transfer list: the source card's brand name on its card colour. */
public class BrandHeaderItem implements ListItem {

    private final int color;
    private final String brandName;

    public BrandHeaderItem(int color, String brandName) {
        this.color = color;
        this.brandName = brandName;
    }

    public int getColor() {
        return color;
    }

    public String getBrandName() {
        return brandName;
    }
}
