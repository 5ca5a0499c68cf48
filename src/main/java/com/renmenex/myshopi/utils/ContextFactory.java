package com.renmenex.myshopi.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Use ContextFactory.create to create an instance
 */
public final class ContextFactory implements Factory<Context> {

    private final AppModule module;

    public ContextFactory(AppModule module) {
        // Asserts run only when enabled; otherwise a null module fails at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // Returns whatever App.getInstance() holds, so repeated calls share one Context object.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule}.
     *
     * @param module the {@link AppModule}
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link Context} instance provided by the {@link AppModule#provideContext} method.
     */
    public static Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }
}
