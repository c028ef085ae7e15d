/*
 * Records when the user last touched the screen by laying a transparent full-size FrameLayout over
 * the content view. Its touch listener stamps the time and returns false, so the touch passes on
 * to the views beneath.
 */
package net.ixdavel.pellatia.android.base.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.ui.UserTouchTracker

abstract class TouchTrackingActivity : BaseActivity(), UserTouchTracker {
    /**
     * Stays 0 until the first touch, so until then getTimeSinceLastUserTouch returns the whole
     * current epoch time in milliseconds.
     */
    override var lastUserTouchTimestamp: Long = 0

    override fun getTimeSinceLastUserTouch(): Long {
        return System.currentTimeMillis() - lastUserTouchTimestamp
    }

    /**
     * Runs after onCreate has filled the content view, so the overlay is added after that content
     * and sits on top of it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initTouchDetectionLayout()
    }

    private fun initTouchDetectionLayout() {
        val contentView = findViewById<ViewGroup?>(Window.ID_ANDROID_CONTENT)
        contentView?.let { view -> view.addView(createTouchAwareView()) }
    }

    private fun createTouchAwareView(): View {
        val layout = FrameLayout(this)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        layout.layoutParams = params
        layout.isClickable = false
        layout.setOnTouchListener { _: View?, _: MotionEvent? ->
            lastUserTouchTimestamp = System.currentTimeMillis()
            GMLog.d("Touch detected")
            // Because the down event is not consumed, this view gets no more events of that
            // gesture, so only the moment each gesture starts is recorded.
            false
        }
        return layout
    }
}
