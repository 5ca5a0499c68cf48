/*
 * Builds the application's dependency graph once, then hands out shared services and fills the
 * fields of screens, presenters, view models and other objects. create() runs the Builder, which
 * supplies default modules, and the constructor calls initialize and then initialize2 to assign
 * the provider and members-injector fields in dependency order. Providers wrapped in DoubleCheck
 * cache their first result for the life of this component; the others call their factory on every
 * request. The accessor methods either return provider results or construct small objects directly
 * over the shared providers. Each inject overload forwards its argument to the members injector
 * built during construction.
 */
package com.renmenex.myshopi.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.common.AccountServiceFactory;
import com.renmenex.myshopi.account.common.AccountWebClient;
import com.renmenex.myshopi.account.common.AccountWebClientFactory;
import com.renmenex.myshopi.account.common.ZipCodeWebClient;
import com.renmenex.myshopi.account.common.ZipCodeWebClientFactory;
import com.renmenex.myshopi.account.profile.ProfileActivity;
import com.renmenex.myshopi.account.profile.ProfileActivityMembersInjector;
import com.renmenex.myshopi.account.profile.ProfileEditActivity;
import com.renmenex.myshopi.account.profile.ProfileEditActivityMembersInjector;
import com.renmenex.myshopi.account.zipselect.ZipSelectActivity;
import com.renmenex.myshopi.bonsplans.repositories.DealsRepository;
import com.renmenex.myshopi.bonsplans.viewmodels.DealBarcodeViewModel;
import com.renmenex.myshopi.bonsplans.viewmodels.DealPromoViewModel;
import com.renmenex.myshopi.bonsplans.viewmodels.DealVisualViewModel;
import com.renmenex.myshopi.bonsplans.viewmodels.DealsListViewModel;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.activities.CashbackDetails;
import com.renmenex.myshopi.cashbacks.activities.CashbackSteps;
import com.renmenex.myshopi.cashbacks.activities.CashbacksFragment;
import com.renmenex.myshopi.cashbacks.activities.Club_Subscription;
import com.renmenex.myshopi.cashbacks.activities.Club_Welcome;
import com.renmenex.myshopi.cashbacks.activities.EditBankInformationActivity;
import com.renmenex.myshopi.cashbacks.activities.Finalize;
import com.renmenex.myshopi.cashbacks.activities.HowThisWorks;
import com.renmenex.myshopi.cashbacks.activities.PhotoReuse;
import com.renmenex.myshopi.cashbacks.activities.PhotoReuseMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.Pub;
import com.renmenex.myshopi.cashbacks.activities.PubMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionAdditionalDetails;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionDetails;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionFinalize;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionSteps;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.cache.CashbackCacheFactory;
import com.renmenex.myshopi.cashbacks.partners.HelloBank_Description;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Description2;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription_WithCreate;
import com.renmenex.myshopi.common.activities.ListSelection;
import com.renmenex.myshopi.common.activities.ListSelectionMembersInjector;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.database3.DatabaseModule;
import com.renmenex.myshopi.database3.PrimaryStorIOFactory;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.database.dao2.CardDataAccessFactory;
import com.renmenex.myshopi.database.dao2.HistoryDataAccess;
import com.renmenex.myshopi.database.dao2.HistoryDataAccessFactory;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccessFactory;
import com.renmenex.myshopi.database.DatabaseHelperFactory;
import com.renmenex.myshopi.database2.DatabaseHelper;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.database.dao.LoyaltyCardDaoFactory;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao.ParameterDaoFactory;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.database.dao.RetailerDaoFactory;
import com.renmenex.myshopi.database.dao.UnitDao;
import com.renmenex.myshopi.database.dao.UnitDaoFactory;
import com.renmenex.myshopi.di.network.NetworkModule;
import com.renmenex.myshopi.guidedtour.GuidedTourFragment;
import com.renmenex.myshopi.guidedtour.GuidedTourFragmentMembersInjector;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.SubscriptionHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.landing.activities.LandingPageActivityMembersInjector;
import com.renmenex.myshopi.landing.presenter.AdPresenter;
import com.renmenex.myshopi.landing.presenter.SearchPresenter;
import com.renmenex.myshopi.landing.areas.LeafletAreaSection;
import com.renmenex.myshopi.landing.areas.PromotionArea;
import com.renmenex.myshopi.leaflets.common.functions.LeafletFetcher;
import com.renmenex.myshopi.leaflets.common.views.DefaultLeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.LeafletView;
import com.renmenex.myshopi.leaflets.common.views.LeafletViewMembersInjector;
import com.renmenex.myshopi.leaflets.common.views.SortingOptionsAdapter;
import com.renmenex.myshopi.leaflets.common.views.SortingOptionsAdapterMembersInjector;
import com.renmenex.myshopi.leaflets.leafletviewer.InteractiveViewerActivity;
import com.renmenex.myshopi.leaflets.leafletviewer.InteractiveViewerActivityMembersInjector;
import com.renmenex.myshopi.leaflets.leafletviewer.ViewerActivity;
import com.renmenex.myshopi.leaflets.leafletviewer.ViewerActivityMembersInjector;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainFragment;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionFragment;
import com.renmenex.myshopi.notifications.RegistrationIntentService;
import com.renmenex.myshopi.notifications.RegistrationIntentServiceMembersInjector;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.preferences.AppPreferencesFactory;
import com.renmenex.myshopi.printablecoupons.activities.PrintableCouponDetailsActivity;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchLeafletController;
import com.renmenex.myshopi.promosearch.interactiveproductdetail.InteractiveProductDetailPresenter;
import com.renmenex.myshopi.share.activities.Contacts;
import com.renmenex.myshopi.share.activities.ContactsMembersInjector;
import com.renmenex.myshopi.share.activities.Shares;
import com.renmenex.myshopi.share.activities.SharesMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.BrandRetailersFragment;
import com.renmenex.myshopi.shoppinglist.activities.Create_List;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.NoBrandRetailersFragment;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.activities.VoiceRecognition_Activity;
import com.renmenex.myshopi.shoppinglist.activities.categories.CategoryActivity;
import com.renmenex.myshopi.shoppinglist.activities.categories.FavoritesFragment;
import com.renmenex.myshopi.shoppinglist.activities.categories.ShoppingListFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Email_Activity;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Promo_Activity;
import com.renmenex.myshopi.shoppinglist.settings.Prices;
import com.renmenex.myshopi.shoppinglist.settings.PricesMembersInjector;
import com.renmenex.myshopi.shoppinglist.settings.Scanner;
import com.renmenex.myshopi.shoppinglist.settings.ScannerMembersInjector;
import com.renmenex.myshopi.shoppinglist.settings.VoiceRecognition;
import com.renmenex.myshopi.shoppinglist.settings.VoiceRecognitionMembersInjector;
import com.renmenex.myshopi.splashscreen.activities.Language;
import com.renmenex.myshopi.splashscreen.activities.LanguageMembersInjector;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.splashscreen.activities.SplashScreenMembersInjector;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivity;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivityMembersInjector;
import com.renmenex.myshopi.storelocator.presenter.StorePresenter;
import com.renmenex.myshopi.sync.activities.Tutorial;
import com.renmenex.myshopi.sync.activities.TutorialMembersInjector;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.webcoupon.activities.QuotyWebviewActivity;
import com.renmenex.myshopi.widgets.CurrentLocationView;
import com.renmenex.myshopi.account.common.SocialAuthGateway;
import com.renmenex.myshopi.account.common.SocialAuthWebClient;
import com.renmenex.myshopi.account.common.SocialAuthWebClientFactory;
import com.renmenex.myshopi.account.common.ZipCodeGateway;
import com.renmenex.myshopi.account.zipselect.ZipSelectActivity_MembersInjector;
import com.renmenex.myshopi.analytics.azure.AzureApiClient;
import com.renmenex.myshopi.analytics.azure.AzureApiClientFactory;
import com.renmenex.myshopi.analytics.azure.AzureLogger;
import com.renmenex.myshopi.bonsplans.viewmodels.DealBarcodeViewModelInjector;
import com.renmenex.myshopi.bonsplans.viewmodels.DealPromoViewModelInjector;
import com.renmenex.myshopi.bonsplans.viewmodels.DealVisualViewModelInjector;
import com.renmenex.myshopi.bonsplans.viewmodels.DealsListViewModelInjector;
import com.renmenex.myshopi.callbacks.Callback;
import com.renmenex.myshopi.cashbacks.activities.CashbackDetailsInjector;
import com.renmenex.myshopi.cashbacks.activities.CashbackStepsInjector;
import com.renmenex.myshopi.cashbacks.activities.CashbacksFragmentInjector;
import com.renmenex.myshopi.cashbacks.activities.ClubSubscriptionInjector;
import com.renmenex.myshopi.cashbacks.activities.ClubWelcomeInjector;
import com.renmenex.myshopi.cashbacks.activities.EditBankInformationActivityInjector;
import com.renmenex.myshopi.cashbacks.activities.FinalizeInjector;
import com.renmenex.myshopi.cashbacks.activities.HowThisWorksInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionAdditionalDetailsInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionDetailsInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionFinalizeInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionStepsInjector;
import com.renmenex.myshopi.cashbacks.partners.HelloBankDescription_MembersInjector;
import com.renmenex.myshopi.cashbacks.partners.NestleDescription2_MembersInjector;
import com.renmenex.myshopi.cashbacks.partners.NestleSubscriptionWithCreate_MembersInjector;
import com.renmenex.myshopi.cashbacks.partners.NestleSubscription_MembersInjector;
import com.renmenex.myshopi.common.location.NearestZipcodeRemote;
import com.renmenex.myshopi.common.location.NearestZipcodeRepository;
import com.renmenex.myshopi.database.DatabaseAccess;
import com.renmenex.myshopi.database.DatabaseAccessMembersInjector;
import com.renmenex.myshopi.database2.DatabaseHelperProvider;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database2.SqliteAccessInjector;
import com.renmenex.myshopi.database3.SecondaryStorIOFactory;
import com.renmenex.myshopi.di.network.NetworkFactory;
import com.renmenex.myshopi.di.storage.StorageModule;
import com.renmenex.myshopi.landing.areas.LandingPresenterMembersInjector;
import com.renmenex.myshopi.landing.areas.SliderAdapterInjector;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.landing.data.SearchService;
import com.renmenex.myshopi.landing.data.SearchServiceFactory;
import com.renmenex.myshopi.landing.presenter.AdPresenter_MembersInjector;
import com.renmenex.myshopi.landing.presenter.SearchPresenter_MembersInjector;
import com.renmenex.myshopi.leaflets.common.functions.FavoritesApi;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.views.AdapterMembersInjector;
import com.renmenex.myshopi.leaflets.leafletviewer.LeafletPresenter;
import com.renmenex.myshopi.leaflets.leafletviewer.LeafletPresenterMembersInjector;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionMembersInjector;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainFragment_MembersInjector;
import com.renmenex.myshopi.modules.sdk.SdkInitializer;
import com.renmenex.myshopi.modules.sdk.SdkModule;
import com.renmenex.myshopi.modules.sdk.SdkModuleFactory;
import com.renmenex.myshopi.notifications.SubscribeService;
import com.renmenex.myshopi.printablecoupons.activities.PrintableCouponDetailsActivity_MembersInjector;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchLeafletControllerInjector;
import com.renmenex.myshopi.promosearch.interactiveproductdetail.InteractiveProductDetailPresenter_MembersInjector;
import com.renmenex.myshopi.routing.BundledIntentRouter;
import com.renmenex.myshopi.routing.BundledIntentRouterFactory;
import com.renmenex.myshopi.shoppinglist.activities.BrandRetailersFragmentInjector;
import com.renmenex.myshopi.shoppinglist.activities.CreateListInjector;
import com.renmenex.myshopi.shoppinglist.activities.Infos_MembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.NoBrandRetailersFragment_MembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingListsInjector;
import com.renmenex.myshopi.shoppinglist.activities.VoiceRecognitionInjector;
import com.renmenex.myshopi.shoppinglist.activities.categories.CategoryActivity_MembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.categories.HistoryMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.categories.ProductsFragmentInjector;
import com.renmenex.myshopi.shoppinglist.activities.helpers.TabFragmentsMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.imports.EmailImportInjector;
import com.renmenex.myshopi.shoppinglist.activities.imports.PromoImportInjector;
import com.renmenex.myshopi.storelocator.data.RetailerRepository;
import com.renmenex.myshopi.storelocator.data.RetailerRepositoryFactory;
import com.renmenex.myshopi.storelocator.presenter.StorePresenter_MembersInjector;
import com.renmenex.myshopi.webcoupon.activities.QuotyWebviewActivity_MembersInjector;
import com.renmenex.myshopi.widgets.CurrentLocationView_MembersInjector;
import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

