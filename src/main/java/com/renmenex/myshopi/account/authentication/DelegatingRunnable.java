/*
 * Wraps a CashbackCache as a Runnable whose run calls the cache's refresh, so a refresh can be
 * handed to anything that accepts a Runnable.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.cashbacks.cache.CashbackCache;

final class DelegatingRunnable implements Runnable
{
    private final CashbackCache source;

    private DelegatingRunnable(CashbackCache source)
    {
        this.source = source;
    }

    public static Runnable create(CashbackCache source)
    {
        return new DelegatingRunnable(source);
    }

    @Override public void run()
    {
        source.refresh();
    }
}
