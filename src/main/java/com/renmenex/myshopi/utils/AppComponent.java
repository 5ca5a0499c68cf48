package com.renmenex.myshopi.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.common.AccountServiceFactory;
import com.renmenex.myshopi.account.common.AccountWebClient;
import com.renmenex.myshopi.account.common.AccountWebClientFactory;
import com.renmenex.myshopi.account.common.ProfileRepository;
import com.renmenex.myshopi.account.common.ProfileWebClient;
import com.renmenex.myshopi.account.common.ProfileWebClientFactory;
import com.renmenex.myshopi.account.common.ZipCodeRepository;
import com.renmenex.myshopi.account.common.ZipCodeWebClient;
import com.renmenex.myshopi.account.common.ZipCodeWebClientFactory;
import com.renmenex.myshopi.account.profile.ProfileActivity;
import com.renmenex.myshopi.account.profile.ProfileActivityMembersInjector;
import com.renmenex.myshopi.account.profile.ProfileEditActivity;
import com.renmenex.myshopi.account.profile.ProfileEditActivityMembersInjector;
import com.renmenex.myshopi.account.zipselect.ZipSelectActivity;
import com.renmenex.myshopi.account.zipselect.ZipSelectActivityMembersInjector;
import com.renmenex.myshopi.bonsplans.repositories.DealsRepository;
import com.renmenex.myshopi.bonsplans.viewmodels.DealBarcodeViewModel;
import com.renmenex.myshopi.bonsplans.viewmodels.DealBarcodeViewModelMembersInjector;
import com.renmenex.myshopi.bonsplans.viewmodels.DealPromoViewModel;
import com.renmenex.myshopi.bonsplans.viewmodels.DealPromoViewModelMembersInjector;
import com.renmenex.myshopi.bonsplans.viewmodels.DealVisualViewModel;
import com.renmenex.myshopi.bonsplans.viewmodels.DealVisualViewModelMembersInjector;
import com.renmenex.myshopi.bonsplans.viewmodels.DealsListViewModel;
import com.renmenex.myshopi.bonsplans.viewmodels.DealsListViewModelMembersInjector;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.activities.CashbackDetails;
import com.renmenex.myshopi.cashbacks.activities.CashbackDetailsMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.CashbackSteps;
import com.renmenex.myshopi.cashbacks.activities.CashbackStepsMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.CashbacksFragment;
import com.renmenex.myshopi.cashbacks.activities.CashbacksFragmentMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.Club_Subscription;
import com.renmenex.myshopi.cashbacks.activities.Club_SubscriptionMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.Club_Welcome;
import com.renmenex.myshopi.cashbacks.activities.Club_WelcomeMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.EditBankInformationActivity;
import com.renmenex.myshopi.cashbacks.activities.EditBankInformationActivityMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.Finalize;
import com.renmenex.myshopi.cashbacks.activities.FinalizeMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.HowThisWorks;
import com.renmenex.myshopi.cashbacks.activities.HowThisWorksMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.PhotoReuse;
import com.renmenex.myshopi.cashbacks.activities.PhotoReuseMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.Pub;
import com.renmenex.myshopi.cashbacks.activities.PubMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionAdditionalDetails;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionAdditionalDetailsMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionDetails;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionDetailsMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionFinalize;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionFinalizeMembersInjector;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionSteps;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionStepsMembersInjector;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.cache.CashbackCacheFactory;
import com.renmenex.myshopi.cashbacks.partners.HelloBank_Description;
import com.renmenex.myshopi.cashbacks.partners.HelloBank_DescriptionMembersInjector;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Description2;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Description2MembersInjector;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription;
import com.renmenex.myshopi.cashbacks.partners.Nestle_SubscriptionMembersInjector;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription_WithCreate;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription_WithCreateMembersInjector;
import com.renmenex.myshopi.common.activities.ListSelection;
import com.renmenex.myshopi.common.activities.ListSelectionMembersInjector;
import com.renmenex.myshopi.common.data.CommonRepository;
import com.renmenex.myshopi.common.data.CommonWebClient;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.config.AppConfig;
import com.renmenex.myshopi.database3.DatabaseModule;
import com.renmenex.myshopi.database.module.PersistStorIOFactory;
import com.renmenex.myshopi.database3.PrimaryStorIOFactory;
import com.renmenex.myshopi.database.persist.PersistDatabaseHelper;
import com.renmenex.myshopi.database.persist.PersistDatabaseHelperFactory;
import com.renmenex.myshopi.database.persist.PersistStorageAccess;
import com.renmenex.myshopi.database.persist.PersistStorageAccessMembersInjector;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.database.dao2.CardDataAccessFactory;
import com.renmenex.myshopi.database.dao2.HistoryDataAccess;
import com.renmenex.myshopi.database.dao2.HistoryDataAccessFactory;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccessFactory;
import com.renmenex.myshopi.database2.DatabaseHelper;
import com.renmenex.myshopi.database.DatabaseHelperFactory;
import com.renmenex.myshopi.database.primary.PrimaryStorageAccess;
import com.renmenex.myshopi.database.primary.PrimaryStorageAccessMembersInjector;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.database.dao.LoyaltyCardDaoFactory;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao.ParameterDaoFactory;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.database.dao.RetailerDaoFactory;
import com.renmenex.myshopi.database.dao.UnitDao;
import com.renmenex.myshopi.database.dao.UnitDaoFactory;
import com.renmenex.myshopi.di.app.AppInitializer;
import com.renmenex.myshopi.di.app.AppInitializerModule;
import com.renmenex.myshopi.di.app.ProvideAppInitializerFactory;
import com.renmenex.myshopi.di.config.ConfigModule;
import com.renmenex.myshopi.di.config.ProvideAppConfigFactory;
import com.renmenex.myshopi.di.network.NetworkModule;
import com.renmenex.myshopi.di.network.ProvideAppCallbacksFactory;
import com.renmenex.myshopi.di.startup.StartupManager;
import com.renmenex.myshopi.di.startup.StartupManagerFactory;
import com.renmenex.myshopi.guidedtour.GuidedTourFragment;
import com.renmenex.myshopi.guidedtour.GuidedTourFragmentMembersInjector;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.landing.activities.LandingPageActivityMembersInjector;
import com.renmenex.myshopi.landing.data.LandingRepository;
import com.renmenex.myshopi.landing.data.LandingWebClient;
import com.renmenex.myshopi.landing.data.LandingWebClientFactory;
import com.renmenex.myshopi.landing.presenter.AdPresenter;
import com.renmenex.myshopi.landing.presenters.AdPresenterMembersInjector;
import com.renmenex.myshopi.landing.presenter.SearchPresenter;
import com.renmenex.myshopi.landing.presenters.SearchPresenterMembersInjector;
import com.renmenex.myshopi.landing.areas.LeafletAreaSection;
import com.renmenex.myshopi.landing.sections.LeafletAreaSectionMembersInjector;
import com.renmenex.myshopi.landing.areas.PromotionArea;
import com.renmenex.myshopi.landing.sections.PromotionAreaMembersInjector;
import com.renmenex.myshopi.leaflets.browse.LeafletsBrowseFragment;
import com.renmenex.myshopi.leaflets.browse.LeafletsBrowseFragmentMembersInjector;
import com.renmenex.myshopi.leaflets.common.data.LeafletCatalogService;
import com.renmenex.myshopi.leaflets.common.functions.LeafletFetcher;
import com.renmenex.myshopi.leaflets.common.data.LeafletRepository;
import com.renmenex.myshopi.leaflets.common.views.DefaultLeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.DefaultLeafletAdapterMembersInjector;
import com.renmenex.myshopi.leaflets.common.views.LeafletView;
import com.renmenex.myshopi.leaflets.common.views.LeafletViewMembersInjector;
import com.renmenex.myshopi.leaflets.common.views.SortingOptionsAdapter;
import com.renmenex.myshopi.leaflets.common.views.SortingOptionsAdapterMembersInjector;
import com.renmenex.myshopi.leaflets.home.LeafletsHomeFragment;
import com.renmenex.myshopi.leaflets.home.LeafletsHomeFragmentMembersInjector;
import com.renmenex.myshopi.leaflets.leafletslist.LeafletsListFragment;
import com.renmenex.myshopi.leaflets.leafletslist.LeafletsListFragmentMembersInjector;
import com.renmenex.myshopi.leaflets.leafletviewer.InteractiveViewerActivity;
import com.renmenex.myshopi.leaflets.leafletviewer.InteractiveViewerActivityMembersInjector;
import com.renmenex.myshopi.leaflets.leafletviewer.LeafletViewerPresenter;
import com.renmenex.myshopi.leaflets.leafletviewer.LeafletViewerPresenterMembersInjector;
import com.renmenex.myshopi.leaflets.leafletviewer.ViewerActivity;
import com.renmenex.myshopi.leaflets.leafletviewer.ViewerActivityMembersInjector;
import com.renmenex.myshopi.loyaltycards.common.data.LoyaltyCardsRepository;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainFragment;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainFragmentMembersInjector;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionFragment;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionFragmentMembersInjector;
import com.renmenex.myshopi.notifications.NotificationService;
import com.renmenex.myshopi.notifications.RegistrationIntentService;
import com.renmenex.myshopi.notifications.RegistrationIntentServiceMembersInjector;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.preferences.AppPreferencesFactory;
import com.renmenex.myshopi.printablecoupons.activities.PrintableCouponDetailsActivity;
import com.renmenex.myshopi.printablecoupons.activities.PrintableCouponDetailsActivityMembersInjector;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchLeafletController;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchLeafletControllerMembersInjector;
import com.renmenex.myshopi.promosearch.interactiveproductdetail.InteractiveProductDetailPresenter;
import com.renmenex.myshopi.promosearch.interactiveproductdetail.InteractiveProductDetailPresenterMembersInjector;
import com.renmenex.myshopi.promosearch.retailersuggestion.RetailerSuggestionFragment;
import com.renmenex.myshopi.promosearch.retailersuggestion.RetailerSuggestionFragmentMembersInjector;
import com.renmenex.myshopi.promosearch.universalsearch.UniversalSearchFragment;
import com.renmenex.myshopi.promosearch.universalsearch.UniversalSearchFragmentMembersInjector;
import com.renmenex.myshopi.share.activities.Contacts;
import com.renmenex.myshopi.share.activities.ContactsMembersInjector;
import com.renmenex.myshopi.share.activities.Shares;
import com.renmenex.myshopi.share.activities.SharesMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.BrandRetailersFragment;
import com.renmenex.myshopi.shoppinglist.activities.BrandRetailersFragmentMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.Create_List;
import com.renmenex.myshopi.shoppinglist.activities.Create_ListMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.InfosMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.NoBrandRetailersFragment;
import com.renmenex.myshopi.shoppinglist.activities.NoBrandRetailersFragmentMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingListsMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.VoiceRecognition_Activity;
import com.renmenex.myshopi.shoppinglist.activities.VoiceRecognition_ActivityMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.categories.CategoryActivity;
import com.renmenex.myshopi.shoppinglist.activities.fragments.CategoryActivityMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.categories.FavoritesFragment;
import com.renmenex.myshopi.shoppinglist.activities.fragments.FavoritesFragmentMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.categories.ShoppingListFragment;
import com.renmenex.myshopi.shoppinglist.activities.fragments.ShoppingListFragmentMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_FragmentsMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Email_Activity;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Email_ActivityMembersInjector;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Promo_Activity;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Promo_ActivityMembersInjector;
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
import com.renmenex.myshopi.storelocator.data.StoreRepository;
import com.renmenex.myshopi.storelocator.data.StoreRepositoryFactory;
import com.renmenex.myshopi.storelocator.presenter.StorePresenter;
import com.renmenex.myshopi.storelocator.presenters.StorePresenterMembersInjector;
import com.renmenex.myshopi.sync.activities.Tutorial;
import com.renmenex.myshopi.sync.activities.TutorialMembersInjector;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.tracking.ads.AdsRepository;
import com.renmenex.myshopi.tracking.ads.AdsWebClient;
import com.renmenex.myshopi.tracking.ads.AdsWebClientFactory;
import com.renmenex.myshopi.webcoupon.activities.QuotyWebviewActivity;
import com.renmenex.myshopi.webcoupon.activities.QuotyWebviewActivityMembersInjector;
import com.renmenex.myshopi.widgets.CurrentLocationView;
import com.renmenex.myshopi.widgets.CurrentLocationViewMembersInjector;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

