/*
 * Reads shipment barcodes from the camera, through CameraHelper while the switch is on, or from a
 * hardware scanner typing into a text field with no keyboard. It turns the first valid barcode
 * into a new tour or an added stop. Every scan enters handleBarcodeScan, which sets a processing
 * flag that also sets suspend on the camera helper; further scans are dropped until the flag is
 * cleared. Validation and shipment calls run on the injected executor, and their results come back
 * through the handler or the main executor. The screen state is described by ViewModel values that
 * applyViewModel maps onto view visibilities.
 */
package net.ixdavel.pellatia.search.scan

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.databinding.FragmentScanShipmentBinding
import net.ixdavel.pellatia.tour.creation.TourCreator
import org.apache.commons.lang3.StringUtils
import java.util.concurrent.ScheduledExecutorService

@AndroidEntryPoint
class ScanShipmentFragment : Hilt_ScanShipmentFragment() {

    companion object {

        /**
         * Length of the vibration given each time a scan is accepted for processing.
         */
        private const val SCANNED_VIBRATION_DURATION_MS: Long = 50

        /**
         * Used both as the wait before acting on the camera switch and as the pause before an
         * indicator fades out.
         */
        private const val HINT_ANIMATION_DELAY_MS: Long = 200
        private const val HINT_ANIMATION_DURATION_MS: Long = 400

    }

    data class ViewModel(
        val barcodeStatusIcon: Int? = null,
        val loadingSmall: Boolean = false,
        val loadingBig: Boolean = false,
        val bottomText: String? = null,
        val showHint: Boolean = false
    ) {
        /**
         * True for any non-null, non-empty text, so both null and "" hide the barcode label.
         */
        val showBottomText: Boolean = bottomText.isNullOrEmpty().not()
        /**
         * The bar needs both text and the small spinner. For example, showAssigningFinsihed sets
         * bottomText but leaves loadingSmall false, so the label has text while this flag is
         * false.
         */
        val showBottomBar: Boolean = showBottomText && loadingSmall
    }

    private lateinit var binding: FragmentScanShipmentBinding

    @Inject
    lateinit var handler: Handler

    @Inject
    lateinit var tourRepository: TourRepository

    @Inject
    @Named("DefaultScheduledExecutorService")
    lateinit var executorService: ScheduledExecutorService

    @Inject
    lateinit var tourCreator: TourCreator

    /**
     * Pending scanner-input job, kept so the next keystroke can cancel it before it runs.
     */
    private var scheduledScanProcessing: Runnable? = null
    /**
     * While true, handleBarcodeScan drops new scans; setProcessing is the only writer.
     */
    private var processing: Boolean = false

    private var cameraHelper: CameraHelper? = null

    override fun onAttach(context: Context) {
        // Portrait is locked before attaching and released again in onDestroyView.
        WindowUtils.lockScreenOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanShipmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        WindowUtils.unlockScreenOrientation(activity)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The camera restarts on resume only when the switch is on, while onPause stops it every
        // time.
        if (binding.cameraActiveSwitch.isChecked) {
            startCamera()
        }

        (activity as? BaseActivity)?.enableScreenAlwaysOn()

        updateToolbar()
        // Resuming resets the screen to the hint state, so any result indicator or barcode text
        // from before the pause is replaced.
        showDefaultUi()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Nothing in this method restarts the camera; it comes back through onResume or by
        // toggling the switch.
        stopCamera()
    }

    private fun startCamera() {
        (activity as? AppCompatActivity)?.let {
            // The helper delivers decoded strings to onResult. The reference is kept so stopCamera
            // and setProcessing can reach it.
            cameraHelper = CameraHelper(
                owner = it,
                context = it,
                viewFinder = binding.previewView,
                callback = this::onResult
            ).also(CameraHelper::start)
        }
    }

    private fun onResult(result: List<String>) {
        // An empty result is ignored, so it neither vibrates nor sets the processing flag.
        if (result.isEmpty().not()) {
            handleBarcodeScan(result)
        }
    }

    private fun stopCamera() {
        cameraHelper?.stop()
    }

    override fun onPause() {
        super.onPause()

        stopCamera()
        (activity as? BaseActivity)?.disableScreenAlwaysOn()
    }

