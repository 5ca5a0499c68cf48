package com.renmenex.myshopi.utils;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Use ApplicationFactory.create to create an instance
 */
public final class ApplicationFactory implements Factory<Application> {

    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        // Asserts run only when enabled; otherwise a null module fails at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        // Every call returns the object held by App.getInstance(), so callers share one
        // Application.
        return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule}.
     *
     * @param module the {@link AppModule}
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link Application} instance provided by the {@link AppModule#provideApplication} method.
     */
    public static Factory<Application> create(AppModule module) {
        return new ApplicationFactory(module);
    }
}
