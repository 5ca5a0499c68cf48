package com.renmenex.myshopi.routing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.deeplinking.LaunchIntent;
import com.renmenex.myshopi.helpers.DataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Router that also resolves links bundled as JSON in the "b4s_intent_data" extra
 * of the incoming intent.
 */
public class BundledIntentRouter extends DeepLinkRouter {

    public BundledIntentRouter(DataHelper features, AccountService session) {
        super(features, session);
    }

    @Override
    protected LaunchIntent buildFromExtras(Activity activity) {

        LaunchIntent landingIntent;

        try {
            // The extra's value is read through toString and parsed as JSON. Its "action" string
            // replaces the intent data, and the intent is set back on the activity so
            // buildLaunchIntent reads the new link.
            JSONObject itemData = new JSONObject(activity.getIntent().getExtras().get("b4s_intent_data").toString());

            Intent intent = activity.getIntent();
            intent.setData(Uri.parse((String) itemData.get("action")));
            activity.setIntent(intent);

            landingIntent = buildLaunchIntent(activity);

        } catch (JSONException | NullPointerException e) {
            // Malformed JSON, a missing "action", or a missing extras bundle or value all start
            // the app as a plain launch: its home with no target.
            e.printStackTrace();
            landingIntent = createLaunchIntent(activity);
        }

        return landingIntent;
    }

    @Override
    protected boolean hasExtras(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        // This only checks for the key; a null value is handled by buildFromExtras.
        return extras != null && extras.containsKey("b4s_intent_data");
    }
}