// Dagger component implementation: wires the application's providers and member injectors.
public final class AppComponent implements AppComponent2 {
  /**
   * Main HTTP client, scoped in initialize. The account, social auth, zip code, search, leaflet
   * fetcher, nearest-zipcode, notification, ads and retailer web clients are built on it. The
   * leaflet catalog and loyalty services each get a client of their own.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Scoped Context from AppModule. It feeds shared preferences, app preferences, analytics, the
   * data helper, the network checker, the cashback cache, the location client, the ads repository,
   * the loyalty HTTP client and the preferences helper.
   */
  private Provider<Context> contextProvider;

  /**
   * Scoped counter. The cashback cache and the shares, shopping lists, tab, landing page,
   * category, history and loyalty card screens all receive this same instance.
   */
  private Provider<BadgeCounter> badgeCounterProvider;

  /**
   * Scoped store that every AppPreferences object wraps, whether it comes from
   * appPreferencesProvider or is built by hand in settings(), loyaltyCardDao() and
   * personalInfoDataAccess().
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<com.renmenex.myshopi.database.AppComponent> databaseHelperProvider;

  /**
   * Scoped StorIO for the primary database. The parameter, loyalty card, unit and retailer DAOs
   * and the DatabaseAccess injector read this store and not the persist one.
   */
  private Provider<StorIOSQLite> primaryStorIOProvider;

  /**
   * Unscoped DAO over the primary store. Analytics, the data helper, the leaflet services,
   * location and most web clients take this provider.
   */
  private Provider<ParameterDao> parameterDaoProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<DataHelper> dataHelperProvider;

  private Provider<NetworkChecker> networkCheckerProvider;

  private Provider<CashbackCache> cashbackCacheProvider;

  private Provider<DatabaseHelper> persistDatabaseHelperProvider;

  /**
   * Scoped StorIO for the second database. Personal info, card data, history access and the
   * SqliteAccess injector read only this store.
   */
  private Provider<StorIOSQLite> persistStorIOProvider;

  /**
   * Unscoped. It pairs the persist store with app preferences and is the provider most shared by
   * the account service and the profile, cashback and bank screens.
   */
  private Provider<PersonalInfoDataAccess> personalInfoDataAccessProvider;

  private Provider<AccountService> accountServiceProvider;

  private Provider<AppCallbacks> appCallbacksProvider;

  private Provider<LeafletFetcher> leafletFetcherProvider;

  /**
   * Second scoped HTTP client, from the cache-client factory. Only the leaflet catalog service
   * reads it.
   */
  private Provider<OkHttpClient> leafletOkHttpClientProvider;

  private Provider<FavoritesApi> leafletCatalogServiceProvider;

  /**
   * Scoped reactive location client. Only locationProviderProvider reads it, so nothing else talks
   * to it directly.
   */
  private Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> locationClientProvider;

