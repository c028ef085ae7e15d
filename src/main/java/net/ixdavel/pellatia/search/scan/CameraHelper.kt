/*
 * Shows a CameraX preview in a PreviewView and runs ML Kit barcode scanning on the camera frames,
 * forwarding the decoded display values to a callback on the main thread. start() starts the
 * camera only if the camera permission is already granted; otherwise it requests the permission
 * and returns, so the caller must call start() again after the grant. Startup is asynchronous: the
 * provider future resolves on the main executor, a lens is chosen, and the preview and analysis
 * use cases are bound to the owner's lifecycle. Frames are analysed on a single background thread,
 * and results are throttled to one per callbackInterval.
 */
package net.ixdavel.pellatia.search.scan

import android.Manifest
import android.content.Context
import android.util.DisplayMetrics

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.utils.PermissionUtils

/**
 * CameraHelper that uses the camera device available on the phone.
 * It contains built-in permission checking and requesting. If the
 * permissions are not yet granted, they are requested and the camera
 * is not started.
 *
 * @param owner activity used for the permission request and as lifecycle owner
 * @param context context
 * @param viewFinder view that should show the camera output for the user
 * @param callback will be called when a barcode was successfully scanned
 */
class CameraHelper(
    private val owner: AppCompatActivity,
    private val context: Context,
    private val viewFinder: PreviewView,
    private val callback: (List<String>) -> Unit,
    private val callbackInterval: Duration = Duration.fromSeconds(2),
    private val barcodeFormat: Int =
        Barcode.FORMAT_ALL_FORMATS,
) {
    private var camera: Camera? = null

    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * stop() shuts this executor down, and it is never recreated, so the helper cannot be
     * restarted afterwards.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Back is the default; the front lens is used only when the device has no back camera but does
     * have a front one.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    /**
     * Kept so that stop() can close the ML Kit client. It is assigned whenever barcodeAnalyzer
     * builds a new analyzer.
     */
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * Both camera checks report false until the provider future has resolved.
     */
    private val hasBackCamera: Boolean
        get() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    private val hasFrontCamera: Boolean
        get() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    /**
     * Suspends the analysing after camera has been started
     */
    var suspend: Boolean = false
    /**
     * Time in milliseconds of the last delivered callback; the starting value of 0 lets the first
     * detection through immediately.
     */
    private var lastCallback : Long = 0

    /**
     * Start preview of the camera and analyser. If the permissions for the
     * camera were not yet granted, they are requested from the user.
     */
    fun start() {
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            // The grant result goes to the owner activity tagged with REQUEST_CODE_PERMISSIONS,
            // and the camera is not started here.
            ActivityCompat.requestPermissions(
                owner,
                REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS
            )
        }
    }

    /**
     * Stop the preview and the analyser. Afterwards, the CameraHelper cannot be used anymore.
     */
    fun stop() {
        cameraExecutor.shutdown()
        cameraProvider?.unbindAll()
        barcodeScanner?.close()
    }

    private fun allPermissionsGranted(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (!PermissionUtils.hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, so the provider field, the lens choice and the
        // binding are all set on the main thread.
        cameraProviderFuture.addListener({
            // The future is already complete when the listener runs, so get() does not block; it
            // rethrows if provider initialization failed.
            cameraProvider = cameraProviderFuture.get()
            lensFacing =
                if (!hasBackCamera && hasFrontCamera) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK

            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(context))
    }

    private fun bindCameraUseCases() {
        // Copied into a local so the nullable field can be used without further checks.
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // The preview getter builds a new instance on every access, so it is read once here; the
        // surface provider must be set on the same instance that gets bound.
        val preview = preview

        // Removes earlier use cases, so a repeated start() rebinds instead of adding a second set.
        cameraProvider.unbindAll()

        try {
            // Binding to the owner's lifecycle lets CameraX open and close the camera with the
            // activity. A failure, such as no camera matching the selector, is only logged and
            // leaves no preview.
            camera = cameraProvider.bindToLifecycle(
                owner, cameraSelector, preview, barcodeAnalyzer
            )
            preview.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    private val preview: Preview
        get() {
            return Preview.Builder()
                .setTargetAspectRatio(aspectRatio())
                .setTargetRotation(viewFinder.display.rotation)
                .build()
        }

    /**
     * Every access builds a new ImageAnalysis and a new scanner and overwrites barcodeScanner;
     * bindCameraUseCases reads it once per bind.
     */
    private val barcodeAnalyzer: ImageAnalysis
        get() {
            return ImageAnalysis.Builder()
                .setTargetAspectRatio(aspectRatio())
                .setTargetRotation(viewFinder.display.rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setImageQueueDepth(10)
                .build().also {
                    it.setAnalyzer(cameraExecutor, BarcodeScanner(barcodeFormat) { barcode ->
                        // Deliver the results on the main thread
                        val executor = ContextCompat.getMainExecutor(context)
                        executor.execute {
                            // While suspend is true, results are discarded, but analysis keeps
                            // running.
                            if (!this.suspend) {
                                // With the default 2-second interval (2000 ms), a detection 1500
                                // ms after the last callback is dropped and one at 2100 ms is
                                // delivered.
                                if(System.currentTimeMillis() - this.lastCallback > callbackInterval.inWholeMilliseconds()) {
                                    this.lastCallback = System.currentTimeMillis()
                                    callback(barcode)
                                }
                            }
                        }
                    }.also { barcodeScanner = it })
                }
        }

    private fun aspectRatio(): Int {
        // getRealMetrics reports the full display size, including system decorations.
        val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
        // Long side over short side, so orientation does not matter. For a 1080x2340 display the
        // ratio is about 2.17, which is 0.83 from 4:3 and 0.39 from 16:9, so 16:9 is picked; a tie
        // picks 4:3.
        val previewRatio = metrics.widthPixels.coerceAtLeast(metrics.heightPixels).toDouble() /
            metrics.widthPixels.coerceAtMost(metrics.heightPixels)

        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /** A custom analyser class to detect barcodes of the given format in real time */
    private class BarcodeScanner(
        barcodeFormat: Int,
        listener: ((List<String>) -> Unit)? = null
    ) : ImageAnalysis.Analyzer {

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(barcodeFormat).build()
        /**
         * Starts with the constructor listener if one was given; nothing else adds to the list.
         */
        private val listeners = ArrayList<(List<String>) -> Unit>().apply { listener?.let { add(it) } }
        private val scanner = BarcodeScanning.getClient(options)

        fun close() = scanner.close()

        /**
         * The image proxy is closed in both the success and the failure listener, because CameraX
         * delivers no further frames until the current one is closed.
         */
        override fun analyze(imageProxy: ImageProxy) {
            val mediaImage = imageProxy.image
            if (mediaImage != null) {
                val image =
                    InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

                scanner.process(image).addOnSuccessListener { barcodes ->
                    if (barcodes.isNotEmpty()) {
                        for (listener in listeners) {
                            val codes = barcodes.mapNotNull { barcode ->
                                barcode.displayValue
                            }
                            listener(codes)
                        }
                    }
                    imageProxy.close()
                }.addOnFailureListener {
                    imageProxy.close()
                }
            }
        }

    }

    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        /**
         * Passed to requestPermissions in start(), so the activity's permission result carries
         * this code.
         */
        const val REQUEST_CODE_PERMISSIONS = 42
        val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }
}
