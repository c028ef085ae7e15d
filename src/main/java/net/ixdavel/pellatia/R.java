package net.ixdavel.pellatia;

public final class R {
    private R() {}

    /**
     * Resource id of anim files
     */
    public static final class anim {
        public static int wizard_metric_updating = 2130968622;
        public static int bounce = 2130968590;
        public static int pulse = 2130968620;
        public static int wiggle = 2130968621;
        public static int fullscreen_hint = 2130968612;

        private anim() {}
    }
    /**
     * Resource id of attrs
     */
    public static final class attr {

        public static int actionBarBackground = 2130771980;
        public static int appointmentEndDialogDrawable = 2130772038;
        public static int appointmentStartDialogDrawable = 2130772039;
        public static int backgroundGradient = 2130772056;
        public static int backgroundTagAccent = 2130772064;
        public static int backgroundTagAnnouncedEtaLate = 2130772065;
        public static int backgroundTagAnnouncedEtaPerfect = 2130772066;
        public static int backgroundTagAnnouncedEtaTooLate = 2130772067;
        public static int backgroundTagAppointment = 2130772068;
        public static int backgroundTagDone = 2130772069;
        public static int backgroundTagPrioritize = 2130772070;
        public static int backgroundTagSuspend = 2130772071;
        public static int barChartColorDefault = 2130772080;
        public static int borderColor = 2130772098;
        public static int borderRadius = 2130772100;
        public static int bottomNavigationCheckedColor = 2130772107;
        public static int bottomNavigationColor = 2130772108;
        public static int bottomNavigationUncheckedColor = 2130772110;
        public static int businessHoursDialogDrawable = 2130772156;

        public static int checkpointReachedDialogBackgroundColor = 2130772211;
        public static int checkpointReachedDialogContentBackgroundColor = 2130772212;
        public static int checkpointReachedHomeIcon = 2130772213;
        public static int checkpointReachedTitleColor = 2130772214;

        public static int continueNavigationTextColor = 2130772338;

        public static int correctLocationDialogDrawable = 2130772353;
        public static int correctOnMapDialogDrawable = 2130772354;
        public static int deleteDialogDrawable = 2130772391;
        public static int destinationDialogDrawable = 2130772397;
        public static int dialogBackgroundColor = 2130772398;
        public static int dialogButtonBorder = 2130772399;
        public static int dialogButtonSelector = 2130772400;
        public static int dialogButtonTextColor = 2130772401;
        public static int dialogEntrySubTitleColor = 2130772403;
        public static int dialogEntryTitleColor = 2130772404;
        public static int dialogHeaderBackground = 2130772405;
        public static int dialogTextColor = 2130772411;

        public static int drawerBackground = 2130772446;
        public static int editDriverInfoDialogDrawable = 2130772456;
        public static int editLatLonDialogDrawable = 2130772457;
        public static int errorColor = 2130772483;
        public static int etaTextColor = 2130772492;
        public static int feedbackButtonBackgroundColor = 2130772532;
        public static int feedbackButtonColor = 2130772533;
        public static int floatButtonAddDrawable = 2130772541;
        public static int floatButtonSearchDrawable = 2130772542;

        public static int floatingButtonNormal = 2130772560;
        public static int floatingButtonPressed = 2130772561;
        public static int floatingButtonRipple = 2130772562;
        public static int growlBackground = 2130772604;
        public static int growlBackgroundDrawable = 2130772605;
        public static int growlBackgroundLayer = 2130772606;
        public static int growlBackgroundPressed = 2130772607;
        public static int growlSelectorDrawable = 2130772608;
        public static int growlText = 2130772609;
        public static int headerColor = 2130772612;
        public static int hyperlink = 2130772641;
        public static int improveDeliveryLocationDialogDrawable = 2130772662;
        public static int inaccurateColor = 2130772663;
        public static int infoIconSearch = 2130772672;
        public static int infoTextColor = 2130772673;
        public static int jobBackgroundColor = 2130772711;
        public static int layoutDividerColor = 2130772728;
        public static int linearLayoutSelector = 2130772816;
        public static int listBackground = 2130772818;
        public static int listCardBackground = 2130772819;
        public static int listCardBorderColor = 2130772820;
        public static int listCardChildBackground = 2130772821;
        public static int listCardDrawable = 2130772822;
        public static int listDivider = 2130772826;
        public static int listItemOptionsButton = 2130772829;
        public static int listItemOptionsDrawable = 2130772830;
        public static int listItemSelectedColor = 2130772831;
        public static int listItemSubTitleColor = 2130772832;
        public static int listItemTitleColor = 2130772833;
        public static int listSelector = 2130772844;
        public static int lockOrderSwitchStyle = 2130772845;
        public static int mapActionBarBackground = 2130772868;
        public static int mapActionBarDrawable = 2130772869;
        public static int mapActionBarIconProDrawable = 2130772870;
        public static int mapBottomPanelActionBarTextColor = 2130772871;
        public static int mapBottomPanelBackground = 2130772872;
        public static int mapBottomPanelBackgroundActionBar = 2130772873;
        public static int mapBottomPanelBorder = 2130772874;
        public static int mapBottomPanelBorderDrawable = 2130772875;
        public static int mapBottomPanelBottom = 2130772876;
        public static int mapBottomPanelText = 2130772877;
        public static int mapBottomPanelTurnIcon = 2130772878;
        public static int mapButtonBackground = 2130772879;
        public static int mapButtonBackgroundDisabled = 2130772880;
        public static int mapButtonBackgroundPressed = 2130772881;
        public static int mapButtonCenterSharePositionDrawable = 2130772882;
        public static int mapButtonDrawable = 2130772883;
        public static int mapButtonDrawableTint = 2130772884;
        public static int mapButtonLoading = 2130772885;
        public static int mapButtonMapFeedbackDrawable = 2130772886;
        public static int mapButtonSelectorDrawable = 2130772887;
        public static int mapButtonSettingsDrawable = 2130772888;
        public static int mapButtonStroke = 2130772889;
        public static int mapButtonText = 2130772890;
        public static int mapLoadingOverlay = 2130772891;
        public static int mapPopUpBackgroundColor = 2130772892;
        public static int mapPopUpBorderColor = 2130772893;
        public static int mapPopUpExtraBackgroundColor = 2130772894;
        public static int mapPopUpTravelTimeColor = 2130772895;
        public static int mapSliderDrawable = 2130772896;
        public static int mapTextButtonDrawable = 2130772897;
        public static int mapTextViewBackground = 2130772898;
        public static int maskMarginBottom = 2130772999;
        public static int maskMarginEnd = 2130773000;
        public static int maskMarginStart = 2130773001;
        public static int maskMarginTop = 2130773002;

        public static int navigationBarColor = 2130773130;
        public static int overlayOpacity = 2130773167;
        public static int parcelPositionInVehicleDialogDrawable = 2130773179;
        public static int parcelPositionInVehicleDrawable = 2130773180;
        public static int pinDialogDrawable = 2130773196;
        public static int placingPermissionDialogDrawable = 2130773203;
        public static int progressBarBackground = 2130773229;
        public static int quickSettingsBackgroundColor = 2130773238;
        public static int quickSettingsCardBackgroundColor = 2130773239;
        public static int quickSettingsSelectionTextColor = 2130773240;
        public static int routeDestinationLineColor = 2130773269;
        public static int searchBackButtonDrawable = 2130773278;

        public static int searchButtonSelector = 2130773281;
        public static int searchClearButtonDrawable = 2130773282;
        public static int searchDialogDrawable = 2130773284;
        public static int searchEntryMatchColor = 2130773285;
        public static int searchFieldBackgroundColor = 2130773286;
        public static int searchHintTextColor = 2130773288;
        public static int searchNoResultDrawable = 2130773290;
        public static int searchResultListViewBackgroundColor = 2130773291;
        public static int searchResultTextColor = 2130773292;

        public static int searchSuggestionFillTextDrawable = 2130773294;
        public static int searchTextColor = 2130773296;
        public static int searchViewBackgroundColor = 2130773297;
        public static int searchViewBorderColor = 2130773298;
        public static int searchVoiceInputDrawable = 2130773301;
        public static int selectorDefaultRound = 2130773309;
        public static int selectorDefaultRounded = 2130773310;
        public static int stopGrowlAdditionalInfoBackground = 2130773479;
        public static int stopGrowlBackground = 2130773480;
        public static int streetNameViewTextColor = 2130773481;
        public static int swarmAnimation = 2130773502;
        public static int tabSelector = 2130773535;
        public static int textTagAccent = 2130773608;
        public static int textTagAnnouncedEtaLate = 2130773609;
        public static int textTagAnnouncedEtaPerfect = 2130773610;
        public static int textTagAnnouncedEtaTooLate = 2130773611;
        public static int textTagAppointment = 2130773612;
        public static int textTagDone = 2130773613;
        public static int textTagPrioritize = 2130773614;
        public static int textTagSuspend = 2130773615;
        public static int themeName = 2130773621;
        public static int toolbarBackIcon = 2130773666;
        public static int toolbarBurgerMenuIcon = 2130773667;
        public static int toolbarSearchMenuIcon = 2130773670;
        public static int toolbarSettingsMenuIcon = 2130773671;
        public static int toolbarTitleColor = 2130773674;
        public static int toolbarUnlockProMenu = 2130773675;
        public static int tripItemBackground = 2130773709;
        public static int tripItemExpandedBackground = 2130773710;
        public static int tripListChildBorderDarkness = 2130773711;
        public static int wizardInfoBackgroundColor = 2130773753;
        public static int wizardStepFragmentBackgroundColor = 2130773754;

        public static int fling_handle_id=2130772540;
        public static int drop_animation_duration = 2130772451;
        public static int remove_animation_duration=2130773256;

        public static int collapsed_height=2130772264;
        public static int drag_scroll_start=2130772433;
        public static int max_drag_scroll_speed = 2130773059;

        public static int remove_mode=2130773258;

        public static int track_drag_sort=2130773696;
        public static int drag_enabled=2130772431;
        public static int drag_handle_id=2130772432;
        public static int drag_start_mode=2130772434;
        public static int slide_shuffle_speed=2130773439;

        public static int float_background_color=2130772544;
        public static int float_alpha=2130772543;
        public static int remove_enabled=2130773257;

        public static int sort_enabled=2130773444;

