/*
 * Hosts the map feedback fragment and overlays a drawing fragment on request, with both sides
 * sharing the injected manager. Opening adds the overlay once; Done or back removes it and, if a
 * stroke was finished, asks the map fragment to refresh its screenshot. Back with no overlay
 * resets the manager with the ALL delete option and leaves. The finish helpers report OK,
 * no-internet or screenshot-failure result codes to the caller.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import net.ixdavel.pellatia.android.base.activity.StyleableActivity;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.units.GeoPosition;
import net.ixdavel.pellatia.feedback.closures.R;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.infrastructure.IDrawOnImageFragmentActivity;
import net.ixdavel.pellatia.feedback.map.infrastructure.IOpenDrawOnImageFragmentActivity;

public class MapFeedbackActivity extends StyleableActivity implements IDrawOnImageFragmentActivity,
        IOpenDrawOnImageFragmentActivity {

    private static final String TAG = MapFeedbackActivity.class.getSimpleName();

    // FIELDS
    @Inject
    public DrawOnImageManager drawOnImageManager;
    @Inject
    public BaseApplication.ThemeProvider themeProvider;
    private MapFeedbackFragment mMapFeedbackFragment;
    private DrawOnImageFragment drawOnImageFragment;

    /**
     * Custom result codes, distinct from RESULT_OK (-1) and RESULT_CANCELED (0) so the caller can
     * tell them apart.
     */
    public static final int RESULT_NO_INTERNET = 999;
    public static final int RESULT_SCREENSHOT_FAILURE = 333;

    private static final String DRAW_ON_IMAGE_FRAGMENT_TAG = "drawOnImageFragment";

    /**
     * Intent extra holding a serialized Double array whose first two elements are passed in order
     * to the GeoPosition constructor.
     */
    public static final String KEY_MAP_CENTER = "map_center";

    // LIFECYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_feedback);

        mMapFeedbackFragment = (MapFeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        if (getIntent().hasExtra(KEY_MAP_CENTER)) {
            Double[] mapCenterGeoPointArray = (Double[]) getIntent().getSerializableExtra(KEY_MAP_CENTER);
            mMapFeedbackFragment.setMapCenter(
                    new GeoPosition(mapCenterGeoPointArray[0], mapCenterGeoPointArray[1]));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The fields are lost on recreation while the fragment manager restores the fragments, so
        // both references are looked up again, the overlay by its tag.
        drawOnImageFragment = (DrawOnImageFragment) getSupportFragmentManager().findFragmentByTag(DRAW_ON_IMAGE_FRAGMENT_TAG);
        mMapFeedbackFragment = (MapFeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    public void onDone() {
        // The screenshot is refreshed only when a stroke was finished, and before the overlay is
        // removed.
        if (drawOnImageManager.hasDrawOnImageViewDrawn()) {
            mMapFeedbackFragment.refreshScreenshot();
        }
        closeDrawOnImageFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowUtils.setNavigationBarColor(this, Color.BLACK);
    }

    @Override
    public void openDrawOnImageFragment() {
        // The null check stops a second overlay from being stacked on repeated calls.
        if (drawOnImageFragment == null) {
            drawOnImageFragment = DrawOnImageFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.activity_error_reporting, drawOnImageFragment, DRAW_ON_IMAGE_FRAGMENT_TAG);
            ft.commit();
        }
    }

    private void closeDrawOnImageFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Expects drawOnImageFragment to be non-null, as in onDone after opening and the back
        // branch that checks it.
        ft.remove(drawOnImageFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        ft.commit();
        // Clearing the field lets openDrawOnImageFragment add a fresh overlay next time and makes
        // the next back press leave the activity.
        drawOnImageFragment = null;
    }

    @Override
    public void onBackPressed() {
        if (drawOnImageFragment == null) {
            // The manager is reset before leaving, since no overlay is open and the feedback is
            // abandoned.
            drawOnImageManager.reset(DrawOnImageManager.DeleteImageFiles.ALL);
            super.onBackPressed();
        } else {
            if (drawOnImageManager.hasDrawOnImageViewDrawn()) {
                mMapFeedbackFragment.refreshScreenshot();
            }
            closeDrawOnImageFragment();
        }
    }

    public void finishWithResultOk() {
        setResult(RESULT_OK);
        // setResult has to come before finish for the caller to receive the code.
        super.finish();
    }


    public void finishWithResultNoInternet() {
        setResult(RESULT_NO_INTERNET);
        super.finish();
    }

    public void finishWithResultScreenshotFailure() {
        setResult(RESULT_SCREENSHOT_FAILURE);
        super.finish();
    }

    @Override
    public BaseApplication.ThemeProvider getThemeProvider() {
        return themeProvider;
    }
}
