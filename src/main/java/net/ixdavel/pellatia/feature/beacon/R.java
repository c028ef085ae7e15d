package net.ixdavel.pellatia.feature.beacon;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_beacon= 2131231108;
        public static int ic_gps= 2131231203;
        public static int ic_questionmark= 2131231374;
        private drawable() {}
    }

    public static final class color {

        public static int beacon_info_color= 2131099705;
        public static int beacon_location_color= 2131099706;
        public static int detected_beacon_color= 2131099863;
        public static int filtered_beacon_color= 2131099910;
        public static int gps_location_color= 2131099916;
        private color() {}
    }

    public static final class string {

        public static int beacon_signal_growl_message= 2131951693;
        public static int bluetooth_activation_dialog_message= 2131951713;
        public static int bluetooth_activation_dialog_positive_button= 2131951714;
        public static int bluetooth_activation_dialog_title= 2131951715;
        public static int key_settings_debug_beacon_allow_off_route= 2131952338;
        public static int key_settings_debug_beacon_location_layer= 2131952339;
        public static int key_settings_debug_beacon_max_beacon_location_age_sec_selection= 2131952340;
        public static int key_settings_debug_beacon_sample_expiration_sec_selection= 2131952341;
        public static int key_settings_debug_beacon_show_detected_beacons= 2131952342;
        public static int key_settings_debug_beacon_show_distance= 2131952343;
        public static int key_settings_debug_beacon_show_known_beacons= 2131952344;
        public static int key_settings_debug_beacon_show_level= 2131952345;
        public static int key_settings_debug_beacon_show_major_minor= 2131952346;
        public static int key_settings_debug_beacon_show_rssi= 2131952347;
        public static int key_settings_debug_beacon_show_txpower= 2131952348;
        public static int key_settings_debug_beacon_show_used_beacons= 2131952349;
        public static int key_settings_debug_beacon_use_level_one= 2131952350;
        public static int key_settings_debug_beacon_use_level_zero= 2131952351;

        private string() {}
    }
}
