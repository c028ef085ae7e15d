package net.ixdavel.pellatia;

public final class R {

    public static final class string {
        private string() {}

        public static int library_org_slf4j__slf4j_api_owner = 2131955226;

        public static int license_Apache_2_0_licenseDescription = 2131955227;

        public static int license_Apache_2_0_licenseName = 2131955228;

        public static int license_Apache_2_0_licenseShortDescription = 2131955229;

        public static int license_Apache_2_0_licenseWebsite = 2131955230;

        public static int license_BSD_2_Clause_licenseName = 2131955231;

        public static int license_BSD_2_Clause_licenseWebsite = 2131955232;

        public static int license_BSD_3_Clause_licenseName = 2131955233;

        public static int license_BSD_3_Clause_licenseWebsite = 2131955234;

        public static int license_asdkl_licenseDescription = 2131955235;

        public static int license_asdkl_licenseName = 2131955236;

        public static int license_asdkl_licenseShortDescription = 2131955237;

        public static int license_asdkl_licenseWebsite = 2131955238;

        public static int license_mit_licenseDescription = 2131955239;

        public static int license_mit_licenseName = 2131955240;

        public static int license_mit_licenseShortDescription = 2131955241;

        public static int license_mit_licenseWebsite = 2131955242;

        public static int load_tour_via_barcode = 2131955243;

        public static int log_in = 2131955245;

        public static int log_in_missing_google_account_dialog_message = 2131955246;

        public static int log_in_missing_google_account_dialog_title = 2131955247;

        public static int log_in_missing_services_dialog_message = 2131955248;

        public static int log_in_missing_services_dialog_title = 2131955249;

        public static int log_out = 2131955250;

        public static int login_explanation_message = 2131955251;

        public static int login_explanation_title = 2131955252;

        public static int logout_dialog_message = 2131955253;

        public static int logout_dialog_title = 2131955254;

        public static int mapbox_api_key = 2131955267;

        public static int menu_title_bulgarian_bg = 2131955336;

        public static int menu_title_czech_cs = 2131955337;

        public static int menu_title_danish_da = 2131955338;

        public static int menu_title_dutch_nl = 2131955339;

        public static int menu_title_english_en = 2131955340;

        public static int menu_title_estonian_et = 2131955341;

        public static int menu_title_finnish_fi = 2131955342;

        public static int menu_title_french_fr = 2131955343;

        public static int menu_title_german_de = 2131955344;

        public static int menu_title_hungarian_hu = 2131955345;

        public static int menu_title_italian_it = 2131955346;

        public static int menu_title_norwegian_nb = 2131955347;

        public static int menu_title_polish_pl = 2131955348;

        public static int menu_title_portuguese_pt = 2131955349;

        public static int menu_title_romanian_ro = 2131955350;

        public static int menu_title_russian_ru = 2131955351;

        public static int menu_title_spanish_es = 2131955352;

        public static int menu_title_swedish_sv = 2131955353;

        public static int menu_title_turkish_tr = 2131955354;

        public static int my_location = 2131955418;

        public static int navigation_info_first_entry_title = 2131955419;

        public static int no_day_pass_active_dialog_message = 2131955425;

        public static int no_day_pass_active_dialog_title = 2131955426;

        public static int no_day_pass_dialog_message = 2131955427;

        public static int no_day_pass_dialog_title = 2131955428;

        public static int no_internet_connection = 2131955433;

        public static int no_results = 2131955434;

        public static int not_later_than = 2131955436;

        public static int notice = 2131955439;

        public static int notification_permission_message = 2131955441;

        public static int notification_permission_title = 2131955442;

        public static int open_checkpoints_empty = 2131955453;

        public static int opened_from = 2131955454;

        public static int order_lock_hint_1 = 2131955455;

        public static int order_lock_hint_2 = 2131955456;

        public static int order_locked_toast = 2131955457;

        public static int order_unlocked_toast = 2131955458;

