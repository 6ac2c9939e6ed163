/*
 * Defines a fixed set of shared screen-tracking constants, each holding a GTM screen name, a
 * screen event name, a GA screen event name, an event name passed to GAEvent together with an
 * empty string, and a timing variable. The four-argument constructor defaults the timing variable
 * to "FullScreenRenderTime", while the five-argument one lets the API timing constants name their
 * own measurement. Callers attach a Bundle and a start time through the setters, and because every
 * constant is a single static instance, those values are shared by all code using the same
 * constant; a later set replaces an earlier one.
 */
package com.dorronor.andraise.tracking.model;

import android.os.Bundle;

import org.joda.time.DateTime;

/**
 * Screen Events
 *
 * @deprecated
 */
@Deprecated
public class ScreenEvent extends GAEvent {

    // Variables
    public static final String _NOT_SET = "_NOT_SET";

    /**
     * Argument order is GTM screen name, screen event name, GA screen event name, then event name;
     * most screens pass _NOT_SET as the GTM name.
     */
    public static final ScreenEvent WELCOME_SCREEN = new ScreenEvent(_NOT_SET, "WelcomeScreen", "WelcomeScreen", "WelcomeScreen");
    public static final ScreenEvent NAME_COLLECTION_SCREEN = new ScreenEvent(_NOT_SET, "NameCollectionScreen", "NameCollection", "NameCollection");
    public static final ScreenEvent EMAIL_COLLECTION_SCREEN = new ScreenEvent(_NOT_SET, "EmailCollectionScreen", "EmailCollection", "EmailCollection");
    public static final ScreenEvent SET_PASSWORD_SCREEN = new ScreenEvent(_NOT_SET, "SetPasswordScreen", "SetPassword", "SetPassword");
    public static final ScreenEvent PHONE_COLLECTION_SCREEN = new ScreenEvent(_NOT_SET, "PhoneCollectionScreen", "PhoneCollection", "PhoneCollection");
    /**
     * One of only two screen constants that gives a real GTM screen name instead of _NOT_SET.
     */
    public static final ScreenEvent EXPLORE_SCREEN = new ScreenEvent("ExploreScreen", "ExploreScreen", "ExploreScreen", "ExploreScreen");
    public static final ScreenEvent BRAND = new ScreenEvent(_NOT_SET, "Brand", "BrandScreen", "BrandScreen");
    /**
     * The empty screen event name makes getScreenLoadTag return just "Load", and the event name
     * "ElementRenderTime" differs from the GA name, while the timing variable keeps its
     * "FullScreenRenderTime" default.
     */
    public static final ScreenEvent MINI_CART = new ScreenEvent("MiniCart", "", "MiniCart", "ElementRenderTime");
    public static final ScreenEvent FULL_CART = new ScreenEvent(_NOT_SET, "FullCart", "FullCart", "FullCart");
    public static final ScreenEvent CARD_WALLET = new ScreenEvent(_NOT_SET, "CardWallet", "CardWallet", "CardWallet");
    public static final ScreenEvent RECEIPT = new ScreenEvent(_NOT_SET, "Receipt", "Receipt", "Receipt");
    public static final ScreenEvent CARD_DETAIL = new ScreenEvent(_NOT_SET, "CardDetail", "CardDetail", "CardDetail");
    public static final ScreenEvent REDEMPTION = new ScreenEvent(_NOT_SET, "Redemption", "Redemption", "Redemption");
    public static final ScreenEvent TRANSFER_BALANCE_SCREEN = new ScreenEvent(_NOT_SET, "TransferBalanceScreen", "TransferBalance", "TransferBalance");
    public static final ScreenEvent NOTIFICATIONS = new ScreenEvent(_NOT_SET, "Notifications", "Notification", "Notification");
    public static final ScreenEvent ME_SCREEN = new ScreenEvent(_NOT_SET, "MeScreen", "Me", "Me");
    public static final ScreenEvent MY_INFO = new ScreenEvent(_NOT_SET, "MyInfo", "MyInfo", "MyInfo");
    public static final ScreenEvent GET_REWARDS = new ScreenEvent(_NOT_SET, "GetRewards", "GetRewards", "GetRewards");
    public static final ScreenEvent PAYMENT = new ScreenEvent(_NOT_SET, "Payment", "Payment", "Payment");
    public static final ScreenEvent ADD_CREDIT_DEBIT = new ScreenEvent(_NOT_SET, "AddCreditDebit", "AddCreditDebit", "AddCreditDebit");
    public static final ScreenEvent MY_ORDERS = new ScreenEvent(_NOT_SET, "MyOrders", "MyOrders", "MyOrders");
    public static final ScreenEvent SELL_A_CARD = new ScreenEvent(_NOT_SET, "SellACard", "SellACard", "SellACard");
    public static final ScreenEvent HELP = new ScreenEvent(_NOT_SET, "Help", "Help", "Help");
    public static final ScreenEvent SETTINGS = new ScreenEvent(_NOT_SET, "Settings", "Settings", "Settings");
    public static final ScreenEvent NOTIFICATION_SETTINGS = new ScreenEvent(_NOT_SET, "NotificationSettings", "NotificationSettings", "NotificationSettings");
    public static final ScreenEvent LOGIN_SCREEN = new ScreenEvent(_NOT_SET, "LoginScreen", "LoginScreen", "LoginScreen");
    public static final ScreenEvent SMS_VERIFICATION = new ScreenEvent(_NOT_SET, "SMSVerification", "SMSVerification", "SMSVerification");
    /**
     * These two carry an empty GA name and an empty event name, unlike the screens above.
     */
    public static final ScreenEvent NOT_TRACKED = new ScreenEvent(_NOT_SET, "NotTracked", "", "");
    public static final ScreenEvent NOT_SET = new ScreenEvent(_NOT_SET, "NotSet", "", "");