// Dagger component implementation: wires the application's providers and member injectors.
public final class AppComponent implements AppComponent2 {
  /**
   * Fields are filled once by initialize and initialize2 and never reassigned afterwards. A
   * provider wrapped in DoubleCheck returns the same instance for the life of this component,
   * created on the first get(). The others build a new object on every get(). This is the general
   * HTTP client. The leaflet and loyalty clients have their own fields, so the three are not
   * interchangeable even though they share a type.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  private Provider<BadgeCounter> badgeCounterProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Not scoped: every consumer gets its own AppPreferences. They all wrap the one scoped
   * SharedPreferences instance, so they read and write the same stored values.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Both StorIOSQLite providers have the same type. Primary feeds ParameterDao, LoyaltyCardDao,
   * UnitDao and RetailerDao. Persist feeds PersonalInfoDataAccess, CardDataAccess and
   * HistoryDataAccess. Handing the wrong one to a DAO factory still compiles but targets the other
   * database.
   */
  private Provider<StorIOSQLite> primaryStorIOProvider;

  private Provider<ParameterDao> parameterDaoProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<DataHelper> dataHelperProvider;

  private Provider<NetworkChecker> networkCheckerProvider;

  private Provider<CashbackCache> cashbackCacheProvider;

  private Provider<PersistDatabaseHelper> persistDatabaseHelperProvider;

