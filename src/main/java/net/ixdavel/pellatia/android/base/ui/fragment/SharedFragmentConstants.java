/*
 * Holds one shared string constant whose value equals its name.
 */
package net.ixdavel.pellatia.android.base.ui.fragment;

@Deprecated
public class SharedFragmentConstants {
    public static final String STORED_CONTACTS = "STORED_CONTACTS";
}
