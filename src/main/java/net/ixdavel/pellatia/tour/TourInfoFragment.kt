/*
 * Shows a tour's name and buttons for the tour wizard, deleting the tour and locking the stop
 * order, all set up from the fragment's argument bundle. Clicks go to three optional listener
 * properties, and a click with no listener set does nothing. The fragment itself is passed as the
 * DialogInterface. The lock button's icon and label follow the lock flag, and a click on it asks
 * for the opposite state.
 */
package net.ixdavel.pellatia.tour

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.databinding.FragmentTourInfoBinding

class TourInfoFragment : PellatiaFragment() {
    private lateinit var binding: FragmentTourInfoBinding
    /**
     * Read from the arguments on every access, so it is false when the bundle or key is missing.
     */
    private val tourOrderLocked: Boolean
        get() = this@TourInfoFragment.arguments?.getBoolean(TOUR_ORDER_LOCKED) ?: false

    var onTourWizardClickedListener: OnTourWizardClickedListener? = null
    var onDeleteTourClickedListener: OnDeleteTourClickedListener? = null
    var onLockOrderClickedListener: OnLockOrderClickedListener? = null

    companion object {
        const val TOUR_NAME = "tour-name"
        const val TOUR_WIZARD_AVAILABLE = "tour-preparation-available"
        const val TOUR_ORDER_LOCKED = "tour-order-locked"
        const val TOUR_ORDER_AVAILABLE = "tour-order-available"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTourInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(TOUR_NAME)?.let { tourName ->
            binding.greetingText.text = tourName
        }
        // Hidden unless the wizard flag is explicitly true, so missing arguments also hide it.
        binding.tourWizard.visibility =
            if (arguments?.getBoolean(TOUR_WIZARD_AVAILABLE) == true) View.VISIBLE else View.GONE
        binding.tourWizard.setOnClickListener {
            onTourWizardClickedListener?.onTourWizardClicked(this)
        }
        binding.deleteTour.setOnClickListener {
            onDeleteTourClickedListener?.onDeleteTourClicked(this)
        }
        binding.lockTourOrder.setOnClickListener {
            // Asks for the opposite of the current flag, so a false flag sends true. The fragment
            // does not update its own icon or text here.
            onLockOrderClickedListener?.onLockOrderClicked(locked = !tourOrderLocked, this)
        }
        binding.lockTourOrder.visibility =
            if (arguments?.getBoolean(TOUR_ORDER_AVAILABLE) == true) View.VISIBLE else View.GONE
        binding.lockTourOrderIcon.setImageResource(
            if (tourOrderLocked) R.drawable.ic_tour_order_locked
            else R.drawable.ic_tour_order_unlocked
        )
        binding.lockTourOrderText.setText(
            if (tourOrderLocked) R.string.release_stop_order
            else R.string.fixate_stop_order
        )
    }


    interface OnTourWizardClickedListener {
        fun onTourWizardClicked(dialogInterface: DialogInterface)
    }

    interface OnDeleteTourClickedListener {
        fun onDeleteTourClicked(dialogInterface: DialogInterface)
    }

    interface OnLockOrderClickedListener {
        fun onLockOrderClicked(locked: Boolean, dialogInterface: DialogInterface)
    }
}
