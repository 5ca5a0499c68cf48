/*
 * Hand-written dependency graph for the leaflet screen. The builder collects a module and an
 * app-level component, and build() rejects either one if it is missing. The module holds the view,
 * category and list item. initialize chains providers so that the presenter provider draws its
 * four arguments from the module factories and from the app component's preferences helper. inject
 * passes the activity to a members injector that stores a presenter in it.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KnippedLeafletComponent implements KnippedLeafletInjector {
    private MembersInjector<KnippedLeafletActivity> membersInjector;

    private Provider<KnippedLeafletContract.View2> viewProvider;

    private Provider<CategoryLeaflet> categoryProvider;

    private Provider<ListItem> listItemProvider;

    private Provider<PreferencesHelper> utilsProvider;

    private Provider<KnippedLeafletPresenter> presenterProvider;

    private KnippedLeafletComponent(KnippedLeafletComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static KnippedLeafletComponentBuilder builder() {
        return new KnippedLeafletComponentBuilder();
    }

    /**
     * None of these providers caches its value, so each get on presenterProvider builds a new
     * presenter, and every inject call hands out a fresh one.
     */
    private void initialize(final KnippedLeafletComponentBuilder builder) {

        this.viewProvider = ProvideViewFactory.create(builder.knippedLeafletModule);

        this.categoryProvider = ProvideCategoryFactory.create(builder.knippedLeafletModule);

        this.listItemProvider = ProvideListItemFactory.create(builder.knippedLeafletModule);

        // The preferences helper is fetched from the app component on each get, not while the
        // graph is initialized.
        this.utilsProvider = new UtilsProvider(builder.utilsComponent);

        this.presenterProvider = KnippedLeafletPresenterFactory.create(viewProvider, categoryProvider, listItemProvider, utilsProvider);

        this.membersInjector = KnippedLeafletMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(KnippedLeafletActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class KnippedLeafletComponentBuilder {
        private KnippedLeafletModule knippedLeafletModule;

        private AppComponent2 utilsComponent;

        private KnippedLeafletComponentBuilder() {
        }

        /**
         * The setters reject null, so a null field here can only mean that its setter was never
         * called.
         */
        public KnippedLeafletInjector build() {
            if (knippedLeafletModule == null) {
                throw new IllegalStateException(KnippedLeafletModule.class.getCanonicalName() + " must be set");
            }
            if (utilsComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new KnippedLeafletComponent(this);
        }

        public KnippedLeafletComponentBuilder setModule(KnippedLeafletModule module) {
            this.knippedLeafletModule = Preconditions.checkNotNull(module);
            return this;
        }

        public KnippedLeafletComponentBuilder setUtilsComponent(AppComponent2 utilsComponent) {
            this.utilsComponent = Preconditions.checkNotNull(utilsComponent);
            return this;
        }
    }

    private static class UtilsProvider implements Provider<PreferencesHelper> {
        private final AppComponent2 utilsComponent;

        UtilsProvider(AppComponent2 utilsComponent) {
            this.utilsComponent = utilsComponent;
        }

        @Override
        public PreferencesHelper get() {
            // A null from the app component fails at once with a NullPointerException carrying
            // this message, instead of reaching the presenter.
            return Preconditions.checkNotNull(utilsComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
