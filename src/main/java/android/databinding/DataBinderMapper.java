/*
 * Each call into this mapper is answered from fixed tables, and no instance or static state
 * changes after class loading, so one instance can serve every caller. A layout id and a root-view
 * tag must agree before any binding is built: the single-view getDataBinder checks the root's tag
 * against the literal for the id it was given, while getLayoutId maps those same literals back to
 * ids. A layout added or renamed has to be listed in both switches, with the same tag literal, or
 * one direction of the lookup fails. Merge layouts take the View[] overload and skip the tag
 * check.
 */
package android.databinding;

import android.view.View;

import com.renmenex.moncaddy.R;

import com.renmenex.myshopi.databinding.AccountProfileBinding;
import com.renmenex.myshopi.databinding.AccountZipSelectBinding;
import com.renmenex.myshopi.databinding.ActivityBarcodeDealBinding;
import com.renmenex.myshopi.databinding.ActivityBaseMenuBinding;
import com.renmenex.myshopi.databinding.ActivityDealsBinding;
import com.renmenex.myshopi.databinding.ActivityHelpAndFeedbackBinding;
import com.renmenex.myshopi.databinding.ActivityImageCropBinding;
import com.renmenex.myshopi.databinding.ActivityInteractiveProductDetailBinding;
import com.renmenex.myshopi.databinding.ActivityLandingBinding;
import com.renmenex.myshopi.databinding.ActivityLoyaltyCardSelectionBinding;
import com.renmenex.myshopi.databinding.ActivityLoyaltyCardsMainBinding;
import com.renmenex.myshopi.databinding.AuthenticationBinding;
import com.renmenex.myshopi.databinding.FragmentBackupRestoreBinding;
import com.renmenex.myshopi.databinding.FragmentChangeLocationBinding;
import com.renmenex.myshopi.databinding.FragmentEditLoyaltyCardBinding;
import com.renmenex.myshopi.databinding.FragmentLeafletsListBinding;
import com.renmenex.myshopi.databinding.FragmentLeafletsSortingDialogBinding;
import com.renmenex.myshopi.databinding.FrameRecyclerViewBinding;
import com.renmenex.myshopi.databinding.GuidedTourPageBinding;
import com.renmenex.myshopi.databinding.ImageAndTwoTextsBinding;
import com.renmenex.myshopi.databinding.IncludeDoubleClickBinding;
import com.renmenex.myshopi.databinding.KnippedLeafletBinding;
import com.renmenex.myshopi.databinding.LandingBinding;
import com.renmenex.myshopi.databinding.LeafletsMainActivityBinding;
import com.renmenex.myshopi.databinding.LeafletsRetailersFragmentBinding;
import com.renmenex.myshopi.databinding.LeafletsTagsFragmentBinding;
import com.renmenex.myshopi.databinding.LeafletsWithLocationBinding;
import com.renmenex.myshopi.databinding.LoyaltyCardSelectionBinding;
import com.renmenex.myshopi.databinding.LoyaltyCardsMainBinding;
import com.renmenex.myshopi.databinding.NavigationDrawerBinding;
import com.renmenex.myshopi.databinding.PendingStateButtonItemBinding;
import com.renmenex.myshopi.databinding.PhotoTutoBinding;
import com.renmenex.myshopi.databinding.PickSaveBinding;
import com.renmenex.myshopi.databinding.PreferenceEmailBinding;
import com.renmenex.myshopi.databinding.PreferenceScreenLockBinding;
import com.renmenex.myshopi.databinding.PrintableCouponsBinding;
import com.renmenex.myshopi.databinding.PromoListFragmentBinding;
import com.renmenex.myshopi.databinding.PromoStepPayBackActivityBinding;
import com.renmenex.myshopi.databinding.PromoWebActivityBinding;
import com.renmenex.myshopi.databinding.PromocodeDealBinding;
import com.renmenex.myshopi.databinding.QuotyWebviewBinding;
import com.renmenex.myshopi.databinding.SavingsDetailsBinding;
import com.renmenex.myshopi.databinding.SavingsStepPayBackActivityBinding;
import com.renmenex.myshopi.databinding.SearchBinding;
import com.renmenex.myshopi.databinding.ShareListInviteMembersBinding;
import com.renmenex.myshopi.databinding.ShareListMembersBinding;
import com.renmenex.myshopi.databinding.ShoppingListsBinding;
import com.renmenex.myshopi.databinding.ShowBarcodeBinding;
import com.renmenex.myshopi.databinding.ShowBarcodeBinding2;
import com.renmenex.myshopi.databinding.SplashscreenBinding;
import com.renmenex.myshopi.databinding.StoreLocDetailsBinding;
import com.renmenex.myshopi.databinding.StoreLocMainBinding;
import com.renmenex.myshopi.databinding.SyncStatusBinding;
import com.renmenex.myshopi.databinding.ToolbarBinding;
import com.renmenex.myshopi.databinding.TwoTextsBinding;
import com.renmenex.myshopi.databinding.VisualDealBinding;

