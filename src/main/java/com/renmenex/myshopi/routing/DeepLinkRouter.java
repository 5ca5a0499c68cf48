/*
 * Turns the intent that started an activity into the intent to open next. resolve first sends
 * import links (promo links whose payload holds "addpromotolist", or email links) to an import
 * activity. Otherwise routeIntent tries these in order: the deep-link scheme, a subclass's extras
 * hook, the widget scheme, then the cashback fallback, which also covers plain launches. Apart
 * from imports, the result is a LaunchIntent for the home screen, which may carry the real target
 * as its deep-link intent. Feature flags and the session are read when resolve runs.
 */
package com.renmenex.myshopi.routing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationIntent;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.profile.ProfileIntent;
import com.renmenex.myshopi.bonsplans.DealsIntent;
import com.renmenex.myshopi.cashbacks.intents.CashbacksIntent;
import com.renmenex.myshopi.deeplinking.LaunchIntent;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.leaflets.common.views.LeafletsIntent;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardIntent;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsIntent;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Email_Activity;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Promo_Activity;
import com.renmenex.myshopi.shoppinglist.intents.TabFragmentsIntent;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.List;

/**
 * Abstracts away the task of resolving all different shapes of incoming intent data into
 * the correct outgoing target {@link Intent}.
 */
public abstract class DeepLinkRouter {

    /**
     * Feature flags that decide which targets may open, and the session, whose device token picks
     * profile or login.
     */
    private final DataHelper features;
    private final AccountService session;

    protected DeepLinkRouter(DataHelper features, AccountService session) {
        this.features = features;
        this.session = session;
    }

    /**
     * && binds tighter than ||, so this means data present AND (a promo link whose payload holds
     * addpromotolist, OR an email link). hasData runs first because the other checks dereference
     * getData without a null check.
     */
    private boolean isAddPromoLink(Activity activity) {
        return hasData(activity)
                && (isPromoLink(activity)
                && getPromoPayload(activity).contains("addpromotolist")
                || isEmailLink(activity));
    }

    private boolean isDeepLinkScheme(Activity activity) {
        String scheme = activity.getIntent().getScheme();
        // With no scheme, for example an intent with no data, the result is false.
        return scheme != null && scheme.equals(activity.getString(R.string.deeplink_intent_scheme));
    }

    private boolean isWidgetScheme(Activity activity) {
        String scheme = activity.getIntent().getScheme();
        return scheme != null && scheme.equals(activity.getString(R.string.widget_intent_scheme));
    }

    private boolean hasData(Activity activity) {
        Uri activityData = activity.getIntent().getData();
        // A URI whose string is empty counts as no data.
        return activityData != null && !activityData.toString().isEmpty();
    }

    private boolean isEmailLink(Activity activity) {
        return activity.getIntent().getData().toString().toLowerCase().startsWith("http://" + activity.getString(R.string.email_intent_scheme).toLowerCase() + "/");
    }

    private boolean isPromoLink(Activity activity) {
        // Unlike the email check, this prefix match is case-sensitive.
        return activity.getIntent().getData().toString().startsWith(activity.getString(R.string.promo_intent_scheme) + ":");
    }

    private String getEmailPayload(Activity activity) {
        String data = activity.getIntent().getData().toString();
        // Cuts off the prefix by its length, which matches whatever case isEmailLink accepted. The
        // payload keeps its original case.
        return data.substring(("http://" + activity.getString(R.string.email_intent_scheme) + "/").length());
    }

    private String getPromoPayload(Activity activity) {
        String data = activity.getIntent().getData().toString();
        // Lower-cased so later contains and indexOf checks ("addpromotolist", "showpromodetails",
        // "guid") ignore case.
        return data.substring((activity.getString(R.string.promo_intent_scheme) + ":").length()).toLowerCase();
    }

    public Intent resolve(Activity activity) {
        return isAddPromoLink(activity) ? buildImportIntent(activity) : routeIntent(activity);
    }

    private Intent routeIntent(Activity activity) {
        // Order matters: a deep-link scheme wins over extras, and extras win over the widget
        // scheme.
        return isDeepLinkScheme(activity) ? buildLaunchIntent(activity) :
                hasExtras(activity) ? buildFromExtras(activity) :
                        isWidgetScheme(activity) ? buildShoppingListIntent(activity) :
                                buildCashbackIntent(activity);
    }

    /**
     * Hook for subclasses. In this base class it is reached only when an overriding hasExtras
     * returns true.
     */
    protected LaunchIntent buildFromExtras(Activity activity) {

        return buildLaunchIntent(activity);
    }

