/*
 * Shows the cashback list screen: a ListView mixing banners, cashbacks without a club, club header
 * rows each followed by their cashbacks, and optional newsletter and total-refunded rows. On the
 * first resume after the view is created, LoadTask shows a progress dialog and refreshes the
 * cashback cache in the background when online. It then starts RefreshTask to cache images and
 * rebuilds the list through refreshList; later resumes only rebuild the list. refreshList builds a
 * fresh item list, then either creates a CashbackAdapter or hands the items to the existing one,
 * and finally forwards any cashback id carried by the activity intent to the detail screen.
 * CashbackAdapter picks a row layout from each item's identity or type, and CashbackComparator
 * orders the banner and club-less cashback block.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.cache.BannerCache;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.intents.CashbacksIntent;
import com.renmenex.myshopi.cashbacks.intents.PubIntent;
import com.renmenex.myshopi.cashbacks.models.Banner;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.Club;
import com.renmenex.myshopi.cashbacks.partners.NestleCashbackChecker;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Description1;
import com.renmenex.myshopi.helpers.CustomTabsHelper;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.email.EmailSubscriptionFragment;
import com.renmenex.myshopi.settings.common.PreferenceDetailIntent;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class CashbacksFragment extends SubscriptionFragment {
    /**
     * Static, so every instance shares it. onCreateView sets it, and onResume clears it once
     * LoadTask has started, so only the first resume after a view is created triggers a load.
     */
    public static boolean needsLoad = true;

    /**
     * Null until the first refreshList that finds items. RefreshTask.onPostExecute calls
     * notifyDataSetChanged on it inside a catch, which also covers the case where it is still
     * null.
     */
    private CashbackAdapter adapter;

    private ListView listView;
    private TextView emptyView;
    private ProgressDialog progressDialog;
    /**
     * Sentinel rows. The adapter recognizes them by reference (==), so each must stay the same
     * instance for every refresh.
     */
    private Object totalRefundedHeader = new Object(), newsletterHeader = new Object();

    /**
     * Filled by the inject call in onCreateView; none of these may be used before it.
     */
    EventTracker analytics;
    AppCallbacks cashbackStore;
    CashbackCache cashbackManager;
    AppPreferences userSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first because analytics is used a few lines below.
        App.getInstance().getAppComponent().inject(this);

        View v = inflater.inflate(R.layout.promo_list, null);
        listView = (ListView) v.findViewById(R.id.listView);
        emptyView = (TextView) v.findViewById(R.id.textView_Empty);

        // Resetting here makes the next onResume run LoadTask for every freshly created view.
        needsLoad = true;
        analytics.trackEvent("Cashback", "Start");

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When a load runs, the list is rebuilt by LoadTask.onPostExecute once the refresh ends;
        // otherwise the cached data is shown at once.
        if (needsLoad) {
            new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            needsLoad = false;
        } else {
            refreshList();
        }
    }

    /**
     * Builds the whole item list again on each call. The order is: visible banners and club-less
     * cashbacks sorted by CashbackComparator; then, for each club in Club's natural order, a club
     * row followed by that club's cashbacks in cache order; then the newsletter row at the end and
     * the total-refunded row at index 0. An IllegalStateException from a detached fragment is
     * caught so the rebuild just stops.
     */
    private void refreshList() {
        try {
            boolean recreateAdapter;
            // Inside a Tab_Fragments activity the adapter is replaced on every call instead of
            // updated, and the old one is invalidated first.
            if (adapter == null || getActivity() instanceof Tab_Fragments) {
                if (adapter != null) {
                    adapter.notifyDataSetInvalidated();
                }
                recreateAdapter = true;
            } else {
                recreateAdapter = false;
            }
            ArrayList<Object> items = new ArrayList<>();
            ArrayList<Club> clubs = new ArrayList<>();
            List<Banner.BannerTarget> bannerTargets = Arrays.asList(Banner.BannerTarget.Cashback, Banner.BannerTarget.Advertising, Banner.BannerTarget.Club);
            items.addAll(BannerCache.getVisibleBanners(bannerTargets));

            ArrayList<Cashback> availableCashbacks = new ArrayList<>();
            availableCashbacks.addAll(cashbackManager.getAvailableCashbacks());
            // Only club-less cashbacks join the sorted block with the banners; cashbacks with a
            // club are added later under their club row.
            for (Cashback cashback : availableCashbacks) {
                if (cashback.club == null) {
                    items.add(cashback);
                }
            }
            if (items.size() > 0) {
                Collections.sort(items, new CashbackComparator());
            }
            for (Cashback cashback : availableCashbacks) {
                // Clubs are deduplicated here with contains (equals), while the grouping loop
                // below matches cashbacks to a club by reference (==).
                if (cashback.club != null && !clubs.contains(cashback.club)) {
                    clubs.add(cashback.club);
                }
            }
            // Requires Club to be Comparable; the club sections appear in that order.
            Collections.sort(clubs);
            for (Club club : clubs) {
                items.add(club);

                for (Cashback cashback : availableCashbacks) {
                    if (cashback.club == club) {
                        items.add(cashback);
                    }
                }
            }

            // The newsletter and total-refunded rows are added only when there is other content,
            // so an empty list shows a message instead.
            if (items.size() > 0) {
                // The newsletter row is added only when no newsletter email is stored.
                if (StringUtils.isNullOrEmpty(userSession.getEmailNewsletter())) {
                    items.add(newsletterHeader);
                }
                // Example: an amount of 4.5 leaves the total row out, while 12 puts it at index 0,
                // above the banners.
                if (cashbackManager.amount >= 5) {
                    if (!items.contains(totalRefundedHeader)) {
                        items.add(0, totalRefundedHeader);
                    }
                } else {
                    items.remove(totalRefundedHeader);
                }
                // Reusing the adapter keeps the ListView's scroll position; setItems copies the
                // list and notifies the change.
                if (recreateAdapter) {
                    adapter = new CashbackAdapter(items);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(items);
                }
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                // With no items, the message depends on connectivity: the "new promos soon" text
                // when online, the connection-required text when offline.
                if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
                    if (items.size() == 0) {
                        emptyView.setText(R.string.promo_new_promos_soon);
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setText(getString(R.string.anErrorHappened));
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setText(getString(R.string.promo_AnActiveConnectionIsMandatoryToGetPromotions));
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            // Dismissed only while still showing, so a dialog that LoadTask already dismissed is
            // left alone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Club_Welcome.club is a static handoff. When it is set, the list scrolls to that
            // club's row, and the field is cleared so the scroll happens once. setSelection is
            // posted so it runs after the ListView has taken the new items.
            if (Club_Welcome.club != null) {
                int position = items.indexOf(Club_Welcome.club);
                listView.post(() -> listView.setSelection(position));
                Club_Welcome.club = null;
            }

            // Runs after every rebuild, including an empty one, so a cashback id in the activity
            // intent still opens its detail screen.
            handleIntent();
        } catch (IllegalStateException e) {
            // Fragment already detached
            e.printStackTrace();
        }
    }

    /**
     * Keeps its own copy of the items. getItemViewType and getView must classify items the same
     * way, because the ListView only passes back a recycled view of the same type.
     */
    class CashbackAdapter extends BaseAdapter {
        private ArrayList<Object> items = new ArrayList<>();

        public CashbackAdapter(ArrayList<Object> items) {
            this.items.addAll(items);
        }

        public void setItems(ArrayList<Object> items) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Returns 0 to 5, matching getViewTypeCount. Types 4 and 5 separate priority cashbacks
         * that are neither eligible nor recently expired, because getCashbackView inflates a
         * different layout for them and recycled views must not cross between the two layouts.
         */
        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            if (item == newsletterHeader) {
                return 0;
            }
            if (item == totalRefundedHeader) {
                return 1;
            }
            if (item instanceof Banner) {
                return 2;
            }
            if (item instanceof Club) {
                return 3;
            }
            if (item instanceof Cashback && ((Cashback) item).isPriority && !((Cashback) item).isEligible() && !((Cashback) item).isRecentlyExpired()) {
                return 4;
            }
            return 5;
        }

        @Override
        public int getViewTypeCount() {
            return 6;
        }

        /**
         * Any item that is not a sentinel, Banner or Club is cast to Cashback.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Object item = getItem(i);
            if (item == newsletterHeader) {
                return getNewsletterView(view);
            }
            if (item == totalRefundedHeader) {
                return getTotalRefundedView();
            }
            if (item instanceof Banner) {
                return getBannerView((Banner) item, view);
            }
            if (item instanceof Club) {
                return getClubView((Club) item, view);
            }
            return getCashbackView((Cashback) item, view);
        }

        /**
         * A recycled view keeps its layout, which only works because the type 4/5 split mirrors
         * the layout choice made here. Colors, alpha and badges are reset on each bind because a
         * recycled row carries over the previous row's state.
         */
        private View getCashbackView(Cashback cashback, View convertView) {
            View v = convertView;
            if (v == null) {
                if (cashback.isPriority && !cashback.isEligible() && !cashback.isRecentlyExpired()) {
                    v = getActivity().getLayoutInflater().inflate(R.layout.promo_list_item_week, null);
                } else {
                    v = getActivity().getLayoutInflater().inflate(R.layout.promo_list_item, null);
                }
            }

            // cashback.title is parsed as a URI whose path names a local image file. If that file
            // does not exist, the placeholder is shown; otherwise the bitmap is decoded on the
            // main thread.
            if (cashback.title != null && new File(Uri.parse(cashback.title).getPath()).exists()) {
                ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
                imageView.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(cashback.title).getPath()));
            } else {
                ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
                imageView.setImageResource(R.drawable.wait_image_list);
            }
            ((TextView) v.findViewById(R.id.text_Title)).setText(cashback.code);
            ((TextView) v.findViewById(R.id.text_Slogan)).setText(cashback.name);
            ((TextView) v.findViewById(R.id.text_EndOfLife)).setText(getString(R.string.promo_ValidUntil, DateFormatUtils.formatDate(cashback.endDate, false)));
            // Eligible cashbacks are drawn grey, faded to half opacity and marked with the used
            // badge.
            if (cashback.isEligible()) {
                ((TextView) v.findViewById(R.id.text_Title)).setTextColor(Color.parseColor("#4F4F4E"));
                ((TextView) v.findViewById(R.id.text_Slogan)).setTextColor(Color.parseColor("#4F4F4E"));
                v.findViewById(R.id.imageView_TV).setVisibility(View.GONE);

                // A zero-length AlphaAnimation with fillAfter keeps the alpha applied after it
                // ends.
                AlphaAnimation anim = new AlphaAnimation(1, (float) 0.5);
                anim.setDuration(0);
                anim.setFillAfter(true);
                v.findViewById(R.id.layout).startAnimation(anim);

                v.findViewById(R.id.imageView_PromoBannerUsed).setVisibility(View.VISIBLE);
            } else {
                ((TextView) v.findViewById(R.id.text_Title)).setTextColor(Color.parseColor("#E94E1B"));
                ((TextView) v.findViewById(R.id.text_Slogan)).setTextColor(Color.parseColor("#000000"));

                // Alpha 1 to 1 clears the half-opacity fade that a recycled row may still carry
                // from an eligible cashback.
                AlphaAnimation anim = new AlphaAnimation(1, 1);
                anim.setDuration(0);
                anim.setFillAfter(true);
                v.findViewById(R.id.layout).startAnimation(anim);

                // Priority rows that are not expired keep these indicators as their layout sets
                // them. Other rows hide the used badge and show the TV icon only when the cashback
                // is stamped.
                if (!cashback.isPriority || cashback.isRecentlyExpired()) {
                    v.findViewById(R.id.imageView_PromoBannerUsed).setVisibility(View.GONE);
                    if (cashback.isStamped) {
                        v.findViewById(R.id.imageView_TV).setVisibility(View.VISIBLE);
                    } else {
                        v.findViewById(R.id.imageView_TV).setVisibility(View.GONE);
                    }
                }
                // Replaces the valid-until date set above.
                if (cashback.isRecentlyExpired()) {
                    ((TextView) v.findViewById(R.id.text_EndOfLife)).setText(getString(R.string.Expired));
                }
            }

            // The tag carries the cashback to onCashbackClick, which reads it back from the
            // clicked view.
            v.setTag(cashback);
            v.setOnClickListener(view -> onCashbackClick(view));
            return v;
        }

        /**
         * Hands the chosen cashback to the Pub activity through the static
         * CashbackActivityBase.cashback field, after registering it with cashbackStore.
         */
        final void onCashbackClick(View v) {
            Cashback cashback = (Cashback) v.getTag();
            cashbackStore.addCashback(cashback);
            CashbackActivityBase.cashback = cashback;

            analytics.trackEvent("Cashback", "ShowPromoFromPromos", CashbackActivityBase.cashback.id.toString());
            startActivity(new Intent(getActivity(), Pub.class));
        }

        private View getNewsletterView(View convertView) {
            View v = convertView;
            if (v == null) {
                v = getActivity().getLayoutInflater().inflate(R.layout.promo_list_item_newsletter, null);
            }
            v.setOnClickListener(view -> onNewsletterClick(view));
            return v;
        }

        final void onNewsletterClick(View view) {
            startActivity(new PreferenceDetailIntent(getContext(), EmailSubscriptionFragment.class));
        }

        /**
         * Ignores convertView and inflates a new view each time. Whole amounts go through
         * stripDecimals and others through formatPrice: 12.0 % 12 is 0, while 12.5 % 12 is 0.5.
         * The row exists only when amount is at least 5, so the int divisor is at least 5.
         */
        private View getTotalRefundedView() {
            TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.promo_list_item_total_refunded, null);
            String amountString = (cashbackManager.amount % (int) cashbackManager.amount == 0) ? StringUtils.stripDecimals(String.valueOf(cashbackManager.amount)) : StringUtils.formatPrice(cashbackManager.amount);
            view.setText(Html.fromHtml(getString(R.string.myShopi_refunded_you_X_euros, amountString)));

            return view;
        }

        /**
         * If localPath is set, the banner image is loaded from that file. Otherwise the creative
         * is downloaded, saved with FileUtils.saveBitmap, and its path stored and saved on the
         * banner, so later binds read from disk. The downloaded bitmap is displayed only if saving
         * returned a URI; otherwise the placeholder stays.
         */
        private View getBannerView(final Banner banner, View convertView) {
            View v = convertView;
            if (v == null) {
                v = getActivity().getLayoutInflater().inflate(R.layout.promo_list_item_banner, null);
            }
            final ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
            if (banner.localPath != null) {
                Glide.with(CashbacksFragment.this)
                .load(new File(banner.localPath))
                .fitCenter()
                .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.wait_image_list);
                // Download the banner and keep a local copy for next time
                Glide.with(CashbacksFragment.this)
                .load(banner.creativeUrl)
                .asBitmap()
                .placeholder(R.drawable.wait_image_list)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Uri uri = FileUtils.saveBitmap(resource, CashbacksFragment.this.getContext());
                        if (uri != null) {
                            banner.localPath = uri.getPath();
                            banner.save();

                            super.onResourceReady(resource, glideAnimation);
                        }
                    }
                });
            }

            v.setOnClickListener(view -> onBannerClick(banner, view));
            return v;
        }

        /**
         * At most one action runs. The partner brand id is checked first, then the link type;
         * other link types only record the click event.
         */
        final void onBannerClick(final Banner banner, View view) {
            analytics.trackEvent("Banners", "ad_click", banner.name);
            if (banner.id.equals(NestleCashbackChecker.nestleBrandId)) {
                startActivity(new Intent(getActivity(), Nestle_Description1.class));
                analytics.trackEvent("Clubs", "ClubNestle", "Click");
            } else if (banner.linkType == Banner.BannerLinkType.Url) {
                CustomTabsHelper.openLink(getActivity(), "Quoty", banner.link);
            } else if (banner.linkType == Banner.BannerLinkType.Subscription)
            {
                startActivity(new Intent(getActivity(), Club_Description.class).putExtra("extraClubID", banner.club.id.toString()));
            }
        }

        /**
         * Shows the club's logoUrl as the title text and uses imageUrl as a hex background color.
         * For example, "1A3" becomes "#11AA33".
         */
        private View getClubView(Club club, View convertView) {
            View v = convertView;
            if (v == null) {
                v = getActivity().getLayoutInflater().inflate(R.layout.promo_list_item_club_title, null);
            }

            TextView title = (TextView) v.findViewById(R.id.textView_ClubTitle);
            title.setText(club.logoUrl);
            // Any failure, including a null imageUrl or an unparsable color, falls back to
            // ColorPrimary.
            try {
                // Short hex colors (e.g. "ABC") are expanded to six digits
                title.setBackgroundColor(Color.parseColor("#" + (club.imageUrl.length() == 3 ? String.valueOf(club.imageUrl.charAt(0)) + String.valueOf(club.imageUrl.charAt(0)) + String.valueOf(club.imageUrl.charAt(1)) + String.valueOf(club.imageUrl.charAt(1)) + String.valueOf(club.imageUrl.charAt(2)) + String.valueOf(club.imageUrl.charAt(2)) : club.imageUrl)));
            } catch (Exception ex) {
                Timber.e(ex, "Color: %s" + club.imageUrl);
                title.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));
            }

            return v;
        }
    }

    /**
     * The progress dialog is cancelable. The refresh runs only when online; otherwise the list is
     * built from whatever the cache already holds.
     */
    private class LoadTask extends AsyncTask<Object, Object, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.promo_PromotionsLoading), true, true, null);
        }

        @Override
        protected Void doInBackground(Object... params) {
            if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
                cashbackManager.refresh();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Image caching starts after the list is shown. RefreshTask then notifies the adapter
            // so rows rebind and pick up the newly cached image files.
            new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            progressDialog.dismiss();
            refreshList();
        }
    }

    private class RefreshTask extends AsyncTask<Object, Object, Void> {
        @Override
        protected Void doInBackground(Object... params) {
            cashbackManager.cacheImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }

    /**
     * Reads a cashback id from the host activity's intent and, if the cache knows that cashback,
     * opens its detail screen. It then clears the id and writes the intent back so later refreshes
     * do not reopen it. If anything throws, such as UUID.fromString on a malformed id, the error
     * is logged and the intent is not written back.
     */
    private void handleIntent() {
        try {
            CashbacksIntent intent = new CashbacksIntent(getActivity().getIntent());
            if (intent.hasCashbackGuid()) {
                String guid = intent.getCashbackGuid();
                CashbackActivityBase.cashback = cashbackManager.getCashback(UUID.fromString(guid));
                if (CashbackActivityBase.cashback != null) {
                    PubIntent i = new PubIntent(getActivity());
                    i.setPromoDetail(intent.isPromoDetails());
                    startActivity(i);
                }
            }
            intent.setCashbackGuid(null);
            getActivity().setIntent(intent);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Maps each item to a rank and sorts by rank, ascending: priority cashbacks -1, banners by
     * position, other cashbacks by sortOrder, recently expired Integer.MAX_VALUE - 10, eligible
     * Integer.MAX_VALUE, any other object 0. Eligibility is checked first, so an eligible priority
     * cashback sorts last. Integer.compareTo avoids the overflow that subtracting MAX_VALUE ranks
     * would cause. Example: a banner at position 3 and a cashback with sortOrder 5 compare as 3 vs
     * 5, so the banner comes first.
     */
    public static class CashbackComparator implements Serializable, Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            Integer id1 = 0, id2 = 0;
            if (o1 instanceof Banner) {
                id1 = ((Banner)o1).position;
            } else if (o1 instanceof Cashback) {
                Cashback cashback = (Cashback) o1;
                if (cashback.isEligible())
                    id1 = Integer.MAX_VALUE;
                else if (cashback.isRecentlyExpired())
                    id1 = Integer.MAX_VALUE - 10;
                else if (cashback.isPriority)
                    id1 = -1;
                else id1 = ((Cashback)o1).sortOrder;
            }
            if (o2 instanceof Banner) {
                id2 = ((Banner)o2).position;
            } else if (o2 instanceof Cashback) {
                Cashback cashback = (Cashback) o2;
                if (cashback.isEligible())
                    id2 = Integer.MAX_VALUE;
                else if (cashback.isRecentlyExpired())
                    id2 = Integer.MAX_VALUE - 10;
                else if (cashback.isPriority)
                    id2 = -1;
                else id2 = ((Cashback)o2).sortOrder;
            }

            return id1.compareTo(id2);
        }
    }
}