        public static int use_default_controller = 2130773719;
        public static int click_remove_id = 2130772245;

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
    public static final class dimen {
        private dimen() {}
        public static int country_flag_sice=0x7f070073;
        public static int dialog_checkpoint_reached_min_width=0x7f0700af;
        public static int drawer_width=0x7f0700b7;
        public static int fragment_scan_inset=0x7f0700be;
        public static int fragment_scan_maskBottomMarginLandscape=0x7f0700bf;
        public static int fragment_scan_maskBottomMarginPortrait=0x7f0700c0;
        public static int growl_border_radius=0x7f0700c1;
        public static int growl_icon_size=0x7f0700c2;
        public static int growl_list_separator_hight=0x7f0700c3;
        public static int growl_list_width=0x7f0700c4;
        public static int growl_sub_title=0x7f0700c5;
        public static int growl_sub_title_small=0x7f0700c6;
        public static int growl_subtitle_max_width=0x7f0700c7;
        public static int growl_title=0x7f0700c8;
        public static int growl_title_small=0x7f0700c9;
        public static int growl_wrapper_margin_top=0x7f0700ca;
        public static int info_bar_padding=0x7f0700d4;
        public static int list_card_radius=0x7f0700da;
        public static int list_item_icon_small_size=0x7f0700dd;
        public static int maneuver_map_icon_stroke_width=0x7f0701b0;
        public static int map_action_bar_corner_radius=0x7f0701b4;
        public static int map_annotation_border_radius=0x7f0701b5;
        public static int map_button_corner_radius=0x7f0701b6;
        public static int map_button_margin=0x7f0701b7;
        public static int map_button_shared_margin=0x7f0701b8;
        public static int map_button_size=0x7f0701b9;
        public static int map_button_wrapper_padding=0x7f0701ba;
        public static int map_views_margin=0x7f0701bc;
        public static int pellatia_toast_icon_size=0x7f07030f;
        public static int options_button_size=0x7f070310;
        public static int quick_settings_entry_height=0x7f070317;
        public static int quick_settings_text=0x7f070318;
        public static int route_info_bottom_text=0x7f07031d;
        public static int route_info_button_margin=0x7f07031e;
        public static int route_info_button_margin_land=0x7f07031f;
        public static int route_info_button_margin_vert=0x7f070320;
        public static int route_info_button_margin_vert_land=0x7f070321;
        public static int route_info_button_padding=0x7f070322;
        public static int route_info_button_size=0x7f070323;
        public static int route_info_entry_margin=0x7f070324;
        public static int route_info_entry_margin_land=0x7f070325;
        public static int route_info_panel_icon_padding=0x7f070326;
        public static int route_info_panel_top_border=0x7f070327;
        public static int route_info_text=0x7f070328;
        public static int route_info_unit_size=0x7f070329;
        public static int scrolebar_width=0x7f07032a;
        public static int splash_front_page_subtitle_text_size=0x7f070335;
        public static int splash_front_page_title_text_size=0x7f070336;
        public static int splash_land_text_margin_top=0x7f070337;
        public static int splash_land_text_padding_left=0x7f070338;
        public static int splash_land_text_padding_right=0x7f070339;
        public static int splash_portrait_text_margin_top=0x7f07033a;
        public static int splash_preparing_text_size=0x7f07033b;
        public static int splash_start_app_button_padding_horizontal=0x7f07033c;
        public static int splash_start_app_button_padding_vertical=0x7f07033d;
        public static int splash_start_app_button_text_size=0x7f07033e;
        public static int splash_subtitle_text_size=0x7f07033f;
        public static int splash_title_text_size=0x7f070340;
        public static int stop_growl_corner_radius=0x7f070348;
        public static int stop_growl_title_max_width=0x7f070349;
        public static int tag_border=0x7f070350;
        public static int tag_corner=0x7f070351;
        public static int text_info_width=0x7f070354;
        public static int text_size_big=0x7f070355;
        public static int text_size_medium=0x7f070356;
        public static int text_size_small=0x7f070357;
        public static int text_size_very_big=0x7f070358;
        public static int text_size_very_small=0x7f070359;
        public static int turn_command_callout_icon=0x7f070368;
        public static int turn_command_callout_text=0x7f070369;
        public static int turn_command_callout_width=0x7f07036a;
    }
    public static final class drawable {
        public static int app_icon=0x7f080080;
        public static int background_anchor_indicator=0x7f080083;
        public static int background_anchor_indicator_item=0x7f080084;
        public static int background_bucket=0x7f080088;
        public static int background_continue_nav_button=0x7f08008a;
        public static int background_corner_radius_24dp=0x7f08008b;
        public static int background_growl_icon=0x7f08008e;
        public static int background_job=0x7f080090;
        public static int background_login_enterprise=0x7f080091;
        public static int background_login_google=0x7f080092;
        public static int background_map_button=0x7f080093;
        public static int background_primary_gradient=0x7f080094;
        public static int background_primary_gradient_dark=0x7f080095;
        public static int background_progressbar_expiration=0x7f080096;
        public static int background_search_bar=0x7f080098;
        public static int background_shaped_rounded_corner=0x7f080099;
        public static int background_shift_break=0x7f08009a;
        public static int background_state_done_button=0x7f08009b;
        public static int background_state_open_button=0x7f08009c;
        public static int background_state_prioritize_button=0x7f08009d;
        public static int background_state_suspend_button=0x7f08009e;
        public static int background_tag_accent=0x7f08009f;
        public static int background_tag_announced_eta_late=0x7f0800a0;
        public static int background_tag_announced_eta_perfect=0x7f0800a1;
        public static int background_tag_announced_eta_too_late=0x7f0800a2;
        public static int background_tag_appointment=0x7f0800a3;
        public static int background_tag_confidence_bad=0x7f0800a4;
        public static int background_tag_confidence_invalid=0x7f0800a5;
        public static int background_tag_confidence_medium=0x7f0800a6;
        public static int background_tag_done=0x7f0800a7;
        public static int background_tag_prioritize=0x7f0800a8;
        public static int background_tag_suspended=0x7f0800a9;
        public static int background_toolbar=0x7f0800ac;
        public static int background_toolbar_night=0x7f0800ad;
        public static int background_tour_update=0x7f0800ae;
        public static int background_wizard_step_action_required=0x7f0800af;
        public static int background_wizard_step_disabled=0x7f0800b0;
        public static int background_wizard_step_done=0x7f0800b1;
        public static int background_wizard_step_optional=0x7f0800b2;
        public static int bg_map_loading_overlay=0x7f0800c1;
        public static int bg_map_loading_overlay_night=0x7f0800c2;
        public static int card_bottom_border=0x7f0800d3;
        public static int circle=0x7f0800d4;
        public static int circle_accent=0x7f0800d5;
        public static int circle_feedback_notification=0x7f0800d8;
        public static int divider_tag=0x7f0800ff;
        public static int feedback_button_background=0x7f080106;
        public static int foreground_anchor_indicator=0x7f080107;
        public static int foreground_growl_icon=0x7f080108;
        public static int growl_background=0x7f08010b;
        public static int growl_background_night=0x7f08010c;
        public static int growl_divider_shadow=0x7f08010d;
        public static int growl_foreground=0x7f08010e;
        public static int ic_account=0x7f08010f;
        public static int ic_account_dark=0x7f080110;
        public static int ic_account_google=0x7f080111;
        public static int ic_account_info=0x7f080112;
        public static int ic_account_login=0x7f080113;
        public static int ic_account_logout=0x7f080114;
        public static int ic_action_flag_bg=0x7f080116;
        public static int ic_action_flag_cs=0x7f080117;
        public static int ic_action_flag_da=0x7f080118;
        public static int ic_action_flag_de=0x7f080119;
        public static int ic_action_flag_en=0x7f08011a;
        public static int ic_action_flag_es=0x7f08011b;
        public static int ic_action_flag_et=0x7f08011c;
        public static int ic_action_flag_fi=0x7f08011d;
        public static int ic_action_flag_fr=0x7f08011e;
        public static int ic_action_flag_hu=0x7f08011f;
        public static int ic_action_flag_it=0x7f080120;
        public static int ic_action_flag_nb=0x7f080121;
        public static int ic_action_flag_nl=0x7f080122;
        public static int ic_action_flag_pl=0x7f080123;
        public static int ic_action_flag_pt=0x7f080124;
        public static int ic_action_flag_ro=0x7f080125;
        public static int ic_action_flag_ru=0x7f080126;
        public static int ic_action_flag_sv=0x7f080127;
        public static int ic_action_flag_tr=0x7f080128;
        public static int ic_anchor_destination=0x7f080130;
        public static int ic_anchor_stop=0x7f080131;
        public static int ic_android_auto_24=0x7f080132;
        public static int ic_anim_acquiring_location=0x7f080133;
        public static int ic_anim_acquiring_location_1=0x7f080134;
        public static int ic_anim_acquiring_location_2=0x7f080135;
        public static int ic_anim_gps_disabled=0x7f080136;
        public static int ic_anim_gps_disabled_1=0x7f080137;
        public static int ic_anim_gps_disabled_2=0x7f080138;
        public static int ic_appointment=0x7f080139;
        public static int ic_arrow_back_black_24px=0x7f08013a;
        public static int ic_arrow_back_white_24px=0x7f08013b;
        public static int ic_baseline_access_time_18px=0x7f080143;
        public static int ic_baseline_account_circle_24px=0x7f080144;
        public static int ic_baseline_add_24=0x7f080145;
        public static int ic_baseline_alarm_24px=0x7f080146;
        public static int ic_baseline_arrow_back_24px=0x7f080147;
        public static int ic_baseline_arrow_back_24px_dark=0x7f080148;
        public static int ic_baseline_battery_20_24px=0x7f080149;
        public static int ic_baseline_battery_20_24px_night=0x7f08014a;
        public static int ic_baseline_battery_30_24px=0x7f08014b;
        public static int ic_baseline_battery_30_24px_night=0x7f08014c;
        public static int ic_baseline_battery_50_24px=0x7f08014d;
        public static int ic_baseline_battery_50_24px_night=0x7f08014e;
        public static int ic_baseline_battery_60_24px=0x7f08014f;
        public static int ic_baseline_battery_60_24px_night=0x7f080150;
        public static int ic_baseline_battery_80_24px=0x7f080151;
        public static int ic_baseline_battery_80_24px_night=0x7f080152;
        public static int ic_baseline_battery_90_24px=0x7f080153;
        public static int ic_baseline_battery_90_24px_night=0x7f080154;
        public static int ic_baseline_battery_alert_24px=0x7f080155;
        public static int ic_baseline_battery_alert_24px_night=0x7f080156;
        public static int ic_baseline_battery_charging_20_24px=0x7f080157;
        public static int ic_baseline_battery_charging_20_24px_night=0x7f080158;
        public static int ic_baseline_battery_charging_30_24px=0x7f080159;
        public static int ic_baseline_battery_charging_30_24px_night=0x7f08015a;
        public static int ic_baseline_battery_charging_50_24px=0x7f08015b;
        public static int ic_baseline_battery_charging_50_24px_night=0x7f08015c;
        public static int ic_baseline_battery_charging_60_24px=0x7f08015d;
        public static int ic_baseline_battery_charging_60_24px_night=0x7f08015e;
        public static int ic_baseline_battery_charging_80_24px=0x7f08015f;
        public static int ic_baseline_battery_charging_80_24px_night=0x7f080160;
        public static int ic_baseline_battery_charging_90_24px=0x7f080161;
        public static int ic_baseline_battery_charging_90_24px_night=0x7f080162;
        public static int ic_baseline_battery_charging_full_24px=0x7f080163;
        public static int ic_baseline_battery_charging_full_24px_night=0x7f080164;
        public static int ic_baseline_battery_full_24px=0x7f080165;
        public static int ic_baseline_battery_full_24px_night=0x7f080166;
        public static int ic_baseline_brightness_high_24px=0x7f080167;
        public static int ic_baseline_check_18px=0x7f080168;
        public static int ic_baseline_check_circle_outline=0x7f080169;
        public static int ic_baseline_directions_car_24px=0x7f08016a;
        public static int ic_baseline_error_outline_24px=0x7f08016b;
        public static int ic_baseline_error_outline_24px_dark=0x7f08016c;
        public static int ic_baseline_menu_24px=0x7f08016d;
        public static int ic_baseline_menu_24px_dark=0x7f08016e;
        public static int ic_baseline_mic_24px=0x7f08016f;
        public static int ic_baseline_mic_24px_dark=0x7f080170;
        public static int ic_baseline_mobile_off_24px=0x7f080171;
        public static int ic_baseline_money_24px=0x7f080172;
        public static int ic_baseline_notification_important_24px=0x7f080174;
        public static int ic_baseline_pause_circle_outline=0x7f080176;
        public static int ic_baseline_play_circle_outline=0x7f080177;
        public static int ic_baseline_playlist_play_24=0x7f080178;
        public static int ic_baseline_replay_24px=0x7f080179;
        public static int ic_baseline_search_24px=0x7f08017a;
        public static int ic_baseline_search_24px_dark=0x7f08017b;
        public static int ic_baseline_settings_20px=0x7f08017c;
        public static int ic_baseline_settings_20px_dark=0x7f08017d;
        public static int ic_baseline_smartphone_24px=0x7f08017e;
        public static int ic_baseline_star_rate_18px=0x7f08017f;
        public static int ic_baseline_store_24px=0x7f080180;
        public static int ic_baseline_timeline_24px=0x7f080181;
        public static int ic_baseline_work_24=0x7f080183;
        public static int ic_bluetooth=0x7f080185;
        public static int ic_bottom_nav_contacts=0x7f080186;
        public static int ic_bottom_nav_events=0x7f080187;
        public static int ic_bottom_nav_recents=0x7f080188;
        public static int ic_bottom_nav_search=0x7f080189;
        public static int ic_bottom_panel_settings=0x7f08018a;
        public static int ic_bottom_panel_stop_navigation=0x7f08018b;
        public static int ic_bucket_vehicle=0x7f08018c;
        public static int ic_business_hours=0x7f08018d;
        public static int ic_call=0x7f08018e;
        public static int ic_car=0x7f080195;
        public static int ic_coffee=0x7f08019e;
        public static int ic_compass_arrow=0x7f08019f;
        public static int ic_data=0x7f0801a0;
        public static int ic_day_pass=0x7f0801a1;
        public static int ic_day_pass_info_1=0x7f0801a2;
        public static int ic_day_pass_info_3=0x7f0801a3;
        public static int ic_debug_beacon_layer=0x7f0801a4;
        public static int ic_debug_location_layer=0x7f0801a5;
        public static int ic_default_button_big_back=0x7f0801a6;
        public static int ic_delete=0x7f0801a7;
        public static int ic_delivery_type=0x7f0801a8;
        public static int ic_direction_arrow=0x7f0801ac;
        public static int ic_direction_arrow_preloaded_routes_dark=0x7f0801ad;
        public static int ic_direction_arrow_preloaded_routes_light=0x7f0801ae;
        public static int ic_download_complete_24px=0x7f0801af;
        public static int ic_driver_info=0x7f0801b0;
        public static int ic_enable_event_routing=0x7f0801b2;
        public static int ic_enforcement_speed_100=0x7f0801b3;
        public static int ic_enforcement_speed_100_dark=0x7f0801b4;
        public static int ic_enforcement_speed_120=0x7f0801b5;
        public static int ic_enforcement_speed_120_dark=0x7f0801b6;
        public static int ic_enforcement_speed_130=0x7f0801b7;
        public static int ic_enforcement_speed_130_dark=0x7f0801b8;
        public static int ic_enforcement_speed_30=0x7f0801b9;
        public static int ic_enforcement_speed_30_dark=0x7f0801ba;
        public static int ic_enforcement_speed_50=0x7f0801bb;
        public static int ic_enforcement_speed_50_dark=0x7f0801bc;
        public static int ic_enforcement_speed_70=0x7f0801bd;
        public static int ic_enforcement_speed_70_dark=0x7f0801be;
        public static int ic_enforcement_speed_80=0x7f0801bf;
        public static int ic_enforcement_speed_80_dark=0x7f0801c0;
        public static int ic_enforcement_speed_alert=0x7f0801c1;
        public static int ic_enforcement_speed_alert_dark=0x7f0801c2;
        public static int ic_eta_vehicle=0x7f0801c3;
        public static int ic_external_link=0x7f0801c4;
        public static int ic_favorite_small=0x7f0801c5;
        public static int ic_feedback=0x7f0801c6;
        public static int ic_feedback_contact=0x7f0801c8;
        public static int ic_feedback_map_error=0x7f0801cc;
        public static int ic_feedback_report_closure=0x7f0801cf;
        public static int ic_flag=0x7f0801d1;
        public static int ic_flag_ad=0x7f0801d2;
        public static int ic_flag_at=0x7f0801d3;
        public static int ic_flag_be=0x7f0801d4;
        public static int ic_flag_ch=0x7f0801d5;
        public static int ic_flag_cz=0x7f0801d6;
        public static int ic_flag_de=0x7f0801d7;
        public static int ic_flag_dk=0x7f0801d8;
        public static int ic_flag_en=0x7f0801d9;
        public static int ic_flag_fr=0x7f0801da;
        public static int ic_flag_li=0x7f0801db;
        public static int ic_flag_lu=0x7f0801dc;
        public static int ic_flag_my=0x7f0801dd;
        public static int ic_flag_nl=0x7f0801de;
        public static int ic_flag_pl=0x7f0801df;
        public static int ic_flag_tr=0x7f0801e0;
        public static int ic_gift=0x7f0801e1;
        public static int ic_google=0x7f0801e2;
        public static int ic_ixdavel_logo=0x7f0801e4;
        public static int ic_growl_acquiring_gps=0x7f0801e5;
        public static int ic_growl_appupdate_24px=0x7f0801e6;
        public static int ic_growl_done=0x7f0801e7;
        public static int ic_growl_no_internet=0x7f0801e9;
        public static int ic_growl_suspended=0x7f0801ea;
        public static int ic_growl_update_installable_icon_24px=0x7f0801eb;
        public static int ic_home=0x7f0801ec;
        public static int ic_home_as_up_indicator=0x7f0801ed;
        public static int ic_home_small=0x7f0801ee;
        public static int ic_info_done=0x7f0801ef;
        public static int ic_info_internet=0x7f0801f0;
        public static int ic_info_invalid=0x7f0801f1;
        public static int ic_info_open=0x7f0801f2;
        public static int ic_info_recent=0x7f0801f3;
        public static int ic_info_search=0x7f0801f4;
        public static int ic_info_suspended=0x7f0801f5;
        public static int ic_job_appointment=0x7f0801f6;
        public static int ic_job_default=0x7f0801f7;
        public static int ic_job_done=0x7f0801f8;
        public static int ic_job_prioritized=0x7f0801f9;
        public static int ic_job_suspended=0x7f0801fa;
        public static int ic_lane_assist=0x7f0801fc;
        public static int ic_launcher=0x7f080209;
        public static int ic_launcher_alpha=0x7f08020a;
        public static int ic_launcher_beta=0x7f08020b;
        public static int ic_launcher_dev=0x7f08020c;
        public static int ic_launcher_exp=0x7f08020d;
        public static int ic_launcher_test=0x7f08020e;
        public static int ic_list_entry_close=0x7f08020f;
        public static int ic_list_entry_more=0x7f080210;
        public static int ic_list_text_fill=0x7f080211;
        public static int ic_location_permission=0x7f08022b;
        public static int ic_logo_negative=0x7f08022c;
        public static int ic_logo_splash=0x7f08022d;
        public static int ic_map_button_center_position=0x7f080231;
        public static int ic_map_button_route_overview=0x7f080232;
        public static int ic_map_button_trip_overview=0x7f080233;
        public static int ic_map_zoom_in=0x7f080234;
        public static int ic_map_zoom_out=0x7f080235;
        public static int ic_marker_appointment=0x7f080236;
        public static int ic_marker_as_next=0x7f080237;
        public static int ic_marker_default=0x7f08023a;
        public static int ic_marker_default_plain=0x7f08023b;
        public static int ic_marker_destination=0x7f08023d;
        public static int ic_marker_done=0x7f08023e;
        public static int ic_marker_done_plain=0x7f08023f;
        public static int ic_marker_parking=0x7f080245;
        public static int ic_marker_suspended=0x7f080246;
        public static int ic_mask_bucket_a=0x7f080247;
        public static int ic_mask_bucket_b=0x7f080248;
        public static int ic_mask_bucket_c=0x7f080249;
        public static int ic_mask_bucket_d=0x7f08024a;
        public static int ic_mask_bucket_e=0x7f08024b;
        public static int ic_menu_add_stop=0x7f08024c;
        public static int ic_menu_edit=0x7f08024d;
        public static int ic_menu_extract=0x7f08024e;
        public static int ic_menu_favorite=0x7f08024f;
        public static int ic_menu_flag_bg=0x7f080250;
        public static int ic_menu_flag_cs=0x7f080251;
        public static int ic_menu_flag_da=0x7f080252;
        public static int ic_menu_flag_de=0x7f080253;
        public static int ic_menu_flag_en=0x7f080254;
        public static int ic_menu_flag_es=0x7f080255;
        public static int ic_menu_flag_et=0x7f080256;
        public static int ic_menu_flag_fi=0x7f080257;
        public static int ic_menu_flag_fr=0x7f080258;
        public static int ic_menu_flag_hu=0x7f080259;
        public static int ic_menu_flag_it=0x7f08025a;
        public static int ic_menu_flag_nb=0x7f08025b;
        public static int ic_menu_flag_nl=0x7f08025c;
        public static int ic_menu_flag_pl=0x7f08025d;
        public static int ic_menu_flag_pt=0x7f08025e;
        public static int ic_menu_flag_ro=0x7f08025f;
        public static int ic_menu_flag_ru=0x7f080260;
        public static int ic_menu_flag_sv=0x7f080261;
        public static int ic_menu_flag_tr=0x7f080262;
        public static int ic_menu_suspend_notification=0x7f080263;
        public static int ic_navigate=0x7f08026a;
        public static int ic_notification_navigation=0x7f08026c;
        public static int ic_notification_routing_small=0x7f08026d;
        public static int ic_nugraph_routing=0x7f08026e;
        public static int ic_pick_up=0x7f08026f;
        public static int ic_place_address=0x7f080270;
        public static int ic_place_city=0x7f080271;
        public static int ic_place_confidence=0x7f080272;
        public static int ic_place_establishment=0x7f080273;
        public static int ic_place_home=0x7f080274;
        public static int ic_place_trip=0x7f080275;
        public static int ic_preferences_audio_change_tts=0x7f080276;
        public static int ic_preferences_auto_read_traffic_events=0x7f080277;
        public static int ic_preferences_device_speaker_fallback=0x7f080278;
        public static int ic_preferences_enforcements=0x7f080279;
        public static int ic_preferences_map=0x7f08027a;
        public static int ic_preferences_navigation_instructions=0x7f08027b;
        public static int ic_preferences_navigation_notification_sound_only=0x7f08027c;
        public static int ic_preferences_notification_stereo_sound=0x7f08027d;
        public static int ic_preferences_playback_suspend=0x7f08027e;
        public static int ic_preferences_search_tts_in_play_store=0x7f08027f;
        public static int ic_preferences_sound_off=0x7f080280;
        public static int ic_preferences_sound_on=0x7f080281;
        public static int ic_preferences_telephone_output=0x7f080282;
        public static int ic_preferences_voice_commands=0x7f080283;
        public static int ic_preferences_volume_high=0x7f080284;
        public static int ic_preferences_volume_low=0x7f080285;
        public static int ic_preferences_volume_mid=0x7f080286;
        public static int ic_preview_current_location=0x7f080287;
        public static int ic_preview_destination=0x7f080288;
        public static int ic_preview_stop=0x7f080289;
        public static int ic_preview_stop_numbered=0x7f08028a;
        public static int ic_probe_playback=0x7f08028b;
        public static int ic_propellant_type_electric=0x7f08028c;
        public static int ic_propellant_type_fuel=0x7f08028d;
        public static int ic_quick_settings_rainbow_route=0x7f08028f;
        public static int ic_quick_settings_theme=0x7f080290;
        public static int ic_quick_settings_voice_commands=0x7f080291;
        public static int ic_recent_destination=0x7f080292;
        public static int ic_recipient=0x7f080293;
        public static int ic_repeat_probe_playback=0x7f080298;
        public static int ic_return_to_referer=0x7f080299;
        public static int ic_round_60fps_24=0x7f08029a;
        public static int ic_round_alt_route_24=0x7f08029b;
        public static int ic_round_arrow_upward_24=0x7f08029c;
        public static int ic_round_aspect_ratio_24=0x7f08029d;
        public static int ic_round_battery_alert_24px=0x7f08029e;
        public static int ic_round_campaign_24=0x7f08029f;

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
        private id() {}

