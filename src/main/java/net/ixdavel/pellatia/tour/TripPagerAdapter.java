/*
 * Serves a fixed array of prebuilt page views and their titles to a ViewPager. Each position maps
 * straight to one PageEntry. instantiateItem attaches that entry's view to the container and
 * returns the same view as the page key, so isViewFromObject matches pages by identity and
 * destroyItem removes that view again. Titles can be changed later by index or by view, and
 * getViewById searches every page's view tree for a child with a given id.
 */
package net.ixdavel.pellatia.tour;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TripPagerAdapter extends PagerAdapter {
    //**********************************************************************************************
    // Tag
    //**********************************************************************************************

    private static final String TAG = "TripPagerAdapter";

    //**********************************************************************************************
    // Helper Classes
    //**********************************************************************************************

    public static class PageEntry {
        /**
         * The same instance is added to the container on instantiate and returned as the page key.
         */
        public View view;
        public String title;

        public PageEntry(View view, String title) {
            this.view = view;
            this.title = title;
        }
    }

    //**********************************************************************************************
    // Fields
    //**********************************************************************************************

    private final PageEntry[] pageEntries;

    //**********************************************************************************************
    // Public Methods
    //**********************************************************************************************

    public TripPagerAdapter(PageEntry... pageEntries) {this.pageEntries = pageEntries;}

    //**********************************************************************************************
    // Adapter
    //**********************************************************************************************

    @Override
    public int getCount() {return pageEntries != null ? pageEntries.length : 0;}

    /**
     * Position indexes the array directly, so it must be below getCount. The returned view is the
     * key that the pager later hands to isViewFromObject and destroyItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageEntries[position].view);
        return pageEntries[position].view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base implementation forwards to the View overload below, which does the actual
        // removal.
        super.destroyItem(container, position, object);
    }

    /**
     * Expects the container to be the ViewPager and the object to be the page view returned by
     * instantiateItem.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Reference comparison works because the page key is the page view itself.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageEntries[position].title;
    }

    /**
     * Searches pages in array order and returns the first match, so when two pages hold the same
     * id the earlier page wins. Returns null when no page contains the id.
     */
    public View getViewById(int id) {
        for (PageEntry pageEntry : pageEntries) {
            View view = pageEntry.view.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public void setTitle(int index, String title) {
        // Only indexes below the array length are applied; larger indexes change nothing.
        if (index < pageEntries.length) {
            pageEntries[index].title = title;
        }
    }

    /**
     * Matches by reference and updates every entry that holds this exact view.
     */
    public void setTitle(View view, String title) {
        for (PageEntry pageEntry : pageEntries) {
            if (pageEntry.view == view) {
                pageEntry.title = title;
            }
        }
    }
}
