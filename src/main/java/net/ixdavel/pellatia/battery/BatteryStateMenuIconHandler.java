/*
 * Keeps a battery menu item whose icon and title show the current charge. The icon is chosen by
 * charge band, charging state and dark theme. The constructor registers one receiver for power
 * connected, power disconnected and battery changed broadcasts, and each of these calls update.
 * onCreateOptionsMenu creates the item, hides it and refreshes it. Until that has run menuItem is
 * null, so update, showBatteryIcon and hideBatteryIcon do nothing and broadcasts that arrive
 * earlier are dropped. Visibility is decided by outside callers through the show and hide methods.
 */
package net.ixdavel.pellatia.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.MenuItem;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.utils.ContextUtils;
import net.ixdavel.pellatia.android.utils.SystemUtils;

public class BatteryStateMenuIconHandler {
    private Context context;
    private AppThemeHandler appThemeHandler;
    /**
     * Null until onCreateOptionsMenu; replaced by a new item each time that method runs.
     */
    private MenuItem menuItem;
    private PowerConnectionReceiver powerConnectionReceiver;

    public BatteryStateMenuIconHandler(Context context, AppThemeHandler appThemeHandler) {
        this.context = context;
        this.appThemeHandler = appThemeHandler;
        registerPowerConnectionReceiver();
    }

    /**
     * The same receiver instance is registered three times, once per action, so any of the three
     * broadcasts triggers the same refresh.
     */
    private void registerPowerConnectionReceiver() {
        powerConnectionReceiver = new PowerConnectionReceiver();
        ContextUtils.registerExportedReceiverSafe(context, powerConnectionReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        ContextUtils.registerExportedReceiverSafe(context, powerConnectionReceiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
        ContextUtils.registerExportedReceiverSafe(context, powerConnectionReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void onCreateOptionsMenu(Menu menu) {
        // Each call adds a new item to the menu it is given.
        this.menuItem = menu.add("Battery");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // A tap shows the current title, for example "72%", as a toast; returning false leaves the
        // tap unconsumed.
        menuItem.setOnMenuItemClickListener( item -> {
            PellatiaToast.show(item.getTitle());
            return false;
        });
        // Starts hidden, so the item appears only once something calls showBatteryIcon; update
        // still sets its icon and title.
        hideBatteryIcon();
        update();
    }

    public void showBatteryIcon(){
        if(menuItem != null) {
            menuItem.setVisible(true);
        }
    }
    public void hideBatteryIcon(){
        if(menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    /**
     * Upper bounds are inclusive: 20, 30, 50, 60, 80 and 90, with anything above 90 counted as
     * full. The alert icon is used only at 10 or below when not charging; at 8 while charging the
     * first test fails and the 20 band yields its charging icon. Example: 45 while charging in
     * dark theme is above 30 and at most 50, giving battery_charging_50 night.
     */
    private int getResourceForCharge(int charge) {
        // Read once per call, so every branch uses the same charging state.
        boolean charging = SystemUtils.isCharging(context);
        int resource;
        if (charge <= 10 && !charging) {
            resource = R.drawable.ic_baseline_battery_alert_24px;
        } else if (charge <= 20) {
            if (appThemeHandler.isDarkThemeActive()){
                resource = charging ? R.drawable.ic_baseline_battery_charging_20_24px_night : R.drawable.ic_baseline_battery_20_24px_night;
            } else {
                resource = charging ? R.drawable.ic_baseline_battery_charging_20_24px : R.drawable.ic_baseline_battery_20_24px;
            }
        } else if (charge <= 30) {
            if (appThemeHandler.isDarkThemeActive()){
                resource = charging ? R.drawable.ic_baseline_battery_charging_30_24px_night : R.drawable.ic_baseline_battery_30_24px_night;
            } else {
                resource = charging ? R.drawable.ic_baseline_battery_charging_30_24px : R.drawable.ic_baseline_battery_30_24px;
            }
        } else if (charge <= 50) {
            if (appThemeHandler.isDarkThemeActive()){
                resource = charging ? R.drawable.ic_baseline_battery_charging_50_24px_night : R.drawable.ic_baseline_battery_50_24px_night;
            } else {
                resource = charging ? R.drawable.ic_baseline_battery_charging_50_24px : R.drawable.ic_baseline_battery_50_24px;
            }
        } else if (charge <= 60) {
            if (appThemeHandler.isDarkThemeActive()){
                resource = charging ? R.drawable.ic_baseline_battery_charging_60_24px_night : R.drawable.ic_baseline_battery_60_24px_night;
            } else {
                resource = charging ? R.drawable.ic_baseline_battery_charging_60_24px : R.drawable.ic_baseline_battery_60_24px;
            }
        } else if (charge <= 80) {
            if (appThemeHandler.isDarkThemeActive()){
                resource = charging ? R.drawable.ic_baseline_battery_charging_80_24px_night : R.drawable.ic_baseline_battery_80_24px_night;
            } else {
                resource = charging ? R.drawable.ic_baseline_battery_charging_80_24px : R.drawable.ic_baseline_battery_80_24px;
            }
        } else if (charge <= 90) {
            if (appThemeHandler.isDarkThemeActive()){
                resource = charging ? R.drawable.ic_baseline_battery_charging_90_24px_night : R.drawable.ic_baseline_battery_90_24px_night;
            }else{
                resource = charging ? R.drawable.ic_baseline_battery_charging_90_24px : R.drawable.ic_baseline_battery_90_24px;
            }

        } else {
            if (appThemeHandler.isDarkThemeActive()){
                resource = charging ? R.drawable.ic_baseline_battery_charging_full_24px_night : R.drawable.ic_baseline_battery_full_24px_night;
            }else{
                resource = charging ? R.drawable.ic_baseline_battery_charging_full_24px : R.drawable.ic_baseline_battery_full_24px;
            }
        }
        return resource;
    }

    public void update() {
        if (menuItem!= null) {
            // One read feeds both the icon choice and the title, so the two always agree.
            final int batteryCharge = SystemUtils.getBatteryCharge(context);
            final int batteryChargeIconResource = getResourceForCharge(batteryCharge);
            menuItem.setIcon(batteryChargeIconResource).setTitle("" + batteryCharge + "%");
        }
    }

    /**
     * An inner class rather than static, so onReceive can call update on its enclosing handler.
     */
    public class PowerConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are ignored; update re-reads charge and charging state through
            // SystemUtils.
            update();
        }
    }


}