    protected boolean hasExtras(Activity activity) {
        return false;
    }

    /**
     * Precondition: the intent has a URI with a host, because a switch on a null String throws a
     * NullPointerException. The home intent is built first, so hosts that resolve nothing still
     * open home.
     */
    protected LaunchIntent buildLaunchIntent(Activity activity) {
        Intent myIntent = activity.getIntent();
        Intent resolvedIntent = null;
        LaunchIntent landingIntent = createLaunchIntent(activity);

        Uri data = myIntent.getData();

        String host = data.getHost();
        switch (host) {
            case "profile":
                // With the profile feature off, resolvedIntent stays null and only home opens.
                // Without a device token, the authentication screen opens instead of the profile.
                if (features.isProfileEnabled()) {
                    if (session.hasDeviceToken())
                        resolvedIntent = new ProfileIntent(activity);
                    else
                        resolvedIntent = new AuthenticationIntent(activity);
                }
                break;
            case "loyaltyCards":
                resolvedIntent = new Intent(activity, LoyaltyCardsMainActivity.class);
                break;
            case "loyaltyCard":
                // Needs at least one path segment. For example, loyaltyCard/create/<guid> opens
                // the editor for that id, and loyaltyCard/<guid> opens the cards list filtered to
                // that retailer.
                String loyaltyCardId = myIntent.getData().getPathSegments().get(0);
                if (loyaltyCardId.equalsIgnoreCase("create")) {
                    resolvedIntent = new EditLoyaltyCardIntent(activity);
                    // For loyaltyCard/create with no id, the last segment is "create", which fails
                    // isGuid, so no id is set.
                    loyaltyCardId = myIntent.getData().getLastPathSegment();
                    if (StringUtils.isGuid(loyaltyCardId))
                        ((EditLoyaltyCardIntent) resolvedIntent).setLoyaltyCardId(loyaltyCardId);
                } else {
                    resolvedIntent = new LoyaltyCardsIntent(activity);
                    if (StringUtils.isGuid(loyaltyCardId))
                        ((LoyaltyCardsIntent) resolvedIntent).setRetailerId(loyaltyCardId);
                }
                break;
            case "shoppingLists":
                resolvedIntent = new Intent(activity, ShoppingLists.class);
                break;
            case "printableCoupons":
                if (features.isPrintableCouponsEnabled())
                    resolvedIntent = new DealsIntent(activity);
                break;

            case "printableCoupon":
                if (features.isPrintableCouponsEnabled()) {
                    // Unlike cashback ids, the coupon id is passed on without a GUID check, and it
                    // may be null.
                    String couponId = myIntent.getData().getLastPathSegment();
                    resolvedIntent = new DealsIntent(activity);
                    ((DealsIntent) resolvedIntent).setCouponId(couponId);
                }
                break;
            case "cashbacks":
                resolvedIntent = new CashbacksIntent(activity);
                App.getInstance().getAppComponent().eventTracker().trackEvent("Notifications", "Click", "GotoPromo");
                break;
            case "cashback":
                String cashbackId = myIntent.getData().getLastPathSegment();
                resolvedIntent = new CashbacksIntent(activity);
                // An id that is not a GUID is dropped, and the cashback list opens unfiltered.
                if (StringUtils.isGuid(cashbackId))
                    ((CashbacksIntent) resolvedIntent).setCashbackGuid(cashbackId);
                break;
            case "leaflets":
                resolvedIntent = new Intent(activity, LeafletsMainActivity.class);
                break;
            case "leafletgroup":
                String leafletGroupId = myIntent.getData().getLastPathSegment();
                resolvedIntent = new LeafletsIntent(activity);
                if (leafletGroupId != null)
                    ((LeafletsIntent) resolvedIntent).putLeafletGroupId(leafletGroupId);
                break;
            case "leaflet":
                List<String> segments = myIntent.getData().getPathSegments();
                resolvedIntent = new LeafletsIntent(activity);

                // With two segments, leaflet/abc/3 gives id abc and page 3, while leaflet/abc/x
                // falls back to page 1. One segment sets only the id. Zero or three or more
                // segments open the leaflets screen with nothing set.
                switch (segments.size()) {
                    case 2:
                        String id = segments.get(0);
                        int pageNumber;
                        try {
                            pageNumber = Integer.parseInt(segments.get(1));
                        } catch (NumberFormatException e) {
                            pageNumber = 1;
                        }
                        ((LeafletsIntent) resolvedIntent).putLeafletId(id);
                        ((LeafletsIntent) resolvedIntent).putLeafletPage(pageNumber);
                        break;

                    case 1:
                        ((LeafletsIntent) resolvedIntent).putLeafletId(segments.get(0));
                }
                break;
            case "shops":
                resolvedIntent = new Intent(activity, StoreLocatorActivity.class);
                break;
            case "leafletstag":
                String tagId = myIntent.getData().getLastPathSegment();
                resolvedIntent = new LeafletsIntent(activity);
                if (tagId != null)
                    ((LeafletsIntent) resolvedIntent).putTagId(tagId);
                break;
            default:
                // Unknown hosts are tracked and resolve nothing, so only home opens.
                App.getInstance().getAppComponent().eventTracker().trackEvent("Notifications", "Click", "GotoMyShopi");
        }

        // resolvedIntent is still null for an unknown host or a disabled feature.
        if (resolvedIntent != null)
            landingIntent.setDeepLinkIntent(resolvedIntent);

        // Every intent built here gets NEW_TASK and CLEAR_TOP.
        landingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return landingIntent;
    }

