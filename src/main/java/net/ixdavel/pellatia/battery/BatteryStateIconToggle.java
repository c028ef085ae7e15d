/*
 * Shows the battery menu icon only when the current courier is the HERMES customer and hides it
 * otherwise. The check reruns after each persisted authentication context change and on every
 * onResume, and each run is delayed by two seconds on the given Handler.
 */
package net.ixdavel.pellatia.battery;

import android.os.Handler;

import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.model.CustomerNames;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;
import net.ixdavel.pellatia.utils.CourierUtils;

public class BatteryStateIconToggle implements PersistenceProvider.OnPersistedItemChangedListener {
    private BatteryStateMenuIconHandler batteryStateMenuIconHandler;
    private Handler handler;
    public BatteryStateIconToggle(Handler handler, BatteryStateMenuIconHandler batteryStateMenuIconHandler){
        this.handler = handler;
        this.batteryStateMenuIconHandler = batteryStateMenuIconHandler;
        PersistenceManager.registerItemChangedListener(this);
    }

    @Override
    public void onPersistedItemChanged(String key) {
        if (StringUtils.equals("AUTHENTICATION_CONTEXT", key)) {
            toggleBatteryIconState();
        }
    }

    private void toggleBatteryIconState(){
        // The customer check runs inside the delayed callback, so it reads the state as it is 2000
        // ms after the trigger; repeated triggers queue separate callbacks, and the last one to
        // run decides visibility.
        handler.postDelayed(()->{
            if(CourierUtils.isCustomer(CustomerNames.HERMES)){
                batteryStateMenuIconHandler.showBatteryIcon();
            }else {
                batteryStateMenuIconHandler.hideBatteryIcon();
            }
        }, 2000);

    }

    /**
     * The owning screen has to call this from its own resume; show and hide do nothing until the
     * menu item exists.
     */
    public void onResume() {
        toggleBatteryIconState();
    }
}
