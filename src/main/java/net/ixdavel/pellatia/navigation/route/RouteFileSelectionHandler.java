/*
 * Handles the static-route-file preference: switching it on opens a file chooser with this object
 * as its listener. Picking a file only shows a toast with the file's name, and canceling the
 * dialog stores false for the preference again.
 */
package net.ixdavel.pellatia.navigation.route;

import com.pellatia.dev.R;

import java.io.File;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.ui.widget.GenericFileChooserDialog;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;

public class RouteFileSelectionHandler implements PreferenceProvider.OnPellatiaPreferenceChangeListener, GenericFileChooserDialog.FileSelectedListener {

    private final ContextProvider contextProvider;

    public RouteFileSelectionHandler(ContextProvider contextProvider, RouteProvider routeProvider) {
        this.contextProvider = contextProvider;
    }

    private void showRoutingFileSelection() {
        new GenericFileChooserDialog(contextProvider.getActivityContext(), "Select file", "routes", this).show();
    }

    @Override
    public void onFileSelected(File file) {
        handleFileSelection(file);
    }

    @Override
    public void onCancel() {
        resetPreference();
    }

    private void handleFileSelection(File file) {
        // A null file is ignored without a toast.
        if(file != null) {
            PellatiaToast.show(file.getName() + " set");
        }
    }

    /**
     * Sets the preference back to false, so the setting does not stay on after the dialog is
     * canceled.
     */
    private void resetPreference() {
        PreferenceManager.storeBoolean(R.string.settings_static_route_file, false);
    }

    @Override
    public void onPreferenceChanged(String key) {
        // The dialog opens only when the key matches the static-route-file setting and the setting
        // is now true, so turning it off, including through resetPreference, opens nothing.
        if(StringUtils.equals(key, ResourceUtils.getString(contextProvider.getActivityContext(), R.string.settings_static_route_file)) && PreferenceManager.getBoolean(key)) {
            showRoutingFileSelection();
        }
    }
}
