/*
 * Runs the home dashboard. onCreate injects the dependencies, sets up the suggestion list and the
 * ad presenter, then buildAreas fills the column container with each area the session allows. Each
 * onResume first opens a pending deep link. It then refreshes the shopping-list strip and the
 * sliders from local data, starts a background slider refresh, rebuilds the loyalty-card area in
 * place and asks for an ad. Search goes through SearchPresenter, which answers through the
 * SearchView2 methods here, and onDestroy releases the subscriptions and the promotion and leaflet
 * areas.
 */
package com.renmenex.myshopi.landing.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.cache.SliderCache;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.databinding.ActivityLandingBinding;
import com.renmenex.myshopi.deeplinking.LaunchIntent;
import com.renmenex.myshopi.landing.adapter.SuggestionsAdapter;
import com.renmenex.myshopi.landing.areas.LandingLoyaltyCardsSection;
import com.renmenex.myshopi.landing.areas.LandingSliderArea;
import com.renmenex.myshopi.landing.areas.LeafletAreaSection;
import com.renmenex.myshopi.landing.areas.PromotionArea;
import com.renmenex.myshopi.landing.areas.ShoppingListArea;
import com.renmenex.myshopi.landing.presenter.AdPresenter;
import com.renmenex.myshopi.landing.presenter.SearchPresenter;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletLauncher;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;
import com.renmenex.myshopi.promosearch.retailersuggestion.RetailerSuggestionIntent;
import com.renmenex.myshopi.promosearch.universalsearch.UniversalSearchIntent;
import com.renmenex.myshopi.share.activities.Contacts;
import com.renmenex.myshopi.share.activities.Shares;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.shoppinglist.intents.TabFragmentsIntent;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Home dashboard: the slider, shopping-list, promotion, leaflet and loyalty-card areas stacked in
 * one scrolling column, with the search suggestions list and the ad slot. Fields without modifiers
 * are set by LandingPageActivityMembersInjector.
 */
