/*
 * Defines a store of growl notifications that can be added, removed, checked and cleared, with a
 * listener that receives growls as a collection. GrowlBuilder gathers display settings, fills in
 * defaults, and passes them to the Growl constructor in one fixed order. Growl is the value kept
 * in the store. Its equals and hashCode rest only on background color, icon resource and the text
 * of title and subtitle, so any lookup by equality matches on those four. Growl is Serializable,
 * but its bitmap, click action and tag are transient and are not written.
 */
package net.ixdavel.pellatia.android.base.infrastructure.growls;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

public interface GrowlRepository {

    void setGrowlUpdateListener(GrowlUpdateListener growlUpdateListener);

    void addGrowl(Growl growl);

    void removeGrowl(Growl growl);

    boolean containsGrowl(Growl growl);

    void clear();

    /**
     * Callback that is handed a whole collection of growls at once rather than a single changed
     * growl.
     */
    interface GrowlUpdateListener {

        void onGrowlsUpdated(Collection<Growl> growls);
    }

    /**
     * Fluent builder: every setter stores one value and returns this so calls chain, and build
     * reads whatever values are set at that moment.
     */
    class GrowlBuilder {
        /**
         * Fields left unset keep Java defaults of false, 0 or null, except the four initialized
         * below.
         */
        private boolean animationTriggered;
        private boolean autoClose;
        /**
         * Passed to the growl unchanged; this 10000 applies only when setAutoCloseDuration is
         * never called, and it is stored even when autoClose stays false.
         */
        private long autoCloseDuration = 10000;
        private boolean closeable = true;
        private int backgroundColor = Color.WHITE;
        private boolean closed;
        private int iconResource;
        private CharSequence title;
        private CharSequence subTitle;
        private boolean special;
        private Bitmap bitmapIcon;
        private int iconColor = Color.WHITE;
        private Runnable onClickRunnable;
        private Object tag;
        private int iconPadding;
        private boolean pulse;
        /**
         * With no setter call, the title and subtitle colors stay 0, which as an Android ARGB
         * color int is fully transparent.
         */
        private int titleColor;
        private int subTitleColor;

        /**
         * Private, so instances come only from getNewInstance.
         */
        private GrowlBuilder() {
        }

        public static GrowlBuilder getNewInstance() {
            return new GrowlBuilder();
        }

        public GrowlBuilder setAnimationTriggered(boolean animationTriggered) {
            this.animationTriggered = animationTriggered;
            return this;
        }

        public GrowlBuilder setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public GrowlBuilder setAutoCloseDuration(long autoCloseDuration) {
            this.autoCloseDuration = autoCloseDuration;
            return this;
        }

        public GrowlBuilder setCloseable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public GrowlBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public GrowlBuilder setClosed(boolean closed) {
            this.closed = closed;
            return this;
        }

        public GrowlBuilder setIconResource(int iconResource) {
            this.iconResource = iconResource;
            return this;
        }

        public GrowlBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public GrowlBuilder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public GrowlBuilder setSpecial(boolean special) {
            this.special = special;
            return this;
        }

        public GrowlBuilder setBitmapIcon(Bitmap bitmapIcon) {
            this.bitmapIcon = bitmapIcon;
            return this;
        }

        public GrowlBuilder setIconColor(int iconColor) {
            this.iconColor = iconColor;
            return this;
        }

        public GrowlBuilder setOnClickRunnable(Runnable onClickRunnable) {
            this.onClickRunnable = onClickRunnable;
            return this;
        }

        public GrowlBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GrowlBuilder setIconPadding(int iconPadding) {
            this.iconPadding = iconPadding;
            return this;
        }

        public GrowlBuilder setPulse(boolean pulse) {
            this.pulse = pulse;
            return this;
        }

        public GrowlBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public GrowlBuilder setSubTitleColor(int subTitleColor) {
            this.subTitleColor = subTitleColor;
            return this;
        }

        /**
         * Argument order must match the Growl constructor parameter list exactly, because
         * neighbouring parameters share types and a swap would still compile. Each call creates a
         * new Growl, so one builder can produce several, and they share the same bitmap, runnable
         * and tag references.
         */
        public Growl build() {
            return new Growl(animationTriggered, autoClose, autoCloseDuration, closeable, backgroundColor, closed, iconResource, title,
                    subTitle, special, bitmapIcon, iconColor, onClickRunnable, tag, iconPadding, pulse, titleColor, subTitleColor);
        }
    }

    /**
     * Notification value object; after construction only the animation flag, the closed flag, the
     * click runnable and the title can change.
     */
    class Growl implements Serializable {
        /**
         * Fixed version id, so serialized growls stay readable while the field layout stays
         * compatible.
         */
        private static final long serialVersionUID = -8468534572195931907L;
        /** In memory model for checking if view is redrawn due to successful update of growl from infra module. */
        private boolean animationTriggered;
        private boolean autoClose;
        private long autoCloseDuration;
        private boolean closeable;
        private int backgroundColor;
        private boolean closed;
        private int iconResource;
        private CharSequence title;
        private CharSequence subTitle;
        private boolean special;
        /**
         * Transient: this bitmap, the click runnable and the tag below are skipped by
         * serialization and are null after deserialization.
         */
        private transient Bitmap bitmapIcon;
        private int iconColor;
        private transient Runnable onClickRunnable;
        private transient Object tag;
        private int iconPadding;
        private boolean pulse;
        private int titleColor;
        private int subTitleColor;

