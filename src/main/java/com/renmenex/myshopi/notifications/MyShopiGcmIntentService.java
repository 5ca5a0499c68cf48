/*
 * Receives push messages and turns each one into either Localytics handling or a local
 * notification. Messages carrying the "ll" key go to the Localytics base listener. For all others,
 * handlePayload splits the "payload" string into category, title, body and an optional id. It then
 * picks a tap Intent by category: a deep link, the Play Store page or a web URL. showNotification
 * wraps that Intent and posts it.
 */
package com.renmenex.myshopi.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.DatabaseCopier;
import com.renmenex.myshopi.database2.DatabaseBackup;
import com.localytics.android.GcmListenerService;

@SuppressWarnings("unused")
public class MyShopiGcmIntentService extends GcmListenerService
{
    @Override
    public void onMessageReceived(final String from, final Bundle data)
    {
        // Messages carrying the "ll" key are left to Localytics
        if (data.containsKey("ll"))
            super.onMessageReceived(from, data);
        else
            handlePayload(data);
    }

    /**
     * Does nothing until the database exists and has been copied, so a push that arrives during
     * first setup is dropped rather than queued.
     */
    private void handlePayload(final Bundle data)
    {
        // Only handle the payload once the database exists and has been copied
        if (DatabaseBackup.hasDatabase(this) && DatabaseCopier.isDatabaseCopied(this))
        {
            // Payload format: category|title|body[|id]
            final String rawBody = data.getString("payload");
            // The bundle must carry a payload string here. split takes a regex, hence the escaped
            // pipe, and it drops trailing empty parts, so "Promo|Hi|Text|" yields 3 parts, not 4.
            final String[] array = rawBody.split("\\|");
            String category = null;
            String body = null;
            // id stays "" for 3-part payloads, so a 3-part CashbackDetail opens ".../cashback/"
            // and a 3-part Url parses an empty URI.
            String id = "";
            String title = null;

            // For example, "CashbackDetail|New cashback|Open it|42" gives 4 parts, with id "42"
            // ending up in the cashback deep link.
            if (array.length == 3)
            {
                category = array[0];
                title = array[1];
                body = array[2];
            }
            else if (array.length == 4)
            {
                category = array[0];
                title = array[1];
                body = array[2];
                id = array[3];
            }
            else
            {
                // Any other part count, such as plain text with no pipe (1 part) or 5 parts, shows
                // the whole raw string as the body under the app name. Its category matches no
                // case, so the tap opens the default app link.
                category = "ExampleApp";
                body = rawBody;
                title = getResources().getString(R.string.app_name);
            }

            Intent intent;
            switch (category)
            {
                case "CashbackDetail":
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.deeplink_intent_scheme) + "://cashback/" + id));
                    break;
                case "Promo":
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.deeplink_intent_scheme) + "://cashbacks/"));
                    break;
                case "Market":
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStore_url)));
                    break;
                case "Url":
                    // For Url messages the fourth part carries the full address to open, not an
                    // identifier.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    break;
                default:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.deeplink_intent_scheme) + "://app/"));
                    break;
            }

            // Request code 0 and FLAG_IMMUTABLE, so the wrapped Intent cannot be changed by
            // whoever fires it.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            showNotification(pendingIntent, title, body);
        }

    }

    private void showNotification(final PendingIntent pendingIntent, final String title, final String body)
    {
        // The LED blinks 500 ms on and 5000 ms off. Auto-cancel removes the notification once it
        // is tapped.
        final Notification notification = new NotificationCompat.Builder(this)
                .setSound(Uri.parse("android.resource://com.renmenex.moncaddy/2131230723"))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.color_primary))
                .setLights(ContextCompat.getColor(this, R.color.notification_led), 500, 5000)
                .setContentText(body)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setShowWhen(true)
                .build();

        // The fixed id 1 means each new push replaces the notification still on screen instead of
        // adding another.
        NotificationManagerCompat.from(this).notify(1, notification);
    }
}
