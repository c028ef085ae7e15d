package net.ixdavel.pellatia.android.base.ui;

/**
 * Provides a search-term
 */
public interface Searchable {
    String getSearchString();
}
