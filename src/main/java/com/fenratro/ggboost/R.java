package com.fenratro.ggboost;

public final class R {
    private R() {
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903042;
        public static int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static int com_google_android_gms_fonts_certs_prod = 2130903044;
        public static int preloaded_fonts = 2130903045;

        private array() {
        }
    }

    public static final class attr {
        public static int Accents = 2130968576;
        public static int CircleBackground = 2130968577;
        public static int backspace = 2130968705;
        public static int cancel = 2130968781;
        public static int colorOff = 2130968871;
        public static int colorOn = 2130968872;
        public static int drag_handle = 2130969020;
        public static int expander = 2130969089;
        public static int gnt_template_type = 2130969169;
        public static int iconDatasaver = 2130969194;
        public static int iconDelete = 2130969195;
        public static int iconLaunch = 2130969198;
        public static int iconMetered = 2130969199;
        public static int iconPause = 2130969201;
        public static int iconPlay = 2130969202;
        public static int iconQueue = 2130969203;
        public static int iconSettings = 2130969204;
        public static int search = 2130969619;

        private attr() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099728;
        public static int colorPrimary = 2131099729;
        public static int colorPrimaryDark = 2131099730;
        public static int gg_boost_background = 2131099790;
        public static int gg_boost_background_dark = 2131099791;
        public static int gg_boost_color_accent = 2131099792;
        public static int gg_boost_sub_background = 2131099793;
        public static int gray = 2131099794;
        public static int gray_semi_transparent_color = 2131099795;
        public static int green = 2131099796;
        public static int grey = 2131099797;
        public static int red = 2131100441;
        public static int red_primary = 2131100442;
        public static int text_color_gery = 2131100457;
        public static int transparent_color = 2131100460;
        public static int white = 2131100462;
        public static int white_semi_transparent_color = 2131100463;
        public static int yellow = 2131100464;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131166025;
        public static int activity_vertical_margin = 2131166026;
        public static int header_view_height = 2131166159;
        public static int spacing = 2131166791;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int a1 = 2131230770;
        public static int a2 = 2131230771;
        public static int accent_gradient_bg = 2131230851;
        public static int app_checkbox = 2131230899;
        public static int b3 = 2131230985;
        public static int backdrop_seekbar = 2131230986;
        public static int baseline_4g_plus_mobiledata_24 = 2131230987;
        public static int baseline_access_time_24 = 2131230988;
        public static int baseline_battery_4_bar_24 = 2131230989;
        public static int baseline_blur_circular_24 = 2131230990;
        public static int baseline_check_24 = 2131230991;
        public static int baseline_control_point_24 = 2131230992;
        public static int baseline_device_thermostat_24 = 2131230993;
        public static int baseline_do_not_disturb_24 = 2131230994;
        public static int baseline_do_not_disturb_on_total_silence_24 = 2131230995;
        public static int baseline_games_24 = 2131230996;
        public static int baseline_history_24 = 2131230997;
        public static int baseline_motion_photos_on_24 = 2131230998;
        public static int baseline_sd_card_24 = 2131230999;
        public static int baseline_sync_alt_24 = 2131231000;
        public static int bg_rounded = 2131231001;
        public static int border = 2131231002;
        public static int button_menu_ripple = 2131231012;
        public static int c1 = 2131231013;
        public static int c2 = 2131231014;
        public static int crown200 = 2131231035;
        public static int dark_bg = 2131231036;
        public static int dark_gradient_bg = 2131231037;
        public static int gg_boost_frame_background = 2131231045;
        public static int gg_boost_icon = 2131231046;
        public static int gg_splash = 2131231047;
        public static int halp_circle = 2131231050;
        public static int ic_action_android = 2131231051;
        public static int ic_action_app_icon_not_found = 2131231052;
        public static int ic_action_backspace = 2131231053;
        public static int ic_action_cancel = 2131231054;
        public static int ic_action_net = 2131231055;
        public static int ic_action_ram = 2131231056;
        public static int ic_action_search = 2131231057;
        public static int ic_action_temp = 2131231058;
        public static int ic_action_uncheck = 2131231059;
        public static int ic_app_default = 2131231060;
        public static int ic_baseline_android_24 = 2131231063;
        public static int ic_chr_01 = 2131231067;
        public static int ic_chr_02 = 2131231068;
        public static int ic_chr_03 = 2131231069;
        public static int ic_chr_04 = 2131231070;
        public static int ic_chr_05 = 2131231071;
        public static int ic_chr_06 = 2131231072;
        public static int ic_chr_07 = 2131231073;
        public static int ic_chr_08 = 2131231074;
        public static int ic_chr_09 = 2131231075;
        public static int ic_chr_10 = 2131231076;
        public static int ic_chr_11 = 2131231077;
        public static int ic_chr_12 = 2131231078;
        public static int ic_chr_13 = 2131231079;
        public static int ic_chr_14 = 2131231080;
        public static int ic_chr_15 = 2131231081;
        public static int ic_chr_16 = 2131231082;
        public static int ic_chr_17 = 2131231083;
        public static int ic_chr_18 = 2131231084;
        public static int ic_chr_19 = 2131231085;
        public static int ic_chr_20 = 2131231086;
        public static int ic_drag_handle = 2131231090;
        public static int ic_rest = 2131231102;
        public static int ic_switch_button_off = 2131231105;
        public static int ic_switch_button_on = 2131231106;
        public static int ic_triangle = 2131231107;
        public static int left_frame = 2131231109;
        public static int lte_ss1 = 2131231110;
        public static int lte_ss2 = 2131231111;
        public static int lte_ss3 = 2131231112;
        public static int menu_ripple_effect = 2131231134;
        public static int minigame200 = 2131231135;
        public static int right_frame = 2131231192;
        public static int seek_bar_thumb = 2131231196;
        public static int splash_background = 2131231199;

