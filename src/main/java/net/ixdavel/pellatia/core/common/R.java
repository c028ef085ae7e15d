package net.ixdavel.pellatia.core.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int enter_from_left = 2130968607;
        public static int enter_from_right = 2130968608;
        public static int exit_to_left = 2130968609;
        public static int exit_to_right = 2130968610;

        private anim() {
        }
    }

    public static final class attr {
        public static int actionBarBackground = 2130771980;
        public static int defaultButtonBigAccentBorder = 2130772382;
        public static int defaultButtonBigBackBorder = 2130772383;
        public static int defaultButtonBigCancelBorder = 2130772384;
        public static int defaultButtonBigPrimaryBorder = 2130772385;
        public static int dialogBackgroundColor = 2130772398;
        public static int dialogEntrySubTitleColor = 2130772403;
        public static int dialogEntryTitleColor = 2130772404;
        public static int dividerColor = 2130772417;
        public static int dividerOptionalColor = 2130772424;
        public static int duration = 2130772454;
        public static int fade = 2130772526;
        public static int infoIconColor = 2130772671;
        public static int infoTextColor = 2130772673;
        public static int listItemSubTitleColor = 2130772832;
        public static int listItemTitleColor = 2130772833;
        public static int mapBottomPanelActionBarTextColor = 2130772871;
        public static int mapBottomPanelBackgroundActionBar = 2130772873;
        public static int mapBottomPanelBorderDrawable = 2130772875;
        public static int mapButtonStroke = 2130772889;
        public static int materialBorderlessButtonBackgroundColor = 2130773009;
        public static int materialBorderlessButtonTextColor = 2130773010;
        public static int maxHeight = 2130773051;
        public static int maxWidth = 2130773058;
        public static int navigationBarColor = 2130773130;
        public static int ripple = 2130773260;
        public static int rippleColor = 2130773261;
        public static int rippleRadiusFull = 2130773262;
        public static int rippleRadiusMedium = 2130773263;
        public static int rippleRound = 2130773264;
        public static int slide_direction = 2130773438;
        public static int state = 2130773466;
        public static int toast_background = 2130773659;
        public static int toast_icon_size = 2130773660;
        public static int toast_text_color = 2130773661;
        public static int toast_text_size = 2130773662;

        private attr() {
        }
    }

    public static final class color {
        public static int accent = 2131099679;
        public static int accent_dark = 2131099680;
        public static int approve = 2131099700;
        public static int cancel = 2131099742;
        public static int cancel_dark = 2131099744;
        public static int defaultButtonBigAccentBorder = 2131099796;
        public static int defaultButtonBigBackBorder = 2131099797;
        public static int defaultButtonBigCancelBorder = 2131099798;
        public static int defaultButtonBigPrimaryBorder = 2131099799;
        public static int default_button_big_accent_color = 2131099804;
        public static int default_button_big_approve_color = 2131099805;
        public static int default_button_big_black_color = 2131099806;
        public static int default_button_big_cancel_color = 2131099807;
        public static int default_button_big_primary_color = 2131099808;
        public static int listItemSubTitleColor = 2131099942;
        public static int listItemTitleColor = 2131099943;
        public static int materialBorderlessButtonBackgroundColor = 2131100323;
        public static int materialBorderlessButtonTextColor = 2131100324;
        public static int primary = 2131100543;
        public static int primary_dark = 2131100544;
        public static int red = 2131100567;
        public static int ripple_dark = 2131100568;
        public static int ripple_light = 2131100569;
        public static int text_default = 2131100672;
        public static int text_light = 2131100676;
        public static int white = 2131100701;

        private color() {
        }
    }

    public static final class dimen {
        public static int bottom_sheet_border_top = 2131165281;
        public static int button_big_corner_radius = 2131165286;
        public static int card_corner_radius = 2131165287;
        public static int list_item_icon_margin = 2131165403;
        public static int list_item_icon_size = 2131165404;
        public static int list_item_icon_small_size = 2131165405;
        public static int ripple_radius_full = 2131165979;
        public static int ripple_radius_medium = 2131165980;
        public static int text_info_width = 2131166036;
        public static int text_size_big = 2131166037;
        public static int text_size_medium = 2131166038;
        public static int text_size_small = 2131166039;
        public static int text_size_very_big = 2131166040;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_badge_approve = 2131230853;
        public static int background_badge_disapprove = 2131230854;
        public static int background_badge_primary = 2131230855;
        public static int background_chip = 2131230857;
        public static int background_rounded_corner = 2131230871;
        public static int background_shaped_rounded_corner = 2131230873;
        public static int bottom_panel_bottom_border = 2131230915;
        public static int bottom_panel_top_border = 2131230916;
        public static int default_button_big_accent = 2131230961;
        public static int default_button_big_approve = 2131230962;
        public static int default_button_big_back = 2131230963;
        public static int default_button_big_cancel = 2131230964;
        public static int default_button_big_primary = 2131230965;
        public static int default_button_big_silhouette = 2131230966;
        public static int divider = 2131230974;
        public static int fab_text_foreground = 2131230981;
        public static int ic_arrow_back_white_24px = 2131231035;
        public static int ic_baseline_more_vert_24 = 2131231091;
        public static int ic_round_clear_24 = 2131231392;
        public static int ic_round_qr_code_24 = 2131231406;
        public static int ic_thumb_down = 2131231474;
        public static int ic_thumb_up = 2131231476;
        public static int ic_thumbs_up_down = 2131231478;
        public static int ic_toolbar_close = 2131231479;
        public static int progressbar_circle = 2131231660;
        public static int progressbar_circle_white = 2131231661;
        public static int ripple = 2131231663;
        public static int ripple_dark = 2131231664;
        public static int ripple_light = 2131231665;
        public static int ripple_radius_full = 2131231666;
        public static int ripple_radius_full_dark = 2131231667;
        public static int ripple_radius_full_light = 2131231668;
        public static int ripple_radius_medium = 2131231669;
        public static int ripple_radius_medium_dark = 2131231670;
        public static int ripple_radius_medium_light = 2131231671;
        public static int ripple_round = 2131231672;
        public static int ripple_round_dark = 2131231673;
        public static int ripple_round_light = 2131231674;

        private drawable() {
        }
    }

    public static final class id {
        public static int down = 2131362185;
        public static int extraInfo = 2131362259;
        public static int frameLayout = 2131362309;
        public static int greetingText = 2131362329;
        public static int guideline = 2131362338;
        public static int icon = 2131362372;
        public static int inside = 2131362444;
        public static int left = 2131362474;
        public static int optionsButton = 2131362702;
        public static int outside = 2131362706;
        public static int right = 2131362851;
        public static int setting_bottom_sheet = 2131362926;
        public static int subTitle = 2131363028;
        public static int thumbsDownPressed = 2131363109;
        public static int thumbsUpPressed = 2131363111;
        public static int title = 2131363124;
        public static int toolbar = 2131363131;
        public static int up = 2131363182;
        public static int webView = 2131363216;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_web_view = 2131558439;
        public static int fragment_rating = 2131558524;
        public static int list_item_dialog = 2131558551;
        public static int options_button = 2131558665;

        private layout() {
        }
    }

    public static final class string {
        public static int back = 2131951687;
        public static int cancel = 2131951738;
        public static int choose_destination = 2131951757;
        public static int close = 2131951761;
        public static int date_selection_title_text = 2131951843;
        public static int datetime_picker_dialog_header_text = 2131951844;
        public static int done = 2131952200;
        public static int error_could_not_load_data = 2131952219;
        public static int key_settings_audio_enabled = 2131952322;
        public static int next = 2131955422;
        public static int no = 2131955423;
        public static int open = 2131955452;
        public static int progress_dialog_retrieving_address = 2131955494;
        public static int quit = 2131955501;
        public static int retry = 2131955552;
        public static int save = 2131955561;
        public static int send = 2131955587;
        public static int submit_date_selection_button_text = 2131955742;
        public static int time_selection_title_text = 2131955797;
        public static int unit_abbreviation_feet = 2131955828;
        public static int unit_abbreviation_hour = 2131955829;
        public static int unit_abbreviation_kilometer = 2131955830;
        public static int unit_abbreviation_meter = 2131955831;
        public static int unit_abbreviation_miles = 2131955832;
        public static int unit_abbreviation_minute = 2131955833;
        public static int yes = 2131955950;

        private string() {
        }
    }

    public static final class style {
        public static int CollapsedTitleToolbar = 2132017456;
        public static int ExpandedTitleToolbar = 2132017465;
        public static int InfoIcon = 2132017469;
        public static int InfoText = 2132017470;
        public static int MapButton = 2132017472;
        public static int ProgressBarWhite = 2132017545;

        private style() {
        }
    }

    public static final class styleable {
        public static int PellatiaMaxDimensionsLayout_maxHeight = 0;
        public static int PellatiaMaxDimensionsLayout_maxWidth = 1;
        public static int[] PellatiaMaxDimensionsLayout = {
            2130773051, 2130773058
        };
        public static int PellatiaToastPanel_toast_background = 0;
        public static int PellatiaToastPanel_toast_icon_size = 1;
        public static int PellatiaToastPanel_toast_text_color = 2;
        public static int PellatiaToastPanel_toast_text_size = 3;
        public static int[] PellatiaToastPanel = {
            2130773659, 2130773660, 2130773661, 2130773662
        };
        public static int SlidePanel_duration = 0;
        public static int SlidePanel_fade = 1;
        public static int SlidePanel_slide_direction = 2;
        public static int SlidePanel_state = 3;
        public static int[] SlidePanel = {
            2130772454, 2130772526, 2130773438, 2130773466
        };

        private styleable() {
        }
    }
}
