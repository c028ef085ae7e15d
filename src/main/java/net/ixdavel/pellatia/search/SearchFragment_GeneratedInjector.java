/*
 * Declares the one method used to inject a SearchFragment's members.
 */
package net.ixdavel.pellatia.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
