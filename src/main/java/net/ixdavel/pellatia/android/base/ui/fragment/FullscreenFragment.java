package net.ixdavel.pellatia.android.base.ui.fragment;

import androidx.fragment.app.Fragment;

public interface FullscreenFragment {
    interface DetachListener {
        void onDetach(Fragment fragment);
    }

    interface AttachListener {
        void onAttach(Fragment fragment);
    }

    /**
     * Listeners get the fragment instance itself when it attaches or detaches.
     */
    void addAttachListener(AttachListener listener);
    void addDetachListener(DetachListener listener);

    /**
     * PellatiaFragment uses the simple class name, so all instances of one subclass share a tag.
     */
    String getFragmentTag();

    /**
     * Fullscreen fragments might need to switch to immersive mode.
     *
     * @return True if this kind of fragment needs to be in immersive mode, false if not
     */
    boolean requiresImmersiveMode();

    void dismissWithAnimation();

    void show();

    void hide();

    void dismiss();
}
