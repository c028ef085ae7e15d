/*
 * Lets the user edit one stop's business hours in a BusinessHoursFragment and hands the edited map
 * back to the caller. onCreate looks up the stop through the injected TourRepository using the
 * STOP_ID_KEY extra and loads its hours into the fragment. Menu actions clear the fragment, revert
 * it to the stop's hours, or save. Saving returns RESULT_OK with the incoming extras plus the
 * edited map under BUSINESS_HOURS_KEY. Leaving by up or back with unsaved differences asks whether
 * to save or discard.
 */
package net.ixdavel.pellatia.businesshours;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.ui.dialog.PlainTextDialogBuilder;

@AndroidEntryPoint
public class BusinessHoursActivity extends Hilt_BusinessHoursActivity {

    public static final String STOP_ID_KEY = "stop-id";
    public static final String BUSINESS_HOURS_KEY = "business-hours";

    public static final int REQUEST_CODE_ADJUST_OPENING_HOURS = 10;

    private BusinessHoursFragment mBusinessHourFragment;

    private Tour.Stop stop;

    @Inject
    public TourRepository tourRepository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_hours);
        // The fragment comes from the layout, so this lookup must follow setContentView and
        // precede the setBusinessHours call below.
        initFragments();

        Toolbar toolbar = findViewById(R.id.pellatiaToolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (getIntent().hasExtra(STOP_ID_KEY)) {
            String stopId = (String) getIntent().getExtras().get(STOP_ID_KEY);
            stop = tourRepository.getStopById(stopId);
            mBusinessHourFragment.setBusinessHours(stop.getBusinessHours());
        }
    }

    private void initFragments() {
        mBusinessHourFragment = (BusinessHoursFragment) getSupportFragmentManager().findFragmentById(
                R.id.business_hour_fragment);
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        MenuInflater inflater = new MenuInflater( getApplication() );
        inflater.inflate( R.menu.menu_fragment_business_hours, menu );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_clear_all) {
            mBusinessHourFragment.clear();
        } else if (itemId == R.id.action_revert) {
            // Revert reloads from stop, which this activity only reads, so the fragment gets back
            // the hours loaded in onCreate.
            mBusinessHourFragment.setBusinessHours(stop.getBusinessHours());
        } else if (itemId == R.id.action_save) {
            // Save returns the result and closes without asking for confirmation.
            finish(true);
        } else if (itemId == android.R.id.home) {
            // Up is only intercepted when there are differences; otherwise the activity simply
            // finishes.
            if (businessHoursModified()) {
                showConfirmChangesDialog();
            } else {
                finish();
            }
        }
        // Every item still reaches the superclass, including those already handled above.
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onBackPressed() {
        if (businessHoursModified()) {
            showConfirmChangesDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Compares both maps as Gson JSON text. Equal contents count as unmodified only if they
     * serialize in the same order.
     */
    private boolean businessHoursModified() {
        Gson gson = new Gson();

        String oldBusinessHours = gson.toJson(stop.getBusinessHours());
        String modifiedBusinessHours = gson.toJson(mBusinessHourFragment.getBusinessHours());

        // The comparison ignores case, so edits that differ only in letter case are not treated as
        // changes.
        return !StringUtils.equalsIgnoreCase(oldBusinessHours, modifiedBusinessHours);
    }

    private void finish(boolean save) {
        if (save) {
            Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> modifiedBusinessHours =
                    mBusinessHourFragment.getBusinessHours();

            Intent intent = new Intent();
            // Copying the incoming extras carries STOP_ID_KEY back, so the caller can tell which
            // stop the hours belong to.
            intent.putExtras(getIntent().getExtras());
            // The cast requires the fragment's map to be Serializable; any other map
            // implementation throws ClassCastException here.
            intent.putExtra(BUSINESS_HOURS_KEY, (Serializable) modifiedBusinessHours);
            setResult(Activity.RESULT_OK, intent);
        }
        // When save is false no result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

    private void showConfirmChangesDialog() {
        PlainTextDialogBuilder builder = new PlainTextDialogBuilder(this);
        builder.setTitle(getString(R.string.save_changes));
        builder.setTextTop(getString(R.string.dialog_save_business_hours_info_1));
        builder.setPositiveButton(net.ixdavel.pellatia.core.common.R.string.save, (dialog, which) -> {
            dialog.dismiss();
            // Saving from the dialog takes the same path as the save menu action.
            finish(true);
        });
        builder.setNegativeButton(R.string.discard, (dialog, which) -> {
            dialog.dismiss();
            // Discard closes without setting a result, so the edits are dropped.
            finish();
        });
        builder.show();
    }
}
