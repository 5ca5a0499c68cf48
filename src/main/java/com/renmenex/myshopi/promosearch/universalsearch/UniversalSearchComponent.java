/*
 * Entry point that injects a universal search activity's dependencies.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

public interface UniversalSearchComponent {
  void inject(UniversalSearchActivity activity);
}
