/*
 * Shows up to three consumable products in fixed slots, each with title, description and price.
 * Taps on a slot or on the learn-more link go to callbacks set by the host, which receive the
 * fragment itself as the DialogInterface. Assigning comsumables redraws at once when the view
 * exists; otherwise onResume draws the stored list.
 */
package net.ixdavel.pellatia.purchase.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import net.ixdavel.pellatia.databinding.FragmentInAppPurchasesBinding
import net.ixdavel.pellatia.purchase.billing.google.Consumable

@AndroidEntryPoint
class InAppPurchasesFragment : Hilt_InAppPurchasesFragment() {
    private lateinit var binding: FragmentInAppPurchasesBinding
    /**
     * May be assigned before the view is created; updateViews skips drawing until binding is set.
     */
    var comsumables: List<Consumable> = emptyList()
        set(value) {
            field = value
            updateViews()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInAppPurchasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.learnMore.setOnClickListener {
            onMoreInfoClicked?.invoke(this)
        }
    }

    override fun onResume() {
        super.onResume()
        updateViews()
    }

    private fun updateViews() {
        if (!this::binding.isInitialized) {
            return
        }

        // List indexes 0, 1 and 2 map to slots inApp1 to inApp3; a two-item list fills the first
        // two slots and hides the third, and items past index 2 are never shown.
        comsumables.getOrNull(0)?.let { consumable ->
            binding.inApp1Title.text = consumable.title
            binding.inApp1Description.text = consumable.description
            binding.inApp1Price.text = consumable.price

            // The listener captures this consumable, so each redraw replaces it with the current
            // item; this inside the lambda is the fragment.
            binding.inApp1.setOnClickListener {
                onConsumableClicked?.invoke(this, consumable)
            }
        } ?: run { binding.inApp1.visibility = View.GONE }

        comsumables.getOrNull(1)?.let { consumable ->
            binding.inApp2Title.text = consumable.title
            binding.inApp2Description.text = consumable.description
            binding.inApp2Price.text = consumable.price

            binding.inApp2.setOnClickListener {
                onConsumableClicked?.invoke(this, consumable)
            }
        } ?: run { binding.inApp2.visibility = View.GONE }

        comsumables.getOrNull(2)?.let { consumable ->
            binding.inApp3Title.text = consumable.title
            binding.inApp3Description.text = consumable.description
            binding.inApp3Price.text = consumable.price

            binding.inApp3.setOnClickListener {
                onConsumableClicked?.invoke(this, consumable)
            }
        } ?: run { binding.inApp3.visibility = View.GONE }
    }

    /**
     * Read at click time, so it can be set after the view is drawn; while it is null, a tap does
     * nothing.
     */
    var onConsumableClicked: ((DialogInterface, Consumable) -> Unit)? = null
    var onMoreInfoClicked: ((DialogInterface) -> Unit)? = null
}
