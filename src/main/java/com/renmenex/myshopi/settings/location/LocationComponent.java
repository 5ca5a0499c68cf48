/*
 * Declares the single injection entry point that fills a LocationFragment's dependencies.
 */
package com.renmenex.myshopi.settings.location;

public interface LocationComponent {

	void inject(LocationFragment fragment);

}