    private fun initViews() {
        ViewUtils.applyWindowInsetPaddingTop(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // The isChecked value is captured at toggle time, and the camera starts or stops 200 ms
        // later.
        binding.cameraActiveSwitch.setOnCheckedChangeListener { _, isChecked ->
            handler.postDelayed(
                {
                    if (isChecked) {
                        startCamera()
                    } else {
                        stopCamera()
                    }
                },
                HINT_ANIMATION_DELAY_MS
            )
        }

        binding.progressBar.visibility = View.GONE
        binding.progressBarSmall.visibility = View.INVISIBLE
        // GONE frees the bar's space, while the barcode label stays INVISIBLE and keeps its layout
        // size.
        binding.barcodeWrapper.visibility = View.GONE
        binding.barcode.visibility = View.INVISIBLE
        // Shows the bar whenever the label gets text and hides it (INVISIBLE) when the text is
        // emptied. Because applyViewModel sets the label text after setting visibilities, this
        // listener has the last word on the bar.
        binding.barcode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val hasContent = editable.toString().isNotEmpty()
                if (hasContent) {
                    binding.barcodeWrapper.visibility = View.VISIBLE
                } else {
                    binding.barcodeWrapper.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // The text field only receives input from a hardware scanner, no soft keyboard is shown
        binding.barcodeText.inputType = InputType.TYPE_NULL
        binding.barcodeText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                if (StringUtils.isNotEmpty(text)) {
                    // Restart the delay on every change so the scan is handled once input has settled
                    scheduledScanProcessing?.let {
                        handler.removeCallbacks(it)
                    }

                    // Captures the text as it stood at this change, handles it as a one-item list,
                    // then clears the field. Clearing fires this watcher again with empty text,
                    // which schedules nothing and only requests focus.
                    val scheduledScanProcessing = Runnable {
                        handleBarcodeScan(listOf(text))
                        binding.barcodeText.setText("")
                    }

                    // A 100 ms quiet period. If the scanner types "1", "12", "123" within that
                    // window, each change cancels the previous job and only "123" is processed.
                    handler.postDelayed(scheduledScanProcessing, 100)
                    this@ScanShipmentFragment.scheduledScanProcessing = scheduledScanProcessing
                }
                // Focus is requested again so the next scanner input lands in this field.
                binding.barcodeText.requestFocus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.barcodeText.requestFocus()
    }

    private fun handleBarcodeScan(barcodes: List<String>) {
        if (processing) {
            GMLog.d("Barcodes are already being processed")
            return
        }

        // Set before any background work starts, so a second scan arriving during validation is
        // dropped at the check above.
        setProcessing(true)
        SystemUtils.vibrate(context, SCANNED_VIBRATION_DURATION_MS)

        // Only the first valid barcode is used. Whether the repository already has a tour decides
        // between creating a tour and adding a stop.
        validateBarcodes(barcodes) { validBarcodes ->
            if (validBarcodes.isNotEmpty()) {
                if (tourRepository.hasTour.not()) {
                    handleTourCreationByBarcode(validBarcodes.first())
                } else {
                    handleAddStopByBarcodes(validBarcodes.first())
                }
            } else {
                // Also reached after a validation exception: validateBarcodes then posts the error
                // toast and returns an empty list, so both the toast and the failed indicator
                // appear.
                showFailedIndicator()
                showDefaultUi()
                setProcessing(false)
            }
        }
    }

    private fun validateBarcodes(
        barcodes: List<String>,
        callback: (List<String>) -> Unit
    ) {
        showProcessingImage()
        executorService.execute {
            // The filter runs on the executor, and any exception becomes an empty list.
            val validBarcodes = try {
                tourRepository.filterValidBarcodes(barcodes)
            } catch (e: Exception) {
                GMLog.e(e)
                handler.post { if (isAdded) handleAddStopByBarcodeFailure(e.message) }
                emptyList()
            }
            // The result is handed to the callback on the main thread and dropped if the fragment
            // is no longer added.
            ContextCompat.getMainExecutor(requireContext()).execute {
                if (isAdded) callback(validBarcodes)
            }
        }
    }

    private fun handleAddStopByBarcodes(barcode: String) {
        showAssigningBarcode(barcode)
        executorService.execute {
            try {
                // Progress UI is posted to the main thread while the blocking shipment call runs
                // on the executor.
                handler.post {
                    showProcessingBarcode(barcode)
                }

                val updatedTour = tourRepository.addShipmentByBarcode(barcode)

                // The result shows 250 ms after the shipment call returns, unless the courier has
                // left the screen by then.
                handler.postDelayed({
                    if (!isAdded) return@postDelayed
                    updateToolbar(updatedTour)
                    showAssigningFinsihed(barcode, true)
                    showSuccessIndicator()
                }, 250)
            } catch (e: Exception) {
                GMLog.e(e)

                handler.postDelayed({
                    if (!isAdded) return@postDelayed
                    showAssigningFinsihed(barcode, false)
                    showFailedIndicator()
                    handleAddStopByBarcodeFailure(e.message)
                }, 250)
            } finally {
                // Runs after either outcome and clears the flag 250 ms later, without checking
                // isAdded.
                handler.postDelayed({ setProcessing(false) }, 250)
            }
        }
    }

    private fun handleAddStopByBarcodeFailure(message: String?) {
        // Shows the same fixed error text whatever the message.
        PellatiaToast.show(getString(R.string.error_could_not_load_shipment))
    }

    private fun handleTourCreationByBarcode(barcode: String) {
        showAssigningBarcode(barcode)
        // Results are posted through the handler with the same 250 ms delay as the add-stop path.
        tourCreator.createTour(requireContext(), barcode) { tour, exception ->
            if (tour != null) {
                handler.postDelayed({
                    if (!isAdded) return@postDelayed
                    setProcessing(false)
                    updateToolbar(tour)
                    showAssigningFinsihed(barcode, true)
                    showSuccessIndicator()
                }, 250)
            } else if (exception != null) {
                GMLog.e(exception)

                handler.postDelayed({
                    setProcessing(false)
                    showAssigningFinsihed(barcode, false)
                    showFailedIndicator()
                }, 250)
            }
        }
    }

    /**
     * The default argument reads the repository's current tour. With no tour, the title ends in ":
     * 0" and the subtitle reads "Tour: N/A".
     */
    private fun updateToolbar(tour: Tour? = tourRepository.tour) {
        binding.toolbar.title = getString(R.string.shipments) + ": " + (tour?.jobCount?.toString() ?: "0")
        binding.toolbar.subtitle = "Tour: " + (tour?.name ?: "N/A")
    }

    private fun showFailedIndicator() {
        binding.failedIndicator.apply {
            startIndicatorAnimation(this)
        }
    }

    private fun showSuccessIndicator() {
        binding.successIndicator.apply {
            startIndicatorAnimation(this)
        }
    }

    private fun startIndicatorAnimation(view: View) {
        // Fades in to 0.9 over 400 ms, then after 200 ms fades back to 0 over 400 ms, about one
        // second in total.
        view.animate()
            .alpha(0.9f)
            .setDuration(HINT_ANIMATION_DURATION_MS)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                view.animate().setStartDelay(HINT_ANIMATION_DELAY_MS)
                    .alpha(0.0f)
                    .setDuration(HINT_ANIMATION_DURATION_MS)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
            .start()
    }

    /**
     * Same state as showAssigningBarcode: both spinners and the barcode text.
     */
    private fun showProcessingBarcode(barcode: String) {
        applyViewModel(
            ViewModel(
                loadingSmall = true,
                loadingBig = true,
                bottomText = barcode
            )
        )
    }

    private fun showDefaultUi() {
        applyViewModel(ViewModel(showHint = true))
    }

    private fun showProcessingImage() {
        applyViewModel(ViewModel(loadingBig = true))
    }

    private fun showAssigningBarcode(barcode: String) {
        applyViewModel(
            ViewModel(
                loadingSmall = true,
                loadingBig = true,
                bottomText = barcode
            )
        )
    }

    private fun showAssigningFinsihed(barcode: String, success: Boolean) {
        applyViewModel(
            ViewModel(
                barcodeStatusIcon = if (success) {
                    R.drawable.ic_scan_success
                } else {
                    R.drawable.ic_scan_failed
                },
                bottomText = barcode
            )
        )
    }

    private fun applyViewModel(viewModel: ViewModel) {
        GMLog.d(viewModel.toString())
        // Each flag maps to VISIBLE or GONE through adjustVisibility.
        binding.progressBar.adjustVisibility(viewModel.loadingBig)
        binding.progressBarSmall.adjustVisibility(viewModel.loadingSmall)
        binding.barcodeStatus.adjustVisibility(viewModel.barcodeStatusIcon != null)
        // This can be overridden two lines below. In showAssigningFinsihed the flag is false, so
        // the bar is set GONE, but setting the barcode text then fires the label's watcher, which
        // makes the bar VISIBLE again.
        binding.barcodeWrapper.adjustVisibility(viewModel.showBottomBar)
        binding.hint.adjustVisibility(viewModel.showHint)

        binding.barcode.adjustVisibility(viewModel.showBottomText)
        // A null bottomText clears the label. Its watcher then sets the bar INVISIBLE, replacing
        // the GONE set above.
        binding.barcode.text = viewModel.bottomText

        if (viewModel.barcodeStatusIcon != null) {
            // The icon is changed only when one is given, so the previous image stays in place
            // while barcodeStatus is hidden.
            binding.barcodeStatus.setImageResource(viewModel.barcodeStatusIcon)
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views give up their layout space.
     */
    private fun View.adjustVisibility(visible: Boolean) {
        this.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setProcessing(value: Boolean) {
        GMLog.d("Processing: $value")
        processing = value
        // Also sets suspend on the camera helper whenever the flag changes; if no helper exists,
        // only the flag changes.
        cameraHelper?.suspend = value
    }
}