  private Provider<StorIOSQLite> persistStorIOProvider;

  private Provider<PersonalInfoDataAccess> personalInfoDataAccessProvider;

  private Provider<AccountService> accountServiceProvider;

  private Provider<AppCallbacks> appCallbacksProvider;

  private Provider<LeafletFetcher> leafletFetcherProvider;

  private Provider<OkHttpClient> leafletOkHttpClientProvider;

  private Provider<LeafletCatalogService> leafletCatalogServiceProvider;

  private Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> locationClientProvider;

  private Provider<LocationProvider> locationProviderProvider;

  private Provider<LeafletRepository> leafletRepositoryProvider;

  private Provider<AccountWebClient> accountWebClientProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<ProfileWebClient> profileWebClientProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ZipCodeWebClient> zipCodeWebClientProvider;

  private Provider<ZipCodeRepository> zipCodeRepositoryProvider;

  private Provider<LandingWebClient> landingWebClientProvider;

  private Provider<LandingRepository> landingRepositoryProvider;

  private Provider<OkHttpClient> loyaltyOkHttpClientProvider;

  private Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  private Provider<DealsRepository> dealsRepositoryProvider;

  private Provider<CommonWebClient> commonWebClientProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  private Provider<NotificationService> notificationServiceProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<LoyaltyCardDao> loyaltyCardDaoProvider;

  private Provider<CardDataAccess> cardDataAccessProvider;

  private Provider<UnitDao> unitDaoProvider;

  private Provider<RetailerDao> retailerDaoProvider;

  private Provider<HistoryDataAccess> historyDataAccessProvider;

  private MembersInjector<CashbacksFragment> cashbacksFragmentMembersInjector;

  private MembersInjector<Finalize> finalizeMembersInjector;

  private Provider<AdsWebClient> adsWebClientProvider;

  private Provider<AdsRepository> adsRepositoryProvider;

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

  private Provider<DisplayHelper> displayHelperProvider;

  private MembersInjector<AdPresenter> adPresenterMembersInjector;

  private MembersInjector<PrintableCouponDetailsActivity> printableCouponDetailsActivityMembersInjector;

  private Provider<StoreRepository> storeRepositoryProvider;

  private MembersInjector<StorePresenter> storePresenterMembersInjector;

  private Provider<StartupManager> startupManagerProvider;

  private MembersInjector<SplashScreen> splashScreenMembersInjector;

  private MembersInjector<CategoryActivity> categoryActivityMembersInjector;

  private MembersInjector<InteractiveProductDetailPresenter> interactiveProductDetailPresenterMembersInjector;

  private MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private MembersInjector<DealVisualViewModel> dealVisualViewModelMembersInjector;

  private MembersInjector<DealPromoViewModel> dealPromoViewModelMembersInjector;

  private MembersInjector<DealsListViewModel> dealsListViewModelMembersInjector;

  private MembersInjector<DealBarcodeViewModel> dealBarcodeViewModelMembersInjector;

  private MembersInjector<UniversalSearchFragment> universalSearchFragmentMembersInjector;

  private MembersInjector<RetailerSuggestionFragment> retailerSuggestionFragmentMembersInjector;

  private MembersInjector<LeafletAreaSection> leafletAreaSectionMembersInjector;

  private MembersInjector<LeafletsHomeFragment> leafletsHomeFragmentMembersInjector;

  private MembersInjector<LeafletsBrowseFragment> leafletsBrowseFragmentMembersInjector;

  private MembersInjector<LeafletViewerPresenter> leafletViewerPresenterMembersInjector;

  private MembersInjector<LeafletsListFragment> leafletsListFragmentMembersInjector;

  private MembersInjector<ShoppingListFragment> shoppingListFragmentMembersInjector;

