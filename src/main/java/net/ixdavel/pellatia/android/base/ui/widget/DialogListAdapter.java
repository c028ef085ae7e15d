/*
 * A BaseAdapter that shows ListEntry items as dialog list rows, each with a title, an optional
 * subtitle and an optional icon. Entries live in an in-memory list that callers fill through a
 * constructor or add. getView reads entries back by position, and getItem and getEntry return the
 * same object, typed as Object and as ListEntry.
 */
package net.ixdavel.pellatia.android.base.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.core.common.R;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class DialogListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The one-argument constructor leaves this list empty. The two-argument constructor replaces
     * it with the caller's own list, so later add calls append to that list.
     */
    private List<ListEntry> entries = new ArrayList<>();

    public DialogListAdapter(Context context) {
        this.context = context;
    }

    public DialogListAdapter(Context context, List<ListEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * This does not call notifyDataSetChanged, so an attached list view only shows the new entry
     * once the caller notifies it or it rebinds.
     */
    public void add(ListEntry entry) {
        entries.add(entry);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; attachToRoot is false because the list view adds
        // the returned view itself.
        View rowView = LayoutInflater.from(context).inflate(R.layout.list_item_dialog, parent, false);
        ListEntry listEntry = getEntry(position);
        TextView title = rowView.findViewById(R.id.title);
        TextView subTitle = rowView.findViewById(R.id.subTitle);
        title.setText(listEntry.getTitle());
        // A null or empty subtitle sets the subtitle view to GONE, so the row collapses to the
        // title alone.
        if (!StringUtils.isNullOrEmpty(listEntry.getSubTitle())) {
            subTitle.setText(listEntry.getSubTitle());
            subTitle.setVisibility(View.VISIBLE);
        } else {
            subTitle.setVisibility(View.GONE);
        }
        ImageView iconView = rowView.findViewById(R.id.icon);
        // An iconRes of 0 means no icon and hides the image view; 0 is the default when no
        // constructor or setter sets it.
        if (listEntry.getIconRes() != 0) {
            iconView.setImageResource(listEntry.getIconRes());
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        return rowView;
    }



    public ListEntry getEntry(int position) {
        return entries.get(position);
    }

    /**
     * Holds the data for one row; the constructors cover combinations of title, subtitle and icon,
     * leaving any unset field null or 0.
     */
    public static class ListEntry {
        private CharSequence title;
        private CharSequence subTitle;
        private int iconRes;
        private Object tag;
        private int extraInfoBackgroundColor;

        public void setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public ListEntry(CharSequence title) {
            this.title = title;
        }

        public ListEntry(CharSequence title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public ListEntry(CharSequence title, CharSequence subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        public ListEntry(CharSequence title, CharSequence subTitle, int iconRes) {
            this.title = title;
            this.subTitle = subTitle;
            this.iconRes = iconRes;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getSubTitle() {
            return subTitle;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getExtraInfoBackgroundColor() {
            return extraInfoBackgroundColor;
        }

        public void setExtraInfoBackgroundColor(int extraInfoBackgroundColor) {
            this.extraInfoBackgroundColor = extraInfoBackgroundColor;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }
}
