/*
 * Shows the leaflet areas on the landing page and lets the user follow or unfollow retailers from
 * them. reloadAreas clears the content and subscribes to the repository's area list, and
 * setLeafletAreas stores each emitted list. Error and completion actions built with this section
 * and the content layout receive the load's outcome. showAreas and showLoadError render either one
 * grid per visible area or a message block. Every grid reads the shared favoriteRetailerIds list.
 * A favorite tap first updates that list and all grids, then sends the request and undoes the
 * change if it fails. Every subscription goes into one CompositeSubscription that unsubscribeAll
 * ends.
 */
package com.renmenex.myshopi.landing.areas;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.DimensionUtils;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.helpers.views.ExpandedGridView;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletArea;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.views.LeafletLauncher;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class LeafletAreaSection {

	/**
	 * These package-private fields are filled by the component's inject call in the constructor.
	 * They are null before it runs.
	 */
	NetworkChecker connectivity;
	EventTracker analytics;
	AccountService accountManager;
	LocationProvider commonStore;
	LeafletApi leafletRepository;
	DataHelper networkHelper;
	/**
	 * Replaced whole by each successful load. It starts empty, so showAreas shows the "soon"
	 * message if nothing has loaded yet.
	 */
	private List<LeafletArea> leafletAreas = new ArrayList<>();
	private final LandingPageActivity activity;
	private LeafletAdapter leafletAdapter;
	/**
	 * One adapter per area grid built since the last showAreas. notifyAdapters walks this list so
	 * that all grids, not only the last one, pick up favorite changes.
	 */
	private final List<LeafletAdapter> leafletAdapters = new ArrayList<>();
	/**
	 * Kept only in memory: filled with the followed retailers of the loaded areas, then changed
	 * by each tap. Every grid reads it to decide which favorite icon to show.
	 */
	private List<String> favoriteRetailerIds;
	/**
	 * With RxJava's CompositeSubscription, once unsubscribeAll has run, any subscription added
	 * later is unsubscribed at once, so loads and favorite requests started afterwards deliver
	 * nothing.
	 */
	private CompositeSubscription subscriptions;

	public LeafletAreaSection(LandingPageActivity activity) {
		// Injection must come first, because every other method relies on the injected repository,
		// connectivity and account fields.
		App.getInstance().getAppComponent().inject(this);
		this.activity = activity;
		this.favoriteRetailerIds = new ArrayList<>();
		this.subscriptions = new CompositeSubscription();
	}

	public View createView(ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(R.layout.landing_areas_leaflet, parent, false);

		return view;
	}

	public void reloadAreas(View leafletView) {
		LinearLayout content = (LinearLayout) leafletView.findViewById(R.id.linearLayout);
		// Old areas and messages are removed before the request starts, so the section stays empty
		// until a result or an error arrives.
		content.removeAllViews();
		loadAreas(content);
	}

	public void unsubscribeAll() {
		subscriptions.unsubscribe();
	}

	private void loadAreas(LinearLayout content) {
		Observable<List<LeafletArea>> query = leafletRepository.getAreas()
			.observeOn(AndroidSchedulers.mainThread());

		// Only the area list is stored on each emission. The views are built by the actions that
		// get this section and the content layout.
		Subscription subscription = query
			.subscribe(areas -> setLeafletAreas(areas), LandingLayoutErrorAction.create(this, content), LandingLayoutAction.create(this, content));

		subscriptions.add(subscription);
	}

	/**
	 * The favorite list is only added to here, never cleared. Ids from earlier loads and local
	 * taps stay until a remove takes them out.
	 */
	private void setLeafletAreas(List<LeafletArea> leafletAreas) {
		this.leafletAreas = leafletAreas;
		// The retailers already followed, as the repository marked their leaflets, once each.
		for (LeafletArea area : leafletAreas) {
			for (Leaflet2 leaflet : area.getLeaflets()) {
				// The contains check keeps each id once. For example, two favorite leaflets from
				// one retailer add its id a single time, so one remove later clears it.
				if (leaflet.isFavorite() && !favoriteRetailerIds.contains(leaflet.getRetailer().getID())) {
					favoriteRetailerIds.add(leaflet.getRetailer().getID());
				}
			}
		}
	}

	/**
	 * The message views are appended without clearing the content. Online means the load failed on
	 * the server side, while offline asks the user to connect.
	 */
	void showLoadError(LinearLayout content, Throwable throwable) {
		String message = connectivity.isOnline()
			? activity.getString(R.string.connectionError)
			: activity.getString(R.string.Connect_to_internet_to_access_leaflets);

		content.addView(createMessageView(message, content));
		Timber.e(throwable, "Could not get leaflet areas");
	}

	/**
	 * Content and adapters are cleared together, so leafletAdapters always matches the grids on
	 * screen.
	 */
	void showAreas(LinearLayout content) {
		content.removeAllViews();
		leafletAdapters.clear();
		if (this.leafletAreas.size() > 0) {
			for (LeafletArea leafletArea : this.leafletAreas) {

				// Areas not meant for the landing page are skipped. A non-empty list whose areas
				// are all hidden leaves the content empty rather than showing the message.
				if (leafletArea.isLandingPageVisible()) {
					content.addView(createAreaView(leafletArea, content));
				}
			}

		}
		else {
			content.addView(createMessageView(activity.getString(R.string.Soon_new_leaflets), content));
		}
	}

	private View createAreaView(LeafletArea area, ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(R.layout.landing_area_leaflet, parent, false);
		List<Leaflet2> leaflets = area.getLeaflets();

		// The field keeps only the adapter of the most recently built area. Favorite changes
		// notify every adapter in leafletAdapters.
		leafletAdapter = new LeafletAdapter(activity, leaflets);
		leafletAdapters.add(leafletAdapter);

		((TextView) view.findViewById(R.id.textView))
			.setText(area.getName());
		((ExpandedGridView) view.findViewById(R.id.gridView))
			.setAdapter(leafletAdapter);

		// The message container of this shared layout is hidden in an area view. It is used only
		// by createMessageView.
		view.findViewById(R.id.linearLayout)
			.setVisibility(View.GONE);
		view.findViewById(R.id.bt_More)
			.setOnClickListener(LandingFirstClickListener.create(this));
		return view;
	}

	/**
	 * Offline, only a toast appears. Online, CLEAR_TOP makes an existing LeafletsMainActivity on
	 * the back stack come forward with the activities above it closed, instead of a second copy
	 * being stacked.
	 */
	void openLeafletsFromPromo(View view) {
		if (!connectivity.isOnline()) {
			Toast.makeText(activity.getBaseContext(), activity.getString(R.string.noActiveConnection), Toast.LENGTH_SHORT)
				.show();
		}
		else {
			activity.startActivity(new Intent(activity, LeafletsMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	/**
	 * Reuses the area layout with the grid hidden and the message container shown. That container
	 * is given a fixed height of 120 dp, which is 240 px at density 2, and centers the inflated
	 * text.
	 */
	private View createMessageView(String message, ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(R.layout.landing_area_leaflet, parent, false);
		view.findViewById(R.id.gridView)
			.setVisibility(View.GONE);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
		((LinearLayout.LayoutParams) linearLayout.getLayoutParams())
			.height = ((int) DimensionUtils.dpToPx(activity.getResources(), 120));
		((TextView) view.findViewById(R.id.textView))
			.setText(activity.getString(R.string.Top_Folders));
		view.findViewById(R.id.bt_More)
			.setOnClickListener(LandingSecondClickListener.create(this));
		linearLayout.setGravity(Gravity.CENTER);

		TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.landing_area_promotion_no_promo_item, null);
		textView.setText(message);
		linearLayout.addView(textView);

		return view;
	}

	/**
	 * Behaves the same as openLeafletsFromPromo; it is reached from a different listener.
	 */
	void openLeafletsFromAreaButton(View view) {
		if (!connectivity.isOnline()) {
			Toast.makeText(activity.getBaseContext(), activity.getString(R.string.noActiveConnection), Toast.LENGTH_SHORT)
				.show();
		}
		else {
			activity.startActivity(new Intent(activity, LeafletsMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	/**
	 * A user without a device token is sent to sign in and nothing changes. Otherwise the id's
	 * presence in favoriteRetailerIds decides between remove and add.
	 */
	public void onRetailerFavoriteClicked(Leaflet2 leaflet) {
		if (accountManager.hasDeviceToken()) {
			String id = leaflet.getRetailer()
				.getID();
			String name = leaflet.getRetailerName();
			if (favoriteRetailerIds.contains(id)) {
				removeFavorite(id, name);
			}
			else {
				addFavorite(id, name);
			}
		}
		else {
			openAuthentication();
		}
	}

	/**
	 * The message is the retailer name, a space, then the localized text. It is shown on the
	 * activity's content root.
	 */
	public void showFavoriteAddedSnackbar(String retailerName) {
		String added_favorite = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Leaflet_added_favorite);
		Snackbar.make(activity.findViewById(android.R.id.content), retailerName + " " + added_favorite, Snackbar.LENGTH_LONG)
			.show();
	}

	private void addFavorite(final String retailerId, final String retailerName) {
		// The favorite is shown right away and reverted if the request fails
		favoriteRetailerIds.add(retailerId);
		notifyAdapters();

		// UUID.fromString runs before subscribing, so a retailer id that is not a UUID throws
		// here, with the id already added, instead of reaching the error action.
		Observable<LeafletRetailer> getRetailerObservable = leafletRepository.getRetailer(UUID.fromString(retailerId));

		// The retailer is looked up and then mapped through the repository on the io scheduler.
		// The outcome actions run on the main thread because they touch views and the favorite
		// list.
		Subscription subscription = getRetailerObservable
			.flatMap(LeafletRetailerMapper.create(leafletRepository))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(LandingReloadAction.getInstance(), LandingErrorReportAction.create(this, retailerId), LandingCompleteAction.create(this, retailerName));

		subscriptions.add(subscription);
	}

	static void onVoidAdded(Void v) {}

	/**
	 * notifyDataSetChanged makes each grid rebind, and getView rereads favoriteRetailerIds to
	 * choose the heart icon.
	 */
	private void notifyAdapters() {
		for (LeafletAdapter adapter : leafletAdapters) {
			adapter.notifyDataSetChanged();
		}
	}

	void revertFavoriteOnAddError(String retailerId, Throwable t) {
		// Undoes the optimistic add. remove(Object) drops one occurrence, which is enough because
		// ids are kept once.
		favoriteRetailerIds.remove(retailerId);
		notifyAdapters();

		showFavoriteAddFailedSnackbar();
	}

	/**
	 * The analytics label joins the retailer and the current zone with an underscore, for example
	 * a retailer "Shop" in zone "North" gives "Shop_North". ZoneCache must have a current zone
	 * here.
	 */
	void persistFavoriteAdded(String retailerName) {
		App.getInstance().getAppComponent().appCallbacks().trackFavoriteAdded(retailerName);
		analytics.trackEvent("Favorite", "Subscribe_LeafletRetailer", retailerName + "_" + ZoneCache.getCurrentZone().getName());
		showFavoriteAddedSnackbar(retailerName);
	}

	private void removeFavorite(final String retailerId, final String retailerName) {
		// The favorite is hidden right away and restored if the request fails
		favoriteRetailerIds.remove(retailerId);
		notifyAdapters();

		// The retailer object is fetched first because removeFavoriteRetailer takes a
		// LeafletRetailer, not an id.
		Observable<Void> removeRetailer = leafletRepository
			.getRetailer(UUID.fromString(retailerId))
			.flatMap(queriedRetailer -> buildRemoveRetailerObservable(queriedRetailer));

		Subscription subscription = removeRetailer
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(LandingRefreshAction.getInstance(), LandingErrorAction.create(this, retailerId), LandingStartAction.create(this, retailerName));

		subscriptions.add(subscription);
	}

	private Observable<Void> buildRemoveRetailerObservable(LeafletRetailer leafletRetailer) {
		return leafletRepository.removeFavoriteRetailer(leafletRetailer);
	}

	static void onVoidRemoved(Void v) {}

	void restoreFavoriteOnRemoveError(String retailerId, Throwable t) {
		// Puts the id back so the grids show the retailer as followed again.
		favoriteRetailerIds.add(retailerId);
		notifyAdapters();

		showFavoriteRemoveFailedSnackbar();
	}

	/**
	 * Unlike persistFavoriteAdded, only the app callbacks are told; no analytics event is sent.
	 */
	void persistFavoriteRemoved(String retailerName) {
		App.getInstance().getAppComponent().appCallbacks().trackFavoriteRemoved(retailerName);
		showFavoriteRemovedSnackbar(retailerName);
	}

	public void showFavoriteAddFailedSnackbar() {
		String failed = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Failed_to_add_to_favorite);
		Snackbar.make(activity.findViewById(android.R.id.content), failed, Snackbar.LENGTH_LONG)
			.show();
	}

	public void showFavoriteRemovedSnackbar(String retailerName) {
		String deleted_favorite = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Leaflet_deleted_favorite);
		Snackbar.make(activity.findViewById(android.R.id.content), retailerName + " " + deleted_favorite, Snackbar.LENGTH_LONG)
			.show();
	}

	public void showFavoriteRemoveFailedSnackbar() {
		String failed = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.Failed_to_remove_from_favorite);
		Snackbar.make(activity.findViewById(android.R.id.content), failed, Snackbar.LENGTH_LONG)
			.show();
	}

	public void openAuthentication() {
		Intent intent = new Intent(activity, AuthenticationActivity.class);
		// The sign-in result comes back to LandingPageActivity's result handling under request
		// code 1337.
		activity.startActivityForResult(intent, 1337);
	}

	/**
	 * An inner class, so each grid reads the section's shared favoriteRetailerIds and connectivity
	 * directly.
	 */
	class LeafletAdapter extends BaseAdapter {
		private Activity activity;
		private List<Leaflet2> leaflets;

		@Override
		public Object getItem(int position) {
			return getLeaflet(position);
		}

		public LeafletAdapter(Activity activity, List<Leaflet2> list) {
			this.activity = activity;
			this.leaflets = list;
		}

		@Override
		public int getCount() {
			return leaflets.size();
		}

		public Leaflet2 getLeaflet(int position) {
			return leaflets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Leaflet2 leaflet = getLeaflet(position);

			String retailerId = leaflet.getRetailer()
				.getID();

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.landing_area_leaflet_item, null);
			}

			((TextView) convertView.findViewById(R.id.textView))
				.setText(leaflet.getRetailerName());
			Glide
				.with(activity)
				.load(leaflet.getCoverUrl())
				.placeholder(R.drawable.generic)
				.fitCenter()
				.into(((ImageView) convertView.findViewById(R.id.imageView)));

			// The icon reflects the retailer, not the leaflet, so all leaflets of one retailer
			// switch together.
			if (favoriteRetailerIds.contains(retailerId)) {
				((ImageButton) convertView.findViewById(R.id.imageButton))
					.setImageResource(R.drawable.ic_favorite_pink);
			}
			else {
				((ImageButton) convertView.findViewById(R.id.imageButton))
					.setImageResource(R.drawable.ic_favorite_border_grey);
			}

			// Both tags carry the leaflet that openLeafletFromButton and toggleFavorite read back
			// through view.getTag().
			convertView.findViewById(R.id.imageView)
				.setTag(leaflet);
			convertView.findViewById(R.id.imageButton)
				.setTag(leaflet);
			convertView.findViewById(R.id.imageView)
				.setOnClickListener(HandlerClickListener.create(this));
			convertView.findViewById(R.id.imageButton)
				.setOnClickListener(RetailerClickListener.create(this));

			return convertView;

		}

		/**
		 * Leaflets need a connection. Offline, a toast is shown and the leaflet is not opened.
		 */
		final void openLeafletFromButton(View view) {
			if (connectivity.isOnline()) {
				Leaflet2 leaflet = (Leaflet2) view.getTag();
				LeafletLauncher.launch(activity, leaflet);
			}
			else
				Toast.makeText(activity.getBaseContext(), R.string.Connect_to_internet_to_access_leaflets, Toast.LENGTH_SHORT)
					.show();
		}

		/**
		 * The button's tag holds the leaflet set in getView, so the tap acts on the leaflet shown
		 * in that cell.
		 */
		void toggleFavorite(View view) {
			Leaflet2 leaflet = (Leaflet2) view.getTag();
			onRetailerFavoriteClicked(leaflet);
		}
	}
}
