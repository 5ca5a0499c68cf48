/*
 * Shows the details of the store held by StoreSelection, driven by a StorePresenter that loads the
 * store and calls back through the StoreView methods. showStore fills in the name, address, phone,
 * retailer logo, opening hours with today highlighted, and up to three leaflet covers. The
 * favourite state drives the options-menu icon, and toggling it goes through the presenter, with
 * snackbars reporting each outcome. A load interrupted by onPause is restarted in onResume.
 * Tapping the phone or the itinerary button hands off to a dialer or a maps intent.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.databinding.StoreLocDetailsBinding;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletLauncher;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.storelocator.model.MapMarker;
import com.renmenex.myshopi.storelocator.model.Store;
import com.renmenex.myshopi.storelocator.model.StoreSelection;
import com.renmenex.myshopi.storelocator.presenter.StorePresenter;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import android.support.v4.view.MenuItemCompat;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsActivity extends BaseNetworkActivity implements StorePresenter.StoreView {
    /**
     * Id used both to add the favourite item and to find it again in onPrepareOptionsMenu and
     * onOptionsItemSelected.
     */
    private static final int MENU_ITEM_FAVORITE = 3345;
    private static final int REQUEST_AUTHENTICATION = 1337;

    /**
     * Read by onPrepareOptionsMenu to choose a filled or outlined icon.
     */
    private boolean isFavorite = false;
    /**
     * Set when the activity pauses while a load is still showing progress.
     */
    private boolean reloadOnResume = false;
    /**
     * Slot i here pairs with leaflets.get(i); onLeafletClicked maps a tapped view to its leaflet
     * through this index.
     */
    private ArrayList<ImageView> leafletImageViews = new ArrayList<ImageView>();
    private List<Leaflet2> leaflets = new ArrayList<Leaflet2>();
    /**
     * One listener shared by every leaflet cover view.
     */
    private View.OnClickListener onLeafletClickListener = this::onLeafletClicked;
    StoreLocDetailsBinding binding;
    StorePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store must be placed in StoreSelection before this activity starts.
        MapMarker store = StoreSelection.getSelectedStore();
        presenter = new StorePresenter(this, store);

        binding = DataBindingUtil.setContentView(this, R.layout.store_loc_details);
        binding.setStoreLocation(presenter);

        // Both panels stay hidden until showStore or showLoadError decides which one to show.
        binding.infoLayout.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);

        presenter.loadStore();

        setupDefaultToolbar();
    }

    @Override
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        // Invalidating the menu re-runs onPrepareOptionsMenu, which swaps the icon to match the
        // new flag.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showLoadError() {
        binding.progressBar.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFavoriteAdded(String name) {
        String message = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Leaflet_added_favorite);
        // The message is appended to the store name after a space.
        Snackbar.make(findViewById(android.R.id.content), name + " " + message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showFavoriteError() {
        String message = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Failed_to_add_to_favorite);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showFavoriteRemoved(String name) {
        String message = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Leaflet_deleted_favorite);
        Snackbar.make(findViewById(android.R.id.content), name + " " + message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showFavoriteAddError() {
        String message = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Failed_to_remove_from_favorite);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLocationDisabled() {
        // Starts authentication with REQUEST_AUTHENTICATION as the request code.
        startActivityForResult(new Intent(this, AuthenticationActivity.class), REQUEST_AUTHENTICATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A visible spinner means the load had not finished; unsubscribeAll cancels it, so the
        // flag makes onResume start it again.
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            reloadOnResume = true;
        }
        presenter.unsubscribeAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // Cleared before reloading, so a later resume does not trigger another load.
            reloadOnResume = false;
            presenter.loadStore();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Starts with the filled icon; onPrepareOptionsMenu corrects it from isFavorite before the
        // menu is shown.
        MenuItem favorite = menu.add(Menu.NONE, MENU_ITEM_FAVORITE, Menu.NONE, R.string.favorite);
        favorite.setIcon(R.drawable.ic_favorite);
        MenuItemCompat.setShowAsAction(favorite, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favorite = menu.findItem(MENU_ITEM_FAVORITE);
        if (favorite != null) {
            if (isFavorite) {
                favorite.setIcon(R.drawable.ic_favorite);
            } else {
                favorite.setIcon(R.drawable.ic_favorite_outline);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ITEM_FAVORITE:
                // The icon only changes when setFavorite is called back.
                presenter.toggleFavorite();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onLeafletClicked(View imageView) {
        // indexOf finds the tapped view's slot, so folder2Image gives index 1 and opens
        // leaflets.get(1); only slots that have a leaflet get this listener.
        LeafletLauncher.launch(this, leaflets.get(leafletImageViews.indexOf(imageView)));
    }

    @Override
    public void showStore(Store store) {
        binding.progressBar.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(View.VISIBLE);

        showOpeningHours(store);
        showLeaflets(store);

        binding.nameText.setText(store.name);
        binding.addressText.setText(store.street);
        binding.cityText.setText(store.zip + " " + store.city);
        // With no phone the row is hidden and gets no click handler.
        if (store.phone != null) {
            binding.phoneText.setText(getString(R.string.phone) + " " + store.phone);
            binding.phoneText.setOnClickListener(view -> onPhoneClicked(store, view));
        } else {
            binding.phoneText.setVisibility(View.GONE);
        }

        if (store.getRetailer() != null) {
            Glide
                    .with(getBaseContext())
                    .load(store.getRetailer().getImageSmallUrl())
                    .fitCenter()
                    .into((ImageView) findViewById(R.id.imageView));
        }

        binding.calculateItineraryButton.setOnClickListener(view -> onMapClicked(store, view));
    }

    final void onPhoneClicked(Store store, View ignored) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + store.phone)));
    }

    // Opens directions from the user's location when known, otherwise the store's position
    final void onMapClicked(Store store, View ignored) {
        String url;
        try {
            if (StoreSelection.getUserLocation() != null) {
                // Directions URL with the start point as the user's latitude,longitude and the
                // destination as the URL-encoded store address.
                url = "http://maps.google.com/maps?f=d&;source=s_d&saddr=" + StoreSelection.getUserLocation().getLatitude() + "," + StoreSelection.getUserLocation().getLongitude() + "&daddr=" + Uri.encode(store.getAddress());
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                // A geo URI centred on the store's coordinates, with the encoded address as the
                // search query.
                url = "geo:" + store.latitude + "," + store.longitude + "?q=" + Uri.encode(store.getAddress());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    private void showOpeningHours(Store store) {
        if (store.hasOpeningHours()) {
            // Index 0 is Monday through index 6 is Sunday, matching the day indices passed to
            // getFormattedHours.
            TextView labels[] = new TextView[]{binding.mondayLabelText, binding.tuesdayLabelText, binding.wednesdayLabelText, binding.thursdayLabelText, binding.fridayLabelText, binding.saturdayLabelText, binding.sundayLabelText};
            TextView days[] = new TextView[]{binding.mondayText, binding.tuesdayText, binding.wednesdayText, binding.thursdayText, binding.fridayText, binding.saturdayText, binding.sundayText};
            binding.mondayText.setText(store.getFormattedHours(0, getBaseContext()));
            binding.tuesdayText.setText(store.getFormattedHours(1, getBaseContext()));
            binding.wednesdayText.setText(store.getFormattedHours(2, getBaseContext()));
            binding.thursdayText.setText(store.getFormattedHours(3, getBaseContext()));
            binding.fridayText.setText(store.getFormattedHours(4, getBaseContext()));
            binding.saturdayText.setText(store.getFormattedHours(5, getBaseContext()));
            binding.sundayText.setText(store.getFormattedHours(6, getBaseContext()));
            // The day value must lie in 1..7 to index these seven-element arrays; for example, 3
            // highlights index 2, the Wednesday row.
            days[DateFormatUtils.getDayOfWeekMondayFirst() - 1].setTextColor(getResources().getColor(R.color.ColorPrimary));
            labels[DateFormatUtils.getDayOfWeekMondayFirst() - 1].setTextColor(getResources().getColor(R.color.ColorPrimary));
        } else {
            binding.hoursLayout.setVisibility(View.GONE);
        }
    }

    private void showLeaflets(Store store) {
        if (store.getRetailer()!=null) {
            // The three cover views fill slots 0 to 2 in display order.
            leafletImageViews.add(binding.folder1Image);
            leafletImageViews.add(binding.folder2Image);
            leafletImageViews.add(binding.folder3Image);

            leaflets = store.getRetailer().getLeaflets();
            // The covers section appears only for a retailer with extended shop info and at least
            // one leaflet.
            if (store.getRetailer().isExtendedShopInfo() && leaflets.size() > 0) {
                binding.otherFoldersText.setText(getString(R.string.Folders_from_X, store.getRetailer().getName()));
                for (int i = 0; i < leafletImageViews.size(); i++) {
                    // Slots past the leaflet count become INVISIBLE, keeping their space; with 2
                    // leaflets, folder3Image is hidden.
                    if (leaflets.size() > i) {
                        Leaflet2 leaflet = leaflets.get(i);
                        Glide
                                .with(getBaseContext())
                                .load(leaflet.getCoverUrl())
                                .placeholder(R.drawable.generic)
                                .fitCenter()
                                .into(leafletImageViews.get(i));
                        leafletImageViews.get(i).setTag(leaflet.getCoverUrl());
                        leafletImageViews.get(i).setOnClickListener(onLeafletClickListener);
                    } else {
                        leafletImageViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // The whole leaflet section is hidden, including its title and separator.
                binding.otherFoldersText.setVisibility(View.GONE);
                binding.separatorImage.setVisibility(View.GONE);
                binding.recommendedFoldersLayout.setVisibility(View.GONE);
            }
        }
    }
}
