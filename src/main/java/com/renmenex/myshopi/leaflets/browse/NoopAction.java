/*
 * Shared stateless action that increments GlobalCounter; loadLeaflets runs it on subscribe, so
 * despite its name it changes the counter.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.common.GlobalCounter;

import rx.functions.Action0;

final class NoopAction implements Action0 {
	private static final NoopAction INSTANCE = new NoopAction();
	
	private NoopAction() { }
	
	public static Action0 getInstance() {
		return INSTANCE;
	}
	
	@Override
	public void call() {
        GlobalCounter.increment();
	}
}