        public static int pellatiaToolbar = 2131362689;
        public static int onDown = 2131362693;
        public static int onLongPress = 2131362694;
        public static int onMove = 2131362695;
        public static int openBigButton = 2131362696;
        public static int openButton = 2131362697;
        public static int optionNavigationButton = 2131362699;
        public static int optional = 2131362700;
        public static int optionsButton = 2131362702;
        public static int overlay_container = 2131362708;
        public static int phone_number = 2131362723;
        public static int phone_number_wrapper = 2131362724;
        public static int pickUpWrapper = 2131362725;
        public static int pick_up_icon = 2131362726;
        public static int placeConfidenceBad = 2131362728;
        public static int placeConfidenceInvalid = 2131362729;
        public static int placeConfidenceMedium = 2131362730;
        public static int placeWrapper = 2131362731;
        public static int positiveRating = 2131362734;
        public static int previewPanelProgressBar = 2131362738;
        public static int previewView = 2131362739;
        public static int primary_shield = 2131362740;
        public static int prioritiseButton = 2131362741;
        public static int prioritizeStopWrapper = 2131362742;
        public static int profilePicture = 2131362743;
        public static int progressBar = 2131362744;
        public static int progressBar2 = 2131362745;
        public static int progressBarSmall = 2131362746;
        public static int quickSettingsWrapper = 2131362749;
        public static int recipient_name = 2131362753;
        public static int recipient_wrapper = 2131362754;
        public static int recyclerView = 2131362756;
        public static int refreshTrip = 2131362758;
        public static int relativeLayout2 = 2131362759;
        public static int remainingDays3 = 2131362760;
        public static int remainingDaysPasses = 2131362761;
        public static int remainingTimeInfo = 2131362762;
        public static int remainingTravelTimeHours = 2131362763;
        public static int remainingTravelTimeHoursUnit = 2131362764;
        public static int remainingTravelTimeMinutes = 2131362765;
        public static int remainingTravelTimeMinutesUnit = 2131362766;
        public static int remainingTravelTimeWrapper = 2131362767;
        public static int rememberTourName = 2131362768;
        public static int remove = 2131362769;
        public static int reportBadge = 2131362773;
        public static int requiredMissingHint = 2131362846;
        public static int retrievingAddressDataText = 2131362848;
        public static int rightButtonRow = 2131362852;
        public static int routeInfoPanel = 2131362860;
        public static int routeInfoPanelTopBorder = 2131362861;
        public static int routeOverviewButtonWrapper = 2131362862;
        public static int save = 2131362867;
        public static int search = 2131362879;
        public static int searchFloatingButton = 2131362881;
        public static int searchInfoWrapper = 2131362882;
        public static int searchNewStop = 2131362883;
        public static int searchProgressBar = 2131362884;
        public static int searchTextView = 2131362885;
        public static int searchTripButton = 2131362886;
        public static int searchView = 2131362887;
        public static int search_fragment = 2131362893;
        public static int search_layout = 2131362895;
        public static int search_list_view = 2131362896;
        public static int search_top_bar = 2131362900;
        public static int seekBar = 2131362908;
        public static int selectStop = 2131362912;
        public static int sender_name = 2131362920;
        public static int sender_wrapper = 2131362921;
        public static int separator = 2131362922;
        public static int setAnchor = 2131362923;
        public static int setAppointments = 2131362924;
        public static int setDestination = 2131362925;
        public static int setting_bottom_sheet = 2131362926;
        public static int settings_app_theme = 2131362927;
        public static int settings_app_theme_selection_text = 2131362928;
        public static int settings_menu = 2131362929;
        public static int settings_more = 2131362930;
        public static int settings_rainbow_route_heading = 2131362931;
        public static int settings_rainbow_route_icon = 2131362932;
        public static int settings_route_appearance = 2131362933;
        public static int settings_route_appearance_selection_text = 2131362934;
        public static int settings_voice = 2131362935;
        public static int settings_voice_switch = 2131362936;
        public static int shadow = 2131362937;
        public static int shareEta = 2131362938;
        public static int shiftBreakDuration = 2131362941;
        public static int shipmentInfo = 2131362942;
        public static int shipment_number = 2131362943;
        public static int shipment_number_wrapper = 2131362944;
        public static int showAgainCheckBox = 2131362946;
        public static int showNorthButton = 2131362949;
        public static int signInEnterprise = 2131362951;
        public static int signInExplanation = 2131362952;
        public static int signInWithGoogle = 2131362953;
        public static int single_job_wrapper = 2131362955;
        public static int skip = 2131362956;
        public static int slider = 2131362960;
        public static int sliderTitle = 2131362961;
        public static int slidingTab = 2131362962;
        public static int speedLimit = 2131362974;
        public static int speedLimitViewEu = 2131362975;
        public static int speedLimitViewUs = 2131362976;
        public static int speedView = 2131362977;
        public static int speedViewWrapper = 2131362978;
        public static int speed_high = 2131362979;
        public static int speed_limit = 2131362980;
        public static int speed_limit_eu = 2131362981;
        public static int speed_limit_us = 2131362982;
        public static int speed_low = 2131362983;
        public static int speed_middle = 2131362984;
        public static int speed_scale = 2131362985;
        public static int speed_scale_container = 2131362986;
        public static int speed_unit = 2131362987;
        public static int speed_value = 2131362988;
        public static int starRatingBar = 2131363002;
        public static int startTime = 2131363005;
        public static int startTour = 2131363007;
        public static int startTripButton = 2131363008;
        public static int stateButtonWrapper = 2131363010;
        public static int stepAddressTitle = 2131363015;
        public static int stepTwoMessage = 2131363016;
        public static int stepTwoTitle = 2131363017;
        public static int stepsProcessingHint = 2131363018;
        public static int stopIcon = 2131363020;
        public static int stopNavigationButton = 2131363021;
        public static int stopSubtitle = 2131363022;
        public static int stopTitle = 2131363023;
        public static int stop_reached_fragment = 2131363024;
        public static int streetName = 2131363025;
        public static int streetNameText = 2131363026;
        public static int subTitle = 2131363028;
        public static int subtitle = 2131363031;
        public static int success = 2131363032;
        public static int success_indicator = 2131363033;
        public static int suggestion_distance = 2131363034;
        public static int suggestion_icon = 2131363035;
        public static int suggestion_list = 2131363036;
        public static int suggestion_subtitle = 2131363037;
        public static int suggestion_text = 2131363038;
        public static int suspendButton = 2131363043;
        public static int suspendNotificationTimeText = 2131363044;
        public static int suspendNotificationTimeWrapper = 2131363045;
        public static int targetLocationIndicator = 2131363062;
        public static int targetView = 2131363063;
        public static int textInput = 2131363067;
        public static int textVie11 = 2131363073;
        public static int textView = 2131363074;
        public static int textView1 = 2131363075;
        public static int textView10 = 2131363076;
        public static int textView11 = 2131363077;
        public static int textView12 = 2131363078;
        public static int textView13 = 2131363079;
        public static int textView14 = 2131363080;
        public static int textView16 = 2131363081;
        public static int textView17 = 2131363082;
        public static int textView18 = 2131363083;
        public static int textView20 = 2131363085;
        public static int textView21 = 2131363086;
        public static int textView23 = 2131363087;
        public static int textView3 = 2131363088;
        public static int textView4 = 2131363089;
        public static int textView5 = 2131363090;
        public static int textView6 = 2131363091;
        public static int textView7 = 2131363092;
        public static int textView8 = 2131363093;
        public static int textView9 = 2131363094;
        public static int textViewCalendarPermission = 2131363095;
        public static int textWrapper = 2131363096;
        public static int timeDiff = 2131363114;
        public static int timeSpans = 2131363115;
        public static int title = 2131363124;
        public static int titleEnd = 2131363126;
        public static int titleMiddle = 2131363127;
        public static int titleStart = 2131363128;
        public static int toolbar = 2131363131;
        public static int toolbarAddress = 2131363132;
        public static int toolbarLocation = 2131363134;
        public static int toolbarWrapper = 2131363135;
        public static int toolbar_title = 2131363136;
        public static int topButtonWrapper = 2131363138;
        public static int topWrapper = 2131363140;
        public static int tourInfo = 2131363142;
        public static int tourNameInput = 2131363143;
        public static int tourOverViewRecycler = 2131363144;
        public static int tourOverViewWrapper = 2131363145;
        public static int tourWizard = 2131363146;
        public static int transparent_view = 2131363155;
        public static int travelLineBottom = 2131363156;
        public static int travelLineTop = 2131363157;
        public static int tripDistance = 2131363159;
        public static int tripDistanceWrapper = 2131363160;
        public static int tripExpandableListView = 2131363161;
        public static int tripFragmentTopWrapper = 2131363162;
        public static int tripInfoPanel = 2131363163;
        public static int tripOverviewButtonWrapper = 2131363164;
        public static int tripPager = 2131363165;
        public static int tripStatusIconWrapper = 2131363166;
        public static int tripToolbar = 2131363167;
        public static int tripUpdateProgressBar = 2131363168;
        public static int tripUpdateText = 2131363169;
        public static int trip_fragment = 2131363170;
        public static int turnIcon = 2131363172;
        public static int turnInfoWrapper = 2131363173;
        public static int unbindDevice = 2131363174;
        public static int unbindDeviceWrapper = 2131363175;
        public static int unitDestinationDistanceText = 2131363178;
        public static int unitTurnDistanceText = 2131363179;
        public static int unlock_pro_menu = 2131363181;
        public static int updateAddress = 2131363183;
        public static int updateBusinessHours = 2131363184;
        public static int useCurrentStop = 2131363187;
        public static int useCurrentStopWrapper = 2131363188;
        public static int version = 2131363191;
        public static int vertical = 2131363192;
        public static int videoView = 2131363195;
        public static int waiting_time_hint_icon = 2131363211;
        public static int waiting_time_text_view = 2131363212;
        public static int waiting_time_wrapper = 2131363213;
        public static int warning_appointment_too_early = 2131363214;
        public static int watermark = 2131363215;
        public static int weekView = 2131363220;
        public static int zoom_in = 2131363234;
        public static int zoom_out = 2131363235;

        public static int multiJobWrapper = 2131363236;

        public static int singleJobWrapper = 2131363237;

        public static int warningAppointmentTooEarly = 2131363238;
    }
    public static final class layout {
        private layout() {}

        public static int activity_login = 2131558428;
        public static int activity_map = 2131558429;
        public static int activity_map_button_overlay = 2131558430;
        public static int activity_map_buttons_top_right = 2131558431;
        public static int activity_map_navigation_info_bottom_sheet = 2131558432;
        public static int activity_map_reserving = 2131558433;
        public static int activity_opening_hours = 2131558434;
        public static int activity_search = 2131558436;
        public static int activity_splash = 2131558437;
        public static int activity_stop_correction = 2131558438;
        public static int activity_wizard = 2131558440;
        public static int add_checkpoint_panel = 2131558441;
        public static int business_hours = 2131558451;
        public static int checkpoint_correct_card_one = 2131558457;
        public static int checkpoint_correct_card_two = 2131558458;
        public static int continue_navigation_button = 2131558459;
        public static int destination_suggestion_entry = 2131558478;
        public static int destination_suggestion_header = 2131558479;
        public static int dialog_appointments = 2131558480;
        public static int dialog_appointments_entry = 2131558481;
        public static int dialog_destination_reached = 2131558482;
        public static int dialog_edit_text = 2131558483;
        public static int dialog_feedback_selection = 2131558484;
        public static int dialog_language_selection_item = 2131558485;
        public static int dialog_list = 2131558486;
        public static int dialog_lock_order_hint = 2131558487;
        public static int dialog_map_download_selection = 2131558488;
        public static int dialog_name_tour = 2131558489;
        public static int dialog_place_alternative = 2131558490;
        public static int dialog_plain_text = 2131558491;
        public static int dialog_qr_scanner = 2131558492;
        public static int dialog_stop_navigation = 2131558493;
        public static int dialog_title = 2131558494;
        public static int driver_info_edit_text = 2131558495;
        public static int extra_content_entry = 2131558500;
        public static int extra_content_entry_text = 2131558501;
        public static int fragment_account_enterprise = 2131558502;
        public static int fragment_account_google = 2131558503;
        public static int fragment_add_stops = 2131558504;
        public static int fragment_anchor = 2131558505;
        public static int fragment_anchor_stop_click = 2131558506;
        public static int fragment_break_list = 2131558507;
        public static int fragment_breaks = 2131558508;
        public static int fragment_checkpoint_correction = 2131558509;
        public static int fragment_courier_search = 2131558511;
        public static int fragment_destination_selection = 2131558512;
        public static int fragment_empty_tour = 2131558513;
        public static int fragment_enterprise_login = 2131558514;
        public static int fragment_first_login = 2131558515;
        public static int fragment_first_stop = 2131558516;
        public static int fragment_growl = 2131558517;
        public static int fragment_in_app_purchases = 2131558518;
        public static int fragment_navigation_info = 2131558521;
        public static int fragment_opening_hours = 2131558522;
        public static int fragment_scan_shipment = 2131558525;
        public static int fragment_search = 2131558526;
        public static int fragment_search_info_wrapper = 2131558527;
        public static int fragment_step_selection = 2131558528;
        public static int fragment_stop = 2131558529;
        public static int fragment_stop_growl = 2131558530;
        public static int fragment_stop_reached = 2131558531;
        public static int fragment_tour_info = 2131558532;
        public static int fragment_trip = 2131558534;
        public static int fragment_trip_list = 2131558535;
        public static int fragment_verify_last_stop = 2131558536;
        public static int fragment_wizard_correction = 2131558537;
        public static int job = 2131558541;
        public static int list_item_dialog_job = 2131558552;
        public static int list_item_growl = 2131558553;
        public static int list_item_place = 2131558554;
        public static int list_item_recent = 2131558555;
        public static int list_item_search = 2131558556;
        public static int list_item_search_divider = 2131558557;
        public static int list_item_search_no_result = 2131558558;
        public static int list_item_search_placeholder = 2131558559;
        public static int list_item_search_suggest = 2131558560;
        public static int list_item_shift_break = 2131558561;
        public static int list_item_stop = 2131558562;
        public static int list_item_stop_growl = 2131558563;
        public static int list_item_sync_calendar = 2131558564;
        public static int list_item_tour_child = 2131558565;
        public static int list_item_tour_overview = 2131558566;
        public static int list_item_wizard_add_stop = 2131558567;
        public static int list_item_wizard_correction = 2131558568;
        public static int list_item_wizard_destination = 2131558569;
        public static int list_item_wizard_first_stop = 2131558570;
        public static int list_item_wizard_step = 2131558571;
        public static int map_popup_extra_content_entry_text = 2131558582;
        public static int map_wrapper = 2131558583;
        public static int material_search_view = 2131558595;
        public static int scan_shipment_entry = 2131558687;
        public static int search_view = 2131558688;
        public static int speed_limit_eu_view = 2131558710;
        public static int speed_limit_us_view = 2131558711;
        public static int speed_view = 2131558712;
        public static int street_name_view = 2131558714;
        public static int toolbar = 2131558726;
        public static int trip_update_panel = 2131558727;
    }
    public static final class menu {
        private menu() {}

