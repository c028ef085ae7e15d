package net.ixdavel.pellatia;

public final class R {

    public static final class drawable {

        private drawable() {}

        public static int ic_round_clear_24 = 2131231392;

        public static int ic_round_color_lens_24 = 2131231393;

        public static int ic_round_edit_24 = 2131231394;

        public static int ic_round_energy_savings_leaf_24 = 2131231396;

        public static int ic_round_flip_to_back_24 = 2131231397;

        public static int ic_round_house_24 = 2131231398;

        public static int ic_round_info_24 = 2131231399;

        public static int ic_round_layers_24 = 2131231400;

        public static int ic_round_local_parking_24 = 2131231401;

        public static int ic_round_play_arrow_24 = 2131231404;

        public static int ic_round_priority_high_24 = 2131231405;

        public static int ic_round_speed_limit = 2131231408;

        public static int ic_round_traffic_24 = 2131231409;

        public static int ic_round_warning_24px = 2131231410;

        public static int ic_route_overview = 2131231411;

        public static int ic_scan_failed = 2131231412;

        public static int ic_scan_success = 2131231413;

        public static int ic_search = 2131231414;

        public static int ic_search_clear = 2131231415;

        public static int ic_search_not_found = 2131231417;

        public static int ic_sender = 2131231419;

        public static int ic_settings = 2131231420;

        public static int ic_settings_3d_buildings = 2131231421;

        public static int ic_settings_additional_search_sources = 2131231422;

        public static int ic_settings_appearance = 2131231423;

        public static int ic_settings_audio = 2131231424;

        public static int ic_settings_camera_mode = 2131231425;

        public static int ic_settings_custom_routing_params = 2131231426;

        public static int ic_settings_debug = 2131231427;

        public static int ic_settings_dynamic_camera = 2131231428;

        public static int ic_settings_experimental = 2131231429;

        public static int ic_settings_file = 2131231430;

        public static int ic_settings_general = 2131231431;

        public static int ic_settings_gm_map_style = 2131231432;

        public static int ic_settings_incidents = 2131231433;

        public static int ic_settings_legal = 2131231434;

        public static int ic_settings_map = 2131231435;

        public static int ic_settings_map_style = 2131231436;

        public static int ic_settings_more = 2131231437;

        public static int ic_settings_navigation = 2131231438;

        public static int ic_settings_nearest_neighbour = 2131231439;

        public static int ic_settings_nearest_neighbour_all_probes = 2131231440;

        public static int ic_settings_nearest_neighbour_area = 2131231441;

        public static int ic_settings_permissions = 2131231442;

        public static int ic_settings_rainbow_route = 2131231443;

        public static int ic_settings_show_probe_trail = 2131231444;

        public static int ic_settings_show_speed = 2131231445;

        public static int ic_settings_test_sound = 2131231446;

        public static int ic_settings_theme = 2131231447;

        public static int ic_settings_toll_road = 2131231448;

        public static int ic_settings_traffic = 2131231449;

        public static int ic_settings_truck_routing = 2131231450;

        public static int ic_settings_units = 2131231451;

        public static int ic_settings_update_map_cache = 2131231452;

        public static int ic_settings_vehicle_type = 2131231453;

        public static int ic_settings_vehicle_type_bike = 2131231454;

        public static int ic_settings_vehicle_type_bus = 2131231455;

        public static int ic_settings_vehicle_type_car = 2131231456;

        public static int ic_settings_vehicle_type_truck = 2131231457;

        public static int ic_settings_voice = 2131231458;

        public static int ic_share_eta = 2131231459;

        public static int ic_shield_autobahn = 2131231460;

        public static int ic_shield_bundestrasse = 2131231461;

        public static int ic_shift_break = 2131231462;

        public static int ic_shipment_barcode = 2131231463;

        public static int ic_shipment_scan_toggle_camera = 2131231464;

        public static int ic_show_travel_time = 2131231465;

        public static int ic_star = 2131231466;

        public static int ic_step_disabled = 2131231467;

