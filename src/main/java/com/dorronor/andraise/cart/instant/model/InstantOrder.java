/*
 * Models an instant order for the JSON:API converter, with resource type "instant_order",
 * extending the shared Order model. Card type, cash-back config, instant config, issued card and
 * item listings are filled from the named relationships. The meta blocks of the cash_back_config
 * and payments relationships are stored in CashBackMeta and PaymentMeta. The gift flag and gift
 * details are plain JSON attributes, and null values are left out when the order is serialized.
 */
package com.dorronor.andraise.cart.instant.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.RelationshipMeta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.instant.model.CardType;
import com.dorronor.andraise.instant.model.CashBackConfig;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("instant_order")
public class InstantOrder extends Order {
    /**
     * Has no JSON annotation, so it maps under the property name from getAmount and setAmount; as
     * a primitive it is 0 when absent.
     */
    private long amount;
    @Relationship("card_type")
    private CardType cardType;
    @Relationship("cash_back_config")
    private CashBackConfig cashBackConfig;
    /**
     * Reads the meta object attached to the cash_back_config relationship, not the related
     * resource, and that meta carries the cash-back amount.
     */
    @RelationshipMeta("cash_back_config")
    private CashBackMeta cashBackMeta;
    @Relationship("instant_config")
    private InstantConfig config;
    @Relationship("issued_card")
    private Card issuedCard;
    /**
     * Stored as a primitive, so it is false unless set, and NON_NULL never drops it.
     */
    @JsonProperty("is_gift")
    private boolean isGift;
    @JsonProperty("gift_details")
    private GiftDetails giftDetails;
    @Relationship("items")
    private List<Listing> orderListing;
    /**
     * Keeps only the meta of the payments relationship; the payment resources themselves are not
     * mapped here.
     */
    @RelationshipMeta("payments")
    private PaymentMeta paymentMeta;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public CashBackMeta getCashBackMeta() {
        return cashBackMeta;
    }

    public void setCashBackMeta(CashBackMeta cashBackMeta) {
        this.cashBackMeta = cashBackMeta;
    }

    public CashBackConfig getCashBackConfig() {
        return cashBackConfig;
    }

    public void setCashBackConfig(CashBackConfig cashBackConfig) {
        this.cashBackConfig = cashBackConfig;
    }

    public PaymentMeta getPaymentMeta() {
        return paymentMeta;
    }

    public void setPaymentMeta(PaymentMeta paymentMeta) {
        this.paymentMeta = paymentMeta;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public List<Listing> getOrderListing() {
        return orderListing;
    }

    public void setOrderListing(List<Listing> orderListing) {
        this.orderListing = orderListing;
    }

    public Card getIssuedCard() {
        return issuedCard;
    }

    public void setIssuedCard(Card issuedCard) {
        this.issuedCard = issuedCard;
    }

    public InstantConfig getConfig() {
        return config;
    }

    public void setConfig(InstantConfig config) {
        this.config = config;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    @JsonProperty("is_gift")
    public Boolean isGift() {
        return isGift;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    @JsonProperty("is_gift")
    public void setGift(Boolean gift) {
        isGift = gift;
    }

    @JsonProperty("gift_details")
    public GiftDetails getGiftDetails() {
        return giftDetails;
    }

    @JsonProperty("gift_details")
    public void setGiftDetails(GiftDetails giftDetails) {
        this.giftDetails = giftDetails;
    }
}
