/*
 * Drives a started tour along its route on the map screen until the lane view holds two lane
 * entries, then taps that view and rates it through a thumbs button found among the open windows.
 * The portrait test follows a thumbs-down to the support desk and checks the ticket's description
 * and attachment. The landscape test follows a thumbs-up to the toast and to the rating mark that
 * replaces the report badge. Both tests share the courier field, which each must assign before the
 * @After hook calls leave() on it.
 */
package net.ixdavel.pellatia.navigation.lane

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.navigation.DrivingCourier
import net.ixdavel.pellatia.stubs.StubServers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

import zendesk.core.Zendesk
import zendesk.support.SupportDesk

import net.ixdavel.pellatia.core.common.R as CommonR

/**
 * Approaching a turn with lane data, the map screen shows the lanes (in the navigation bottom
 * sheet on a phone in portrait, above the map in landscape); a tap on them asks for a rating, and a
 * bad rating becomes a support-desk ticket with the maneuver's lanes and place.
 */
@RunWith(RobolectricTestRunner::class)
class LaneAssistViewHandlerTest {

    /**
     * The stub servers are started once per class in a static hook, so every test drives against
     * the same running servers.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() { StubServers.start() }
    }

    private lateinit var courier: DrivingCourier

    @After
    fun leave() = courier.leave()

    @Test
    fun bottomSheetShowsTheTurnsLanesAndABadRatingReachesTheSupportDesk() {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour()
        // Moves the courier along the tour's route so that the turn with lane data comes up ahead;
        // the waits below depend on where this leaves the courier.
        courier.driveAlongRoute(30.0, 10.0, 10f)
        val sheet = courier.map.get().findViewById<View>(R.id.routeInfoPanel)
        val lanes = sheet.findViewById<ViewGroup>(R.id.lane_assist_wrapper)

        // The left turn into Georgstraße 126 m ahead: its two lanes, the left one to use.
        LoggedInCourier.until("the turn's lanes show") {
            // Polled until both conditions hold; the asserts after the wait check them again so a
            // failure reports the value that differs.
            lanes.visibility == View.VISIBLE && lanes.findViewById<ViewGroup>(R.id.lane_assist_entry_container).childCount == 2
        }
        assertEquals(View.VISIBLE, lanes.visibility)
        assertEquals(2, lanes.findViewById<ViewGroup>(R.id.lane_assist_entry_container).childCount)

        // The tap on the wrapper opens the rating prompt, and settle() lets it show before the
        // thumbs button is looked up in the open windows.
        lanes.performClick()
        LoggedInCourier.settle()
        // The !! fails the test with a NullPointerException if no open window holds the
        // thumbs-down button.
        LoggedInCourier.inWindows(CommonR.id.thumbsDownPressed)!!.performClick()
        val desk = SupportDesk.get(Zendesk.INSTANCE)
        // The ticket arrives asynchronously, so the test waits for the desk's request list to fill
        // and then checks the newest request.
        LoggedInCourier.until("the ticket reaches the support desk") { desk.requests().isNotEmpty() }
        val ticket = desk.requests().last()
        // Each check passes the description as the assertion message, so a mismatch prints the
        // whole ticket text; the three parts are the queried position, the maneuver's turn and the
        // lane to use as JSON.
        assertTrue(ticket.description, ticket.description.contains("query=52.374100,9.732000"))
        assertTrue(ticket.description, ticket.description.contains("\"TurnCommand\":\"LEFT\""))
        assertTrue(ticket.description, ticket.description.contains("{\"Directions\":\"LANE_LEFT\",\"ShouldUse\":true}"))
        assertEquals(1, ticket.attachments.size)
    }

    /**
     * The "land" qualifier makes Robolectric load landscape resources, where the lane wrapper is
     * looked up on the map activity itself rather than inside the route info panel.
     */
    @Test
    @Config(qualifiers = "land")
    fun landscapeShowsTheLanesAboveTheMapAndAGoodRatingMarksThem() {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour()
        courier.driveAlongRoute(30.0, 10.0, 10f)
        val lanes = courier.map.get().findViewById<ViewGroup>(R.id.lane_assist_wrapper)
        LoggedInCourier.until("the turn's lanes show") {
            lanes.visibility == View.VISIBLE && lanes.findViewById<ViewGroup>(R.id.lane_assist_entry_container).childCount == 2
        }
        assertEquals(View.VISIBLE, lanes.visibility)
        assertEquals(2, lanes.findViewById<ViewGroup>(R.id.lane_assist_entry_container).childCount)
        // Before any rating the report badge is visible; after the positive rating it is expected
        // to be gone.
        assertEquals(View.VISIBLE, lanes.findViewById<View>(R.id.reportBadge).visibility)

        lanes.performClick()
        LoggedInCourier.settle()
        LoggedInCourier.inWindows(CommonR.id.thumbsUpPressed)!!.performClick()
        // Runs the main looper's pending tasks so the toast posted by the thumbs-up is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast())
        // The rating mark is awaited only after the courier is placed at this position, so the
        // lane view gets an update after the rating.
        courier.at(52.37505, 9.7320, 10f)
        LoggedInCourier.until("the lanes show the rating") { lanes.findViewById<View>(R.id.positiveRating).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, lanes.findViewById<View>(R.id.positiveRating).visibility)
        assertEquals(View.GONE, lanes.findViewById<View>(R.id.reportBadge).visibility)
    }
}