        public static int ic_step_done = 2131231468;

        public static int ic_step_optional = 2131231469;

        public static int ic_step_required = 2131231470;

        public static int ic_stop_list = 2131231471;

        public static int ic_support = 2131231473;

        public static int ic_tour_order_locked = 2131231480;

        public static int ic_tour_order_unlocked = 2131231481;

        public static int ic_tour_refresh_toolbar = 2131231482;

        public static int ic_traffic_light = 2131231491;

        public static int ic_trial_phase = 2131231494;

        public static int ic_unlock_pro_code = 2131231525;

        public static int ic_unlock_pro_mail = 2131231526;

        public static int ic_unlock_pro_qr_code = 2131231527;

        public static int ic_update_address = 2131231528;

        public static int ic_videocam = 2131231530;

        public static int ic_watermark_ixdavel = 2131231531;

        public static int ic_watermark_ixdavel_night = 2131231532;

        public static int ic_wizard = 2131231533;

        public static int ic_wizard_distance = 2131231534;

        public static int ic_wizard_duration = 2131231535;

        public static int ic_wizard_end_time = 2131231536;

        public static int ic_wizard_metric_down = 2131231537;

        public static int ic_wizard_metric_up = 2131231538;

        public static int ic_wizard_step_next = 2131231539;

        public static int list_divider = 2131231544;

        public static int list_divider_night = 2131231545;

        public static int list_item_card = 2131231547;

        public static int list_item_card_night = 2131231548;

        public static int list_item_card_pressed = 2131231549;

        public static int list_item_card_pressed_night = 2131231550;

        public static int list_item_card_selected = 2131231551;

        public static int list_item_card_selected_night = 2131231552;

        public static int map_panel_top_border = 2131231567;

        public static int map_panel_top_border_night = 2131231568;

        public static int map_slider_background = 2131231569;

        public static int map_slider_background_night = 2131231570;

        public static int map_text_button_foreground = 2131231571;

        public static int navigation_info_button_background = 2131231646;

        public static int selector_button_colored = 2131231675;

        public static int selector_button_map = 2131231676;

        public static int selector_button_map_night = 2131231677;

        public static int selector_default = 2131231678;

        public static int selector_default_round = 2131231679;

        public static int selector_default_round_night = 2131231680;

        public static int selector_dialog_button = 2131231681;

        public static int selector_dialog_button_night = 2131231682;

        public static int selector_layout_default = 2131231683;

        public static int selector_linear_layout = 2131231684;

        public static int selector_linear_layout_night = 2131231685;

        public static int selector_list_view = 2131231686;

        public static int selector_list_view_card = 2131231687;

        public static int selector_list_view_card_night = 2131231688;

        public static int selector_list_view_night = 2131231689;

        public static int selector_shape_rounded = 2131231690;

        public static int selector_shape_rounded_night = 2131231691;

        public static int selector_splash_button = 2131231692;

        public static int selector_tab = 2131231693;

        public static int selector_tab_night = 2131231694;

        public static int selector_text_button_map = 2131231695;

        public static int selector_text_button_map_night = 2131231696;

        public static int shape_circle = 2131231699;

        public static int shape_circle_night = 2131231700;

        public static int shape_scrolebar = 2131231701;

        public static int speed_background = 2131231719;

        public static int speed_foreground = 2131231720;

        public static int speed_limit_eu_background = 2131231721;

        public static int speed_limit_us_background = 2131231722;

        public static int speed_scale = 2131231723;

        public static int splash_button_background = 2131231729;

        public static int splash_button_background_pressed = 2131231730;

        public static int splash_screen_icon = 2131231731;

        public static int splash_text_background = 2131231732;

        public static int stop_growl_foreground = 2131231733;

        public static int streetname_background = 2131231734;

        public static int streetname_background_night = 2131231735;

        public static int streetname_foreground = 2131231736;

        public static int tour_name_background = 2131231745;
    }

    public static final class font {

        private font() {}

        public static int google = 0x7f090000;

