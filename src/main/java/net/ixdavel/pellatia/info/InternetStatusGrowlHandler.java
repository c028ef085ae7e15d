/*
 * Keeps a non-closeable "no internet connection" growl in the growl repository while the device is
 * offline, and removes it when the connection comes back. The constructor builds the growl once
 * from string, color and drawable resources, then registers the handler as a connection listener.
 * Every later change event either adds or removes that same growl instance.
 */
package net.ixdavel.pellatia.info;

import android.content.Context;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;

public class InternetStatusGrowlHandler implements InternetConnectionInfoProvider.InternetConnectionListener {

    private final InternetConnectionInfoProvider internetConnectionInfoProvider;
    private final GrowlRepository growlRepository;

    private Context context;

    private GrowlRepository.Growl internetStatusUnavailableGrowl;

    public InternetStatusGrowlHandler(Context context, InternetConnectionInfoProvider internetConnectionInfoProvider, GrowlRepository growlRepository) {
        this.context = context;
        this.internetConnectionInfoProvider = internetConnectionInfoProvider;
        this.growlRepository = growlRepository;
        // The growl is built before the handler registers itself, so any callback it receives
        // already has the growl to add or remove.
        initGrowl();
        internetConnectionInfoProvider.addInternetConnectionListener(this);
    }

    private void initGrowl() {
        internetStatusUnavailableGrowl = GrowlRepository.GrowlBuilder.getNewInstance()
                .setTitle(ResourceUtils.getString(context, R.string.no_internet_connection))
                .setCloseable(false)
                .setIconPadding(WindowUtils.pxFromDp(context, 6))
                .setIconColor(ResourceUtils.getColor(context, R.color.error))
                .setIconResource(R.drawable.ic_growl_no_internet)
                .build();
    }

    @Override
    public void onInternetConnectionChanged(InternetConnectionInfoProvider.InternetConnectionState connectionState) {
        // The event's state argument is not read. The current connection flag is fetched from the
        // provider instead, and the same growl object is passed to both the add and the remove
        // call.
        boolean connected = internetConnectionInfoProvider.getConnected();

        if (growlRepository != null) {
            if (connected) {
                growlRepository.removeGrowl(internetStatusUnavailableGrowl);
            } else {
                growlRepository.addGrowl(internetStatusUnavailableGrowl);
            }
        }
    }
}
