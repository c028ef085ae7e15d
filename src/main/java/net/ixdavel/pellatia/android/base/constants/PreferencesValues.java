/*
 * Holds value enums for stored preferences. DayNightMode maps each mode to a fixed int and back.
 */
package net.ixdavel.pellatia.android.base.constants;

public class PreferencesValues {

    public enum DayNightMode {

        DAY(0), NIGHT(1), AUTO(2);

        private final int value;

        DayNightMode(int value) {

            this.value = value;
        }

        /**
         * Searches the modes in order. An unknown value such as 3 or -1 yields null, so callers
         * must handle that.
         */
        public static DayNightMode fromInt(int value) {

            for (DayNightMode e : DayNightMode.values()) {

                if (e.value == value) {

                    return e;
                }
            }

            return null;
        }

        public int toInt() {

            return value;
        }
    }
}
