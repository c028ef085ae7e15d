/*
 * Shows a signed-in account's identity and day-pass status, and passes button taps to callbacks
 * that the host assigns. Setting loading, accountInfo or accountData rebinds the views through
 * updateViewModel, which does nothing until onCreateView has inflated the binding, and onResume
 * rebinds so that values set earlier still appear. Rendering the status fills the remaining-time
 * text and animates the progress bar and day-pass count from their shown values to the new ones.
 * Each callback receives the fragment itself as its DialogInterface.
 */
package net.ixdavel.pellatia.account.google

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView

import com.squareup.picasso.Picasso

import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.databinding.FragmentAccountGoogleBinding
import net.ixdavel.pellatia.login.google.AccountData
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient

class GoogleAccountFragment : PellatiaFragment() {
    lateinit var binding: FragmentAccountGoogleBinding

    var onLogoutClicked: ((DialogInterface) -> Unit)? = null

    var onGetMoreClicked: ((DialogInterface) -> Unit)? = null

    /**
     * The String passed is accountInfo's userId; a tap while accountInfo is null is ignored.
     */
    var onConsumeDayPassClicked: ((DialogInterface, String) -> Unit)? = null

    var onDayPassInfoClicked: ((DialogInterface) -> Unit)? = null

    /**
     * Starts true, so the loading indicator stays visible until the host sets it to false.
     */
    var loading: Boolean = true
        set(value) {
            field = value
            updateViewModel()
        }

    var accountInfo: CourierAccountClient.AccountInfo? = null
        set(value) {
            field = value
            updateViewModel()
        }

