package com.rm.adsdk;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130969178;
        public static final int fontProviderAuthority = 2130969180;
        public static final int fontProviderCerts = 2130969181;
        public static final int fontProviderFetchStrategy = 2130969182;
        public static final int fontProviderFetchTimeout = 2130969183;
        public static final int fontProviderPackage = 2130969184;
        public static final int fontProviderQuery = 2130969185;
        public static final int fontStyle = 2130969187;
        public static final int fontWeight = 2130969189;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131100407;
        public static final int notification_icon_bg_color = 2131100408;
        public static final int notification_material_background_media_default_color = 2131100409;
        public static final int primary_text_default_material_dark = 2131100428;
        public static final int ripple_material_light = 2131100441;
        public static final int secondary_text_default_material_dark = 2131100442;
        public static final int secondary_text_default_material_light = 2131100443;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165313;
        public static final int compat_button_inset_vertical_material = 2131165314;
        public static final int compat_button_padding_horizontal_material = 2131165315;
        public static final int compat_button_padding_vertical_material = 2131165316;
        public static final int compat_control_corner_material = 2131165317;
        public static final int notification_action_icon_size = 2131165950;
        public static final int notification_action_text_size = 2131165951;
        public static final int notification_big_circle_margin = 2131165952;
        public static final int notification_content_margin_start = 2131165953;
        public static final int notification_large_icon_height = 2131165954;
        public static final int notification_large_icon_width = 2131165955;
        public static final int notification_main_column_padding_top = 2131165956;
        public static final int notification_media_narrow_margin = 2131165957;
        public static final int notification_right_icon_size = 2131165958;
        public static final int notification_right_side_padding_top = 2131165959;
        public static final int notification_small_icon_background_padding = 2131165960;
        public static final int notification_small_icon_size_as_large = 2131165961;
        public static final int notification_subtext_size = 2131165962;
        public static final int notification_top_pad = 2131165963;
        public static final int notification_top_pad_large_text = 2131165964;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231252;
        public static final int notification_bg = 2131231254;
        public static final int notification_bg_low = 2131231256;
        public static final int notification_bg_low_normal = 2131231257;
        public static final int notification_bg_low_pressed = 2131231258;
        public static final int notification_bg_normal = 2131231259;
        public static final int notification_bg_normal_pressed = 2131231260;
        public static final int notification_icon_background = 2131231263;
        public static final int notification_template_icon_bg = 2131231264;
        public static final int notification_template_icon_low_bg = 2131231265;
        public static final int notification_tile_bg = 2131231266;
        public static final int notify_panel_notification_icon_bg = 2131231268;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131361842;
        public static final int action_container = 2131361857;
        public static final int action_divider = 2131361859;
        public static final int action_image = 2131361861;
        public static final int action_text = 2131361875;
        public static final int actions = 2131361878;
        public static final int async = 2131361920;
        public static final int blocking = 2131361942;
        public static final int cancel_action = 2131362026;
        public static final int chronometer = 2131362061;
        public static final int end_padder = 2131362252;
        public static final int forever = 2131362336;
        public static final int icon = 2131362391;
        public static final int icon_group = 2131362394;
        public static final int info = 2131362438;
        public static final int italic = 2131362459;
        public static final int line1 = 2131362490;
        public static final int line3 = 2131362491;
        public static final int media_actions = 2131362556;
        public static final int normal = 2131362634;
        public static final int notification_background = 2131362636;
        public static final int notification_main_column = 2131362639;
        public static final int notification_main_column_container = 2131362640;
        public static final int right_icon = 2131362768;
        public static final int right_side = 2131362769;
        public static final int status_bar_latest_event_content = 2131362881;
        public static final int text = 2131362925;
        public static final int text2 = 2131362927;
        public static final int time = 2131362963;
        public static final int title = 2131362965;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131427333;
        public static final int google_play_services_version = 2131427338;
        public static final int status_bar_notification_info_maxnum = 2131427392;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131558710;
        public static final int notification_action_tombstone = 2131558711;
        public static final int notification_media_action = 2131558712;
        public static final int notification_media_cancel_action = 2131558713;
        public static final int notification_template_big_media = 2131558714;
        public static final int notification_template_big_media_custom = 2131558715;
        public static final int notification_template_big_media_narrow = 2131558716;
        public static final int notification_template_big_media_narrow_custom = 2131558717;
        public static final int notification_template_custom_big = 2131558718;
        public static final int notification_template_icon_group = 2131558719;
        public static final int notification_template_lines_media = 2131558720;
        public static final int notification_template_media = 2131558721;
        public static final int notification_template_media_custom = 2131558722;
        public static final int notification_template_part_chronometer = 2131558723;
        public static final int notification_template_part_time = 2131558724;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_unknown_issue = 2131951907;
        public static final int status_bar_notification_info_overflow = 2131952623;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2132017904;
        public static final int TextAppearance_Compat_Notification_Info = 2132017905;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2132017906;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017907;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017908;
        public static final int TextAppearance_Compat_Notification_Media = 2132017909;
        public static final int TextAppearance_Compat_Notification_Time = 2132017910;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2132017911;
        public static final int TextAppearance_Compat_Notification_Title = 2132017912;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2132017913;
        public static final int Widget_Compat_NotificationActionContainer = 2132018295;
        public static final int Widget_Compat_NotificationActionText = 2132018296;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186
        };
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969178, 2130969187, 2130969188, 2130969189, 2130970018
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
    }
}
