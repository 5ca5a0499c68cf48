/*
 * Builds the extra panel shown with a leaflet. It holds either an advertising banner or the
 * retailer logo with validity dates, plus an optional website link, an optional store-locator link
 * and up to three covers of other leaflets. createView must run before any click arrives, because
 * it fills the view fields and otherLeaflets that onClick and folderClickListener read. Other
 * leaflets come from the retailer when it uses the extended folder viewer, and otherwise from a
 * LeafletTag passed in the activity's intent. Banner and website clicks open their URLs with
 * ACTION_VIEW, shop info opens the store locator, and a cover launches that leaflet through
 * LeafletLauncher.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.leaflets.common.views.LeafletLauncher;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LeafletDetailView implements View.OnClickListener
{
	private Activity activity;
	private ImageView pubImage;
	private TextView websiteView;
	private TextView shopInfoView;
	/**
	 * The three cover slots, added in createView in Folder1..Folder3 order. A slot's index here is
	 * also its index into otherLeaflets and folderTitles.
	 */
	private ArrayList<ImageView> folderImages = new ArrayList<>();
	private ArrayList<TextView> folderTitles = new ArrayList<>();
	private Leaflet leaflet;
	
	/**
	 * Leaflets of the same retailer or tag, minus the one being shown. Entry i fills cover slot i,
	 * and only the first three are displayed.
	 */
	private List<Leaflet2> otherLeaflets = new ArrayList<Leaflet2>();
	
	public LeafletDetailView(Activity activity, Leaflet leaflet)
	{
		this.activity = activity;
		this.leaflet = leaflet;
	}
	
	private View.OnClickListener folderClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Maps the clicked cover back to its slot index. For example, the second cover gives 1
			// and launches otherLeaflets.get(1). Only slots with a matching entry get this
			// listener, so the index stays in range.
			Leaflet2 leaflet = otherLeaflets.get(folderImages.indexOf(v));
			LeafletLauncher.launch(activity, leaflet);
		}
	};

	public View createView(Context context)
	{
		View view = activity.getLayoutInflater().inflate(R.layout.leaflets_extended_folder_viewer, null);
		
		this.pubImage = (ImageView) view.findViewById(R.id.imageView_Pub);
		// The banner is used only when the retailer has the extended folder viewer and both the
		// advertising URL and the low-res banner URL are non-empty. In that case the retailer
		// logo, name and date block is hidden. In every other case the banner is hidden and that
		// block is filled instead.
		if(leaflet.getRetailer().isExtendedFolderViewer() &&
			leaflet.getExtenderFolderInfos() != null &&
			StringUtils.isNotEmpty(leaflet.getExtenderFolderInfos().getAdvertisingUrl()) &&
			StringUtils.isNotEmpty(leaflet.getExtenderFolderInfos().getBannerSmartphoneLowResImageUrl())
			)
		{
			Glide.with(activity)
			.load(leaflet.getExtenderFolderInfos().getBannerSmartphoneLowResImageUrl())
			.placeholder(R.drawable.generic)
			.error(R.drawable.generic)
			.fitCenter()
			.into(pubImage);
			
			// Registering this makes the pubImage branch of onClick reachable. Without a banner,
			// the image is gone and never clickable.
			pubImage.setOnClickListener(this);
			
			view.findViewById(R.id.linearLayout_LeafletInfos).setVisibility(View.GONE);
		}
		else
		{
			pubImage.setVisibility(View.GONE);
			
			Glide.with(activity)
			.load(leaflet.getRetailer().getImageSmallUrl())
			.placeholder(R.drawable.generic)
			.error(R.drawable.generic)
			.fitCenter()
			.into((ImageView)view.findViewById(R.id.imageView_Retailer));
			
			((TextView)view.findViewById(R.id.textView_Retailer)).setText(leaflet.getRetailerName());
			((TextView)view.findViewById(R.id.textView_Date)).setText(activity.getString(R.string.promo_ValidFromXUntilX, DateFormatUtils.formatDate(leaflet.getStartDate(), false), DateFormatUtils.formatDate(leaflet.getEndDate(), false)));
		}
		
		websiteView = (TextView) view.findViewById(R.id.textView_Website);
		// The website link is shown only when folder infos exist and the website URL is non-empty.
		// Its text prefers the description and falls back to the raw URL.
		if(leaflet.getExtenderFolderInfos() != null)
		{
			if(StringUtils.isNotEmpty(leaflet.getExtenderFolderInfos().getWebsiteUrl()))
			{
				websiteView.setOnClickListener(this);
				
				if(StringUtils.isNotEmpty(leaflet.getExtenderFolderInfos().getWebsiteUrlDescription()))
					websiteView.setText(leaflet.getExtenderFolderInfos().getWebsiteUrlDescription());
				else
					websiteView.setText(leaflet.getExtenderFolderInfos().getWebsiteUrl());
			}
			else
			{
				websiteView.setVisibility(View.GONE);
			}
		}
		else
		{
			websiteView.setVisibility(View.GONE);
		}
		
		shopInfoView = (TextView) view.findViewById(R.id.textView_ShopInfo);
		
		// The store locator link appears only for retailers with extended shop info. Otherwise it
		// is hidden and has no listener.
		if(leaflet.getRetailer().isExtendedShopInfo())
			shopInfoView.setOnClickListener(this);
		else
			shopInfoView.setVisibility(View.GONE);
		
		// Add order defines slot indexes 0 to 2. The same order is used for titles so that image i
		// and title i belong together.
		folderImages.add((ImageView) view.findViewById(R.id.imageView_Folder1));
		folderImages.add((ImageView) view.findViewById(R.id.imageView_Folder2));
		folderImages.add((ImageView) view.findViewById(R.id.imageView_Folder3));
		
		folderTitles.add((TextView) view.findViewById(R.id.textView_Folder1));
		folderTitles.add((TextView) view.findViewById(R.id.textView_Folder2));
		folderTitles.add((TextView) view.findViewById(R.id.textView_Folder3));
		
		if(leaflet.getRetailer().isExtendedFolderViewer())
		{
			// remove deletes at most one element equal to the current leaflet. If none matches,
			// the list keeps every entry.
			otherLeaflets.addAll(leaflet.getRetailer().getLeaflets());
			otherLeaflets.remove(leaflet);

			if(otherLeaflets.size() > 0)
			{
				((TextView)view.findViewById(R.id.textView_OtherFolders)).setText(activity.getString(R.string.Other_folders_from_X, leaflet.getRetailerName()));
				
				// With, say, two other leaflets, slots 0 and 1 get covers and click listeners, and
				// slot 2 becomes INVISIBLE, so it keeps its space. In this branch every title is
				// hidden.
				for(int i=0; i<folderImages.size(); i++)
				{
					if(otherLeaflets.size() > i)
					{
						Leaflet2 otherLeaflet = otherLeaflets.get(i);
						Glide.with(activity)
						.load(otherLeaflet.getCoverUrl())
						.placeholder(R.drawable.generic)
						.error(R.drawable.generic)
						.fitCenter()
						.into(folderImages.get(i));
						
						folderImages.get(i).setTag(otherLeaflet.getCoverUrl());
						folderImages.get(i).setOnClickListener(folderClickListener);
					}
					else
					{
						folderImages.get(i).setVisibility(View.INVISIBLE);
					}
					
					folderTitles.get(i).setVisibility(View.GONE);
				}
			}
			else
			{
				// With no other leaflet left, the header, the separator and the covers area are
				// all removed from the layout.
				view.findViewById(R.id.textView_OtherFolders).setVisibility(View.GONE);
				view.findViewById(R.id.imageView_Separator).setVisibility(View.GONE);
				view.findViewById(R.id.linearLayout_RecommendedFolders).setVisibility(View.GONE);
			}
		}
		else
		{
			LeafletTag tag = null;
			// The tag is read only when the intent carries that extra. Otherwise the tag branch
			// falls through to hiding the section.
			if(activity.getIntent().hasExtra("extraLeafletTagGuid"))
				tag = (LeafletTag) activity.getIntent().getSerializableExtra("extraLeafletTagGuid");

			// The size check runs before the current leaflet is removed. A tag that holds only
			// this leaflet therefore still shows its header, with all three slots invisible.
			if(tag != null && tag.getLeaflets().size() > 0)
			{
				((TextView)view.findViewById(R.id.textView_OtherFolders)).setText(activity.getString(R.string.Other_folders_from_X, tag.getName()));

				otherLeaflets.addAll(tag.getLeaflets());
				otherLeaflets.remove(leaflet);
				
				for(int i=0; i<folderImages.size(); i++)
				{
					if(otherLeaflets.size() > i)
					{
						Leaflet2 otherLeaflet = otherLeaflets.get(i);
						Glide.with(activity)
						.load(otherLeaflet.getCoverUrl())
						.placeholder(R.drawable.generic)
						.error(R.drawable.generic)
						.fitCenter()
						.into(folderImages.get(i));
						
						folderImages.get(i).setTag(otherLeaflet.getCoverUrl());
						folderImages.get(i).setOnClickListener(folderClickListener);
						
						// Unlike the retailer branch, each filled slot is captioned with that
						// leaflet's retailer name.
						folderTitles.get(i).setText(otherLeaflet.getRetailerName());
					}
					else
					{
						// Empty slots hide both cover and title with INVISIBLE, so the three-slot
						// row keeps its width.
						folderImages.get(i).setVisibility(View.INVISIBLE);
						folderTitles.get(i).setVisibility(View.INVISIBLE);
					}
				}
			}
			else
			{
				view.findViewById(R.id.textView_OtherFolders).setVisibility(View.GONE);
				view.findViewById(R.id.imageView_Separator).setVisibility(View.GONE);
				view.findViewById(R.id.linearLayout_RecommendedFolders).setVisibility(View.GONE);
			}
		}
		
		return view;
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches by identity against the views stored in createView. Each branch is reachable
		// only if createView attached this listener to that view.
		if(v == websiteView)
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(leaflet.getExtenderFolderInfos().getWebsiteUrl())));
			
			// Tracked after the browser intent is started, with category "Leaflet", action
			// "ClickOnUrl" and the URL as label.
			App.getInstance().getAppComponent().eventTracker().trackEvent("Leaflet", "ClickOnUrl", leaflet.getExtenderFolderInfos().getWebsiteUrl());
		}
		else if(v == pubImage)
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(leaflet.getExtenderFolderInfos().getAdvertisingUrl())));
		}
		else if(v == shopInfoView)
		{
			LeafletUtils.openStoreLocator(activity, leaflet.getRetailer(), true);
		}
	}
}