        private drawable() {
        }
    }

    public static final class font {
        public static int canaro_extra_bold = 2131296256;
        public static int changa_medium = 2131296257;
        public static int font_bold = 2131296258;
        public static int font_regular = 2131296259;
        public static int helvetica = 2131296260;
        public static int helvetica_bold = 2131296261;
        public static int helvetica_light = 2131296262;
        public static int open_sans = 2131296263;
        public static int poppins_regular = 2131296264;
        public static int roboto_light = 2131296265;
        public static int roboto_medium = 2131296266;
        public static int roboto_regular = 2131296268;

        private font() {
        }
    }

    public static final class id {
        public static int HANDLE_ID = 2131361803;
        public static int TAB_ID = 2131361811;
        public static int a1_iv = 2131361814;
        public static int a2_iv = 2131361815;
        public static int action_start = 2131361870;
        public static int activity_main_webview = 2131361874;
        public static int add_app_layout_content = 2131361880;
        public static int add_app_rv = 2131361881;
        public static int analizer_iv = 2131361932;
        public static int animationView = 2131361935;
        public static int app_desc = 2131361936;
        public static int app_image = 2131361937;
        public static int app_name = 2131361938;
        public static int app_name_container = 2131361939;
        public static int app_rv = 2131361942;
        public static int auto_boost_switch_button = 2131361968;
        public static int b3_iv = 2131361970;
        public static int back_btn = 2131361971;
        public static int back_btn_tv = 2131361972;
        public static int back_button = 2131361973;
        public static int back_cutcorner = 2131361974;
        public static int back_iv = 2131361975;
        public static int banner_container = 2131361978;
        public static int batt_tv = 2131361988;
        public static int begin_test_button = 2131361990;
        public static int begin_test_button_tv = 2131361991;
        public static int bloatware_rv = 2131361993;
        public static int boost_setting_tv = 2131361997;
        public static int btnResetSize = 2131362006;
        public static int btnResetX = 2131362007;
        public static int btnResetY = 2131362008;
        public static int btn_add_game = 2131362009;
        public static int btn_add_game_tv = 2131362010;
        public static int btn_addd_game_tv = 2131362011;
        public static int btn_close = 2131362012;
        public static int btn_close_tv = 2131362013;
        public static int btn_gamespace = 2131362014;
        public static int btn_switch_1_container = 2131362015;
        public static int btn_switch_1_tv = 2131362016;
        public static int btn_switch_2_container = 2131362017;
        public static int cancel_button = 2131362023;
        public static int cancelbtn = 2131362024;
        public static int card_networking_container = 2131362026;
        public static int card_premium = 2131362027;
        public static int cbCheckApp = 2131362029;
        public static int ccv_run_game_container = 2131362030;
        public static int centerdot = 2131362036;
        public static int choose_game_btn = 2131362041;
        public static int circular_1 = 2131362044;
        public static int circular_2 = 2131362045;
        public static int circular_3 = 2131362046;
        public static int circular_4 = 2131362047;
        public static int circular_5 = 2131362048;
        public static int circular_6 = 2131362049;
        public static int circular_left = 2131362050;
        public static int circular_right = 2131362051;
        public static int close_btn = 2131362057;
        public static int close_icon = 2131362058;
        public static int crosshair_material_button = 2131362072;
        public static int crosshair_setting_tv = 2131362073;
        public static int cutCorner = 2131362077;
        public static int cut_corner_left = 2131362078;
        public static int cut_corner_right = 2131362079;
        public static int delete_icon = 2131362086;
        public static int dialog = 2131362094;
        public static int dnd_material_button = 2131362102;
        public static int dnd_permission_button = 2131362103;
        public static int edtStep = 2131362116;
        public static int empty_text = 2131362120;
        public static int exitbtn = 2131362127;
        public static int fab = 2131362137;
        public static int fb_cleaner = 2131362140;
        public static int floating_action_button = 2131362157;
        public static int fps_material_button = 2131362159;
        public static int frame_backgroud = 2131362161;
        public static int free_ram = 2131362162;
        public static int free_storage = 2131362163;
        public static int game_history_frame = 2131362165;
        public static int game_history_icon = 2131362166;
        public static int game_icon = 2131362167;
        public static int game_icon_background = 2131362168;
        public static int game_list_container = 2131362169;
        public static int game_list_content = 2131362170;
        public static int game_name = 2131362171;
        public static int game_name_tv = 2131362172;
        public static int game_package_tv = 2131362173;
        public static int game_recycler_view = 2131362174;
        public static int gauge_container = 2131362175;
        public static int gpu_name_tv = 2131362184;
        public static int grvCrossHair = 2131362189;
        public static int half_circle_container = 2131362190;
        public static int history_btn = 2131362194;
        public static int image_icon = 2131362209;
        public static int image_left = 2131362210;
        public static int image_right = 2131362212;
        public static int imgArrowDown = 2131362215;
        public static int imgArrowLeft = 2131362216;
        public static int imgArrowRight = 2131362217;
        public static int imgArrowUp = 2131362218;
        public static int imgCrossHair = 2131362219;
        public static int imgIconApp = 2131362220;
        public static int imgIconAppMain = 2131362221;
        public static int img_add_app = 2131362222;
        public static int layout_add_root = 2131362238;
        public static int ll_history_content = 2131362251;
        public static int load_progress = 2131362255;
        public static int loading_container = 2131362256;
        public static int loading_text = 2131362258;
        public static int loading_view = 2131362259;
        public static int lock_brightness_tv = 2131362260;
        public static int lock_network_tv = 2131362261;
        public static int logo = 2131362262;
        public static int lte_material_button = 2131362264;
        public static int lte_permission_button = 2131362265;
        public static int main_background_iv = 2131362268;
        public static int main_circular = 2131362269;
        public static int main_content = 2131362270;
        public static int main_data_scrollView = 2131362271;
        public static int main_layout = 2131362272;
        public static int manage_storage_tv = 2131362273;
        public static int message_tv = 2131362302;
        public static int mini_menu_game = 2131362305;
        public static int mini_menu_net = 2131362306;
        public static int mini_menu_ram = 2131362307;
        public static int mini_menu_setting = 2131362308;
        public static int mini_menu_temp = 2131362309;
        public static int minigame_iv = 2131362310;
        public static int net_layout_container = 2131362359;
        public static int net_offline = 2131362360;
        public static int network_name_tv = 2131362361;
        public static int network_tv = 2131362362;
        public static int networking_note = 2131362363;
        public static int no_app = 2131362366;
        public static int note_tv1 = 2131362369;
        public static int note_tv2 = 2131362370;
        public static int open_game_btn = 2131362384;
        public static int permission_button = 2131362398;
        public static int permission_note = 2131362399;
        public static int pingAvgTextView = 2131362401;
        public static int pingMaxTextView = 2131362402;
        public static int pingMinTextView = 2131362403;
        public static int ping_info = 2131362404;
        public static int ping_info_end = 2131362405;
        public static int ping_test_circle_bar = 2131362406;
        public static int ping_test_circle_view = 2131362407;
        public static int purchase_button = 2131362416;
        public static int purchase_premium_tv = 2131362417;
        public static int ram_bar = 2131362419;
        public static int ram_tv = 2131362420;
        public static int recycler_view = 2131362423;
        public static int rl_brightness_container = 2131362438;
        public static int rl_container = 2131362439;
        public static int rl_crosshair_container = 2131362440;
        public static int rl_empty = 2131362441;
        public static int rl_game_clicked = 2131362442;
        public static int rl_rv_holder = 2131362443;
        public static int rv_container = 2131362446;
        public static int sbOpacity = 2131362450;
        public static int sbSize = 2131362451;
        public static int speedtest_tv = 2131362506;
        public static int storage_container = 2131362527;
        public static int storage_error = 2131362528;
        public static int storage_progressbar = 2131362529;
        public static int storage_tv = 2131362530;
        public static int storage_wave_view = 2131362531;
        public static int temp_container = 2131362551;
        public static int temperature_tv = 2131362552;
        public static int test_status = 2131362555;
        public static int text_app_name = 2131362564;
        public static int title = 2131362576;
        public static int total_ram = 2131362586;
        public static int total_storage = 2131362587;
        public static int trash_app_setting_tv = 2131362596;
        public static int turn_on_wifi_tv = 2131362598;
        public static int tvHorizontalValue = 2131362599;
        public static int tvOpacity = 2131362600;
        public static int tvSize = 2131362601;
        public static int tvVerticalValue = 2131362602;
        public static int txtNameGame = 2131362605;
        public static int txtNameGameMain = 2131362606;
        public static int used_ram = 2131362612;
        public static int used_storage = 2131362613;
        public static int vColor = 2131362614;
        public static int wa_cleaner = 2131362624;
        public static int wave_view = 2131362625;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_analizer_reveal = 2131558471;
        public static int dialog_boosting_reveal = 2131558472;
        public static int dialog_exit = 2131558473;
        public static int dialog_game_clicked = 2131558474;
        public static int dialog_hystory = 2131558475;
        public static int dialog_saved_game_reveal = 2131558476;
        public static int empty_view = 2131558478;
        public static int gg_boost_activity_main = 2131558480;
        public static int gg_boost_add_game_layout = 2131558481;
        public static int gg_boost_booster_setting_layout = 2131558482;
        public static int gg_boost_crosshair_layout = 2131558483;
        public static int gg_boost_image_frame = 2131558484;
        public static int gg_boost_main_content_layout = 2131558485;
        public static int gg_boost_mini_menu = 2131558486;
        public static int gg_boost_minigame_webview_layout = 2131558487;
        public static int gg_boost_ping_stability_test_layout = 2131558488;
        public static int gg_boost_trash_app_layout = 2131558489;
        public static int item_row_add_app_layout = 2131558492;
        public static int item_row_analizer_app = 2131558493;
        public static int item_row_cross_hair_list = 2131558494;
        public static int item_row_crosshair_layout_dialog_list = 2131558495;
        public static int item_row_saved_game = 2131558496;
        public static int item_row_whitelist_app = 2131558497;
        public static int loading_dialog_view = 2131558498;
        public static int permission_dnd_layout = 2131558589;
        public static int permission_lte_layout = 2131558590;
        public static int permission_overlay_layout = 2131558591;
        public static int permission_usage_layout = 2131558592;
        public static int purchase_premium_layout = 2131558609;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int apollo = 2131886080;
        public static int gear_on = 2131886084;
        public static int loop_dot = 2131886087;

