/*
 * Shows a login screen over a looping background video and offers two routes into the app: Google
 * sign-in through the injected DepotLinkingSignInHelper, and an enterprise depot unlock by typed
 * code or by QR scan once camera permission is granted. Every successful route ends in
 * proceedToMainActivity, which sets successfulLogIn, opens MapActivity and finishes, so finish
 * only logs an abandoned login when no route succeeded. The enterprise fragment and the scanner
 * dialog report back through the listener interfaces this class implements. Cancelling the code
 * dialog or dismissing the scanner reopens the enterprise fragment. The progressDialog field is
 * shared between showUnlockingDialog and the asynchronous success and error callbacks that hide
 * it.
 */
package net.ixdavel.pellatia.login

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.VideoView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.account.AccountException
import net.ixdavel.pellatia.activity.MapActivity
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.webview.WebViewActivity
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.databinding.ActivityLoginBinding
import net.ixdavel.pellatia.login.enterprise.EnterpriseLoginFragment
import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler
import net.ixdavel.pellatia.login.enterprise.qrcode.QrCodeController
import net.ixdavel.pellatia.login.enterprise.qrcode.processor.QrCodeProcessor
import net.ixdavel.pellatia.login.google.DepotLinkingSignInHelper
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler
import net.ixdavel.pellatia.scanner.ScannerDialog
import net.ixdavel.pellatia.security.AuthenticationController
import net.ixdavel.pellatia.utils.ApplicationUtils

