package net.ixdavel.pellatia.feature.fuelstation;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int mapBottomPanelBackground = 2130772872;

        private attr() {
        }
    }

    public static final class color {
        public static int fuelstation_map_icon_text_day = 2131099913;
        public static int fuelstation_map_icon_text_night = 2131099914;

        private color() {
        }
    }

    public static final class dimen {
        public static int route_info_panel_top_border = 2131165991;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_marker_charging_station = 2131231289;
        public static int ic_marker_fuel_station = 2131231298;

        private drawable() {
        }
    }

    public static final class string {
        public static int charging_station_generic_name = 2131951744;
        public static int fuel_station_generic_name = 2131952265;
        public static int fuel_station_info = 2131952266;
        public static int key_settings_navigation_propellant_type_electric = 2131952362;
        public static int key_settings_navigation_propellant_type_fuel = 2131952363;
        public static int start_navigation = 2131955735;

        private string() {
        }
    }
}
