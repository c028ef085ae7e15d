package net.ixdavel.pellatia;

public final class R {
    private R() {}

    /**
     * Resource id of anim files
     */
    public static final class anim {
        public static int wizard_metric_updating = 2130772014;
        public static int bounce = 2130771982;
        public static int pulse = 2130772012;
        public static int wiggle = 2130772013;
        public static int fullscreen_hint = 2130772004;

        private anim() {}
    }

    /**
     * Resource id of attrs
     */
    public static final class attr {

        public static int actionBarBackground = 2130968588;
        public static int appointmentEndDialogDrawable = 2130968646;
        public static int appointmentStartDialogDrawable = 2130968647;
        public static int backgroundGradient = 2130968664;
        public static int backgroundTagAccent = 2130968672;
        public static int backgroundTagAnnouncedEtaLate = 2130968673;
        public static int backgroundTagAnnouncedEtaPerfect = 2130968674;
        public static int backgroundTagAnnouncedEtaTooLate = 2130968675;
        public static int backgroundTagAppointment = 2130968676;
        public static int backgroundTagDone = 2130968677;
        public static int backgroundTagPrioritize = 2130968678;
        public static int backgroundTagSuspend = 2130968679;
        public static int barChartColorDefault = 2130968688;
        public static int borderColor = 2130968706;
        public static int borderRadius = 2130968708;
        public static int bottomNavigationCheckedColor = 2130968715;
        public static int bottomNavigationColor = 2130968716;
        public static int bottomNavigationUncheckedColor = 2130968718;
        public static int businessHoursDialogDrawable = 2130968764;

        public static int checkpointReachedDialogBackgroundColor = 2130968819;
        public static int checkpointReachedDialogContentBackgroundColor = 2130968820;
        public static int checkpointReachedHomeIcon = 2130968821;
        public static int checkpointReachedTitleColor = 2130968822;

        public static int continueNavigationTextColor = 2130968946;

        public static int correctLocationDialogDrawable = 2130968961;
        public static int correctOnMapDialogDrawable = 2130968962;
        public static int deleteDialogDrawable = 2130968999;
        public static int destinationDialogDrawable = 2130969005;
        public static int dialogBackgroundColor = 2130969006;
        public static int dialogButtonBorder = 2130969007;
        public static int dialogButtonSelector = 2130969008;
        public static int dialogButtonTextColor = 2130969009;
        public static int dialogEntrySubTitleColor = 2130969011;
        public static int dialogEntryTitleColor = 2130969012;
        public static int dialogHeaderBackground = 2130969013;
        public static int dialogTextColor = 2130969019;

        public static int drawerBackground = 2130969054;
        public static int editDriverInfoDialogDrawable = 2130969064;
        public static int editLatLonDialogDrawable = 2130969065;
        public static int errorColor = 2130969091;
        public static int etaTextColor = 2130969100;
        public static int feedbackButtonBackgroundColor = 2130969140;
        public static int feedbackButtonColor = 2130969141;
        public static int floatButtonAddDrawable = 2130969149;
        public static int floatButtonSearchDrawable = 2130969150;

