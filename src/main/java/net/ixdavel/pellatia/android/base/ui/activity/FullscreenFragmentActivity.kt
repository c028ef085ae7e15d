/*
 * Stacks fullscreen fragments over an activity's content inside a wrapper view and keeps their
 * visibility in step with the stack. attachFullscreenFragment adds a fragment and registers this
 * activity as its attach and detach listener. The onAttach and onDetach callbacks then push and
 * remove entries in attachedFragments, whose last element is the top. After each change the
 * visible set is recomputed, and the activity's own views come back only once the stack is empty.
 */
package net.ixdavel.pellatia.android.base.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import java.util.ArrayDeque
import java.util.Deque
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.activity.StyleableActivity
import net.ixdavel.pellatia.android.base.ui.ActivityViewVisibilityToggle
import net.ixdavel.pellatia.android.base.ui.fragment.FullscreenFragment

@Suppress("MemberVisibilityCanBePrivate")
abstract class FullscreenFragmentActivity : StyleableActivity(),
    ActivityViewVisibilityToggle,
    FullscreenFragment.AttachListener,
    FullscreenFragment.DetachListener {

    /**
     * Subclasses set this to the container view id before attaching any fragment.
     */
    protected var fullScreenWrapperId: Int = 0

    /**
     * Ordered oldest to newest; only FullscreenFragment instances enter it, and only through
     * onAttach.
     */
    private val attachedFragments: Deque<FullscreenFragment> = ArrayDeque()

    fun getTopFragment(): FullscreenFragment? {
        return attachedFragments.lastOrNull()
    }

    fun getAnyFullscreenFragmentAttached(): Boolean {
        return attachedFragments.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hands null to the superclass instead of savedInstanceState, so the superclass starts as
        // if freshly created.
        super.onCreate(null)
    }

    @JvmOverloads
    fun attachFullscreenFragment(
        fragment: Fragment,
        tag: String? = getTag(fragment),
        animation: IntArray? = IntArray(0)
    ) {
        // Skips fragments already added or already on the stack, so a repeated call adds no
        // duplicate.
        if (!isAdded(fragment)) {
            attachLifeCycleListener(fragment)

            supportFragmentManager
                .beginTransaction()
                .apply {
                    if (animation?.size == 2) {
                        setCustomAnimations(animation[0], animation[1])
                    }
                }
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(fullScreenWrapperId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * A FullscreenFragment supplies its own tag; any other fragment gets a prefix plus its simple
     * class name, such as FULLSCREEN_FRAGMENT_TAG:MapFragment.
     */
    private fun getTag(fragment: Fragment): String {
        return if (fragment is FullscreenFragment) {
            fragment.fragmentTag!!
        } else {
            "FULLSCREEN_FRAGMENT_TAG:" + fragment.javaClass.simpleName
        }
    }

    private fun isAdded(fragment: Fragment): Boolean {
        // Only FullscreenFragment instances can be on the stack, so other fragments rely on
        // isAdded alone.
        return fragment.isAdded || (fragment as? FullscreenFragment)?.let {
            attachedFragments.contains(it)
        } == true
    }

    /**
     * Plain fragments get no listeners, so they are added without ever entering the stack.
     */
    private fun attachLifeCycleListener(fragment: Fragment) {
        if (fragment is FullscreenFragment) {
            fragment.apply {
                addAttachListener(this@FullscreenFragmentActivity)
                addDetachListener(this@FullscreenFragmentActivity)
            }
        }
    }

    fun detachFullscreenFragment() {
        detachFullscreenFragment(true)
    }

    /**
     * Dismisses only the top fragment and does nothing on an empty stack; removal from the stack
     * is left to onDetach.
     */
    private fun detachFullscreenFragment(withAnimation: Boolean) {
        if (attachedFragments.isNotEmpty()) {
            if (withAnimation) {
                attachedFragments.peekLast().dismissWithAnimation()
            } else {
                attachedFragments.peekLast().dismiss()
            }
        }
    }

    override fun onAttach(fragment: Fragment) {
        // Only FullscreenFragment instances register this listener in attachLifeCycleListener, so
        // the cast holds for the fragments that reach it.
        fragment as FullscreenFragment
        attachedFragments.add(fragment)

        GMLog.d("Attaching new Fragment[$fragment]")

        // An immersive fragment hides the activity's own views at once; the stack walk then
        // settles which fragments show.
        if (fragment.requiresImmersiveMode()) {
            hideAllViews()
        }

        updateFragmentVisibilityFromHierarchy()
    }

    override fun onDetach(fragment: Fragment) {
        // remove returns false for untracked fragments, so a repeated detach changes nothing.
        if (fragment is FullscreenFragment && attachedFragments.remove(fragment)) {
            GMLog.d("Detaching Fragment[$fragment]")

            // Once the stack empties, the activity's views and navigation bar color come back;
            // otherwise the remaining fragments are recomputed.
            if (attachedFragments.isEmpty()) {
                showAllViews()
                applyNavigationBarColor()
            } else {
                updateFragmentVisibilityFromHierarchy()
            }
        }
    }

    private fun updateFragmentVisibilityFromHierarchy() {
        GMLog.d("UpdateVisibility")
        var foundImmersive = false
        // Walks from the top down. The top is always shown, fragments down to and including the
        // first immersive fragment are shown, and everything below it is hidden. For
        // [A, B(immersive), C], C and B are shown, and A is hidden.
        attachedFragments.reversed().forEachIndexed { index, fragment ->

            if (index == 0 || !foundImmersive) {
                GMLog.d("Showing [$fragment]")
                fragment.show()
            }

            if (foundImmersive) {
                GMLog.d("Hiding [$fragment]")
                fragment.hide()
            } else {
                if (fragment.requiresImmersiveMode()) {
                    GMLog.d("[$fragment] requests immersive mode -> Hiding all underlying fragments")
                    foundImmersive = true
                }
            }
        }
    }

    companion object {
        private const val FULLSCREEN_FRAGMENT_TAG = "FULLSCREEN_FRAGMENT_TAG"
    }
}
