package net.ixdavel.pellatia.feature.usercount;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int traffic_volume_elevated = 2130773697;
        public static int traffic_volume_high = 2130773698;
        public static int traffic_volume_little = 2130773699;
    }

    public static final class color {
        private color() {
        }

        public static int gps_inaccurate = 2131099915;
        public static int traffic_volume_elevated_dark = 2131100689;
        public static int traffic_volume_elevated_light = 2131100690;
        public static int traffic_volume_high_dark = 2131100691;
        public static int traffic_volume_high_light = 2131100692;
        public static int traffic_volume_little_dark = 2131100693;
        public static int traffic_volume_little_light = 2131100694;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_baseline_open_in_new = 2131231093;
        public static int ic_round_location_searching_24 = 2131231402;
        public static int ic_user_count = 2131231529;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951676;
        public static int position_inaccurate = 2131955483;
        public static int settings_activate_all_server_features = 2131955596;
    }
}
