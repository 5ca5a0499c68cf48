/*
 * Grid adapter that shows one thumbnail per leaflet page. Adapter positions are zero-based, and
 * leaflet page numbers start at 1. Tapping a thumbnail hides the grid on the ViewerActivity, moves
 * its pager to that page or spread, and refreshes the options menu.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.bumptech.glide.Glide;

/**
 * Adapter for the thumbnails in folder overview.
 */
public class ThumbnailAdapter extends BaseAdapter
{
	private ViewerActivity activity;
	private Leaflet leaflet;
	
	private View.OnClickListener onClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// In a two-page layout the position becomes a spread index. Position 0 gives 0,
			// positions 1 and 2 give 1, and position 3 gives (3+1)/2 = 2.
			int page = ((ThumbnailHolder)v.getTag()).page;
			
			//Center on the two pages
			if(DeviceHelper.isTwoPageLayout(activity.getResources()))
				page = (page+1) / 2;
			
			// The grid is hidden before the pager moves, so the selected page becomes visible.
			activity.gridView.setVisibility(View.GONE);
			activity.viewPager.setCurrentItem(page);
			
			//Reload option menu
			activity.supportInvalidateOptionsMenu();
		}
	};
	
	public ThumbnailAdapter(ViewerActivity activity, Leaflet leaflet)
	{
		this.leaflet = leaflet;
		this.activity = activity;
	}

	public int getCount() 
	{
		return leaflet.getTotalPages();
	}

	public Object getItem(int position) 
	{
		return getPageUrl(position);
	}

	public String getPageUrl(int position)
	{
		// Position 0 asks for page 1 at thumbnail resolution.
		return leaflet.getPageUrl(position+1, Leaflet.Resolution.Thumbnail); 
	}

	public long getItemId(int position) 
	{
		// Every item reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ThumbnailHolder holder;
		
		// Recycled rows reuse their holder from the view tag, so the image view is looked up only
		// once per row.
		if(convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(R.layout.leaflets_viewer_overview_item, null);
			holder = new ThumbnailHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ThumbnailHolder)convertView.getTag();
		}
		// The page is reset on every bind. A recycled row therefore reports its current position
		// to the click listener, not an earlier one.
		holder.page = position;
		
        Glide.with(activity)
        .load(getPageUrl(position))
        .placeholder(R.drawable.generic)
        .error(R.drawable.generic)
        .fitCenter()
        .into(holder.imageView);

		convertView.setOnClickListener(onClickListener);

		return convertView;
	}
	
	private static class ThumbnailHolder
	{
		ImageView imageView;
		Integer page;
	}
}
