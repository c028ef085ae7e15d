/*
 * Callback that receives the clicked item of type T.
 */
package net.ixdavel.pellatia.android.base.ui.widget.recyler;

@Deprecated
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
