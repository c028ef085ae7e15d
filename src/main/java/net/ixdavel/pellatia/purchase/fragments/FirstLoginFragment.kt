/*
 * Shows the first-login reward screen, putting the free-trial day count from the fragment
 * arguments into a string resource on each resume, and logs an analytics event on each start.
 */
package net.ixdavel.pellatia.purchase.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.databinding.FragmentFirstLoginBinding

class FirstLoginFragment: PellatiaFragment() {

    private lateinit var binding: FragmentFirstLoginBinding

    companion object {
        const val FREE_TRIAL_DURATION = "free-trial-duration-days"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirstLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val infoText = getString(R.string.trials_phase_info_message)
        // Bundle.getLong gives 0 for a missing key, so the "0" fallback applies only when
        // arguments is null; for example, 14L becomes "14".
        val freeTrialDays = arguments?.getLong(
            FREE_TRIAL_DURATION)?.toString() ?:
        "0"
        binding.infoText.text = String.format(infoText, freeTrialDays)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment returns to the foreground, so this event can be
        // logged more than once per screen.
        GMAnalytics.postEvent("Billing", "First time login reward presented")
    }
}