        public static int menu_anchor_map_click = 2131689473;
        public static int menu_checkpoint_correction_address = 2131689474;
        public static int menu_checkpoint_correction_location = 2131689475;
        public static int menu_fragment_business_hours = 2131689476;
        public static int menu_map_activity = 2131689477;
        public static int menu_search = 2131689478;
        public static int menu_tour_list = 2131689479;
    }
    public static final class string {
        public static int Redeem = 2131951616;
        public static int abbreviation_shipment = 2131951617;
        public static int account_fragment_remaining_time = 2131951646;
        public static int account_google_day_passes_title = 2131951647;
        public static int account_google_redeem_day_pass = 2131951648;
        public static int account_google_shop = 2131951649;
        public static int account_initiating_sing_in = 2131951650;
        public static int account_login_error = 2131951651;
        public static int account_not_authorized_dialog_message = 2131951652;
        public static int account_not_authorized_dialog_title = 2131951653;
        public static int account_sign_in_canceled = 2131951654;
        public static int acquiring_gps = 2131951656;
        public static int action_bar_no_trip_available = 2131951657;
        public static int action_bar_number_of_parcels = 2131951658;
        public static int action_got_it = 2131951659;
        public static int action_language_change = 2131951660;
        public static int action_remove_all_business_hours = 2131951661;
        public static int action_revert_changes = 2131951662;
        public static int actionbar_title = 2131951663;
        public static int activate_gps = 2131951664;
        public static int activating_day_pass_dialog_title = 2131951665;
        public static int add = 2131951666;
        public static int add_appointment = 2131951667;
        public static int add_shipment_via_barcode = 2131951668;
        public static int add_stop_to_tour = 2131951669;
        public static int adding_checkpoint_to_trip = 2131951670;
        public static int alert = 2131951671;
        public static int app_flavor = 2131951675;
        public static int app_name = 2131951676;
        public static int app_name_dev = 2131951677;
        public static int appointments = 2131951679;
        public static int as_next = 2131951683;
        public static int as_next_remove = 2131951684;
        public static int at_the_earliest = 2131951686;
        public static int back_to_referer_summary = 2131951688;
        public static int back_to_referer_title = 2131951689;
        public static int barcode_verification_message = 2131951690;
        public static int barcode_verification_numbered_message = 2131951691;
        public static int barcode_verification_title = 2131951692;
        public static int business_hours_chose_end_time = 2131951726;
        public static int business_hours_click_on_free_time = 2131951727;
        public static int business_hours_open = 2131951728;
        public static int business_hours_start_time = 2131951729;
        public static int button_grant_calendar_permission = 2131951730;
        public static int capturing_screenshot = 2131951739;
        public static int checkbox_remember_tour_name = 2131951745;
        public static int checkpoint_correction_address_title = 2131951746;
        public static int checkpoint_correction_auto_complete_hint = 2131951747;
        public static int checkpoint_correction_location_action_button = 2131951748;
        public static int checkpoint_correction_location_message = 2131951749;
        public static int checkpoint_correction_location_title = 2131951750;
        public static int checkpoint_deleted = 2131951751;
        public static int checkpoint_is_now_last_stop = 2131951752;
        public static int checkpoint_reached = 2131951753;
        public static int checkpoint_toast_state_changed_done = 2131951754;
        public static int checkpoint_toast_state_changed_open = 2131951755;
        public static int checkpoint_toast_state_changed_suspend = 2131951756;
        public static int config_aboutLibraries_plugin = 2131951799;
        public static int connecting_courier_cloud = 2131951800;
        public static int connection_error_trip_warning = 2131951801;
        public static int contact_email = 2131951802;
        public static int continue_routing = 2131951804;
        public static int could_not_add_info = 2131951806;
        public static int could_not_load_destination_data = 2131951807;
        public static int courier_unlock = 2131951808;
        public static int courier_unlock_dialog_message = 2131951809;
        public static int create_tour_with_stop = 2131951810;
        public static int current_location_not_set = 2131951811;
        public static int day_pass = 2131951847;
        public static int day_pass_gift_message = 2131951848;
        public static int day_pass_redeemed_dialog_title = 2131951849;
        public static int day_passes_title = 2131951850;
        public static int day_phass_info_message = 2131951851;
        public static int debug = 2131951853;
        public static int debug_checkpoint_information = 2131951854;
        public static int define_license_Apache_2_0 = 2131951859;
        public static int define_license_BSD_2_Clause = 2131951860;
        public static int define_license_BSD_3_Clause = 2131951861;
        public static int define_license_asdkl = 2131951862;
        public static int define_license_mit = 2131951863;
        public static int define_plu_androidx_activity__activity = 2131951864;
        public static int define_plu_androidx_activity__activity_compose = 2131951865;
        public static int define_plu_androidx_activity__activity_ktx = 2131951866;
        public static int define_plu_androidx_annotation__annotation = 2131951867;
        public static int define_plu_androidx_annotation__annotation_experimental = 2131951868;
        public static int define_plu_androidx_annotation__annotation_jvm = 2131951869;
        public static int define_plu_androidx_appcompat__appcompat = 2131951870;
        public static int define_plu_androidx_appcompat__appcompat_resources = 2131951871;
        public static int define_plu_androidx_arch_core__core_common = 2131951872;
        public static int define_plu_androidx_arch_core__core_runtime = 2131951873;
        public static int define_plu_androidx_asynclayoutinflater__asynclayoutinflater = 2131951874;
        public static int define_plu_androidx_camera__camera_camera2 = 2131951875;
        public static int define_plu_androidx_camera__camera_core = 2131951876;
        public static int define_plu_androidx_camera__camera_lifecycle = 2131951877;
        public static int define_plu_androidx_camera__camera_view = 2131951878;
        public static int define_plu_androidx_cardview__cardview = 2131951879;
        public static int define_plu_androidx_collection__collection = 2131951880;
        public static int define_plu_androidx_collection__collection_ktx = 2131951881;
        public static int define_plu_androidx_compose__compose_bom = 2131951882;
        public static int define_plu_androidx_compose_animation__animation = 2131951883;
        public static int define_plu_androidx_compose_animation__animation_android = 2131951884;
        public static int define_plu_androidx_compose_animation__animation_core = 2131951885;
        public static int define_plu_androidx_compose_animation__animation_core_android = 2131951886;
        public static int define_plu_androidx_compose_foundation__foundation = 2131951887;
        public static int define_plu_androidx_compose_foundation__foundation_android = 2131951888;
        public static int define_plu_androidx_compose_foundation__foundation_layout = 2131951889;
        public static int define_plu_androidx_compose_foundation__foundation_layout_android = 2131951890;
        public static int define_plu_androidx_compose_material3__material3 = 2131951891;
        public static int define_plu_androidx_compose_material__material = 2131951892;
        public static int define_plu_androidx_compose_material__material_android = 2131951893;
        public static int define_plu_androidx_compose_material__material_icons_core = 2131951894;
        public static int define_plu_androidx_compose_material__material_icons_core_android = 2131951895;
        public static int library_androidx_compose_animation__animation_android_libraryArtifactId = 0x7f1303e7;
        public static int library_androidx_compose_animation__animation_android_libraryDescription = 0x7f1303e8;
        public static int library_androidx_compose_animation__animation_android_libraryName = 0x7f1303e9;
        public static int library_androidx_compose_animation__animation_android_libraryVersion = 0x7f1303ea;
        public static int library_androidx_compose_animation__animation_android_libraryWebsite = 0x7f1303eb;
        public static int library_androidx_compose_animation__animation_android_licenseId = 0x7f1303ec;
        public static int library_androidx_compose_animation__animation_android_licenseIds = 0x7f1303ed;
        public static int library_androidx_compose_animation__animation_android_owner = 0x7f1303ee;
        public static int library_androidx_compose_animation__animation_android_repositoryLink = 0x7f1303ef;
        public static int library_androidx_compose_animation__animation_author = 0x7f1303f0;
        public static int library_androidx_compose_animation__animation_core_android_author = 0x7f1303f1;
        public static int library_androidx_compose_animation__animation_core_android_isOpenSource = 0x7f1303f2;
        public static int library_androidx_compose_animation__animation_core_android_libraryArtifactId = 0x7f1303f3;
        public static int library_androidx_compose_animation__animation_core_android_libraryDescription = 0x7f1303f4;
        public static int library_androidx_compose_animation__animation_core_android_libraryName = 0x7f1303f5;
        public static int library_androidx_compose_animation__animation_core_android_libraryVersion = 0x7f1303f6;
        public static int library_androidx_compose_animation__animation_core_android_libraryWebsite = 0x7f1303f7;
        public static int library_androidx_compose_animation__animation_core_android_licenseId = 0x7f1303f8;
        public static int library_androidx_compose_animation__animation_core_android_licenseIds = 0x7f1303f9;
        public static int library_androidx_compose_animation__animation_core_android_owner = 0x7f1303fa;
        public static int library_androidx_compose_animation__animation_core_android_repositoryLink = 0x7f1303fb;
        public static int library_androidx_compose_animation__animation_core_author = 0x7f1303fc;
        public static int library_androidx_compose_animation__animation_core_isOpenSource = 0x7f1303fd;
        public static int library_androidx_compose_animation__animation_core_libraryArtifactId = 0x7f1303fe;
        public static int library_androidx_compose_animation__animation_core_libraryDescription = 0x7f1303ff;
        public static int library_androidx_compose_animation__animation_core_libraryName = 0x7f130400;
        public static int library_androidx_compose_animation__animation_core_libraryVersion = 0x7f130401;
        public static int library_androidx_compose_animation__animation_core_libraryWebsite = 0x7f130402;
        public static int library_androidx_compose_animation__animation_core_licenseId = 0x7f130403;
        public static int library_androidx_compose_animation__animation_core_licenseIds = 0x7f130404;
        public static int library_androidx_compose_animation__animation_core_owner = 0x7f130405;
        public static int library_androidx_compose_animation__animation_core_repositoryLink = 0x7f130406;
        public static int library_androidx_compose_animation__animation_isOpenSource = 0x7f130407;
        public static int library_androidx_compose_animation__animation_libraryArtifactId = 0x7f130408;
        public static int library_androidx_compose_animation__animation_libraryDescription = 0x7f130409;
        public static int library_androidx_compose_animation__animation_libraryName = 0x7f13040a;
        public static int library_androidx_compose_animation__animation_libraryVersion = 0x7f13040b;
        public static int library_androidx_compose_animation__animation_libraryWebsite = 0x7f13040c;
        public static int library_androidx_compose_animation__animation_licenseId = 0x7f13040d;
        public static int library_androidx_compose_animation__animation_licenseIds = 0x7f13040e;
        public static int library_androidx_compose_animation__animation_owner = 0x7f13040f;
        public static int library_androidx_compose_animation__animation_repositoryLink = 0x7f130410;
        public static int library_androidx_compose_foundation__foundation_android_author = 0x7f130411;
        public static int library_androidx_compose_foundation__foundation_android_isOpenSource = 0x7f130412;
        public static int library_androidx_compose_foundation__foundation_android_libraryArtifactId = 0x7f130413;
        public static int library_androidx_compose_foundation__foundation_android_libraryDescription = 0x7f130414;
        public static int library_androidx_compose_foundation__foundation_android_libraryName = 0x7f130415;
        public static int library_androidx_compose_foundation__foundation_android_libraryVersion = 0x7f130416;
        public static int library_androidx_compose_foundation__foundation_android_libraryWebsite = 0x7f130417;
        public static int library_androidx_compose_foundation__foundation_android_licenseId = 0x7f130418;
        public static int library_androidx_compose_foundation__foundation_android_licenseIds = 0x7f130419;
        public static int library_androidx_compose_foundation__foundation_android_owner = 0x7f13041a;
        public static int library_androidx_compose_foundation__foundation_android_repositoryLink = 0x7f13041b;
        public static int library_androidx_compose_foundation__foundation_author = 0x7f13041c;
        public static int library_androidx_compose_foundation__foundation_isOpenSource = 0x7f13041d;
        public static int library_androidx_compose_foundation__foundation_layout_android_author = 0x7f13041e;
        public static int library_androidx_compose_foundation__foundation_layout_android_isOpenSource = 0x7f13041f;
        public static int library_androidx_compose_foundation__foundation_layout_android_libraryArtifactId = 0x7f130420;
        public static int library_androidx_compose_foundation__foundation_layout_android_libraryDescription = 0x7f130421;
        public static int library_androidx_compose_foundation__foundation_layout_android_libraryName = 0x7f130422;
        public static int library_androidx_compose_foundation__foundation_layout_android_libraryVersion = 0x7f130423;
        public static int library_androidx_compose_foundation__foundation_layout_android_libraryWebsite = 0x7f130424;
        public static int library_androidx_compose_foundation__foundation_layout_android_licenseId = 0x7f130425;
        public static int library_androidx_compose_foundation__foundation_layout_android_licenseIds = 0x7f130426;
        public static int library_androidx_compose_foundation__foundation_layout_android_owner = 0x7f130427;
        public static int library_androidx_compose_foundation__foundation_layout_android_repositoryLink = 0x7f130428;
        public static int library_androidx_compose_foundation__foundation_layout_author = 0x7f130429;
        public static int library_androidx_compose_foundation__foundation_layout_isOpenSource = 0x7f13042a;
        public static int library_androidx_compose_foundation__foundation_layout_libraryArtifactId = 0x7f13042b;
        public static int library_androidx_compose_foundation__foundation_layout_libraryDescription = 0x7f13042c;
        public static int library_androidx_compose_foundation__foundation_layout_libraryName = 0x7f13042d;
        public static int library_androidx_compose_foundation__foundation_layout_libraryVersion = 0x7f13042e;
        public static int library_androidx_compose_foundation__foundation_layout_libraryWebsite = 0x7f13042f;
        public static int library_androidx_compose_foundation__foundation_layout_licenseId = 0x7f130430;
        public static int library_androidx_compose_foundation__foundation_layout_licenseIds = 0x7f130431;
        public static int library_androidx_compose_foundation__foundation_layout_owner = 0x7f130432;
        public static int library_androidx_compose_foundation__foundation_layout_repositoryLink = 0x7f130433;
        public static int library_androidx_compose_foundation__foundation_libraryArtifactId = 0x7f130434;
        public static int library_androidx_compose_foundation__foundation_libraryDescription = 0x7f130435;
        public static int library_androidx_compose_foundation__foundation_libraryName = 0x7f130436;
        public static int library_androidx_compose_foundation__foundation_libraryVersion = 0x7f130437;
        public static int library_androidx_compose_foundation__foundation_libraryWebsite = 0x7f130438;
        public static int library_androidx_compose_foundation__foundation_licenseId = 0x7f130439;
        public static int library_androidx_compose_foundation__foundation_licenseIds = 0x7f13043a;
        public static int library_androidx_compose_foundation__foundation_owner = 0x7f13043b;
        public static int library_androidx_compose_foundation__foundation_repositoryLink = 0x7f13043c;
        public static int library_androidx_compose_material3__material3_author = 0x7f13043d;
        public static int library_androidx_compose_material3__material3_isOpenSource = 0x7f13043e;
        public static int library_androidx_compose_material3__material3_libraryArtifactId = 0x7f13043f;
        public static int library_androidx_compose_material3__material3_libraryDescription = 0x7f130440;
        public static int library_androidx_compose_material3__material3_libraryName = 0x7f130441;
        public static int library_androidx_compose_material3__material3_libraryVersion = 0x7f130442;
        public static int library_androidx_compose_material3__material3_libraryWebsite = 0x7f130443;
        public static int library_androidx_compose_material3__material3_licenseId = 0x7f130444;
        public static int library_androidx_compose_material3__material3_licenseIds = 0x7f130445;
        public static int library_androidx_compose_material3__material3_owner = 0x7f130446;
        public static int library_androidx_compose_material3__material3_repositoryLink = 0x7f130447;
        public static int library_androidx_compose_material__material_android_author = 0x7f130448;
        public static int library_androidx_compose_material__material_android_isOpenSource = 0x7f130449;
        public static int library_androidx_compose_material__material_android_libraryArtifactId = 0x7f13044a;
        public static int library_androidx_compose_material__material_android_libraryDescription = 0x7f13044b;
        public static int library_androidx_compose_material__material_android_libraryName = 0x7f13044c;
        public static int library_androidx_compose_material__material_android_libraryVersion = 0x7f13044d;
        public static int library_androidx_compose_material__material_android_libraryWebsite = 0x7f13044e;
        public static int library_androidx_compose_material__material_android_licenseId = 0x7f13044f;
        public static int library_androidx_compose_material__material_android_licenseIds = 0x7f130450;
        public static int library_androidx_compose_material__material_android_owner = 0x7f130451;
        public static int library_androidx_compose_material__material_android_repositoryLink = 0x7f130452;
        public static int library_androidx_compose_material__material_author = 0x7f130453;
        public static int library_androidx_compose_material__material_icons_core_android_author = 0x7f130454;
        public static int library_androidx_compose_material__material_icons_core_android_isOpenSource = 0x7f130455;
        public static int library_androidx_compose_material__material_icons_core_android_libraryArtifactId = 0x7f130456;
        public static int library_androidx_compose_material__material_icons_core_android_libraryDescription = 0x7f130457;
        public static int library_androidx_compose_material__material_icons_core_android_libraryName = 0x7f130458;
        public static int library_androidx_compose_material__material_icons_core_android_libraryVersion = 0x7f130459;
        public static int library_androidx_compose_material__material_icons_core_android_libraryWebsite = 0x7f13045a;
        public static int library_androidx_compose_material__material_icons_core_android_licenseId = 0x7f13045b;
        public static int library_androidx_compose_material__material_icons_core_android_licenseIds = 0x7f13045c;
        public static int library_androidx_compose_material__material_icons_core_android_owner = 0x7f13045d;
        public static int library_androidx_compose_material__material_icons_core_android_repositoryLink = 0x7f13045e;
        public static int library_androidx_compose_material__material_icons_core_author = 0x7f13045f;
        public static int library_androidx_compose_material__material_icons_core_isOpenSource = 0x7f130460;
        public static int library_androidx_compose_material__material_icons_core_libraryArtifactId = 0x7f130461;
        public static int library_androidx_compose_material__material_icons_core_libraryDescription = 0x7f130462;
        public static int library_androidx_compose_material__material_icons_core_libraryName = 0x7f130463;
        public static int library_androidx_compose_material__material_icons_core_libraryVersion = 0x7f130464;
        public static int library_androidx_compose_material__material_icons_core_libraryWebsite = 0x7f130465;
        public static int library_androidx_compose_material__material_icons_core_licenseId = 0x7f130466;
        public static int library_androidx_compose_material__material_icons_core_licenseIds = 0x7f130467;
        public static int library_androidx_compose_material__material_icons_core_owner = 0x7f130468;
        public static int library_androidx_compose_material__material_icons_core_repositoryLink = 0x7f130469;
        public static int library_androidx_compose_material__material_isOpenSource = 0x7f13046a;
        public static int library_androidx_compose_material__material_libraryArtifactId = 0x7f13046b;
        public static int library_androidx_compose_material__material_libraryDescription = 0x7f13046c;
        public static int library_androidx_compose_material__material_libraryName = 0x7f13046d;
        public static int library_androidx_compose_material__material_libraryVersion = 0x7f13046e;
        public static int library_androidx_compose_material__material_libraryWebsite = 0x7f13046f;
        public static int library_androidx_compose_material__material_licenseId = 0x7f130470;
        public static int library_androidx_compose_material__material_licenseIds = 0x7f130471;
        public static int library_androidx_compose_material__material_owner = 0x7f130472;
        public static int library_androidx_compose_material__material_repositoryLink = 0x7f130473;
        public static int library_androidx_compose_material__material_ripple_android_author = 0x7f130474;
        public static int library_androidx_compose_material__material_ripple_android_isOpenSource = 0x7f130475;
        public static int library_androidx_compose_material__material_ripple_android_libraryArtifactId = 0x7f130476;
        public static int library_androidx_compose_material__material_ripple_android_libraryDescription = 0x7f130477;
        public static int library_androidx_compose_material__material_ripple_android_libraryName = 0x7f130478;
        public static int library_androidx_compose_material__material_ripple_android_libraryVersion = 0x7f130479;
        public static int library_androidx_compose_material__material_ripple_android_libraryWebsite = 0x7f13047a;
        public static int library_androidx_compose_material__material_ripple_android_licenseId = 0x7f13047b;
        public static int library_androidx_compose_material__material_ripple_android_licenseIds = 0x7f13047c;
        public static int library_androidx_compose_material__material_ripple_android_owner = 0x7f13047d;
        public static int library_androidx_compose_material__material_ripple_android_repositoryLink = 0x7f13047e;
        public static int library_androidx_compose_material__material_ripple_author = 0x7f13047f;
        public static int library_androidx_compose_material__material_ripple_isOpenSource = 0x7f130480;
        public static int library_androidx_compose_material__material_ripple_libraryArtifactId = 0x7f130481;
        public static int library_androidx_compose_material__material_ripple_libraryDescription = 0x7f130482;
        public static int library_androidx_compose_material__material_ripple_libraryName = 0x7f130483;
        public static int library_androidx_compose_material__material_ripple_libraryVersion = 0x7f130484;
        public static int library_androidx_compose_material__material_ripple_libraryWebsite = 0x7f130485;
        public static int library_androidx_compose_material__material_ripple_licenseId = 0x7f130486;
        public static int library_androidx_compose_material__material_ripple_licenseIds = 0x7f130487;
        public static int library_androidx_compose_material__material_ripple_owner = 0x7f130488;
        public static int library_androidx_compose_material__material_ripple_repositoryLink = 0x7f130489;
        public static int library_androidx_compose_runtime__runtime_android_author = 0x7f13048a;
        public static int library_androidx_compose_runtime__runtime_android_isOpenSource = 0x7f13048b;
        public static int library_androidx_compose_runtime__runtime_android_libraryArtifactId = 0x7f13048c;
        public static int library_androidx_compose_runtime__runtime_android_libraryDescription = 0x7f13048d;
        public static int library_androidx_compose_runtime__runtime_android_libraryName = 0x7f13048e;
        public static int library_androidx_compose_runtime__runtime_android_libraryVersion = 0x7f13048f;
        public static int library_androidx_compose_runtime__runtime_android_libraryWebsite = 0x7f130490;
        public static int library_androidx_compose_runtime__runtime_android_licenseId = 0x7f130491;
        public static int library_androidx_compose_runtime__runtime_android_licenseIds = 0x7f130492;
        public static int library_androidx_compose_runtime__runtime_android_owner = 0x7f130493;
        public static int library_androidx_compose_runtime__runtime_android_repositoryLink = 0x7f130494;
        public static int library_androidx_compose_runtime__runtime_author = 0x7f130495;
        public static int library_androidx_compose_runtime__runtime_isOpenSource = 0x7f130496;
        public static int library_androidx_compose_runtime__runtime_libraryArtifactId = 0x7f130497;
        public static int library_androidx_compose_runtime__runtime_libraryDescription = 0x7f130498;
        public static int library_androidx_compose_runtime__runtime_libraryName = 0x7f130499;
        public static int library_androidx_compose_runtime__runtime_libraryVersion = 0x7f13049a;
        public static int library_androidx_compose_runtime__runtime_libraryWebsite = 0x7f13049b;
        public static int library_androidx_compose_runtime__runtime_licenseId = 0x7f13049c;
        public static int library_androidx_compose_runtime__runtime_licenseIds = 0x7f13049d;
        public static int library_androidx_compose_runtime__runtime_owner = 0x7f13049e;
        public static int library_androidx_compose_runtime__runtime_repositoryLink = 0x7f13049f;
        public static int library_androidx_compose_runtime__runtime_saveable_android_author = 0x7f1304a0;
        public static int library_androidx_compose_runtime__runtime_saveable_android_isOpenSource = 0x7f1304a1;
        public static int library_androidx_compose_runtime__runtime_saveable_android_libraryArtifactId = 0x7f1304a2;
        public static int library_androidx_compose_runtime__runtime_saveable_android_libraryDescription = 0x7f1304a3;
        public static int library_androidx_compose_runtime__runtime_saveable_android_libraryName = 0x7f1304a4;
        public static int library_androidx_compose_runtime__runtime_saveable_android_libraryVersion = 0x7f1304a5;
        public static int library_androidx_compose_runtime__runtime_saveable_android_libraryWebsite = 0x7f1304a6;
        public static int library_androidx_compose_runtime__runtime_saveable_android_licenseId = 0x7f1304a7;
        public static int library_androidx_compose_runtime__runtime_saveable_android_licenseIds = 0x7f1304a8;
        public static int library_androidx_compose_runtime__runtime_saveable_android_owner = 0x7f1304a9;
        public static int library_androidx_compose_runtime__runtime_saveable_android_repositoryLink = 0x7f1304aa;
        public static int library_androidx_compose_runtime__runtime_saveable_author = 0x7f1304ab;
        public static int library_androidx_compose_runtime__runtime_saveable_isOpenSource = 0x7f1304ac;
        public static int library_androidx_compose_runtime__runtime_saveable_libraryArtifactId = 0x7f1304ad;
        public static int library_androidx_compose_runtime__runtime_saveable_libraryDescription = 0x7f1304ae;
        public static int library_androidx_compose_runtime__runtime_saveable_libraryName = 0x7f1304af;
        public static int library_androidx_compose_runtime__runtime_saveable_libraryVersion = 0x7f1304b0;
        public static int library_androidx_compose_runtime__runtime_saveable_libraryWebsite = 0x7f1304b1;
        public static int library_androidx_compose_runtime__runtime_saveable_licenseId = 0x7f1304b2;
        public static int library_androidx_compose_runtime__runtime_saveable_licenseIds = 0x7f1304b3;
        public static int library_androidx_compose_runtime__runtime_saveable_owner = 0x7f1304b4;
        public static int library_androidx_compose_runtime__runtime_saveable_repositoryLink = 0x7f1304b5;
        public static int library_androidx_compose_ui__ui_android_author = 0x7f1304b6;
        public static int library_androidx_compose_ui__ui_android_isOpenSource = 0x7f1304b7;
        public static int library_androidx_compose_ui__ui_android_libraryArtifactId = 0x7f1304b8;
        public static int library_androidx_compose_ui__ui_android_libraryDescription = 0x7f1304b9;
        public static int library_androidx_compose_ui__ui_android_libraryName = 0x7f1304ba;
        public static int library_androidx_compose_ui__ui_android_libraryVersion = 0x7f1304bb;
        public static int library_androidx_compose_ui__ui_android_libraryWebsite = 0x7f1304bc;
        public static int library_androidx_compose_ui__ui_android_licenseId = 0x7f1304bd;
        public static int library_androidx_compose_ui__ui_android_licenseIds = 0x7f1304be;
        public static int library_androidx_compose_ui__ui_android_owner = 0x7f1304bf;
        public static int library_androidx_compose_ui__ui_android_repositoryLink = 0x7f1304c0;
        public static int library_androidx_compose_ui__ui_author = 0x7f1304c1;
        public static int library_androidx_compose_ui__ui_geometry_android_author = 0x7f1304c2;
        public static int library_androidx_compose_ui__ui_geometry_android_isOpenSource = 0x7f1304c3;
        public static int library_androidx_compose_ui__ui_geometry_android_libraryArtifactId = 0x7f1304c4;
        public static int library_androidx_compose_ui__ui_geometry_android_libraryDescription = 0x7f1304c5;
        public static int library_androidx_compose_ui__ui_geometry_android_libraryName = 0x7f1304c6;
        public static int library_androidx_compose_ui__ui_geometry_android_libraryVersion = 0x7f1304c7;
        public static int library_androidx_compose_ui__ui_geometry_android_libraryWebsite = 0x7f1304c8;
        public static int library_androidx_compose_ui__ui_geometry_android_licenseId = 0x7f1304c9;
        public static int library_androidx_compose_ui__ui_geometry_android_licenseIds = 0x7f1304ca;
        public static int library_androidx_compose_ui__ui_geometry_android_owner = 0x7f1304cb;
        public static int library_androidx_compose_ui__ui_geometry_android_repositoryLink = 0x7f1304cc;
        public static int library_androidx_compose_ui__ui_geometry_author = 0x7f1304cd;
        public static int library_androidx_compose_ui__ui_geometry_isOpenSource = 0x7f1304ce;
        public static int library_androidx_compose_ui__ui_geometry_libraryArtifactId = 0x7f1304cf;
        public static int library_androidx_compose_ui__ui_geometry_libraryDescription = 0x7f1304d0;
        public static int library_androidx_compose_ui__ui_geometry_libraryName = 0x7f1304d1;
        public static int library_androidx_compose_ui__ui_geometry_libraryVersion = 0x7f1304d2;
        public static int library_androidx_compose_ui__ui_geometry_libraryWebsite = 0x7f1304d3;
        public static int library_androidx_compose_ui__ui_geometry_licenseId = 0x7f1304d4;
        public static int library_androidx_compose_ui__ui_geometry_licenseIds = 0x7f1304d5;
        public static int library_androidx_compose_ui__ui_geometry_owner = 0x7f1304d6;
        public static int library_androidx_compose_ui__ui_geometry_repositoryLink = 0x7f1304d7;
        public static int library_androidx_compose_ui__ui_graphics_android_author = 0x7f1304d8;
        public static int library_androidx_compose_ui__ui_graphics_android_isOpenSource = 0x7f1304d9;
        public static int library_androidx_compose_ui__ui_graphics_android_libraryArtifactId = 0x7f1304da;
        public static int library_androidx_compose_ui__ui_graphics_android_libraryDescription = 0x7f1304db;
        public static int library_androidx_compose_ui__ui_graphics_android_libraryName = 0x7f1304dc;
        public static int library_androidx_compose_ui__ui_graphics_android_libraryVersion = 0x7f1304dd;
        public static int library_androidx_compose_ui__ui_graphics_android_libraryWebsite = 0x7f1304de;
        public static int library_androidx_compose_ui__ui_graphics_android_licenseId = 0x7f1304df;
        public static int library_androidx_compose_ui__ui_graphics_android_licenseIds = 0x7f1304e0;
        public static int library_androidx_compose_ui__ui_graphics_android_owner = 0x7f1304e1;
        public static int library_androidx_compose_ui__ui_graphics_android_repositoryLink = 0x7f1304e2;
        public static int library_androidx_compose_ui__ui_graphics_author = 0x7f1304e3;
        public static int library_androidx_compose_ui__ui_graphics_isOpenSource = 0x7f1304e4;
        public static int library_androidx_compose_ui__ui_graphics_libraryArtifactId = 0x7f1304e5;
        public static int library_androidx_compose_ui__ui_graphics_libraryDescription = 0x7f1304e6;
        public static int library_androidx_compose_ui__ui_graphics_libraryName = 0x7f1304e7;
        public static int library_androidx_compose_ui__ui_graphics_libraryVersion = 0x7f1304e8;
        public static int library_androidx_compose_ui__ui_graphics_libraryWebsite = 0x7f1304e9;
        public static int library_androidx_compose_ui__ui_graphics_licenseId = 0x7f1304ea;
        public static int library_androidx_compose_ui__ui_graphics_licenseIds = 0x7f1304eb;
        public static int library_androidx_compose_ui__ui_graphics_owner = 0x7f1304ec;
        public static int library_androidx_compose_ui__ui_graphics_repositoryLink = 0x7f1304ed;
        public static int library_androidx_compose_ui__ui_isOpenSource = 0x7f1304ee;
        public static int library_androidx_compose_ui__ui_libraryArtifactId = 0x7f1304ef;
        public static int library_androidx_compose_ui__ui_libraryDescription = 0x7f1304f0;
    public static int library_androidx_fragment__fragment_ktx_licenseId = 0x7f1305f9;

