/*
 * Fragment pager adapter whose pages a subclass supplies through getTabFragments. As the pager
 * instantiates items, the FragmentManager's fragment replaces the list entry and a listener is
 * notified.
 */
package net.ixdavel.pellatia.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.base.infrastructure.ITabEntry;

public abstract class BaseFragmentTabAdapter extends FragmentPagerAdapter {

    private Context context;
    private IOnFragmentInstantiatedListener listener;
    public List<Fragment> pages;

    protected abstract List<Fragment> getTabFragments();

    public BaseFragmentTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

        // Always null here; getTabFragments runs before the subclass constructor, so subclass
        // fields are still at their defaults.
        if (pages == null) {
            pages = getTabFragments();
        }
    }



    @Override
    public Fragment getItem(int position) {
        GMLog.INSTANCE.d(String.format("getItem(%s)", position));
        // Positions at or past the end yield null.
        return pages != null && position < pages.size() ? pages.get(position) : null;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        GMLog.INSTANCE.d(String.format("getPageTitle([%s])", position));
        Fragment fragment = pages.get(position);
        // Every page must implement ITabEntry or this cast throws ClassCastException.
        return new SpannableString(((ITabEntry) fragment).getTitle(context));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GMLog.INSTANCE.d(String.format("instantiateItem([%s])", position));
        // This may be a fragment restored by the FragmentManager instead of the list entry;
        // removing and then adding swaps it in at the same index.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.remove(position);
        pages.add(position, fragment);
        // A listener must be set before items are instantiated, since it is called without a null
        // check.
        listener.onFragmentInstantiated(fragment, position);
        return fragment;
    }

    public void setOnFragmentInstatiatedListener(IOnFragmentInstantiatedListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the page at position that its tab was selected; null pages and pages that are not
     * ITabEntry are skipped.
     */
    public void updateFragment(int position) {
        GMLog.INSTANCE.d(String.format("updateFragment([%s])", position));
        Fragment fragment = getItem(position);
        if (fragment instanceof ITabEntry) {
            ((ITabEntry) fragment).onTabSelected();
        }
    }

    /********************************************************************
     *                          PUBLIC INTERFACES
     ********************************************************************/

    public interface IOnFragmentInstantiatedListener {
        void onFragmentInstantiated(Fragment fragment, int position);
    }

}