        public static int floatingButtonNormal = 2130969168;
        public static int floatingButtonPressed = 2130969169;
        public static int floatingButtonRipple = 2130969170;
        public static int growlBackground = 2130969212;
        public static int growlBackgroundDrawable = 2130969213;
        public static int growlBackgroundLayer = 2130969214;
        public static int growlBackgroundPressed = 2130969215;
        public static int growlSelectorDrawable = 2130969216;
        public static int growlText = 2130969217;
        public static int headerColor = 2130969220;
        public static int hyperlink = 2130969249;
        public static int improveDeliveryLocationDialogDrawable = 2130969270;
        public static int inaccurateColor = 2130969271;
        public static int infoIconSearch = 2130969280;
        public static int infoTextColor = 2130969281;
        public static int jobBackgroundColor = 2130969319;
        public static int layoutDividerColor = 2130969336;
        public static int linearLayoutSelector = 2130969424;
        public static int listBackground = 2130969426;
        public static int listCardBackground = 2130969427;
        public static int listCardBorderColor = 2130969428;
        public static int listCardChildBackground = 2130969429;
        public static int listCardDrawable = 2130969430;
        public static int listDivider = 2130969434;
        public static int listItemOptionsButton = 2130969437;
        public static int listItemOptionsDrawable = 2130969438;
        public static int listItemSelectedColor = 2130969439;
        public static int listItemSubTitleColor = 2130969440;
        public static int listItemTitleColor = 2130969441;
        public static int listSelector = 2130969452;
        public static int lockOrderSwitchStyle = 2130969453;
        public static int mapActionBarBackground = 2130969476;
        public static int mapActionBarDrawable = 2130969477;
        public static int mapActionBarIconProDrawable = 2130969478;
        public static int mapBottomPanelActionBarTextColor = 2130969479;
        public static int mapBottomPanelBackground = 2130969480;
        public static int mapBottomPanelBackgroundActionBar = 2130969481;
        public static int mapBottomPanelBorder = 2130969482;
        public static int mapBottomPanelBorderDrawable = 2130969483;
        public static int mapBottomPanelBottom = 2130969484;
        public static int mapBottomPanelText = 2130969485;
        public static int mapBottomPanelTurnIcon = 2130969486;
        public static int mapButtonBackground = 2130969487;
        public static int mapButtonBackgroundDisabled = 2130969488;
        public static int mapButtonBackgroundPressed = 2130969489;
        public static int mapButtonCenterSharePositionDrawable = 2130969490;
        public static int mapButtonDrawable = 2130969491;
        public static int mapButtonDrawableTint = 2130969492;
        public static int mapButtonLoading = 2130969493;
        public static int mapButtonMapFeedbackDrawable = 2130969494;
        public static int mapButtonSelectorDrawable = 2130969495;
        public static int mapButtonSettingsDrawable = 2130969496;
        public static int mapButtonStroke = 2130969497;
        public static int mapButtonText = 2130969498;
        public static int mapLoadingOverlay = 2130969499;
        public static int mapPopUpBackgroundColor = 2130969500;
        public static int mapPopUpBorderColor = 2130969501;
        public static int mapPopUpExtraBackgroundColor = 2130969502;
        public static int mapPopUpTravelTimeColor = 2130969503;
        public static int mapSliderDrawable = 2130969504;
        public static int mapTextButtonDrawable = 2130969505;
        public static int mapTextViewBackground = 2130969506;
        public static int maskMarginBottom = 2130969607;
        public static int maskMarginEnd = 2130969608;
        public static int maskMarginStart = 2130969609;
        public static int maskMarginTop = 2130969610;

        public static int navigationBarColor = 2130969738;
        public static int overlayOpacity = 2130969775;
        public static int parcelPositionInVehicleDialogDrawable = 2130969787;
        public static int parcelPositionInVehicleDrawable = 2130969788;
        public static int pinDialogDrawable = 2130969804;
        public static int placingPermissionDialogDrawable = 2130969811;
        public static int progressBarBackground = 2130969837;
        public static int quickSettingsBackgroundColor = 2130969846;
        public static int quickSettingsCardBackgroundColor = 2130969847;
        public static int quickSettingsSelectionTextColor = 2130969848;
        public static int routeDestinationLineColor = 2130969877;
        public static int searchBackButtonDrawable = 2130969886;

        public static int searchButtonSelector = 2130969889;
        public static int searchClearButtonDrawable = 2130969890;
        public static int searchDialogDrawable = 2130969892;
        public static int searchEntryMatchColor = 2130969893;
        public static int searchFieldBackgroundColor = 2130969894;
        public static int searchHintTextColor = 2130969896;
        public static int searchNoResultDrawable = 2130969898;
        public static int searchResultListViewBackgroundColor = 2130969899;
        public static int searchResultTextColor = 2130969900;

