package com.renmenex.myshopi.leaflets.leafletviewer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.activities.ListSelection;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.network.ImageCache;
import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.renmenex.myshopi.leaflets.common.views.LeafletSizeHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.edmodo.cropper.CropImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;
import timber.log.Timber;

/**
 * Show a leaflet with possibility to scrolls between page
 * and display a detail view of the leaflet after the last page.
 * Pages are not fragments, the pager adapter generates them manually.
 */
public class ViewerActivity extends BaseNetworkActivity implements ViewPager.OnPageChangeListener, LeafletPresenter.View {

	/* Objects */

	// Leaflet to be displayed
	private Leaflet leaflet;
	// Pager adapter
	private PageAdapter pageAdapter;
	// Presenter handling the favorite state
	private LeafletPresenter presenter;
	// Set once the activity is destroyed, stops the preloading
	private boolean destroyed = false;
	// Urls of the pages currently being loaded
	private ArrayList<String> pagesInProgress = new ArrayList<>();
	/**
	 * Guards pagesInProgress, which is read and written from preload threads, AsyncTask background
	 * threads and the UI thread.
	 */
	private final Object pagesLock = new Object();

	/* View */

	// View pager with custom touch image listener
	public ImageViewTouchViewPager viewPager;
	// Top introduction
	private TextView introText;
	// Top description
	private TextView descriptionText;
	// Grid to display all pages
	public GridView gridView;

	/* Crop */

	// Boolean to set if in knip state
	private boolean knipping;
	// Root layout, used to anchor the snackbar
	private RelativeLayout relativeLayout;
	// Component to crop image
	private CropImageView cropImageView;
	//keep the cropped bitmap
	private Bitmap croppedBitmap;
	// Keep in mind if tutorial is seen
	private boolean tutorialKnipSeen;

	/* Data */