        public static int productsans_bold = 0x7f090001;

        public static int productsans_italic = 0x7f090002;

        public static int productsans_mediumitalic = 0x7f090003;

        public static int productsans_regular = 0x7f090004;

        public static int roboto = 0x7f090005;

        public static int roboto_black = 0x7f090006;

        public static int roboto_blackitalic = 0x7f090007;

        public static int roboto_bold = 0x7f090008;

        public static int roboto_bolditalic = 0x7f090009;

        public static int roboto_italic = 0x7f09000a;

        public static int roboto_light = 0x7f09000b;

        public static int roboto_lightitalic = 0x7f09000c;

        public static int roboto_medium = 0x7f09000d;

        public static int roboto_mediumitalic = 0x7f09000e;

        public static int roboto_regular = 0x7f09000f;

        public static int roboto_thin = 0x7f090010;

        public static int roboto_thinitalic = 0x7f090011;

        public static int robotocondensed_bold = 0x7f090012;

        public static int robotocondensed_bolditalic = 0x7f090013;

        public static int robotocondensed_italic = 0x7f090014;

        public static int robotocondensed_light = 0x7f090015;

        public static int robotocondensed_lightitalic = 0x7f090016;

        public static int robotocondensed_regular = 0x7f090017;

        public static int slate = 0x7f090019;

        public static int slate_bold = 0x7f09001a;

        public static int slate_regular = 0x7f09001b;
    }

    public static final class id {

        public static int accountId = 2131361852;

        public static int accountName = 2131361853;

        public static int accountStatusCard = 2131361854;

        public static int accountStatusWrapper = 2131361855;

        public static int actionButton = 2131361857;

        public static int actionNext = 2131361860;

        public static int actionRequired = 2131361861;

        public static int actionSave = 2131361862;

        public static int action_clear_all = 2131361871;

        public static int action_empty_btn = 2131361875;

        public static int action_revert = 2131361883;

        public static int action_save = 2131361884;

        public static int action_scan = 2131361885;

        public static int action_search = 2131361886;

        public static int action_up_btn = 2131361888;

        public static int action_voice_btn = 2131361889;

        public static int activityMapButtonOverlay = 2131361891;

        public static int activity_map_data_section = 2131361893;

        public static int addCheckpoint = 2131361910;

        public static int addCheckpointPanel = 2131361911;

        public static int add_appointment = 2131361913;

        public static int additional_info_wrapper = 2131361914;

        public static int addressAlertButtons = 2131361915;

        public static int addressAutoCompleteSearchView = 2131361916;

        public static int addressCorrectionCancel = 2131361917;

        public static int addressCorrectionContinue = 2131361918;

        public static int addressInfoWrapper = 2131361919;

        public static int addressLabel = 2131361920;

        public static int address_entry = 2131361921;

        public static int alternativePlace = 2131361928;

        public static int anchor1 = 2131361932;

        public static int anchor2 = 2131361933;

        public static int anchor3 = 2131361934;

        public static int anchor4 = 2131361935;

        public static int anchor5 = 2131361936;

        public static int appointmentIcon = 2131361943;

        public static int appointmentText = 2131361944;

        public static int appointmentWrapper = 2131361945;

        public static int appointment_from = 2131361946;

        public static int appointment_till = 2131361947;

        public static int appointment_wrapper = 2131361948;

        public static int appointments = 2131361949;

        public static int appointments_wrapper = 2131361950;

        public static int arrivalTimeWrapper = 2131361952;

        public static int arrival_time = 2131361953;

        public static int arrival_time_unit = 2131361954;

        public static int autoContinueProgressbar = 2131361968;

        public static int barcode = 2131361971;

        public static int barcodeStatus = 2131361972;

        public static int barcodeText = 2131361973;

        public static int barcodeWrapper = 2131361974;

        public static int borderTop = 2131361989;

        public static int bottomBorder = 2131361991;

        public static int bottomSeparator = 2131361992;

        public static int bucketInfo = 2131362005;