        public static int order_warning_text_1 = 2131955459;

        public static int order_warning_text_2 = 2131955460;

        public static int overall_driving_distance = 2131955461;

        public static int overall_drivingtime = 2131955462;

        public static int pack_order_lock = 2131955463;

        public static int pack_order_unlock = 2131955464;

        public static int parcel_type_bag = 2131955466;

        public static int parcel_type_bulk_good = 2131955467;

        public static int parcel_type_letter = 2131955468;

        public static int parcel_type_package = 2131955469;

        public static int parking_area = 2131955470;

        public static int passed_data_could_not_be_processed = 2131955471;

        public static int phone_number = 2131955477;

        public static int pick_up = 2131955478;

        public static int playback_device = 2131955482;

        public static int preferences_always_on_summary = 2131955485;

        public static int preferences_always_on_title = 2131955486;

        public static int preferences_automatic_foreground_model_summary = 2131955487;

        public static int preferences_automatic_foreground_model_title = 2131955488;

        public static int preferences_category_general = 2131955489;

        public static int preferences_reset_registration_message = 2131955490;

        public static int preview_panel_retrieving_address_data = 2131955491;

        public static int processing_purchase_dialog_title = 2131955492;

        public static int purchase_error_dialog_message = 2131955495;

        public static int purchase_error_dialog_title = 2131955496;

        public static int qr_code_reader_description = 2131955497;

        public static int qr_code_reader_title = 2131955498;

        public static int qr_code_was_invalid = 2131955499;

        public static int quick_settings = 2131955500;

        public static int rate_us_on_play_store = 2131955505;

        public static int rate_us_play_store_text = 2131955506;

        public static int rate_us_play_store_title = 2131955507;

        public static int rating_bar_toast = 2131955508;

        public static int reached = 2131955509;

        public static int recipient = 2131955510;

        public static int redeem_day_pass_dialog_message = 2131955516;

        public static int redeem_day_pass_dialog_title = 2131955517;

        public static int release_stop_order = 2131955518;

        public static int reserving_route = 2131955551;

        public static int route_info_options_auto_switch_eta = 2131955555;

        public static int route_overview_title = 2131955556;

        public static int sample_number = 2131955557;

        public static int sample_text = 2131955558;

        public static int sample_time_long = 2131955559;

        public static int save_changes = 2131955562;

        public static int scan_depot_code_hint = 2131955564;

        public static int scan_options = 2131955565;

        public static int scan_qr_code = 2131955566;

        public static int scan_shipment_hint = 2131955567;

        public static int scan_shipment_title = 2131955568;

        public static int search = 2131955569;

        public static int search_hint = 2131955571;

        public static int search_hint_courier = 2131955572;

        public static int search_info_1 = 2131955573;

        public static int search_info_2 = 2131955574;

        public static int select = 2131955580;

        public static int sender = 2131955588;

        public static int settings = 2131955593;

        public static int settings_3d_building_summary = 2131955594;

        public static int settings_3d_building_title = 2131955595;

        public static int settings_additional_search_sources_title = 2131955597;

        public static int settings_app_theme_automatic = 2131955598;

        public static int settings_app_theme_dark = 2131955599;

        public static int settings_app_theme_default = 2131955600;

        public static int settings_app_volume_summary = 2131955601;

        public static int settings_app_volume_title = 2131955602;

        public static int settings_audio_enabled_title = 2131955603;

        public static int settings_audio_stereo_sound_summary = 2131955604;

        public static int settings_audio_stereo_sound_title = 2131955605;

        public static int settings_audio_title = 2131955606;

        public static int settings_auto_play_traffic_events_summary = 2131955607;

        public static int settings_auto_play_traffic_events_title = 2131955608;

        public static int settings_avoid_toll_title = 2131955609;

        public static int settings_bluetooth_audio_support_summary = 2131955610;

        public static int settings_bluetooth_audio_support_title = 2131955611;