  private Provider<LocationProvider> locationProviderProvider;

  /**
   * Scoped central leaflet repository. The deals repository, the retailer repository, search, the
   * landing sections, store and leaflet presenters and the landing page read it.
   */
  private Provider<LeafletApi> leafletRepositoryProvider;

  private Provider<AccountWebClient> accountWebClientProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<SocialAuthWebClient> profileWebClientProvider;

  private Provider<SocialAuthGateway> profileRepositoryProvider;

  private Provider<ZipCodeWebClient> zipCodeWebClientProvider;

  private Provider<ZipCodeGateway> zipCodeRepositoryProvider;

  private Provider<SearchService> landingWebClientProvider;

  private Provider<SearchRepository> landingRepositoryProvider;

  /**
   * Third scoped HTTP client, built with the Context. Only the loyalty cards repository reads it.
   */
  private Provider<OkHttpClient> loyaltyOkHttpClientProvider;

  private Provider<FidallApi> loyaltyCardsRepositoryProvider;

  private Provider<DealsRepository> dealsRepositoryProvider;

  private Provider<NearestZipcodeRemote> commonWebClientProvider;

  private Provider<NearestZipcodeRepository> commonRepositoryProvider;

  private Provider<SubscribeService> notificationServiceProvider;

  /**
   * Unscoped. Only the product detail presenter, leaflet adapter and promo search controller
   * injectors read it, because preferencesHelper() builds its own instance instead.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<LoyaltyCardDao> loyaltyCardDaoProvider;

  private Provider<CardDataAccess> cardDataAccessProvider;

  private Provider<UnitDao> unitDaoProvider;

  private Provider<RetailerDao> retailerDaoProvider;

  private Provider<HistoryDataAccess> historyDataAccessProvider;

  /**
   * Each members injector below is built once during construction and reused for every inject call
   * of its type. Because it holds providers rather than instances, scoped dependencies are shared
   * across injections and unscoped ones are requested again for each injection.
   */
  private MembersInjector<CashbacksFragment> cashbacksFragmentMembersInjector;

  private MembersInjector<Finalize> finalizeMembersInjector;

  private Provider<AzureApiClient> adsWebClientProvider;

  private Provider<AzureLogger> adsRepositoryProvider;

  private MembersInjector<Pub> pubMembersInjector;

  private MembersInjector<SavingsActionFinalize> savingsActionFinalizeMembersInjector;

  private MembersInjector<Import_Promo_Activity> importPromoActivityMembersInjector;

  private MembersInjector<Club_Welcome> clubWelcomeMembersInjector;

  private MembersInjector<Shares> sharesMembersInjector;

  private MembersInjector<Nestle_Subscription_WithCreate> nestleSubscriptionWithCreateMembersInjector;

  private MembersInjector<Create_List> createListMembersInjector;

  private MembersInjector<ListSelection> listSelectionMembersInjector;

  private MembersInjector<HelloBank_Description> helloBankDescriptionMembersInjector;

  private MembersInjector<EditBankInformationActivity> editBankInformationActivityMembersInjector;

  private MembersInjector<Tutorial> tutorialMembersInjector;

  private MembersInjector<PhotoReuse> photoReuseMembersInjector;

  private MembersInjector<ShoppingLists> shoppingListsMembersInjector;

  private MembersInjector<ProfileEditActivity> profileEditActivityMembersInjector;

  private MembersInjector<Scanner> scannerMembersInjector;

  private MembersInjector<Prices> pricesMembersInjector;

  private MembersInjector<VoiceRecognition> voiceRecognitionMembersInjector;

  private MembersInjector<Nestle_Subscription> nestleSubscriptionMembersInjector;

  private MembersInjector<Import_Email_Activity> importEmailActivityMembersInjector;

  private MembersInjector<SavingsActionAdditionalDetails> savingsActionAdditionalDetailsMembersInjector;

  private MembersInjector<SavingsActionSteps> savingsActionStepsMembersInjector;

  private MembersInjector<HowThisWorks> howThisWorksMembersInjector;

  private MembersInjector<CashbackSteps> cashbackStepsMembersInjector;

  private MembersInjector<Nestle_Description2> nestleDescription2MembersInjector;

  private MembersInjector<VoiceRecognition_Activity> voiceRecognitionActivityMembersInjector;

  private MembersInjector<Infos> infosMembersInjector;

  private MembersInjector<SavingsActionDetails> savingsActionDetailsMembersInjector;

  private MembersInjector<CashbackDetails> cashbackDetailsMembersInjector;

  private MembersInjector<StoreLocatorActivity> storeLocatorActivityMembersInjector;

  private MembersInjector<InteractiveViewerActivity> interactiveViewerActivityMembersInjector;

  private MembersInjector<Club_Subscription> clubSubscriptionMembersInjector;

  private MembersInjector<ViewerActivity> viewerActivityMembersInjector;

  private MembersInjector<Contacts> contactsMembersInjector;

  private MembersInjector<Tab_Fragments> tabFragmentsMembersInjector;

  private MembersInjector<ProfileActivity> profileActivityMembersInjector;

  private MembersInjector<ZipSelectActivity> zipSelectActivityMembersInjector;

  private MembersInjector<LandingPageActivity> landingPageActivityMembersInjector;

  /**
   * Scoped flag with no dependencies. It is read only by the AdPresenter injector, so every
   * injected AdPresenter holds the same OneShotFlag.
   */
  private Provider<OneShotFlag> displayHelperProvider;

  /**
   * Scoped, with no dependencies. It is exposed only through getSubscriptionHelper() and is never
   * injected into any type here.
   */
  private Provider<SubscriptionHelper> subscriptionHelperProvider;

  private MembersInjector<AdPresenter> adPresenterMembersInjector;

  private MembersInjector<PrintableCouponDetailsActivity> printableCouponDetailsActivityMembersInjector;

  private Provider<RetailerRepository> storeRepositoryProvider;

  private MembersInjector<StorePresenter> storePresenterMembersInjector;

  private Provider<BundledIntentRouter> startupManagerProvider;

  private MembersInjector<SplashScreen> splashScreenMembersInjector;

  private MembersInjector<CategoryActivity> categoryActivityMembersInjector;

  private MembersInjector<InteractiveProductDetailPresenter> interactiveProductDetailPresenterMembersInjector;

  private MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private MembersInjector<DealVisualViewModel> dealVisualViewModelMembersInjector;

  private MembersInjector<DealPromoViewModel> dealPromoViewModelMembersInjector;

  private MembersInjector<DealsListViewModel> dealsListViewModelMembersInjector;

  private MembersInjector<DealBarcodeViewModel> dealBarcodeViewModelMembersInjector;

  private MembersInjector<LeafletAreaSection> leafletAreaSectionMembersInjector;

  private MembersInjector<LeafletPresenter> leafletViewerPresenterMembersInjector;

  private MembersInjector<ShoppingListFragment> shoppingListFragmentMembersInjector;

  private MembersInjector<QuotyWebviewActivity> quotyWebviewActivityMembersInjector;

  private MembersInjector<GuidedTourFragment> guidedTourFragmentMembersInjector;

  private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

  private MembersInjector<Language> languageMembersInjector;

  /**
   * Scoped Application from AppModule. Its only reader is the SDK initializer provider.
   */
  private Provider<Application> applicationProvider;

  private Provider<SdkInitializer> appInitializerProvider;

  private Provider<Callback> appConfigProvider;

  private MembersInjector<App> appMembersInjector;

  private MembersInjector<CurrentLocationView> currentLocationViewMembersInjector;

  private MembersInjector<DefaultLeafletAdapter> defaultLeafletAdapterMembersInjector;

  private MembersInjector<LeafletView> leafletViewMembersInjector;

  private MembersInjector<LoyaltyCardsMainFragment> loyaltyCardsMainFragmentMembersInjector;

