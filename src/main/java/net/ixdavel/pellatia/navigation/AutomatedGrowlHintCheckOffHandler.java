/*
 * Shows an auto-closing growl when a tour stop has been checked off, and closes the dialog that
 * triggered the update. handleTripUpdate looks the stop up by id in TourRepository and tests its
 * state with isCheckedOff. Only for DONE or SUSPENDED stops does it build a growl through
 * createGrowl, hand it to GrowlRepository and dismiss the dialog. The context is kept only so
 * createGrowl can resolve colours.
 */
package net.ixdavel.pellatia.navigation;

import android.content.Context;
import android.content.DialogInterface;

import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;

public class AutomatedGrowlHintCheckOffHandler implements CheckOffHandler {

    private static final int ICON_PADDING = 3;
    private static final int GROWL_DURATION = 20; //s

    private final TourRepository tourRepository;
    private final GrowlRepository growlRepository;
    /**
     * Held for the lifetime of the handler and used only to resolve colour resources when a growl
     * is built.
     */
    private Context context;


    public AutomatedGrowlHintCheckOffHandler(Context context,
                                             TourRepository tourRepository,
                                             GrowlRepository growlRepository) {
        this.context = context;
        this.tourRepository = tourRepository;
        this.growlRepository = growlRepository;
    }

    /**
     * Stops in any other state do nothing and leave the dialog open. Any exception, including a
     * failed lookup or a null stop, is logged and swallowed, and the dialog also stays open in
     * that case.
     */
    @Override
    public void handleTripUpdate(DialogInterface dialogInterface, String stopId) {
        try {
            Tour.Stop stop = tourRepository.getStopById(stopId);
            if (isCheckedOff(stop)) {
                GrowlRepository.Growl growl = createGrowl(stop);
                growlRepository.addGrowl(growl);
                // The growl is queued before dismissal. A null dialog is accepted for callers that
                // have nothing to close.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    private boolean isCheckedOff(Tour.Stop stop) {
        return stop.getState() == Tour.Stop.State.DONE || stop.getState() == Tour.Stop.State.SUSPENDED;
    }

    private GrowlRepository.Growl createGrowl(Tour.Stop stop) {
        String title = stop.getLabel();
        // Any state other than DONE takes the suspended colour and icon. That is correct only
        // because isCheckedOff lets nothing but DONE or SUSPENDED through.
        int colorId = stop.getState() == Tour.Stop.State.DONE ? ResourceUtils.getColor(context, R.color.checkpoint_done) : ResourceUtils.getColor(context, R.color.checkpoint_suspended);
        int resId = stop.getState() == Tour.Stop.State.DONE ? R.drawable.ic_growl_done : R.drawable.ic_growl_suspended;

        return GrowlRepository.GrowlBuilder.getNewInstance()
                .setIconColor(colorId)
                .setTitle(title)
                .setIconResource(resId)
                .setAutoClose(true)
                .setAutoCloseDuration(TimeUnit.SECONDS.toMillis(GROWL_DURATION))
                .setIconPadding(ICON_PADDING)
                .build();
    }

}