        private raw() {
        }
    }

    public static final class string {
        public static int accept_policy = 2131951644;
        public static int add_game = 2131951646;
        public static int app_accessory = 2131951702;
        public static int app_analytics = 2131951703;
        public static int app_auto = 2131951704;
        public static int app_bbs = 2131951705;
        public static int app_bugreport = 2131951706;
        public static int app_ebay = 2131951707;
        public static int app_fashiongallery = 2131951708;
        public static int app_fb_app_installer = 2131951709;
        public static int app_fb_app_manager = 2131951710;
        public static int app_fb_services = 2131951711;
        public static int app_hybrid = 2131951712;
        public static int app_mfashiongallery = 2131951713;
        public static int app_mipicks = 2131951714;
        public static int app_msa = 2131951715;
        public static int app_musically = 2131951716;
        public static int app_name = 2131951717;
        public static int app_netflix = 2131951718;
        public static int app_not_found = 2131951719;
        public static int app_ozon = 2131951720;
        public static int app_searchplugin = 2131951721;
        public static int app_shop = 2131951722;
        public static int app_weather2 = 2131951726;
        public static int app_zen = 2131951727;
        public static int apps_in_this_won_t_be_killed = 2131951740;
        public static int auto_brightness_note = 2131951741;
        public static int automatic_boost = 2131951742;
        public static int automatic_boost_when_laggy = 2131951743;
        public static int available_ram = 2131951744;
        public static int avg_ping = 2131951745;
        public static int back = 2131951746;
        public static int begin_test = 2131951747;
        public static int bloatware_note = 2131951748;
        public static int boost_note = 2131951749;
        public static int boost_setting = 2131951750;
        public static int boosting = 2131951751;
        public static int cancel = 2131951758;
        public static int choose_color = 2131951763;
        public static int choose_with_file_manager = 2131951764;
        public static int close = 2131951766;
        public static int connect_first = 2131951785;
        public static int connectivity_selular_note = 2131951786;
        public static int connectivity_wifr_note = 2131951787;
        public static int crosshair = 2131951790;
        public static int crosshair_note = 2131951791;
        public static int crosshair_title = 2131951792;
        public static int crosshair_warning_note = 2131951793;
        public static int crosshar_setting = 2131951794;
        public static int device_analizer = 2131951797;
        public static int dnd_warning = 2131951798;
        public static int down = 2131951799;
        public static int downoaded_app = 2131951800;
        public static int empty_add_game = 2131951801;
        public static int empty_saved_game = 2131951802;
        public static int exit = 2131951805;
        public static int exit_message = 2131951806;
        public static int finished = 2131951814;
        public static int folder_no_exist = 2131951815;
        public static int fps_note = 2131951816;
        public static int fps_started = 2131951817;
        public static int fps_stopped = 2131951818;
        public static int free_ram = 2131951819;
        public static int free_storage = 2131951820;
        public static int freed_up = 2131951821;
        public static int game_list = 2131951822;
        public static int game_removed = 2131951823;
        public static int gamespace_title = 2131951824;
        public static int gcm_defaultSenderId = 2131951825;
        public static int gg_boost_premium = 2131951826;
        public static int gg_boost_premium_note = 2131951827;
        public static int google_api_key = 2131951828;
        public static int google_app_id = 2131951829;
        public static int google_crash_reporting_api_key = 2131951830;
        public static int google_storage_bucket = 2131951831;
        public static int grant_usage = 2131951832;
        public static int killed_automatically = 2131951837;
        public static int left = 2131951838;
        public static int loading1 = 2131951860;
        public static int lock_lte = 2131951861;
        public static int lte_default_setting = 2131951862;
        public static int lte_only_setting = 2131951863;
        public static int max_ping = 2131951901;
        public static int min_ping = 2131951902;
        public static int mini_game = 2131951903;
        public static int mini_menu_fb_cleaner = 2131951904;
        public static int mini_menu_lock_network = 2131951905;
        public static int mini_menu_manage_storage = 2131951906;
        public static int mini_menu_pingtest = 2131951907;
        public static int mini_menu_screen_brightness = 2131951908;
        public static int mini_menu_switchwifi = 2131951909;
        public static int mini_menu_wa_cleaner = 2131951910;
        public static int mobile_data = 2131951911;
        public static int network = 2131951983;
        public static int network_lock_caption = 2131951984;
        public static int network_lock_warning = 2131951985;
        public static int no_app_burden = 2131951986;
        public static int no_app_selected = 2131951987;
        public static int no_text = 2131951988;
        public static int note_main = 2131951990;
        public static int notification_fps = 2131951991;
        public static int notification_fps_big_message = 2131951992;
        public static int notification_fps_big_title = 2131951993;
        public static int notification_policy_overlay_permission_dialog_message = 2131951994;
        public static int notification_policy_permission_dialog_title = 2131951995;
        public static int notification_tip = 2131951996;
        public static int offline_note = 2131952002;
        public static int ok = 2131952008;
        public static int opacity = 2131952009;
        public static int open_game = 2131952010;
        public static int overlay_permission_dialog_message = 2131952011;
        public static int overlay_permission_dialog_title = 2131952012;
        public static int ping_error = 2131952018;
        public static int ping_packet_lost = 2131952019;
        public static int ping_stability_test = 2131952020;
        public static int ping_test_running = 2131952021;
        public static int please_enable_usage_access = 2131952022;
        public static int position = 2131952023;
        public static int powered = 2131952024;
        public static int privacy_policy_line_first = 2131952026;
        public static int privacy_policy_line_fourth = 2131952027;
        public static int privacy_policy_line_second = 2131952028;
        public static int privacy_policy_line_third = 2131952029;
        public static int privacy_policy_url = 2131952030;
        public static int pro_user = 2131952031;
        public static int project_id = 2131952033;
        public static int purchase_error = 2131952034;
        public static int purchase_note = 2131952035;
        public static int purchase_pending = 2131952036;
        public static int purchase_restored = 2131952037;
        public static int purchase_setting = 2131952038;
        public static int purchase_success = 2131952039;
        public static int purchase_thank = 2131952040;
        public static int purchase_unavailable = 2131952041;
        public static int quit = 2131952042;
        public static int rate_later = 2131952048;
        public static int rate_text = 2131952049;
        public static int rate_title = 2131952050;
        public static int remrec = 2131952051;
        public static int reset_x = 2131952052;
        public static int reset_y = 2131952053;
        public static int restart_test = 2131952054;
        public static int right = 2131952055;
        public static int run_game = 2131952056;
        public static int setting_not_supported = 2131952068;
        public static int size = 2131952071;
        public static int start = 2131952072;
        public static int steps = 2131952074;
        public static int stop = 2131952075;
        public static int storage_note = 2131952076;
        public static int temperature = 2131952078;
        public static int term_of_use_url = 2131952079;
        public static int terms_of_service = 2131952080;
        public static int terms_of_service_subtitle = 2131952081;
        public static int timeout = 2131952082;
        public static int total_ping = 2131952084;
        public static int total_ram = 2131952085;
        public static int total_storage = 2131952086;
        public static int trash_app_note = 2131952087;
        public static int unknown = 2131952090;
        public static int up = 2131952091;
        public static int usage_permission_message = 2131952092;
        public static int usagestats_granted = 2131952093;
        public static int used_ram = 2131952094;
        public static int used_storage = 2131952095;
        public static int view_app = 2131952098;
        public static int went_wrong = 2131952100;
        public static int white_list = 2131952101;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017195;
        public static int AppWidget_Seekbar = 2132017196;
        public static int CustomAlertDialog = 2132017472;
        public static int DialogColor = 2132017476;
        public static int FullScreenDialogTheme = 2132017492;
        public static int GGAppTheme = 2132017493;
        public static int GGThemeSplash = 2132017494;
        public static int MyRevealAlertDialogStyle = 2132017516;
        public static int NegativeButtonStyle = 2132017517;
        public static int PositiveButtonStyle = 2132017534;
        public static int Theme = 2132017768;
        public static int Theme_GGBoost = 2132017797;

        private style() {
        }
    }

    public static final class styleable {
        public static int TemplateView_gnt_template_type;
        public static int[] TemplateView = new int[]{2130969169};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int network_security_config = 2132148228;

        private xml() {
        }
    }
}
