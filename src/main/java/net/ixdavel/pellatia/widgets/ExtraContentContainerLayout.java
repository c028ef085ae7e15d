/*
 * Stacks entries vertically and puts a gap above every child except the first by giving that child
 * top padding of the separator height, which is 4 dp unless set. Every addView overload ends in
 * addView(View), which adds the gap and detaches the child from any old parent before adding it.
 * Each entry is inflated from extra_content_entry with a header label, hidden when the header is
 * null or empty. Below the header comes either one text view per subheading or a supplied content
 * view. Separator height and max lines are read when an entry is added, so set them first.
 */
package net.ixdavel.pellatia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class ExtraContentContainerLayout extends LinearLayout {

    private static final int DEFAULT_SEPARATOR_HEIGHT_DP = 4;
    /**
     * A negative value, -1 by default, means unset and falls back to the default. Any value of 0
     * or more is taken in dp, so 0 removes the gap.
     */
    private int mSeparatorHeight = -1;
    /**
     * Zero, the default, keeps the text view's own line limit; only positive values are applied.
     */
    private int mMaxLines;

    /**
     * Like the other constructors, this one sets a vertical orientation.
     */
    public ExtraContentContainerLayout(Context context) {
        super(context);
        super.setOrientation(LinearLayout.VERTICAL);
    }

    public ExtraContentContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOrientation(LinearLayout.VERTICAL);
    }

    public ExtraContentContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOrientation(LinearLayout.VERTICAL);
    }

    public void setSeparatorHeight(int separatorHeight) {
        this.mSeparatorHeight = separatorHeight;
    }

    /**
     * Example: after setSeparatorHeight(8) this returns pxFromDp(8); left at -1 it returns
     * pxFromDp(4).
     */
    private int getSeparatorHeight() {
        if (mSeparatorHeight >= 0) {
            return WindowUtils.pxFromDp(getContext(), mSeparatorHeight);
        }
        return WindowUtils.pxFromDp(getContext(), DEFAULT_SEPARATOR_HEIGHT_DP);
    }

    @Override
    public void addView(View child) {
        // add seperator
        if (getChildCount() != 0) {
            ViewUtils.setPadding(child, Gravity.TOP, getSeparatorHeight());
        }
        // ViewGroup.addView throws if the child still has a parent, so the child is detached
        // first.
        detachChildFromParent(child);
        super.addView(child);
    }

    private void detachChildFromParent(View child) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeAllViews();
        }
    }

    /**
     * Adds a text entry, the first element is used as the heading, the others are subheadings
     */
    public void addView(CharSequence heading, CharSequence... more) {
        addView(createGenericEntryView(heading, more));
    }

    private View createGenericEntryView(CharSequence heading, CharSequence[] more) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.extra_content_entry, null);
        setupHeader(heading, view);
        for (int i = 0; i < more.length; i++) {
            final CharSequence moreElem = more[i];
            final View subview = createTextView(moreElem);
            // Only subheadings after the first get a 5 dp top margin. With three subheadings the
            // second and third are spaced apart, and the first sits right under the header.
            applyMarginIfNeeded(i, subview);
            view.addView(subview);
        }

        return view;
    }

    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
    }

    private void applyMarginIfNeeded(int i, View subview) {
        if (i != 0) {
            ViewUtils.setMargin(subview, Gravity.TOP, WindowUtils.pxFromDp(getContext(), 5));
        }
    }

    private View createTextView(CharSequence moreElem) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View subview = layoutInflater.inflate(R.layout.extra_content_entry_text, null);
        final TextView sublabel = subview.findViewById(R.id.entry_text);
        sublabel.setText(moreElem);
        if (mMaxLines > 0) {
            sublabel.setMaxLines(mMaxLines);
        }
        return subview;
    }

    /**
     * The content view goes under the header in a new entry. That entry then passes through
     * addView(View), so it also gets the separator gap.
     */
    public void addView(CharSequence header, View content) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.extra_content_entry, null);
        setupHeader(header, view);
        view.addView(content);
        addView(view);
    }

    private void setupHeader(CharSequence header, View view) {
        final TextView label = view.findViewById(R.id.entry_header);
        if (!StringUtils.isNullOrEmpty(header)) {
            label.setText(header);
        } else {
            label.setVisibility(GONE);
        }
    }

    /**
     * headingResId is a string resource id that is resolved to the heading text.
     */
    public void addView(int headingResId, View content) {
        Context context = getContext();
        String name = context.getString(headingResId);
        addView(name, content);
    }
}
