package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int font = 2130969298;
        public static int fontProviderAuthority = 2130969300;
        public static int fontProviderCerts = 2130969301;
        public static int fontProviderFetchStrategy = 2130969303;
        public static int fontProviderFetchTimeout = 2130969304;
        public static int fontProviderPackage = 2130969305;
        public static int fontProviderQuery = 2130969306;
        public static int fontStyle = 2130969308;
        public static int fontVariationSettings = 2130969309;
        public static int fontWeight = 2130969310;
        public static int alpha = 2130968636;
        public static int ttcIndex = 2130970240;

        private attr() {
        }
    }

    public static final class color {
        public static int ripple_material_light = 2131100682;
        public static int secondary_text_default_material_light = 2131100684;
        public static int notification_action_color_filter = 2131100669;
        public static int notification_icon_bg_color = 2131100670;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165360;
        public static int compat_button_inset_vertical_material = 2131165361;
        public static int compat_button_padding_horizontal_material = 2131165362;
        public static int compat_button_padding_vertical_material = 2131165363;
        public static int compat_control_corner_material = 2131165364;
        public static int compat_notification_large_icon_max_height = 2131165365;
        public static int compat_notification_large_icon_max_width = 2131165366;
        public static int notification_big_circle_margin = 2131166344;
        public static int notification_content_margin_start = 2131166345;
        public static int notification_large_icon_height = 2131166346;
        public static int notification_large_icon_width = 2131166347;
        public static int notification_main_column_padding_top = 2131166348;
        public static int notification_media_narrow_margin = 2131166349;
        public static int notification_right_icon_size = 2131166350;
        public static int notification_right_side_padding_top = 2131166351;
        public static int notification_small_icon_background_padding = 2131166352;
        public static int notification_small_icon_size_as_large = 2131166353;
        public static int notification_subtext_size = 2131166354;
        public static int notification_top_pad = 2131166355;
        public static int notification_top_pad_large_text = 2131166356;
        public static int notification_action_icon_size = 2131166342;
        public static int notification_action_text_size = 2131166343;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231748;
        public static int notification_bg = 2131231749;
        public static int notification_bg_low = 2131231750;
        public static int notification_bg_low_normal = 2131231751;
        public static int notification_bg_low_pressed = 2131231752;
        public static int notification_bg_normal = 2131231753;
        public static int notification_bg_normal_pressed = 2131231754;
        public static int notification_icon_background = 2131231755;
        public static int notification_template_icon_bg = 2131231757;
        public static int notification_template_icon_low_bg = 2131231758;
        public static int notification_tile_bg = 2131231759;
        public static int notify_panel_notification_icon_bg = 2131231760;

        private drawable() {
        }
    }

    public static final class id {
        public static int async = 2131361904;
        public static int blocking = 2131361927;
        public static int forever = 2131362247;
        public static int italic = 2131362296;
        public static int normal = 2131362460;
        public static int action_container = 2131361867;
        public static int action_divider = 2131361869;
        public static int action_image = 2131361870;
        public static int action_text = 2131361876;
        public static int actions = 2131361877;
        public static int chronometer = 2131362030;
        public static int icon = 2131362278;
        public static int icon_group = 2131362280;
        public static int info = 2131362290;
        public static int line1 = 2131362308;
        public static int line3 = 2131362309;
        public static int notification_background = 2131362462;
        public static int notification_main_column = 2131362463;
        public static int notification_main_column_container = 2131362464;
        public static int right_icon = 2131362537;
        public static int right_side = 2131362538;
        public static int tag_transition_group = 2131362661;
        public static int tag_unhandled_key_event_manager = 2131362662;
        public static int tag_unhandled_key_listeners = 2131362663;
        public static int text = 2131362665;
        public static int text2 = 2131362666;
        public static int time = 2131362685;
        public static int title = 2131362686;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427411;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558590;
        public static int notification_action_tombstone = 2131558591;
        public static int notification_template_custom_big = 2131558598;
        public static int notification_template_icon_group = 2131558599;
        public static int notification_template_part_chronometer = 2131558603;
        public static int notification_template_part_time = 2131558604;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131952259;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017749;
        public static int TextAppearance_Compat_Notification_Info = 2132017750;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017752;
        public static int TextAppearance_Compat_Notification_Time = 2132017755;
        public static int TextAppearance_Compat_Notification_Title = 2132017757;
        public static int Widget_Compat_NotificationActionContainer = 2132018196;
        public static int Widget_Compat_NotificationActionText = 2132018197;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {
                16843173,
                16843551,
                16844359,
                2130968636,
                2130969443
        };
        public static int[] FontFamily = {
                2130969300,
                2130969301,
                2130969302,
                2130969303,
                2130969304,
                2130969305,
                2130969306,
                2130969307
        };
        public static int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969298,
                2130969308,
                2130969309,
                2130969310,
                2130970240
        };
        public static int[] GradientColor = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        public static int[] GradientColorItem = {
                16843173,
                16844052
        };
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
