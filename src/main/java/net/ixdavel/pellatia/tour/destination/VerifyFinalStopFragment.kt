/*
 * Offers three choices for the tour's final stop: search a new stop, pick one from the tour, or
 * keep the current stop. Clicks go to optional listener fields that the host sets, and an unset
 * listener makes its click do nothing. The current-stop option is visible only when lastStop is
 * set, and its label is refreshed on every resume.
 */
package net.ixdavel.pellatia.tour.destination

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.databinding.FragmentVerifyLastStopBinding

class VerifyFinalStopFragment : PellatiaFragment() {

    private lateinit var binding: FragmentVerifyLastStopBinding

    /**
     * Read in onResume, so it must be set before the fragment resumes for the current-stop option
     * to appear.
     */
    var lastStop: Tour.Stop? = null

    var onSearchStopClickedListener: OnSearchStopClickedListener? = null
    var onSelectStopInTourClickedListener: OnSelectStopInTourClickedListener? = null
    var onUseCurrentStopClickedListener: OnUseCurrentStopClickedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyLastStopBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener is looked up at click time, so a listener assigned after the view is
        // created still receives clicks.
        binding.searchNewStop.setOnClickListener { onSearchStopClickedListener?.onSearchStopClicked(this) }
        binding.selectStop.setOnClickListener { onSelectStopInTourClickedListener?.onSelectStopInTourClickedListener(this) }
        binding.useCurrentStop.setOnClickListener { onUseCurrentStopClickedListener?.onUseCurrentStopClicked(this) }
    }

    override fun onResume() {
        super.onResume()

        lastStop?.let {
            binding.useCurrentStopWrapper.visibility = View.VISIBLE
            binding.currentStopLabel.text = it.label
        } ?: run {
            binding.useCurrentStopWrapper.visibility = View.GONE
        }
    }

    interface OnSearchStopClickedListener {
        fun onSearchStopClicked(dialog: DialogInterface)
    }

    interface OnSelectStopInTourClickedListener {
        fun onSelectStopInTourClickedListener(dialog: DialogInterface)
    }

    interface OnUseCurrentStopClickedListener {
        fun onUseCurrentStopClicked(dialog: DialogInterface)
    }
}
