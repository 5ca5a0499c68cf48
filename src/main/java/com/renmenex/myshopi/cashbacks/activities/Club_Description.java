/*
 * Shows a club's description as a paged image gallery with a subscribe button, or goes straight to
 * the subscription screen. The club id arrives as the "extraClubID" string extra and is looked up
 * in ClubCache. An unknown club closes the activity, and a club with no tags forwards to
 * Club_Subscription with the same extra. Otherwise each tag is shown as an image page, and the
 * button forwards the same way.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.models.Club;
import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.helpers.views.AutoSwitcherViewPager;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.UUID;

import me.relex.circleindicator.CircleIndicator;

public class Club_Description extends BaseNetworkActivity implements OnClickListener
{
	private Button subscribeButton;
	
	private Club club;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// UUID.fromString throws if the extra is missing or malformed.
		club = ClubCache.getClub(UUID.fromString(getIntent().getStringExtra("extraClubID")));
		if (club == null)
		{
			finish();
		}
		else if (club.tags.size() == 0)
		{
			startActivity(new Intent(this, Club_Subscription.class).putExtra("extraClubID", club.id.toString()));
			finish();
		}
		else
		{
			setContentView(R.layout.club_description);
			setupDefaultToolbar();
			getSupportActionBar().setTitle(club.name);
			
			AutoSwitcherViewPager imageFlow = (AutoSwitcherViewPager) findViewById(R.id.viewPager);
			// Keeps up to two pages on each side of the current one alive.
			imageFlow.setOffscreenPageLimit(2);

			imageFlow.setAdapter(new ClubImagePagerAdapter(club.tags));

			// The indicator is optional in the layout, so it is wired only when present.
			if (findViewById(R.id.circleIndicator) != null) {
				CircleIndicator indicator = (CircleIndicator) findViewById(R.id.circleIndicator);
				indicator.setViewPager(imageFlow);
			}

			subscribeButton = ((Button) findViewById(R.id.bt_Positive));
			subscribeButton.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		if (v == subscribeButton)
		{
	        startActivity(new Intent(this, Club_Subscription.class).putExtra("extraClubID", club.id.toString()));
	        finish();
		}
	}

    /**
     * Each tag string is loaded with Glide as an image URL. The list is kept by reference, not
     * copied.
     */
    private class ClubImagePagerAdapter extends android.support.v4.view.PagerAdapter
    {
        private ArrayList<String> imageUrls;
        public ClubImagePagerAdapter(ArrayList<String> tags)
        {
            this.imageUrls = tags;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.club_description_item, null);

            Glide.with(getBaseContext())
                .load(imageUrls.get(position))
                .fitCenter()
                .into(imageView);

            // Inserted at index 0 and returned as the page object; the identity check in isViewFromObject(View,
            // Object) depends on this.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public int getCount()
        {
            return imageUrls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
