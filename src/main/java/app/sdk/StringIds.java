/*
 * Integer string resource ids in the style of Android R.string, covering Google Play services
 * prompts, notifications, sign-in text and in-app message dialogs.
 */
package app.sdk;

public final class StringIds {
    public static final int common_google_play_services_enable_button = 2131951899;
    public static final int common_google_play_services_enable_text = 2131951900;
    public static final int common_google_play_services_enable_title = 2131951901;
    public static final int common_google_play_services_install_button = 2131951902;
    public static final int common_google_play_services_install_text = 2131951903;
    public static final int common_google_play_services_install_title = 2131951904;
    public static final int common_google_play_services_notification_channel_name = 2131951905;
    public static final int common_google_play_services_notification_ticker = 2131951906;
    public static final int common_google_play_services_unknown_issue = 2131951907;
    public static final int common_google_play_services_unsupported_text = 2131951908;
    public static final int common_google_play_services_update_button = 2131951909;
    public static final int common_google_play_services_update_text = 2131951910;
    public static final int common_google_play_services_update_title = 2131951911;
    public static final int common_google_play_services_updating_text = 2131951912;
    public static final int common_google_play_services_wear_update_text = 2131951913;
    public static final int common_open_on_phone = 2131951914;
    public static final int common_signin_button_text = 2131951915;
    public static final int common_signin_button_text_long = 2131951916;
    public static final int fcm_fallback_notification_channel_label = 2131952066;
    public static final int new_messages_from_fentetec_mobile_will_appear_up_here_tap_a_message_to_read_more_or_view_it_later_in_the_stream = 2131952436;
    public static final int refresh_button = 2131952533;
    public static final int share = 2131952585;
    public static final int st_cancel = 2131952609;
    public static final int st_delete_message = 2131952610;
    public static final int st_delete_message_failed = 2131952611;
    public static final int st_delete_message_question = 2131952612;
    public static final int st_deleting_message = 2131952613;
    public static final int st_error_st_not_started = 2131952614;
    /**
     * Declared blank and assigned in the static block, so unlike its siblings this is not a
     * compile-time constant. Other classes read it at run time instead of inlining it, and it
     * cannot serve as a switch case label.
     */
    public static final int st_message;
    public static final int st_message_image = 2131952616;
    public static final int st_messages = 2131952617;
    public static final int st_ok = 2131952618;
    public static final int st_something_went_wrong = 2131952619;
    public static final int st_try_again = 2131952620;
    public static final int status_bar_notification_info_overflow = 2131952623;
    public static final int your_first_engaging_message = 2131952895;

    static {
        // The static initializer runs when the class is first initialized, before any outside read
        // of st_message.
        st_message = 2131952615;
    }
}
