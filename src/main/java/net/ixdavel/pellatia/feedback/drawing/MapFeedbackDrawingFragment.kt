/*
 * Lets the user draw over a screenshot and hands the combined image back through a listener. The
 * caller must set screenshot and mapFeedbackDrawingListener before the view is created, because
 * initViews shows the screenshot at once and the send dialogs call the listener. A tap on a color
 * icon sets the DrawingView's selected color and enlarges that icon. The toolbar and panel fade
 * out while a stroke is in progress and fade back in when it stops. Sending asks for confirmation,
 * merges the drawing onto the screenshot, passes the result on and dismisses; orientation is
 * locked on resume and released on detach.
 */
package net.ixdavel.pellatia.feedback.drawing

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewPropertyAnimatorCompat
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.feature.feedback.R
import net.ixdavel.pellatia.feature.feedback.databinding.FragmentMapFeedbackDrawingBinding
import net.ixdavel.pellatia.feedback.zendesk.drawing.DrawingView

class MapFeedbackDrawingFragment: PellatiaFragment() {

    /**
     * Only picks which icon updateColorIcons enlarges; the stroke color itself comes from color
     * resources in the click handlers.
     */
    private enum class Color { BLACK, RED, BLUE, GREEN }

    companion object {
        private const val VIBRATION_DURATION = 100L
        /**
         * The selected icon is drawn at 1.4 times its size and all others at 1.0, so after any
         * color tap exactly one icon looks enlarged.
         */
        private const val COLOR_ICON_LARGE_SCALE_X_Y = 1.4f
        private const val COLOR_ICON_SMALL_SCALE_X_Y = 1.0f
    }

    interface MapFeedbackDrawingListener {
        fun onDrawingDone(image: Bitmap)
    }

    /**
     * Both lateinit properties are set from outside. Reading either before assignment throws
     * UninitializedPropertyAccessException, so both must be assigned before onViewCreated runs and
     * before a send dialog is confirmed.
     */
    lateinit var screenshot: Bitmap
    lateinit var mapFeedbackDrawingListener: MapFeedbackDrawingListener

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentMapFeedbackDrawingBinding

    /**
     * Kept so onDrawingStopped can cancel a fade-out that is still running before it starts the
     * fade-in, which stops the two animations from competing on the same view.
     */
    private var drawingPanelAnimator: ViewPropertyAnimatorCompat? = null
    private var toolbarAnimator: ViewPropertyAnimatorCompat? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout params from container are not applied at this
        // point.
        binding = FragmentMapFeedbackDrawingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onResume() {
        super.onResume()

        // Locking in onResume applies the lock again each time the fragment returns to the
        // foreground, based on the orientation at that moment.
        lockOrientation()
    }

    override fun onDetach() {
        super.onDetach()

        // Releasing on detach gives orientation control back to the activity once the fragment
        // leaves.
        unlockOrientation()
    }

