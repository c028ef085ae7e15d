/*
 * Turns one GrowlRepository.Growl into display-ready values. The constructor copies the plain
 * fields once, then private process steps work out the subtitle visibility, the icon, the icon
 * padding, the icon background shape and the auto-close flag. Every value is computed up front, so
 * the getters only return stored results and never consult the source again. The Context is kept
 * only for resource lookups in those steps, and -1 marks an unset background color, icon color or
 * icon resource.
 */
package net.ixdavel.pellatia.ui.growls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.utils.ImageUtils;

public class GrowlViewModel {

    private final Context mContext;

    private final GrowlRepository.Growl source;

    private Drawable mIcon;
    private boolean mSubTitleVisible;
    private Drawable mIconBackgroundDrawable;
    private int mIconPadding;
    private boolean mAutoClose;

    private final CharSequence mTitle;
    private CharSequence mSubTitle;
    private final boolean mPulsing;
    private final int mBackgroundColor;
    private final boolean mClosable;
    private final long mAutoCloseDuration;

    public GrowlViewModel(Context context, GrowlRepository.Growl source) {
        this.mContext = context;

        this.mPulsing = source.isPulse();
        this.mTitle = source.getTitle();
        this.mSubTitle = source.getSubTitle();

        this.mClosable = source.isCloseable();
        this.mAutoCloseDuration = source.getAutoCloseDuration();
        this.mBackgroundColor = source.getBackgroundColor();

        // The process steps below read from this field, so it must be assigned before they run.
        this.source = source;

        processSubTitle();
        processIconDrawable();
        processIconPadding();
        processIconBackgroundColor();
        processAutoClose();

    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
    /**
     * -1 means the growl set no background color; any other int, including 0, counts as set.
     */
    public boolean hasBackgroundColor() {
        return mBackgroundColor != -1;
    }
    public boolean isSubTitleVisible() {return mSubTitleVisible;}

    private void processIconPadding() {
        this.mIconPadding = source.getIconPadding();
    }

    /**
     * True only when all three hold; e.g. auto-close requested with a duration of 0, or on a growl
     * that cannot be closed, gives false.
     */
    private void processAutoClose() {
        mAutoClose = source.isAutoClose()
                && source.getAutoCloseDuration() > 0
                && mClosable;
    }

    /**
     * Visibility is the inverse of StringUtils.isNullOrEmpty on the subtitle.
     */
    private void processSubTitle() {
        this.mSubTitle = source.getSubTitle();
        mSubTitleVisible = !StringUtils.isNullOrEmpty(mSubTitle);
    }

    public Drawable getIconBackgroundDrawable() {
        return mIconBackgroundDrawable;
    }

    private void processIconBackgroundColor() {
        // An icon color of -1 falls back to the accent color from resources; the one resulting
        // color fills every color argument of an oval shape.
        int iconColor = source.getIconColor() == -1 ? ResourceUtils.getColor(mContext, R.color.accent) : source.getIconColor();
        this.mIconBackgroundDrawable = ImageUtils.generateShape(iconColor, iconColor, iconColor, 0, 0, GradientDrawable.OVAL);
    }

    public long getAutoCloseDuration() {
        return mAutoCloseDuration;
    }

    public boolean isPulsing() {
        return mPulsing;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * Any nonzero padding, including a negative value, counts as present.
     */
    public boolean hasIconPadding() {
        return mIconPadding != 0;
    }

    private void processIconDrawable() {
        GrowlRepository.Growl source = this.source;
        // Icon precedence: a bitmap icon wins, then an icon resource other than -1, then the
        // default priority icon.
        try {
            if (source.getBitmapIcon() != null)
                this.mIcon = ResourceUtils.getDrawable(mContext, source.getBitmapIcon());
            else if (source.getIconResource() != -1)
                this.mIcon = ResourceUtils.getDrawable(mContext, source.getIconResource());
            else
                this.mIcon = ResourceUtils.getDrawable(mContext, R.drawable.ic_round_priority_high_24);
        } catch(Exception e) {
            // If loading the chosen icon throws, the same default icon is used instead.
            this.mIcon = ResourceUtils.getDrawable(mContext, R.drawable.ic_round_priority_high_24);
        }

    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getSubTitle() {
        return mSubTitle;
    }

    public boolean isAutoClose() {
        return mAutoClose;
    }

    public int getIconPadding() {
        return mIconPadding;
    }

    @Override
    public String toString() {
        return "GrowlViewModel{" +
                "mBackgroundColor=" + mBackgroundColor +
                ", mTitle=" + mTitle +
                ", mSubTitle=" + mSubTitle +
                "} " + super.toString();
    }

}
