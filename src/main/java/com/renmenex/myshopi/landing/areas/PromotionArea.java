/*
 * Builds the promotions block of the landing page. createView inflates the block, binds Glide to
 * the activity and starts a background task that refreshes the cashback cache and gathers banners
 * and cashbacks into one ordered list. The task shows a loading view first and then posts its
 * result to the main looper. There, each banner or cashback gets an item view whose image comes
 * from a saved file, or is downloaded and then saved. The package-visible open methods start the
 * matching screens. createView must run before destroy, which releases the image loader and
 * cancels the task.
 */
package com.renmenex.myshopi.landing.areas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.cashbacks.activities.CashbacksFragment;
import com.renmenex.myshopi.cashbacks.activities.Club_Description;
import com.renmenex.myshopi.cashbacks.activities.Pub;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.cache.BannerCache;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.models.Banner;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.Club;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.helpers.DimensionUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class PromotionArea {

    /**
     * The injected fields stay null until the constructor's inject call fills them.
     */
    @Inject
    EventTracker analytics;

    @Inject
    NetworkChecker connectivity;

    @Inject
    CashbackCache cashbackRepository;

    private Activity activity;
    /**
     * This is the row that holds the loading view, the empty view or the item views. It is
     * assigned in createView before the task starts, because onPreExecute adds to it straight
     * away.
     */
    private LinearLayout container;
    /**
     * Glide manager tied to the activity; both item builders load through it, and destroy calls
     * its onDestroy.
     */
    private RequestManager imageLoader;
    private AsyncTask loadTask;

    public PromotionArea(LandingPageActivity activity) {
        App.getInstance().getAppComponent().inject(this);
        this.activity = activity;
    }

    public View createView(ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View itemView = inflater.inflate(R.layout.landing_area_promotion, parent, false);
        container = (LinearLayout) itemView.findViewById(R.id.linearLayout_Vertical);
        itemView.findViewById(R.id.bt_More).setOnClickListener(MoreCashbacksClickListener.create(this));
        imageLoader = Glide.with(activity);
        // Running on the thread pool executor lets this task run alongside other AsyncTasks
        // instead of queueing behind them on the default serial executor.
        loadTask = new LoadPromotionsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return itemView;
    }

    void openCashbacks(final View view) {
        Intent intentCasback = new Intent(activity, CashbacksActivity.class);
        // CLEAR_TOP brings an existing CashbacksActivity forward and finishes the activities above
        // it, instead of stacking another copy.
        intentCasback.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentCasback);
    }

    private View createCashbackItem(final Cashback cashback, boolean lastItem) {
        LayoutInflater inflater = activity.getLayoutInflater();
        final View itemView = inflater.inflate(R.layout.landing_area_promotion_item, null);

        TextView titleTextView = (TextView) itemView.findViewById(R.id.textView_Title);
        titleTextView.setText(cashback.code);
        TextView subtitleTextView = (TextView) itemView.findViewById(R.id.textView_Subtitle);
        subtitleTextView.setText(cashback.name);

        // A non-null title is read as a URI string that points to an image saved earlier, and the
        // image is loaded from that file's path.
        if (cashback.title != null) {
            Uri uri = Uri.parse(cashback.title);
            imageLoader.load(new File(uri.getPath()))
                    .fitCenter()
                    .into((ImageView) itemView.findViewById(R.id.imageView));
        } else {
            // Otherwise offerText is downloaded as a bitmap and saved, and its URI string is
            // stored back into title so a later build can take the file branch. The bitmap is
            // shown only if the save returned a URI.
            imageLoader.load(cashback.offerText)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            Uri path = FileUtils.saveBitmap(bitmap, activity);
                            if (path != null) {
                                cashback.setTitle(path.toString());
                                ((ImageView) itemView.findViewById(R.id.imageView)).setImageBitmap(bitmap);
                            }
                        }
                    });
        }
        // The last item, or the third, hides its divider so no line trails the visible row.
        if (lastItem && itemView.findViewById(R.id.imageView_Divider) != null) {
            itemView.findViewById(R.id.imageView_Divider).setVisibility(View.INVISIBLE);
        }
        itemView.setOnClickListener(CashbackClickListener.create(this, cashback));
        return itemView;
    }

    void openCashbackDetail(Cashback cashback, View view) {
        // The cashback reaches Pub through this static field, not an Intent extra, so the field is
        // set before startActivity.
        CashbackActivityBase.cashback = cashback;
        Intent intent = new Intent(activity, Pub.class);
        activity.startActivity(intent);
    }

    private View createBannerItem(final Banner banner, boolean lastItem) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View itemView = inflater.inflate(R.layout.landing_area_banner_item, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // A set localPath means the creative was saved earlier, so it is loaded from disk.
        if (banner.localPath != null) {
            imageLoader.load(new File(banner.localPath))
                    .fitCenter()
                    .into(imageView);
        } else {
            // Otherwise creativeUrl is downloaded and saved, the file path is recorded and
            // banner.save() is called so later builds load from disk. If the save fails, the image
            // view stays empty.
            imageLoader.load(banner.creativeUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            Uri path = FileUtils.saveBitmap(bitmap, activity);
                            if (path != null) {
                                banner.localPath = path.getPath();
                                banner.save();
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
        }
        if (lastItem && itemView.findViewById(R.id.imageView_Divider) != null) {
            itemView.findViewById(R.id.imageView_Divider).setVisibility(View.INVISIBLE);
        }
        itemView.setOnClickListener(BannerClickListener.create(this, banner));
        return itemView;
    }

    void openBanner(final Banner banner, final View view) {
        // Every click is tracked under the banner's name, even when its link type opens nothing.
        analytics.trackEvent("Banners", "ad_click", banner.name);

        // A Url banner opens the web view with its link, a Subscription banner opens the club
        // description with the club id as a string, and any other type only records the event.
        if (banner.linkType == Banner.BannerLinkType.Url) {
            activity.startActivity(new Intent(activity, WebView_Activity.class).putExtra("extraUrl", banner.link).putExtra("extraTitle", "Promova"));
        } else if (banner.linkType == Banner.BannerLinkType.Subscription) {
            activity.startActivity(new Intent(activity, Club_Description.class).putExtra("extraClubID", banner.club.id.toString()));
        }
    }

    private View createEmptyItem(String text) {
        LayoutInflater inflater = activity.getLayoutInflater();
        TextView textView = (TextView) inflater.inflate(R.layout.landing_area_promotion_no_promo_item, null);
        textView.setText(text);
        return textView;
    }

    private View createLoadingItem() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.landing_area_promotion_loading_item, null);
        return view;
    }

    public void destroy() {
        imageLoader.onDestroy();
        loadTask.cancel(true);
    }

    class LoadPromotionsTask extends AsyncTask {
        private LoadPromotionsTask() {}

        @Override
        protected Object doInBackground(Object[] params) {
            return loadItems(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            ArrayList items = (ArrayList<Object>) o;
            postResult(items);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before loading; the centred loading item stays until
            // renderItems clears the container.
            container.addView(createLoadingItem());
            container.setGravity(Gravity.CENTER);
        }

        protected ArrayList<Object> loadItems(Object... params) {
            cashbackRepository.refresh();

            ArrayList<Object> items = new ArrayList<>();
            // Banners
            if (!DeviceHelper.isTablet(activity.getResources())) {
                // Phones get the visible banners targeted at the cashback area; tablets get no
                // banners here.
                items.addAll(BannerCache.getVisibleBanners(Collections.singletonList(Banner.BannerTarget.Cashback)));
            }
            // Simple cashbacks
            ArrayList<Cashback> cashbacks = new ArrayList<>();
            cashbacks.addAll(cashbackRepository.getAvailableCashbacks());
            for (Cashback cashback : cashbacks) {
                // The first group holds only club-less cashbacks that are active and not eligible.
                if (cashback.club != null) continue;
                if (!cashback.isActive() || cashback.isEligible()) continue;
                items.add(cashback);
            }
            // The sort covers the whole list built so far, banners included, using the comparator
            // from CashbacksFragment.
            Collections.sort(items, new CashbacksFragment.CashbackComparator());

            // Subscription clubs
            ArrayList<Club> clubs = new ArrayList<>();
            for (Cashback cashback : cashbacks) {
                if (cashback.club == null) continue;
                // contains uses equals, so each club is listed once before the natural-order sort
                // below.
                if (clubs.contains(cashback.club)) continue;
                clubs.add(cashback.club);
            }
            Collections.sort(clubs);

            // Add the cashbacks of each club
            for (Club club : clubs) {
                for (Cashback cashback : cashbacks) {
                    // Cashbacks are matched to their club by reference. For example, with A and C
                    // in club X and B without a club, A and then C are appended after the sorted
                    // first group.
                    if (cashback.club == club) {
                        items.add(cashback);
                    }
                }
            }
            return items;
        }

        protected void postResult(final ArrayList<Object> items) {
            super.onPostExecute(items);
            try {
                // The runnable built from this task and the items runs on a later turn of the main
                // loop; an exception thrown while posting is only printed.
                new Handler(activity.getMainLooper())
                        .post(UpdateSliderRunnable.create(this, items));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final void renderItems(final ArrayList items) {
            container.removeAllViews();
            if (items.size() > 0) {
                container.setGravity(Gravity.NO_GRAVITY);
                for (Object item : items) {
                    // An entry of any other type gets no view but still takes an index.
                    if (item instanceof Cashback) {
                        // The divider flag is true at index size - 1 or at index 2. With five
                        // items on a phone, indices 0 to 2 are built and index 2 hides its
                        // divider.
                        container.addView(createCashbackItem((Cashback) item, items.indexOf(item) == items.size() - 1 || items.indexOf(item) == 2));
                    } else if (item instanceof Banner) {
                        container.addView(createBannerItem((Banner) item, items.indexOf(item) == items.size() - 1 || items.indexOf(item) == 2));
                    }
                    // Unless on a tablet, stop after the third item
                    if (items.indexOf(item) == 2 && !DeviceHelper.isTablet(activity.getResources())) {
                        return;
                    }
                }
                return;
            }
            // With nothing to show, the row height is fixed at 140 dp converted to pixels, for
            // either type of layout params the parent uses.
            if (container.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) container.getLayoutParams()).height = (int) DimensionUtils.dpToPx(activity.getResources(), 140);
            } else if (container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) container.getLayoutParams()).height = (int) DimensionUtils.dpToPx(activity.getResources(), 140);
            }
            // Promotions indisponibles
            if (connectivity.isOnline()) {
                // When online, the coming-soon text is shown; when offline, the
                // connect-to-internet text is shown instead.
                container.addView(createEmptyItem(activity.getString(R.string.promo_new_promos_soon)));
            } else {
                container.addView(createEmptyItem(activity.getString(R.string.Connect_to_internet_to_access_cashbacks)));
            }
        }
    }
}