        public static int searchSuggestionFillTextDrawable = 2130969902;
        public static int searchTextColor = 2130969904;
        public static int searchViewBackgroundColor = 2130969905;
        public static int searchViewBorderColor = 2130969906;
        public static int searchVoiceInputDrawable = 2130969909;
        public static int selectorDefaultRound = 2130969917;
        public static int selectorDefaultRounded = 2130969918;
        public static int stopGrowlAdditionalInfoBackground = 2130970087;
        public static int stopGrowlBackground = 2130970088;
        public static int streetNameViewTextColor = 2130970089;
        public static int swarmAnimation = 2130970110;
        public static int tabSelector = 2130970143;
        public static int textTagAccent = 2130970216;
        public static int textTagAnnouncedEtaLate = 2130970217;
        public static int textTagAnnouncedEtaPerfect = 2130970218;
        public static int textTagAnnouncedEtaTooLate = 2130970219;
        public static int textTagAppointment = 2130970220;
        public static int textTagDone = 2130970221;
        public static int textTagPrioritize = 2130970222;
        public static int textTagSuspend = 2130970223;
        public static int themeName = 2130970229;
        public static int toolbarBackIcon = 2130970274;
        public static int toolbarBurgerMenuIcon = 2130970275;
        public static int toolbarSearchMenuIcon = 2130970278;
        public static int toolbarSettingsMenuIcon = 2130970279;
        public static int toolbarTitleColor = 2130970282;
        public static int toolbarUnlockProMenu = 2130970283;
        public static int tripItemBackground = 2130970317;
        public static int tripItemExpandedBackground = 2130970318;
        public static int tripListChildBorderDarkness = 2130970319;
        public static int wizardInfoBackgroundColor = 2130970361;
        public static int wizardStepFragmentBackgroundColor = 2130970362;

        public static int fling_handle_id=2130969148;
        public static int drop_animation_duration = 2130969059;
        public static int remove_animation_duration=2130969864;

        public static int collapsed_height=2130968872;
        public static int drag_scroll_start=2130969041;
        public static int max_drag_scroll_speed = 2130969667;

        public static int remove_mode=2130969866;

        public static int track_drag_sort=2130970304;
        public static int drag_enabled=2130969039;
        public static int drag_handle_id=2130969040;
        public static int drag_start_mode=2130969042;
        public static int slide_shuffle_speed=2130970047;

        public static int float_background_color=2130969152;
        public static int float_alpha=2130969151;
        public static int remove_enabled=2130969865;

        public static int sort_enabled=2130970052;

        public static int use_default_controller = 2130970327;
        public static int click_remove_id = 2130968853;

        private attr() {}
    }

    /**
     * Resource id of arrays
     */
    public static final class array {
        public static int dont_show_again_res = 2130903043;
        public static int feedbackQuestions = 2130903044;
        public static int map_button_loading = 2130903046;
        public static int map_button_loading_night = 2130903047;
        public static int debug_checkpoint_infos = 2130903042;

        private array() {}
    }

    /**
     * Resource id of colors
     */
    public static final class color {
        public static int accent = 2131099679;
        public static int checkpoint_done = 2131099752;
        public static int checkpoint_appointment = 2131099749;
        public static int checkpoint_location_inaccurate = 2131099754;
        public static int checkpoint_location_may_be_inaccurate = 2131099756;
        public static int checkpoint_open = 2131099758;
        public static int checkpoint_pick_up = 2131099760;
        public static int checkpoint_suspended = 2131099765;
        public static int checkpoint_as_next = 2131099750;
        public static int checkpoint_reached_toolbar = 2131099763;
        public static int checkpoint_location_invalid = 2131099755;
        public static int checkpoint_reached_bottom_bar = 2131099761;
        public static int rating_bar_reached_destination_empty_color = 2131100561;
        public static int rating_bar_reached_destination_progress_color = 2131100562;
        public static int linear_layout_button_disabled = 2131099939;
        public static int drawer_background = 2131099894;
        public static int app_update_available = 2131099698;
        public static int actionbar_background_map = 2131099685;
        public static int toolbar_entry_color = 2131100681;
        public static int app_update_installable = 2131099699;
        public static int cancel_buttons = 2131099743;
        public static int primary_light = 2131100547;
        public static int dialog_entry_sub_title = 2131099873;
        public static int dialog_button_border = 2131099868;
        public static int dialog_button_background = 2131099866;
        public static int primary_dark = 2131100544;
        public static int list_card_child_background_color = 2131099948;
        public static int list_card_background_border = 2131099944;
        public static int growl_background_layer = 2131099922;
        public static int growl_background = 2131099921;
        public static int text_light = 2131100676;
        public static int hyperlink_dark = 2131099933;
        public static int dialog_entry_title = 2131099875;
        public static int list_divider = 2131099950;
        public static int dialog_text = 2131099877;
        public static int hyperlink_light = 2131099934;
        public static int growl_background_pressed = 2131099925;
        public static int warning = 2131100700;
        public static int map_pop_up_extra_background = 2131100308;
        public static int text_default = 2131100672;
        public static int primary = 2131100543;
        public static int scrolebar = 2131100580;
        public static int selector_default = 2131100589;
        public static int text_white = 2131100678;
        public static int route_fill_color = 2131100572;
        public static int list_item_selected = 2131099954;
        public static int accent_light = 2131099681;

