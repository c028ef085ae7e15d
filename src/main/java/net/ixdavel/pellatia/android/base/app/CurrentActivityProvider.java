/*
 * Contract for obtaining the BaseActivity that is currently active.
 */
package net.ixdavel.pellatia.android.base.app;

import net.ixdavel.pellatia.android.base.activity.BaseActivity;

@Deprecated
public interface CurrentActivityProvider {

    BaseActivity getCurrentActivity();
}
