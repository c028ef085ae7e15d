/*
 * Hosts a non-scrolling list of stop growls and keeps it in sync with the TourRepository while the
 * fragment is resumed. Tour updates, and stop state changes into or out of OPEN, rebuild the
 * entries from the open stops. The new entries are handed to the injected StopGrowlAdapter on the
 * view's thread. Callers fade the list in and out with showGrowls and hideGrowls, and receive row
 * taps through setOnOptionsButtonClickListener.
 */
package net.ixdavel.pellatia.growls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.ui.OptionsButtonClickListener;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.core.events.Event3;
import net.ixdavel.pellatia.core.utils.CollectionUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;

@AndroidEntryPoint
public class StopGrowlFragment extends Hilt_StopGrowlFragment {

    @Inject
    public TourRepository tourRepository;

    @Inject
    public StopGrowlAdapter stopGrowlAdapter;

    @Inject
    public NavigationSdk navigationSdk;

    private ViewPropertyAnimatorCompat animator;
    private RecyclerView growlRecyclerView;

    private final Event1.Delegate1<Tour> onTripUpdatedListener = trip -> updateGrowls();

    /**
     * Only transitions that involve OPEN change the set of open stops shown, so other state
     * changes are ignored.
     */
    private final Event3.Delegate3<Tour.Stop, Tour.Stop.State, Tour.Stop.State> onCheckpointStateChanged = (stop, previousState, newState) -> {
        if (previousState == Tour.Stop.State.OPEN || newState == Tour.Stop.State.OPEN) {
            updateGrowls();
        }
    };


    /**
     * Builds the list on the calling thread, then posts the swap and refresh to the view's queue
     * so the adapter only changes on the UI thread. The destination stop gets showOptions false,
     * so its row is not clickable.
     */
    private synchronized void updateGrowls() {
        List<StopGrowlAdapter.Entry> adapterDataSet = new ArrayList<>();

        if (tourRepository.getHasTour()) {

            List<Tour.Stop> stops = tourRepository.getStops().get(Tour.Stop.State.OPEN);

            for (Tour.Stop stop : CollectionUtils.getSubSet(stops, 0, getGrowlDisplayCount(stops))) {
                adapterDataSet.add(new StopGrowlAdapter.Entry(stop, !tourRepository.isDestination(stop)));
            }
        }

        getView().post(() -> {
            stopGrowlAdapter.setEntries(adapterDataSet);
            stopGrowlAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Tablets show up to three growls when open stops exist; otherwise one.
     */
    private int getGrowlDisplayCount(List<Tour.Stop> stops) {
        if (WindowUtils.isTablet(getContext()) && !stops.isEmpty()) {
            return 3;
        }

        return 1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stop_growl, null);
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are registered only between onResume and onPause, and the immediate refresh
        // picks up changes missed while paused.
        tourRepository.getOnTourUpdated().add(onTripUpdatedListener);
        tourRepository.getOnCheckpointStateChanged().add(onCheckpointStateChanged);

        updateGrowls();
    }

    @Override
    public void onPause() {
        super.onPause();

        tourRepository.getOnTourUpdated().remove(onTripUpdatedListener);
        tourRepository.getOnCheckpointStateChanged().remove(onCheckpointStateChanged);
    }

    private void initViews(View view) {
        growlRecyclerView = view.findViewById(R.id.growl_recycler_view);

        // Vertical scrolling is disabled so the growls stay fixed in place.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        growlRecyclerView.setLayoutManager(layoutManager);
        // Set before the adapter is attached so the first bind already has navigation state.
        stopGrowlAdapter.setNavigationStateProvider(navigationSdk);
        growlRecyclerView.setAdapter(stopGrowlAdapter);
    }

    public void showGrowls() {
        GMLog.INSTANCE.d("Show stops");

        // Cancelling the running fade stops a fade-in and a fade-out from competing on the same
        // view.
        if (animator != null) {
            animator.cancel();
        }

        animator = AnimationUtils.fadeInView(growlRecyclerView);
    }

    public void hideGrowls() {
        GMLog.INSTANCE.d("Hide stops");

        if (animator != null) {
            animator.cancel();
        }

        animator = AnimationUtils.fadeOutView(growlRecyclerView);
    }

    public void setOnOptionsButtonClickListener(OptionsButtonClickListener optionsButtonClickListener) {
        stopGrowlAdapter.setOptionsButtonClickListener(optionsButtonClickListener);
    }
}
