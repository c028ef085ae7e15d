/*
 * Maps the stored route appearance setting to a drawing style; byValue accepts only 0, 1 and 2 and
 * throws on anything else.
 */
package net.ixdavel.pellatia.navigation.map.route

enum class RouteDrawingType(val value: Int) {
    PLAIN(0),
    RAINBOW(1),
    DETACHED(2);

    companion object {
        @JvmStatic
        fun byValue(value: Int): RouteDrawingType {
            return when (value) {
                0 -> PLAIN
                1 -> RAINBOW
                2 -> DETACHED
                else -> throw IllegalArgumentException("Unknown value $value")
            }
        }
    }
}
