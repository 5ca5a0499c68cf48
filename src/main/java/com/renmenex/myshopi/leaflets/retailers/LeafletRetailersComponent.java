/*
 * Assembles the providers for one retailers screen and applies them to a fragment. The builder
 * needs both a RetailersModule and an AppComponent2. The constructor links the providers into a
 * member injector, and inject then fills the fragment's presenter, controller and preferences
 * helper. The presenter and controller factories create a new object on each get.
 */
package com.renmenex.myshopi.leaflets.retailers;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Wires RetailersModule and the app component into LeafletRetailersFragment.
public final class LeafletRetailersComponent implements RetailersInjector {
    private Provider<LeafletApi> leafletApiProvider;
    private Provider<RetailersContract.View2> viewProvider;
    private Provider<RetailersContract.Presenter> presenterProvider;
    private Provider<LeafletRetailersController> controllerProvider;
    private Provider<PreferencesHelper> helperProvider;
    private MembersInjector<LeafletRetailersFragment> fragmentMembersInjector;

    private LeafletRetailersComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters: the view provider must exist before the presenter and controller
     * factories that take it, and all three providers must exist before the member injector is
     * created.
     */
    private void initialize(Builder builder) {
        leafletApiProvider = new LeafletApiProvider(builder.appComponent);
        // The view provider returns the view stored in the module, so the presenter and controller
        // both call back into the one fragment the module was built with.
        viewProvider = ViewFactory.create(builder.module);
        presenterProvider = PresenterFactory.create(builder.module, leafletApiProvider, viewProvider);
        controllerProvider = ControllerFactory.create(builder.module, viewProvider);
        helperProvider = new PreferencesHelperProvider(builder.appComponent);
        fragmentMembersInjector = LeafletRetailersFragment_MembersInjector.create(
            presenterProvider, controllerProvider, helperProvider);
    }

    @Override
    public void inject(LeafletRetailersFragment fragment) {
        // Each call runs every provider once, so injecting the same fragment twice gives it a new
        // presenter and controller.
        fragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Looks up the preferences helper only when get is called, and rejects a null from the app
     * component.
     */
    private static class PreferencesHelperProvider implements Provider<PreferencesHelper> {
        private final AppComponent2 appComponent;

        PreferencesHelperProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PreferencesHelper get() {
            return Preconditions.checkNotNull(appComponent.preferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Works like the helper provider, but exposes the app component's leaflet repository as the
     * LeafletApi.
     */
    private static class LeafletApiProvider implements Provider<LeafletApi> {
        private final AppComponent2 appComponent;

        LeafletApiProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LeafletApi get() {
            return Preconditions.checkNotNull(appComponent.leafletRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private RetailersModule module;
        private AppComponent2 appComponent;

        private Builder() {}

        /**
         * Throws an IllegalStateException naming the missing type when either dependency was never
         * set.
         */
        public RetailersInjector build() {
            if (module == null) {
                throw new IllegalStateException(RetailersModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new LeafletRetailersComponent(this);
        }

        public Builder setModule(RetailersModule module) {
            // The setter rejects null with a NullPointerException, so build only meets fields that
            // were left unset, never ones set to null.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
