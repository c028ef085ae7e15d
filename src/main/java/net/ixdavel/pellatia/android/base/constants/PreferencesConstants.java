/*
 * Names the string keys for stored settings and hint flags, covering theme, routing options, page
 * index, route overview and enforcement notification.
 */
package net.ixdavel.pellatia.android.base.constants;

@Deprecated
public interface PreferencesConstants {

    /**
     * Lookups match these exact strings, so altering one makes anything saved under the old string
     * unreachable through it.
     */
    String SAVED_APP_THEME = "saved_app_theme";

    String SETTING_CUSTOM_ROUTING_OPTIONS = "setting_custom_routing_options";
    String SETTING_CUSTOM_ROUTING_PARAMS = "setting_custom_routing_params";

    String SHOW_ORDER_LOCK_HINT = "SHOW_ORDER_LOCK_HINT";
    String SHOW_INVALID_CHECKPOINTS_HINT = "SHOW_INVALID_CHECKPOINTS_HINT";

    String PAGE_INDEX = "saved_page_index";

    String SETTINGS_EVENT_ROUTING_ALWAYS_ON = "settings-event-routing-always-on";
    String SETTINGS_AUTO_ROUTE_OVERVIEW = "settings-auto-route-overview";

    String ENFORCEMENT_NOTIFICATION = "settings_enforcement_notification";

}