    var accountData: AccountData? = null
        set(value) {
            field = value
            updateViewModel()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAccountGoogleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The unbind-device button reports through onLogoutClicked; a null callback makes the
            // tap do nothing.
            unbindDevice.setOnClickListener { onLogoutClicked?.invoke(this@GoogleAccountFragment) }
            getMore.setOnClickListener { onGetMoreClicked?.invoke(this@GoogleAccountFragment) }
            consumeDayPass.setOnClickListener {
                accountInfo?.let {
                    onConsumeDayPassClicked?.invoke(this@GoogleAccountFragment, it.userId)
                }
            }
            dayPassInfo.setOnClickListener { onDayPassInfoClicked?.invoke(this@GoogleAccountFragment) }
        }
    }

    override fun onResume() {
        super.onResume()
        updateViewModel()
    }

    private fun updateViewModel() {
        // The setters can run before the view exists, and reading the uninitialised lateinit
        // binding would throw.
        if (!this::binding.isInitialized) {
            return
        }

        binding.run {
            loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE

            // A null accountData leaves the previously shown id, name and picture in place.
            accountData?.let {
                accountId.text = it.id
                accountName.text = it.displayName

                // Load profile picture
                it.profilePicture?.let { picture ->
                    Picasso
                        .get()
                        .load(Uri.parse(picture))
                        .fit()
                        .transform(CropCircleTransformation())
                        .into(profilePicture)
                }
            }

            // The let block returns VISIBLE after filling the status views, and a null accountInfo
            // hides the whole status block instead.
            accountStatusWrapper.visibility =
                accountInfo?.let { accountStatus ->
                    remainingTimeInfo.text = getRemainingTimeInfo(accountStatus)
                    updateProgressBar(progressBar, accountStatus)
                    updateRemainingDayPasses(remainingDaysPasses, accountStatus)
                    View.VISIBLE
                } ?: View.GONE
            root.requestLayout()
        }
    }

    private fun updateRemainingDayPasses(
        remainingDaysPasses: TextView,
        accountStatus: CourierAccountClient.AccountInfo,
    ) {
        // On the first bind the text is empty, so toIntOrNull gives null and the count is set
        // directly; later binds animate from the shown count, e.g. shown 3 and new 1 counts down
        // 3, 2, 1 over 1000 ms.
        val currentRemainingDayPasses = remainingDaysPasses.text.toString().toIntOrNull()
        if (currentRemainingDayPasses != null) {
            val newRemainingDayPasses = accountStatus.remainingDayPasses

            (remainingDaysPasses.tag as? ValueAnimator)?.cancel()

            // The previous animator, kept in the view's tag and cancelled just above, would
            // otherwise keep writing stale values into the same text.
            val remainingDayPassesAnimator =
                ValueAnimator.ofInt(currentRemainingDayPasses, newRemainingDayPasses).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 1000
                    addUpdateListener { update ->
                        remainingDaysPasses.text = update.animatedValue.toString()
                    }
                }
            remainingDayPassesAnimator.start()
            remainingDaysPasses.tag = remainingDayPassesAnimator
        } else {
            remainingDaysPasses.text = accountStatus.remainingDayPasses.toString()
        }
    }

    private fun updateProgressBar(
        progressBar: ProgressBar,
        accountStatus: CourierAccountClient.AccountInfo,
    ) {
        val shownProgress = binding.progressBar.progress
        // The remaining fraction is scaled by 1000, so 0.75 becomes progress 750; the animation
        // starts from whatever progress is currently shown.
        val newProgress = (calculateProgress(accountStatus) * 1000).toInt()
        (progressBar.tag as? ValueAnimator)?.cancel()
        // Cancelling the animator stored in the tag stops two animations from setting the progress
        // at once.
        val progressAnimator =
            ValueAnimator.ofInt(shownProgress, newProgress).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1000
                addUpdateListener { update -> progressBar.progress = update.animatedValue as Int }
            }
        progressAnimator.start()
        progressBar.tag = progressAnimator
    }

    private fun getRemainingTimeInfo(accountStatus: CourierAccountClient.AccountInfo): String {
        val validUntilFormatted =
            accountStatus.activeUntil?.let {
                DateFormat
                    .getDateTimeInstance(
                        DateFormat.SHORT,
                        DateFormat.SHORT,
                    ).format(Date(it))
            }

        // A countdown is only produced while activeUntil is in the future; a past timestamp yields
        // just the formatted date.
        val durationFormatted =
            accountStatus.activeUntil
                ?.takeIf { System.currentTimeMillis() < it }
                ?.let {
                    val duration = Duration.fromMilliseconds(it - System.currentTimeMillis())
                    FormatUtils.getLongDurationBreakdown(
                        duration,
                        getTimeUnits(duration),
                    )
                }

        // With both parts present the result reads like "countdown • date"; a null activeUntil
        // leaves the list empty and the expired string is returned.
        return listOfNotNull(durationFormatted, validUntilFormatted)
            .takeIf { it.isNotEmpty() }
            ?.joinToString(" • ")
            ?: getString(R.string.expired)
    }

    /**
     * Picks the two units for the breakdown: at least 24 from hours() gives days and hours, at
     * least 60 whole minutes gives hours and minutes, and a 45-minute delta falls through to
     * minutes and seconds.
     */
    private fun getTimeUnits(delta: Duration) =
        when {
            delta.hours() >= 24 -> listOf(TimeUnit.DAYS, TimeUnit.HOURS)
            delta.inWholeMinutes() >= 60 -> listOf(TimeUnit.HOURS, TimeUnit.MINUTES)
            else -> listOf(TimeUnit.MINUTES, TimeUnit.SECONDS)
        }

    /**
     * Converts 468 dp to pixels; without an attached context the parent's peek height is used.
     */
    override fun getPeekHeight(): Int {
        return context?.let {
            WindowUtils.pxFromDp(it, 468f)
        } ?: super.getPeekHeight()
    }

    private fun calculateProgress(accountInfo: CourierAccountClient.AccountInfo): Float {
        val activationTimestamp = accountInfo.lastDayPassActivation
        val validUntil = accountInfo.activeUntil

        // Returns the share of the pass period still left, 1 minus elapsed over total: activated
        // at hour 0, valid until hour 24, now hour 6 gives 1 - 0.25 = 0.75. A missing timestamp or
        // a non-positive period gives 0, which also avoids dividing by zero.
        return if (activationTimestamp != null &&
            validUntil != null &&
            activationTimestamp < validUntil
        ) {
            val totalTime = validUntil - activationTimestamp
            1 - ((System.currentTimeMillis() - activationTimestamp).toDouble() / totalTime).toFloat()
        } else {
            0f
        }
    }
}