public class LandingPageActivity extends BaseMenuActivity<ActivityLandingBinding>
        implements SearchPresenter.SearchView2, AdPresenter.AdView2 {

    /**
     * Package-private so the injector in this package can assign them; they stay null until the
     * inject call in onCreate.
     */
    LeafletApi leafletRepository;
    EventTracker eventTracker;
    AppPreferences appPreferences;
    CardDataAccess cardDataAccess;
    ParameterDao parameterDao;
    BadgeCounter badgeCounter;

    /**
     * Created in onCreate; the adapter reads its row count and types from this presenter and keeps
     * no data of its own.
     */
    private SearchPresenter searchPresenter;
    private SuggestionsAdapter suggestionsAdapter;
    private AdPresenter adPresenter;
    /**
     * Set only when the session allows the matching feature, which is why onDestroy checks them
     * for null.
     */
    private LeafletAreaSection leafletAreaSection;
    private PromotionArea promotionArea;
    /**
     * sliderView and shoppingListView are always built in buildAreas; loyaltyCardsView only when
     * loyalty cards are available, and it is replaced on each resume.
     */
    private View sliderView;
    private View shoppingListView;
    private View loyaltyCardsView;
    /**
     * leafletSubscription holds the latest leaflet lookup from a suggestion; sliderSubscription
     * holds the latest background slider refresh.
     */
    private Subscription leafletSubscription;
    private Subscription sliderSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the areas are built, because they read the injected fields.
        App.getInstance().getAppComponent().inject(this);

        // The presenter gets this activity as its view, so its results come back through
        // showSearchTerm, the suggestion methods and onSearchCompleted.
        searchPresenter = new SearchPresenter(this);
        suggestionsAdapter = new SuggestionsAdapter(searchPresenter);
        contentBinding.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.recyclerViewSearch.setAdapter(suggestionsAdapter);
        // Hidden until a search returns at least one suggestion (see onSearchCompleted).
        contentBinding.recyclerViewSearch.setVisibility(View.GONE);

        adPresenter = new AdPresenter(this);
        // The ad presenter is bound to the layout as its view model, and this activity serves as
        // its AdView2.
        contentBinding.setViewModel(adPresenter);

        buildAreas();
    }

    /**
     * Areas whose feature is switched off in the parameters are left out.
     */
    private void buildAreas() {
        LinearLayout container = contentBinding.linearLayout;
        // Clearing first keeps a second run from stacking a duplicate set of areas; areas then
        // appear in the order they are added: slider, lists, promotion, leaflets, loyalty cards.
        container.removeAllViews();

        sliderView = new LandingSliderArea().createView(this, container, SliderCache.getSlidersForDisplay(this));
        container.addView(sliderView);

        // The last argument is false here; onActivityResult passes true after a list has been
        // created.
        shoppingListView = ShoppingListArea.createShoppingListSection(this, container, ShoppingListManager.getLists(), false);
        container.addView(shoppingListView);

        if (session.isPromoAvailable()) {
            promotionArea = new PromotionArea(this);
            container.addView(promotionArea.createView(container));
        }

        if (session.isLeafletAvailable()) {
            // As on the leaflets screen: the leaflets are fetched when none are held or they are stale.
            leafletRepository.clearCache();
            leafletAreaSection = new LeafletAreaSection(this);
            View leafletView = leafletAreaSection.createView(container);
            container.addView(leafletView);
            // reloadAreas runs only after the leaflet view is in the container, and it is given
            // that same view.
            leafletAreaSection.reloadAreas(leafletView);
        }

        if (session.isLoyaltyCardsAvailable()) {
            // The cards are read synchronously from cardDataAccess while the view is built.
            loyaltyCardsView = LandingLoyaltyCardsSection.buildLoyaltyCardsArea(this, container, cardDataAccess.getCards());
            container.addView(loyaltyCardsView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The deep link is handled before the refreshes, on whichever resume first sees it.
        openDeepLink();
        // Lists and cards may have changed on other screens.
        ShoppingListArea.updateShoppingListSection(this, shoppingListView, ShoppingListManager.getLists(), false);
        LandingSliderArea.updateSliders(sliderView, SliderCache.getSlidersForDisplay(this));
        // The published sliders are fetched in the background (at most every four hours).
        if (sliderSubscription != null) {
            // Dropping the previous refresh leaves at most one running and keeps an older result
            // from landing after a newer one.
            sliderSubscription.unsubscribe();
        }
        // The callable both refreshes and reads the cache on an io thread; only the view update
        // runs on the main thread, and an error is just logged, so the cached sliders stay shown.
        sliderSubscription = Observable.fromCallable(() -> {
                    SliderCache.refreshFromWeb();
                    return SliderCache.getSlidersForDisplay(this);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sliders -> LandingSliderArea.updateSliders(sliderView, sliders), Timber::e);
        if (loyaltyCardsView != null) {
            LinearLayout container = contentBinding.linearLayout;
            // The rebuilt view goes back at the old index, so the loyalty-card area keeps its
            // place in the column.
            int index = container.indexOfChild(loyaltyCardsView);
            container.removeView(loyaltyCardsView);
            loyaltyCardsView = LandingLoyaltyCardsSection.buildLoyaltyCardsArea(this, container, cardDataAccess.getCards());
            container.addView(loyaltyCardsView, index);
        }
        // Asked on every resume; whether an ad is actually loaded is left to the presenter.
        adPresenter.loadAdIfAllowed();
    }

    /**
     * As the container of a link into the app (DeepLinkRouter, the widget), the dashboard opens
     * the link's target once, as ShoppingLists does: the list it names, or the screen it names.
     */
    private void openDeepLink() {
        LaunchIntent launchIntent = new LaunchIntent(getIntent());
        if (launchIntent.hasDeepLinkIntent()) {
            if (launchIntent.isTabFragmentsTarget()) {
                // Only shopping-list targets are handled here: a missing list id, an id that is
                // not a UUID, or an id with no matching list opens nothing.
                TabFragmentsIntent target = new TabFragmentsIntent(launchIntent.getDeepLinkIntent());
                ShoppingList list = null;
                if (target.hasShoppingListId()) {
                    try {
                        // UUID.fromString throws IllegalArgumentException on malformed text, which
                        // the catch below turns into no list.
                        list = ShoppingListManager.getList(UUID.fromString(target.getShoppingListId()));
                    } catch (IllegalArgumentException e) {
                        list = null;
                    }
                }
                if (list != null) {
                    openShoppingList(list);
                }
            } else {
                startActivity(launchIntent.getDeepLinkIntent());
            }
            // Clearing the link and replacing the activity's intent is what keeps the next
            // onResume from opening it again.
            launchIntent.setDeepLinkIntent(null);
            setIntent(launchIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // The owned resources are released before super.onDestroy.
        searchPresenter.onDestroy();
        if (leafletAreaSection != null) {
            leafletAreaSection.unsubscribeAll();
        }
        if (promotionArea != null) {
            promotionArea.destroy();
        }
        if (sliderSubscription != null) {
            sliderSubscription.unsubscribe();
        }
        if (leafletSubscription != null && !leafletSubscription.isUnsubscribed()) {
            leafletSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 6548) {
            // A list was created: the strip scrolls to the new list at its end.
            ShoppingListArea.updateShoppingListSection(this, shoppingListView, ShoppingListManager.getLists(), true);
        } else if (requestCode == 55289) {
            // The list's guid comes back as the resultListGuid extra; data must be present and
            // hold a valid UUID here.
            shareList(ShoppingListManager.getList(UUID.fromString(data.getStringExtra("resultListGuid"))));
        }
    }

    /**
     * A list not shared yet opens contact picking; a shared list opens its members.
     */
    private void shareList(ShoppingList list) {
        // Either screen receives the list's guid as text in the extraShoppingListID extra.
        if (ShareCache.getSharesForList(list).size() == 0) {
            startActivity(new Intent(this, Contacts.class).putExtra("extraShoppingListID", list.guid.toString()));
        } else {
            startActivity(new Intent(this, Shares.class).putExtra("extraShoppingListID", list.guid.toString()));
        }
    }

    public void openShoppingList(ShoppingList list) {
        eventTracker.trackEvent("ShoppingList", "Select", list.name);
        // Sets the inherited current list and category, with the category reset to the root,
        // before starting the list tabs screen.
        currentCategory = CategoryManager.getRoot();
        currentShoppingList = list;
        startActivity(new TabFragmentsIntent(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchview, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query hides the suggestions and goes to onQueryChanged rather than
                // search; returning true marks the submit as handled.
                contentBinding.recyclerViewSearch.setVisibility(View.GONE);
                searchPresenter.onQueryChanged(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Suggestions are asked for from three characters on; shorter text hides them.
                if (newText.length() > 2) {
                    // For example "mil" (3 characters) asks for suggestions, while "mi" only hides
                    // the list.
                    searchPresenter.search(newText);
                } else {
                    contentBinding.recyclerViewSearch.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // The superclass may add its own items to the same menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_landing;
    }

    @Override
    protected boolean usesDrawer() {
        // The dashboard shows the navigation drawer, with the home item checked.
        return true;
    }

    @Override
    protected int getCheckedMenuItemId() {
        return R.id.home;
    }

    @Override
    public void showSearchTerm(String term) {
        // A term chosen from search opens the universal search screen for that term.
        startActivity(new UniversalSearchIntent(this, term));
    }

    @Override
    public void showLeafletSuggestion(SuggestionsResponse.LeafletSuggestion suggestion) {
        // The leaflet is looked up by the suggestion's id; the result is handled on the main
        // thread, and errors are only logged.
        leafletSubscription = leafletRepository.getLeaflet(suggestion.leafletId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openLeaflet, Timber::e);
    }

    private void openLeaflet(Leaflet2 leaflet) {
        // A null result opens nothing.
        if (leaflet != null) {
            LeafletLauncher.launch(this, leaflet);
        }
    }

    @Override
    public void showRetailerSuggestion(SuggestionsResponse.RetailerSuggestion suggestion) {
        // The suggestion is null when the retailer found by code is not among the loaded ones.
        if (suggestion != null) {
            startActivity(new RetailerSuggestionIntent(this, suggestion));
        }
    }

    @Override
    public void onSearchCompleted() {
        // The adapter is refreshed first, then the list is shown only when the presenter holds at
        // least one suggestion; zero hides it.
        suggestionsAdapter.notifyDataSetChanged();
        contentBinding.recyclerViewSearch.setVisibility(suggestionsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestAd(PublisherAdRequest request, AdListener adListener) {
        // A new banner view is built for each request and replaces whatever the container held, so
        // the container ends up holding just this one.
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdSizes(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdListener(adListener);
        contentBinding.mboundView01.adContainer.removeAllViews();
        contentBinding.mboundView01.adContainer.addView(adView);
        adView.loadAd(request);
    }
}