        public static int settings_camera_mode_2_northbound = 2131955612;

        public static int settings_camera_mode_dialog_title = 2131955613;

        public static int settings_category_additional_search_sources_summary = 2131955614;

        public static int settings_category_appearance_and_map_summary = 2131955615;

        public static int settings_category_appearance_and_map_title = 2131955616;

        public static int settings_category_camera = 2131955617;

        public static int settings_category_experimental_features_summary = 2131955618;

        public static int settings_category_experimental_features_title = 2131955619;

        public static int settings_category_general_summary = 2131955620;

        public static int settings_category_general_title = 2131955621;

        public static int settings_category_map = 2131955622;

        public static int settings_category_more = 2131955623;

        public static int settings_category_navigation_summary = 2131955624;

        public static int settings_category_navigation_title = 2131955625;

        public static int settings_category_notification_warnings = 2131955626;

        public static int settings_category_permissions_summary = 2131955627;

        public static int settings_category_route_options = 2131955628;

        public static int settings_category_text_to_speech = 2131955629;

        public static int settings_category_units = 2131955630;

        public static int settings_category_voice_summary = 2131955631;

        public static int settings_category_volume = 2131955632;

        public static int settings_change_tts_summary = 2131955633;

        public static int settings_change_tts_title = 2131955634;

        public static int settings_debug_title = 2131955635;

        public static int settings_distance_units_imperial = 2131955636;

        public static int settings_distance_units_metric = 2131955638;

        public static int settings_distance_units_title = 2131955639;

        public static int settings_dynamic_show_speed_summary = 2131955640;

        public static int settings_dynamic_show_speed_title = 2131955641;

        public static int settings_energy_saving_mode_summary = 2131955642;

        public static int settings_energy_saving_mode_title = 2131955643;

        public static int settings_enforcement_notification_summary = 2131955644;

        public static int settings_enforcement_notification_title = 2131955645;

        public static int settings_installation_id_title = 2131955646;

        public static int settings_legal_title = 2131955647;

        public static int settings_map_cache_summary = 2131955648;

        public static int settings_map_cache_title = 2131955649;

        public static int settings_map_cache_toast = 2131955650;

        public static int settings_map_traffic_coloring_text = 2131955651;

        public static int settings_map_traffic_incidents_summary = 2131955652;

        public static int settings_map_traffic_incidents_title = 2131955653;

        public static int settings_more_settings = 2131955654;

        public static int settings_navigation_additional_route_info_category_title = 2131955655;

        public static int settings_navigation_category_vehicle = 2131955656;

        public static int settings_navigation_instructions_summary = 2131955657;

        public static int settings_navigation_instructions_title = 2131955658;

        public static int settings_navigation_propellant_type_electric_title = 2131955659;

        public static int settings_navigation_propellant_type_fuel_title = 2131955660;

        public static int settings_navigation_vehicle_type_title = 2131955661;

        public static int settings_night_mode_title = 2131955662;

        public static int settings_permissions_title = 2131955663;

        public static int settings_privacy_statement_title = 2131955664;

        public static int settings_rate_us_link = 2131955665;

        public static int settings_reset = 2131955666;

        public static int settings_reset_device_registration_title = 2131955667;

        public static int settings_reset_dont_show_again_summary = 2131955668;

        public static int settings_reset_dont_show_again_title = 2131955669;

        public static int settings_route_appearance_text = 2131955670;

        public static int settings_route_appearance_traffic_situation = 2131955671;

        public static int settings_route_appearance_travel_speed = 2131955672;

        public static int settings_route_overview_summary = 2131955673;

        public static int settings_route_overview_title = 2131955674;

        public static int settings_say_thanks_summary = 2131955675;

        public static int settings_say_thanks_title = 2131955676;

        public static int settings_search_tts_in_play_store_summary = 2131955677;

        public static int settings_search_tts_in_play_store_title = 2131955678;

        public static int settings_show_house_numbers_summary = 2131955679;

