/*
 * Deprecated fragment base that keeps two listener lists and notifies the initialization listeners
 * when a subclass calls initialized(). It resolves its Context by preferring the application's
 * current activity over the fragment's own host. getFragmentString builds on that Context lookup,
 * logs any failure and falls back to StringUtils.empty() rather than throwing.
 */
package net.ixdavel.pellatia.android.base.ui.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;

@Deprecated
public abstract class PellatiaListFragment extends PellatiaFragment {
    private static final String TAG = "PellatiaListFragment";

    /**
     * Listeners run in insertion order, and duplicates are kept, so a listener added twice is
     * called twice.
     */
    protected List<IOnListFragmentInitializedListener> onListFragmentInitializedListeners = new ArrayList<>();
    protected List<OnListEntryClickListener> onListEntrySelectedListener = new ArrayList<>();

    /**
     * Listener
     */
    public interface IOnListFragmentInitializedListener {
        void onInitialized(PellatiaListFragment fragment);
    }

    public void addOnListFragmentInitializedListener(IOnListFragmentInitializedListener onListFragmentInitializedListener) {
        onListFragmentInitializedListeners.add(onListFragmentInitializedListener);
    }

    /**
     * Null is ignored; otherwise only the first equal entry is removed.
     */
    public void removeOnInitializedListener(IOnListFragmentInitializedListener onListFragmentInitializedListener) {
        if (onListFragmentInitializedListener != null) {
            onListFragmentInitializedListeners.remove(onListFragmentInitializedListener);
        }
    }

    /**
     * Subclasses call this once they are set up. A listener must not add or remove listeners
     * inside onInitialized, since the ArrayList iterator would then throw
     * ConcurrentModificationException.
     */
    protected void initialized() {
        for (IOnListFragmentInitializedListener onListFragmentInitializedListener :
                onListFragmentInitializedListeners) {
            onListFragmentInitializedListener.onInitialized(this);
        }
    }

    public void addOnListEntrySelectedListener(OnListEntryClickListener onListEntrySelectedListener) {
        this.onListEntrySelectedListener.add(onListEntrySelectedListener);
    }

    public void removeOnListEntrySelectedListener(OnListEntryClickListener onEntryChangedListener) {
        if (onEntryChangedListener != null) {
            onListEntrySelectedListener.remove(onEntryChangedListener);
        }
    }

    /**
     * Resolves the string through getContext(), so it may come from the application's current
     * activity rather than this fragment's host. Lookup failures, such as an unknown id, are
     * logged and yield StringUtils.empty().
     */
    protected String getFragmentString(int stringId) {
        try {
            if (getContext() != null) {
                return getContext().getResources().getString(stringId);
            }

            if (getFragmentActivity() != null) {
                return getString(stringId);
            }

        } catch (Exception e) {
            GMLog.e(TAG, e);
        }

        return StringUtils.empty();
    }

    /**
     * Prefers BaseApplication's current activity, which can differ from the host, and returns null
     * only when neither is available.
     */
    @Override
    public Context getContext() {
        BaseActivity activity = BaseApplication.getInstance().getCurrentActivity();

        if (activity != null) {
            return activity;
        }

        return getFragmentActivity();
    }

    public FragmentActivity getFragmentActivity() {
        if (super.getActivity() != null) {
            return super.getActivity();
        }

        return null;
    }
}
