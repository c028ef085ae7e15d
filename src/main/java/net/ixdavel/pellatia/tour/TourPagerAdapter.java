package net.ixdavel.pellatia.tour;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TourPagerAdapter extends PagerAdapter {

    private final PageEntry[] pageEntries;

    public TourPagerAdapter(PageEntry... pageEntries) {
        this.pageEntries = pageEntries;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages. The other methods do not check for null.
        return pageEntries != null ? pageEntries.length : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each entry's own view is added and also returned as the page key. isViewFromObject
        // therefore compares by identity.
        container.addView(pageEntries[position].view);
        return pageEntries[position].view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * PagerAdapter's ViewGroup overload forwards to this one, so removal happens here. The
     * container must be a ViewPager, or the cast throws.
     */
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageEntries[position].title;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * Search for the view in this page adapter.
     *
     * @param id The id the view should have.
     * @return The view or null.
     */
    public View getViewById(int id) {
        for (PageEntry pageEntry : pageEntries) {
            // Entries are searched in order; the first match wins, and a page view can match
            // itself.
            View view = pageEntry.view.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Change the title of the page described by the position index.
     *
     * @param index The index of the page created in the constructor of {@link TourPagerAdapter}.
     * @param title The title to set.
     */
    public void setTitle(int index, String title) {
        // An index at or past the end is ignored without an error.
        if (index < pageEntries.length) {
            pageEntries[index].title = title;
        }
    }

    /**
     * Change the title of the page showing the given view.
     *
     * @param view  The view to set the title for.
     * @param title The title to set.
     */
    public void setTitle(View view, String title) {
        for (PageEntry pageEntry : pageEntries) {
            // All entries holding this view get the title, not just the first.
            if (pageEntry.view == view) {
                pageEntry.title = title;
            }
        }
    }

    public static class PageEntry {

        public View view;
        public String title;

        public PageEntry(View view, String title) {
            this.view = view;
            this.title = title;
        }
    }
}
