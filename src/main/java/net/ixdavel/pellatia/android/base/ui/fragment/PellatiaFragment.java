/*
 * Base fragment built on PellatiaBottomSheetDialogFragment that implements FullscreenFragment and
 * passes attach, resume, pause and detach lifecycle events on to registered listeners. Each
 * listener collection is a HashSet, so a listener registered twice is called once per event, and
 * the order among listeners is not fixed. Every lifecycle override calls the superclass first, so
 * listeners run after the framework has finished that step. show and hide only change the root
 * view's visibility, and dismissWithAnimation simply calls dismiss.
 */
package net.ixdavel.pellatia.android.base.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.pellatia.android.base.ui.widget.sheet.PellatiaBottomSheetDialogFragment;

public abstract class PellatiaFragment extends PellatiaBottomSheetDialogFragment implements FullscreenFragment {

    public interface OnResumeListener {
        void onResume(Fragment fragment);
    }
    public interface OnPauseListener {
        void onPause(Fragment fragment);
    }

    /**
     * Only attach and detach listeners have remove methods, so resume and pause listeners stay
     * registered for the fragment's lifetime.
     */
    private final Set<DetachListener> detachListeners = new HashSet<>();
    private final Set<OnResumeListener> onResumeListeners = new HashSet<>();
    private final Set<OnPauseListener> onPauseListeners = new HashSet<>();
    private final Set<AttachListener> attachListeners = new HashSet<>();

    public void addOnResumeListener(OnResumeListener onResumeListener) {
        this.onResumeListeners.add(onResumeListener);
    }

    public void addOnPauseListener(OnPauseListener onPauseListener) {
        this.onPauseListeners.add(onPauseListener);
    }

    @Override
    public void addAttachListener(AttachListener attachListener) {
        this.attachListeners.add(attachListener);
    }

    public void removeAttachListener(AttachListener attachListener) {
        this.attachListeners.remove(attachListener);
    }


    @Override
    public void addDetachListener(DetachListener detachListener) {
        this.detachListeners.add(detachListener);
    }


    public void removeDetachListener(DetachListener detachListener) {
        this.detachListeners.remove(detachListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        for(OnResumeListener onResumeListener : onResumeListeners) {
            onResumeListener.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for(OnPauseListener onPauseListener : onPauseListeners) {
            onPauseListener.onPause(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for(DetachListener detachListener : detachListeners) {
            detachListener.onDetach(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        for(AttachListener attachListener : attachListeners) {
            attachListener.onAttach(this);
        }
    }

    @Override
    public String getFragmentTag() {
        return this.getClass().getSimpleName();
    }



    @Override
    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void show() {
        View view = getView();
        // getView returns null before the view is created and after it is destroyed, so the call
        // does nothing at those times.
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        View view = getView();
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        if (view != null) view.setVisibility(View.GONE);
    }

    /**
     * By default this reports the back press as unhandled by returning false, and subclasses can
     * override it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean requiresImmersiveMode() {
        // Every subclass asks for immersive mode unless it overrides this method.
        return true;
    }
}
