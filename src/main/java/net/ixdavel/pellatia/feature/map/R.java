package net.ixdavel.pellatia.feature.map;

public final class R {
    private R() {
    }

    public static final class color {
        public static int extrusion_selected = 2131099906;
        public static int map_text = 2131100312;
        public static int map_text_halo = 2131100313;
        public static int map_text_halo_night = 2131100314;
        public static int map_text_night = 2131100315;
        public static int marker_fill = 2131100321;
        public static int marker_stroke = 2131100322;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_marker_default = 2131231290;
        public static int ic_marker_default_plain = 2131231291;

        private drawable() {
        }
    }
}
