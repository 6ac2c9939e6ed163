/*
 * Holds one gift card listing read from a JSON:API "listing" resource and derives display values
 * from it. Jackson fills the name, card type, savings label, delivery method, card value and
 * price; the getters derive a brand name, a savings ratio and amount, and a terms link from these
 * and the resource id. The brand name and ratio are cached on first call, so later changes to
 * name, price or card value do not reach them.
 */
package com.dorronor.andraise.model.v2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.github.jasminb.jsonapi.annotations.Type;
import com.dorronor.andraise.apiv2.model.BaseResource;

import app.sdk.PercentFormat;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "name",
        "cardType",
        "savings_label",
        "delivery_method",
        "card_value",
        "price",
        "savings"
})
@Type("listing")
public class Listing extends BaseResource {

    @JsonProperty("name")
    private String name;

    @JsonProperty("card_type")
    private String cardType;

    @JsonProperty("savings_label")
    private String savingsLabel;

    @JsonProperty("delivery_method")
    private String deliveryMethod;

    @JsonProperty("card_value")
    private Integer cardValue;

    @JsonProperty("price")
    private Integer price;

    // Cache for getSavingsPercentage; null until its first call.
    @JsonIgnore
    private Double savings;

    // Cache for getBrandName; null until its first call, and null again after a call on a null
    // name.
    @JsonIgnore
    private String brandName;

    private String brandSlug;

    @JsonIgnore
    private boolean selected;

    @JsonIgnore
    private boolean loading;

    @JsonIgnore
    private boolean showHeader = false;

    // Builds a sample listing with no id or brand fields; with price 95 on card value 100,
    // getSavingsPercentage gives 0.05 and getSavingsValue gives 5.0.
    public static Listing getMockedData() {
        Listing card = new Listing();
        card.setName("Listing Name");
        card.setCardValue(100);
        card.setPrice(95);
        card.setSavingsLabel("5% Off");
        card.setCardType("Valid online only");
        card.setDeliveryMethod("Instant");
        return card;
    }

    @JsonIgnore
    public String getBrandName() {
        if (brandName == null) {
            try {
                // Takes the text between the first and last space: for "A B C D" the spaces sit at
                // 1 and 5, giving "B C". The one-space "Listing Name" gives substring(8, 7), which
                // throws, so the catch keeps the whole name; a null name also lands there and
                // stays uncached.
                brandName = getName().substring(getName().indexOf(" ") + 1, getName().lastIndexOf(" "));
            } catch (Exception e) {
                brandName = getName();
            }
        }
        return brandName;
    }

    @JsonIgnore
    public Double getSavingsPercentage() {
        if (savings == null) {
            // The cast makes the division floating point: price 95 on value 100 gives 1 - 0.95 =
            // 0.05, where integer division would give 1 - 0 = 1.
            savings = 1 - price / (double) cardValue;
        }

        return savings;
    }

    public String getBrandSlug() {
        return brandSlug;
    }

    @JsonProperty("cardType")
    public String getCardType() {
        return cardType;
    }

    @JsonIgnore
    public String getCardTypeTerms() {
        // Cuts the id at the first "/listings/" and appends the terms path, so
        // ".../brands/7/listings/3" becomes ".../brands/7/card_type_terms"; the id must contain
        // "/listings/" or substring throws.
        return getId(true).substring(0, getId(true).indexOf("/listings/")) + "/card_type_terms";
    }

    @JsonProperty("card_value")
    public Integer getCardValue() {
        return cardValue;
    }

    @JsonProperty("delivery_method")
    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("price")
    public Integer getPrice() {
        return price;
    }

    @JsonProperty("savings_label")
    public String getSavingsLabel() {
        return savingsLabel;
    }

    @JsonIgnore
    public String getSavingsString() {
        return PercentFormat.format(getSavingsPercentage());
    }

    @JsonIgnore
    public Double getSavingsValue() {
        // Subtracts as integers before widening, and is not cached: 100 - 95 gives 5.0.
        return (double) (cardValue - price);
    }

    @JsonIgnore
    public boolean isLoading() {
        return loading;
    }

    @JsonIgnore
    public boolean isSelected() {
        return selected;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setBrandSlug(String brandSlug) {
        this.brandSlug = brandSlug;
    }

    @JsonProperty("cardType")
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @JsonProperty("card_value")
    public void setCardValue(Integer cardValue) {
        this.cardValue = cardValue;
    }

    @JsonProperty("delivery_method")
    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @JsonIgnore
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("price")
    public void setPrice(Integer price) {
        this.price = price;
    }

    @JsonProperty("savings_label")
    public void setSavingsLabel(String savingsLabel) {
        this.savingsLabel = savingsLabel;
    }

    @JsonIgnore
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