    private fun initViews() {
        initToolbar()

        binding.screenshotView.setImageBitmap(screenshot)

        // Every control tap first passes VIBRATION_DURATION to SystemUtils.vibrate. Each color
        // handler below then sets DrawingView.selectedColor and calls updateColorIcons with the
        // matching enum value.
        binding.imageUndo.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            binding.drawingView.undoLastDrawing()
        }
        binding.imageColorBlack.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            binding.drawingView.selectedColor = ResourceUtils.getColor(context,
                    R.color.drawing_view_black)
            updateColorIcons(Color.BLACK)
        }
        binding.imageColorRed.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            binding.drawingView.selectedColor = ResourceUtils.getColor(context,
                    R.color.drawing_view_red)
            updateColorIcons(Color.RED)
        }
        binding.imageColorBlue.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            binding.drawingView.selectedColor = ResourceUtils.getColor(context,
                    R.color.drawing_view_blue)
            updateColorIcons(Color.BLUE)
        }
        binding.imageColorGreen.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            binding.drawingView.selectedColor = ResourceUtils.getColor(context,
                    R.color.drawing_view_green)
            updateColorIcons(Color.GREEN)
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Both branches open a confirmation dialog. The no-drawings dialog's positive button also
        // merges and sends, so the user can still submit the screenshot with no strokes on it.
        binding.sendFeedbackButton.setOnClickListener {
            if (binding.drawingView.hasDrawings()) {
                showSendingDialog()
            } else {
                showNoDrawingsMadeDialog()
            }
        }

        // Hide the controls while the user is drawing
        binding.drawingView.onDrawingStartedListener = object : DrawingView.OnDrawingStartedListener {
            override fun onDrawingStarted() {
                toolbarAnimator = AnimationUtils.fadeOutView(binding.drawingFeatureToolbar)
                drawingPanelAnimator = AnimationUtils.fadeOutView(binding.drawingPanel)
            }
        }

        binding.drawingView.onDrawingStoppedListener = object : DrawingView.OnDrawingStoppedListener {
            override fun onDrawingStopped() {
                // Both animators are null until the first onDrawingStarted, hence the safe calls.
                toolbarAnimator?.cancel()
                drawingPanelAnimator?.cancel()
                AnimationUtils.fadeInView(binding.drawingFeatureToolbar)
                AnimationUtils.fadeInView(binding.drawingPanel)
            }
        }
    }

    private fun initToolbar() {
        binding.drawingFeatureToolbar.setNavigationOnClickListener { dismiss() }
        ViewUtils.applyWindowInsetPaddingTop(binding.drawingFeatureToolbar)
    }

    /**
     * Creates a new bitmap with bottomImage's size and config, then draws bottomImage and topImage
     * at the origin in that order, so the drawing sits on top. Any part of topImage beyond
     * bottomImage's bounds is clipped: a 1080x1920 screenshot always yields a 1080x1920 result.
     */
    private fun mergeImages(bottomImage: Bitmap, topImage: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bottomImage.width, bottomImage.height, bottomImage.config)
        val canvas = Canvas(result)
        canvas.drawBitmap(bottomImage, 0f, 0f, null)
        canvas.drawBitmap(topImage, 0f, 0f, null)
        return result
    }

    private fun updateColorIcons(color: Color) {
        binding.apply {
            // All four icons are reset to normal size first, so the previously selected icon
            // shrinks back; the when below then enlarges only the chosen one.
            imageColorBlack.scaleX = COLOR_ICON_SMALL_SCALE_X_Y
            imageColorBlack.scaleY = COLOR_ICON_SMALL_SCALE_X_Y
            imageColorRed.scaleX = COLOR_ICON_SMALL_SCALE_X_Y
            imageColorRed.scaleY = COLOR_ICON_SMALL_SCALE_X_Y
            imageColorBlue.scaleX = COLOR_ICON_SMALL_SCALE_X_Y
            imageColorBlue.scaleY = COLOR_ICON_SMALL_SCALE_X_Y
            imageColorGreen.scaleX = COLOR_ICON_SMALL_SCALE_X_Y
            imageColorGreen.scaleY = COLOR_ICON_SMALL_SCALE_X_Y
            when (color) {
                Color.BLACK -> {
                    imageColorBlack.scaleX = COLOR_ICON_LARGE_SCALE_X_Y
                    imageColorBlack.scaleY = COLOR_ICON_LARGE_SCALE_X_Y
                }
                Color.RED -> {
                    imageColorRed.scaleX = COLOR_ICON_LARGE_SCALE_X_Y
                    imageColorRed.scaleY = COLOR_ICON_LARGE_SCALE_X_Y
                }
                Color.BLUE -> {
                    imageColorBlue.scaleX = COLOR_ICON_LARGE_SCALE_X_Y
                    imageColorBlue.scaleY = COLOR_ICON_LARGE_SCALE_X_Y
                }
                Color.GREEN -> {
                    imageColorGreen.scaleX = COLOR_ICON_LARGE_SCALE_X_Y
                    imageColorGreen.scaleY = COLOR_ICON_LARGE_SCALE_X_Y
                }
            }
        }
    }

    private fun showSendingDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.sending_dialog_message)

        // Merges, delivers, then closes the dialog and the fragment. mergeImages draws into a new
        // bitmap, so screenshot and the drawing bitmap stay unchanged.
        builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
            val mergedImage = mergeImages(screenshot, binding.drawingView.bitmap)
            mapFeedbackDrawingListener.onDrawingDone(mergedImage)
            dialog.dismiss()
            dismiss()
        }
        // Cancel only closes the dialog, so the user stays on the drawing screen with the strokes
        // kept.
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }

    private fun showNoDrawingsMadeDialog() {
        val builder = AlertDialog.Builder(requireContext())
        // The two message strings are joined with a blank line between them.
        builder.setMessage(
                getString(R.string.no_drawings_dialog_message_1) +
                        "\n\n" +
                        getString(R.string.no_drawings_dialog_message_2)
        )

        // Same merge-and-deliver path as the sending dialog, even though no strokes were made.
        builder.setPositiveButton(R.string.no_drawings_dialog_message_positive_button) { dialog, _ ->
            val mergedImage = mergeImages(screenshot, binding.drawingView.bitmap)
            mapFeedbackDrawingListener.onDrawingDone(mergedImage)
            dialog.dismiss()
            dismiss()
        }
        builder.setNegativeButton(R.string.no_drawings_dialog_message_negative_button) { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }

    // Keeps the current orientation so the screenshot matches the drawing surface
    private fun lockOrientation() {
        // Any orientation other than landscape, including undefined, locks to portrait. The SENSOR
        // variants still allow a 180-degree flip within the chosen orientation.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    private fun unlockOrientation() {
        // UNSPECIFIED lets the system choose the orientation again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