        public static int bucketVehicleInfo = 2131362006;

        public static int business_hour_fragment = 2131362007;

        public static int business_hours = 2131362008;

        public static int business_hours_days = 2131362009;

        public static int business_hours_wrapper = 2131362010;

        public static int button4 = 2131362012;

        public static int buttonGrantCalendarPermission = 2131362013;

        public static int buttonWrapper = 2131362016;

        public static int calculating_route_panel = 2131362019;

        public static int call = 2131362020;

        public static int cameraActiveSwitch = 2131362021;

        public static int camera_preview = 2131362022;

        public static int cancel = 2131362023;

        public static int cancelButton = 2131362024;

        public static int cardView2 = 2131362028;

        public static int center = 2131362031;

        public static int center_drawer_wrapper = 2131362035;

        public static int center_position_button_wrapper = 2131362037;

        public static int checkbox = 2131362043;

        public static int checkpoint_correction_card_wrapper = 2131362045;

        public static int checkpoint_growl_fragment = 2131362046;

        public static int checkpoint_reached_bottom_sheet_wrapper = 2131362047;

        public static int checkpoint_reached_card_view_wrapper = 2131362048;

        public static int clickRemove = 2131362053;

        public static int closeButton = 2131362057;

        public static int close_entry_icon = 2131362058;

        public static int connectWithDepotCode = 2131362076;

        public static int connectWithQrCode = 2131362077;

        public static int constraintLayout = 2131362079;

        public static int constraintLayout2 = 2131362080;

        public static int constraintLayout3 = 2131362081;

        public static int constraintLayout4 = 2131362082;

        public static int constraintLayout5 = 2131362083;

        public static int constraintLayout6 = 2131362084;

        public static int constraintLayout7 = 2131362085;

        public static int constraintLayout8 = 2131362086;

        public static int consumeDayPass = 2131362087;

        public static int consumeDayPassWrapper = 2131362088;

        public static int contentWrapper = 2131362095;

        public static int content_frame = 2131362096;

        public static int content_wrapper = 2131362098;

        public static int continueNavigationButton = 2131362100;

        public static int correctionCardAddress = 2131362103;

        public static int correctionCardLocation = 2131362104;

        public static int currentBreakInfo = 2131362110;

        public static int currentBreakText = 2131362111;

        public static int currentDestinationSubTitle = 2131362112;

        public static int currentDestinationTitle = 2131362113;

        public static int currentDestinationWrapper = 2131362114;

        public static int currentStopLabel = 2131362116;

        public static int current_destination_tag = 2131362117;

        public static int customerInfoText = 2131362120;

        public static int data = 2131362123;

        public static int data_wrapper = 2131362124;

        public static int dayPassInfo = 2131362136;

        public static int dayText = 2131362137;

        public static int debug_menu = 2131362139;

        public static int defaultTurnIcon = 2131362145;

        public static int deleteStop = 2131362148;

        public static int deleteTour = 2131362149;

        public static int depotName = 2131362152;

        public static int dialogCheckBox = 2131362158;

        public static int dialogList = 2131362159;

        public static int dialogOverallTime = 2131362160;

        public static int dialogText1 = 2131362161;

        public static int dialogText2 = 2131362162;

        public static int dialogText3 = 2131362163;

        public static int dialogToolbar = 2131362164;

        public static int dialogTraveledDistance = 2131362165;

        public static int disabled = 2131362173;

        public static int distanceText = 2131362176;

        public static int distanceTrend = 2131362177;

        public static int divider = 2131362178;

        public static int done = 2131362179;

        public static int doneButton = 2131362180;

        public static int doneIcon = 2131362181;

        public static int doneText = 2131362182;

        public static int doneWrapper = 2131362183;

        public static int drawer_layout = 2131362196;

        public static int driverInfo = 2131362200;

        public static int driverInfoEditText = 2131362201;

        public static int driver_info = 2131362202;

        public static int driver_info_wrapper = 2131362203;

        public static int duration15 = 2131362205;

