/*
 * Holds the title, subtitle, icon and options views of one row as public fields.
 */
package net.ixdavel.pellatia.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@Deprecated
public class ViewHolder {

    public TextView title;
    public TextView subTitle;
    public ImageView icon;
    public View optionsButton;

}
