/*
 * Drives a home-screen widget that shows one shopping list at a time. onUpdate and onReceive load
 * the lists through ShoppingListManager, then bindViews sets the next-list and add-item click
 * intents and bindListText fills the list name and an item summary on one RemoteViews. The static
 * nextListIndex picks the shown list; the next-list button broadcasts back to this class to
 * advance it. onEnabled, onUpdate and onReceive print and swallow any exception.
 */
package com.renmenex.myshopi.shoppinglist.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database2.DatabaseBackup;
import com.renmenex.myshopi.database.DatabaseCopier;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ListItemSorter;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class WidgetProvider extends AppWidgetProvider {

	/**
	 * Created lazily in onUpdate or onReceive and reused afterwards; every bind call writes into
	 * this one object before it is pushed to AppWidgetManager.
	 */
	private RemoteViews views;
	/**
	 * Static so the chosen list carries over between broadcasts handled by different provider
	 * instances; it starts at 0 again when the process restarts.
	 */
	private static int nextListIndex;

	@Override
	public void onEnabled(Context context)
	{
		super.onEnabled(context);
		
		try {
			// The enable event is tracked only once the database exists and language, country and
			// a zone id other than -1 are all set.
			if(DatabaseCopier.isDatabaseCopied(context) && DatabaseBackup.hasDatabase(context)) {
			AppPreferences preferences = App.getInstance().getAppComponent().settings();
			
			if(preferences.getLanguage() != null && preferences.getCountry() != null &&
				preferences.getZoneId() != -1) {
				
						App.getInstance().getAppComponent().eventTracker().trackEvent("Other", "EnableWidget");
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDisabled(Context context)
	{
		super.onDisabled(context);
		
		App.getInstance().getAppComponent().eventTracker().trackEvent("Other", "DisableWidget");
		
	}

	@Override 
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{ 
		try {
			int count = appWidgetIds.length;

			if(views == null)
				views = new RemoteViews(context.getPackageName(), R.layout.widget);

			// Until the database is ready each widget gets the bare layout, with no click intents
			// or list text bound.
			if(!DatabaseCopier.isDatabaseCopied(context) || !DatabaseBackup.hasDatabase(context)) {
				for (int i = 0; i < count; i++) {
					appWidgetManager.updateAppWidget(appWidgetIds[i], views);
				}
			} else {

				// While a copy is still needed nothing is pushed, so the widgets keep what they
				// last showed.
				if(!DatabaseCopier.isCopyNeeded()) {
					ArrayList<ShoppingList> uIListItems = ShoppingListManager.getLists();

					for (int i = 0; i < count; i++) {
						// The same views are rebound for every id, so all widget instances show
						// the same list.
						bindViews(context, uIListItems);

						if(uIListItems.size() > 0)
							bindListText(uIListItems);

						appWidgetManager.updateAppWidget(appWidgetIds[i], views);
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override 
	public void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		
		try {
			if(views == null)
				views = new RemoteViews(context.getPackageName(), R.layout.widget);

			if(!DatabaseCopier.isCopyNeeded()) {

				ArrayList<ShoppingList> uIListItems = ShoppingListManager.getLists();



				// Only the next-list action advances the index, wrapping at the end: with 3 lists,
				// index 2 becomes 0 because 3 < 3 is false. Broadcasts with no action, such as
				// WidgetUpdater's, just rebind.
				if(intent.getAction() != null && intent.getAction().equals("actionWidgetNextList")) {
					nextListIndex = nextListIndex + 1 < uIListItems.size() ? nextListIndex + 1 : 0;
				}

				// Keeps the index in range after lists were removed, so get(nextListIndex) in
				// bindViews cannot go past the end.
				if(nextListIndex >= uIListItems.size())
					nextListIndex = 0;

				bindViews(context, uIListItems);

				bindListText(uIListItems);

				// onReceive has no widget ids, so all widgets of this provider are updated through
				// its ComponentName.
				ComponentName cn = new ComponentName(context, WidgetProvider.class);
				AppWidgetManager mgr = AppWidgetManager.getInstance(context);
				mgr.updateAppWidget(cn, views);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void bindViews(Context context, ArrayList<ShoppingList> uIListItems)
	{

		// The next-list button is shown only when there is more than one list to cycle through.
		if(uIListItems.size() > 1) {
			Intent next = new Intent(context, WidgetProvider.class);
			next.setAction("actionWidgetNextList");

			PendingIntent pendingNext = PendingIntent.getBroadcast(context,
				0, next, 0);
			views.setOnClickPendingIntent(R.id.bt_NextList, pendingNext);
			views.setViewVisibility(R.id.bt_NextList, View.VISIBLE);
		} else
			views.setViewVisibility(R.id.bt_NextList, View.INVISIBLE);

		Intent addItem;
		if(uIListItems.size() > 0) {
			// The add-item URI carries the shown list's guid, formatted into a string resource;
			// with no lists a resource without a value is parsed instead.
			String message = context.getString(R.string.widget_intent_with_value, uIListItems.get(nextListIndex).guid.toString());
			addItem = new Intent(Intent.ACTION_VIEW, Uri.parse(message));
		}
		else {
			String message = context.getString(R.string.widget_intent_no_value);
			addItem = new Intent(Intent.ACTION_VIEW, Uri.parse(message));
		}

		PendingIntent pendingAddItem = PendingIntent.getActivity(context,
										0, addItem,
										PendingIntent.FLAG_UPDATE_CURRENT);

		// The same PendingIntent opens from both the add button and the items text.
		views.setOnClickPendingIntent(R.id.bt_AddItem, pendingAddItem);
		views.setOnClickPendingIntent(R.id.textView_Items, pendingAddItem);
	}

	private void bindListText(ArrayList<ShoppingList> uIListItems)
	{
		if(uIListItems.size() > 0) {

			// Repeats the clamp from onReceive because onUpdate calls this without clamping first.
			if(nextListIndex >= uIListItems.size())
				nextListIndex = 0;

			views.setTextViewText(R.id.textView_ListName, uIListItems.get(nextListIndex).name);
			views.setTextViewText(R.id.textView_Items, buildItemsSummary(uIListItems.get(nextListIndex)));
		} else {
			views.setTextViewText(R.id.textView_ListName, "No list");
			views.setTextViewText(R.id.textView_Items, "");
		}
	}

	private String buildItemsSummary(ShoppingList shoppingList)
	{
		StringBuilder summary = new StringBuilder();
		ArrayList<ListItem> shoppingListOrdered = new ArrayList<>();
		shoppingListOrdered.addAll(ListItemSorter.buildListItems(shoppingList.listItemsToPurchase, shoppingList));

		if(shoppingListOrdered.size() > 0) {

			// At most ten lines, one per item's category long name in ListItemSorter order; the
			// ellipsis follows above nine items, e.g. 10 items give ten lines plus "...", 9 items
			// give nine lines and none.
			for (int i=0 ; i<shoppingListOrdered.size() && i < 10 ; i++) {
				summary.append("• ").append(shoppingListOrdered.get(i).category.getLongName()).append("\n");
			}
		} else {
			summary.append("No item");
		}

		if(shoppingListOrdered.size() > 9)
			summary.append("...");

		return summary.toString();
	}
}