        /**
         * Not part of equals or hashCode, so toggling it leaves a stored growl findable.
         */
        public void setAnimationTriggered(boolean animationTriggered) {
            this.animationTriggered = animationTriggered;
        }

        public boolean isAnimationTriggered() {
            return animationTriggered;
        }

        public boolean isAutoClose() {
            return autoClose;
        }

        public long getAutoCloseDuration() {
            return autoCloseDuration;
        }

        public boolean isCloseable() {
            return closeable;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getIconResource() {
            return iconResource;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getSubTitle() {
            return subTitle;
        }

        public boolean isSpecial() {
            return special;
        }

        public Bitmap getBitmapIcon() {
            return bitmapIcon;
        }

        public int getIconColor() {
            return iconColor;
        }

        public Runnable getOnClickRunnable() {
            return onClickRunnable;
        }

        public Object getTag() {
            return tag;
        }

        public int getIconPadding() {
            return iconPadding;
        }

        public boolean isPulse() {
            return pulse;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getSubTitleColor() {
            return subTitleColor;
        }

        /**
         * The closed flag is also outside equals and hashCode.
         */
        public void setClosed(boolean closed) {
            this.closed = closed;
        }

        public void setOnClickRunnable(Runnable onClickRunnable) {
            this.onClickRunnable = onClickRunnable;
        }

        /**
         * Package-private, so code outside this package builds growls through GrowlBuilder; values
         * are stored as given, with no null or range checks.
         */
        Growl(boolean animationTriggered,
              boolean autoClose,
              long autoCloseDuration,
              boolean closeable,
              int backgroundColor,
              boolean closed,
              int iconResource,
              CharSequence title,
              CharSequence subTitle,
              boolean special,
              Bitmap bitmapIcon,
              int iconColor,
              Runnable onClickRunnable,
              Object tag,
              int iconPadding,
              boolean pulse,
              int titleColor,
              int subTitleColor) {
            this.animationTriggered = animationTriggered;
            this.autoClose = autoClose;
            this.autoCloseDuration = autoCloseDuration;
            this.closeable = closeable;
            this.backgroundColor = backgroundColor;
            this.closed = closed;
            this.iconResource = iconResource;
            this.title = title;
            this.subTitle = subTitle;
            this.special = special;
            this.bitmapIcon = bitmapIcon;
            this.iconColor = iconColor;
            this.onClickRunnable = onClickRunnable;
            this.tag = tag;
            this.iconPadding = iconPadding;
            this.pulse = pulse;
            this.titleColor = titleColor;
            this.subTitleColor = subTitleColor;
        }

        /**
         * Equality covers only background color, icon resource, title text and subtitle text;
         * flags, text and icon colors, duration and transient fields are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Growl growl = (Growl) o;

            // Concatenating with an empty string turns each CharSequence into its String form, so
            // a styled title and a plain String with the same characters compare equal; a null
            // reference becomes the text null.
            String thisTitle = title + "";
            String thisSubTitle = subTitle + "";

            // Example: two growls with background Color.WHITE, icon 5 and title Hi, one given as a
            // SpannableString, are equal when their subtitle texts match.
            if (backgroundColor != growl.backgroundColor) return false;
            if (iconResource != growl.iconResource) return false;
            if (thisTitle != null ? !thisTitle.equals(growl.title + "") : growl.title != null)
                return false;
            return thisSubTitle != null ? thisSubTitle.equals(growl.subTitle + "") : growl.subTitle == null;

        }

        /**
         * Built from the same four values as equals, so equal growls give equal hashes.
         */
        @Override
        public int hashCode() {
            String thisTitle = title + "";
            String thisSubTitle = subTitle + "";

            // Standard 31-multiplier mix: for example, background 0 and icon 7 give 31*0+7 = 7,
            // and the two text hashes are then folded in the same way.
            int result = backgroundColor;
            result = 31 * result + iconResource;
            result = 31 * result + (thisTitle != null ? thisTitle.hashCode() : 0);
            result = 31 * result + (thisSubTitle != null ? thisSubTitle.hashCode() : 0);
            return result;
        }

        public boolean isClosed() {
            return closed;
        }

        /**
         * Changing the title changes equals and hashCode, so a growl held in a hash-based set
         * should be removed before this call and added again after it.
         */
        public void setTitle(CharSequence title) {
            this.title = title;
        }

        /**
         * Title and subtitle are written as plain text, so styling does not survive serialization.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            // Keeps the live references so the finally block can put the styled originals back,
            // even when writing fails.
            CharSequence originalTitle = title;
            CharSequence originalSubTitle = subTitle;
            // Swaps in the toString copies, which are Serializable Strings; null stays null.
            title = originalTitle == null ? null : originalTitle.toString();
            subTitle = originalSubTitle == null ? null : originalSubTitle.toString();
            try {
                // Writes every non-transient field, using the temporary String title and subtitle.
                out.defaultWriteObject();
            } finally {
                // Restores the original CharSequences, so serialization leaves the in-memory growl
                // as it was.
                title = originalTitle;
                subTitle = originalSubTitle;
            }
        }
    }
}
