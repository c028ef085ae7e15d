/*
 * Shows a placeholder screen with a search button and a line of customer details while no tour is
 * present, and fades itself out when one is. It subscribes to the tour repository's update event
 * while its view exists, and it recomputes visibility on resume and on each drawer open or close.
 * The customer line is built from the injected config only when the authentication provider
 * reports an unlocked state, otherwise a guest label is shown. Pressing the button starts the
 * search screen.
 */
package net.ixdavel.pellatia.tour;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.DrawerEntry;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.infrastructure.AccountInfoDialogDispatcher;
import net.ixdavel.pellatia.search.SearchActivity;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.trip.infrastructure.Customer;

import org.apache.commons.lang3.StringUtils;

public class EmptyTourFragment extends Hilt_EmptyTourFragment implements DrawerEntry, View.OnClickListener {

    @Inject
    public CourierConfig config;
    private AccountInfoDialogDispatcher accountInfoDialogDispatcher;

    @Inject
    public TourRepository tripController;

    @Inject
    public AuthenticationInfoProvider authenticationInfoProvider;

    private DrawerLayout drawerLayout;
    private View searchTripButton;
    private TextView customerInfo;
    private Handler handler;
    /**
     * Kept as a field so the exact same delegate instance can be removed in onDestroyView; a fresh
     * lambda would not match the one that was added.
     */
    private final Event1.Delegate1<Tour> onTourUpdated = tour -> {
        updateFragmentVisibility();
    };

    private void initViews(View rootView) {
        searchTripButton = rootView.findViewById(R.id.searchTripButton);
        customerInfo = rootView.findViewById(R.id.customerInfoText);

        // The fragment itself handles the click, and onClick tells buttons apart by view id.
        searchTripButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GMLog.INSTANCE.d("onCreateView");
        super.onViewCreated(container, savedInstanceState);

        // The handler is bound to the main looper so visibility changes posted from tour update
        // callbacks always run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        View rootView = inflater.inflate(R.layout.fragment_empty_tour, container, false);

        initViews(rootView);

        // Subscription begins only once the views exist, since the callback reads getView when it
        // runs.
        tripController.getOnTourUpdated().add(onTourUpdated);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here stops tour updates from reaching a fragment whose view is gone.
        tripController.getOnTourUpdated().remove(onTourUpdated);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateCustomerInfoFields();
        updateFragmentVisibility();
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

    private void updateCustomerInfoFields() {
        // When unlocked, the text is built from the customer id and depot name, skipping empty
        // parts.
        if (authenticationInfoProvider.isUnlocked()) {
            Customer customer = config.getCustomer();

            List<String> infoList = new ArrayList<>();
            if (!StringUtils.isEmpty(customer.getCustomerId())) {
                infoList.add(customer.getCustomerId());
            }
            if (!StringUtils.isEmpty(customer.getDepotName())) {
                infoList.add(customer.getDepotName());
            }
            // With id "C42" and depot "North" the text becomes "C42 • North"; with only the depot
            // it is "North"; with both empty it is an empty string.
            String separator = " \u2022 ";
            String infoString = StringUtils.join(infoList, separator);

            customerInfo.setText(infoString);
            customerInfo.setVisibility(View.VISIBLE);
        } else {
            // The locked branch sets only the text and leaves the view's current visibility as it
            // is.
            customerInfo.setText(R.string.guest_account);
        }
    }

    @Override
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.searchTripButton) {
            openSearch();
        }
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

    // Hides the placeholder while a tour exists, shows it otherwise
    private void updateFragmentVisibility() {
        // The check runs later on the main thread, so the view may already be destroyed by then; a
        // null getView then skips the fade.
        handler.post(() -> {
            View rootView = getView();
            if (rootView != null) {
                // The repository's current state at run time decides the direction: fade out when
                // a tour exists, fade in when none does.
                if (tripController.getHasTour()) {
                    AnimationUtils.fadeOutView(rootView);
                } else {
                    AnimationUtils.fadeInView(rootView);
                }
            }
        });
    }

    public void setAccountInfoDialogDispatcher(AccountInfoDialogDispatcher accountInfoDialogDispatcher) {
        this.accountInfoDialogDispatcher = accountInfoDialogDispatcher;
    }
}
