/*
 * Action created per location request that casts each emitted item to a Location and stores its
 * coordinates through the provider that created it.
 */
package com.renmenex.myshopi.common.location;

import android.location.Location;

final class SaveLocationAction implements rx.functions.Action1 {

	private final LocationProviderImpl provider;

	private SaveLocationAction(LocationProviderImpl provider) {
		this.provider = provider;
	}

	public static rx.functions.Action1 create(LocationProviderImpl provider) {
		return new SaveLocationAction(provider);
	}

	@Override
	public void call(Object location) {
		provider.saveLocation((Location) location);
	}

}
