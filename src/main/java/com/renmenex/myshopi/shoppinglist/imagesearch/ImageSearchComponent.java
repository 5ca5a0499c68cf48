/*
 * Builds the image search dependencies and injects them into the activity. The builder requires an
 * app component and falls back to a default module. initialize wraps the module's factory in a
 * DoubleCheck provider, so one service instance is created on first use and then reused, and it
 * builds the members injector on that provider. injectMembers only delegates to that injector.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import com.renmenex.myshopi.utils.AppComponent2;

public final class ImageSearchComponent implements ImageSearchInjector {

    private javax.inject.Provider<ImageSearchService> imageSearchServiceProvider;
    private dagger.MembersInjector<ImageSearchActivity> injector;

    private ImageSearchComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.imageSearchServiceProvider = dagger.internal.DoubleCheck.provider(ModuleProvidesFactory.create(builder.module));
        this.injector = ActivityMembersInjector.create(imageSearchServiceProvider);
    }

    @Override
    public void injectMembers(ImageSearchActivity instance) {
        injector.injectMembers(instance);
    }

    public static final class Builder {
        private ImageSearchModule module;
        private AppComponent2 appComponent;

        private Builder() {}

        public ImageSearchInjector build() {

            // A missing module is replaced by a new default one, but a missing app component fails
            // the build with an IllegalStateException naming its class.
            if (module == null) {
                this.module = new ImageSearchModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new ImageSearchComponent(this);
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
