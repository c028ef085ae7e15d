/*
 * Shows a bottom sheet with three enterprise login choices: connect with a QR code, connect with a
 * depot code, or get more info. Each button tap is forwarded to a listener the host assigns. The
 * view binding is inflated in onCreateView, and the click handlers are attached to it in
 * onViewCreated, which depends on that order. Each listener receives the fragment itself as the
 * DialogInterface, so the receiver can dismiss the sheet.
 */
package net.ixdavel.pellatia.login.enterprise

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.ixdavel.pellatia.android.base.ui.widget.sheet.PellatiaBottomSheetDialogFragment
import net.ixdavel.pellatia.databinding.FragmentEnterpriseLoginBinding

class EnterpriseLoginFragment : PellatiaBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentEnterpriseLoginBinding

    /**
     * While a listener is null, taps on its button are ignored.
     */
    var onConnectWithQrCodeClickedListener: OnConnectWithQrCodeClickedListener? = null
    var onConnectWithDepotCodeClickedListener: OnConnectWithDepotCodeClickedListener? = null
    var onGetMoreInfoClickedListener: OnGetMoreInfoClickedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterpriseLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.connectWithQrCode.setOnClickListener {
            onConnectWithQrCodeClickedListener?.onConnectWithQrCodeClicked(this)
        }

        binding.connectWithDepotCode.setOnClickListener {
            onConnectWithDepotCodeClickedListener?.onConnectWithDepotCodeClicked(this)
        }

        binding.getMoreInfo.setOnClickListener {
            onGetMoreInfoClickedListener?.onGetMoreInfo(this)
        }
    }

    interface OnConnectWithDepotCodeClickedListener {
        fun onConnectWithDepotCodeClicked(dialogInterface: DialogInterface)
    }

    interface OnConnectWithQrCodeClickedListener {
        fun onConnectWithQrCodeClicked(dialogInterface: DialogInterface)
    }

    interface OnGetMoreInfoClickedListener {
        fun onGetMoreInfo(dialogInterface: DialogInterface)
    }
}
