/*
 * Declares one method, injectSearchActivity, which takes the SearchActivity to inject into.
 */
package net.ixdavel.pellatia.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