    public static int library_androidx_fragment__fragment_ktx_licenseIds = 0x7f1305fa;

    public static int library_androidx_fragment__fragment_ktx_owner = 0x7f1305fb;

    public static int library_androidx_fragment__fragment_ktx_repositoryLink = 0x7f1305fc;

    public static int library_androidx_fragment__fragment_libraryArtifactId = 0x7f1305fd;

    public static int library_androidx_fragment__fragment_libraryDescription = 0x7f1305fe;

    public static int library_androidx_fragment__fragment_libraryName = 0x7f1305ff;

    public static int library_androidx_fragment__fragment_libraryVersion = 0x7f130600;

    public static int library_androidx_fragment__fragment_libraryWebsite = 0x7f130601;

    public static int library_androidx_fragment__fragment_licenseId = 0x7f130602;

    public static int library_androidx_fragment__fragment_licenseIds = 0x7f130603;

    public static int library_androidx_fragment__fragment_owner = 0x7f130604;

    public static int library_androidx_fragment__fragment_repositoryLink = 0x7f130605;

    public static int library_androidx_interpolator__interpolator_author = 0x7f130606;

    public static int library_androidx_interpolator__interpolator_isOpenSource = 0x7f130607;

    public static int library_androidx_interpolator__interpolator_libraryArtifactId = 0x7f130608;

    public static int library_androidx_interpolator__interpolator_libraryDescription = 0x7f130609;

    public static int library_androidx_interpolator__interpolator_libraryName = 0x7f13060a;

    public static int library_androidx_interpolator__interpolator_libraryVersion = 0x7f13060b;

    public static int library_androidx_interpolator__interpolator_libraryWebsite = 0x7f13060c;

    public static int library_androidx_interpolator__interpolator_licenseId = 0x7f13060d;

    public static int library_androidx_interpolator__interpolator_licenseIds = 0x7f13060e;

    public static int library_androidx_interpolator__interpolator_owner = 0x7f13060f;

    public static int library_androidx_interpolator__interpolator_repositoryLink = 0x7f130610;

    public static int library_androidx_legacy__legacy_preference_v14_author = 0x7f130611;

    public static int library_androidx_legacy__legacy_preference_v14_isOpenSource = 0x7f130612;

    public static int library_androidx_legacy__legacy_preference_v14_libraryArtifactId = 0x7f130613;

    public static int library_androidx_legacy__legacy_preference_v14_libraryDescription = 0x7f130614;

    public static int library_androidx_legacy__legacy_preference_v14_libraryName = 0x7f130615;

    public static int library_androidx_legacy__legacy_preference_v14_libraryVersion = 0x7f130616;

    public static int library_androidx_legacy__legacy_preference_v14_libraryWebsite = 0x7f130617;

    public static int library_androidx_legacy__legacy_preference_v14_licenseId = 0x7f130618;

    public static int library_androidx_legacy__legacy_preference_v14_licenseIds = 0x7f130619;

    public static int library_androidx_legacy__legacy_preference_v14_owner = 0x7f13061a;

    public static int library_androidx_legacy__legacy_preference_v14_repositoryLink = 0x7f13061b;

    public static int library_androidx_legacy__legacy_support_core_ui_author = 0x7f13061c;

    public static int library_androidx_legacy__legacy_support_core_ui_isOpenSource = 0x7f13061d;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryArtifactId = 0x7f13061e;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryDescription = 0x7f13061f;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryName = 0x7f130620;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryVersion = 0x7f130621;

    public static int library_androidx_legacy__legacy_support_core_ui_libraryWebsite = 0x7f130622;

    public static int library_androidx_legacy__legacy_support_core_ui_licenseId = 0x7f130623;

    public static int library_androidx_legacy__legacy_support_core_ui_licenseIds = 0x7f130624;

    public static int library_androidx_legacy__legacy_support_core_ui_owner = 0x7f130625;

    public static int library_androidx_legacy__legacy_support_core_ui_repositoryLink = 0x7f130626;

    public static int library_androidx_legacy__legacy_support_core_utils_author = 0x7f130627;

    public static int library_androidx_legacy__legacy_support_core_utils_isOpenSource = 0x7f130628;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryArtifactId = 0x7f130629;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryDescription = 0x7f13062a;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryName = 0x7f13062b;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryVersion = 0x7f13062c;

    public static int library_androidx_legacy__legacy_support_core_utils_libraryWebsite = 0x7f13062d;

    public static int library_androidx_legacy__legacy_support_core_utils_licenseId = 0x7f13062e;

    public static int library_androidx_legacy__legacy_support_core_utils_licenseIds = 0x7f13062f;

    public static int library_androidx_legacy__legacy_support_core_utils_owner = 0x7f130630;

    public static int library_androidx_legacy__legacy_support_core_utils_repositoryLink = 0x7f130631;

    public static int library_androidx_legacy__legacy_support_v4_author = 0x7f130632;

    public static int library_androidx_legacy__legacy_support_v4_isOpenSource = 0x7f130633;

    public static int library_androidx_legacy__legacy_support_v4_libraryArtifactId = 0x7f130634;

    public static int library_androidx_legacy__legacy_support_v4_libraryDescription = 0x7f130635;

    public static int library_androidx_legacy__legacy_support_v4_libraryName = 0x7f130636;

    public static int library_androidx_legacy__legacy_support_v4_libraryVersion = 0x7f130637;

    public static int library_androidx_legacy__legacy_support_v4_libraryWebsite = 0x7f130638;

    public static int library_androidx_legacy__legacy_support_v4_licenseId = 0x7f130639;

    public static int library_androidx_legacy__legacy_support_v4_licenseIds = 0x7f13063a;

    public static int library_androidx_legacy__legacy_support_v4_owner = 0x7f13063b;

    public static int library_androidx_legacy__legacy_support_v4_repositoryLink = 0x7f13063c;

    public static int library_androidx_lifecycle__lifecycle_common_author = 0x7f13063d;

    public static int library_androidx_lifecycle__lifecycle_common_isOpenSource = 0x7f13063e;

    public static int library_androidx_lifecycle__lifecycle_common_java8_author = 0x7f13063f;

    public static int library_androidx_lifecycle__lifecycle_common_java8_isOpenSource = 0x7f130640;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryArtifactId = 0x7f130641;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryDescription = 0x7f130642;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryName = 0x7f130643;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryVersion = 0x7f130644;

    public static int library_androidx_lifecycle__lifecycle_common_java8_libraryWebsite = 0x7f130645;

    public static int library_androidx_lifecycle__lifecycle_common_java8_licenseId = 0x7f130646;

    public static int library_androidx_lifecycle__lifecycle_common_java8_licenseIds = 0x7f130647;

    public static int library_androidx_lifecycle__lifecycle_common_java8_owner = 0x7f130648;

    public static int library_androidx_lifecycle__lifecycle_common_java8_repositoryLink = 0x7f130649;

    public static int library_androidx_lifecycle__lifecycle_common_libraryArtifactId = 0x7f13064a;

    public static int library_androidx_lifecycle__lifecycle_common_libraryDescription = 0x7f13064b;

    public static int library_androidx_lifecycle__lifecycle_common_libraryName = 0x7f13064c;

    public static int library_androidx_lifecycle__lifecycle_common_libraryVersion = 0x7f13064d;

    public static int library_androidx_lifecycle__lifecycle_common_libraryWebsite = 0x7f13064e;

    public static int library_androidx_lifecycle__lifecycle_common_licenseId = 0x7f13064f;

    public static int library_androidx_lifecycle__lifecycle_common_licenseIds = 0x7f130650;

    public static int library_androidx_lifecycle__lifecycle_common_owner = 0x7f130651;

    public static int library_androidx_lifecycle__lifecycle_common_repositoryLink = 0x7f130652;

    public static int library_androidx_lifecycle__lifecycle_extensions_author = 0x7f130653;

    public static int library_androidx_lifecycle__lifecycle_extensions_isOpenSource = 0x7f130654;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryArtifactId = 0x7f130655;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryDescription = 0x7f130656;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryName = 0x7f130657;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryVersion = 0x7f130658;

    public static int library_androidx_lifecycle__lifecycle_extensions_libraryWebsite = 0x7f130659;

    public static int library_androidx_lifecycle__lifecycle_extensions_licenseId = 0x7f13065a;

    public static int library_androidx_lifecycle__lifecycle_extensions_licenseIds = 0x7f13065b;

    public static int library_androidx_lifecycle__lifecycle_extensions_owner = 0x7f13065c;

    public static int library_androidx_lifecycle__lifecycle_extensions_repositoryLink = 0x7f13065d;

    public static int library_androidx_lifecycle__lifecycle_livedata_author = 0x7f13065e;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_author = 0x7f13065f;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_isOpenSource = 0x7f130660;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_author = 0x7f130661;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_isOpenSource = 0x7f130662;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryArtifactId = 0x7f130663;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryDescription = 0x7f130664;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryName = 0x7f130665;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryVersion = 0x7f130666;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_libraryWebsite = 0x7f130667;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_licenseId = 0x7f130668;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_licenseIds = 0x7f130669;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_owner = 0x7f13066a;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_ktx_repositoryLink = 0x7f13066b;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryArtifactId = 0x7f13066c;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryDescription = 0x7f13066d;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryName = 0x7f13066e;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryVersion = 0x7f13066f;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_libraryWebsite = 0x7f130670;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_licenseId = 0x7f130671;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_licenseIds = 0x7f130672;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_owner = 0x7f130673;

    public static int library_androidx_lifecycle__lifecycle_livedata_core_repositoryLink = 0x7f130674;

    public static int library_androidx_lifecycle__lifecycle_livedata_isOpenSource = 0x7f130675;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryArtifactId = 0x7f130676;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryDescription = 0x7f130677;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryName = 0x7f130678;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryVersion = 0x7f130679;

    public static int library_androidx_lifecycle__lifecycle_livedata_libraryWebsite = 0x7f13067a;

    public static int library_androidx_lifecycle__lifecycle_livedata_licenseId = 0x7f13067b;

    public static int library_androidx_lifecycle__lifecycle_livedata_licenseIds = 0x7f13067c;

    public static int library_androidx_lifecycle__lifecycle_livedata_owner = 0x7f13067d;

    public static int library_androidx_lifecycle__lifecycle_livedata_repositoryLink = 0x7f13067e;

    public static int library_androidx_lifecycle__lifecycle_process_author = 0x7f13067f;

    public static int library_androidx_lifecycle__lifecycle_process_isOpenSource = 0x7f130680;

    public static int library_androidx_lifecycle__lifecycle_process_libraryArtifactId = 0x7f130681;

    public static int library_androidx_lifecycle__lifecycle_process_libraryDescription = 0x7f130682;

    public static int library_androidx_lifecycle__lifecycle_process_libraryName = 0x7f130683;

    public static int library_androidx_lifecycle__lifecycle_process_libraryVersion = 0x7f130684;

    public static int library_androidx_lifecycle__lifecycle_process_libraryWebsite = 0x7f130685;

    public static int library_androidx_lifecycle__lifecycle_process_licenseId = 0x7f130686;

    public static int library_androidx_lifecycle__lifecycle_process_licenseIds = 0x7f130687;

    public static int library_androidx_lifecycle__lifecycle_process_owner = 0x7f130688;

    public static int library_androidx_lifecycle__lifecycle_process_repositoryLink = 0x7f130689;

    public static int library_androidx_lifecycle__lifecycle_runtime_author = 0x7f13068a;

    public static int library_androidx_lifecycle__lifecycle_runtime_isOpenSource = 0x7f13068b;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_author = 0x7f13068c;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_isOpenSource = 0x7f13068d;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryArtifactId = 0x7f13068e;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryDescription = 0x7f13068f;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryName = 0x7f130690;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryVersion = 0x7f130691;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_libraryWebsite = 0x7f130692;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_licenseId = 0x7f130693;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_licenseIds = 0x7f130694;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_owner = 0x7f130695;

    public static int library_androidx_lifecycle__lifecycle_runtime_ktx_repositoryLink = 0x7f130696;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryArtifactId = 0x7f130697;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryDescription = 0x7f130698;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryName = 0x7f130699;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryVersion = 0x7f13069a;

    public static int library_androidx_lifecycle__lifecycle_runtime_libraryWebsite = 0x7f13069b;

    public static int library_androidx_lifecycle__lifecycle_runtime_licenseId = 0x7f13069c;

    public static int library_androidx_lifecycle__lifecycle_runtime_licenseIds = 0x7f13069d;

    public static int library_androidx_lifecycle__lifecycle_runtime_owner = 0x7f13069e;

    public static int library_androidx_lifecycle__lifecycle_runtime_repositoryLink = 0x7f13069f;

    public static int library_androidx_lifecycle__lifecycle_service_author = 0x7f1306a0;

    public static int library_androidx_lifecycle__lifecycle_service_isOpenSource = 0x7f1306a1;

    public static int library_androidx_lifecycle__lifecycle_service_libraryArtifactId = 0x7f1306a2;

    public static int library_androidx_lifecycle__lifecycle_service_libraryDescription = 0x7f1306a3;

    public static int library_androidx_lifecycle__lifecycle_service_libraryName = 0x7f1306a4;

    public static int library_androidx_lifecycle__lifecycle_service_libraryVersion = 0x7f1306a5;

    public static int library_androidx_lifecycle__lifecycle_service_libraryWebsite = 0x7f1306a6;

    public static int library_androidx_lifecycle__lifecycle_service_licenseId = 0x7f1306a7;

    public static int library_androidx_lifecycle__lifecycle_service_licenseIds = 0x7f1306a8;

    public static int library_androidx_lifecycle__lifecycle_service_owner = 0x7f1306a9;