  private MembersInjector<QuotyWebviewActivity> quotyWebviewActivityMembersInjector;

  private MembersInjector<GuidedTourFragment> guidedTourFragmentMembersInjector;

  private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

  private MembersInjector<Language> languageMembersInjector;

  private Provider<Application> applicationProvider;

  private Provider<AppInitializer> appInitializerProvider;

  private Provider<AppConfig> appConfigProvider;

  private MembersInjector<App> appMembersInjector;

  private MembersInjector<CurrentLocationView> currentLocationViewMembersInjector;

  private MembersInjector<DefaultLeafletAdapter> defaultLeafletAdapterMembersInjector;

  private MembersInjector<LeafletView> leafletViewMembersInjector;

  private MembersInjector<LoyaltyCardsMainFragment> loyaltyCardsMainFragmentMembersInjector;

  private MembersInjector<PrimaryStorageAccess> primaryStorageAccessMembersInjector;

  private MembersInjector<PersistStorageAccess> persistStorageAccessMembersInjector;

  private MembersInjector<SortingOptionsAdapter> sortingOptionsAdapterMembersInjector;

  private MembersInjector<BrandRetailersFragment> brandRetailersFragmentMembersInjector;

  private MembersInjector<NoBrandRetailersFragment> noBrandRetailersFragmentMembersInjector;

  private MembersInjector<LoyaltyCardSelectionFragment> loyaltyCardSelectionFragmentMembersInjector;

  private MembersInjector<PromotionArea> promotionAreaMembersInjector;

  private MembersInjector<PromoSearchLeafletController> promoSearchLeafletControllerMembersInjector;

  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

  /**
   * initialize must run before initialize2, because the second reads providers assigned by the
   * first. The assert only runs when assertions are enabled. Otherwise a null builder fails at the
   * first builder.appModule read in initialize.
   */
  private AppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The Builder's constructor is private and it has no setters, so this is the only way to get a
   * component. Every component made here therefore runs on freshly built default modules.
   */
  public static AppComponent2 create() {
    return new Builder().build();
  }