  /**
   * Gives DatabaseAccess the primary StorIO. The persist injector below gives SqliteAccess the
   * other store.
   */
  private MembersInjector<DatabaseAccess> primaryStorageAccessMembersInjector;

  private MembersInjector<SqliteAccess> persistStorageAccessMembersInjector;

  private MembersInjector<SortingOptionsAdapter> sortingOptionsAdapterMembersInjector;

  private MembersInjector<BrandRetailersFragment> brandRetailersFragmentMembersInjector;

  private MembersInjector<NoBrandRetailersFragment> noBrandRetailersFragmentMembersInjector;

  private MembersInjector<LoyaltyCardSelectionFragment> loyaltyCardSelectionFragmentMembersInjector;

  private MembersInjector<PromotionArea> promotionAreaMembersInjector;

  private MembersInjector<PromoSearchLeafletController> promoSearchLeafletControllerMembersInjector;

  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

  /**
   * initialize must run before initialize2. The second method reads providers such as
   * dataHelperProvider, accountServiceProvider and leafletRepositoryProvider that the first one
   * assigns. Otherwise the factories there would receive null fields.
   */
  private AppComponent(Builder builder) {
    // This check runs only when Java assertions are enabled. With them off, a null builder fails
    // with a NullPointerException at the first builder.appModule read in initialize.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Builder's constructor is private, so this is the only way to get a component from outside.
   * Each call builds a separate graph, so scoped objects are single per component, not per
   * process.
   */
  public static AppComponent2 create() {
    return new Builder().build();
  }

  /**
   * Fields are assigned in dependency order: each create() call receives provider fields set above
   * it. Moving an assignment above a field it reads would hand that factory a null provider that
   * fails on first use.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck only wraps the factory, so nothing is built here. The first get() creates the
    // client under a lock, and every later get() returns that same object, even when threads race
    // on the first call.
    this.okHttpClientProvider =
        DoubleCheck.provider(OkHttpClientProviderFactory.create(builder.appModule));

    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.appModule));

    // The factory takes no module or dependencies. DoubleCheck keeps the single counter that the
    // cashback cache and the badge-showing screens share.
    this.badgeCounterProvider =
        DoubleCheck.provider(BadgeCounterFactory.create());

    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesProvider.create(builder.appModule, contextProvider));

    // Left unwrapped, so each get() asks AppPreferencesFactory again. It is handed the same scoped
    // Context and SharedPreferences providers that settings() reads directly.
    this.appPreferencesProvider =
        AppPreferencesFactory.create(contextProvider, sharedPreferencesProvider);

    // Unscoped, but only the scoped primaryStorIOProvider reads it, and that provider calls get()
    // once. So one primary database helper is created per component. noOp means nothing is injected into
    // its fields after construction.
    this.databaseHelperProvider =
        DatabaseHelperFactory.create(MembersInjectors.<com.renmenex.myshopi.database.AppComponent>noOp());

    // Built from DatabaseModule rather than AppModule. It must be assigned before the
    // ParameterDao, LoyaltyCardDao, UnitDao and RetailerDao factories that take it.
    this.primaryStorIOProvider =
        DoubleCheck.provider(
            PrimaryStorIOFactory.create(builder.databaseModule, databaseHelperProvider));

    // Many scoped providers below take this DAO provider, so it has to precede analytics, the data
    // helper and the web clients.
    this.parameterDaoProvider = ParameterDaoFactory.create(primaryStorIOProvider);

    // Scoped analytics tracker. Almost every members injector below takes this provider, so all
    // injected screens report through one EventTracker per component.
    this.eventTrackerProvider =
        DoubleCheck.provider(
            AnalyticsTrackerFactory.create(
                builder.appModule,
                contextProvider,
                appPreferencesProvider,
                parameterDaoProvider));

    this.dataHelperProvider =
        DoubleCheck.provider(
            DataHelperFactory.create(
                builder.appModule, contextProvider, parameterDaoProvider, appPreferencesProvider));

    // This StorageFactory comes from AppModule's package and yields the NetworkChecker. It is a
    // different class from the di.storage StorageFactory that initialize2 uses for
    // appConfigProvider.
    this.networkCheckerProvider =
        DoubleCheck.provider(
            StorageFactory.create(builder.appModule, contextProvider));

    // Scoped cashback cache built over the shared badge counter. Changes the cache makes to badge
    // counts go to the same counter that the screens read.
    this.cashbackCacheProvider =
        DoubleCheck.provider(
            CashbackCacheFactory.create(contextProvider, badgeCounterProvider));

    // Same pattern as the primary helper: it is unscoped, but only the scoped
    // persistStorIOProvider reads it, so one DatabaseHelper exists per component.
    this.persistDatabaseHelperProvider =
        DatabaseHelperProvider.create(MembersInjectors.<DatabaseHelper>noOp());

    // Unlike the primary store, this one takes the helper built from DatabaseHelperProvider. The
    // two databases therefore never share a helper or a StorIO instance.
    this.persistStorIOProvider =
        DoubleCheck.provider(
            SecondaryStorIOFactory.create(builder.databaseModule, persistDatabaseHelperProvider));

    // Unscoped. It must follow both persistStorIOProvider and appPreferencesProvider, because it
    // is created from them.
    this.personalInfoDataAccessProvider =
        PersonalInfoDataAccessFactory.create(persistStorIOProvider, appPreferencesProvider);

    // Scoped account service over the data helper, personal info access and cashback cache. All
    // three are assigned above, and the leaflet repository, store and leaflet presenters, and
    // splash router depend on it.
    this.accountServiceProvider =
        DoubleCheck.provider(
            AccountServiceFactory.create(
                dataHelperProvider, personalInfoDataAccessProvider, cashbackCacheProvider));

    // Comes from NetworkModule, not AppModule. It is scoped, so App, the screens and
    // appCallbacks() all share one AppCallbacks.
    this.appCallbacksProvider =
        DoubleCheck.provider(NetworkFactory.create(builder.networkModule));

    // Scoped leaflet fetcher on the main HTTP client. Its only reader is the leaflet repository
    // below.
    this.leafletFetcherProvider =
        DoubleCheck.provider(
            LeafletServiceFactory.create(
                builder.appModule, okHttpClientProvider, parameterDaoProvider));

    this.leafletOkHttpClientProvider =
        DoubleCheck.provider(CacheOkHttpClientProviderFactory.create(builder.appModule));

    // Scoped leaflet catalog service. Unlike the fetcher, it uses the separate cache client
    // assigned just above.
    this.leafletCatalogServiceProvider =
        DoubleCheck.provider(
            LeafletCatalogFactory.create(
                builder.appModule, leafletOkHttpClientProvider, parameterDaoProvider));

    this.locationClientProvider =
        DoubleCheck.provider(
            TrackingProvider.create(builder.appModule, contextProvider));

    // Scoped location provider built on the reactive client, app preferences and ParameterDao. The
    // leaflet repository, landing sections and CurrentLocationView read it.
    this.locationProviderProvider =
        DoubleCheck.provider(
            SessionProviderFactory.create(
                builder.appModule,
                locationClientProvider,
                appPreferencesProvider,
                parameterDaoProvider));

    // Needs the module plus seven providers, all assigned above: preferences, account service,
    // callbacks, fetcher, catalog, location and data helper. Any of them assigned later would
    // reach this factory as null.
    this.leafletRepositoryProvider =
        DoubleCheck.provider(
            LeafletManagerFactory.create(
                builder.appModule,
                appPreferencesProvider,
                accountServiceProvider,
                appCallbacksProvider,
                leafletFetcherProvider,
                leafletCatalogServiceProvider,
                locationProviderProvider,
                dataHelperProvider));

    // Unscoped web client. Only the scoped account repository below reads it.
    this.accountWebClientProvider =
        AccountWebClientFactory.create(okHttpClientProvider, parameterDaoProvider);

    // AccountSessionFactory is the AppModule method that turns the web client into the scoped
    // AccountRepository returned by accountRepository().
    this.accountRepositoryProvider =
        DoubleCheck.provider(
            AccountSessionFactory.create(builder.appModule, accountWebClientProvider));

    this.profileWebClientProvider = SocialAuthWebClientFactory.create(okHttpClientProvider);

    // Unlike the account and zip-code repositories, this one is not scoped. Each get() and each
    // profileRepository() call builds a new repository with a new SocialAuthWebClient.
    this.profileRepositoryProvider =
        AccountManagerFactory.create(builder.appModule, profileWebClientProvider);

    // Unscoped zip code web client. Only the scoped zip code repository below reads it.
    this.zipCodeWebClientProvider =
        ZipCodeWebClientFactory.create(okHttpClientProvider, parameterDaoProvider);

    // The AccountServiceProvider factory here yields the zip code gateway. It is unrelated to
    // AccountServiceFactory, which builds accountServiceProvider. ZipSelectActivity and nothing
    // else is injected with this gateway.
    this.zipCodeRepositoryProvider =
        DoubleCheck.provider(
            AccountServiceProvider.create(builder.appModule, zipCodeWebClientProvider));

    // Unlike the other web clients, the search client is scoped itself, so the landing repository
    // and any other reader share one SearchService.
    this.landingWebClientProvider =
        DoubleCheck.provider(
            SearchServiceFactory.create(okHttpClientProvider, parameterDaoProvider));

    this.landingRepositoryProvider =
        DoubleCheck.provider(
            LandingPresenterProvider.create(builder.appModule, landingWebClientProvider));

    // Loyalty traffic uses its own scoped client built with the Context. It is separate from both
    // the main and the leaflet cache clients.
    this.loyaltyOkHttpClientProvider =
        DoubleCheck.provider(
            ContextOkHttpClientProviderFactory.create(builder.appModule, contextProvider));

    this.loyaltyCardsRepositoryProvider =
        DoubleCheck.provider(
            LoyaltyCardsFactory.create(
                builder.appModule, loyaltyOkHttpClientProvider));

    // Depends on both the loyalty and leaflet scoped repositories, so it must follow both
    // assignments. It is scoped, so the deals list view model and dealsRepository() see one
    // instance.
    this.dealsRepositoryProvider =
        DoubleCheck.provider(
            BonsPlansFactory.create(
                builder.appModule, loyaltyCardsRepositoryProvider, leafletRepositoryProvider));

    // Neither this client nor the repository built from it is scoped. Each commonRepository() call
    // asks the repository factory again instead of returning a cached object.
    this.commonWebClientProvider =
        RepositoryProviderFactory.create(
            builder.appModule, okHttpClientProvider, parameterDaoProvider);

    this.commonRepositoryProvider =
        ApiClientProviderFactory.create(builder.appModule, commonWebClientProvider);

    // Unscoped: each RegistrationIntentService injection gets a new SubscribeService.
    this.notificationServiceProvider =
        NotificationServiceProviderFactory.create(
            builder.appModule, okHttpClientProvider, parameterDaoProvider);

    this.preferencesHelperProvider = PreferencesHelperFactory.create(contextProvider);

    // The only primary-store DAO that also takes app preferences. loyaltyCardDao() below builds
    // the same pair by hand instead of using this provider.
    this.loyaltyCardDaoProvider =
        LoyaltyCardDaoFactory.create(primaryStorIOProvider, appPreferencesProvider);

    // Card data and history access live on the persist store. Unit and retailer DAOs live on the
    // primary one.
    this.cardDataAccessProvider = CardDataAccessFactory.create(persistStorIOProvider);

    this.unitDaoProvider = UnitDaoFactory.create(primaryStorIOProvider);

    this.retailerDaoProvider = RetailerDaoFactory.create(primaryStorIOProvider);

    this.historyDataAccessProvider = HistoryDataAccessFactory.create(persistStorIOProvider);

    this.cashbacksFragmentMembersInjector =
        CashbacksFragmentInjector.create(
            eventTrackerProvider, appCallbacksProvider, appPreferencesProvider, cashbackCacheProvider);

    this.finalizeMembersInjector =
        FinalizeInjector.create(
            eventTrackerProvider,
            appPreferencesProvider,
            parameterDaoProvider,
            personalInfoDataAccessProvider);

    // Unscoped ads client. Only the scoped ads repository below reads it.
    this.adsWebClientProvider = AzureApiClientFactory.create(okHttpClientProvider, parameterDaoProvider);

    // SyncManagerFactory yields the scoped AzureLogger. Only the Pub and CashbackDetails injectors
    // take it.
    this.adsRepositoryProvider =
        DoubleCheck.provider(
            SyncManagerFactory.create(
                builder.appModule, contextProvider, appPreferencesProvider, adsWebClientProvider));

    this.pubMembersInjector =
        PubMembersInjector.create(
            eventTrackerProvider, adsRepositoryProvider, personalInfoDataAccessProvider);

    this.savingsActionFinalizeMembersInjector =
        SavingsActionFinalizeInjector.create(
            eventTrackerProvider,
            appPreferencesProvider,
            parameterDaoProvider,
            personalInfoDataAccessProvider);

    this.importPromoActivityMembersInjector =
        PromoImportInjector.create(eventTrackerProvider, cashbackCacheProvider);

    this.clubWelcomeMembersInjector = ClubWelcomeInjector.create(cashbackCacheProvider);

    this.sharesMembersInjector =
        SharesMembersInjector.create(personalInfoDataAccessProvider, badgeCounterProvider);

    this.nestleSubscriptionWithCreateMembersInjector =
        NestleSubscriptionWithCreate_MembersInjector.create(
            parameterDaoProvider, personalInfoDataAccessProvider);

    // The create-list and list-selection screens take only the retailer DAO provider, so each
    // injection gets its DAO from RetailerDaoFactory over the primary store.
    this.createListMembersInjector = CreateListInjector.create(retailerDaoProvider);

    this.listSelectionMembersInjector = ListSelectionMembersInjector.create(retailerDaoProvider);

    this.helloBankDescriptionMembersInjector =
        HelloBankDescription_MembersInjector.create(appPreferencesProvider);

    this.editBankInformationActivityMembersInjector =
        EditBankInformationActivityInjector.create(
            appPreferencesProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.tutorialMembersInjector =
        TutorialMembersInjector.create(
            appPreferencesProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.photoReuseMembersInjector = PhotoReuseMembersInjector.create(appPreferencesProvider);

    this.shoppingListsMembersInjector =
        ShoppingListsInjector.create(
            appPreferencesProvider, cashbackCacheProvider, badgeCounterProvider);

    this.profileEditActivityMembersInjector =
        ProfileEditActivityMembersInjector.create(
            appPreferencesProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.scannerMembersInjector = ScannerMembersInjector.create(appPreferencesProvider);

    this.pricesMembersInjector = PricesMembersInjector.create(appPreferencesProvider);

    this.voiceRecognitionMembersInjector =
        VoiceRecognitionMembersInjector.create(appPreferencesProvider);

    this.nestleSubscriptionMembersInjector =
        NestleSubscription_MembersInjector.create(
            accountServiceProvider, personalInfoDataAccessProvider);

    this.importEmailActivityMembersInjector =
        EmailImportInjector.create(eventTrackerProvider);

    this.savingsActionAdditionalDetailsMembersInjector =
        SavingsActionAdditionalDetailsInjector.create(eventTrackerProvider);

    this.savingsActionStepsMembersInjector =
        SavingsActionStepsInjector.create(
            eventTrackerProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.howThisWorksMembersInjector =
        HowThisWorksInjector.create(eventTrackerProvider, parameterDaoProvider);

    this.cashbackStepsMembersInjector =
        CashbackStepsInjector.create(
            eventTrackerProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.nestleDescription2MembersInjector =
        NestleDescription2_MembersInjector.create(eventTrackerProvider, cashbackCacheProvider);

    this.voiceRecognitionActivityMembersInjector =
        VoiceRecognitionInjector.create(eventTrackerProvider);

    // Infos is the only type injected with unitDaoProvider. It also mixes primary-store and
    // persist-store access in one screen.
    this.infosMembersInjector =
        Infos_MembersInjector.create(
            eventTrackerProvider, appPreferencesProvider, unitDaoProvider, historyDataAccessProvider);

    this.savingsActionDetailsMembersInjector =
        SavingsActionDetailsInjector.create(appCallbacksProvider, eventTrackerProvider);

    this.cashbackDetailsMembersInjector =
        CashbackDetailsInjector.create(
            eventTrackerProvider, appCallbacksProvider, adsRepositoryProvider);

    this.storeLocatorActivityMembersInjector =
        StoreLocatorActivityMembersInjector.create(
            eventTrackerProvider, appCallbacksProvider, parameterDaoProvider);

    this.interactiveViewerActivityMembersInjector =
        InteractiveViewerActivityMembersInjector.create(eventTrackerProvider);

    this.clubSubscriptionMembersInjector =
        ClubSubscriptionInjector.create(
            eventTrackerProvider,
            appCallbacksProvider,
            parameterDaoProvider,
            personalInfoDataAccessProvider);

    this.viewerActivityMembersInjector =
        ViewerActivityMembersInjector.create(
            eventTrackerProvider, appPreferencesProvider, retailerDaoProvider, parameterDaoProvider);

    this.contactsMembersInjector =
        ContactsMembersInjector.create(eventTrackerProvider, personalInfoDataAccessProvider);

    this.tabFragmentsMembersInjector =
        TabFragmentsMembersInjector.create(
            eventTrackerProvider, cashbackCacheProvider, badgeCounterProvider);

    this.profileActivityMembersInjector =
        ProfileActivityMembersInjector.create(
            accountServiceProvider, personalInfoDataAccessProvider);

    // The only injector that takes the scoped zip code gateway.
    this.zipSelectActivityMembersInjector =
        ZipSelectActivity_MembersInjector.create(zipCodeRepositoryProvider);

    // Six providers. Card data comes from the persist store and ParameterDao from the primary
    // store, so the landing page touches both databases.
    this.landingPageActivityMembersInjector =
        LandingPageActivityMembersInjector.create(
            leafletRepositoryProvider,
            eventTrackerProvider,
            appPreferencesProvider,
            cardDataAccessProvider,
            parameterDaoProvider,
            badgeCounterProvider);

    // Both helpers are scoped and take no dependencies, so their factories run at most once per
    // component.
    this.displayHelperProvider = DoubleCheck.provider(OneShotFlagFactory.create());
    this.subscriptionHelperProvider = DoubleCheck.provider(SubscriptionHelperFactory.create());

    this.adPresenterMembersInjector =
        AdPresenter_MembersInjector.create(
            dataHelperProvider, appPreferencesProvider, displayHelperProvider);

    this.printableCouponDetailsActivityMembersInjector =
        PrintableCouponDetailsActivity_MembersInjector.create(eventTrackerProvider);

    // Unscoped repository over the scoped leaflet repository. Each StorePresenter injection gets
    // its own RetailerRepository.
    this.storeRepositoryProvider =
        RetailerRepositoryFactory.create(
            okHttpClientProvider, leafletRepositoryProvider, parameterDaoProvider);

    this.storePresenterMembersInjector =
        StorePresenter_MembersInjector.create(
            leafletRepositoryProvider,
            accountServiceProvider,
            storeRepositoryProvider,
            eventTrackerProvider);

    // noOp: BundledIntentRouter gets its dependencies only through its constructor. Unscoped, so each
    // SplashScreen injection gets a new BundledIntentRouter.
    this.startupManagerProvider =
        BundledIntentRouterFactory.create(
            MembersInjectors.<BundledIntentRouter>noOp(), dataHelperProvider, accountServiceProvider);

    // Besides a new router per injection, the splash screen gets the scoped loyalty repository,
    // the same FidallApi the deal view models use.
    this.splashScreenMembersInjector =
        SplashScreenMembersInjector.create(
            startupManagerProvider,
            eventTrackerProvider,
            appPreferencesProvider,
            loyaltyCardsRepositoryProvider);

    this.categoryActivityMembersInjector =
        CategoryActivity_MembersInjector.create(
            dataHelperProvider, eventTrackerProvider, badgeCounterProvider);

    this.interactiveProductDetailPresenterMembersInjector =
        InteractiveProductDetailPresenter_MembersInjector.create(
            retailerDaoProvider, preferencesHelperProvider);

    this.searchPresenterMembersInjector =
        SearchPresenter_MembersInjector.create(
            landingRepositoryProvider,
            leafletRepositoryProvider,
            eventTrackerProvider,
            appCallbacksProvider);

    // The visual, promo and barcode deal view models share the same three providers: loyalty
    // repository, tracker and card DAO. Only the deals list injector also adds the deals
    // repository.
    this.dealVisualViewModelMembersInjector =
        DealVisualViewModelInjector.create(
            loyaltyCardsRepositoryProvider, eventTrackerProvider, loyaltyCardDaoProvider);

    this.dealPromoViewModelMembersInjector =
        DealPromoViewModelInjector.create(
            loyaltyCardsRepositoryProvider, eventTrackerProvider, loyaltyCardDaoProvider);

    this.dealsListViewModelMembersInjector =
        DealsListViewModelInjector.create(
            dealsRepositoryProvider,
            loyaltyCardsRepositoryProvider,
            eventTrackerProvider,
            loyaltyCardDaoProvider);

    this.dealBarcodeViewModelMembersInjector =
        DealBarcodeViewModelInjector.create(
            loyaltyCardsRepositoryProvider, eventTrackerProvider, loyaltyCardDaoProvider);
  }

  /**
   * Continues initialize. It reads only fields assigned there or earlier in this method, so it
   * must be called second.
   */
  private void initialize2(final Builder builder) {

    // LandingPresenterMembersInjector produces the injector for LeafletAreaSection. Together with
    // PromotionArea, it is one of two injected types that receive the network checker.
    this.leafletAreaSectionMembersInjector =
        LandingPresenterMembersInjector.create(
            dataHelperProvider,
            accountServiceProvider,
            leafletRepositoryProvider,
            locationProviderProvider,
            eventTrackerProvider,
            networkCheckerProvider);

    this.leafletViewerPresenterMembersInjector =
        LeafletPresenterMembersInjector.create(
            leafletRepositoryProvider, accountServiceProvider, eventTrackerProvider);

    // HistoryMembersInjector is the injector used for ShoppingListFragment. It combines
    // persist-store card data with the shared callbacks and badge counter.
    this.shoppingListFragmentMembersInjector =
        HistoryMembersInjector.create(
            dataHelperProvider,
            appCallbacksProvider,
            eventTrackerProvider,
            appPreferencesProvider,
            cardDataAccessProvider,
            badgeCounterProvider);

    this.quotyWebviewActivityMembersInjector =
        QuotyWebviewActivity_MembersInjector.create(
            accountServiceProvider, personalInfoDataAccessProvider);

    this.guidedTourFragmentMembersInjector =
        GuidedTourFragmentMembersInjector.create(dataHelperProvider);

    // ProductsFragmentInjector is the injector used for FavoritesFragment. Its data comes from the
    // persist store's history access.
    this.favoritesFragmentMembersInjector =
        ProductsFragmentInjector.create(eventTrackerProvider, historyDataAccessProvider);

    this.languageMembersInjector = LanguageMembersInjector.create(appPreferencesProvider);

    // Must be assigned before the SDK initializer just below, which takes it.
    this.applicationProvider =
        DoubleCheck.provider(ApplicationFactory.create(builder.appModule));

    // Built from the builder's appInitializerModule, an SdkModule. It is scoped, so the SDK
    // initializer is created once, on the first App injection that asks for it.
    this.appInitializerProvider =
        DoubleCheck.provider(
            SdkModuleFactory.create(builder.appInitializerModule, applicationProvider));

    // Unscoped: each App injection builds a new Callback from the config module.
    this.appConfigProvider = com.renmenex.myshopi.di.storage.StorageFactory.create(builder.configModule);

    // App receives the scoped SDK initializer and callbacks, a new Callback per injection and app
    // preferences.
    this.appMembersInjector =
        AppMembersInjector.create(
            appInitializerProvider, appCallbacksProvider, appConfigProvider, appPreferencesProvider);

    this.currentLocationViewMembersInjector =
        CurrentLocationView_MembersInjector.create(
            dataHelperProvider, locationProviderProvider, appPreferencesProvider);

    // The default leaflet adapter and the promo search controller take the same three providers:
    // Context, app preferences and the unscoped preferences helper.
    this.defaultLeafletAdapterMembersInjector =
        AdapterMembersInjector.create(
            contextProvider, appPreferencesProvider, preferencesHelperProvider);

    this.leafletViewMembersInjector = LeafletViewMembersInjector.create(dataHelperProvider);

    this.loyaltyCardsMainFragmentMembersInjector =
        LoyaltyCardsMainFragment_MembersInjector.create(badgeCounterProvider, cardDataAccessProvider);

    this.primaryStorageAccessMembersInjector =
        DatabaseAccessMembersInjector.create(primaryStorIOProvider);

    // SqliteAccess gets the persist StorIO. Swapping this with the primary injector above would
    // point each access class at the other database.
    this.persistStorageAccessMembersInjector =
        SqliteAccessInjector.create(persistStorIOProvider);

    this.sortingOptionsAdapterMembersInjector =
        SortingOptionsAdapterMembersInjector.create(dataHelperProvider);

    this.brandRetailersFragmentMembersInjector =
        BrandRetailersFragmentInjector.create(retailerDaoProvider);

    this.noBrandRetailersFragmentMembersInjector =
        NoBrandRetailersFragment_MembersInjector.create(retailerDaoProvider);

    this.loyaltyCardSelectionFragmentMembersInjector =
        LoyaltyCardSelectionMembersInjector.create(loyaltyCardDaoProvider);

    this.promotionAreaMembersInjector =
        SliderAdapterInjector.create(
            eventTrackerProvider, networkCheckerProvider, cashbackCacheProvider);

    this.promoSearchLeafletControllerMembersInjector =
        PromoSearchLeafletControllerInjector.create(
            contextProvider, appPreferencesProvider, preferencesHelperProvider);

    // Takes the unscoped notification service, so each RegistrationIntentService injection gets a
    // SubscribeService from a new factory call.
    this.registrationIntentServiceMembersInjector =
        RegistrationIntentServiceMembersInjector.create(
            notificationServiceProvider, appPreferencesProvider);
  }

  @Override
  public Context context() {
    // The provider is scoped, so every call returns the same Context instance.
    return contextProvider.get();
  }

  @Override
  public BadgeCounter badgeCounter() {
    return badgeCounterProvider.get();
  }

  @Override
  public SubscriptionHelper getSubscriptionHelper() {
    // The only place the scoped SubscriptionHelper leaves the component.
    return subscriptionHelperProvider.get();
  }

  @Override
  public EventTracker eventTracker() {
    return eventTrackerProvider.get();
  }

  @Override
  public DataHelper dataHelper() {
    return dataHelperProvider.get();
  }

  @Override
  public NetworkChecker networkChecker() {
    // The same scoped NetworkChecker that LeafletAreaSection and PromotionArea receive.
    return networkCheckerProvider.get();
  }

  @Override
  public CashbackCache cashbackRepository() {
    return cashbackCacheProvider.get();
  }

  @Override
  public DealsRepository dealsRepository() {
    // Returns the scoped repository, created on first request together with the loyalty and
    // leaflet repositories it needs if those are not yet built.
    return dealsRepositoryProvider.get();
  }

  @Override
  public LeafletApi leafletRepository() {
    // Scoped: every caller and every injected screen share one LeafletApi.
    return leafletRepositoryProvider.get();
  }

  @Override
  public AccountRepository accountRepository() {
    return accountRepositoryProvider.get();
  }

  @Override
  public SocialAuthGateway profileRepository() {
    return profileRepositoryProvider.get();
  }

  @Override
  public SearchRepository landingRepository() {
    return landingRepositoryProvider.get();
  }

  @Override
  public AppPreferences settings() {
    // Builds a new AppPreferences directly rather than through appPreferencesProvider, so every
    // call returns a distinct object. Each one wraps the scoped Context and SharedPreferences.
    return new AppPreferences(contextProvider.get(), sharedPreferencesProvider.get());
  }

  @Override
  public FidallApi loyaltyCardsRepository() {
    return loyaltyCardsRepositoryProvider.get();
  }

  @Override
  public LocationProvider locationProvider() {
    return locationProviderProvider.get();
  }

  @Override
  public NearestZipcodeRepository commonRepository() {
    // The provider is unscoped, so two calls may return different repository objects.
    return commonRepositoryProvider.get();
  }

  @Override
  public AccountService accountService() {
    return accountServiceProvider.get();
  }

  @Override
  public AppCallbacks appCallbacks() {
    return appCallbacksProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    // A new PreferencesHelper per call over the scoped Context. The field provider is used only by
    // injectors.
    return new PreferencesHelper(contextProvider.get());
  }

  @Override
  public LoyaltyCardDao loyaltyCardDao() {
    // A new DAO and a new AppPreferences on every call, both over shared scoped objects: the
    // primary StorIO, the Context and SharedPreferences.
    return new LoyaltyCardDao(
        primaryStorIOProvider.get(),
        new AppPreferences(contextProvider.get(), sharedPreferencesProvider.get()));
  }

  @Override
  public CardDataAccess cardDataAccess() {
    // Built over the persist store, like historyDataAccess() and personalInfoDataAccess().
    // unitDao(), retailerDao() and parameterDao() use the primary store instead.
    return new CardDataAccess(persistStorIOProvider.get());
  }

  @Override
  public UnitDao unitDao() {
    return new UnitDao(primaryStorIOProvider.get());
  }

  @Override
  public RetailerDao retailerDao() {
    return new RetailerDao(primaryStorIOProvider.get());
  }

  @Override
  public HistoryDataAccess historyDataAccess() {
    return new HistoryDataAccess(persistStorIOProvider.get());
  }

  @Override
  public ParameterDao parameterDao() {
    // Same store as the parameterDaoProvider factory, but built by hand. Each call returns a new
    // DAO over the one scoped primary StorIO.
    return new ParameterDao(primaryStorIOProvider.get());
  }

  @Override
  public PersonalInfoDataAccess personalInfoDataAccess() {
    // Each call builds a new access object and a new AppPreferences. The persist StorIO and the
    // SharedPreferences beneath them stay shared.
    return new PersonalInfoDataAccess(
        persistStorIOProvider.get(),
        new AppPreferences(contextProvider.get(), sharedPreferencesProvider.get()));
  }

  /**
   * Java picks the inject overload by the argument's static type. An object passed as a parent
   * type gets only that type's injector.
   */
  @Override
  public void inject(CashbacksFragment fragment) {
    cashbacksFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Finalize finalize) {
    finalizeMembersInjector.injectMembers(finalize);
  }

  @Override
  public void inject(Pub pub) {
    // Pub receives the scoped ads repository, the same AzureLogger that CashbackDetails gets.
    pubMembersInjector.injectMembers(pub);
  }

  @Override
  public void inject(SavingsActionFinalize finalize) {
    savingsActionFinalizeMembersInjector.injectMembers(finalize);
  }

  @Override
  public void inject(Import_Promo_Activity activity) {
    importPromoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Club_Welcome welcome) {
    clubWelcomeMembersInjector.injectMembers(welcome);
  }

  @Override
  public void inject(Shares shares) {
    sharesMembersInjector.injectMembers(shares);
  }

  @Override
  public void inject(Nestle_Subscription_WithCreate create) {
    nestleSubscriptionWithCreateMembersInjector.injectMembers(create);
  }

  @Override
  public void inject(Create_List list) {
    createListMembersInjector.injectMembers(list);
  }

  @Override
  public void inject(ListSelection selection) {
    listSelectionMembersInjector.injectMembers(selection);
  }

  @Override
  public void inject(HelloBank_Description description) {
    helloBankDescriptionMembersInjector.injectMembers(description);
  }

  @Override
  public void inject(EditBankInformationActivity activity) {
    editBankInformationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Tutorial tutorial) {
    tutorialMembersInjector.injectMembers(tutorial);
  }

  @Override
  public void inject(PhotoReuse reuse) {
    photoReuseMembersInjector.injectMembers(reuse);
  }

  @Override
  public void inject(ShoppingLists lists) {
    shoppingListsMembersInjector.injectMembers(lists);
  }

  @Override
  public void inject(ProfileEditActivity activity) {
    profileEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Scanner scanner) {
    scannerMembersInjector.injectMembers(scanner);
  }

  @Override
  public void inject(Prices prices) {
    pricesMembersInjector.injectMembers(prices);
  }

  @Override
  public void inject(VoiceRecognition recognition) {
    voiceRecognitionMembersInjector.injectMembers(recognition);
  }

  @Override
  public void inject(Nestle_Subscription subscription) {
    nestleSubscriptionMembersInjector.injectMembers(subscription);
  }

  @Override
  public void inject(Import_Email_Activity activity) {
    importEmailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SavingsActionAdditionalDetails details) {
    savingsActionAdditionalDetailsMembersInjector.injectMembers(details);
  }

  @Override
  public void inject(SavingsActionSteps steps) {
    savingsActionStepsMembersInjector.injectMembers(steps);
  }

  @Override
  public void inject(HowThisWorks works) {
    howThisWorksMembersInjector.injectMembers(works);
  }

  @Override
  public void inject(CashbackSteps steps) {
    cashbackStepsMembersInjector.injectMembers(steps);
  }

  @Override
  public void inject(Nestle_Description2 description2) {
    nestleDescription2MembersInjector.injectMembers(description2);
  }

  @Override
  public void inject(VoiceRecognition_Activity activity) {
    voiceRecognitionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Infos infos) {
    infosMembersInjector.injectMembers(infos);
  }

  @Override
  public void inject(SavingsActionDetails details) {
    savingsActionDetailsMembersInjector.injectMembers(details);
  }

  @Override
  public void inject(CashbackDetails details) {
    cashbackDetailsMembersInjector.injectMembers(details);
  }

  @Override
  public void inject(StoreLocatorActivity activity) {
    storeLocatorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InteractiveViewerActivity activity) {
    interactiveViewerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Club_Subscription subscription) {
    clubSubscriptionMembersInjector.injectMembers(subscription);
  }

  @Override
  public void inject(ViewerActivity activity) {
    viewerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Contacts contacts) {
    contactsMembersInjector.injectMembers(contacts);
  }

  @Override
  public void inject(Tab_Fragments fragments) {
    tabFragmentsMembersInjector.injectMembers(fragments);
  }

  @Override
  public void inject(ProfileActivity activity) {
    profileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ZipSelectActivity activity) {
    // The zip gateway is scoped, so every ZipSelectActivity shares one gateway and, through it,
    // the web client it was built with.
    zipSelectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LandingPageActivity activity) {
    landingPageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AdPresenter presenter) {
    // Every AdPresenter injected from this component receives the same OneShotFlag instance,
    // because displayHelperProvider is scoped.
    adPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PrintableCouponDetailsActivity activity) {
    printableCouponDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StorePresenter presenter) {
    storePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SplashScreen screen) {
    // The splash screen's router is unscoped, while its data helper and account service
    // dependencies are the scoped instances other screens share.
    splashScreenMembersInjector.injectMembers(screen);
  }

  @Override
  public void inject(CategoryActivity activity) {
    categoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InteractiveProductDetailPresenter presenter) {
    interactiveProductDetailPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SearchPresenter presenter) {
    searchPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DealVisualViewModel viewModel) {
    dealVisualViewModelMembersInjector.injectMembers(viewModel);
  }

  @Override
  public void inject(DealPromoViewModel viewModel) {
    dealPromoViewModelMembersInjector.injectMembers(viewModel);
  }

  @Override
  public void inject(DealsListViewModel viewModel) {
    dealsListViewModelMembersInjector.injectMembers(viewModel);
  }

  @Override
  public void inject(DealBarcodeViewModel viewModel) {
    dealBarcodeViewModelMembersInjector.injectMembers(viewModel);
  }

  @Override
  public void inject(LeafletAreaSection section) {
    leafletAreaSectionMembersInjector.injectMembers(section);
  }

  @Override
  public void inject(LeafletPresenter presenter) {
    leafletViewerPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ShoppingListFragment fragment) {
    shoppingListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuotyWebviewActivity activity) {
    quotyWebviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GuidedTourFragment fragment) {
    guidedTourFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FavoritesFragment fragment) {
    // Fills FavoritesFragment from the persist store's history access, plus the tracker.
    favoritesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Language language) {
    languageMembersInjector.injectMembers(language);
  }

  @Override
  public void inject(App app) {
    // The first App injection triggers creation of the SDK initializer and, through it, the scoped
    // Application provider.
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(CurrentLocationView view) {
    currentLocationViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(DefaultLeafletAdapter adapter) {
    defaultLeafletAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(LeafletView view) {
    leafletViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(LoyaltyCardsMainFragment fragment) {
    loyaltyCardsMainFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Receives the primary StorIO instance. SqliteAccess below receives the persist one, so
   * the two must not be swapped.
   */
  @Override
  public void inject(DatabaseAccess storageAccess) {
    primaryStorageAccessMembersInjector.injectMembers(storageAccess);
  }

  @Override
  public void inject(SqliteAccess storageAccess) {
    // The persist-store counterpart of the DatabaseAccess injection above.
    persistStorageAccessMembersInjector.injectMembers(storageAccess);
  }

  @Override
  public void inject(SortingOptionsAdapter adapter) {
    sortingOptionsAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(BrandRetailersFragment fragment) {
    brandRetailersFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NoBrandRetailersFragment fragment) {
    noBrandRetailersFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoyaltyCardSelectionFragment fragment) {
    loyaltyCardSelectionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PromotionArea area) {
    promotionAreaMembersInjector.injectMembers(area);
  }

  @Override
  public void inject(PromoSearchLeafletController controller) {
    promoSearchLeafletControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(RegistrationIntentService service) {
    // Receives a new SubscribeService on each call and the shared preferences backing store.
    registrationIntentServiceMembersInjector.injectMembers(service);
  }

  /**
   * Holds the five modules passed into the factories. The private constructor means only create()
   * can make one.
   */
  public static final class Builder {
    private AppModule appModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private SdkModule appInitializerModule;

    private StorageModule configModule;

    private Builder() {}

    /**
     * Any module still null is replaced by its no-argument default. Through create() all five are
     * null, so every component starts with new modules. Each module object is then passed by
     * reference to every factory in initialize that takes it.
     */
    public AppComponent2 build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appInitializerModule == null) {
        this.appInitializerModule = new SdkModule();
      }
      if (configModule == null) {
        this.configModule = new StorageModule();
      }
      // Construction runs both initialize methods before the component is returned, so every field
      // is set by the time a caller can use it.
      return new AppComponent(this);
    }
  }
}