	// Favorite state data
	private boolean favorite = false;
	@Inject EventTracker eventTracker;
	@Inject AppPreferences preferences;
	@Inject RetailerDao retailerDao;
	@Inject ParameterDao parameterDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.leaflets_viewer);

		App.getInstance().getAppComponent().inject(this);

		// Get called intent
		ViewerIntent intent = new ViewerIntent(getIntent());
		leaflet = intent.getLeaflet();
		// The page number is 1-based, while pager positions are 0-based, so the pager is moved to
		// numPage - 1.
		int numPage = intent.getPageNumber();
		// Sets the favorite flag before the options menu is first built, so the icon starts in the
		// right state.
		setFavorite(leaflet.isFavorite());

		// Verify if tutorial must be displayed again
		tutorialKnipSeen = preferences.isTutorialKnipSaw();

		setupDefaultToolbar();

		getSupportActionBar().setTitle(leaflet.getRetailerName());

		// Create presenter
		presenter = new LeafletPresenter(this, leaflet);

		// Option knip components
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		introText = (TextView) findViewById(R.id.textView_IntroductionKnip);
		descriptionText = (TextView) findViewById(R.id.textView_DescriptionKnip);

		// Initialize the pagerAdapter
		pageAdapter = new PageAdapter();
		viewPager = (ImageViewTouchViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
		// Keeps one neighbouring item on each side alive, so at most three page views hold bitmaps
		// at once.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(pageAdapter);

		// Create grid and hide it
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setVisibility(View.GONE);
		gridView.setAdapter(new ThumbnailAdapter(this, leaflet));

		// Go to page number (if it's different of first page)
		viewPager.setCurrentItem(numPage - 1);

		// Track change
		eventTracker.trackEvent("Leaflet", "LeafletPageView", LeafletUtils.getLeafletPath(leaflet, numPage));

	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.loadRetailerSubscriptions();
	}

	@Override
	public void setFavorite(boolean on) {
		favorite = on;
		leaflet.setFavorite(on);
		supportInvalidateOptionsMenu();
	}

	@Override
	public void showSubscribed(String name) {
		LeafletUtils.showAddedToFavorite(this, name);
	}

	@Override
	public void showSubscribeError() {
		LeafletUtils.showAddToFavoriteFailed(this);
	}

	@Override
	public void showUnsubscribed(String name) {
		LeafletUtils.showDeletedFromFavorite(this, name);
	}

	@Override
	public void showUnsubscribeError() {
		LeafletUtils.showRemoveFromFavoriteFailed(this);
	}

	@Override
	public void showLoginRequired() {
		LeafletUtils.openAuthentication(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		presenter.dispose();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1458 must match the code passed to ListSelection in validateKnip. The
		// chosen list arrives as a GUID string under "resultListGuid".
		if (resultCode == RESULT_OK && requestCode == 1458) {
			// Add leaflet to desired list
			addLeafletToList(ShoppingListManager.getList(UUID.fromString(data.getStringExtra("resultListGuid"))));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Read by the preload threads, which stop after their current page once this is set.
		destroyed = true;
	}

	@Override
	public void onBackPressed() {

		// Back unwinds in order: leave knip mode, then hide the grid, and only then leave the
		// activity.
		if (knipping) {
			// Exit knipping state
			exitKnip();
		} else {
			// Just an exit
			if (gridView.getVisibility() == View.VISIBLE) {
				gridView.setVisibility(View.GONE);
				// Rebuilds the menu so the overview and knip actions come back once the grid is
				// hidden.
				supportInvalidateOptionsMenu();
			} else
				super.onBackPressed();
		}

	}

	/* Handle user change page */

	@Override
	public void onPageScrollStateChanged(int state) {
		// nothing to do
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// nothing to do
	}
	/**
	 * On tablets, each pager item after the first holds two pages, so half the page count is used
	 * here. Phones preload from position + 2, which is the page after the one shown (position p
	 * shows page p + 1).
	 */
	@Override
	public void onPageSelected(int position) {
		// Number of pager items showing leaflet pages
		int numberOfCase = DeviceHelper.isTablet(getResources()) ? leaflet.getTotalPages() / 2 : leaflet.getTotalPages();

		// Affect introduction regarding position
		if (position == 2 && (position < numberOfCase)) {
			showIntroductionIfNeeded();
		} else if (position > 3) {
			// Moving past position 3 counts as having seen the introduction, and this is stored in
			// the preferences.
			dismissIntroduction();
		}

		// Preload next page
		startPreload(position + 2);

		// Refresh menu
		supportInvalidateOptionsMenu();

		// Track change
		eventTracker.trackEvent("Leaflet", "LeafletPageView", LeafletUtils.getLeafletPath(leaflet, position + 1));
	}

	/* Introduction management */

	/**
	 * Show introduction text if it hasn't already been seen
	 */
	private void showIntroductionIfNeeded() {
		if (!tutorialKnipSeen) {
			introText.setVisibility(View.VISIBLE);
		}
		supportInvalidateOptionsMenu();
	}

	/**
	 * Dismiss intro
	 */
	private void dismissIntroduction() {
		// Persisted, so the introduction text never shows again on later visits.
		tutorialKnipSeen = true;
		preferences.setTutorialKnipSaw(true);
		introText.setVisibility(View.GONE);
	}

	/* Knip */

	/**
	 * Enter en knipping mode
	 */
	private void enterKnip() {
		knipping = true;
		// Entering knip mode also counts as having seen the introduction.
		dismissIntroduction();

		// Bitmap management
		viewPager.setDrawingCacheEnabled(true);
		// getDrawingCache only returns a bitmap while caching is enabled, so the snapshot is
		// copied before caching is turned off again.
		Bitmap bitmap = Bitmap.createBitmap(viewPager.getDrawingCache());
		viewPager.setDrawingCacheEnabled(false);

		// Show crop image view with the snapshot of the pager
		cropImageView.setVisibility(View.VISIBLE);
		cropImageView.setImageBitmap(bitmap);

		// Show description
		descriptionText.setVisibility(View.VISIBLE);

		// Hide viewPager
		viewPager.setVisibility(View.GONE);

		// Refresh menu
		supportInvalidateOptionsMenu();
	}

	/**
	 * Exit knipping mode
	 */
	private void exitKnip() {
		viewPager.setVisibility(View.VISIBLE);
		cropImageView.setVisibility(View.GONE);
		// Drops the reference to the pager snapshot once knip mode ends.
		cropImageView.setImageBitmap(null);
		descriptionText.setVisibility(View.GONE);
		knipping = false;
		supportInvalidateOptionsMenu();
	}

	/**
	 * Finish to knip and add a new item in a ShoppingList
	 */
	private void validateKnip() {
		// Target list choice: with no lists at all, a new list named after the retailer is
		// created. A single list without a retailer is used directly, as is a single list for this
		// retailer. Otherwise the user picks a list, and the result comes back through
		// onActivityResult. Any failure is only printed.
		try {
			// Make cropped image
			croppedBitmap = cropImageView.getCroppedImage();

			// Get lists for retailer
			ArrayList<ShoppingList> retailerLists = ShoppingListManager.getListsByRetailer(leaflet.getRetailer());

			if (ShoppingListManager.getLists().size() == 0) {
				// There is no list, add it to a new one
				Retailer realm = retailerDao.getById(leaflet.getRetailer().getID());
				// Uses the stored retailer's name when it exists; otherwise the leaflet's retailer
				// name is used, with a null retailer.
				ShoppingList newList = new ShoppingList(realm != null ? realm.getName() : leaflet.getRetailerName(), realm);
				newList.save();
				addLeafletToList(newList);
			} else if (ShoppingListManager.getLists().size() == 1
					&& ShoppingListManager.getLists().get(0).retailer == null) {
				// There is one list without retailer
				addLeafletToList(ShoppingListManager.getLists().get(0));
			} else if (retailerLists.size() == 1) {
				// There is one list with retailer set
				addLeafletToList(retailerLists.get(0));
			} else if (retailerLists.size() > 1) {
				// There is multiple lists for this retailer
				startActivityForResult(new Intent(this, ListSelection.class).putExtra("extraTitle", leaflet.getRetailerName()), 1458);
			} else {
				// There is no list for this retailer
				// Display all lists and recommend this
				startActivityForResult(new Intent(this, ListSelection.class).putExtra("extraTitle", leaflet.getRetailerName()).putExtra("extraRecommendedRetailerID", leaflet.getRetailer().getID()), 1458);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add the knipped image to a ShoppingList
	 *
	 * @param list to add element on
	 */
	private void addLeafletToList(ShoppingList list) {
		CategoryLeaflet item = new CategoryLeaflet(getString(R.string.Promo_X, leaflet.getRetailerName()), leaflet.getLeafletId());

		// Save image
		Uri savedImage = FileUtils.saveBitmap(croppedBitmap, getBaseContext());
		if (savedImage != null)
			item.setImage(savedImage.toString(), true);
		item.save();

		ListItem newItem = new ListItem(item);

		// A validity note is added only when the leaflet has an end date.
		if (leaflet.getEndDate() != null)
			newItem.getQuantityAndNote().setNote(getString(R.string.promo_ValidUntil, DateFormatUtils.formatDate(leaflet.getEndDate(), false)));

		list.addToList(newItem);
		Snackbar.make(relativeLayout, getString(R.string.Your_product_has_been_added_to_your_list_X, list.name), Snackbar.LENGTH_LONG).show();
		exitKnip();
		// track this event
		eventTracker.trackEvent("ShoppingList", "AddToList", "Leaflet");
	}

	/* Preloading */

	/**
	 * Start preload for next pages
	 *
	 * @param startPage If the preloading of pages must start from specific page
	 */
	private void startPreload(int startPage) {
		// Create and start the preloading thread
		Thread preloadThread = new Thread(() -> preloadPages(startPage));
		// Minimum priority keeps preloading from competing with the UI and the visible page loads.
		preloadThread.setPriority(Thread.MIN_PRIORITY);
		preloadThread.start();
	}

	/**
	 * Preloading 10 following pages (only if not already done)
	 *
	 * @param start From this start preloading 10 following pages
	 */
	private void preloadPages(int start) {
		// Load 10 next pages
		for (int i = start; i < start + 10; i++) {
			// Verify if page is not loaded
			if (i <= leaflet.getTotalPages()) {
				String pageUrl = leaflet.getPageUrl(i, LeafletSizeHelper.sizeFor(getBaseContext()));
				// Is page already in process
				if (!isPageInProgress(pageUrl)) {
					// Indicates that page load process is in progress
					synchronized (pagesLock) {
						pagesInProgress.add(pageUrl);
					}
					// Blocking download on this background thread; the URL is marked in progress
					// around it so the visible-page loader waits for it.
					ImageCache.getCachedBitmap(getBaseContext(), ImageCache.CacheType.LEAFLET_PAGES, pageUrl, false);
					// Page has been loaded, remove it
					synchronized (pagesLock) {
						pagesInProgress.remove(pageUrl);
					}
					// Stop if the user moved to another page or the activity is destroyed
					if (start != viewPager.getCurrentItem() + 2 || destroyed)
						break;
				}
			}
		}
	}

	/**
	 * Check if a page is already in process, to avoid double load into multithreading
	 *
	 * @param url Of the picture to load
	 * @return true if is downloading, else false
	 */
	private boolean isPageInProgress(String url) {
		synchronized (pagesLock) {
			return pagesInProgress.contains(url);
		}
	}


	/**
	 * Merge two bitmaps side by side
	 *
	 * @param bitmap1 Image left
	 * @param bitmap2 Image right
	 * @return merged image as bitmap
	 */
	public Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
		// Places bitmap2 to the right of bitmap1. For example, widths 600 and 500 give a 1100 px
		// canvas, with bitmap2 drawn from x = 600. The height is always taken from bitmap1. A null
		// input or failed allocation returns null.
		Bitmap combined = null;

		try {
			int width = 0;
			int height = 0;

			// Identify width and height
			if (bitmap1.getWidth() > bitmap2.getWidth()) {
				width = bitmap1.getWidth() + bitmap2.getWidth();
				height = bitmap1.getHeight();
			} else {
				width = bitmap1.getWidth() + bitmap2.getWidth();
				height = bitmap1.getHeight();
			}

			combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(combined);

			comboImage.drawBitmap(bitmap1, 0f, 0f, null);
			comboImage.drawBitmap(bitmap2, bitmap1.getWidth(), 0f, null);

		} catch (Exception e) {
			combined = null;
		}

		return combined;
	}

	/**
	 * Share the leaflet
	 */
	private void sharePage() {
		try {
			// The title part is "(title) " when a title exists and an empty string otherwise.
			startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, getString(R.string.leaflet_share_subject, leaflet.getRetailerName(), leaflet.getTitle() != null ? "(" + leaflet.getTitle() + ") " : "")).putExtra(Intent.EXTRA_TEXT, getString(R.string.leaflet_share_text, leaflet.getRetailerName(), leaflet.getTitle() != null ? "(" + leaflet.getTitle() + ") " : "", leaflet.getLeafletUrl())), getString(R.string.promo_Share)));
		} catch (ActivityNotFoundException ex) {
			Timber.e(ex);

		}
	}

	/* Grid management */

	/**
	 * Show grid with all leaflet pages
	 */
	private void showOverview() {
		gridView.setVisibility(View.VISIBLE);
		// Posted so the selection runs after the now-visible grid has been laid out.
		gridView.post(() -> scrollGridToTop());
		supportInvalidateOptionsMenu();
	}

	final void scrollGridToTop() {
		gridView.setSelection(0);
	}

	/**
	 * Pager adapter creating one view per leaflet page (two pages side by side on tablets),
	 * followed by the leaflet detail view
	 */
	private class PageAdapter extends PagerAdapter {
		Matrix matrix = new Matrix();

		@Override
		public int getCount() {
			// Phone: one item per page plus the detail view. Tablet: page 1 alone, then pairs,
			// then the detail view. For example, 10 pages on a tablet give 7 items: 1, 2–3, 4–5,
			// 6–7, 8–9, 10, then the detail view.
			return DeviceHelper.isTablet(getResources()) ? (leaflet.getTotalPages() / 2) + 2 : leaflet.getTotalPages() + 1;
		}

		@Override
		public Object instantiateItem(final View container, final int position) {
			View layout;
			// The last position is always the leaflet detail view.
			if (position < getCount() - 1) {
				layout = getLayoutInflater().inflate(R.layout.leaflets_viewer_item, null);
				final String rightPageUrl;

				// Request corresponding page or pages
				final ImageViewTouch imageView = (ImageViewTouch) layout.findViewById(R.id.imageView);
				imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

				// Tablet position p (p > 0) shows pages 2p and 2p + 1; position 0 and phones show
				// page p + 1.
				final String leftPageUrl = leaflet.getPageUrl(DeviceHelper.isTablet(getResources()) && position != 0 ? position * 2 : (position + 1), LeafletSizeHelper.sizeFor(getBaseContext()));

				// Affect right page if tablet
				if (DeviceHelper.isTablet(getResources()) && leaflet.getTotalPages() > position * 2 && position != 0) {
					rightPageUrl = leaflet.getPageUrl((position * 2) + 1, LeafletSizeHelper.sizeFor(getBaseContext()));
				} else {
					rightPageUrl = null;
				}

				final View progressHolder = layout;

				// Do request and set the selected page as the current bitmap
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected Bitmap doInBackground(Void... params) {
						// Waits, polling every 50 ms, until a preload thread finishes this URL.
						// The URL is then marked in progress so preloaders skip it until
						// onPostExecute clears it.
						while (isPageInProgress(leftPageUrl)) {
							try {
								Thread.sleep(50);
							} catch (InterruptedException ex) {
								Timber.e(ex);
							}
						}

						synchronized (pagesLock) {
							pagesInProgress.add(leftPageUrl);
						}
						Bitmap tempBitmap = ImageCache.getCachedBitmap(getBaseContext(), ImageCache.CacheType.LEAFLET_PAGES, leftPageUrl);
						if (rightPageUrl != null) {
							while (isPageInProgress(rightPageUrl)) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException ex) {
									Timber.e(ex);
								}
							}

							synchronized (pagesLock) {
								pagesInProgress.add(rightPageUrl);
							}
							Bitmap tempBitmap2 = ImageCache.getCachedBitmap(getBaseContext(), ImageCache.CacheType.LEAFLET_PAGES, rightPageUrl);
							// If merging fails, the result is null and the progress bar stays
							// visible.
							tempBitmap = mergeBitmaps(tempBitmap, tempBitmap2);
						}
						return tempBitmap;
					}

					@Override
					protected void onPostExecute(Bitmap result) {
						synchronized (pagesLock) {
							pagesInProgress.remove(leftPageUrl);
							if (rightPageUrl != null) pagesInProgress.remove(rightPageUrl);
						}
						if (result != null) {
							imageView.setImageBitmap(result, matrix.isIdentity() ? null : matrix, -1, -1);
							progressHolder.findViewById(R.id.progressBar).setVisibility(View.GONE);
						}
						// Only the first item starts preloading, from page 2; later preloading
						// starts from page changes.
						if (position == 0) {
							startPreload(2);
						}
					}
				}.execute();

				((ViewPager) container).addView(layout, 0);

			} else {

				// Create container view for product list, opening the list and so on
				LeafletDetailView leafletDetail = new LeafletDetailView(ViewerActivity.this, leaflet);
				layout = leafletDetail.createView(ViewerActivity.this);
				((ViewPager) container).addView(layout, 0);
			}

			return layout;

		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			// Each item's object is the view itself, so identity comparison is enough.
			return v == o;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (pageAdapter != null) {
			// The knip action is offered only on page items, not on the detail view, and not while
			// the grid is shown.
			if (!knipping && gridView.getVisibility() != View.VISIBLE && viewPager.getCurrentItem() < pageAdapter.getCount() - 1) {
				MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, R.id.start_knip, Menu.NONE, "Knip").setIcon(R.drawable.ic_content_cut), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
			} else if (knipping) {
				MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, R.id.validate_knip, Menu.NONE, getString(R.string.ok)).setIcon(R.drawable.ic_done), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
			}

			if (!knipping) {

				MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, R.id.favorite, Menu.NONE, R.string.favorite).setIcon(R.drawable.ic_favorite), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);

				if (gridView.getVisibility() != View.VISIBLE) {
					MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, R.id.overview, Menu.NONE, R.string.Overview).setIcon(R.drawable.ic_view_module), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
				}

				MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.Share).setIcon(R.drawable.ic_share), MenuItemCompat.SHOW_AS_ACTION_NEVER);

			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.favorite);

		if (item != null) {
			// Favorite icon
			if (favorite == true) {
				item.setIcon(R.drawable.ic_favorite);
			} else {
				item.setIcon(R.drawable.ic_favorite_outline);
			}
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.favorite:
				presenter.toggleFavorite(leaflet);
				break;

			case R.id.overview:
				showOverview();
				break;

			case R.id.start_knip:
				enterKnip();
				break;

			case R.id.validate_knip:
				validateKnip();
				break;

			case R.id.share:
				sharePage();
				break;

			default:
				break;
		}

		// Every item also falls through to the superclass handling.
		return super.onOptionsItemSelected(item);

	}

}