        public static int settings_show_house_numbers_title = 2131955680;

        public static int settings_show_parking_areas_on_map_summary = 2131955681;

        public static int settings_show_parking_areas_on_map_title = 2131955682;

        public static int settings_show_speed_limit_summary = 2131955683;

        public static int settings_show_speed_limit_title = 2131955684;

        public static int settings_show_traffic_lights_on_map_summary = 2131955685;

        public static int settings_show_traffic_lights_on_map_title = 2131955686;

        public static int settings_suspend_other_audio_title = 2131955687;

        public static int settings_telephone_output_summary = 2131955688;

        public static int settings_telephone_output_title = 2131955689;

        public static int settings_term_of_use_title = 2131955690;

        public static int settings_terms_and_conditions_title = 2131955691;

        public static int settings_test_sound = 2131955692;

        public static int settings_third_party_licences_title = 2131955693;

        public static int settings_turn_command_notification_sound_only_summary = 2131955694;

        public static int settings_turn_command_notification_sound_title = 2131955695;

        public static int settings_use_contacts_title = 2131955696;

        public static int settings_zoom_offset_close = 2131955697;

        public static int settings_zoom_offset_distant = 2131955698;

        public static int settings_zoom_offset_middle = 2131955699;

        public static int settings_zoom_offset_title = 2131955700;

        public static int share_eta = 2131955701;

        public static int shift_break = 2131955718;

        public static int shipment_add_hint = 2131955719;

        public static int shipment_number = 2131955720;

        public static int shipments = 2131955721;

        public static int sign_in = 2131955722;

        public static int sign_in_enterprise = 2131955723;

        public static int sign_in_google = 2131955724;

        public static int sign_in_hint = 2131955725;

        public static int sign_in_selection_depot_code = 2131955726;

        public static int sign_in_selection_more_info = 2131955727;

        public static int sign_in_selection_scan_qr_code = 2131955728;

        public static int sign_in_selection_title = 2131955729;

        public static int something_went_wrong = 2131955731;

        public static int sound_test_message = 2131955732;

        public static int speed_limit_disclaimer_1 = 2131955733;

        public static int speed_limit_disclaimer_2 = 2131955734;

        public static int start_navigation = 2131955735;

        public static int stop_added = 2131955737;

        public static int stop_state_done = 2131955739;

        public static int stop_state_open = 2131955740;

        public static int stop_state_suspended = 2131955741;

        public static int suspend = 2131955754;

        public static int suspended_checkpoints_empty = 2131955755;

        public static int tag_confidence_bad = 2131955760;

        public static int tag_confidence_invalid = 2131955761;

        public static int tag_confidence_medium = 2131955762;

        public static int tag_last_stop = 2131955763;

        public static int tag_pick_up = 2131955764;

        public static int terms_of_use_dialog_text_paragraph1 = 2131955766;

        public static int terms_of_use_dialog_text_paragraph2 = 2131955767;

        public static int terms_of_use_dialog_text_paragraph3 = 2131955768;

        public static int terms_of_use_dialog_text_paragraph4 = 2131955769;

        public static int terms_of_use_dialog_title = 2131955770;

        public static int till = 2131955779;

        public static int toast_as_next = 2131955800;

        public static int toast_as_next_removed = 2131955801;

        public static int toast_could_not_load_trip_data = 2131955802;

        public static int toast_device_volume_low = 2131955803;

        public static int toast_error_trip_already_done = 2131955804;

        public static int toast_new_trip_created = 2131955805;

        public static int too_many_logins_dialog_message = 2131955807;

        public static int too_many_logins_dialog_title = 2131955808;

        public static int toolbar_trip_refresh_trip = 2131955809;

        public static int tour_loaded = 2131955812;

        public static int tour_not_available_anymore_dialog_message_1 = 2131955813;

        public static int tour_not_available_anymore_dialog_message_2 = 2131955814;

        public static int tour_not_available_anymore_dialog_title = 2131955815;

