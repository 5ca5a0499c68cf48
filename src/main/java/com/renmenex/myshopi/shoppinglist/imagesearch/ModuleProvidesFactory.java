/*
 * Factory over the module's provider method. The component wraps it in a DoubleCheck, so get()
 * runs at most once per component.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

/**
 * get() asks the module for a service each time it is called.
 */
public final class ModuleProvidesFactory implements dagger.internal.Factory<ImageSearchService> {
    private final ImageSearchModule module;

    public ModuleProvidesFactory(
            ImageSearchModule module) {

        assert module != null;

        this.module = module;
    }

    public static dagger.internal.Factory<ImageSearchService> create(ImageSearchModule module) {

        return new ModuleProvidesFactory(module);
    }

    @Override
    public ImageSearchService get() {

        // If the module returns null, this throws with the given message instead of passing null
        // on to the activity.
        return dagger.internal.Preconditions.checkNotNull(module.provideImageSearchService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
