/*
 * Supplies list entry icons. When the entry's icon file exists, the icon is a drawable loaded from
 * that file; otherwise it is the resource with the entry's icon id.
 */
package net.ixdavel.pellatia.formatter.listentry;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.formatter.listentry.RichListEntryFormatter;
import net.ixdavel.pellatia.android.base.ui.ListEntry;
import net.ixdavel.pellatia.android.utils.FileUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;

public class PellatiaListEntryFormatter extends RichListEntryFormatter {

    protected Context context;

    public PellatiaListEntryFormatter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getIcon(ListEntry entry) {

        // Any exception thrown on either path falls back to the place address drawable.
        try {
            // The file path takes precedence over the icon id when both are set.
            if (FileUtils.exists(entry.getIconPath())) {
                return ResourceUtils.createFromPath(entry.getIconPath());
            } else {
                return ResourceUtils.getDrawable(context, entry.getIconId());
            }
        } catch (Exception e) {
            return ResourceUtils.getDrawable(context, R.drawable.ic_place_address);
        }
    }
}