        public static int tour_start = 2131955816;

        public static int trials_phase_info_message = 2131955818;

        public static int trip_done = 2131955819;

        public static int trip_not_found_warning = 2131955820;

        public static int trip_removed = 2131955821;

        public static int trip_updater_error = 2131955822;

        public static int trip_updater_no_trip_found = 2131955823;

        public static int trip_updater_searching = 2131955824;

        public static int trip_updater_successful = 2131955825;

        public static int trips = 2131955826;

        public static int turn_command_report_title = 2131955827;

        public static int unlock_pro_version = 2131955834;

        public static int update_available_growl_title = 2131955835;

        public static int update_dowloaded_growl_title = 2131955836;

        public static int url_courier_net = 2131955837;

        public static int url_pellatia_courier_campaign_website = 2131955838;

        public static int url_privacy_statement = 2131955839;

        public static int url_terms_and_conditions = 2131955840;

        public static int url_terms_of_use = 2131955841;

        public static int vehicle_type_bicycle = 2131955844;

        public static int vehicle_type_bus = 2131955845;

        public static int vehicle_type_car = 2131955846;

        public static int vehicle_type_selection_dialog_title = 2131955847;

        public static int vehicle_type_truck = 2131955848;

        public static int verify_last_stop_summary = 2131955849;

        public static int verify_last_stop_title = 2131955850;

        public static int voice_alert_route_calculated = 2131955856;

        public static int voice_alert_you_reach_destination_at = 2131955857;

        public static int wait_because_of_appointment = 2131955858;

        public static int waiting_time = 2131955859;

        public static int warning_appointment_too_early = 2131955860;

        public static int wizard_add_stop_button = 2131955861;

        public static int wizard_add_stops_hint = 2131955862;

        public static int wizard_add_stops_title = 2131955863;

        public static int wizard_add_x_stops_in_tour = 2131955864;

        public static int wizard_anchor_dialog_discard_changes = 2131955865;

        public static int wizard_anchor_hint = 2131955866;

        public static int wizard_anchor_not_anchor_set = 2131955867;

        public static int wizard_anchor_place_anchor = 2131955868;

        public static int wizard_anchor_title = 2131955869;

        public static int wizard_anchor_x_anchor_set = 2131955870;

        public static int wizard_break_dialog_delete_break = 2131955871;

        public static int wizard_break_duration = 2131955872;

        public static int wizard_break_hint = 2131955873;

        public static int wizard_break_minutes = 2131955874;

        public static int wizard_break_no_break_set = 2131955875;

        public static int wizard_break_time = 2131955876;

        public static int wizard_break_title = 2131955877;

        public static int wizard_correction_no_stops_to_correct = 2131955878;

        public static int wizard_correction_title = 2131955879;

        public static int wizard_correction_x_stops_correctable = 2131955880;

        public static int wizard_destination_search_new = 2131955881;

        public static int wizard_destination_selection_dialog_keep_previous_destination = 2131955882;

        public static int wizard_destination_selection_hint = 2131955883;

        public static int wizard_destination_selection_title = 2131955884;

        public static int wizard_finalize_preparations = 2131955885;

        public static int wizard_finish_required_steps = 2131955886;

        public static int wizard_finish_steps_process = 2131955887;

        public static int wizard_first_stop = 2131955888;

        public static int wizard_first_stop_dialog_message = 2131955889;

        public static int wizard_first_stop_hint = 2131955890;

        public static int wizard_last_stop_processing = 2131955891;

        public static int wizard_processing_data = 2131955892;

        public static int wizard_progress_finalizing_tour = 2131955893;

        public static int wizard_tour_preparation_message = 2131955894;

        public static int wizard_tour_preparation_title = 2131955895;

        public static int wizzard_add_stop_dialog_message = 2131955896;

        public static int wizzard_step_first_stop_subtitle = 2131955897;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 2132017160;

        public static int AppTheme = 2132017161;

