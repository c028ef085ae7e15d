/*
 * Dialog that shows an enterprise account's customer and depot names, taken from its arguments,
 * and a logout button that hands control to an attached listener. The handler that shows this
 * dialog fills the arguments and sets itself as the listener before showing it.
 */
package net.ixdavel.pellatia.account.enterprise

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.databinding.FragmentAccountEnterpriseBinding

class EnterpriseAccountFragment : PellatiaFragment() {

    companion object {
        const val CUSTOMER_NAME_KEY = "customer-name"
        const val DEPOT_NAME_KEY = "depot-name"
    }

    private lateinit var binding: FragmentAccountEnterpriseBinding

    var onLogoutClickedListener: OnLogoutClickedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so views may only be touched after this has run.
        binding = FragmentAccountEnterpriseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While no listener is attached, a tap on logout does nothing.
        binding.logout.setOnClickListener {
            if (onLogoutClickedListener != null) {
                onLogoutClickedListener!!.onLogoutClicked(this as DialogInterface)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The texts are set again on every resume from the arguments. A missing key gives null,
        // which leaves the label empty.
        val arguments = arguments
        if (arguments != null) {
            binding.accountName.text = arguments.getString(CUSTOMER_NAME_KEY)
            binding.depotName.text = arguments.getString(DEPOT_NAME_KEY)
        }
    }

    interface OnLogoutClickedListener {

        fun onLogoutClicked(dialogInterface: DialogInterface)
    }
}