  /**
   * Each factory keeps the provider it is handed, so a provider must be assigned before any line
   * that passes it on. If a line moved above its dependency, the factory would receive null
   * instead of a provider. For example, leafletRepositoryProvider is set before
   * dealsRepositoryProvider, storeRepositoryProvider and the injectors that take it.
   */
  private void initialize(final Builder builder) {

    this.okHttpClientProvider =
        DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.appModule));

    // Scoped, and read by most providers below, so it must stay near the top. Every consumer
    // shares the same Context.
    this.contextProvider =
        DoubleCheck.provider(ProvideContextFactory.create(builder.appModule));

    this.badgeCounterProvider =
        DoubleCheck.provider(BadgeCounterFactory.create());

    // Must follow contextProvider, which it receives. Scoped, so all AppPreferences instances
    // share this one object.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ProvideSharedPreferencesFactory.create(builder.appModule, contextProvider));

    this.appPreferencesProvider =
        AppPreferencesFactory.create(contextProvider, sharedPreferencesProvider);

    // Unscoped, but only the scoped primaryStorIOProvider reads it, and that provider calls get()
    // once. So one DatabaseHelper is created per component. noOp means nothing is injected into
    // its fields after construction.
    this.databaseHelperProvider =
        DatabaseHelperFactory.create(MembersInjectors.<DatabaseHelper>noOp());

    // Scoped, so every primary DAO built from it shares one StorIOSQLite instance.
    this.primaryStorIOProvider =
        DoubleCheck.provider(
            PrimaryStorIOFactory.create(builder.databaseModule, databaseHelperProvider));

    // Unscoped: each get() builds a new ParameterDao. All of them share the scoped primary StorIO
    // instance, so they see the same data.
    this.parameterDaoProvider = ParameterDaoFactory.create(primaryStorIOProvider);

    // A scoped object keeps whatever its unscoped dependencies returned when it was first created.
    // The ParameterDao and AppPreferences captured here are held for the life of the component.
    this.eventTrackerProvider =
        DoubleCheck.provider(
            ProvideEventTrackerFactory.create(
                builder.appModule,
                contextProvider,
                appPreferencesProvider,
                parameterDaoProvider));

    this.dataHelperProvider =
        DoubleCheck.provider(
            ProvideDataHelperFactory.create(
                builder.appModule, contextProvider, parameterDaoProvider, appPreferencesProvider));

    this.networkCheckerProvider =
        DoubleCheck.provider(
            ProvideNetworkCheckerFactory.create(builder.appModule, contextProvider));

    this.cashbackCacheProvider =
        DoubleCheck.provider(
            CashbackCacheFactory.create(contextProvider, badgeCounterProvider));

    // Same pattern as the primary helper: it is unscoped, but only the scoped
    // persistStorIOProvider reads it, so one PersistDatabaseHelper exists per component.
    this.persistDatabaseHelperProvider =
        PersistDatabaseHelperFactory.create(MembersInjectors.<PersistDatabaseHelper>noOp());

    // Scoped like the primary one. The persist DAOs all share this single instance.
    this.persistStorIOProvider =
        DoubleCheck.provider(
            PersistStorIOFactory.create(builder.databaseModule, persistDatabaseHelperProvider));

    this.personalInfoDataAccessProvider =
        PersonalInfoDataAccessFactory.create(persistStorIOProvider, appPreferencesProvider);

    // Scoped, so the PersonalInfoDataAccess it receives is created once and held, while other
    // consumers of that provider get fresh ones.
    this.accountServiceProvider =
        DoubleCheck.provider(
            AccountServiceFactory.create(
                dataHelperProvider, personalInfoDataAccessProvider, cashbackCacheProvider));

    this.appCallbacksProvider =
        DoubleCheck.provider(ProvideAppCallbacksFactory.create(builder.networkModule));

    this.leafletFetcherProvider =
        DoubleCheck.provider(
            ProvideLeafletFetcherFactory.create(
                builder.appModule, okHttpClientProvider, parameterDaoProvider));

    // Separate from okHttpClientProvider. Only the leaflet catalog service takes it.
    this.leafletOkHttpClientProvider =
        DoubleCheck.provider(ProvideLeafletOkHttpClientFactory.create(builder.appModule));

    this.leafletCatalogServiceProvider =
        DoubleCheck.provider(
            ProvideLeafletCatalogServiceFactory.create(
                builder.appModule, leafletOkHttpClientProvider, parameterDaoProvider));

    // Scoped. Only locationProviderProvider reads it here, so it must be assigned before that
    // line.
    this.locationClientProvider =
        DoubleCheck.provider(
            ProvideLocationClientFactory.create(builder.appModule, contextProvider));

    this.locationProviderProvider =
        DoubleCheck.provider(
            ProvideLocationProviderFactory.create(
                builder.appModule,
                locationClientProvider,
                appPreferencesProvider,
                parameterDaoProvider));

    // Gathers eight dependencies, all assigned above. Because it is scoped, every screen and
    // repository that takes it shares one instance.
    this.leafletRepositoryProvider =
        DoubleCheck.provider(
            ProvideLeafletRepositoryFactory.create(
                builder.appModule,
                appPreferencesProvider,
                accountServiceProvider,
                appCallbacksProvider,
                leafletFetcherProvider,
                leafletCatalogServiceProvider,
                locationProviderProvider,
                dataHelperProvider));

    this.accountWebClientProvider =
        AccountWebClientFactory.create(okHttpClientProvider, parameterDaoProvider);

    // Scoped, unlike the account web client it wraps. The client instance it holds is created
    // once.
    this.accountRepositoryProvider =
        DoubleCheck.provider(
            ProvideAccountRepositoryFactory.create(builder.appModule, accountWebClientProvider));

    this.profileWebClientProvider = ProfileWebClientFactory.create(okHttpClientProvider);

    // Unlike the account and zip-code repositories, this one is not scoped. Each get() and each
    // profileRepository() call builds a new repository with a new ProfileWebClient.
    this.profileRepositoryProvider =
        ProvideProfileRepositoryFactory.create(builder.appModule, profileWebClientProvider);

    this.zipCodeWebClientProvider =
        ZipCodeWebClientFactory.create(okHttpClientProvider, parameterDaoProvider);

    // Scoped, so ZipSelectActivity injections share one repository.
    this.zipCodeRepositoryProvider =
        DoubleCheck.provider(
            ProvideZipCodeRepositoryFactory.create(builder.appModule, zipCodeWebClientProvider));

    // This web client is scoped, unlike the account, profile and zip-code clients. The landing
    // repository and every later get() use one client.
    this.landingWebClientProvider =
        DoubleCheck.provider(
            LandingWebClientFactory.create(okHttpClientProvider, parameterDaoProvider));

    this.landingRepositoryProvider =
        DoubleCheck.provider(
            ProvideLandingRepositoryFactory.create(builder.appModule, landingWebClientProvider));

    // Built from the context, unlike the general client. Only the loyalty cards repository uses
    // it.
    this.loyaltyOkHttpClientProvider =
        DoubleCheck.provider(
            ProvideLoyaltyOkHttpClientFactory.create(builder.appModule, contextProvider));

    this.loyaltyCardsRepositoryProvider =
        DoubleCheck.provider(
            ProvideLoyaltyCardsRepositoryFactory.create(
                builder.appModule, loyaltyOkHttpClientProvider));

    // Takes both loyaltyCardsRepositoryProvider and leafletRepositoryProvider, so it must come
    // after both.
    this.dealsRepositoryProvider =
        DoubleCheck.provider(
            ProvideDealsRepositoryFactory.create(
                builder.appModule, loyaltyCardsRepositoryProvider, leafletRepositoryProvider));

    // Both the client and the repository are unscoped, so commonRepository() returns a new
    // repository over a new client on each call.
    this.commonWebClientProvider =
        ProvideCommonWebClientFactory.create(
            builder.appModule, okHttpClientProvider, parameterDaoProvider);

    this.commonRepositoryProvider =
        ProvideCommonRepositoryFactory.create(builder.appModule, commonWebClientProvider);

    // Unscoped: each RegistrationIntentService injection gets a new NotificationService.
    this.notificationServiceProvider =
        ProvideNotificationServiceFactory.create(
            builder.appModule, okHttpClientProvider, parameterDaoProvider);

    // Unscoped. preferencesHelper() does not use this provider but also builds a new instance on
    // each call.
    this.preferencesHelperProvider = PreferencesHelperFactory.create(contextProvider);

    this.loyaltyCardDaoProvider =
        LoyaltyCardDaoFactory.create(primaryStorIOProvider, appPreferencesProvider);

    this.cardDataAccessProvider = CardDataAccessFactory.create(persistStorIOProvider);

    this.unitDaoProvider = UnitDaoFactory.create(primaryStorIOProvider);

    this.retailerDaoProvider = RetailerDaoFactory.create(primaryStorIOProvider);

    this.historyDataAccessProvider = HistoryDataAccessFactory.create(persistStorIOProvider);

    // Member injectors hold providers, not instances. Scoped dependencies resolve to the shared
    // singletons, and unscoped ones to a fresh object per injected target.
    this.cashbacksFragmentMembersInjector =
        CashbacksFragmentMembersInjector.create(
            eventTrackerProvider, appCallbacksProvider, appPreferencesProvider, cashbackCacheProvider);

    this.finalizeMembersInjector =
        FinalizeMembersInjector.create(
            eventTrackerProvider,
            appPreferencesProvider,
            parameterDaoProvider,
            personalInfoDataAccessProvider);

    this.adsWebClientProvider = AdsWebClientFactory.create(okHttpClientProvider, parameterDaoProvider);

    this.adsRepositoryProvider =
        DoubleCheck.provider(
            ProvideAdsRepositoryFactory.create(
                builder.appModule, contextProvider, appPreferencesProvider, adsWebClientProvider));

    this.pubMembersInjector =
        PubMembersInjector.create(
            eventTrackerProvider, adsRepositoryProvider, personalInfoDataAccessProvider);

    this.savingsActionFinalizeMembersInjector =
        SavingsActionFinalizeMembersInjector.create(
            eventTrackerProvider,
            appPreferencesProvider,
            parameterDaoProvider,
            personalInfoDataAccessProvider);

    this.importPromoActivityMembersInjector =
        Import_Promo_ActivityMembersInjector.create(eventTrackerProvider, cashbackCacheProvider);

    this.clubWelcomeMembersInjector = Club_WelcomeMembersInjector.create(cashbackCacheProvider);

    this.sharesMembersInjector =
        SharesMembersInjector.create(personalInfoDataAccessProvider, badgeCounterProvider);

    this.nestleSubscriptionWithCreateMembersInjector =
        Nestle_Subscription_WithCreateMembersInjector.create(
            parameterDaoProvider, personalInfoDataAccessProvider);

    this.createListMembersInjector = Create_ListMembersInjector.create(retailerDaoProvider);

    this.listSelectionMembersInjector = ListSelectionMembersInjector.create(retailerDaoProvider);

    this.helloBankDescriptionMembersInjector =
        HelloBank_DescriptionMembersInjector.create(appPreferencesProvider);

    this.editBankInformationActivityMembersInjector =
        EditBankInformationActivityMembersInjector.create(
            appPreferencesProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.tutorialMembersInjector =
        TutorialMembersInjector.create(
            appPreferencesProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.photoReuseMembersInjector = PhotoReuseMembersInjector.create(appPreferencesProvider);

    this.shoppingListsMembersInjector =
        ShoppingListsMembersInjector.create(
            appPreferencesProvider, cashbackCacheProvider, badgeCounterProvider);

    this.profileEditActivityMembersInjector =
        ProfileEditActivityMembersInjector.create(
            appPreferencesProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.scannerMembersInjector = ScannerMembersInjector.create(appPreferencesProvider);

    this.pricesMembersInjector = PricesMembersInjector.create(appPreferencesProvider);

    this.voiceRecognitionMembersInjector =
        VoiceRecognitionMembersInjector.create(appPreferencesProvider);

    this.nestleSubscriptionMembersInjector =
        Nestle_SubscriptionMembersInjector.create(
            accountServiceProvider, personalInfoDataAccessProvider);

    this.importEmailActivityMembersInjector =
        Import_Email_ActivityMembersInjector.create(eventTrackerProvider);

    this.savingsActionAdditionalDetailsMembersInjector =
        SavingsActionAdditionalDetailsMembersInjector.create(eventTrackerProvider);

    this.savingsActionStepsMembersInjector =
        SavingsActionStepsMembersInjector.create(
            eventTrackerProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.howThisWorksMembersInjector =
        HowThisWorksMembersInjector.create(eventTrackerProvider, parameterDaoProvider);

    this.cashbackStepsMembersInjector =
        CashbackStepsMembersInjector.create(
            eventTrackerProvider, parameterDaoProvider, personalInfoDataAccessProvider);

    this.nestleDescription2MembersInjector =
        Nestle_Description2MembersInjector.create(eventTrackerProvider, cashbackCacheProvider);

    this.voiceRecognitionActivityMembersInjector =
        VoiceRecognition_ActivityMembersInjector.create(eventTrackerProvider);

    this.infosMembersInjector =
        InfosMembersInjector.create(
            eventTrackerProvider, appPreferencesProvider, unitDaoProvider, historyDataAccessProvider);

    this.savingsActionDetailsMembersInjector =
        SavingsActionDetailsMembersInjector.create(appCallbacksProvider, eventTrackerProvider);

    this.cashbackDetailsMembersInjector =
        CashbackDetailsMembersInjector.create(
            eventTrackerProvider, appCallbacksProvider, adsRepositoryProvider);

    this.storeLocatorActivityMembersInjector =
        StoreLocatorActivityMembersInjector.create(
            eventTrackerProvider, appCallbacksProvider, parameterDaoProvider);

    this.interactiveViewerActivityMembersInjector =
        InteractiveViewerActivityMembersInjector.create(eventTrackerProvider);

    this.clubSubscriptionMembersInjector =
        Club_SubscriptionMembersInjector.create(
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
        Tab_FragmentsMembersInjector.create(
            eventTrackerProvider, cashbackCacheProvider, badgeCounterProvider);

    this.profileActivityMembersInjector =
        ProfileActivityMembersInjector.create(
            accountServiceProvider, personalInfoDataAccessProvider);

    this.zipSelectActivityMembersInjector =
        ZipSelectActivityMembersInjector.create(zipCodeRepositoryProvider);

    this.landingPageActivityMembersInjector =
        LandingPageActivityMembersInjector.create(
            leafletRepositoryProvider,
            eventTrackerProvider,
            appPreferencesProvider,
            cardDataAccessProvider,
            parameterDaoProvider,
            badgeCounterProvider);

    // Scoped with no dependencies, so it can sit anywhere before adPresenterMembersInjector.
    this.displayHelperProvider = DoubleCheck.provider(DisplayHelperFactory.create());

    this.adPresenterMembersInjector =
        AdPresenterMembersInjector.create(
            dataHelperProvider, appPreferencesProvider, displayHelperProvider);

    this.printableCouponDetailsActivityMembersInjector =
        PrintableCouponDetailsActivityMembersInjector.create(eventTrackerProvider);

    // Unscoped repository over the scoped leaflet repository. Each StorePresenter injection gets
    // its own StoreRepository.
    this.storeRepositoryProvider =
        StoreRepositoryFactory.create(
            okHttpClientProvider, leafletRepositoryProvider, parameterDaoProvider);

    this.storePresenterMembersInjector =
        StorePresenterMembersInjector.create(
            leafletRepositoryProvider,
            accountServiceProvider,
            storeRepositoryProvider,
            eventTrackerProvider);

    // noOp: StartupManager gets its dependencies only through its constructor. Unscoped, so each
    // SplashScreen injection gets a new StartupManager.
    this.startupManagerProvider =
        StartupManagerFactory.create(
            MembersInjectors.<StartupManager>noOp(), dataHelperProvider, accountServiceProvider);

    this.splashScreenMembersInjector =
        SplashScreenMembersInjector.create(
            startupManagerProvider,
            eventTrackerProvider,
            appPreferencesProvider,
            loyaltyCardsRepositoryProvider);

    this.categoryActivityMembersInjector =
        CategoryActivityMembersInjector.create(
            dataHelperProvider, eventTrackerProvider, badgeCounterProvider);

    this.interactiveProductDetailPresenterMembersInjector =
        InteractiveProductDetailPresenterMembersInjector.create(
            retailerDaoProvider, preferencesHelperProvider);

    this.searchPresenterMembersInjector =
        SearchPresenterMembersInjector.create(
            landingRepositoryProvider,
            leafletRepositoryProvider,
            eventTrackerProvider,
            appCallbacksProvider);

    this.dealVisualViewModelMembersInjector =
        DealVisualViewModelMembersInjector.create(
            loyaltyCardsRepositoryProvider, eventTrackerProvider, loyaltyCardDaoProvider);

    this.dealPromoViewModelMembersInjector =
        DealPromoViewModelMembersInjector.create(
            loyaltyCardsRepositoryProvider, eventTrackerProvider, loyaltyCardDaoProvider);

    this.dealsListViewModelMembersInjector =
        DealsListViewModelMembersInjector.create(
            dealsRepositoryProvider,
            loyaltyCardsRepositoryProvider,
            eventTrackerProvider,
            loyaltyCardDaoProvider);

    this.dealBarcodeViewModelMembersInjector =
        DealBarcodeViewModelMembersInjector.create(
            loyaltyCardsRepositoryProvider, eventTrackerProvider, loyaltyCardDaoProvider);

    this.universalSearchFragmentMembersInjector =
        UniversalSearchFragmentMembersInjector.create(
            landingRepositoryProvider,
            leafletRepositoryProvider,
            accountServiceProvider,
            appCallbacksProvider);

    this.retailerSuggestionFragmentMembersInjector =
        RetailerSuggestionFragmentMembersInjector.create(
            landingRepositoryProvider,
            leafletRepositoryProvider,
            accountServiceProvider,
            appCallbacksProvider);
  }

  /**
   * Reads many providers set in initialize, such as dataHelper, accountService, leafletRepository,
   * locationProvider, eventTracker and networkChecker. It must therefore run after initialize.
   */
  private void initialize2(final Builder builder) {

    this.leafletAreaSectionMembersInjector =
        LeafletAreaSectionMembersInjector.create(
            dataHelperProvider,
            accountServiceProvider,
            leafletRepositoryProvider,
            locationProviderProvider,
            eventTrackerProvider,
            networkCheckerProvider);

    this.leafletsHomeFragmentMembersInjector = LeafletsHomeFragmentMembersInjector.create();

    this.leafletsBrowseFragmentMembersInjector = LeafletsBrowseFragmentMembersInjector.create();

    this.leafletViewerPresenterMembersInjector =
        LeafletViewerPresenterMembersInjector.create(
            leafletRepositoryProvider, accountServiceProvider, eventTrackerProvider);

    this.leafletsListFragmentMembersInjector = LeafletsListFragmentMembersInjector.create();

    this.shoppingListFragmentMembersInjector =
        ShoppingListFragmentMembersInjector.create(
            dataHelperProvider,
            appCallbacksProvider,
            eventTrackerProvider,
            appPreferencesProvider,
            cardDataAccessProvider,
            badgeCounterProvider);

    this.quotyWebviewActivityMembersInjector =
        QuotyWebviewActivityMembersInjector.create(
            accountServiceProvider, personalInfoDataAccessProvider);

    this.guidedTourFragmentMembersInjector =
        GuidedTourFragmentMembersInjector.create(dataHelperProvider);

    this.favoritesFragmentMembersInjector =
        FavoritesFragmentMembersInjector.create(eventTrackerProvider, historyDataAccessProvider);

    this.languageMembersInjector = LanguageMembersInjector.create(appPreferencesProvider);

    this.applicationProvider =
        DoubleCheck.provider(ProvideApplicationFactory.create(builder.appModule));

    // Scoped, and built from the scoped Application provider just above, which must stay before
    // it.
    this.appInitializerProvider =
        DoubleCheck.provider(
            ProvideAppInitializerFactory.create(builder.appInitializerModule, applicationProvider));

    // Unscoped: each App injection builds a new AppConfig from the config module.
    this.appConfigProvider = ProvideAppConfigFactory.create(builder.configModule);

    // Needs appInitializerProvider and appConfigProvider from just above, plus appCallbacks and
    // appPreferences from initialize.
    this.appMembersInjector =
        AppMembersInjector.create(
            appInitializerProvider, appCallbacksProvider, appConfigProvider, appPreferencesProvider);

    this.currentLocationViewMembersInjector =
        CurrentLocationViewMembersInjector.create(
            dataHelperProvider, locationProviderProvider, appPreferencesProvider);

    this.defaultLeafletAdapterMembersInjector =
        DefaultLeafletAdapterMembersInjector.create(
            contextProvider, appPreferencesProvider, preferencesHelperProvider);

    this.leafletViewMembersInjector = LeafletViewMembersInjector.create(dataHelperProvider);

    this.loyaltyCardsMainFragmentMembersInjector =
        LoyaltyCardsMainFragmentMembersInjector.create(badgeCounterProvider, cardDataAccessProvider);

    this.primaryStorageAccessMembersInjector =
        PrimaryStorageAccessMembersInjector.create(primaryStorIOProvider);

    this.persistStorageAccessMembersInjector =
        PersistStorageAccessMembersInjector.create(persistStorIOProvider);

    this.sortingOptionsAdapterMembersInjector =
        SortingOptionsAdapterMembersInjector.create(dataHelperProvider);

    this.brandRetailersFragmentMembersInjector =
        BrandRetailersFragmentMembersInjector.create(retailerDaoProvider);

    this.noBrandRetailersFragmentMembersInjector =
        NoBrandRetailersFragmentMembersInjector.create(retailerDaoProvider);

    this.loyaltyCardSelectionFragmentMembersInjector =
        LoyaltyCardSelectionFragmentMembersInjector.create(loyaltyCardDaoProvider);

    this.promotionAreaMembersInjector =
        PromotionAreaMembersInjector.create(
            eventTrackerProvider, networkCheckerProvider, cashbackCacheProvider);

    this.promoSearchLeafletControllerMembersInjector =
        PromoSearchLeafletControllerMembersInjector.create(
            contextProvider, appPreferencesProvider, preferencesHelperProvider);

    this.registrationIntentServiceMembersInjector =
        RegistrationIntentServiceMembersInjector.create(
            notificationServiceProvider, appPreferencesProvider);
  }

  @Override
  public Context context() {
    // Returns the scoped Context shared with every provider in this component.
    return contextProvider.get();
  }

  @Override
  public BadgeCounter badgeCounter() {
    return badgeCounterProvider.get();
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
    return networkCheckerProvider.get();
  }

  /**
   * Returns the scoped CashbackCache, the same instance that CashbacksFragment, ShoppingLists,
   * Tab_Fragments and the other injected screens receive.
   */
  @Override
  public CashbackCache cashbackRepository() {
    return cashbackCacheProvider.get();
  }

  @Override
  public LeafletRepository leafletRepository() {
    // Scoped: every caller and every injected screen share one LeafletRepository.
    return leafletRepositoryProvider.get();
  }

  @Override
  public AccountRepository accountRepository() {
    return accountRepositoryProvider.get();
  }

  @Override
  public ProfileRepository profileRepository() {
    return profileRepositoryProvider.get();
  }

  @Override
  public LandingRepository landingRepository() {
    return landingRepositoryProvider.get();
  }

  /**
   * Builds a new AppPreferences on every call, as appPreferencesProvider does, over the shared
   * SharedPreferences instance.
   */
  @Override
  public AppPreferences settings() {
    return new AppPreferences(contextProvider.get(), sharedPreferencesProvider.get());
  }

  @Override
  public LoyaltyCardsRepository loyaltyCardsRepository() {
    return loyaltyCardsRepositoryProvider.get();
  }

  @Override
  public LocationProvider locationProvider() {
    return locationProviderProvider.get();
  }

  @Override
  public CommonRepository commonRepository() {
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
    return new PreferencesHelper(contextProvider.get());
  }

  /**
   * A new DAO on every call, each with its own AppPreferences. The StorIO underneath is the scoped
   * primary instance.
   */
  @Override
  public LoyaltyCardDao loyaltyCardDao() {
    return new LoyaltyCardDao(
        primaryStorIOProvider.get(),
        new AppPreferences(contextProvider.get(), sharedPreferencesProvider.get()));
  }

  /**
   * A new object on each call over the persist database. historyDataAccess below works the same
   * way.
   */
  @Override
  public CardDataAccess cardDataAccess() {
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

  /**
   * Returns a new ParameterDao on each call. Singletons built earlier keep the instance they
   * captured.
   */
  @Override
  public ParameterDao parameterDao() {
    return new ParameterDao(primaryStorIOProvider.get());
  }

  /**
   * Uses the persist database and a new AppPreferences on each call. accountService keeps its own
   * instance from creation.
   */
  @Override
  public PersonalInfoDataAccess personalInfoDataAccess() {
    return new PersonalInfoDataAccess(
        persistStorIOProvider.get(),
        new AppPreferences(contextProvider.get(), sharedPreferencesProvider.get()));
  }

  /**
   * Fills the fragment's injected fields from the providers at this call. It must run before those
   * fields are read. Calling it again sets the fields again, and scoped dependencies come back as
   * the same instances.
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
    zipSelectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LandingPageActivity activity) {
    landingPageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AdPresenter presenter) {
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
  public void inject(LeafletViewerPresenter presenter) {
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
    favoritesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Language language) {
    languageMembersInjector.injectMembers(language);
  }

  /**
   * Sets the app's initializer, callbacks, config and preferences. The config is a new instance on
   * each call, and the initializer is the scoped one.
   */
  @Override
  public void inject(App app) {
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
   * Receives the primary StorIO instance. PersistStorageAccess below receives the persist one, so
   * the two must not be swapped.
   */
  @Override
  public void inject(PrimaryStorageAccess storageAccess) {
    primaryStorageAccessMembersInjector.injectMembers(storageAccess);
  }

  @Override
  public void inject(PersistStorageAccess storageAccess) {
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
    // Receives a new NotificationService on each call and the shared preferences backing store.
    registrationIntentServiceMembersInjector.injectMembers(service);
  }

  /**
   * Holds the modules for one component. Only build() reads or fills them, so leaving one unset
   * simply yields the default module.
   */
  public static final class Builder {
    private AppModule appModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private AppInitializerModule appInitializerModule;

    private ConfigModule configModule;

    private Builder() {}

    /**
     * Replaces every module left null with a new default instance. No setters exist, so all five
     * are always defaults here. Each call makes a separate component with its own singletons, and
     * scoped objects are never shared between two components.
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
        this.appInitializerModule = new AppInitializerModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      return new AppComponent(this);
    }
  }
}
