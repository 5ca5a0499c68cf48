/*
 * Builds the objects a LeafletsMainActivity needs. The builder takes a LeafletsMainModule and an
 * AppComponent2, initialize links provider objects into a chain, and inject assigns the activity's
 * presenter and leaflet API. The view comes from the module. The tracker and API are asked of
 * AppComponent2 each time a provider's get runs. build must get both inputs before inject can be
 * called.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the leaflets screen. The view and presenter come from LeafletsMainModule, the event
 * tracker and leaflet API from AppComponent2. Nothing is cached, so each inject builds a new
 * presenter.
 */
public final class DaggerLeafletsMainComponent implements LeafletsMainComponent {
    private Provider<LeafletsMainContract.View> viewProvider;
    private Provider<EventTracker> eventTrackerProvider;
    private Provider<LeafletsMainContract.Presenter> presenterProvider;
    private Provider<LeafletApi> leafletApiProvider;
    private MembersInjector<LeafletsMainActivity> leafletsMainActivityMembersInjector;

    private DaggerLeafletsMainComponent(Builder builder) {
        // Only Builder.build calls this constructor, and it has already rejected missing inputs.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Each provider must exist before the one built from it: view and tracker, then presenter,
        // then API and the members injector. Reordering would pass a null provider, which the
        // factory constructors' asserts reject when assertions are enabled.
        viewProvider = ViewProvider.create(builder.leafletsMainModule);
        eventTrackerProvider = new EventTrackerProvider(builder.appComponent);
        presenterProvider = PresenterProvider.create(builder.leafletsMainModule, viewProvider, eventTrackerProvider);
        leafletApiProvider = new LeafletApiProvider(builder.appComponent);
        leafletsMainActivityMembersInjector = LeafletsMainMembersInjector.create(presenterProvider, leafletApiProvider);
    }

    @Override
    public void inject(LeafletsMainActivity activity) {
        // A null activity throws NullPointerException.
        leafletsMainActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Lets the members injector read AppComponent2's leafletRepository through the Provider
     * interface.
     */
    private static class LeafletApiProvider implements Provider<LeafletApi> {
        private final AppComponent2 appComponent;

        LeafletApiProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Resolved on each get; a null from AppComponent2 throws NullPointerException here and is
         * never injected.
         */
        @Override
        public LeafletApi get() {
            return Preconditions.checkNotNull(appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter for the tracker: a null from eventTracker throws at each get instead of
     * reaching the presenter.
     */
    private static class EventTrackerProvider implements Provider<EventTracker> {
        private final AppComponent2 appComponent;

        EventTrackerProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EventTracker get() {
            return Preconditions.checkNotNull(appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters may run in any order, and calling one again replaces its value.
     */
    public static final class Builder {
        private LeafletsMainModule leafletsMainModule;
        private AppComponent2 appComponent;

        private Builder() {
        }

        /**
         * Both the module and AppComponent2 are required; a missing one throws
         * IllegalStateException naming its class.
         */
        public LeafletsMainComponent build() {
            if (leafletsMainModule == null) {
                throw new IllegalStateException(LeafletsMainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new DaggerLeafletsMainComponent(this);
        }

        public Builder leafletsMainModule(LeafletsMainModule leafletsMainModule) {
            // A null argument throws NullPointerException here, so build's checks only catch a
            // setter that was never called.
            this.leafletsMainModule = Preconditions.checkNotNull(leafletsMainModule);
            return this;
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