        public static int AppTheme_ActionBar_Day = 2132017162;

        public static int AppTheme_ActionBar_Night = 2132017163;

        public static int AppTheme_ActionBar_TitleTextStyle = 2132017164;

        public static int AppTheme_Day = 2132017165;

        public static int AppTheme_Day_Courier = 2132017166;

        public static int AppTheme_Night = 2132017167;

        public static int AppTheme_Night_Courier = 2132017168;

        public static int BottomSheetButton = 2132017451;

        public static int DefaultButtonStyle = 2132017458;

        public static int DefaultTextViewStyle = 2132017459;

        public static int DialogContentWrapper = 2132017460;

        public static int DrawerArrowStyle = 2132017464;

        public static int MapFloatingActionButton = 2132017473;

        public static int MaterialSearchViewStyle = 2132017493;

        public static int Pellatia_CheckBox = 2132017494;

        public static int Pellatia_Dialog = 2132017495;

        public static int Pellatia_Dialog_Night = 2132017496;

        public static int Pellatia_EditText_Day = 2132017497;

        public static int Pellatia_EditText_Night = 2132017498;

        public static int OutlineBox = 2132017499;

        public static int RatingBar = 2132017546;

        public static int SearchBar = 2132017565;

        public static int Switch_Courier_OrderLock_Day = 2132017611;

        public static int Switch_Courier_OrderLock_Night = 2132017612;

        public static int Theme_Splash = 2132017839;

        public static int Tour_Wizard_Toolbar = 2132017950;

        public static int bottomLineText = 2132018374;

        public static int dataSection = 2132018377;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] DragSortListView = {
            2130968853, 2130968872, 2130969039, 2130969040,
            2130969041, 2130969042, 2130969059, 2130969148,
            2130969151, 2130969152, 2130969667, 2130969864,
            2130969865, 2130969866, 2130970047, 2130970052,
            2130970304, 2130970327
        };

        public static int DragSortListView_click_remove_id = 0;

        public static int DragSortListView_collapsed_height = 1;

        public static int DragSortListView_drag_enabled = 2;

        public static int DragSortListView_drag_handle_id = 3;

        public static int DragSortListView_drag_scroll_start = 4;

        public static int DragSortListView_drag_start_mode = 5;

        public static int DragSortListView_drop_animation_duration = 6;

        public static int DragSortListView_fling_handle_id = 7;

        public static int DragSortListView_float_alpha = 8;

        public static int DragSortListView_float_background_color = 9;

        public static int DragSortListView_max_drag_scroll_speed = 10;

        public static int DragSortListView_remove_animation_duration = 11;

        public static int DragSortListView_remove_enabled = 12;

        public static int DragSortListView_remove_mode = 13;

        public static int DragSortListView_slide_shuffle_speed = 14;

        public static int DragSortListView_sort_enabled = 15;

        public static int DragSortListView_track_drag_sort = 16;

        public static int DragSortListView_use_default_controller = 17;

        public static int[] ScannerMaskView = {
            2130968706, 2130968708, 2130969607, 2130969608,
            2130969609, 2130969610, 2130969775
        };

        public static int ScannerMaskView_borderColor = 0;

        public static int ScannerMaskView_borderRadius = 1;

        public static int ScannerMaskView_maskMarginBottom = 2;

        public static int ScannerMaskView_maskMarginEnd = 3;

        public static int ScannerMaskView_maskMarginStart = 4;

        public static int ScannerMaskView_maskMarginTop = 5;

        public static int ScannerMaskView_overlayOpacity = 6;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2132148225;

        public static int preferences_audio = 2132148226;

        public static int preferences_debug = 2132148227;

        public static int preferences_experimental = 2132148228;

        public static int preferences_general = 2132148229;

        public static int preferences_legal = 2132148230;

        public static int preferences_map = 2132148231;

        public static int preferences_navigation = 2132148232;

        public static int preferences_overview = 2132148233;
    }
}
