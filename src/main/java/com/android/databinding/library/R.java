package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099982;
        public static final int notification_icon_bg_color = 2131099983;
        public static final int ripple_material_light = 2131100014;
        public static final int secondary_text_default_material_light = 2131100016;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131166872;
        public static final int compat_button_inset_vertical_material = 2131166873;
        public static final int compat_button_padding_horizontal_material = 2131166874;
        public static final int compat_button_padding_vertical_material = 2131166875;
        public static final int compat_control_corner_material = 2131166876;
        public static final int notification_action_icon_size = 2131167140;
        public static final int notification_action_text_size = 2131167141;
        public static final int notification_big_circle_margin = 2131167142;
        public static final int notification_content_margin_start = 2131167143;
        public static final int notification_large_icon_height = 2131167144;
        public static final int notification_large_icon_width = 2131167145;
        public static final int notification_main_column_padding_top = 2131167146;
        public static final int notification_media_narrow_margin = 2131167147;
        public static final int notification_right_icon_size = 2131167148;
        public static final int notification_right_side_padding_top = 2131167149;
        public static final int notification_small_icon_background_padding = 2131167150;
        public static final int notification_small_icon_size_as_large = 2131167151;
        public static final int notification_subtext_size = 2131167152;
        public static final int notification_top_pad = 2131167153;
        public static final int notification_top_pad_large_text = 2131167154;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231099;
        public static final int notification_bg = 2131231100;
        public static final int notification_bg_low = 2131231101;
        public static final int notification_bg_low_normal = 2131231102;
        public static final int notification_bg_low_pressed = 2131231103;
        public static final int notification_bg_normal = 2131231104;
        public static final int notification_bg_normal_pressed = 2131231105;
        public static final int notification_icon_background = 2131231106;
        public static final int notification_template_icon_bg = 2131231107;
        public static final int notification_template_icon_low_bg = 2131231108;
        public static final int notification_tile_bg = 2131231109;
        public static final int notify_panel_notification_icon_bg = 2131231110;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296312;
        public static final int action_divider = 2131296314;
        public static final int action_image = 2131296315;
        public static final int action_text = 2131296321;
        public static final int actions = 2131296324;
        public static final int async = 2131296348;
        public static final int blocking = 2131296363;
        public static final int chronometer = 2131296470;
        public static final int dataBinding;
        public static final int forever = 2131296600;
        public static final int icon = 2131296647;
        public static final int icon_group = 2131296648;
        public static final int info = 2131296663;
        public static final int italic = 2131296665;
        public static final int line1 = 2131296749;
        public static final int line3 = 2131296751;
        public static final int normal = 2131296901;
        public static final int notification_background = 2131296904;
        public static final int notification_main_column = 2131296905;
        public static final int notification_main_column_container = 2131296906;
        public static final int right_icon = 2131297011;
        public static final int right_side = 2131297012;
        public static final int text = 2131297208;
        public static final int text2 = 2131297211;
        public static final int time = 2131297235;
        public static final int title = 2131297238;

        static {
            dataBinding = 2131296493;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361811;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493048;
        public static final int notification_action_tombstone = 2131493049;
        public static final int notification_template_custom_big = 2131493059;
        public static final int notification_template_icon_group = 2131493060;
        public static final int notification_template_part_chronometer = 2131493064;
        public static final int notification_template_part_time = 2131493065;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755790;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820904;
        public static final int TextAppearance_Compat_Notification_Info = 2131820905;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820907;
        public static final int TextAppearance_Compat_Notification_Time = 2131820910;
        public static final int TextAppearance_Compat_Notification_Title = 2131820912;
        public static final int Widget_Compat_NotificationActionContainer = 2131821095;
        public static final int Widget_Compat_NotificationActionText = 2131821096;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043};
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
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969035, 2130969044, 2130969045, 2130969046, 2130970023};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    public static final class attr {
        public static final int font = 2130969035;
        public static final int fontProviderAuthority = 2130969038;
        public static final int fontProviderCerts = 2130969039;
        public static final int fontProviderFetchStrategy = 2130969040;
        public static final int fontProviderFetchTimeout = 2130969041;
        public static final int fontProviderPackage = 2130969042;
        public static final int fontProviderQuery = 2130969043;
        public static final int fontStyle = 2130969044;
        public static final int fontWeight = 2130969046;

        private attr() {
        }
    }
}