        public static int duration30 = 2131362206;

        public static int duration45 = 2131362207;

        public static int duration60 = 2131362208;

        public static int durationText = 2131362209;

        public static int durationTrend = 2131362210;

        public static int durationWrapper = 2131362211;

        public static int empty_trip_fragment = 2131362223;

        public static int endTime = 2131362229;

        public static int endTimeText = 2131362230;

        public static int endTimeTrend = 2131362231;

        public static int entry = 2131362236;

        public static int entry_header = 2131362237;

        public static int entry_text = 2131362238;

        public static int error = 2131362239;

        public static int errorText = 2131362240;

        public static int errorWrapper = 2131362241;

        public static int eta = 2131362242;

        public static int etaAnnouncementLateText = 2131362243;

        public static int etaAnnouncementLateWrapper = 2131362244;

        public static int etaAnnouncementPerfectText = 2131362245;

        public static int etaAnnouncementPerfectTooLateText = 2131362246;

        public static int etaAnnouncementPerfectWrapper = 2131362247;

        public static int etaAnnouncementTooLateWrapper = 2131362248;

        public static int etaIcon = 2131362249;

        public static int etaLoadingIndicator = 2131362250;

        public static int etaText = 2131362251;

        public static int etaWrapper = 2131362252;

        public static int extra_content_scroll = 2131362260;

        public static int failed_indicator = 2131362262;

        public static int feedbackNotificationCircle = 2131362265;

        public static int feedback_section_navigation = 2131362266;

        public static int feedback_selection_closure = 2131362267;

        public static int feedback_selection_help_center = 2131362268;

        public static int feedback_selection_map_error = 2131362269;

        public static int feedback_selection_my_tickets = 2131362270;

        public static int feedback_selection_write_us = 2131362271;

        public static int fillTextQueryButtonWrapper = 2131362277;

        public static int fill_text_icon = 2131362279;

        public static int finalStopText = 2131362282;

        public static int finalStopWrapper = 2131362283;

        public static int firstStopWrapper = 2131362285;

        public static int fixTourHint = 2131362291;

        public static int flexboxLayout = 2131362295;

        public static int flingRemove = 2131362296;

        public static int force_as_next_icon = 2131362301;

        public static int fragment_wrapper = 2131362308;

        public static int frameLayout = 2131362309;

        public static int frameLayout2 = 2131362310;

        public static int frameLayout4 = 2131362311;

        public static int frameLayout5 = 2131362312;

        public static int fullscreen_fragment_wrapper = 2131362318;

        public static int functionalButtonsWrapper = 2131362320;

        public static int getMore = 2131362321;

        public static int getMoreInfo = 2131362322;

        public static int getMoreWrapper = 2131362323;

        public static int greetingText = 2131362329;

        public static int growl_drawer_item = 2131362333;

        public static int growl_fragment = 2131362334;

        public static int growl_fragment_wrapper = 2131362335;

        public static int growl_list_view = 2131362336;

        public static int growl_recycler_view = 2131362337;

        public static int guideline = 2131362338;

        public static int guideline3 = 2131362340;

        public static int guideline4 = 2131362341;

        public static int guideline5 = 2131362342;

        public static int guideline6 = 2131362343;

        public static int guideline7 = 2131362344;

        public static int guideline8 = 2131362345;

        public static int header = 2131362348;

        public static int hideButton = 2131362354;

        public static int hint = 2131362357;

        public static int horizontal = 2131362363;

        public static int horizontal_scroll_view = 2131362365;

        public static int icon = 2131362372;

        public static int icon_small = 2131362376;

        public static int icon_small_bottom = 2131362377;

        public static int icon_small_top = 2131362378;

        public static int image1 = 2131362383;

        public static int image2 = 2131362384;

        public static int imageView = 2131362390;

        public static int imageView10 = 2131362391;

        public static int imageView11 = 2131362392;

        public static int imageView12 = 2131362393;

        public static int imageView13 = 2131362394;

        public static int imageView14 = 2131362395;

