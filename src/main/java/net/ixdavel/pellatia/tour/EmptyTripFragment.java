/*
 * Placeholder screen shown while the courier has no tour: it fades its own view in when
 * CourierRepository reports no tour and out when one exists. It subscribes to tour updates in
 * onCreateView and unsubscribes in onDestroyView, and rechecks on resume and when the navigation
 * drawer opens or closes. When authentication is unlocked it shows the customer id and depot;
 * otherwise it shows a connect button that closes the drawer and then opens the account info
 * dialog. The drawer layout and dialog dispatcher must be supplied through their setters before
 * the connect button is tapped.
 */
package net.ixdavel.pellatia.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pellatia.dev.R;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.android.base.infrastructure.DrawerEntry;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.infrastructure.AccountInfoDialogDispatcher;
import net.ixdavel.pellatia.search.SearchActivity;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.trip.infrastructure.Customer;

public class EmptyTripFragment extends PellatiaFragment implements DrawerEntry, View.OnClickListener {
    private static final String TAG = "EmptyTripFragment";
    /**
     * Wait between closing the drawer and opening the account info dialog.
     */
    private static final Duration CLOSE_DRAWER_DELAY = Duration.Companion.fromMilliseconds(300L);

    @Inject
    public CourierConfig config;
    @Inject
    public CourierRepository tripController;
    @Inject
    public AuthenticationInfoProvider authenticationInfoProvider;

    /**
     * Not injected; set through setAccountInfoDialogDispatcher and needed before the connect
     * button is clicked.
     */
    private AccountInfoDialogDispatcher accountInfoDialogDispatcher;

    private DrawerLayout drawerLayout;
    private View searchTripButton;
    private View connectDepotButton;
    private TextView customerInfo;
    private Handler handler;
    /**
     * Kept in a field so that the same delegate instance can be removed from the event in
     * onDestroyView.
     */
    private final Event1.Delegate1<Tour> onTourUpdated = tour -> updateFragmentVisibility();

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that the fields are filled before any later
        // lifecycle call uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        GMLog.d(TAG, "onCreateView");

        super.onViewCreated(container, savedInstanceState);

        // Bound to the main looper so updateFragmentVisibility can be called from any thread while
        // the view work runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        View view = inflater.inflate(R.layout.fragment_empty_trip, container, false);
        initViews(view);

        // Paired with the removal in onDestroyView so the repository does not keep calling into a
        // destroyed view.
        tripController.getOnTourUpdated().add(onTourUpdated);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tripController.getOnTourUpdated().remove(onTourUpdated);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the checks on resume because the unlock state or the tour may have changed while
        // paused.
        updateCustomerInfoFields();
        updateFragmentVisibility();
    }

    private void initViews(View view) {
        searchTripButton = view.findViewById(R.id.searchTripButton);
        connectDepotButton = view.findViewById(R.id.connectDepotButton);
        customerInfo = view.findViewById(R.id.customerInfoText);

        searchTripButton.setOnClickListener(this);
        connectDepotButton.setOnClickListener(this);
    }

    @Override
    public void onDrawerOpened() {
        updateCustomerInfoFields();
        updateFragmentVisibility();
    }

    @Override
    public void onDrawerClosed() {
        updateCustomerInfoFields();
        updateFragmentVisibility();
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so the layout does not shift
     * between the two states.
     */
    private void updateCustomerInfoFields() {
        if (authenticationInfoProvider.isUnlocked()) {

            Customer customer = config.getCustomer();

            // Falls back to the depot path when the name is null or empty, e.g. id C1 with no name
            // and path a/b shows "C1 • a/b".
            String depot = StringUtils.isNullOrEmpty(customer.getDepotName()) ?
                    customer.getDepotPath() : customer.getDepotName();

            String text = String.format("%s \u2022 %s", customer.getCustomerId(), depot);
            customerInfo.setText(text);

            customerInfo.setVisibility(View.VISIBLE);
            connectDepotButton.setVisibility(View.INVISIBLE);
        } else {
            connectDepotButton.setVisibility(View.VISIBLE);
            customerInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDrawerLayout(DrawerLayout layout) {
        drawerLayout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.connectDepotButton:
                drawerLayout.closeDrawers();
                // Posting on the fragment view delays the dialog by CLOSE_DRAWER_DELAY so it opens
                // after the drawer has begun closing.
                getView().postDelayed(() ->
                        accountInfoDialogDispatcher.showAccountInfoDialog(), CLOSE_DRAWER_DELAY.milliseconds());
                break;

            case R.id.searchTripButton:
                openSearch();
                break;
        }
    }

    private void openSearch() {
        final Intent intent = new Intent(getActivity(),
                SearchActivity.class);
        // Started on the activity, so the result is delivered to the activity's onActivityResult
        // rather than this fragment's.
        getActivity().startActivityForResult(intent, 7);
    }

    /**
     * Updates the fragment visibility based on whether there is a tour or not.
     */
    private void updateFragmentVisibility() {
        // The post means the check runs later on the main thread, reading getHasTour at that
        // moment.
        handler.post(() -> {
            View view = getView();
            // The view can be gone by the time the posted task runs, for example after
            // onDestroyView.
            if (view != null) {
                if (tripController.getHasTour()) {
                    AnimationUtils.fadeOutView(view);
                } else {
                    AnimationUtils.fadeInView(view);
                }
            }
        });
    }

    public void setAccountInfoDialogDispatcher(AccountInfoDialogDispatcher accountInfoDialogDispatcher) {
        this.accountInfoDialogDispatcher = accountInfoDialogDispatcher;
    }
}
