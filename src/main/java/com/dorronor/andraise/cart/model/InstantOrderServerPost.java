/*
 * Turns an InstantOrder into the JSON:API request body for creating an instant order.
 * convertAndSetData builds an InstantOrderData of type "instant_order", fills its attributes from
 * amount, device data and gift details, and its relationships with card type, cash-back config,
 * payments and instant config, each a type and id link. The result replaces data, which Jackson
 * then writes under "data". The helpers dereference the order's card type, cash-back config and
 * meta, config and payment list without null checks, so all of them must be set.
 */
package com.dorronor.andraise.cart.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.dorronor.andraise.apiv2.model.RaisePaymentMethod;
import com.dorronor.andraise.cart.instant.model.InstantOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON object to post to the server in order to create a new instant order
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data"
})
public class InstantOrderServerPost {

    @JsonProperty("data")
    private InstantOrderData data;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Gift details present means is_gift is true; without them is_gift stays null and is omitted,
    // never sent as false.
    private Attributes getAttributes(InstantOrder instantOrder) {
        Attributes data = new Attributes();
        data.setAmount(instantOrder.getAmount());
        data.setDeviceData(instantOrder.getDeviceData());
        if (instantOrder.getGiftDetails() != null) {
            data.setGiftDetails(instantOrder.getGiftDetails());
            data.setGift(true);
        }
        return data;
    }

    private BaseType getCardType(InstantOrder instantOrder) {
        BaseType relationships = new BaseType();
        BaseTypeData data = new BaseTypeData();
        data.setType("card_type");
        data.setId(instantOrder.getCardType().getId());
        relationships.setData(data);
        return relationships;
    }

    // Links the cash-back config by id and attaches the order's cash-back amount, cast to long, as
    // the relationship's meta.
    private CashBackConfig getCashBackConfig(InstantOrder instantOrder) {
        CashBackConfig relationships = new CashBackConfig();
        CashBackConfigData data = new CashBackConfigData();
        data.setId(instantOrder.getCashBackConfig().getId());
        data.setType("cash_back_config");
        Meta meta = new Meta();
        meta.setCashBackAmount((long) instantOrder.getCashBackMeta().getCash_back_amount());
        data.setMeta(meta);
        relationships.setData(data);
        return relationships;
    }

    private BaseType getInstantConfig(InstantOrder instantOrder) {
        BaseType relationships = new BaseType();
        BaseTypeData data = new BaseTypeData();
        data.setType("instant_config");
        data.setId(instantOrder.getConfig().getId());
        relationships.setData(data);
        return relationships;
    }

    // Maps the order's payment methods to raise_payment_method links. Only lists of size 1 or 2
    // produce entries; any other size, including empty, gives an empty list that is still written
    // as [].
    private Payments getPayments(InstantOrder instantOrder) {
        Payments relationships = new Payments();
        ArrayList<PaymentData> data = new ArrayList<>();
        List<RaisePaymentMethod> raisePaymentMethods = instantOrder.getPaymentMethods();
        switch (raisePaymentMethods.size()) {
            // With two methods the first link has no meta and the second carries the payment-meta
            // amount, so getPaymentMeta must be non-null in this case only.
            case 2:
                PaymentData paymentData1 = new PaymentData();
                paymentData1.setId(raisePaymentMethods.get(0).getId());
                paymentData1.setType("raise_payment_method");
                data.add(paymentData1);

                PaymentData paymentData2 = new PaymentData();
                paymentData2.setId(raisePaymentMethods.get(1).getId());
                paymentData2.setType("raise_payment_method");
                Meta_ meta = new Meta_();
                meta.setAmount((long) instantOrder.getPaymentMeta().getAmount());
                paymentData2.setMeta(meta);
                data.add(paymentData2);
                break;
            case 1:
                PaymentData paymentData = new PaymentData();
                paymentData.setId(raisePaymentMethods.get(0).getId());
                paymentData.setType("raise_payment_method");
                data.add(paymentData);
                break;
        }
        relationships.setData(data);
        return relationships;
    }

    // The JSON order of the four links comes from the Relationships annotation, not from the order
    // of these calls.
    private Relationships getRelationship(InstantOrder instantOrder) {
        Relationships relationships = new Relationships();
        relationships.setCardType(getCardType(instantOrder));
        relationships.setCashBackConfig(getCashBackConfig(instantOrder));
        relationships.setPayments(getPayments(instantOrder));
        relationships.setConfig(getInstantConfig(instantOrder));

        return relationships;
    }

    // Must run before serialization, since data is otherwise null and omitted; calling it again
    // replaces data completely.
    public void convertAndSetData(InstantOrder instantOrder) {
        InstantOrderData data = new InstantOrderData();
        data.setType("instant_order");
        data.setId(instantOrder.getId(true));
        data.setAttributes(getAttributes(instantOrder));
        data.setRelationships(getRelationship(instantOrder));
        setData(data);
    }


    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("data")
    public InstantOrderData getData() {
        return data;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("data")
    public void setData(InstantOrderData data) {
        this.data = data;
    }
}
