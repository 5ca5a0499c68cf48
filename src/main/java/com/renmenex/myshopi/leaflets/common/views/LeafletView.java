package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.PendingStateButtonItemBinding;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;

/**
 * Cell for one leaflet, with a cover image, texts and a three-state favorite button.
 */
public class LeafletView extends RelativeLayout {
    DataHelper appSettings;

    private PendingStateButtonItemBinding binding;

    public LeafletView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before init, because init reads appSettings, which is null until it is
        // injected.
        App.getInstance().getAppComponent().inject(this);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.leaflet_view, this, true);
        // The distance line is shown only when distance is enabled; otherwise it keeps the
        // visibility set in the layout.
        if(appSettings.isGeolocatedLeafletAvailable()) {
            binding.subtitle.setVisibility(View.VISIBLE);
        }
        setBackgroundResource(R.drawable.square_cell_selector);
    }

    public void setCover(String coverUrl) {
        Glide.with(getContext())
                .load(coverUrl)
                .fitCenter()
                .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.ic_placeholder))
                .into(binding.image);
    }

    public void setTitle(String title) {
        binding.detail.setText(title);
    }

    /**
     * A null listener clears all three click handlers, so the view keeps no reference to an
     * earlier listener.
     */
    public void setListener(LeafletViewListener listener) {
        if(listener == null) {
            binding.pendingButton.setOnClickListener(null);
            binding.image.setOnClickListener(null);
            binding.subtitle.setOnClickListener(null);
        } else {
            binding.pendingButton.setOnClickListener(v -> onFavoriteButtonClick(listener, v));
            binding.image.setOnClickListener(listener::onOpen);
            binding.subtitle.setOnClickListener(listener::onShare);
        }
    }

    // The button still shows the state before the click: pending reports null, not favorite asks for favorite
    static void onFavoriteButtonClick(LeafletViewListener listener, View v) {
        final int newState = ((PendingStateButton) v).getState();
        // Example: STATE_NOT_FAVORITE (0) reports true, STATE_FAVORITE (2) reports false,
        // STATE_PENDING (1) reports null.
        listener.onFavoriteChanged(newState == PendingStateButton.STATE_PENDING ? null : newState == PendingStateButton.STATE_NOT_FAVORITE);
    }

    /**
     * null maps to pending, true to favorite and false to not favorite.
     */
    public void setFavorite(Boolean favorite) {
        int state = (favorite == null ? PendingStateButton.STATE_PENDING :
                favorite ? PendingStateButton.STATE_FAVORITE : PendingStateButton.STATE_NOT_FAVORITE);

        this.binding.pendingButton.setState(state);
    }

    public void setDate(String date) {
        this.binding.title.setText(date);
    }

    public void setDistance(String distance) {
        this.binding.subtitle.setText(distance);
    }

    public interface LeafletViewListener {
        /**
         * Called when the user clicked to open the leaflet.
         *
         * @param target the clicked view
         */
        void onOpen(View target);

        /**
         * Called when the user has toggled the favorite state of this view
         *
         * @param newValue either {@link Boolean#TRUE}, when toggled to favorite,
         *                 {@link Boolean#FALSE}, when toggled to unfavorite,
         *                 or null while the state is pending.
         */
        void onFavoriteChanged(Boolean newValue);

        /**
         * Called when the user requested a share of the leaflet.
         *
         * @param target the clicked view
         */
        void onShare(View target);
    }
}
