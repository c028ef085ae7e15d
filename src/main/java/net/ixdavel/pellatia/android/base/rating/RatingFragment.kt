/*
 * Shows a rating prompt with a title and thumbs-up and thumbs-down buttons, and reports each press
 * to a listener that the host sets. The view binding is created in onCreateView and the click
 * handlers are attached in onViewCreated. The title is re-read from the TITLE argument on every
 * onResume, so a missing argument shows no text.
 */
package net.ixdavel.pellatia.android.base.rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.core.common.databinding.FragmentRatingBinding

class RatingFragment : PellatiaFragment() {

    private lateinit var binding: FragmentRatingBinding
    /**
     * Clicks are ignored while this is null.
     */
    var onRatingClickedListener: OnRatingClickedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is replaced on each view creation. onViewCreated and onResume depend on this
        // step having run first.
        binding = FragmentRatingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            thumbsUpPressed.setOnClickListener {
                onRatingClickedListener?.onPositiveClicked(this@RatingFragment as DialogInterface)
            }
            thumbsDownPressed.setOnClickListener {
                onRatingClickedListener?.onNegativeClicked(this@RatingFragment as DialogInterface)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.greetingText.text = arguments?.getString(TITLE)
    }

    companion object {
        const val TITLE = "title"
    }

    interface OnRatingClickedListener {
        fun onPositiveClicked(dialogInterface: DialogInterface)
        fun onNegativeClicked(dialogInterface: DialogInterface)
    }
}
