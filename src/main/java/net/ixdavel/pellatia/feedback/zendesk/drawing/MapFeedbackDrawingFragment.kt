/*
 * Shows a captured screenshot under a drawing surface where the user can mark it up in four colors
 * and undo strokes, then hands the combined image back through a listener. The host must set
 * screenshot and mapFeedbackDrawingListener before the view is created. onViewCreated wires every
 * control, and the drawing view's start and stop callbacks fade the toolbar and color panel out
 * and back in. A confirmation dialog merges the screenshot with the drawing, passes the result to
 * the listener and dismisses the fragment. Screen orientation stays pinned from onResume until
 * onDetach.
 */
package net.ixdavel.pellatia.feedback.zendesk.drawing

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewPropertyAnimatorCompat
import kotlinx.android.synthetic.main.fragment_map_feedback_drawing.*
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.feedback.zendesk.R

class MapFeedbackDrawingFragment : PellatiaFragment() {

    companion object {
        /**
         * Scale for the selected color icon, while the others use 1.0, so the chosen swatch
         * appears 40% larger.
         */
        private const val COLOR_ICON_LARGE_SCALE_X_Y = 1.4f
        private const val COLOR_ICON_SMALL_SCALE_X_Y = 1.0f
        private const val VIBRATION_DURATION = 100L
    }

    /**
     * Must be assigned before onViewCreated, because initViews displays it at once and both
     * dialogs draw it as the bottom layer; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenshot: Bitmap

    /**
     * Receives the merged bitmap from either dialog's positive button, so it must be set before
     * the user can confirm.
     */
    lateinit var mapFeedbackDrawingListener: MapFeedbackDrawingListener

    /**
     * Keeps the fade-out started when a stroke begins, so the stop callback can cancel it before
     * fading back in.
     */
    private var drawingPanelAnimator: ViewPropertyAnimatorCompat? = null
    private var toolbarAnimator: ViewPropertyAnimatorCompat? = null

    /**
     * Only picks which icon to enlarge; the paint color itself comes from the matching color
     * resource in each click handler.
     */
    private enum class Color {
        BLACK,
        RED,
        BLUE,
        GREEN
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_feedback_drawing, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The lock is applied again on every resume, using the orientation at that moment, and
     * released only in onDetach, so it persists across pause and resume.
     */
    override fun onResume() {
        super.onResume()
        lockOrientation()
    }

    override fun onDetach() {
        super.onDetach()
        unlockOrientation()
    }

    private fun initViews() {
        initToolbar()

        // Each color tap vibrates for VIBRATION_DURATION, sets the stroke color on drawingView and
        // then resizes the icons to mark the selection.
        screenshotView.setImageBitmap(screenshot)
        imageUndo.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            drawingView.undoLastDrawing()
        }

        imageColorBlack.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            drawingView.setSelectedColor(ResourceUtils.getColor(context, R.color.black))
            updateColorIcons(Color.BLACK)
        }

        imageColorRed.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            drawingView.setSelectedColor(ResourceUtils.getColor(context, R.color.red))
            updateColorIcons(Color.RED)
        }

        imageColorBlue.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            drawingView.setSelectedColor(ResourceUtils.getColor(context, R.color.blue))
            updateColorIcons(Color.BLUE)
        }

        imageColorGreen.setOnClickListener {
            SystemUtils.vibrate(context, VIBRATION_DURATION)
            drawingView.setSelectedColor(ResourceUtils.getColor(context, R.color.green))
            updateColorIcons(Color.GREEN)
        }

        cancelButton.setOnClickListener { dismiss() }

        sendFeedbackButton.setOnClickListener {
            if (drawingView.hasDrawings()) {
                showSendingDialog()
            } else {
                showNoDrawingsMadeDialog()
            }
        }

        // Hide the toolbar and color panel while the user is drawing
        drawingView.setOnDrawingStartedListener(object : DrawingView.OnDrawingStartedListener {
            override fun onDrawingStarted() {
                toolbarAnimator = AnimationUtils.fadeOutView(drawingFeatureToolbar)
                drawingPanelAnimator = AnimationUtils.fadeOutView(drawingPanel)
            }
        })

        drawingView.setOnDrawingStoppedListener(object : DrawingView.OnDrawingStoppedListener {
            // The stored fade-outs are cancelled first, so a short stroke that ends mid-fade does
            // not leave them running against the fade-in.
            override fun onDrawingStopped() {
                toolbarAnimator?.cancel()
                drawingPanelAnimator?.cancel()
                AnimationUtils.fadeInView(drawingFeatureToolbar)
                AnimationUtils.fadeInView(drawingPanel)
            }
        })
    }

    private fun initToolbar() {
        drawingFeatureToolbar.setNavigationOnClickListener { dismiss() }
        ViewUtils.applyWindowInsetPaddingTop(drawingFeatureToolbar)
    }

    // Draws topImage over bottomImage into a new bitmap
    private fun mergeImages(bottomImage: Bitmap, topImage: Bitmap): Bitmap {
        // The result takes the screenshot's width, height and config, and the top image is drawn
        // at the origin and clipped to those bounds; a 1080x1920 screenshot always gives a
        // 1080x1920 result.
        val result = Bitmap.createBitmap(bottomImage.width, bottomImage.height, bottomImage.config)
        val canvas = Canvas(result)
        canvas.drawBitmap(bottomImage, 0f, 0f, null)
        canvas.drawBitmap(topImage, 0f, 0f, null)
        return result
    }

    private fun updateColorIcons(color: Color) {
        // All four icons are reset to the small scale first, so only the chosen icon ends up
        // enlarged; until the first tap, none is enlarged.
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

    private fun showSendingDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessage(R.string.sending_dialog_message)
        alertDialogBuilder.setPositiveButton(R.string.sending_dialog_positive_button) { dialog, _ ->
            val bitmapDrawing: Bitmap = mergeImages(screenshot, drawingView.bitmap)
            mapFeedbackDrawingListener.onDrawingDone(bitmapDrawing)
            dialog.dismiss()
            dismiss()
        }

        alertDialogBuilder.setNegativeButton(R.string.sending_dialog_negative_button) { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.show()
    }

    private fun showNoDrawingsMadeDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessage(R.string.no_drawings_dialog_message)
        // This button does the same merge and hand-off as the sending dialog, so confirming here
        // sends the screenshot although drawingView reported no drawings.
        alertDialogBuilder.setPositiveButton(R.string.no_drawings_dialog_message_positive_button) { dialog, _ ->
            val bitmapDrawing: Bitmap = mergeImages(screenshot, drawingView.bitmap)
            mapFeedbackDrawingListener.onDrawingDone(bitmapDrawing)
            dialog.dismiss()
            dismiss()
        }

        alertDialogBuilder.setNegativeButton(R.string.no_drawings_dialog_message_negative_button) { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.show()
    }

    // Keeps the screen in its current orientation (landscape or portrait)
    private fun lockOrientation() {
        // Sensor variants still allow the two landscape or the two portrait rotations, but not a
        // switch between landscape and portrait.
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    private fun unlockOrientation() {
        // Clears the lock set in onResume and returns the activity to its default orientation
        // behavior.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * The host implements this to get the final image; onDrawingDone runs once per confirmed send,
     * just before the fragment dismisses itself.
     */
    interface MapFeedbackDrawingListener {
        fun onDrawingDone(image: Bitmap)
    }
}