    public static int library_androidx_lifecycle__lifecycle_service_repositoryLink = 0x7f1306aa;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_author = 0x7f1306ab;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_author = 0x7f1306ac;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_isOpenSource = 0x7f1306ad;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryArtifactId = 0x7f1306ae;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryDescription = 0x7f1306af;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryName = 0x7f1306b0;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryVersion = 0x7f1306b1;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_libraryWebsite = 0x7f1306b2;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_licenseId = 0x7f1306b3;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_licenseIds = 0x7f1306b4;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_owner = 0x7f1306b5;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_compose_repositoryLink = 0x7f1306b6;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_isOpenSource = 0x7f1306b7;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_author = 0x7f1306b8;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_isOpenSource = 0x7f1306b9;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryArtifactId = 0x7f1306ba;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryDescription = 0x7f1306bb;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryName = 0x7f1306bc;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryVersion = 0x7f1306bd;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_libraryWebsite = 0x7f1306be;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_licenseId = 0x7f1306bf;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_licenseIds = 0x7f1306c0;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_owner = 0x7f1306c1;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_ktx_repositoryLink = 0x7f1306c2;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryArtifactId = 0x7f1306c3;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryDescription = 0x7f1306c4;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryName = 0x7f1306c5;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryVersion = 0x7f1306c6;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_libraryWebsite = 0x7f1306c7;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_licenseId = 0x7f1306c8;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_licenseIds = 0x7f1306c9;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_owner = 0x7f1306ca;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_repositoryLink = 0x7f1306cb;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_author = 0x7f1306cc;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_isOpenSource = 0x7f1306cd;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryArtifactId = 0x7f1306ce;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryDescription = 0x7f1306cf;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryName = 0x7f1306d0;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryVersion = 0x7f1306d1;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_libraryWebsite = 0x7f1306d2;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_licenseId = 0x7f1306d3;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_licenseIds = 0x7f1306d4;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_owner = 0x7f1306d5;

    public static int library_androidx_lifecycle__lifecycle_viewmodel_savedstate_repositoryLink = 0x7f1306d6;

    public static int library_androidx_loader__loader_author = 0x7f1306d7;

    public static int library_androidx_loader__loader_isOpenSource = 0x7f1306d8;

    public static int library_androidx_loader__loader_libraryArtifactId = 0x7f1306d9;

    public static int library_androidx_loader__loader_libraryDescription = 0x7f1306da;

    public static int library_androidx_loader__loader_libraryName = 0x7f1306db;

    public static int library_androidx_loader__loader_libraryVersion = 0x7f1306dc;

    public static int library_androidx_loader__loader_libraryWebsite = 0x7f1306dd;

    public static int library_androidx_loader__loader_licenseId = 0x7f1306de;

    public static int library_androidx_loader__loader_licenseIds = 0x7f1306df;

    public static int library_androidx_loader__loader_owner = 0x7f1306e0;

    public static int library_androidx_loader__loader_repositoryLink = 0x7f1306e1;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_author = 0x7f1306e2;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_isOpenSource = 0x7f1306e3;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryArtifactId = 0x7f1306e4;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryDescription = 0x7f1306e5;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryName = 0x7f1306e6;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryVersion = 0x7f1306e7;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_libraryWebsite = 0x7f1306e8;

