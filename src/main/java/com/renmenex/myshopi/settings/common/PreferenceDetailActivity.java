/*
 * Generic settings detail screen that reads a fragment class name from its launching intent,
 * creates that fragment, shows its title in the toolbar and places it in the container.
 * PreferenceDetailIntent is the expected way to start it, since that class writes the extra read
 * here, and BasePreferenceFragment is the required fragment type.
 */
package com.renmenex.myshopi.settings.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.renmenex.moncaddy.R;

public class PreferenceDetailActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preference_detail);


		Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Runs only on first creation, because after recreation the fragment manager restores the
		// fragment it already holds, and adding another would stack a duplicate.
		if (savedInstanceState == null) {
			PreferenceDetailIntent intent = new PreferenceDetailIntent(getIntent());
			String fragmentName = intent.getFragmentClassName();

			// The named class must extend BasePreferenceFragment, or the cast fails at runtime.
			BasePreferenceFragment fragment = (BasePreferenceFragment) Fragment.instantiate(
					this,
					fragmentName);
			actionBar.setTitle(fragment.getTitle());

			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment)
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar Up arrow closes this screen and returns to the one that launched it.
		if (id == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
