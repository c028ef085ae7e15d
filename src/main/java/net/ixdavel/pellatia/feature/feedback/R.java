package net.ixdavel.pellatia.feature.feedback;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bounce = 0x7f04000e;

        private anim() {
        }
    }

    public static final class attr {
        public static int actionBarBackground = 0x7f01000c;
        public static int headerColor = 0x7f010284;
        public static int listCardBackground = 0x7f010353;
        public static int listItemSubTitleColor = 0x7f010360;
        public static int listItemTitleColor = 0x7f010361;
        public static int mapActionBarBackground = 0x7f010384;
        public static int mapBottomPanelBackground = 0x7f010388;
        public static int mapButtonDrawableTint = 0x7f010394;
        public static int toolbarBackIcon = 0x7f0106a2;
        public static int toolbarBurgerMenuIcon = 0x7f0106a3;
        public static int toolbarTitleColor = 0x7f0106aa;

        private attr() {
        }
    }

    public static final class color {
        public static int accent = 0x7f06001f;
        public static int closure_line = 0x7f06007a;
        public static int draw_on_image_image_button_1 = 0x7f0600f4;
        public static int draw_on_image_image_button_2 = 0x7f0600f5;
        public static int drawing_view_black = 0x7f0600f8;
        public static int drawing_view_blue = 0x7f0600f9;
        public static int drawing_view_green = 0x7f0600fa;
        public static int drawing_view_red = 0x7f0600fb;
        public static int feedback_category_tag_unselected = 0x7f060103;
        public static int feedback_notification_dot = 0x7f060104;
        public static int feedback_notification_dot_outline = 0x7f060105;
        public static int primary = 0x7f06037f;
        public static int ticket_location_icon_text = 0x7f060407;
        public static int ticket_location_icon_text_night = 0x7f060408;
        public static int white = 0x7f06041d;

        private color() {
        }
    }

    public static final class dimen {
        public static int entry_text = 0x7f0700b8;
        public static int header_text = 0x7f0700cc;
        public static int map_feedback_panel_top_border = 0x7f0701bb;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_chip = 0x7f080089;
        public static int background_draw_on_image_image_button_1 = 0x7f08008c;
        public static int background_draw_on_image_image_button_2 = 0x7f08008d;
        public static int background_image_button_transparent = 0x7f08008f;
        public static int background_rounded_corner = 0x7f080097;
        public static int bg_map_loading_overlay = 0x7f0800c1;
        public static int circle_black = 0x7f0800d6;
        public static int circle_blue = 0x7f0800d7;
        public static int circle_green = 0x7f0800d9;
        public static int circle_red = 0x7f0800da;
        public static int draw_on_image_image_button_not_selected = 0x7f080102;
        public static int draw_on_image_image_button_selected = 0x7f080103;
        public static int ic_add_marker = 0x7f08012f;
        public static int ic_baseline_undo_24px = 0x7f080182;
        public static int ic_edit_white_24dp = 0x7f0801b1;
        public static int ic_feedback_closure_duration = 0x7f0801c7;
        public static int ic_feedback_edit_screenshot = 0x7f0801c9;
        public static int ic_feedback_help_center = 0x7f0801ca;
        public static int ic_feedback_info = 0x7f0801cb;
        public static int ic_feedback_my_tickets = 0x7f0801cd;
        public static int ic_feedback_reason = 0x7f0801ce;
        public static int ic_feedback_user_mail = 0x7f0801d0;
        public static int ic_marker_default = 0x7f08023a;
        public static int ic_marker_default_small = 0x7f08023c;
        public static int ic_marker_feedback = 0x7f080240;
        public static int ic_marker_feedback_with_dot = 0x7f080241;
        public static int ic_more_horiz_black_24dp = 0x7f080264;
        public static int ic_round_email_24 = 0x7f0802a3;
        public static int ic_round_mark_email_read_24 = 0x7f0802ab;
        public static int ic_round_send_24 = 0x7f0802af;
        public static int ic_send = 0x7f0802ba;
        public static int ic_undo = 0x7f080324;
        public static int selector_text_feedback_toggle = 0x7f0803d1;
        public static int selector_toggle_feedback = 0x7f0803d2;

        private drawable() {
        }
    }

    public static final class id {
        public static int PanelTopBorder = 0x7f0a0007;
        public static int addLocation = 0x7f0a0078;
        public static int bottomBorder = 0x7f0a00c7;
        public static int buttonWrapper = 0x7f0a00e0;
        public static int cancelButton = 0x7f0a00e8;
        public static int centerAnchor = 0x7f0a00f0;
        public static int closure_reason_0 = 0x7f0a010c;
        public static int closure_reason_1 = 0x7f0a010d;
        public static int closure_reason_2 = 0x7f0a010e;
        public static int closure_reason_3 = 0x7f0a010f;
        public static int closure_reason_4 = 0x7f0a0110;
        public static int closure_reason_5 = 0x7f0a0111;
        public static int closure_reason_6 = 0x7f0a0112;
        public static int closure_toolbar = 0x7f0a0113;
        public static int constraintLayout = 0x7f0a011f;
        public static int contentWrapper = 0x7f0a012f;
        public static int drawingFeatureToolbar = 0x7f0a0195;
        public static int drawingPanel = 0x7f0a0196;
        public static int drawingView = 0x7f0a0197;
        public static int duration_1 = 0x7f0a01a4;
        public static int duration_2 = 0x7f0a01a5;
        public static int duration_3 = 0x7f0a01a6;
        public static int guideline2 = 0x7f0a0223;
        public static int horizontal = 0x7f0a023b;
        public static int imageColorBlack = 0x7f0a0251;
        public static int imageColorBlue = 0x7f0a0252;
        public static int imageColorGreen = 0x7f0a0253;
        public static int imageColorRed = 0x7f0a0254;
        public static int imageUndo = 0x7f0a0255;
        public static int imageView2 = 0x7f0a0261;
        public static int imageView3 = 0x7f0a0262;
        public static int imageView5 = 0x7f0a0264;
        public static int nextStep = 0x7f0a0371;
        public static int noteText = 0x7f0a0377;
        public static int overlay_container = 0x7f0a0394;
        public static int screenshotView = 0x7f0a0439;
        public static int selectionToolbar = 0x7f0a0464;
        public static int send = 0x7f0a0466;
        public static int sendFeedbackButton = 0x7f0a0467;
        public static int separator = 0x7f0a046a;
        public static int targetLocationIndicator = 0x7f0a04f6;
        public static int textInputLayout = 0x7f0a04fc;
        public static int textView2 = 0x7f0a050c;
        public static int textView3 = 0x7f0a0510;
        public static int vertical = 0x7f0a0578;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_closure_report = 0x7f0d006e;
        public static int fragment_map_feedback_drawing = 0x7f0d0077;
        public static int fragment_map_selection_overlay = 0x7f0d0078;

        private layout() {
        }
    }

    public static final class string {
        public static int closure_Ticket_duration_day_title = 0x7f130094;
        public static int closure_Ticket_duration_title = 0x7f130095;
        public static int closure_duration_title = 0x7f130096;
        public static int closure_note_hint = 0x7f130097;
        public static int closure_reason_0 = 0x7f130098;
        public static int closure_reason_1 = 0x7f130099;
        public static int closure_reason_2 = 0x7f13009a;
        public static int closure_reason_3 = 0x7f13009b;
        public static int closure_reason_4 = 0x7f13009c;
        public static int closure_reason_5 = 0x7f13009d;
        public static int closure_reason_6 = 0x7f13009e;
        public static int closure_reason_title = 0x7f13009f;
        public static int closure_report_toolbar_title = 0x7f1300a0;
        public static int closure_ticket_message_title = 0x7f1300a1;
        public static int closure_ticket_reason_title = 0x7f1300a2;
        public static int closure_title = 0x7f1300a3;
        public static int drawing_feature_toolbar_title = 0x7f13024c;
        public static int duration_3_days = 0x7f13024e;
        public static int duration_one_day = 0x7f13024f;
        public static int duration_one_week = 0x7f130250;
        public static int feedback = 0x7f130278;
        public static int feedback_help_center = 0x7f130279;
        public static int feedback_message_incorrect_lane_assist = 0x7f13027a;
        public static int feedback_message_incorrect_turn_command = 0x7f13027b;
        public static int feedback_my_tickets = 0x7f13027c;
        public static int feedback_notification_growl = 0x7f13027d;
        public static int feedback_report_closure = 0x7f13027e;
        public static int feedback_report_map_error = 0x7f13027f;
        public static int feedback_successfully_sent = 0x7f130280;
        public static int feedback_ticket_created = 0x7f130282;
        public static int feedback_ticket_not_created = 0x7f130283;
        public static int growl_ticket_created = 0x7f13028f;
        public static int loading_screenshot_message = 0x7f130e2c;
        public static int no_drawings_dialog_message_1 = 0x7f130ee5;
        public static int no_drawings_dialog_message_2 = 0x7f130ee6;
        public static int no_drawings_dialog_message_negative_button = 0x7f130ee7;
        public static int no_drawings_dialog_message_positive_button = 0x7f130ee8;
        public static int place_marker = 0x7f130f19;
        public static int progress_dialog_message = 0x7f130f25;
        public static int sending_dialog_message = 0x7f130f85;
        public static int text_us = 0x7f13103e;
        public static int ticket_location_alert_dialog_message = 0x7f13103f;
        public static int ticket_location_type_closure = 0x7f131040;
        public static int ticket_location_type_incorrect_lane_assist = 0x7f131041;
        public static int ticket_location_type_incorrect_turn_command = 0x7f131042;

        private string() {
        }
    }

    public static final class style {
        public static int ClosureReportTextField = 0x7f14012f;
        public static int HeaderField = 0x7f14013c;

        private style() {
        }
    }
}