    public static int library_androidx_localbroadcastmanager__localbroadcastmanager_licenseId = 0x7f1306e9;
        public static int library_com_google_firebase__firebase_encoders_json_libraryDescription = 0x7f130907;
        public static int library_com_google_firebase__firebase_encoders_json_libraryName = 0x7f130908;
        public static int library_com_google_firebase__firebase_encoders_json_libraryVersion = 0x7f130909;
        public static int library_com_google_firebase__firebase_encoders_json_licenseId = 0x7f13090a;
        public static int library_com_google_firebase__firebase_encoders_json_licenseIds = 0x7f13090b;
        public static int library_com_google_firebase__firebase_encoders_libraryArtifactId = 0x7f13090c;
        public static int library_com_google_firebase__firebase_encoders_libraryDescription = 0x7f13090d;
        public static int library_com_google_firebase__firebase_encoders_libraryName = 0x7f13090e;
        public static int library_com_google_firebase__firebase_encoders_libraryVersion = 0x7f13090f;
        public static int library_com_google_firebase__firebase_encoders_licenseId = 0x7f130910;
        public static int library_com_google_firebase__firebase_encoders_licenseIds = 0x7f130911;
        public static int library_com_google_guava__failureaccess_author = 0x7f130912;
        public static int library_com_google_guava__failureaccess_authorWebsite = 0x7f130913;
        public static int library_com_google_guava__failureaccess_libraryArtifactId = 0x7f130914;
        public static int library_com_google_guava__failureaccess_libraryDescription = 0x7f130915;
        public static int library_com_google_guava__failureaccess_libraryName = 0x7f130916;
        public static int library_com_google_guava__failureaccess_libraryVersion = 0x7f130917;
        public static int library_com_google_guava__failureaccess_licenseId = 0x7f130918;
        public static int library_com_google_guava__failureaccess_licenseIds = 0x7f130919;
        public static int library_com_google_guava__failureaccess_owner = 0x7f13091a;
        public static int library_com_google_guava__guava_author = 0x7f13091b;
        public static int library_com_google_guava__guava_authorWebsite = 0x7f13091c;
        public static int library_com_google_guava__guava_libraryArtifactId = 0x7f13091d;
        public static int library_com_google_guava__guava_libraryDescription = 0x7f13091e;
        public static int library_com_google_guava__guava_libraryName = 0x7f13091f;
        public static int library_com_google_guava__guava_libraryVersion = 0x7f130920;
        public static int library_com_google_guava__guava_libraryWebsite = 0x7f130921;
        public static int library_com_google_guava__guava_licenseId = 0x7f130922;
        public static int library_com_google_guava__guava_licenseIds = 0x7f130923;
        public static int library_com_google_guava__guava_owner = 0x7f130924;
        public static int library_com_google_guava__listenablefuture_author = 0x7f130925;
        public static int library_com_google_guava__listenablefuture_authorWebsite = 0x7f130926;
        public static int library_com_google_guava__listenablefuture_libraryArtifactId = 0x7f130927;
        public static int library_com_google_guava__listenablefuture_libraryDescription = 0x7f130928;
        public static int library_com_google_guava__listenablefuture_libraryName = 0x7f130929;
        public static int library_com_google_guava__listenablefuture_libraryVersion = 0x7f13092a;
        public static int library_com_google_guava__listenablefuture_licenseId = 0x7f13092b;
        public static int library_com_google_guava__listenablefuture_licenseIds = 0x7f13092c;
        public static int library_com_google_guava__listenablefuture_owner = 0x7f13092d;
        public static int library_com_google_j2objc__j2objc_annotations_libraryArtifactId = 0x7f13092e;
        public static int library_com_google_j2objc__j2objc_annotations_libraryDescription = 0x7f13092f;
        public static int library_com_google_j2objc__j2objc_annotations_libraryName = 0x7f130930;
        public static int library_com_google_j2objc__j2objc_annotations_libraryVersion = 0x7f130931;
        public static int library_com_google_j2objc__j2objc_annotations_libraryWebsite = 0x7f130932;
        public static int library_com_google_j2objc__j2objc_annotations_licenseId = 0x7f130933;
        public static int library_com_google_j2objc__j2objc_annotations_licenseIds = 0x7f130934;
        public static int library_com_google_mlkit__barcode_scanning_common_libraryArtifactId = 0x7f130935;
        public static int library_com_google_mlkit__barcode_scanning_common_libraryDescription = 0x7f130936;
        public static int library_com_google_mlkit__barcode_scanning_common_libraryName = 0x7f130937;
        public static int library_com_google_mlkit__barcode_scanning_common_libraryVersion = 0x7f130938;
        public static int library_com_google_mlkit__barcode_scanning_common_licenseId = 0x7f130939;
        public static int library_com_google_mlkit__barcode_scanning_common_licenseIds = 0x7f13093a;
        public static int library_com_google_mlkit__barcode_scanning_libraryArtifactId = 0x7f13093b;
        public static int library_com_google_mlkit__barcode_scanning_libraryDescription = 0x7f13093c;
        public static int library_com_google_mlkit__barcode_scanning_libraryName = 0x7f13093d;
        public static int library_com_google_mlkit__barcode_scanning_libraryVersion = 0x7f13093e;
        public static int library_com_google_mlkit__barcode_scanning_licenseId = 0x7f13093f;
        public static int library_com_google_mlkit__barcode_scanning_licenseIds = 0x7f130940;
        public static int library_com_google_mlkit__common_libraryArtifactId = 0x7f130941;
        public static int library_com_google_mlkit__common_libraryDescription = 0x7f130942;
        public static int library_com_google_mlkit__common_libraryName = 0x7f130943;
        public static int library_com_google_mlkit__common_libraryVersion = 0x7f130944;
        public static int library_com_google_mlkit__common_licenseId = 0x7f130945;
        public static int library_com_google_mlkit__common_licenseIds = 0x7f130946;
        public static int library_com_google_mlkit__vision_common_libraryArtifactId = 0x7f130947;
        public static int library_com_google_mlkit__vision_common_libraryDescription = 0x7f130948;
        public static int library_com_google_mlkit__vision_common_libraryName = 0x7f130949;
        public static int library_com_google_mlkit__vision_common_libraryVersion = 0x7f13094a;
        public static int library_com_google_mlkit__vision_common_licenseId = 0x7f13094b;
        public static int library_com_google_mlkit__vision_common_licenseIds = 0x7f13094c;
        public static int library_com_google_mlkit__vision_interfaces_libraryArtifactId = 0x7f13094d;
        public static int library_com_google_mlkit__vision_interfaces_libraryDescription = 0x7f13094e;
        public static int library_com_google_mlkit__vision_interfaces_libraryName = 0x7f13094f;
        public static int library_com_google_mlkit__vision_interfaces_libraryVersion = 0x7f130950;
        public static int library_com_google_mlkit__vision_interfaces_licenseId = 0x7f130951;
        public static int library_com_google_mlkit__vision_interfaces_licenseIds = 0x7f130952;
        public static int library_com_google_protobuf__protobuf_javalite_author = 0x7f130953;
        public static int library_com_google_protobuf__protobuf_javalite_authorWebsite = 0x7f130954;
        public static int library_com_google_protobuf__protobuf_javalite_libraryArtifactId = 0x7f130955;
        public static int library_com_google_protobuf__protobuf_javalite_libraryDescription = 0x7f130956;
        public static int library_com_google_protobuf__protobuf_javalite_libraryName = 0x7f130957;
        public static int library_com_google_protobuf__protobuf_javalite_libraryVersion = 0x7f130958;
        public static int library_com_google_protobuf__protobuf_javalite_licenseId = 0x7f130959;
        public static int library_com_google_protobuf__protobuf_javalite_licenseIds = 0x7f13095a;
        public static int library_com_google_protobuf__protobuf_javalite_owner = 0x7f13095b;
        public static int library_com_jakewharton__disklrucache_author = 0x7f13095c;
        public static int library_com_jakewharton__disklrucache_authorWebsite = 0x7f13095d;
        public static int library_com_jakewharton__disklrucache_isOpenSource = 0x7f13095e;
        public static int library_com_jakewharton__disklrucache_libraryArtifactId = 0x7f13095f;
        public static int library_com_jakewharton__disklrucache_libraryDescription = 0x7f130960;
        public static int library_com_jakewharton__disklrucache_libraryName = 0x7f130961;
        public static int library_com_jakewharton__disklrucache_libraryVersion = 0x7f130962;
        public static int library_com_jakewharton__disklrucache_libraryWebsite = 0x7f130963;
        public static int library_com_jakewharton__disklrucache_licenseId = 0x7f130964;
        public static int library_com_jakewharton__disklrucache_licenseIds = 0x7f130965;
        public static int library_com_jakewharton__disklrucache_owner = 0x7f130966;
        public static int library_com_jakewharton__disklrucache_repositoryLink = 0x7f130967;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_author = 0x7f130968;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_isOpenSource = 0x7f130969;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_libraryArtifactId = 0x7f13096a;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_libraryDescription = 0x7f13096b;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_libraryName = 0x7f13096c;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_libraryVersion = 0x7f13096d;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_libraryWebsite = 0x7f13096e;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_licenseId = 0x7f13096f;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_licenseIds = 0x7f130970;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_owner = 0x7f130971;
        public static int library_com_mapbox_mapboxsdk__mapbox_android_gestures_repositoryLink = 0x7f130972;
        public static int library_com_maxkeppeler_sheets__core_author = 0x7f130973;
        public static int library_com_maxkeppeler_sheets__core_isOpenSource = 0x7f130974;
        public static int library_com_maxkeppeler_sheets__core_libraryArtifactId = 0x7f130975;
        public static int library_com_maxkeppeler_sheets__core_libraryDescription = 0x7f130976;
        public static int library_com_maxkeppeler_sheets__core_libraryName = 0x7f130977;
        public static int library_com_maxkeppeler_sheets__core_libraryVersion = 0x7f130978;
        public static int library_com_maxkeppeler_sheets__core_libraryWebsite = 0x7f130979;
        public static int library_com_maxkeppeler_sheets__core_licenseId = 0x7f13097a;
        public static int library_com_maxkeppeler_sheets__core_licenseIds = 0x7f13097b;
        public static int library_com_maxkeppeler_sheets__core_owner = 0x7f13097c;
        public static int library_com_maxkeppeler_sheets__core_repositoryLink = 0x7f13097d;
        public static int library_com_maxkeppeler_sheets__info_author = 0x7f13097e;
        public static int library_com_maxkeppeler_sheets__info_isOpenSource = 0x7f13097f;
        public static int library_com_maxkeppeler_sheets__info_libraryArtifactId = 0x7f130980;
        public static int library_com_maxkeppeler_sheets__info_libraryDescription = 0x7f130981;
        public static int library_com_maxkeppeler_sheets__info_libraryName = 0x7f130982;
        public static int library_com_maxkeppeler_sheets__info_libraryVersion = 0x7f130983;
        public static int library_com_maxkeppeler_sheets__info_libraryWebsite = 0x7f130984;
        public static int library_com_maxkeppeler_sheets__info_licenseId = 0x7f130985;
        public static int library_com_maxkeppeler_sheets__info_licenseIds = 0x7f130986;
        public static int library_com_maxkeppeler_sheets__info_owner = 0x7f130987;
        public static int library_com_maxkeppeler_sheets__info_repositoryLink = 0x7f130988;
        public static int library_com_maxkeppeler_sheets__input_author = 0x7f130989;
        public static int library_com_maxkeppeler_sheets__input_isOpenSource = 0x7f13098a;
        public static int library_com_maxkeppeler_sheets__input_libraryArtifactId = 0x7f13098b;
        public static int library_com_maxkeppeler_sheets__input_libraryDescription = 0x7f13098c;
        public static int library_com_maxkeppeler_sheets__input_libraryName = 0x7f13098d;
        public static int library_com_maxkeppeler_sheets__input_libraryVersion = 0x7f13098e;
        public static int library_com_maxkeppeler_sheets__input_libraryWebsite = 0x7f13098f;
        public static int library_com_maxkeppeler_sheets__input_licenseId = 0x7f130990;
        public static int library_com_maxkeppeler_sheets__input_licenseIds = 0x7f130991;
        public static int library_com_maxkeppeler_sheets__input_owner = 0x7f130992;
        public static int library_com_maxkeppeler_sheets__input_repositoryLink = 0x7f130993;
        public static int library_com_maxkeppeler_sheets__options_author = 0x7f130994;
        public static int library_com_maxkeppeler_sheets__options_isOpenSource = 0x7f130995;
        public static int library_com_maxkeppeler_sheets__options_libraryArtifactId = 0x7f130996;
        public static int library_com_maxkeppeler_sheets__options_libraryDescription = 0x7f130997;
        public static int library_com_maxkeppeler_sheets__options_libraryName = 0x7f130998;
        public static int library_com_maxkeppeler_sheets__options_libraryVersion = 0x7f130999;
        public static int library_com_maxkeppeler_sheets__options_libraryWebsite = 0x7f13099a;
        public static int library_com_maxkeppeler_sheets__options_licenseId = 0x7f13099b;
        public static int library_com_maxkeppeler_sheets__options_licenseIds = 0x7f13099c;
        public static int library_com_maxkeppeler_sheets__options_owner = 0x7f13099d;
        public static int library_com_maxkeppeler_sheets__options_repositoryLink = 0x7f13099e;
        public static int library_com_microsoft_appcenter__appcenter_analytics_author = 0x7f13099f;
        public static int library_com_microsoft_appcenter__appcenter_analytics_isOpenSource = 0x7f1309a0;
        public static int library_com_microsoft_appcenter__appcenter_analytics_libraryArtifactId = 0x7f1309a1;
        public static int library_com_microsoft_appcenter__appcenter_analytics_libraryDescription = 0x7f1309a2;
        public static int library_com_microsoft_appcenter__appcenter_analytics_libraryName = 0x7f1309a3;
        public static int library_com_microsoft_appcenter__appcenter_analytics_libraryVersion = 0x7f1309a4;
        public static int library_com_microsoft_appcenter__appcenter_analytics_libraryWebsite = 0x7f1309a5;
        public static int library_com_microsoft_appcenter__appcenter_analytics_licenseId = 0x7f1309a6;
        public static int library_com_microsoft_appcenter__appcenter_analytics_licenseIds = 0x7f1309a7;
        public static int library_com_microsoft_appcenter__appcenter_analytics_owner = 0x7f1309a8;
        public static int library_com_microsoft_appcenter__appcenter_analytics_repositoryLink = 0x7f1309a9;
        public static int library_com_microsoft_appcenter__appcenter_author = 0x7f1309aa;
        public static int library_com_microsoft_appcenter__appcenter_crashes_author = 0x7f1309ab;
        public static int library_com_microsoft_appcenter__appcenter_crashes_isOpenSource = 0x7f1309ac;
        public static int library_com_microsoft_appcenter__appcenter_crashes_libraryArtifactId = 0x7f1309ad;
        public static int library_com_microsoft_appcenter__appcenter_crashes_libraryDescription = 0x7f1309ae;
        public static int library_com_microsoft_appcenter__appcenter_crashes_libraryName = 0x7f1309af;
        public static int library_com_microsoft_appcenter__appcenter_crashes_libraryVersion = 0x7f1309b0;
        public static int library_com_microsoft_appcenter__appcenter_crashes_libraryWebsite = 0x7f1309b1;
        public static int library_com_microsoft_appcenter__appcenter_crashes_licenseId = 0x7f1309b2;
        public static int library_com_microsoft_appcenter__appcenter_crashes_licenseIds = 0x7f1309b3;
        public static int library_com_microsoft_appcenter__appcenter_crashes_owner = 0x7f1309b4;
        public static int library_com_microsoft_appcenter__appcenter_crashes_repositoryLink = 0x7f1309b5;
        public static int library_com_microsoft_appcenter__appcenter_isOpenSource = 0x7f1309b6;
        public static int library_com_microsoft_appcenter__appcenter_libraryArtifactId = 0x7f1309b7;
        public static int library_com_microsoft_appcenter__appcenter_libraryDescription = 0x7f1309b8;
        public static int library_com_microsoft_appcenter__appcenter_libraryName = 0x7f1309b9;
        public static int library_com_microsoft_appcenter__appcenter_libraryVersion = 0x7f1309ba;
        public static int library_com_microsoft_appcenter__appcenter_libraryWebsite = 0x7f1309bb;
        public static int library_com_microsoft_appcenter__appcenter_licenseId = 0x7f1309bc;
        public static int library_com_microsoft_appcenter__appcenter_licenseIds = 0x7f1309bd;
        public static int library_com_microsoft_appcenter__appcenter_owner = 0x7f1309be;
        public static int library_com_microsoft_appcenter__appcenter_repositoryLink = 0x7f1309bf;
        public static int library_com_miguelcatalan__materialsearchview_libraryArtifactId = 0x7f1309c0;
        public static int library_com_miguelcatalan__materialsearchview_libraryDescription = 0x7f1309c1;
        public static int library_com_miguelcatalan__materialsearchview_libraryName = 0x7f1309c2;
        public static int library_com_miguelcatalan__materialsearchview_libraryVersion = 0x7f1309c3;
        public static int library_com_mikepenz__aboutlibraries_core_author = 0x7f1309c4;
        public static int library_com_mikepenz__aboutlibraries_core_isOpenSource = 0x7f1309c5;
        public static int library_com_mikepenz__aboutlibraries_core_libraryArtifactId = 0x7f1309c6;
        public static int library_com_mikepenz__aboutlibraries_core_libraryDescription = 0x7f1309c7;
        public static int library_com_mikepenz__aboutlibraries_core_libraryName = 0x7f1309c8;
        public static int library_com_mikepenz__aboutlibraries_core_libraryVersion = 0x7f1309c9;
        public static int library_com_mikepenz__aboutlibraries_core_libraryWebsite = 0x7f1309ca;
        public static int library_com_mikepenz__aboutlibraries_core_licenseId = 0x7f1309cb;
        public static int library_com_mikepenz__aboutlibraries_core_licenseIds = 0x7f1309cc;
        public static int library_com_mikepenz__aboutlibraries_core_owner = 0x7f1309cd;
        public static int library_com_mikepenz__aboutlibraries_core_repositoryLink = 0x7f1309ce;
        public static int library_com_mikepenz__fastadapter_author = 0x7f1309cf;
        public static int library_com_mikepenz__fastadapter_isOpenSource = 0x7f1309d0;
        public static int library_com_mikepenz__fastadapter_libraryArtifactId = 0x7f1309d1;
        public static int library_com_mikepenz__fastadapter_libraryDescription = 0x7f1309d2;
        public static int library_com_mikepenz__fastadapter_libraryName = 0x7f1309d3;
        public static int library_com_mikepenz__fastadapter_libraryVersion = 0x7f1309d4;
        public static int library_com_mikepenz__fastadapter_libraryWebsite = 0x7f1309d5;
        public static int library_com_mikepenz__fastadapter_licenseId = 0x7f1309d6;
        public static int library_com_mikepenz__fastadapter_licenseIds = 0x7f1309d7;
        public static int library_com_mikepenz__fastadapter_owner = 0x7f1309d8;
        public static int library_com_mikepenz__fastadapter_repositoryLink = 0x7f1309d9;
        public static int library_com_nineoldandroids__library_author = 0x7f1309da;
        public static int library_com_nineoldandroids__library_authorWebsite = 0x7f1309db;
        public static int library_com_nineoldandroids__library_libraryArtifactId = 0x7f1309dc;
        public static int library_com_nineoldandroids__library_libraryDescription = 0x7f1309dd;
        public static int library_com_nineoldandroids__library_libraryName = 0x7f1309de;
        public static int library_com_nineoldandroids__library_libraryVersion = 0x7f1309df;
        public static int library_com_nineoldandroids__library_licenseId = 0x7f1309e0;
        public static int library_com_nineoldandroids__library_licenseIds = 0x7f1309e1;
        public static int library_com_nineoldandroids__library_owner = 0x7f1309e2;
        public static int library_com_squareup_okhttp3__logging_interceptor_author = 0x7f1309e3;
        public static int library_com_squareup_okhttp3__logging_interceptor_isOpenSource = 0x7f1309e4;
        public static int library_com_squareup_okhttp3__logging_interceptor_libraryArtifactId = 0x7f1309e5;
        public static int library_com_squareup_okhttp3__logging_interceptor_libraryDescription = 0x7f1309e6;
        public static int library_com_squareup_okhttp3__logging_interceptor_libraryName = 0x7f1309e7;
        public static int library_com_squareup_okhttp3__logging_interceptor_libraryVersion = 0x7f1309e8;
        public static int library_com_squareup_okhttp3__logging_interceptor_libraryWebsite = 0x7f1309e9;
        public static int library_com_squareup_okhttp3__logging_interceptor_licenseId = 0x7f1309ea;
        public static int library_com_squareup_okhttp3__logging_interceptor_licenseIds = 0x7f1309eb;
        public static int library_com_squareup_okhttp3__logging_interceptor_owner = 0x7f1309ec;
        public static int library_com_squareup_okhttp3__logging_interceptor_repositoryLink = 0x7f1309ed;
        public static int library_com_squareup_okhttp3__okhttp_author = 0x7f1309ee;
        public static int library_com_squareup_okhttp3__okhttp_isOpenSource = 0x7f1309ef;
        public static int library_com_squareup_okhttp3__okhttp_libraryArtifactId = 0x7f1309f0;
        public static int library_com_squareup_okhttp3__okhttp_libraryDescription = 0x7f1309f1;
        public static int library_com_squareup_okhttp3__okhttp_libraryName = 0x7f1309f2;
        public static int library_com_squareup_okhttp3__okhttp_libraryVersion = 0x7f1309f3;
        public static int library_com_squareup_okhttp3__okhttp_libraryWebsite = 0x7f1309f4;
        public static int library_com_squareup_okhttp3__okhttp_licenseId = 0x7f1309f5;
        public static int library_com_squareup_okhttp3__okhttp_licenseIds = 0x7f1309f6;
        public static int library_com_squareup_okhttp3__okhttp_owner = 0x7f1309f7;
        public static int library_com_squareup_okhttp3__okhttp_repositoryLink = 0x7f1309f8;
        public static int library_com_squareup_okio__okio_author = 0x7f1309f9;
        public static int library_com_squareup_okio__okio_isOpenSource = 0x7f1309fa;
        public static int library_com_squareup_okio__okio_jvm_author = 0x7f1309fb;
        public static int library_com_squareup_okio__okio_jvm_isOpenSource = 0x7f1309fc;
        public static int library_com_squareup_okio__okio_jvm_libraryArtifactId = 0x7f1309fd;
        public static int library_com_squareup_okio__okio_jvm_libraryDescription = 0x7f1309fe;
        public static int library_com_squareup_okio__okio_jvm_libraryName = 0x7f1309ff;
        public static int library_com_squareup_okio__okio_jvm_libraryVersion = 0x7f130a00;
        public static int library_com_squareup_okio__okio_jvm_libraryWebsite = 0x7f130a01;
        public static int library_com_squareup_okio__okio_jvm_licenseId = 0x7f130a02;
        public static int library_com_squareup_okio__okio_jvm_licenseIds = 0x7f130a03;
        public static int library_com_squareup_okio__okio_jvm_owner = 0x7f130a04;
        public static int library_com_squareup_okio__okio_jvm_repositoryLink = 0x7f130a05;
        public static int library_com_squareup_okio__okio_libraryArtifactId = 0x7f130a06;
        public static int library_com_squareup_okio__okio_libraryDescription = 0x7f130a07;
        public static int library_com_squareup_okio__okio_libraryName = 0x7f130a08;
        public static int library_com_squareup_okio__okio_libraryVersion = 0x7f130a09;
        public static int library_com_squareup_okio__okio_libraryWebsite = 0x7f130a0a;
        public static int library_com_squareup_okio__okio_licenseId = 0x7f130a0b;
        public static int library_com_squareup_okio__okio_licenseIds = 0x7f130a0c;
        public static int library_com_squareup_okio__okio_owner = 0x7f130a0d;
        public static int library_com_squareup_okio__okio_repositoryLink = 0x7f130a0e;
        public static int library_io_grpc__grpc_util_licenseIds = 0x7f130b37;
        public static int library_io_grpc__grpc_util_owner = 0x7f130b38;
        public static int library_io_grpc__grpc_util_repositoryLink = 0x7f130b39;
        public static int library_io_ktor__ktor_client_auth_author = 0x7f130b3a;
        public static int library_io_ktor__ktor_client_auth_authorWebsite = 0x7f130b3b;
        public static int library_io_ktor__ktor_client_auth_isOpenSource = 0x7f130b3c;
        public static int library_io_ktor__ktor_client_auth_jvm_author = 0x7f130b3d;
        public static int library_io_ktor__ktor_client_auth_jvm_authorWebsite = 0x7f130b3e;
        public static int library_io_ktor__ktor_client_auth_jvm_isOpenSource = 0x7f130b3f;
        public static int library_io_ktor__ktor_client_auth_jvm_libraryArtifactId = 0x7f130b40;
        public static int library_io_ktor__ktor_client_auth_jvm_libraryDescription = 0x7f130b41;
        public static int library_io_ktor__ktor_client_auth_jvm_libraryName = 0x7f130b42;
        public static int library_io_ktor__ktor_client_auth_jvm_libraryVersion = 0x7f130b43;
        public static int library_io_ktor__ktor_client_auth_jvm_libraryWebsite = 0x7f130b44;
        public static int library_io_ktor__ktor_client_auth_jvm_licenseId = 0x7f130b45;
        public static int library_io_ktor__ktor_client_auth_jvm_licenseIds = 0x7f130b46;
        public static int library_io_ktor__ktor_client_auth_jvm_owner = 0x7f130b47;
        public static int library_io_ktor__ktor_client_auth_jvm_repositoryLink = 0x7f130b48;
        public static int library_io_ktor__ktor_client_auth_libraryArtifactId = 0x7f130b49;
        public static int library_io_ktor__ktor_client_auth_libraryDescription = 0x7f130b4a;
        public static int library_io_ktor__ktor_client_auth_libraryName = 0x7f130b4b;
        public static int library_io_ktor__ktor_client_auth_libraryVersion = 0x7f130b4c;
        public static int library_io_ktor__ktor_client_auth_libraryWebsite = 0x7f130b4d;
        public static int library_io_ktor__ktor_client_auth_licenseId = 0x7f130b4e;
        public static int library_io_ktor__ktor_client_auth_licenseIds = 0x7f130b4f;
        public static int library_io_ktor__ktor_client_auth_owner = 0x7f130b50;
        public static int library_io_ktor__ktor_client_auth_repositoryLink = 0x7f130b51;
        public static int library_io_ktor__ktor_client_content_negotiation_author = 0x7f130b52;
        public static int library_io_ktor__ktor_client_content_negotiation_authorWebsite = 0x7f130b53;
        public static int library_io_ktor__ktor_client_content_negotiation_isOpenSource = 0x7f130b54;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_author = 0x7f130b55;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_authorWebsite = 0x7f130b56;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_isOpenSource = 0x7f130b57;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_libraryArtifactId = 0x7f130b58;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_libraryDescription = 0x7f130b59;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_libraryName = 0x7f130b5a;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_libraryVersion = 0x7f130b5b;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_libraryWebsite = 0x7f130b5c;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_licenseId = 0x7f130b5d;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_licenseIds = 0x7f130b5e;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_owner = 0x7f130b5f;
        public static int library_io_ktor__ktor_client_content_negotiation_jvm_repositoryLink = 0x7f130b60;
        public static int library_io_ktor__ktor_client_content_negotiation_libraryArtifactId = 0x7f130b61;
        public static int library_io_ktor__ktor_client_content_negotiation_libraryDescription = 0x7f130b62;
        public static int library_io_ktor__ktor_client_content_negotiation_libraryName = 0x7f130b63;
        public static int library_io_ktor__ktor_client_content_negotiation_libraryVersion = 0x7f130b64;
        public static int library_io_ktor__ktor_client_content_negotiation_libraryWebsite = 0x7f130b65;
        public static int library_io_ktor__ktor_client_content_negotiation_licenseId = 0x7f130b66;
        public static int library_io_ktor__ktor_client_content_negotiation_licenseIds = 0x7f130b67;
        public static int library_io_ktor__ktor_client_content_negotiation_owner = 0x7f130b68;
        public static int library_io_ktor__ktor_client_content_negotiation_repositoryLink = 0x7f130b69;
        public static int library_io_ktor__ktor_client_core_author = 0x7f130b6a;
        public static int library_io_ktor__ktor_client_core_authorWebsite = 0x7f130b6b;
        public static int library_io_ktor__ktor_client_core_isOpenSource = 0x7f130b6c;
        public static int library_io_ktor__ktor_client_core_jvm_author = 0x7f130b6d;
        public static int library_io_ktor__ktor_client_core_jvm_authorWebsite = 0x7f130b6e;
        public static int library_io_ktor__ktor_client_core_jvm_isOpenSource = 0x7f130b6f;
        public static int library_io_ktor__ktor_client_core_jvm_libraryArtifactId = 0x7f130b70;
        public static int library_io_ktor__ktor_client_core_jvm_libraryDescription = 0x7f130b71;
        public static int library_io_ktor__ktor_client_core_jvm_libraryName = 0x7f130b72;
        public static int library_io_ktor__ktor_client_core_jvm_libraryVersion = 0x7f130b73;
        public static int library_io_ktor__ktor_client_core_jvm_libraryWebsite = 0x7f130b74;
        public static int library_io_ktor__ktor_client_core_jvm_licenseId = 0x7f130b75;
        public static int library_io_ktor__ktor_client_core_jvm_licenseIds = 0x7f130b76;
        public static int library_io_ktor__ktor_client_core_jvm_owner = 0x7f130b77;
        public static int library_io_ktor__ktor_client_core_jvm_repositoryLink = 0x7f130b78;
        public static int library_io_ktor__ktor_client_core_libraryArtifactId = 0x7f130b79;
        public static int library_io_ktor__ktor_client_core_libraryDescription = 0x7f130b7a;
        public static int library_io_ktor__ktor_client_core_libraryName = 0x7f130b7b;
        public static int library_io_ktor__ktor_client_core_libraryVersion = 0x7f130b7c;
        public static int library_io_ktor__ktor_client_core_libraryWebsite = 0x7f130b7d;
        public static int library_io_ktor__ktor_client_core_licenseId = 0x7f130b7e;
        public static int library_io_ktor__ktor_client_core_licenseIds = 0x7f130b7f;
        public static int library_io_ktor__ktor_client_core_owner = 0x7f130b80;
        public static int library_io_ktor__ktor_client_core_repositoryLink = 0x7f130b81;
        public static int library_io_ktor__ktor_client_encoding_author = 0x7f130b82;
        public static int library_io_ktor__ktor_client_encoding_authorWebsite = 0x7f130b83;
        public static int library_io_ktor__ktor_client_encoding_isOpenSource = 0x7f130b84;
        public static int library_io_ktor__ktor_client_encoding_jvm_author = 0x7f130b85;
        public static int library_io_ktor__ktor_client_encoding_jvm_authorWebsite = 0x7f130b86;
        public static int library_io_ktor__ktor_client_encoding_jvm_isOpenSource = 0x7f130b87;
        public static int library_io_ktor__ktor_client_encoding_jvm_libraryArtifactId = 0x7f130b88;
        public static int library_io_ktor__ktor_client_encoding_jvm_libraryDescription = 0x7f130b89;
        public static int library_io_ktor__ktor_client_encoding_jvm_libraryName = 0x7f130b8a;
        public static int library_io_ktor__ktor_client_encoding_jvm_libraryVersion = 0x7f130b8b;
        public static int library_io_ktor__ktor_client_encoding_jvm_libraryWebsite = 0x7f130b8c;
        public static int library_io_ktor__ktor_client_encoding_jvm_licenseId = 0x7f130b8d;
        public static int library_io_ktor__ktor_client_encoding_jvm_licenseIds = 0x7f130b8e;
        public static int library_io_ktor__ktor_client_encoding_jvm_owner = 0x7f130b8f;
        public static int library_io_ktor__ktor_client_encoding_jvm_repositoryLink = 0x7f130b90;
        public static int library_io_ktor__ktor_client_encoding_libraryArtifactId = 0x7f130b91;
        public static int library_io_ktor__ktor_client_encoding_libraryDescription = 0x7f130b92;
        public static int library_io_ktor__ktor_client_encoding_libraryName = 0x7f130b93;
        public static int library_io_ktor__ktor_client_encoding_libraryVersion = 0x7f130b94;
        public static int library_io_ktor__ktor_client_encoding_libraryWebsite = 0x7f130b95;
        public static int library_io_ktor__ktor_client_encoding_licenseId = 0x7f130b96;
        public static int library_io_ktor__ktor_client_encoding_licenseIds = 0x7f130b97;
        public static int library_io_ktor__ktor_client_encoding_owner = 0x7f130b98;
        public static int library_io_ktor__ktor_client_encoding_repositoryLink = 0x7f130b99;
        public static int library_io_ktor__ktor_client_logging_author = 0x7f130b9a;
        public static int library_io_ktor__ktor_client_logging_authorWebsite = 0x7f130b9b;
        public static int library_io_ktor__ktor_client_logging_isOpenSource = 0x7f130b9c;
        public static int library_io_ktor__ktor_client_logging_jvm_author = 0x7f130b9d;
        public static int library_io_ktor__ktor_client_logging_jvm_authorWebsite = 0x7f130b9e;
        public static int library_io_ktor__ktor_client_logging_jvm_isOpenSource = 0x7f130b9f;
        public static int library_io_ktor__ktor_client_logging_jvm_libraryArtifactId = 0x7f130ba0;
        public static int library_io_ktor__ktor_client_logging_jvm_libraryDescription = 0x7f130ba1;
        public static int library_io_ktor__ktor_client_logging_jvm_libraryName = 0x7f130ba2;
        public static int library_io_ktor__ktor_client_logging_jvm_libraryVersion = 0x7f130ba3;
        public static int library_io_ktor__ktor_client_logging_jvm_libraryWebsite = 0x7f130ba4;
        public static int library_io_ktor__ktor_client_logging_jvm_licenseId = 0x7f130ba5;
        public static int library_io_ktor__ktor_client_logging_jvm_licenseIds = 0x7f130ba6;
        public static int library_io_ktor__ktor_client_logging_jvm_owner = 0x7f130ba7;
        public static int library_io_ktor__ktor_client_logging_jvm_repositoryLink = 0x7f130ba8;
        public static int library_io_ktor__ktor_client_logging_libraryArtifactId = 0x7f130ba9;
        public static int library_io_ktor__ktor_client_logging_libraryDescription = 0x7f130baa;
        public static int library_io_ktor__ktor_client_logging_libraryName = 0x7f130bab;
        public static int library_io_ktor__ktor_client_logging_libraryVersion = 0x7f130bac;
        public static int library_io_ktor__ktor_client_logging_libraryWebsite = 0x7f130bad;
        public static int library_io_ktor__ktor_client_logging_licenseId = 0x7f130bae;
        public static int library_io_ktor__ktor_client_logging_licenseIds = 0x7f130baf;
        public static int library_io_ktor__ktor_client_logging_owner = 0x7f130bb0;
        public static int library_io_ktor__ktor_client_logging_repositoryLink = 0x7f130bb1;
        public static int library_io_ktor__ktor_client_okhttp_author = 0x7f130bb2;
        public static int library_io_ktor__ktor_client_okhttp_authorWebsite = 0x7f130bb3;
        public static int library_io_ktor__ktor_client_okhttp_isOpenSource = 0x7f130bb4;
        public static int library_io_ktor__ktor_client_okhttp_jvm_author = 0x7f130bb5;
        public static int library_io_ktor__ktor_client_okhttp_jvm_authorWebsite = 0x7f130bb6;
        public static int library_io_ktor__ktor_client_okhttp_jvm_isOpenSource = 0x7f130bb7;
        public static int library_io_ktor__ktor_client_okhttp_jvm_libraryArtifactId = 0x7f130bb8;
        public static int library_io_ktor__ktor_client_okhttp_jvm_libraryDescription = 0x7f130bb9;
        public static int library_io_ktor__ktor_client_okhttp_jvm_libraryName = 0x7f130bba;
        public static int library_io_ktor__ktor_client_okhttp_jvm_libraryVersion = 0x7f130bbb;
        public static int library_io_ktor__ktor_client_okhttp_jvm_libraryWebsite = 0x7f130bbc;
        public static int library_io_ktor__ktor_client_okhttp_jvm_licenseId = 0x7f130bbd;
        public static int library_io_ktor__ktor_client_okhttp_jvm_licenseIds = 0x7f130bbe;
        public static int library_io_ktor__ktor_client_okhttp_jvm_owner = 0x7f130bbf;
        public static int library_io_ktor__ktor_client_okhttp_jvm_repositoryLink = 0x7f130bc0;
        public static int library_io_ktor__ktor_client_okhttp_libraryArtifactId = 0x7f130bc1;
        public static int library_io_ktor__ktor_client_okhttp_libraryDescription = 0x7f130bc2;
        public static int library_io_ktor__ktor_client_okhttp_libraryName = 0x7f130bc3;
        public static int library_io_ktor__ktor_client_okhttp_libraryVersion = 0x7f130bc4;
        public static int library_io_ktor__ktor_client_okhttp_libraryWebsite = 0x7f130bc5;
        public static int library_io_ktor__ktor_client_okhttp_licenseId = 0x7f130bc6;
        public static int library_io_ktor__ktor_client_okhttp_licenseIds = 0x7f130bc7;
        public static int library_io_ktor__ktor_client_okhttp_owner = 0x7f130bc8;
        public static int library_io_ktor__ktor_client_okhttp_repositoryLink = 0x7f130bc9;
        public static int library_io_ktor__ktor_events_author = 0x7f130bca;
        public static int library_io_ktor__ktor_events_authorWebsite = 0x7f130bcb;
        public static int library_io_ktor__ktor_events_isOpenSource = 0x7f130bcc;
        public static int library_io_ktor__ktor_events_jvm_author = 0x7f130bcd;
        public static int library_io_ktor__ktor_events_jvm_authorWebsite = 0x7f130bce;
        public static int library_io_ktor__ktor_events_jvm_isOpenSource = 0x7f130bcf;
        public static int library_io_ktor__ktor_events_jvm_libraryArtifactId = 0x7f130bd0;
        public static int library_io_ktor__ktor_events_jvm_libraryDescription = 0x7f130bd1;
        public static int library_io_ktor__ktor_events_jvm_libraryName = 0x7f130bd2;
        public static int library_io_ktor__ktor_events_jvm_libraryVersion = 0x7f130bd3;
        public static int library_io_ktor__ktor_events_jvm_libraryWebsite = 0x7f130bd4;
        public static int library_io_ktor__ktor_events_jvm_licenseId = 0x7f130bd5;
        public static int library_io_ktor__ktor_events_jvm_licenseIds = 0x7f130bd6;
        public static int library_io_ktor__ktor_events_jvm_owner = 0x7f130bd7;
        public static int library_io_ktor__ktor_events_jvm_repositoryLink = 0x7f130bd8;
        public static int library_io_ktor__ktor_events_libraryArtifactId = 0x7f130bd9;
        public static int library_io_ktor__ktor_events_libraryDescription = 0x7f130bda;
        public static int library_io_ktor__ktor_events_libraryName = 0x7f130bdb;
        public static int library_io_ktor__ktor_events_libraryVersion = 0x7f130bdc;
        public static int library_io_ktor__ktor_events_libraryWebsite = 0x7f130bdd;
        public static int library_io_ktor__ktor_events_licenseId = 0x7f130bde;
        public static int library_io_ktor__ktor_events_licenseIds = 0x7f130bdf;
        public static int library_io_ktor__ktor_events_owner = 0x7f130be0;
        public static int library_io_ktor__ktor_events_repositoryLink = 0x7f130be1;
        public static int library_io_ktor__ktor_http_author = 0x7f130be2;
        public static int library_io_ktor__ktor_http_authorWebsite = 0x7f130be3;
        public static int library_io_ktor__ktor_http_isOpenSource = 0x7f130be4;
        public static int library_io_ktor__ktor_http_jvm_author = 0x7f130be5;
        public static int library_io_ktor__ktor_http_jvm_authorWebsite = 0x7f130be6;
        public static int library_io_ktor__ktor_http_jvm_isOpenSource = 0x7f130be7;
        public static int library_io_ktor__ktor_http_jvm_libraryArtifactId = 0x7f130be8;
        public static int library_io_ktor__ktor_http_jvm_libraryDescription = 0x7f130be9;
        public static int library_io_ktor__ktor_http_jvm_libraryName = 0x7f130bea;
        public static int library_io_ktor__ktor_http_jvm_libraryVersion = 0x7f130beb;
        public static int library_io_ktor__ktor_http_jvm_libraryWebsite = 0x7f130bec;
        public static int library_io_ktor__ktor_http_jvm_licenseId = 0x7f130bed;
        public static int library_io_ktor__ktor_http_jvm_licenseIds = 0x7f130bee;
        public static int library_io_ktor__ktor_http_jvm_owner = 0x7f130bef;
        public static int library_io_ktor__ktor_http_jvm_repositoryLink = 0x7f130bf0;
        public static int library_io_ktor__ktor_http_libraryArtifactId = 0x7f130bf1;
        public static int library_io_ktor__ktor_http_libraryDescription = 0x7f130bf2;
        public static int library_io_ktor__ktor_http_libraryName = 0x7f130bf3;
        public static int library_io_ktor__ktor_http_libraryVersion = 0x7f130bf4;
        public static int library_io_ktor__ktor_http_libraryWebsite = 0x7f130bf5;
        public static int library_io_ktor__ktor_http_licenseId = 0x7f130bf6;
        public static int library_io_ktor__ktor_http_licenseIds = 0x7f130bf7;
        public static int library_io_ktor__ktor_http_owner = 0x7f130bf8;
        public static int library_io_ktor__ktor_http_repositoryLink = 0x7f130bf9;
        public static int library_io_ktor__ktor_io_author = 0x7f130bfa;
        public static int library_io_ktor__ktor_io_authorWebsite = 0x7f130bfb;
        public static int library_io_ktor__ktor_io_isOpenSource = 0x7f130bfc;
        public static int library_io_ktor__ktor_io_jvm_author = 0x7f130bfd;
        public static int library_io_ktor__ktor_io_jvm_authorWebsite = 0x7f130bfe;
        public static int library_io_ktor__ktor_io_jvm_isOpenSource = 0x7f130bff;
        public static int library_io_ktor__ktor_io_jvm_libraryArtifactId = 0x7f130c00;
        public static int library_io_ktor__ktor_io_jvm_libraryDescription = 0x7f130c01;
        public static int library_io_ktor__ktor_io_jvm_libraryName = 0x7f130c02;
        public static int library_io_ktor__ktor_io_jvm_libraryVersion = 0x7f130c03;
        public static int library_io_ktor__ktor_io_jvm_libraryWebsite = 0x7f130c04;
        public static int library_io_ktor__ktor_io_jvm_licenseId = 0x7f130c05;
        public static int library_io_ktor__ktor_io_jvm_licenseIds = 0x7f130c06;
        public static int library_io_ktor__ktor_io_jvm_owner = 0x7f130c07;
        public static int library_io_ktor__ktor_io_jvm_repositoryLink = 0x7f130c08;
        public static int library_io_ktor__ktor_io_libraryArtifactId = 0x7f130c09;
        public static int library_io_ktor__ktor_io_libraryDescription = 0x7f130c0a;
        public static int library_io_ktor__ktor_io_libraryName = 0x7f130c0b;
        public static int library_io_ktor__ktor_io_libraryVersion = 0x7f130c0c;
        public static int library_io_ktor__ktor_io_libraryWebsite = 0x7f130c0d;
        public static int library_io_ktor__ktor_io_licenseId = 0x7f130c0e;
        public static int library_io_ktor__ktor_io_licenseIds = 0x7f130c0f;
        public static int library_io_ktor__ktor_io_owner = 0x7f130c10;
        public static int library_io_ktor__ktor_io_repositoryLink = 0x7f130c11;
        public static int library_io_ktor__ktor_serialization_author = 0x7f130c12;
        public static int library_io_ktor__ktor_serialization_authorWebsite = 0x7f130c13;
        public static int library_io_ktor__ktor_serialization_isOpenSource = 0x7f130c14;
        public static int library_io_ktor__ktor_serialization_jvm_author = 0x7f130c15;
        public static int library_io_ktor__ktor_serialization_jvm_authorWebsite = 0x7f130c16;
        public static int library_io_ktor__ktor_serialization_jvm_isOpenSource = 0x7f130c17;
        public static int library_io_ktor__ktor_serialization_jvm_libraryArtifactId = 0x7f130c18;
        public static int library_io_ktor__ktor_serialization_jvm_libraryDescription = 0x7f130c19;
        public static int library_io_ktor__ktor_serialization_jvm_libraryName = 0x7f130c1a;
        public static int library_io_ktor__ktor_serialization_jvm_libraryVersion = 0x7f130c1b;
        public static int library_io_ktor__ktor_serialization_jvm_libraryWebsite = 0x7f130c1c;
        public static int library_io_ktor__ktor_serialization_jvm_licenseId = 0x7f130c1d;
        public static int library_io_ktor__ktor_serialization_jvm_licenseIds = 0x7f130c1e;
        public static int library_io_ktor__ktor_serialization_jvm_owner = 0x7f130c1f;
        public static int library_io_ktor__ktor_serialization_jvm_repositoryLink = 0x7f130c20;
        public static int library_io_ktor__ktor_serialization_kotlinx_author = 0x7f130c21;
        public static int library_io_ktor__ktor_serialization_kotlinx_authorWebsite = 0x7f130c22;
        public static int library_io_ktor__ktor_serialization_kotlinx_isOpenSource = 0x7f130c23;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_author = 0x7f130c24;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_authorWebsite = 0x7f130c25;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_isOpenSource = 0x7f130c26;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_author = 0x7f130c27;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_authorWebsite = 0x7f130c28;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_isOpenSource = 0x7f130c29;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_libraryArtifactId = 0x7f130c2a;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_libraryDescription = 0x7f130c2b;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_libraryName = 0x7f130c2c;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_libraryVersion = 0x7f130c2d;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_libraryWebsite = 0x7f130c2e;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_licenseId = 0x7f130c2f;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_licenseIds = 0x7f130c30;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_owner = 0x7f130c31;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_jvm_repositoryLink = 0x7f130c32;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_libraryArtifactId = 0x7f130c33;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_libraryDescription = 0x7f130c34;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_libraryName = 0x7f130c35;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_libraryVersion = 0x7f130c36;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_libraryWebsite = 0x7f130c37;
        public static int library_io_ktor__ktor_serialization_kotlinx_json_licenseId = 0x7f130c38;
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
        public static int error_message_incorrect_depot_code = 2131952384;

