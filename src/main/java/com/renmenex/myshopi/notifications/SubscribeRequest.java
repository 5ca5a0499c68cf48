/*
 * JSON body of the subscribe call: one "pushInformations" object with API key, token, device id,
 * user id and zone id. All values are gathered when the request is constructed. Gson writes the
 * fields under their SerializedName keys.
 */
package com.renmenex.myshopi.notifications;

import android.support.annotation.Keep;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;

@Keep
public class SubscribeRequest
{
    @com.google.gson.annotations.SerializedName("pushInformations")
    private PushInformations pushInformations;

    public SubscribeRequest(final String registrationId)
    {
        this.pushInformations = new PushInformations(registrationId);
    }

    private static class PushInformations
    {
        @com.google.gson.annotations.SerializedName("ApiKey")
        private String apiKey;

        @com.google.gson.annotations.SerializedName("RegistrationID")
        private String registrationId;

        @com.google.gson.annotations.SerializedName("DeviceID")
        private String deviceId;

        @com.google.gson.annotations.SerializedName("UserID")
        private String userId;

        @com.google.gson.annotations.SerializedName("ZoneID")
        private int zoneId;

        /**
         * Device, user and zone are read from app-wide singletons at this moment. The body
         * reflects the state when the token was sent, not when the request is serialized.
         */
        public PushInformations(final String registrationId)
        {
            this.apiKey = "YOUR_API_KEY";

            this.registrationId = registrationId;
            this.deviceId = DeviceHelper2.getUdid(App.instance);

            // The user id is whatever the "UserID" parameter currently holds in the parameter
            // table.
            this.userId = App.getInstance().getAppComponent().parameterDao().getParameterValue("UserID");

            this.zoneId = App.getInstance().getAppComponent().settings().getZoneId();
        }
    }
}
