/*
 * Picks a retailer from a grid grouped under one header per leaflet tag and returns the chosen
 * retailer to the calling activity. On create it subscribes to the leaflet repository's tags,
 * flattens each list into single tags, drops recommended-retailer tags and collects those with a
 * shop-info retailer. When the stream completes, the collected tags go to RetailerAdapter, which
 * lays out each tag's shop retailers in order. Tapping a retailer sets it as the result and
 * finishes. The subscription is released in onDestroy.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class Retailers extends BaseNetworkActivity {
    /**
     * Assigned in onCreate through loadRetailers, which onDestroy relies on when it checks and
     * releases it.
     */
    private Subscription subscription;
    private StickyGridHeadersGridView gridView;
    private ProgressBar progressBar;
    private TextView emptyView;
    /**
     * Filled by addShopTag and handed to the adapter on completion; prepareTags replaces it with a
     * new list for every list getTags emits, so only the last emitted list's tags are kept.
     */
    private List<LeafletTag> tags;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaflets_retailers_fragment_with_toolbar);
        setupDefaultToolbar();
        gridView = (StickyGridHeadersGridView) findViewById(R.id.gridView);
        // Headers scroll away with the grid instead of staying pinned at the top.
        gridView.setAreHeadersSticky(false);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyView = (TextView) findViewById(R.id.textView_Empty);
        // The spinner stays up until showRetailers or showError hides it.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadRetailers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    // Keeps only tags that are not recommended and contain at least one shop, then shows them
    private void loadRetailers() {
        // As on the leaflets screens: the retailers are fetched when none are held or they are stale.
        App.getInstance().getAppComponent().leafletRepository().clearCache();
        // observeOn comes before flatMap, so prepareTags, addShopTag and the three callbacks all
        // run on the main thread, where they touch tags and views; completion is what triggers
        // showRetailers.
        subscription = App.getInstance().getAppComponent().leafletRepository().getTags()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::prepareTags)
                .filter(Retailers::isNotRecommended)
                .subscribe(
                        this::addShopTag,
                        this::showError,
                        this::showRetailers
                );
    }

    /**
     * Turns one emitted list into one emission per tag, starting a fresh collection each time.
     */
    final Observable<LeafletTag> prepareTags(List<LeafletTag> leafletTags) {
        tags = new ArrayList<LeafletTag>();
        return Observable.from(leafletTags);
    }

    /**
     * Returns a Boolean so it can serve as the filter predicate.
     */
    static Boolean isNotRecommended(LeafletTag leafletTag) {
        return !leafletTag.isRecommendedRetailerTag();
    }

    /**
     * The break adds a tag only once, at its first shop-info retailer; a tag with retailers [no
     * shop, shop, shop] is added once, and one with no shop-info retailer is never added.
     */
    final void addShopTag(LeafletTag leafletTag) {
        for (LeafletRetailer retailer : leafletTag.getLeafletRetailers()) {
            if (retailer.isShopInfo()) {
                tags.add(leafletTag);
                break;
            }
        }
    }

    /**
     * On error the grid never receives an adapter; the empty view shows the connection error text
     * instead.
     */
    final void showError(Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        emptyView.setText(getString(R.string.connectionError));
        emptyView.setVisibility(View.VISIBLE);
        Timber.e(throwable);
    }

    final void showRetailers() {
        progressBar.setVisibility(View.GONE);
        gridView.setAdapter(new RetailerAdapter(tags));
    }

    /**
     * Orders the retailers inside one tag's block in RetailerAdapter.
     */
    private class PositionComparator implements Comparator<LeafletRetailer> {
        @Override
        public int compare(LeafletRetailer lhs, LeafletRetailer rhs) {
            return compareRetailers(lhs, rhs);
        }

        /**
         * Position outweighs name, so the lower position sorts first whatever the names. Equal
         * positions fall back to name order.
         */
        public int compareRetailers(LeafletRetailer lhs, LeafletRetailer rhs) {
            int byPosition = Integer.compare(lhs.getPosition(), rhs.getPosition());
            // Positions 2 and 5 give a negative result, so position 2 comes first; at equal
            // position 3, a retailer named "A" sorts before one named "B".
            return byPosition != 0 ? byPosition : lhs.getName().compareTo(rhs.getName());
        }
    }

    /**
     * Flattens each tag's shop-info retailers into one item list, in tag order. Header i spans
     * getCountForHeader(i) consecutive items. That count and the constructor's blocks both filter
     * the same tag by isShopInfo, which keeps the header sizes aligned with the item list.
     */
    class RetailerAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {
        /**
         * A private copy, so the headers do not depend on later changes to the list passed in.
         */
        private List<LeafletTag> tags = new ArrayList<LeafletTag>();
        private List<LeafletRetailer> retailers = new ArrayList<LeafletRetailer>();

        public RetailerAdapter(List<LeafletTag> tags) {
            this.tags.addAll(tags);

            for (LeafletTag tag : this.tags) {
                ArrayList<LeafletRetailer> shopRetailers = new ArrayList<LeafletRetailer>();
                for (LeafletRetailer rtv : tag.getLeafletRetailers()) {
                    if (rtv.isShopInfo()) {
                        shopRetailers.add(rtv);
                    }
                }
                // Sorting happens per tag, so tags keep their order; tag 1 with positions 3 and 1
                // and tag 2 with position 0 gives [tag1 pos 1, tag1 pos 3, tag2 pos 0].
                Collections.sort(shopRetailers, new PositionComparator());
                retailers.addAll(shopRetailers);
            }
        }

        @Override
        public int getCount() {
            return retailers.size();
        }

        @Override
        public Object getItem(int i) {
            return getRetailer(i);
        }

        public LeafletRetailer getRetailer(int i) {
            return retailers.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is the item id, since the list does not change after construction.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            final LeafletRetailer retailer = getRetailer(i);
            ViewHolder holder;
            // A recycled view already carries its holder, so inflation and view lookup only happen
            // for new views.
            if (convertView == null) {
                convertView = Retailers.this.getLayoutInflater().inflate(R.layout.leaflets_retailers_item, parent, false);

                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Glide
                    .with(Retailers.this.getBaseContext())
                    .load(retailer.getImageSmallUrl())
                    .into(holder.imageView);
            // The retailer is reset on every bind, so a recycled view's click reads the retailer
            // it now shows, not the one it showed before.
            holder.retailer = retailer;
            convertView.setOnClickListener(this::onRetailerClick);
            return convertView;
        }

        final void onRetailerClick(View view) {
            LeafletRetailer selectedRetailer = ((ViewHolder) view.getTag()).retailer;
            // The whole retailer object is put under this key, not an id value.
            setResult(RESULT_OK, new Intent().putExtra("ExtraLeafletRetailerID", selectedRetailer));
            finish();
        }

        @Override
        public int getCountForHeader(int i) {
            int count = 0;
            List<LeafletRetailer> retailers = tags.get(i).getLeafletRetailers();
            for (LeafletRetailer retailer : retailers) {
                if (retailer.isShopInfo()) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public int getNumHeaders() {
            return tags.size();
        }

        @Override
        public View getHeaderView(int i, View view, ViewGroup viewGroup) {
            final LeafletTag leafletTag = tags.get(i);
            // A new header view is inflated on every call; the passed view is not reused.
            View v = Retailers.this.getLayoutInflater().inflate(R.layout.leaflets_retailers_item_parent, viewGroup, false);
            if (leafletTag != null) {
                TextView textView = (TextView) v.findViewById(R.id.textView);
                textView.setText(leafletTag.getName());
            }
            return v;
        }

        protected class ViewHolder {
            LeafletRetailer retailer;
            ImageView imageView;
        }
    }
}