        public static int expired = 2131952385;

        public static int hint_missing_permission_camera = 2131952386;

        public static int inapp_update_download_starting_text = 2131952387;

        public static int key_saved_show_progressbar = 2131952388;

        public static int key_settings_app_theme_selection = 2131952389;

        public static int key_settings_audio_app_volume = 2131952390;

        public static int key_settings_audio_app_volume_value = 2131952391;

        public static int key_settings_audio_bluetooth_audio_support = 2131952392;

        public static int key_settings_audio_sound_test = 2131952393;

        public static int key_settings_audio_telephone_output = 2131952394;

        public static int key_settings_audio_tts_settings = 2131952395;

        public static int key_settings_automatic_bring_to_foreground = 2131952396;

        public static int key_settings_category_legal = 2131952397;

        public static int key_settings_privacy_statement = 2131952398;

        public static int key_settings_say_thank_you = 2131952399;

        public static int key_settings_startup_count = 2131952400;

        public static int key_settings_terms_and_conditions = 2131952401;

        public static int key_settings_terms_of_use = 2131952402;

        public static int key_settings_third_party_licences = 2131952403;

        public static int key_settings_vehicle_type_active = 2131952404;

        public static int key_settings_vehicle_type_selection = 2131952405;
        public static int delete = 2131955898;

        public static int delete_trip = 2131955899;

        public static int delivery = 2131955900;

        public static int dialog_change_destination_delete_and_replace = 2131955901;

        public static int dialog_change_destination_keep = 2131955902;

        public static int dialog_change_destination_text_bottom = 2131955903;

        public static int dialog_change_destination_text_center = 2131955904;

        public static int dialog_change_destination_text_top = 2131955905;

        public static int dialog_credentials_deprecated_title = 2131955906;

        public static int dialog_delete_checkpoint_hint_1 = 2131955907;

        public static int dialog_delete_checkpoint_hint_2 = 2131955908;

        public static int dialog_delete_checkpoint_title = 2131955909;

        public static int dialog_delete_trip_hint_1 = 2131955910;

        public static int dialog_delete_trip_hint_2 = 2131955911;

        public static int dialog_entry_title_call = 2131955912;

        public static int dialog_entry_title_edit_driver_info = 2131955913;

        public static int dialog_eta_announcement_message_1 = 2131955914;

        public static int dialog_eta_announcement_message_2 = 2131955915;

        public static int dialog_eta_announcement_title = 2131955916;

        public static int dialog_loading_trip_data = 2131955917;

        public static int dialog_name_tour_summary = 2131955918;

        public static int dialog_name_tour_title = 2131955919;

        public static int dialog_save_business_hours_info_1 = 2131955920;

        public static int discard = 2131955921;

        public static int done_checkpoints_empty = 2131955922;

        public static int error = 2131955923;

        public static int error_could_not_apply_appointment_data = 2131955924;

        public static int error_couldnt_find_place = 2131955925;

        public static int error_no_phone_app_available = 2131955926;

        public static int error_trip_safe_failure = 2131955927;

        public static int faulty_data = 2131955928;

        public static int fixate_stop_order = 2131955929;

        public static int guest_account = 2131955930;

        public static int invalid_checkpoints_empty = 2131955931;

        public static int invalid_stops_dialog_message = 2131955932;

        public static int invalid_stops_dialog_title = 2131955933;

        public static int invalid_trip_data_warning = 2131955934;

        public static int job_multi_selection_dialog_title = 2131955935;

        public static int job_single_selection_dialog_title = 2131955936;

        public static int key_settings_last_used_custom_tour_name = 2131955937;

        public static int key_settings_remember_custom_tour_name = 2131955938;

        public static int key_settings_show_always_hide_opening_hour_info_card = 2131955939;
        public static int dialog_remove_stop_summary = 2131955940;
        public static int enable_gps_to_use = 2131955941;
        public static int error_could_not_start_navigation = 2131955942;
        public static int feedback_thank_you = 2131955943;
        public static int feedback_ticket_created = 2131952258;
        public static int growl_charging_warning_title = 2131955945;
        public static int key_settings_audio_enabled = 2131952322;
        public static int key_settings_route_appearance_selection = 2131955947;
        public static int lane_assist_report_title = 2131955948;
        public static int no = 2131955423;
        public static int yes = 2131955950;
        public static int error_could_not_load_shipment = 2131955951;
        public static int dialog_search_processing_address_data = 2131955952;
        public static int dialog_add_stop_title = 2131955953;
        public static int error_tour_order_fixated = 2131955954;
        public static int dialog_retrieving_trip_id_text = 2131955955;
        public static int growl_location_permission_required = 2131955956;
        public static int hint_missing_permission_fine_location = 2131955957;
        public static int dialog_action_grant_permission = 2131955958;
        public static int key_settings_audio_focus_mode_suspend = 2131955959;
        public static int key_settings_show_native_volume_ui = 2131955960;
        public static int dialog_choose_language_title = 2131955961;

        public static int key_settings_3d_building = 2131955962;

        public static int delete_checkpoint = 2131955963;

        public static int dialog_entry_sub_title_correct_location_on_map = 2131955964;

        public static int dialog_entry_sub_title_delete_checkpoint = 2131955965;

        public static int dialog_entry_sub_title_edit_appointment = 2131955966;

        public static int dialog_entry_sub_title_edit_business_hours = 2131955967;

        public static int dialog_entry_sub_title_edit_driver_info = 2131955968;

        public static int dialog_entry_sub_title_modify_position = 2131955969;

        public static int dialog_entry_sub_title_remove_appointment = 2131955970;

        public static int dialog_entry_sub_title_search_new_address = 2131955971;

        public static int dialog_entry_sub_title_set_destination = 2131955972;

        public static int dialog_entry_subtitle_parcel_position_in_vehicle = 2131955973;

        public static int dialog_entry_title_correct_location_on_map = 2131955974;

        public static int dialog_entry_title_edit_appointment = 2131955975;

        public static int dialog_entry_title_edit_business_hours = 2131955976;

        public static int dialog_entry_title_edit_show_placing_permission = 2131955977;

        public static int dialog_entry_title_modify_position = 2131955978;

        public static int dialog_entry_title_parcel_position_in_vehicle = 2131955979;

        public static int dialog_entry_title_remove_appointment = 2131955980;

        public static int dialog_entry_title_search_new_address = 2131955981;

        public static int earliest_arrival_time = 2131955982;

        public static int latest_arrival_time = 2131955983;
        public static int display_terms_of_use = 2131955984;
        public static int enable = 2131955985;
        public static int exceeding_stop_limit_dialog_message = 2131955986;
        public static int exceeding_stop_limit_dialog_title = 2131955987;
        public static int go_to_account = 2131955988;
        public static int gps_disbabled = 2131955989;
        public static int key_has_accepted_terms_of_use = 2131955990;
        public static int key_saved_always_on_display = 2131955991;
        public static int key_settings_allow_return_to_referer = 2131955992;
        public static int key_settings_login_reward_presented = 2131955993;
        public static int key_settings_debug_location_layer = 2131955994;
        public static int key_settings_hide_custom_map_layers = 2131955995;
    }
    public static final class plurals {
        private plurals() {}

        public static int growl_x_more_parcels = 2131820551;
    }
    public static final class integer {
        private integer() {}

        public static int stop_growl_info_max_lines = 2131427410;
    }
    public static final class raw {
        private raw() {}

        public static int consume_confirmation = 2131886080;
        public static int grocery_beep_notification = 2131886081;
        public static int license_apache_2_0 = 2131886082;
        public static int license_asdkl = 2131886083;
        public static int license_mit = 2131886084;
        public static int login = 2131886085;
        public static int mock_route_1_1 = 2131886086;
        public static int mock_route_1_2_enforcements = 2131886087;
        public static int notification_stage_0 = 2131886088;
        public static int notification_stage_1 = 2131886089;
        public static int notification_stage_2 = 2131886090;
        public static int present = 2131886091;
        public static int splash_screen = 2131886092;
        public static int swarm_dark = 2131886093;
        public static int swarm_light = 2131886094;
        public static int under_construction = 2131886095;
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
            2130772245, 2130772264, 2130772431, 2130772432,
            2130772433, 2130772434, 2130772451, 2130772540,
            2130772543, 2130772544, 2130773059, 2130773256,
            2130773257, 2130773258, 2130773439, 2130773444,
            2130773696, 2130773719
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
            2130772098, 2130772100, 2130772999, 2130773000,
            2130773001, 2130773002, 2130773167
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
