/*
 * Map button that ignores enlarge and shrink requests while it is disabled, so a disabled button
 * keeps its current size.
 */
package net.ixdavel.pellatia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class CenterPositionMapButton extends MapFloatingActionButton {

    public CenterPositionMapButton(Context context, AttributeSet attributes){
        super(context, attributes);
    }

    @Override
    public void enlarge() {
        if (isEnabled())
            super.enlarge();
    }

    @Override
    public void shrink() {
        if (isEnabled())
            super.shrink();
    }
}
