/*
 * Generic callback that receives the clicked entry of type T.
 */
package net.ixdavel.pellatia.android.base.ui;

public interface OnEntryClickListener<T> {
    void onEntryClick(T t);
}
