package net.ixdavel.pellatia.feature.zendesk;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int request_list_description_empty = 2131362810;
        public static int request_list_empty_start_conversation = 2131362811;
        public static int request_list_swipe_refresh_layout_empty = 2131362823;
        public static int request_list_zendesk_logo_empty = 2131362827;
    }

    public static final class layout {
        private layout() {
        }

        public static int zs_activity_request_list_scene_empty = 2131558733;
    }
}
