package com.bitmovin.player.core;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int initialize_player = 2130969396;
        public static int playback_isAutoPlay = 2130969784;
        public static int playback_isMuted = 2130969785;
        public static int playback_isTimeShiftEnabled = 2130969786;
        public static int style_playerUiCss = 2130969995;
        public static int style_playerUiJs = 2130969996;
        public static int style_supplementalPlayerUiCss = 2130969997;
        public static int surface_type = 2130970020;

        private attr() {
        }
    }

    public static final class drawable {
        public static int bitmovin_notification_replay = 2131231050;

        private drawable() {
        }
    }

    public static final class id {
        public static int ll_container = 2131362316;
        public static int media_route_menu_item = 2131362346;
        public static int surface_view = 2131362646;
        public static int texture_view = 2131362684;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_bitmovin_player = 2131558501;

        private layout() {
        }
    }

    public static final class menu {
        public static int expanded_controller = 2131689473;

        private menu() {
        }
    }

    public static final class plurals {
        public static int item = 2131820548;

        private plurals() {
        }
    }

    public static final class string {
        public static int app_name = 2131951650;
        public static int bitmovin_controls_replay_description = 2131951652;
        public static int dead_lock = 2131951876;
        public static int downloading = 2131951886;
        public static int drm_general = 2131951887;
        public static int drm_key_expired = 2131951888;
        public static int drm_request_failed = 2131951889;
        public static int drm_unsupported = 2131951890;
        public static int file_access_denied = 2131951976;
        public static int finished = 2131951984;
        public static int folder_locked = 2131951986;
        public static int license_authentication_failed = 2131952007;
        public static int license_key_not_found = 2131952008;
        public static int media_route_menu_title = 2131952056;
        public static int metadata_parsing_failed = 2131952061;
        public static int no_options_available = 2131952167;
        public static int offline_channel_name = 2131952172;
        public static int offline_download_failed = 2131952175;
        public static int offline_general_error = 2131952176;
        public static int offline_general_warning = 2131952177;
        public static int offline_insufficient_storage = 2131952178;
        public static int pending = 2131952190;
        public static int player_decoding_capabilities_error = 2131952198;
        public static int player_decoding_failed_error = 2131952199;
        public static int player_decoding_general_error = 2131952200;
        public static int player_decoding_initialization_error = 2131952201;
        public static int player_decoding_unsupported_error = 2131952202;
        public static int player_general_error = 2131952203;
        public static int player_general_warning = 2131952204;
        public static int player_inconsistent_integration_state = 2131952205;
        public static int player_timeout_error = 2131952206;
        public static int remote_device = 2131952212;
        public static int source_general_error = 2131952245;
        public static int source_io_clear_text_error = 2131952246;
        public static int source_io_connection_error = 2131952247;
        public static int source_io_general_error = 2131952248;
        public static int source_io_http_status_error = 2131952249;
        public static int source_io_timeout_error = 2131952250;
        public static int subtitle_loading_failed = 2131952260;
        public static int subtitle_parsing_failed = 2131952261;
        public static int thumbnail_loading_failed = 2131952268;
        public static int thumbnail_parsing_failed = 2131952269;
        public static int unsupported_codec_or_format = 2131952272;

        private string() {
        }
    }

    public static final class styleable {
        public static int PlayerView_ad_marker_color;
        public static int PlayerView_ad_marker_width = 1;
        public static int PlayerView_animation_enabled = 2;
        public static int PlayerView_artwork_display_mode = 3;
        public static int PlayerView_auto_show = 4;
        public static int PlayerView_bar_gravity = 5;
        public static int PlayerView_bar_height = 6;
        public static int PlayerView_buffered_color = 7;
        public static int PlayerView_controller_layout_id = 8;
        public static int PlayerView_default_artwork = 9;
        public static int PlayerView_fastforward_icon = 10;
        public static int PlayerView_fullscreen_enter_icon = 11;
        public static int PlayerView_fullscreen_exit_icon = 12;
        public static int PlayerView_hide_during_ads = 13;
        public static int PlayerView_hide_on_touch = 14;
        public static int PlayerView_image_display_mode = 15;
        public static int PlayerView_initialize_player = 16;
        public static int PlayerView_keep_content_on_player_reset = 17;
        public static int PlayerView_next_icon = 18;
        public static int PlayerView_pause_icon = 19;
        public static int PlayerView_play_icon = 20;
        public static int PlayerView_playback_isAutoPlay = 21;
        public static int PlayerView_playback_isMuted = 22;
        public static int PlayerView_playback_isTimeShiftEnabled = 23;
        public static int PlayerView_played_ad_marker_color = 24;
        public static int PlayerView_played_color = 25;
        public static int PlayerView_player_layout_id = 26;
        public static int PlayerView_previous_icon = 27;
        public static int PlayerView_repeat_all_icon = 28;
        public static int PlayerView_repeat_off_icon = 29;
        public static int PlayerView_repeat_one_icon = 30;
        public static int PlayerView_repeat_toggle_modes = 31;
        public static int PlayerView_resize_mode = 32;
        public static int PlayerView_rewind_icon = 33;
        public static int PlayerView_scrubber_color = 34;
        public static int PlayerView_scrubber_disabled_size = 35;
        public static int PlayerView_scrubber_dragged_size = 36;
        public static int PlayerView_scrubber_drawable = 37;
        public static int PlayerView_scrubber_enabled_size = 38;
        public static int PlayerView_show_buffering = 39;
        public static int PlayerView_show_shuffle_button = 40;
        public static int PlayerView_show_subtitle_button = 41;
        public static int PlayerView_show_timeout = 42;
        public static int PlayerView_show_vr_button = 43;
        public static int PlayerView_shuffle_off_icon = 44;
        public static int PlayerView_shuffle_on_icon = 45;
        public static int PlayerView_shutter_background_color = 46;
        public static int PlayerView_style_playerUiCss = 47;
        public static int PlayerView_style_playerUiJs = 48;
        public static int PlayerView_style_supplementalPlayerUiCss = 49;
        public static int PlayerView_subtitle_off_icon = 50;
        public static int PlayerView_subtitle_on_icon = 51;
        public static int PlayerView_surface_type = 52;
        public static int PlayerView_time_bar_min_update_interval = 53;
        public static int PlayerView_time_bar_scrubbing_enabled = 54;
        public static int PlayerView_touch_target_height = 55;
        public static int PlayerView_unplayed_color = 56;
        public static int PlayerView_use_artwork = 57;
        public static int PlayerView_use_controller = 58;
        public static int PlayerView_vr_icon = 59;
        public static int[] PlayerView = {2130968622, 2130968623, 2130968644, 2130968650, 2130968662, 2130968700, 2130968701, 2130968742, 2130969025, 2130969112, 2130969257, 2130969316, 2130969317, 2130969347, 2130969348, 2130969382, 2130969396, 2130969438, 2130969733, 2130969769, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969812, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969847, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969929, 2130969934, 2130969935, 2130969936, 2130969937, 2130969939, 2130969940, 2130969941, 2130969995, 2130969996, 2130969997, 2130970011, 2130970012, 2130970020, 2130970172, 2130970173, 2130970206, 2130970241, 2130970248, 2130970249, 2130970261};

        private styleable() {
        }
    }
}
