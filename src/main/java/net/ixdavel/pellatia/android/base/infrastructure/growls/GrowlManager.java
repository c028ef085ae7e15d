/*
 * Defines a manager of growls together with their value type. Callers build a Growl with
 * GrowlBuilder and pass it to addGrowl, and they can later query, remove or clear entries, while
 * the listener set through setGrowlUpdateListener receives collections of growls. Growl is
 * Serializable: its bitmap, click action and tag are transient, its text is flattened to plain
 * strings when written, and equality rests only on background color, icon resource and the title
 * texts.
 */
package net.ixdavel.pellatia.android.base.infrastructure.growls;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

/**
 * Responsible for managing a bunch of growls.
 */
public interface GrowlManager {

    /**
     * Receives the growls as a plain Collection, so this type promises no ordering.
     */
    interface GrowlUpdateListener {
        void onGrowlsUpdated(Collection<GrowlManager.Growl> growls);
    }

    /**
     * Fluent builder for Growl: start with getNewInstance, chain setters, then call build. Fields
     * left unset keep the defaults declared below, such as closeable true and white background and
     * icon colors.
     */
    class GrowlBuilder {
        private boolean animationTriggered;
        private boolean autoClose;
        /**
         * 10000 is passed to every built Growl unless setAutoCloseDuration overrides it; autoClose
         * itself defaults to false.
         */
        private long autoCloseDuration = 10000;
        private boolean closeable = true;
        private int backgroundColor = Color.WHITE;
        private boolean closed;
        /**
         * Defaults to 0, and build passes it on, so a built Growl gets 0 and not the -1
         * initializer declared in Growl.
         */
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
         * titleColor and subTitleColor stay 0 unless set, and 0 as an ARGB int is
         * Color.TRANSPARENT.
         */
        private int titleColor;
        private int subTitleColor;

        /**
         * Private, so builders come only from getNewInstance.
         */
        private GrowlBuilder() {

        }

        public static GrowlBuilder getNewInstance() {
            return new GrowlBuilder();
        }

        /**
         * Each setter only stores its value and returns this so calls can be chained; values are
         * not checked, so a negative duration, for example, is kept as given.
         */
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
         * Creates a new Growl from the current field values on each call. The bitmap, runnable and
         * tag are passed by reference, so growls built from one builder share them, while later
         * setter calls do not change growls already built.
         */
        public Growl build() {
            return new Growl(animationTriggered, autoClose, autoCloseDuration, closeable, backgroundColor,
                    closed, iconResource, title, subTitle, special, bitmapIcon, iconColor, onClickRunnable, tag,
                    iconPadding, pulse, titleColor, subTitleColor);
        }
    }

    /**
     * Value object for one growl; after construction only animationTriggered, closed,
     * onClickRunnable and title can change.
     */
    class Growl implements Serializable {

        /**
         * Fixed serial version, so streams written earlier still deserialize after compatible
         * field changes; changing this value makes those streams fail with InvalidClassException.
         */
        private static final long serialVersionUID = -8468534572195931907L;

        private boolean animationTriggered = false;
        private boolean autoClose;
        private long autoCloseDuration = 10000;
        private boolean closeable = true;
        private int backgroundColor = Color.WHITE;
        private boolean closed;
        private int iconResource = -1;
        private CharSequence title;
        private CharSequence subTitle;
        private boolean special;
        /**
         * The bitmap, click runnable and tag are transient: they are skipped on write and come
         * back as null after deserialization, because Java serialization does not rerun field
         * initializers for a Serializable class.
         */
        private transient Bitmap bitmapIcon;
        private int iconColor = Color.WHITE;
        private transient Runnable onClickRunnable;
        private transient Object tag;
        private int iconPadding;
        private boolean pulse;
        private int titleColor;
        private int subTitleColor;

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
         * Package-private, and it assigns every field, so objects made here never keep the
         * initializer values above; code outside this package has to go through GrowlBuilder.
         */
        Growl(boolean animationTriggered, boolean autoClose, long autoCloseDuration, boolean closeable,
              int backgroundColor, boolean closed, int iconResource, CharSequence title,
              CharSequence subTitle, boolean special, Bitmap bitmapIcon, int iconColor,
              Runnable onClickRunnable, Object tag, int iconPadding, boolean pulse, int titleColor, int subTitleColor) {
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

        public void setClosed(boolean closed) {
            this.closed = closed;
        }

        public void setOnClickRunnable(Runnable onClickRunnable) {
            this.onClickRunnable = onClickRunnable;
        }

        /**
         * Equality uses only backgroundColor, iconResource and the string forms of title and
         * subTitle. Flags, text and icon colors, bitmap, runnable and tag are ignored, so two
         * growls with the same background, icon resource and text are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Growl growl = (Growl) o;

            if (backgroundColor != growl.backgroundColor) return false;
            if (iconResource != growl.iconResource) return false;
            // Titles are compared by their string form
            if (!("" + title).equals("" + growl.title)) return false;
            // Concatenating with "" turns null into the text "null", so a null subtitle equals one
            // whose text is "null"; styled and plain text with the same characters also match.
            return ("" + subTitle).equals("" + growl.subTitle);
        }

        /**
         * Mixes the same four values as equals with the usual 31 multiplier, so equal growls
         * always get the same hash.
         */
        @Override
        public int hashCode() {
            int result = backgroundColor;
            result = 31 * result + iconResource;
            result = 31 * result + ("" + title).hashCode();
            result = 31 * result + ("" + subTitle).hashCode();
            return result;
        }

        public boolean isClosed() {
            return closed;
        }

        /**
         * The title feeds equals and hashCode, so changing it while the growl is held in a
         * hash-based set or map breaks later lookups of that growl.
         */
        public void setTitle(CharSequence title) {
            this.title = title;
        }

        /**
         * Title and subtitle are written as plain text, so styling does not survive serialization.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            // Keeps the original CharSequence objects so that the growl in memory is unchanged
            // after writing.
            CharSequence originalTitle = title;
            CharSequence originalSubTitle = subTitle;
            // defaultWriteObject writes the fields as they are, so a CharSequence that is not
            // Serializable would throw NotSerializableException; converting to String avoids that
            // for the length of the write.
            title = originalTitle == null ? null : originalTitle.toString();
            subTitle = originalSubTitle == null ? null : originalSubTitle.toString();
            try {
                out.defaultWriteObject();
            } finally {
                title = originalTitle;
                subTitle = originalSubTitle;
            }
        }
    }

    void setGrowlUpdateListener(GrowlUpdateListener growlUpdateListener);

    void addGrowl(Growl growl);

    void removeGrowl(Growl growl);

    boolean containsGrowl(Growl growl);

    void clear();
}