    /**
     * These use the five-argument constructor: screen and GA names are empty, the event name names
     * the screen, and the last argument replaces the default timing variable.
     */
    public static final ScreenEvent LOGIN_API = new ScreenEvent(_NOT_SET,"", "", "Login", "LoginResponseTime");
    public static final ScreenEvent PAYMENT_METHOD_API = new ScreenEvent(_NOT_SET,"", "","Payment", "PymtMethodSubmitResponseTime");
    public static final ScreenEvent CARD_API = new ScreenEvent(_NOT_SET,"", "","CardWallet", "CardRenderTime");

    private String gaScreenEventName;

    private String gtmScreenName;
    private String screenEventName;

    private String timmingVariable;
    /**
     * Mutable state on a shared constant; null until setBundle is called.
     */
    private Bundle bundle;
    /**
     * Null until setStartTime is called.
     */
    private DateTime startTime;

    /**
     * Used for plain screens; the timing variable is always "FullScreenRenderTime" here.
     */
    ScreenEvent(String gtmScreenName, String screenEventName, String gaScreenEventName, String eventName) {
        super(eventName, "");

        this.gtmScreenName = gtmScreenName;
        this.screenEventName = screenEventName;
        this.gaScreenEventName = gaScreenEventName;
        this.timmingVariable = "FullScreenRenderTime";
    }

    ScreenEvent(String gtmScreenName, String screenEventName, String gaScreenEventName, String eventName, String timmingVariable) {
        super(eventName, "");

        this.gtmScreenName = gtmScreenName;
        this.screenEventName = screenEventName;
        this.gaScreenEventName = gaScreenEventName;
        this.timmingVariable = timmingVariable;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getGaScreenEventName() {
        return gaScreenEventName;
    }

    public String getGtmScreenName() {
        return gtmScreenName;
    }

    /**
     * Appends "Load" to the screen event name, so WELCOME_SCREEN gives "WelcomeScreenLoad" and
     * NAME_COLLECTION_SCREEN gives "NameCollectionScreenLoad".
     */
    public String getScreenLoadTag() {
        return screenEventName + "Load";
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public String getTimmingVariable() {
        return timmingVariable;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Overwrites the start time for every holder of this constant.
     */
    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }
}