    /**
     * Flags the launch as coming from the widget. Only the shoppingList host adds a target. A null
     * host would throw at host.equals.
     */
    private LaunchIntent buildShoppingListIntent(Activity activity) {
        Intent myIntent = activity.getIntent();
        LaunchIntent landingIntent = createLaunchIntent(activity);
        landingIntent.setFromWidget(true);

        String host = myIntent.getData().getHost();

        if (host.equals("shoppingList")) {

            TabFragmentsIntent shoppingListIntent = new TabFragmentsIntent(activity);

            String shoppingListId = myIntent.getData().getLastPathSegment();

            // With no list id, the shopping-list screen opens without a specific list selected.
            if (!TextUtils.isEmpty(shoppingListId)) {
                shoppingListIntent.setShoppingListId(shoppingListId);
            }

            landingIntent.setDeepLinkIntent(shoppingListIntent);
        }

        return landingIntent;
    }

    private Intent buildCashbackIntent(Activity activity) {
        LaunchIntent cashbackIntent = createLaunchIntent(activity);

        // If there is no promo data or the promo feature is off, this returns a plain home intent
        // with no flags set.
        if (hasData(activity) && isPromoLink(activity) && features.canShowPromo()) {
            String promoPayload = getPromoPayload(activity);

            CashbacksIntent promosIntent = new CashbacksIntent(activity);
            // Opens the promo details when the lower-cased payload contains showpromodetails.
            promosIntent.setPromoDetails(promoPayload.contains("showpromodetails"));
            // Skips the four letters of guid plus one separator and takes 36 characters, the
            // length of a hyphenated GUID. For ...guid=<36 chars>, it takes exactly those chars.
            // If guid is absent, indexOf gives -1, so the slice starts at 4 and usually fails
            // isGuid.
            int startIndex = promoPayload.indexOf("guid") + 5;
            int endIndex = startIndex + 36;

            try {
                String internalId = promoPayload.substring(startIndex, endIndex).toLowerCase();

                // If a valid guid is found, put it into the intent, otherwise it navigates normally
                if (StringUtils.isGuid(internalId))
                    promosIntent.setCashbackGuid(internalId);
            } catch (StringIndexOutOfBoundsException e) {
                // Do nothing, navigate normally
            }

            // The promo intent is attached even when no GUID was found, so the cashback screen
            // still opens.
            cashbackIntent.setDeepLinkIntent(promosIntent);
            cashbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return cashbackIntent;
    }

    private Intent buildImportIntent(Activity activity) {
        Intent addAction;
        String payload;
        // A promo link opens the promo importer only if the promo feature is on. Otherwise promo
        // links go to the email importer along with their lower-cased promo payload.
        if (features.canShowPromo() && isPromoLink(activity)) {
            addAction = new Intent(activity, Import_Promo_Activity.class);
            payload = getPromoPayload(activity);
        }
        else {
            addAction = new Intent(activity, Import_Email_Activity.class);
            payload = isPromoLink(activity) ? getPromoPayload(activity) : getEmailPayload(activity);
        }


        // The importers get the payload under raw_data, with the action import_external.
        addAction.putExtra("raw_data", payload);

        addAction.setAction("import_external");

        return addAction;
    }

    protected LaunchIntent createLaunchIntent(Activity activity) {
        // Home is the landing page when that feature is available, otherwise the shopping lists.
        return features.isLandingPageAvailable() ?
                new LaunchIntent(activity, LandingPageActivity.class) :
                new LaunchIntent(activity, ShoppingLists.class);
    }
}