@AndroidEntryPoint
class LoginActivity :
    Hilt_LoginActivity(),
    EnterpriseLoginFragment.OnConnectWithDepotCodeClickedListener,
    EnterpriseLoginFragment.OnConnectWithQrCodeClickedListener,
    EnterpriseLoginFragment.OnGetMoreInfoClickedListener,
    ScannerDialog.ScannerListener {

    private lateinit var binding: ActivityLoginBinding

    @Inject
    lateinit var oneTapSignInHandler: OneTapSignInHandler

    @Inject
    lateinit var authenticationController: AuthenticationController

    @Inject
    lateinit var activationHandler: ActivationHandler

    @Inject
    lateinit var signInHelper: DepotLinkingSignInHelper

    @Inject
    lateinit var qrCodeController: QrCodeController

    private var progressDialog: DialogInterface? = null
    /**
     * Becomes true only in proceedToMainActivity, just before finish runs, so the "closed without
     * signing in" event is skipped after a successful login.
     */
    private var successfulLogIn = false

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires. The scanner opens only if the camera permission is
     * granted; otherwise a hint toast is shown.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                showScanDialog()
            } else {
                PellatiaToast.show(R.string.hint_missing_permission_camera)
            }
        }

    /**
     * Builds an android.resource URI from this app's package name and the raw login video's
     * resource id.
     */
    private val backgroundVideo: Uri
        get() = Uri.parse("android.resource://$packageName/${R.raw.login}")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.signInWithGoogle.setOnClickListener { signInWithGoogle() }
        binding.signInEnterprise.setOnClickListener { signInEnterprise() }
        binding.signInExplanation.setOnClickListener { explanationClicked() }

        WindowUtils.setNavigationBarColor(this, Color.BLACK)
        WindowUtils.setSatusBarColor(this, Color.BLACK)

    }

    override fun onResume() {
        super.onResume()

        // Listeners and the video URI are set again on every resume, so the video restarts each
        // time the screen returns to the foreground.
        val videoView = binding.videoView

        // Scaling and looping wait for the prepared callback because the MediaPlayer and the video
        // dimensions are only available then.
        videoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            scaleVideoView(videoView, mediaPlayer)
            mediaPlayer.isLooping = true
        }
        videoView.setVideoURI(backgroundVideo)
        videoView.start()
    }

    override fun finish() {
        if (!successfulLogIn) {
            GMAnalytics.postEvent("Login", "App closed without signing in")
        }
        super.finish()
    }

    // Stretches the view along one axis so the video fills it without distortion
    private fun scaleVideoView(videoView: VideoView, mediaPlayer: MediaPlayer) {
        // Example: a 1920x1080 video (1.778) in a 1080x1920 view (0.5625) gives scale 3.16, so
        // scaleX becomes 3.16. A 0.5 video in a 1.0 view gives 0.5, so scaleY becomes 2. If both
        // ratios are 0/0, scale is NaN and the view keeps its current scale.
        val videoRatio = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight
        val screenRatio = videoView.width.toFloat() / videoView.height
        val scale = videoRatio / screenRatio
        val scaleNormal = scale.takeIf { !it.isNaN() }
        if (scaleNormal != null) {
            if (scale >= 1f) {
                videoView.scaleX = scaleNormal
            } else {
                videoView.scaleY = 1f / scaleNormal
            }
        }
    }

    private fun explanationClicked() {
        GMAnalytics.postEvent("Login", "Login explanation clicked")
        AlertDialog.Builder(this)
            .setTitle(R.string.login_explanation_title)
            .setMessage(R.string.login_explanation_message)
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.close) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    private fun signInEnterprise() {
        GMAnalytics.postEvent("Login", "Enterprise login clicked")
        // The activity registers itself for all three callbacks, so the fragment's buttons lead
        // back to the handlers below.
        val enterpriseLoginFragment = EnterpriseLoginFragment()

        enterpriseLoginFragment.onConnectWithDepotCodeClickedListener = this
        enterpriseLoginFragment.onConnectWithQrCodeClickedListener = this
        enterpriseLoginFragment.onGetMoreInfoClickedListener = this

        enterpriseLoginFragment.show(supportFragmentManager, "dialog")
    }

    private fun signInWithGoogle() {
        GMAnalytics.postEvent("Login", "Sign in with Google clicked")

        // On error, the failure is reported and the authentication context is cleared. Otherwise
        // the app moves on only when accountData is present, so a result with neither an error nor
        // account data leaves the user on this screen.
        signInHelper.signIn(this) { result ->
            if (result.error != null) {
                GMAnalytics.postError(
                    AccountException(result.error),
                    mapOf("cause" to (result.error.message ?: "n/a"))
                )
                authenticationController.clearAuthenticationContext()
                return@signIn
            }

            result.accountData?.also {
                proceedToMainActivity(result.newUserAccount)
            }
        }
    }

    /**
     * The "new-user-account" extra defaults to false. Only the Google route passes the helper's
     * flag; both depot unlock routes use the default.
     */
    private fun proceedToMainActivity(newUserAccount: Boolean = false) {
        successfulLogIn = true
        val intent = Intent(this@LoginActivity, MapActivity::class.java)
        intent.putExtra("new-user-account", newUserAccount)

        startActivity(intent)
        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null result intent returns early, so the sign-in helper only receives non-null data.
        signInHelper.onActivityResult(data ?: return)
    }

    override fun onGetMoreInfo(dialogInterface: DialogInterface) {
        WebViewActivity.show(
            this,
            R.string.app_name,
            R.string.url_pellatia_courier_campaign_website
        )
    }

    override fun onConnectWithQrCodeClicked(dialogInterface: DialogInterface) {
        GMAnalytics.postEvent("Login", "Connect depot with qr code")
        dialogInterface.dismiss()

        // Asks for camera permission each time. The launcher callback then opens the scanner or
        // shows the missing-permission hint.
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun showScanDialog() {
        val dialogData = Bundle()
        // The scanner dialog reads its title and hint from these Bundle keys.
        dialogData.putString(
            "title",
            applicationContext.getString(R.string.scan_qr_code)
        )
        dialogData.putString(
            "hint",
            applicationContext.getString(R.string.scan_depot_code_hint)
        )

        val scanDialog = ScannerDialog.newInstance(dialogData)
        scanDialog.setScannerListener(this)
        scanDialog.show(supportFragmentManager, "dialog")

    }

    override fun onConnectWithDepotCodeClicked(dialogInterface: DialogInterface) {
        GMAnalytics.postEvent("Login", "Connect depot with pin code")

        dialogInterface.dismiss()
        showEnterCodeDialog()
    }

    private fun showEnterCodeDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(R.string.courier_unlock_dialog_message)

        val container = LinearLayout(applicationContext)
        val params =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        container.layoutParams = params

        // Padding values of 24, 8, 24 and 16 dp are converted to pixels for the current screen
        // density.
        ViewUtils.setPadding(container, Gravity.LEFT, WindowUtils.pxFromDp(applicationContext, 24f))
        ViewUtils.setPadding(container, Gravity.TOP, WindowUtils.pxFromDp(applicationContext, 8f))
        ViewUtils.setPadding(container, Gravity.RIGHT, WindowUtils.pxFromDp(applicationContext, 24f))
        ViewUtils.setPadding(container, Gravity.BOTTOM, WindowUtils.pxFromDp(applicationContext, 16f))

        val input = EditText(applicationContext)
        input.hint = "1234"
        input.setTextColor(
            ResourceUtils.getColorByReference(
                applicationContext,
                R.attr.listItemTitleColor,
                Color.BLACK
            )
        )
        input.setHintTextColor(
            ResourceUtils.getColorByReference(
                applicationContext,
                R.attr.listItemSubTitleColor,
                Color.BLACK
            )
        )
        input.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // TYPE_CLASS_NUMBER sets the digits-only input behaviour. setRawInputType then changes
        // only the requested keyboard to the phone pad and leaves that behaviour in place.
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.setRawInputType(InputType.TYPE_CLASS_PHONE)

        container.addView(input)

        dialog.setView(container)
        // The code is read only when the unlock button is pressed. Cancel reopens the enterprise
        // fragment instead of leaving the user on the bare login screen.
        dialog.setPositiveButton(R.string.courier_unlock) { dialogInterface, _ ->
            dialogInterface.dismiss()
            processInputCode(input)
        }

        dialog.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialogInterface, _ ->
            dialogInterface.cancel()
            signInEnterprise()
        }
        dialog.show()

        // Brings up the keyboard for the new field right after the dialog is shown.
        ApplicationUtils.showSoftKeyboard(input)
    }

    private fun processInputCode(input: EditText) {
        // The progress dialog is shown before the asynchronous unlock starts. Both callbacks hide
        // it before either proceeding or showing the incorrect-code toast.
        showUnlockingDialog()

        activationHandler.unlockWithCode(
            input.text.toString(),
            object : ActivationHandler.ActivationListener {
                override fun onSuccess() {
                    hideUnlockingDialog()
                    proceedToMainActivity()
                }

                override fun onError(e: Exception) {
                    hideUnlockingDialog()
                    PellatiaToast.show(R.string.error_message_incorrect_depot_code)
                }
            }
        )
    }

    private fun showUnlockingDialog() {
        progressDialog = showProgressDialog(this, R.string.connecting_courier_cloud)
    }

    private fun hideUnlockingDialog() {
        // Only dismisses the dialog and leaves the reference in the field; the next
        // showUnlockingDialog replaces it.
        progressDialog?.dismiss()
    }


    override fun onScanSuccess(dialog: DialogInterface?, content: String?) {
        dialog?.dismiss()
        showUnlockingDialog()

        // The scanned content is passed on as received, even if null. An invalid-QR failure gets
        // its own message; any other failure shows the exception's own message.
        qrCodeController.processQrCodeScan(
            content,
            object : QrCodeProcessor.QrCodeListener {
                override fun onUnlockSuccessful() {
                    hideUnlockingDialog()
                    proceedToMainActivity()
                }

                override fun onUnlockFailed(e: Exception) {
                    hideUnlockingDialog()

                    if (e is QrCodeController.QrCodeNotValidException) {
                        PellatiaToast.show(R.string.qr_code_was_invalid)
                    } else {
                        PellatiaToast.show(e.message)
                    }
                }
            }
        )
    }

    /**
     * Dismissing the scanner returns the user to the enterprise options.
     */
    override fun onDismissClicked(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        signInEnterprise()
    }

    /**
     * Resolves the string resource and delegates to the String overload, which creates, shows and
     * returns the dialog so the caller can dismiss it later.
     */
    private fun showProgressDialog(context: Context, @StringRes resId: Int): DialogInterface {
        val message = context.getString(resId)
        return showProgressDialog(context, message)
    }

    private fun showProgressDialog(context: Context, message: String): DialogInterface {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(message)
        progressDialog.show()
        return progressDialog
    }
}
