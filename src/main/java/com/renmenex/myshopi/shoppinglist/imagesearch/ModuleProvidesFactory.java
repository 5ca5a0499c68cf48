package com.renmenex.myshopi.shoppinglist.imagesearch;

/**
 * b() returns the same as get(), and get() asks the module for a service each time it is called.
 */
public final class ModuleProvidesFactory implements a.a.b_2 {
    private final ImageSearchModule module;

    @Override
    public Object b() {
        return get();
    }

    public ModuleProvidesFactory(
            ImageSearchModule module) {

        assert module != null;

        this.module = module;
    }

    public static a.a.b_2<ImageSearchService> create(ImageSearchModule module) {

        return new ModuleProvidesFactory(module);
    }

    public ImageSearchService get() {

        return a.a.d_2.a(module.provideImageSearchService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
