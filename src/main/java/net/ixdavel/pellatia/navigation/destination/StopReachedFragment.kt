/*
 * Renders one stop's details: title and subtitle, pick-up banner, bucket text and one view per
 * job, and reports a click on the done button to the callback. The stop can be set before or after
 * the view exists. The setter refills the views only once a view is present, onViewCreated fills
 * them for a stop set earlier, and onResume fills them again. Every fill starts with resetViews,
 * so repeated fills replace the job views instead of adding to them.
 */
package net.ixdavel.pellatia.navigation.destination

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import kotlin.Unit
import kotlin.math.min

import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.courier.model.Tour.Stop
import net.ixdavel.pellatia.databinding.FragmentStopReachedBinding
import net.ixdavel.pellatia.tour.job.JobViewHelper
import net.ixdavel.pellatia.utils.CourierUtils

class StopReachedFragment : PellatiaFragment(), Toolbar.OnMenuItemClickListener {
    private lateinit var binding: FragmentStopReachedBinding
    var onStopDoneClicked: ((DialogInterface, Stop) -> Unit)? = null

    /**
     * Setting a non-null stop refreshes the views at once if they exist; setting null leaves the
     * views showing the previous stop.
     */
    var stop: Stop? = null
        set(value) {
            field = value

            if (value != null) {
                view?.context?.let { applyCheckpointValues(it, value) }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStopReachedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.doneButton.setOnClickListener {
            doneClicked()
        }

        stop?.let {
            applyCheckpointValues(view.context, it)
        }
    }

    private fun applyCheckpointValues(context: Context, stop: Stop) {
        resetViews()
        fillListEntryViews(stop)
        applyPickUpInfo(stop)
        applyAppointmentWarningIfNeeded()
        applyBucketInfo(stop)
        applyJobs(context, stop)
        // Hidden when it has no children, so it leaves no empty space.
        binding.flexboxLayout.visibility =
            if (binding.flexboxLayout.childCount > 0) View.VISIBLE else View.GONE
    }

    private fun applyJobs(context: Context, stop: Stop) {
        stop.jobs.forEach { job ->
            val jobView = JobViewHelper.createJobView(context, job)
            // Jobs for which no view can be created are skipped.
            jobView?.let {
                // With more than one job, every view goes into the multi-job wrapper at a fixed
                // width with a 16 dp right margin; a single job goes into the single-job wrapper.
                // Each branch shows its own wrapper and hides the other.
                if (stop.jobs.size > 1) {
                    binding.multiJobWrapper.addView(it)
                    ViewUtils.setWidth(it, getJobViewWidth(context))
                    ViewUtils.setMargin(it, Gravity.RIGHT, WindowUtils.pxFromDp(context, 16f))
                    binding.singleJobWrapper.visibility = View.GONE
                    binding.multiJobWrapper.visibility = View.VISIBLE
                } else {
                    binding.singleJobWrapper.addView(it)
                    binding.multiJobWrapper.visibility = View.GONE
                    binding.singleJobWrapper.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun applyBucketInfo(stop: Stop) {
        if (stop.hasBucketInfo) {
            binding.bucketInfo.text = stop.bucketInfo
            binding.bucketInfo.visibility = View.VISIBLE
        } else {
            binding.bucketInfo.visibility = View.GONE
        }
    }

    /**
     * Tablets use 350 dp minus 48 dp. Phones use 356 dp capped at the screen width minus 48 dp;
     * e.g. if 356 dp is 1068 px and the screen is 1080 px wide with 48 dp = 144 px, the width is
     * min(1068, 936) = 936 px.
     */
    private fun getJobViewWidth(context: Context): Int {
        return if (WindowUtils.isTablet(context)) {
            WindowUtils.pxFromDp(context, 350f) - WindowUtils.pxFromDp(context, 48f)
        } else {
            min(WindowUtils.pxFromDp(context, 356f), WindowUtils.getScreenWidth(context) - WindowUtils.pxFromDp(context, 48f))
        }
    }

    private fun applyPickUpInfo(stop: Stop) {
        // Only the first job's action decides whether the pick-up banner is shown.
        if (stop.jobs[0].action == Stop.Job.Action.PICKUP) {
            binding.pickUpWrapper.visibility = View.VISIBLE
        } else {
            binding.pickUpWrapper.visibility = View.GONE
        }
    }

    private fun applyAppointmentWarningIfNeeded() {
        binding.warningAppointmentTooEarly.visibility = View.GONE
    }

    private fun resetViews() {
        binding.warningAppointmentTooEarly.text = null
        binding.warningAppointmentTooEarly.visibility = View.GONE
        binding.singleJobWrapper.removeAllViews()
        binding.multiJobWrapper.removeAllViews()
    }

    private fun fillListEntryViews(stop: Stop) {
        val listEntryFormatter = CourierUtils.getListEntryFormatter(context)

        binding.title.text = listEntryFormatter.getFormattedTitle(stop)
        binding.subTitle.text = listEntryFormatter.getFormattedSubTitle(stop)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()

        // Skipped when the fragment has no context or no stop is set.
        val context = this.context ?: return
        val stop = stop ?: return
        applyCheckpointValues(context, stop)
    }

    /**
     * Does nothing without a stop; otherwise passes this fragment as the DialogInterface, together
     * with the stop.
     */
    private fun doneClicked() {
        val stop = stop ?: return
        onStopDoneClicked?.invoke(this, stop)
    }
}
