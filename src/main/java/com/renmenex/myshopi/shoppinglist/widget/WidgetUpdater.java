/*
 * Asks the widget to refresh by sending a broadcast with no action to WidgetProvider, whose
 * onReceive then rebinds the shown list on all its widgets without advancing it.
 */
package com.renmenex.myshopi.shoppinglist.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class WidgetUpdater {
	
	public static void sendUpdate(Context context) {
		PendingIntent pendingUpdate = PendingIntent.getBroadcast(
												context,
												0,
												new Intent(context, WidgetProvider.class),
												0);
		try {
			pendingUpdate.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}
}