/**
 * Maps each bound layout to its binding class, as DataBindingUtil and ViewDataBinding call it:
 * getDataBinder builds the binding of an inflated layout (from its root view, or from the top views
 * of a merge layout), getLayoutId turns a root's "layout/<name>_0" tag back into the layout id, and
 * convertBrIdToString names a variable id.
 */
class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding compares it with the running SDK.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Variable names by id, for the ids the bindings' setVariable accept. Id 5 is the single
     * variable of a screen's binding (viewModel, or deal, product, storeLocation).
     */
    private static final String[] BR_NAMES = {"_all", "helper", "fragment", "showDetails", "showButtons", "viewModel"};

    /**
     * The constructor does nothing because the class holds only static constants, so every
     * instance answers the same way.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns null for a layout without a binding. A root that does not carry the layout's
     * "layout/<name>_0" tag was not inflated from it, and is rejected.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag is read once, before the switch, so that every case compares against the same
        // value. For a layout id not listed below, the tag is never looked at and null is
        // returned.
        final Object tag = view.getTag();
        // Each case either returns a new binding or throws, so control never falls into the next
        // case. A new case has to keep that return-or-throw pair. Without it, a matching layout
        // would drop into the following case's tag check and fail with a message naming the wrong
        // layout. The switch compiles only because the R.layout fields are compile-time constants.
        switch (layoutId) {
            // The literal comes first in the equals call, so a null tag makes the test false
            // instead of throwing a NullPointerException, and the call ends in the
            // IllegalArgumentException below.
            case R.layout.account_profil:
                if ("layout/account_profil_0".equals(tag)) {
                    return new AccountProfileBinding(bindingComponent, view);
                }
                // The message carries the tag actually found. A root with no tag reports
                // "Received: null", and a root inflated from another layout reports that layout's
                // tag. Either way the caller sees which layout was expected and what it got.
                throw new IllegalArgumentException("The tag for account_profil is invalid. Received: " + tag);
            case R.layout.account_zip_select:
                if ("layout/account_zip_select_0".equals(tag)) {
                    return new AccountZipSelectBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for account_zip_select is invalid. Received: " + tag);
            case R.layout.activity_barcode_deal:
                if ("layout/activity_barcode_deal_0".equals(tag)) {
                    return new ActivityBarcodeDealBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_barcode_deal is invalid. Received: " + tag);
            case R.layout.activity_base_menu:
                if ("layout/activity_base_menu_0".equals(tag)) {
                    return new ActivityBaseMenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_base_menu is invalid. Received: " + tag);
            case R.layout.activity_deals:
                if ("layout/activity_deals_0".equals(tag)) {
                    return new ActivityDealsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_deals is invalid. Received: " + tag);
            case R.layout.activity_help_and_feedback:
                if ("layout/activity_help_and_feedback_0".equals(tag)) {
                    return new ActivityHelpAndFeedbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_help_and_feedback is invalid. Received: " + tag);
            case R.layout.activity_image_crop:
                if ("layout/activity_image_crop_0".equals(tag)) {
                    return new ActivityImageCropBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
            case R.layout.activity_interactive_product_detail:
                if ("layout/activity_interactive_product_detail_0".equals(tag)) {
                    return new ActivityInteractiveProductDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_interactive_product_detail is invalid. Received: " + tag);
            // activity_landing and the later landing case are two separate layouts. Each has its
            // own tag literal and its own binding class, ActivityLandingBinding here and
            // LandingBinding further down.
            case R.layout.activity_landing:
                if ("layout/activity_landing_0".equals(tag)) {
                    return new ActivityLandingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
            case R.layout.activity_loyalty_card_selection:
                if ("layout/activity_loyalty_card_selection_0".equals(tag)) {
                    return new ActivityLoyaltyCardSelectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_loyalty_card_selection is invalid. Received: " + tag);
            case R.layout.activity_loyalty_cards_main:
                if ("layout/activity_loyalty_cards_main_0".equals(tag)) {
                    return new ActivityLoyaltyCardsMainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_loyalty_cards_main is invalid. Received: " + tag);
            // Binding classes here do not always carry the layout's name. activity_promocode_deal
            // is built by PromocodeDealBinding, so the class for a layout has to be looked up in
            // this switch, not inferred from the layout name.
            case R.layout.activity_promocode_deal:
                if ("layout/activity_promocode_deal_0".equals(tag)) {
                    return new PromocodeDealBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_promocode_deal is invalid. Received: " + tag);
            case R.layout.activity_quoty_webview:
                if ("layout/activity_quoty_webview_0".equals(tag)) {
                    return new QuotyWebviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quoty_webview is invalid. Received: " + tag);
            // activity_show_barcode builds ShowBarcodeBinding2, while the show_barcode case
            // further down builds ShowBarcodeBinding. Two differently named layouts map to two
            // distinct classes.
            case R.layout.activity_show_barcode:
                if ("layout/activity_show_barcode_0".equals(tag)) {
                    return new ShowBarcodeBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_show_barcode is invalid. Received: " + tag);
            case R.layout.activity_splashscreen:
                if ("layout/activity_splashscreen_0".equals(tag)) {
                    return new SplashscreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
            case R.layout.activity_visual_deal:
                if ("layout/activity_visual_deal_0".equals(tag)) {
                    return new VisualDealBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_visual_deal is invalid. Received: " + tag);
            // The layout fragment_authentication is bound by AuthenticationBinding, a class name
            // without the fragment prefix.
            case R.layout.fragment_authentication:
                if ("layout/fragment_authentication_0".equals(tag)) {
                    return new AuthenticationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
            case R.layout.fragment_backup_restore:
                if ("layout/fragment_backup_restore_0".equals(tag)) {
                    return new FragmentBackupRestoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_backup_restore is invalid. Received: " + tag);
            case R.layout.fragment_change_location:
                if ("layout/fragment_change_location_0".equals(tag)) {
                    return new FragmentChangeLocationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_location is invalid. Received: " + tag);
            case R.layout.fragment_edit_loyalty_card:
                if ("layout/fragment_edit_loyalty_card_0".equals(tag)) {
                    return new FragmentEditLoyaltyCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_loyalty_card is invalid. Received: " + tag);
            // fragment_leaflets maps to LeafletsWithLocationBinding. fragment_leaflets_list and
            // fragment_leaflets_sorting, just below, each have their own tag and class, so the
            // three leaflet fragments never share a binding.
            case R.layout.fragment_leaflets:
                if ("layout/fragment_leaflets_0".equals(tag)) {
                    return new LeafletsWithLocationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_leaflets is invalid. Received: " + tag);
            case R.layout.fragment_leaflets_list:
                if ("layout/fragment_leaflets_list_0".equals(tag)) {
                    return new FragmentLeafletsListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_leaflets_list is invalid. Received: " + tag);
            case R.layout.fragment_leaflets_sorting:
                if ("layout/fragment_leaflets_sorting_0".equals(tag)) {
                    return new FragmentLeafletsSortingDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_leaflets_sorting is invalid. Received: " + tag);
            // The fragment and activity loyalty layouts differ in their class names.
            // fragment_loyalty_card_selection builds LoyaltyCardSelectionBinding here, while
            // activity_loyalty_card_selection, above, builds ActivityLoyaltyCardSelectionBinding.
            case R.layout.fragment_loyalty_card_selection:
                if ("layout/fragment_loyalty_card_selection_0".equals(tag)) {
                    return new LoyaltyCardSelectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loyalty_card_selection is invalid. Received: " + tag);
            // Likewise fragment_loyalty_cards_main builds LoyaltyCardsMainBinding, not the
            // ActivityLoyaltyCardsMainBinding used for activity_loyalty_cards_main.
            case R.layout.fragment_loyalty_cards_main:
                if ("layout/fragment_loyalty_cards_main_0".equals(tag)) {
                    return new LoyaltyCardsMainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loyalty_cards_main is invalid. Received: " + tag);
            case R.layout.fragment_photo_tuto:
                if ("layout/fragment_photo_tuto_0".equals(tag)) {
                    return new PhotoTutoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_tuto is invalid. Received: " + tag);
            case R.layout.fragment_pick_save:
                if ("layout/fragment_pick_save_0".equals(tag)) {
                    return new PickSaveBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pick_save is invalid. Received: " + tag);
            case R.layout.fragment_preference_email:
                if ("layout/fragment_preference_email_0".equals(tag)) {
                    return new PreferenceEmailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_preference_email is invalid. Received: " + tag);
            // guided_tour_1 through guided_tour_5 all build GuidedTourPageBinding, but each case
            // still checks its own tag. A root inflated from guided_tour_2 but passed with
            // guided_tour_1's id carries "layout/guided_tour_2_0" and is rejected, even though the
            // same class would result.
            case R.layout.guided_tour_1:
                if ("layout/guided_tour_1_0".equals(tag)) {
                    return new GuidedTourPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for guided_tour_1 is invalid. Received: " + tag);
            // The second tour page is checked against "layout/guided_tour_2_0" alone. The tag
            // suffix is the layout's name, not a page index shared across the tour.
            case R.layout.guided_tour_2:
                if ("layout/guided_tour_2_0".equals(tag)) {
                    return new GuidedTourPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for guided_tour_2 is invalid. Received: " + tag);
            case R.layout.guided_tour_3:
                if ("layout/guided_tour_3_0".equals(tag)) {
                    return new GuidedTourPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for guided_tour_3 is invalid. Received: " + tag);
            case R.layout.guided_tour_4:
                if ("layout/guided_tour_4_0".equals(tag)) {
                    return new GuidedTourPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for guided_tour_4 is invalid. Received: " + tag);
            case R.layout.guided_tour_5:
                if ("layout/guided_tour_5_0".equals(tag)) {
                    return new GuidedTourPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for guided_tour_5 is invalid. Received: " + tag);
            // include_double_click has a binding of its own, so a root inflated from it carries
            // the "layout/include_double_click_0" tag like any other bound layout.
            case R.layout.include_double_click:
                if ("layout/include_double_click_0".equals(tag)) {
                    return new IncludeDoubleClickBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_double_click is invalid. Received: " + tag);
            case R.layout.knipped_leaflet:
                if ("layout/knipped_leaflet_0".equals(tag)) {
                    return new KnippedLeafletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for knipped_leaflet is invalid. Received: " + tag);
            case R.layout.landing:
                if ("layout/landing_0".equals(tag)) {
                    return new LandingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for landing is invalid. Received: " + tag);
            case R.layout.leaflets_main_activity:
                if ("layout/leaflets_main_activity_0".equals(tag)) {
                    return new LeafletsMainActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for leaflets_main_activity is invalid. Received: " + tag);
            case R.layout.leaflets_retailers_fragment:
                if ("layout/leaflets_retailers_fragment_0".equals(tag)) {
                    return new LeafletsRetailersFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for leaflets_retailers_fragment is invalid. Received: " + tag);
            case R.layout.leaflets_tags_fragment:
                if ("layout/leaflets_tags_fragment_0".equals(tag)) {
                    return new LeafletsTagsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for leaflets_tags_fragment is invalid. Received: " + tag);
            case R.layout.navigation_drawer:
                if ("layout/navigation_drawer_0".equals(tag)) {
                    return new NavigationDrawerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for navigation_drawer is invalid. Received: " + tag);
            // preference_list is bound by FrameRecyclerViewBinding. The class name describes the
            // view it wraps rather than the layout's file name.
            case R.layout.preference_list:
                if ("layout/preference_list_0".equals(tag)) {
                    return new FrameRecyclerViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for preference_list is invalid. Received: " + tag);
            case R.layout.preference_screen_lock:
                if ("layout/preference_screen_lock_0".equals(tag)) {
                    return new PreferenceScreenLockBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for preference_screen_lock is invalid. Received: " + tag);
            case R.layout.printable_coupons:
                if ("layout/printable_coupons_0".equals(tag)) {
                    return new PrintableCouponsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for printable_coupons is invalid. Received: " + tag);
            case R.layout.promo_list_fragment:
                if ("layout/promo_list_fragment_0".equals(tag)) {
                    return new PromoListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for promo_list_fragment is invalid. Received: " + tag);
            case R.layout.promo_step_pay_back_activity:
                if ("layout/promo_step_pay_back_activity_0".equals(tag)) {
                    return new PromoStepPayBackActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for promo_step_pay_back_activity is invalid. Received: " + tag);
            case R.layout.promo_web_activity:
                if ("layout/promo_web_activity_0".equals(tag)) {
                    return new PromoWebActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for promo_web_activity is invalid. Received: " + tag);
            case R.layout.savings_details:
                if ("layout/savings_details_0".equals(tag)) {
                    return new SavingsDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for savings_details is invalid. Received: " + tag);
            // savings_step_pay_back_activity and promo_step_pay_back_activity, above, are separate
            // cases with separate classes. Neither stands in for the other.
            case R.layout.savings_step_pay_back_activity:
                if ("layout/savings_step_pay_back_activity_0".equals(tag)) {
                    return new SavingsStepPayBackActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for savings_step_pay_back_activity is invalid. Received: " + tag);
            case R.layout.search:
                if ("layout/search_0".equals(tag)) {
                    return new SearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
            case R.layout.share_list_invite_members:
                if ("layout/share_list_invite_members_0".equals(tag)) {
                    return new ShareListInviteMembersBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_list_invite_members is invalid. Received: " + tag);
            case R.layout.share_list_members:
                if ("layout/share_list_members_0".equals(tag)) {
                    return new ShareListMembersBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_list_members is invalid. Received: " + tag);
            case R.layout.shopping_lists:
                if ("layout/shopping_lists_0".equals(tag)) {
                    return new ShoppingListsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shopping_lists is invalid. Received: " + tag);
            // show_barcode is the layout built by ShowBarcodeBinding. The activity_show_barcode
            // layout uses ShowBarcodeBinding2 instead.
            case R.layout.show_barcode:
                if ("layout/show_barcode_0".equals(tag)) {
                    return new ShowBarcodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for show_barcode is invalid. Received: " + tag);
            case R.layout.store_loc_details:
                if ("layout/store_loc_details_0".equals(tag)) {
                    return new StoreLocDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for store_loc_details is invalid. Received: " + tag);
            case R.layout.store_loc_main:
                if ("layout/store_loc_main_0".equals(tag)) {
                    return new StoreLocMainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for store_loc_main is invalid. Received: " + tag);
            case R.layout.sync_status:
                if ("layout/sync_status_0".equals(tag)) {
                    return new SyncStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sync_status is invalid. Received: " + tag);
            // toolbar is the last single-view layout. An id past this point reaches the null
            // return unless it is added here with its tag check.
            case R.layout.toolbar:
                if ("layout/toolbar_0".equals(tag)) {
                    return new ToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        // Ids with no case here get null, with no exception. That includes the three merge
        // layouts, whose tags getLayoutId still resolves; their bindings come only from the View[]
        // overload, so passing one of their ids to this method yields null.
        return null;
    }

    /**
     * For merge layouts, whose top views are bound together; the first view is the binding's
     * root.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Unlike the single-view overload, this one reads no tag. The array goes straight to the
        // constructor, so the caller must pass the views inflated from the named layout, in their
        // layout order.
        switch (layoutId) {
            case R.layout.leaflet_empty_view:
                // leaflet_empty_view's top views are bound together by ImageAndTwoTextsBinding.
                return new ImageAndTwoTextsBinding(bindingComponent, views);
            case R.layout.leaflet_tag_view:
                // leaflet_tag_view builds TwoTextsBinding from its top views.
                return new TwoTextsBinding(bindingComponent, views);
            case R.layout.leaflet_view:
                // leaflet_view builds PendingStateButtonItemBinding, whose name does not follow
                // the layout's.
                return new PendingStateButtonItemBinding(bindingComponent, views);
        }
        // Any other id gets null here, including every single-view layout. Those have to go
        // through the overload that takes one root view.
        return null;
    }

    /**
     * Returns 0 for a tag that names no bound layout.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws a NullPointerException, so a view with no tag has to be
        // turned into 0 before the switch is reached.
        if (tag == null) {
            return 0;
        }
        // A String switch matches by equals, so only the exact literal hits a case. It is
        // case-sensitive and has no prefix matching. For example "layout/landing_0" returns
        // R.layout.landing, while "layout/Landing_0" falls through to 0.
        switch (tag) {
            // These literals are the ones getDataBinder checks, listed in the same order. A
            // literal changed in one switch but not the other breaks the round trip from tag to id
            // and back to a binding.
            case "layout/account_profil_0":
                return R.layout.account_profil;
            case "layout/account_zip_select_0":
                return R.layout.account_zip_select;
            case "layout/activity_barcode_deal_0":
                return R.layout.activity_barcode_deal;
            case "layout/activity_base_menu_0":
                return R.layout.activity_base_menu;
            case "layout/activity_deals_0":
                return R.layout.activity_deals;
            case "layout/activity_help_and_feedback_0":
                return R.layout.activity_help_and_feedback;
            case "layout/activity_image_crop_0":
                return R.layout.activity_image_crop;
            case "layout/activity_interactive_product_detail_0":
                return R.layout.activity_interactive_product_detail;
            case "layout/activity_landing_0":
                return R.layout.activity_landing;
            case "layout/activity_loyalty_card_selection_0":
                return R.layout.activity_loyalty_card_selection;
            case "layout/activity_loyalty_cards_main_0":
                return R.layout.activity_loyalty_cards_main;
            case "layout/activity_promocode_deal_0":
                return R.layout.activity_promocode_deal;
            case "layout/activity_quoty_webview_0":
                return R.layout.activity_quoty_webview;
            case "layout/activity_show_barcode_0":
                return R.layout.activity_show_barcode;
            case "layout/activity_splashscreen_0":
                return R.layout.activity_splashscreen;
            case "layout/activity_visual_deal_0":
                return R.layout.activity_visual_deal;
            case "layout/fragment_authentication_0":
                return R.layout.fragment_authentication;
            case "layout/fragment_backup_restore_0":
                return R.layout.fragment_backup_restore;
            case "layout/fragment_change_location_0":
                return R.layout.fragment_change_location;
            case "layout/fragment_edit_loyalty_card_0":
                return R.layout.fragment_edit_loyalty_card;
            // "layout/fragment_leaflets_0" resolves to fragment_leaflets, the layout whose binding
            // class is LeafletsWithLocationBinding.
            case "layout/fragment_leaflets_0":
                return R.layout.fragment_leaflets;
            case "layout/fragment_leaflets_list_0":
                return R.layout.fragment_leaflets_list;
            case "layout/fragment_leaflets_sorting_0":
                return R.layout.fragment_leaflets_sorting;
            case "layout/fragment_loyalty_card_selection_0":
                return R.layout.fragment_loyalty_card_selection;
            case "layout/fragment_loyalty_cards_main_0":
                return R.layout.fragment_loyalty_cards_main;
            case "layout/fragment_photo_tuto_0":
                return R.layout.fragment_photo_tuto;
            case "layout/fragment_pick_save_0":
                return R.layout.fragment_pick_save;
            case "layout/fragment_preference_email_0":
                return R.layout.fragment_preference_email;
            // Each tour page's tag returns its own layout id, even though the five share one
            // binding class, so the id passed back to getDataBinder matches that page's tag check.
            case "layout/guided_tour_1_0":
                return R.layout.guided_tour_1;
            case "layout/guided_tour_2_0":
                return R.layout.guided_tour_2;
            case "layout/guided_tour_3_0":
                return R.layout.guided_tour_3;
            case "layout/guided_tour_4_0":
                return R.layout.guided_tour_4;
            case "layout/guided_tour_5_0":
                return R.layout.guided_tour_5;
            case "layout/include_double_click_0":
                return R.layout.include_double_click;
            case "layout/knipped_leaflet_0":
                return R.layout.knipped_leaflet;
            case "layout/landing_0":
                return R.layout.landing;
            // The three merge layouts appear here although the single-view getDataBinder has no
            // case for them. Their ids are resolved here and bound through the View[] overload.
            case "layout/leaflet_empty_view_0":
                return R.layout.leaflet_empty_view;
            case "layout/leaflet_tag_view_0":
                return R.layout.leaflet_tag_view;
            case "layout/leaflet_view_0":
                return R.layout.leaflet_view;
            case "layout/leaflets_main_activity_0":
                return R.layout.leaflets_main_activity;
            case "layout/leaflets_retailers_fragment_0":
                return R.layout.leaflets_retailers_fragment;
            case "layout/leaflets_tags_fragment_0":
                return R.layout.leaflets_tags_fragment;
            case "layout/navigation_drawer_0":
                return R.layout.navigation_drawer;
            case "layout/preference_list_0":
                return R.layout.preference_list;
            case "layout/preference_screen_lock_0":
                return R.layout.preference_screen_lock;
            case "layout/printable_coupons_0":
                return R.layout.printable_coupons;
            case "layout/promo_list_fragment_0":
                return R.layout.promo_list_fragment;
            case "layout/promo_step_pay_back_activity_0":
                return R.layout.promo_step_pay_back_activity;
            case "layout/promo_web_activity_0":
                return R.layout.promo_web_activity;
            case "layout/savings_details_0":
                return R.layout.savings_details;
            case "layout/savings_step_pay_back_activity_0":
                return R.layout.savings_step_pay_back_activity;
            case "layout/search_0":
                return R.layout.search;
            case "layout/share_list_invite_members_0":
                return R.layout.share_list_invite_members;
            case "layout/share_list_members_0":
                return R.layout.share_list_members;
            case "layout/shopping_lists_0":
                return R.layout.shopping_lists;
            case "layout/show_barcode_0":
                return R.layout.show_barcode;
            case "layout/store_loc_details_0":
                return R.layout.store_loc_details;
            case "layout/store_loc_main_0":
                return R.layout.store_loc_main;
            case "layout/sync_status_0":
                return R.layout.sync_status;
            case "layout/toolbar_0":
                // toolbar ends the list. A new bound layout needs its tag added here as well as
                // its case in getDataBinder.
                return R.layout.toolbar;
        }
        // 0 marks a tag that names no bound layout. Only the "_0" suffix is listed, so
        // "layout/landing_1" returns 0, as does any tag set on the view for other purposes.
        return 0;
    }

    /**
     * The id is used directly as an index into BR_NAMES, so a name's position in that array is its
     * id. Inserting or reordering names shifts every later id.
     */
    String convertBrIdToString(int id) {
        // Ids outside the array get null, where indexing would throw
        // ArrayIndexOutOfBoundsException. With six names, -1 and 6 both return null, while 0
        // through 5 return a name.
        if (id < 0 || id >= BR_NAMES.length) {
            return null;
        }
        // For example, id 5 returns "viewModel" and id 0 returns "_all".
        return BR_NAMES[id];
    }
}
