/*
 * Gates every navigation start request behind one tour check and ignores the stops, route or
 * session passed in. The check needs a current Activity, a day pass whenever account info is
 * known, and a loaded tour. It then opens the wizard activity, asks about invalid stops, or
 * proceeds. Proceeding may first show an ETA-announcement dialog, and only then calls the
 * navigation SDK with the tour's vehicle config or the provider's default. Tour and account state
 * are read fresh from the repositories on each call, and dialog buttons read the vehicle config
 * again when pressed.
 */
package net.ixdavel.pellatia.wizard

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AlertDialog

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.NoPayedPlanActiveException
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.navigation.NavigationStartDelegate
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository

class WizardNavigationStartDelegate(
    private val contextProvider: ContextProvider,
    private val accountInfoRepository: AccountInfoRepository,
    private val navigationSdk: NavigationSdk,
    private val vehicleConfigProvider: VehicleConfigProvider,
    private val tourRepository: TourRepository
) : NavigationStartDelegate {

    /**
     * The invalid-stop dialog is shown only while this is set; with no listener, invalid stops are
     * ignored and navigation goes ahead. The dialog's "yes" button calls it.
     */
    var onCorrectionClickedListener: OnCorrectionClickedListener? = null

    private val applicationContext: Context
        get() = contextProvider.getApplicationContext()

    /**
     * Null whenever the provider returns a context that is not an Activity, which makes
     * startTourNavigation throw.
     */
    private val activity: Activity?
        get() {
            val activityContext = contextProvider.getActivityContext()
            return if (activityContext is Activity) {
                activityContext
            } else {
                null
            }
        }

    /**
     * The tour's own vehicle config takes precedence; the provider's config is used only when
     * there is no tour or the tour carries none.
     */
    private val currentVehicleConfig: VehicleConfig
        get() {
            val vehicleConfig = tourRepository.tour?.vehicleConfig
            return vehicleConfig ?: vehicleConfigProvider.getVehicleConfig()
        }

    /**
     * All three overloads discard their arguments, so navigation always follows the current tour.
     */
    override fun startNavigation(stops: List<Routable>) {
        startTourNavigation()
    }

    override fun startNavigation(routable: Routable) {
        startTourNavigation()
    }

    override fun startNavigation(route: Route, sessionId: String?) {
        startTourNavigation()
    }

    private fun startTourNavigation() {
        val activity = activity

        if (activity == null) {
            throw Exception("No activity available")
        } else {
            // Check if user is allowed to start navigation
            val accountInfo = accountInfoRepository.accountInfo
            // A null accountInfo is let through; only known account info without an active day
            // pass blocks the start.
            if (accountInfo != null && !accountInfo.hasActiveDayPass) {
                throw NoPayedPlanActiveException("No day pass active. Cannot start navigation")
            }

            val tour = tourRepository.tour

            if (tour == null) {
                throw CourierException("No tour available")
            } else {
                // An unfinished wizard wins over the invalid-stop check, and this call then only
                // launches the wizard activity without starting navigation.
                if (WizardUtils.isWizardRequired(tour.preparationStep)) {
                    showWizard(activity)
                } else {
                    if (onCorrectionClickedListener != null) {
                        // Stops are grouped by state; a missing INVALID entry yields null and is
                        // treated like an empty list.
                        val invalidStops = tour.stops[Tour.Stop.State.INVALID]

                        if (!invalidStops.isNullOrEmpty()) {
                            showStopCorrectionDialog(activity, tour.stops[Tour.Stop.State.INVALID]!!.size)
                        } else {
                            startNavigation(currentVehicleConfig)
                        }
                    } else {
                        startNavigation(currentVehicleConfig)
                    }
                }
            }
        }
    }

    private fun showStopCorrectionDialog(activity: Activity, invalidStops: Int) {
        val message: String = applicationContext.getString(R.string.invalid_stops_dialog_message)
        // The message resource is a format string filled with the count, so 3 invalid stops put 3
        // into the text.
        val finalMessage = String.format(message, invalidStops)

        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.invalid_stops_dialog_title)
            .setMessage(finalMessage)
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.yes) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                onCorrectionClickedListener?.onCorrectionClicked()
            }
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.no) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // "No" starts navigation despite the invalid stops, still passing through the ETA
                // check, while the neutral button only dismisses.
                startNavigation(currentVehicleConfig)
            }
            .setNeutralButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun showWizard(activity: Activity) {
        activity.startActivity(Intent(activity, WizardActivity::class.java))
    }

    @Throws(Exception::class)
    private fun startNavigation(vehicleConfig: VehicleConfig) {
        val tour = tourRepository.tour

        val activity = activity
        // The ETA-announcement check applies only when a tour and activity exist and the tour has
        // etaAnnouncement enabled; otherwise the SDK is called at once.
        if (tour != null && activity != null && tour.etaAnnouncement) {
            val stops = tour.stops
            val allTourStops = ArrayList<Tour.Stop>()

            // Stops from every state bucket are combined, so a single stop with an announced
            // arrival time anywhere skips the dialog; with 5 stops and none announced, the dialog
            // is shown and the method returns.
            stops.entries.forEach { allTourStops.addAll(it.value) }

            val announcedStops = allTourStops.filter { stop -> stop.announcedArrivalTime != null }

            if (announcedStops.isEmpty()) {
                showEtaAnnouncementDialog(activity)
                return
            }
        }

        navigationSdk.startNavigation(null, vehicleConfig)
    }

    private fun showEtaAnnouncementDialog(context: Context) {
        AlertDialog.Builder(context)
            .setIcon(R.drawable.ic_round_campaign_24)
            .setTitle(context.getString(R.string.dialog_eta_announcement_title))
            .setMessage(
                "${applicationContext.getString(R.string.dialog_eta_announcement_message_1)}\n\n" +
                        applicationContext.getString(R.string.dialog_eta_announcement_message_2)
            )
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.tour_start) { dialog, _ ->
                dialog.dismiss()
                // Starting from here skips the announcement check and uses the vehicle config
                // current at click time.
                navigationSdk.startNavigation(null, currentVehicleConfig)
            }
            .show()
    }

    /**
     * Called from the "yes" button of the invalid-stop dialog so the owner can open stop
     * correction.
     */
    interface OnCorrectionClickedListener {
        fun onCorrectionClicked()
    }
}
