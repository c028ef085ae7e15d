/*
 * A list entry whose id can be assigned after it is created.
 */
package net.ixdavel.pellatia.android.base.ui;

public interface EditableListEntry extends ListEntry {
    void setId(String id);
}
