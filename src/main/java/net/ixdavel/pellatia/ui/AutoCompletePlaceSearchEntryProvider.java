/*
 * Supplies place suggestions to the search UI and resolves a chosen suggestion into a full place.
 * filterEntries queries the AutoCompletePlaceProvider synchronously and wraps each hit in a
 * PlaceSearchEntry that points back to this provider. onSearchEntrySelected shows a spinner,
 * fetches the place details on the executor, copies the coordinates into the selected place, and
 * hands it to the callback or, without one, to the list entry listener, then closes the drawer. UI
 * work from the background task is posted through the handler; the drawer and listener come from
 * optional setters and may stay null.
 */
package net.ixdavel.pellatia.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.android.base.ui.fragment.OnListEntryClickListener;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.model.Address;
import net.ixdavel.pellatia.model.Place;
import net.ixdavel.pellatia.model.PlaceViewModel;

public class AutoCompletePlaceSearchEntryProvider implements SearchEntryProvider {

    private static final String TAG = "AutoCompletePlaceSearchEntryProvider";

    /**
     * Lower bound on how long the spinner stays up, so a fast lookup does not make it flash.
     */
    private static final long MIN_PROGRESS_DIALOG_DISPLAY_TIME =
            TimeUnit.SECONDS.toMillis(1);

    private final Context context;
    private final DialogThemeProvider dialogThemeProvider;

    private final Executor executor;
    private final Handler handler;

    private final AutoCompletePlaceProvider placeProvider;

    private DrawerLayout drawerLayout;

    private OnListEntryClickListener listEntryClickListener;

    public AutoCompletePlaceSearchEntryProvider(
            Context context,
            DialogThemeProvider dialogThemeProvider, Executor executor,
            Handler handler,
            AutoCompletePlaceProvider placeProvider) {

        this.context = context;
        this.dialogThemeProvider = dialogThemeProvider;
        this.executor = executor;
        this.handler = handler;
        this.placeProvider = placeProvider;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public List<SearchEntry> filterEntries(String searchString) {
        try {
            List<AutoCompletePlaceProvider.AutoCompletePlace> places = placeProvider.searchPlaces(searchString);

            List<SearchEntry> list = new ArrayList<>();
            for (AutoCompletePlaceProvider.AutoCompletePlace place : places) {
                list.add(new PlaceSearchEntry(new PlaceViewModel(place), place.getDistance(), this));
            }
            return list;
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }

        return Collections.emptyList();
    }

    @Override
    public void onSearchEntrySelected(SearchEntry searchEntry, Callback callback) {

        // The resource string is a format pattern that receives the entry title.
        final String loadingDialogText = String.format(
                context.getString(R.string.progress_dialog_retrieving_address),
                searchEntry.getTitle());

        // The dialog is attached to the application's current activity, not to the stored context,
        // and is shown before the background lookup starts.
        ProgressDialog progressDialog = new ProgressDialog(BaseApplication
                .getInstance().getCurrentActivity(), dialogThemeProvider.getTheme(context));
        progressDialog.setMessage(loadingDialogText);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        executor.execute(() -> {
            long time = System.currentTimeMillis();
            try {
                // Requires the entry's entity to be a Place; otherwise the ClassCastException is
                // handled below like any lookup failure.
                Place place = (Place) searchEntry.getEntity();

                Place result = placeProvider.getPlace(place.getId());

                // Only the coordinates are taken from the fetched place; the selected entity keeps
                // its other fields and is the object that gets delivered.
                place.setLatitude(result.getLatitude());
                place.setLongitude(result.getLongitude());

                // Holds back delivery until the spinner has been visible for at least a second, so
                // a 300 ms lookup waits another 700 ms.
                waitMinDisplayTime(time);

                if (result != null) {
                    if (callback != null) {
                        callback.onFinished(place);
                    } else {
                        fireListEntryClickListener(place);
                    }
                }

                // Posted to the handler so the drawer is changed on the handler's thread rather
                // than on the executor thread.
                handler.post(this::closeSearch);
            } catch (Exception e) {
                // Failures also wait out the minimum display time before the error toast is
                // posted.
                waitMinDisplayTime(time);
                GMLog.e(TAG, e);

                handler.post(() -> {
                    PellatiaToast.show(context,
                            context.getString(R.string.error_couldnt_find_place),
                            -1);
                });
            } finally {
                // Runs on both paths, so the spinner is dismissed whether the lookup succeeds or
                // fails.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onSearchEntryDismissed(SearchEntry searchEntry) {
        // No handling required
    }

    /**
     * The remaining wait is the minimum minus the elapsed time; a lookup that took 1500 ms gives a
     * negative difference and no sleep. An interrupt ends the wait early.
     */
    private void waitMinDisplayTime(long time) {
        long difference =
                MIN_PROGRESS_DIALOG_DISPLAY_TIME - (System.currentTimeMillis() - time);
        if (difference > 0) {
            try {
                Thread.sleep(difference);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Skipped when no listener is set; the listener receives a fresh PlaceViewModel on the
     * handler's thread.
     */
    private void fireListEntryClickListener(Place place) {
        if (listEntryClickListener != null) {
            handler.post(() -> listEntryClickListener
                    .onListEntrySelected(new PlaceViewModel(place)));
        }
    }

    private void closeSearch() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    public void setListEntryClickListener(OnListEntryClickListener onListEntryClickListener) {
        this.listEntryClickListener = onListEntryClickListener;
    }

    /**
     * Search list entry backed by a PlaceViewModel, carrying the distance reported by the
     * autocomplete result.
     */
    public static class PlaceSearchEntry extends SearchEntry {

        private final PlaceViewModel placeViewModel;
        private final Length distance;

        public PlaceSearchEntry(PlaceViewModel placeViewModel, Length distance,
                                SearchEntryProvider searchEntryProvider) {
            super(searchEntryProvider);

            this.placeViewModel = placeViewModel;
            this.distance = distance;
        }

        @Override
        public String getTitle() {
            return placeViewModel.getTitle();
        }

        @Override
        public String getSubTitle() {
            return placeViewModel.getSubTitle();
        }

        @Override
        public int getIconId() {
            return placeViewModel.getIconId();
        }

        @Override
        public Object getEntity() {
            // The view model is returned as the entity that onSearchEntrySelected casts to Place.
            return placeViewModel;
        }

        @Override
        public String getSearchString() {
            // Prefers the address label; otherwise title and subtitle are joined and trimmed, so
            // an empty subtitle leaves just the title.
            Address address = placeViewModel.getAddress();
            if (address != null) {
                return address.getLabel();
            }

            return (getTitle() + " " + placeViewModel.getSubTitle()).trim();
        }

        @Override
        public Length getDistance() {
            return distance;
        }

        @Override
        public ActionButtonType getActionButtonType() {
            return ActionButtonType.TEXT_FILL;
        }
    }
}
