/*
 * Shows a tabbed pager for creating a shopping list: a brand-retailer tab only when the retailer
 * DAO returns brand retailers, followed by a no-brand tab and an "other" tab. The fragments live
 * in tabFragments, which the activity and the pager adapter both index by position, so titles and
 * positions shift by one when the first tab is absent. Page changes call onPause and onResume on
 * the fragments directly and recolor the custom tab captions, and activity results are forwarded
 * to the fragment on screen. createShoppingList saves a list, registers it with the app callbacks,
 * returns its guid and closes.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

import javax.inject.Inject;

public class Create_List extends BaseNetworkActivity implements ViewPager.OnPageChangeListener {

	private ArrayList<SubscriptionFragment> tabFragments = new ArrayList<>();
	/**
	 * Decides both how many fragments are added and which titles getPageTitle returns.
	 */
	boolean hasRetailers;
	/**
	 * -1 means no page has been selected yet, so onPageSelected has no previous tab to pause.
	 */
	int currentTab = -1;

    @Inject
    RetailerDao retailerRepository;
	private TabLayout tabLayout;
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_list);
        // Injection must come before retailerRepository is used on the next statement.
        App.getInstance().getAppComponent().inject(this);

		hasRetailers = !retailerRepository.getBrandRetailers().isEmpty();

		setupDefaultToolbar();

		this.viewPager = (ViewPager) findViewById(R.id.viewPager);

		if (hasRetailers) {
			tabFragments.add((SubscriptionFragment) Fragment.instantiate(this, BrandRetailersFragment.class.getName()));
		}

		tabFragments.add((SubscriptionFragment) Fragment.instantiate(this, NoBrandRetailersFragment.class.getName()));
		tabFragments.add((SubscriptionFragment) Fragment.instantiate(this, CreateListOtherFragment.class.getName()));

		TabPagerAdapter adapter = new TabPagerAdapter(super.getSupportFragmentManager(), tabFragments);

		// A limit of 2 keeps up to two pages on each side alive, which with at most three tabs
		// keeps every fragment created.
		this.viewPager.setOffscreenPageLimit(2);
		this.viewPager.addOnPageChangeListener(this);
		this.viewPager.setAdapter(adapter);

		this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		this.tabLayout.setupWithViewPager(this.viewPager);

		for (int tabIndex = 0; tabIndex < this.tabFragments.size(); tabIndex++) {
			// Custom tab views replace the default captions that setupWithViewPager creates, so
			// this loop must run after it.
			this.tabLayout.getTabAt(tabIndex).setCustomView(adapter.createTabView(tabIndex));
		}

		// Only the first tab is colored white here; the others keep the layout's color until
		// onPageSelected recolors them.
		TextView selectedTabTextView = (TextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.textView_Title);
		selectedTabTextView.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.viewPager.removeOnPageChangeListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes to the fragment at the current pager position, after the base class has
		// seen it.
		SubscriptionFragment currentFragment = this.tabFragments.get(viewPager.getCurrentItem());

		currentFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int selectedTabIndex) {
		// notify the previous tab
		if (this.currentTab != -1){
			// The previously selected fragment's onPause is called by hand before the new one's
			// onResume.
			this.tabFragments.get(this.currentTab).onPause();
		}
		this.currentTab = selectedTabIndex;

		// Notify the new tab
		this.tabFragments.get(selectedTabIndex).onResume();

		// Update tab caption color
		for (int tabIndex = 0; tabIndex < this.tabFragments.size(); tabIndex++){
			View view = this.tabLayout.getTabAt(tabIndex).getCustomView();
			TextView tv = (TextView) view.findViewById(R.id.textView_Title);
			// The selected tab's caption is white and all others whiteAlpha; for example selecting
			// tab 1 of 3 gives whiteAlpha, white, whiteAlpha.
			int color = tabIndex == selectedTabIndex ? R.color.white : R.color.whiteAlpha;
			tv.setTextColor(getResources().getColor(color));
		}
	}

	public void createShoppingList(Retailer retailer, String shoppingListLabel, String imageFileUri)	{
	 	// A retailer's name takes priority; the label is used only when retailer is null.
	 	String listName = retailer != null ? retailer.getName() : shoppingListLabel;

		// Create the shopping list
		ShoppingList shoppingList = new ShoppingList(listName, retailer);
		shoppingList.setImage(imageFileUri, true);
		shoppingList.save();
		// Registers the saved list with the app callbacks before the guid is returned to the
		// caller.
		App.getInstance().getAppComponent().appCallbacks().addShoppingList(shoppingList);

		Intent i = new Intent();
		i.putExtra("shopListGuid", shoppingList.guid.toString());
		setResult(RESULT_OK, i);
		finish();

		// Called after finish so the closing uses the fade animations.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		private final ArrayList<SubscriptionFragment> tabFragments;

		public TabPagerAdapter(FragmentManager fm, ArrayList<SubscriptionFragment> tabFragments) {
			super(fm);
			this.tabFragments = tabFragments;
		}

		@Override
		public CharSequence getPageTitle(int tabIndex) {
			// With brand retailers the titles are supermarkts, commerces and other; without them
			// only positions 0 and 1 exist, titled supermarkts and other.
			switch (tabIndex) {
			case 0:
				return getString(R.string.supermarkts);
			case 1:
				return hasRetailers ? getString(R.string.commerces) : getString(R.string.other);
			case 2:
				return getString(R.string.other);
			default:
				return null;
			}
		}

		public View createTabView(int tabIndex) {
			// Inflated without a parent because TabLayout attaches it as the tab's custom view.
			View v = getLayoutInflater().inflate(R.layout.tab_text, null);
			TextView textView = (TextView) v.findViewById(R.id.textView_Title);
			textView.setText(getPageTitle(tabIndex));
			return v;
		}

		@Override
		public Fragment getItem(int tabIndex) {
			return this.tabFragments.get(tabIndex);
		}

		@Override
		public int getCount() {
			return this.tabFragments.size();
		}
	}
}