        public static int checkpoint_done_dark = 2131099753;
        public static int accent_dark = 2131099680;

        public static int actionbar_background = 2131099684;
        public static int actionbar_background_map_night = 2131099686;
        public static int actionbar_background_night = 2131099687;
        public static int actionbar_text = 2131099688;
        public static int announced_eta_late_background = 2131099692;
        public static int announced_eta_late_text = 2131099693;
        public static int announced_eta_perfect_background = 2131099694;
        public static int announced_eta_perfect_text = 2131099695;
        public static int announced_eta_too_late_background = 2131099696;
        public static int announced_eta_too_late_text = 2131099697;
        public static int black = 2131099714;
        public static int checkpoint_as_next_dark = 2131099751;
        public static int checkpoint_location_may_be_inaccurate_dark = 2131099757;
        public static int checkpoint_open_dark = 2131099759;
        public static int checkpoint_reached_bottom_bar_dark = 2131099762;
        public static int checkpoint_reached_toolbar_dark = 2131099764;
        public static int checkpoint_suspended_dark = 2131099766;
        public static int dialog_background = 2131099864;
        public static int dialog_background_night = 2131099865;
        public static int dialog_button_background_night = 2131099867;
        public static int dialog_button_border_night = 2131099869;
        public static int dialog_button_disabled_background = 2131099870;
        public static int dialog_button_text = 2131099871;
        public static int dialog_button_text_night = 2131099872;
        public static int dialog_entry_sub_title_night = 2131099874;
        public static int dialog_entry_title_night = 2131099876;
        public static int dialog_text_night = 2131099880;
        public static int drawer_background_night = 2131099895;
        public static int error = 2131099902;
        public static int error_dark = 2131099905;
        public static int gradient_end = 2131099917;
        public static int gradient_end_dark = 2131099918;
        public static int gradient_start = 2131099919;
        public static int gradient_start_dark = 2131099920;
        public static int growl_background_layer_night = 2131099923;
        public static int growl_background_night = 2131099924;
        public static int growl_background_pressed_night = 2131099926;
        public static int header_color = 2131099927;
        public static int header_color_night = 2131099928;
        public static int hint_color = 2131099931;
        public static int hint_color_dark = 2131099932;
        public static int job_background_dark = 2131099936;
        public static int job_background_light = 2131099937;
        public static int linear_layout_button = 2131099938;
        public static int linear_layout_button_disabled_night = 2131099940;
        public static int linear_layout_button_night = 2131099941;
        public static int list_card_background_border_night = 2131099945;
        public static int list_card_background_color = 2131099946;
        public static int list_card_background_color_night = 2131099947;
        public static int list_card_child_background_color_night = 2131099949;
        public static int list_divider_night = 2131099951;
        public static int list_divider_optional = 2131099952;
        public static int list_divider_optional_night = 2131099953;
        public static int list_item_selected_night = 2131099955;
        public static int maneuver_background = 2131100287;
        public static int maneuver_stroke = 2131100289;
        public static int map_bottom_panel_border = 2131100290;
        public static int map_bottom_panel_border_night = 2131100291;
        public static int map_bottom_panel_bottom = 2131100292;
        public static int map_bottom_panel_bottom_action_bar = 2131100293;
        public static int map_bottom_panel_bottom_action_bar_night = 2131100294;
        public static int map_bottom_panel_bottom_night = 2131100295;
        public static int map_button_background = 2131100296;
        public static int map_button_background_disabled = 2131100297;
        public static int map_button_background_disabled_night = 2131100298;
        public static int map_button_background_night = 2131100299;
        public static int map_button_background_pressed = 2131100300;
        public static int map_button_background_pressed_night = 2131100301;
        public static int map_button_border_disabled_night = 2131100302;
        public static int map_button_border_night = 2131100303;
        public static int map_pop_up_background = 2131100304;
        public static int map_pop_up_background_night = 2131100305;
        public static int map_pop_up_border = 2131100306;
        public static int map_pop_up_border_night = 2131100307;
        public static int map_pop_up_extra_background_night = 2131100309;
        public static int map_pop_up_route_info_travel_time = 2131100310;
        public static int map_pop_up_route_info_travel_time_night = 2131100311;
        public static int material_borderless_button_background_dark = 2131100328;
        public static int material_borderless_button_background_light = 2131100329;
        public static int material_borderless_button_text_dark = 2131100330;
        public static int material_borderless_button_text_light = 2131100331;
        public static int parking_map_icon_text = 2131100536;
        public static int parking_map_icon_text_night = 2131100537;
        public static int preloaded_route_fill_dark = 2131100539;
        public static int preloaded_route_fill_light = 2131100540;
        public static int preloaded_route_stroke_dark = 2131100541;
        public static int preloaded_route_stroke_light = 2131100542;
        public static int purchase_1 = 2131100554;
        public static int purchase_2 = 2131100555;
        public static int purchase_3 = 2131100556;
        public static int quick_settings_background = 2131100557;
        public static int quick_settings_background_night = 2131100558;
        public static int quick_settings_card_background = 2131100559;
        public static int quick_settings_card_background_night = 2131100560;
        public static int route_outline_color = 2131100573;
        public static int scan_error = 2131100578;
        public static int scan_success = 2131100579;
        public static int search_entry_match = 2131100581;
        public static int search_entry_match_night = 2131100582;
        public static int selector_button_colored = 2131100588;
        public static int selector_default_night = 2131100590;
        public static int stop_map_icon_text = 2131100642;
        public static int stop_map_icon_text_night = 2131100643;
        public static int switch_unchecked = 2131100650;
        public static int switch_unckecked_night = 2131100651;
        public static int tag_accent_background = 2131100652;
        public static int tag_accent_background_dark = 2131100653;
        public static int tag_accent_text = 2131100654;
        public static int tag_accent_text_dark = 2131100655;
        public static int tag_appointment_background = 2131100656;
        public static int tag_appointment_background_dark = 2131100657;
        public static int tag_appointment_text = 2131100658;
        public static int tag_appointment_text_dark = 2131100659;
        public static int tag_done_background = 2131100660;
        public static int tag_done_background_dark = 2131100661;
        public static int tag_done_text = 2131100662;
        public static int tag_done_text_dark = 2131100663;
        public static int tag_prioritize_background = 2131100664;
        public static int tag_prioritize_background_dark = 2131100665;
        public static int tag_prioritize_text = 2131100666;
        public static int tag_prioritize_text_dark = 2131100667;
        public static int tag_suspended_background = 2131100668;
        public static int tag_suspended_background_dark = 2131100669;
        public static int tag_suspended_text = 2131100670;
        public static int tag_suspended_text_dark = 2131100671;
        public static int text_default_night = 2131100673;
        public static int text_hint = 2131100674;
        public static int text_hint_night = 2131100675;
        public static int text_light_night = 2131100677;
        public static int toolbar_entry_color_dark = 2131100682;
        public static int white = 2131100701;
        public static int wizard_info_background = 2131100702;
        public static int wizard_info_background_night = 2131100703;
        public static int wizard_step_fragment_background = 2131100704;
        public static int wizard_step_fragment_background_night = 2131100705;

        private color() {}
    }
}