        public static int imageView15 = 2131362396;

        public static int imageView16 = 2131362397;

        public static int imageView17 = 2131362398;

        public static int imageView18 = 2131362399;

        public static int imageView19 = 2131362400;

        public static int imageView2 = 2131362401;

        public static int imageView4 = 2131362403;

        public static int imageView6 = 2131362405;

        public static int imageView7 = 2131362406;

        public static int imageView8 = 2131362407;

        public static int imageView9 = 2131362408;

        public static int inApp1 = 2131362414;

        public static int inApp1Description = 2131362415;

        public static int inApp1Price = 2131362416;

        public static int inApp1Title = 2131362417;

        public static int inApp2 = 2131362418;

        public static int inApp2Description = 2131362419;

        public static int inApp2Price = 2131362420;

        public static int inApp2Title = 2131362421;

        public static int inApp3 = 2131362422;

        public static int inApp3Description = 2131362423;

        public static int inApp3Price = 2131362424;

        public static int inApp3Title = 2131362425;

        public static int inAppPurchasesFrameLayout = 2131362426;

        public static int inAppPurchasesTitle = 2131362427;

        public static int index = 2131362430;

        public static int infoCard = 2131362432;

        public static int infoIcon = 2131362433;

        public static int infoText = 2131362434;

        public static int infoTextWrapper = 2131362435;

        public static int infoWrapper = 2131362436;

        public static int interaction_button = 2131362446;

        public static int job_type = 2131362456;

        public static int job_type_wrapper = 2131362457;

        public static int job_wrapper = 2131362458;

        public static int lane_assist_entry_container = 2131362468;

        public static int lane_assist_wrapper = 2131362469;

        public static int languageItemTextView = 2131362470;

        public static int last_item_shadow = 2131362471;

        public static int learnMore = 2131362473;

        public static int leftButtonRow = 2131362475;

        public static int leftDrawerContentWrapper = 2131362476;

        public static int linearLayout = 2131362494;

        public static int linearLayout10 = 2131362495;

        public static int linearLayout11 = 2131362496;

        public static int linearLayout12 = 2131362497;

        public static int linearLayout16 = 2131362498;

        public static int linearLayout2 = 2131362499;

        public static int linearLayout3 = 2131362500;

        public static int linearLayout4 = 2131362501;

        public static int linearLayout5 = 2131362502;

        public static int linearLayout6 = 2131362503;

        public static int linearLayout7 = 2131362504;

        public static int linearLayout8 = 2131362505;

        public static int linearLayout9 = 2131362506;

        public static int loadingIndicator = 2131362519;

        public static int locationAlertButtons = 2131362522;

        public static int locationCorrectionBack = 2131362523;

        public static int locationCorrectionMapElementsWrapper = 2131362524;

        public static int locationCorrectionSave = 2131362525;

        public static int lockTourOrder = 2131362526;

        public static int lockTourOrderCheckbox = 2131362527;

        public static int lockTourOrderIcon = 2131362528;

        public static int lockTourOrderText = 2131362529;

        public static int logoAnimation = 2131362530;

        public static int logout = 2131362531;

        public static int logoutWrapper = 2131362532;

        public static int lottieAnimationView = 2131362533;

        public static int maneuverDistanceText = 2131362541;

        public static int mapFeedback = 2131362542;

        public static int mapPackagesList = 2131362543;

        public static int mapTouchBlockView = 2131362544;

        public static int map_loading_overlay = 2131362545;

        public static int map_main_layout = 2131362546;

        public static int map_view = 2131362547;

        public static int map_view_container = 2131362548;

        public static int map_wrapper = 2131362549;

        public static int metrics = 2131362609;

        public static int metricsWrapper = 2131362610;

        public static int more_entry_icon = 2131362631;

        public static int motorway_shield = 2131362633;

        public static int multi_job_wrapper = 2131362657;

        public static int navigation_drawer_item = 2131362667;

        public static int negativeRating = 2131362669;

        public static int nextStep = 2131362673;
    }
}
