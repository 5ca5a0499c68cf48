package com.renmenex.myshopi.notifications;

import android.support.annotation.Keep;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;

@Keep
public class SubscribeRequest
{
    @com.google.gson.a.c_2(a = "pushInformations")
    private PushInformations pushInformations;

    public SubscribeRequest(final String registrationId)
    {
        this.pushInformations = new PushInformations(registrationId);
    }

    private static class PushInformations
    {
        @com.google.gson.a.c_2(a = "ApiKey")
        private String apiKey;

        @com.google.gson.a.c_2(a = "RegistrationID")
        private String registrationId;

        @com.google.gson.a.c_2(a = "DeviceID")
        private String deviceId;

        @com.google.gson.a.c_2(a = "UserID")
        private String userId;

        @com.google.gson.a.c_2(a = "ZoneID")
        private int zoneId;

        /**
         * Everything but the token is read when the request is built, so it carries the zone and
         * user current at that moment.
         */
        public PushInformations(final String registrationId)
        {
            this.apiKey = "YOUR_API_KEY";

            this.registrationId = registrationId;
            this.deviceId = DeviceHelper2.getUdid(App.instance);

            this.userId = App.getInstance().getAppComponent().getParameterDao().getParameterValue("UserID");

            this.zoneId = App.getInstance().getAppComponent().getAppPreferences().getZoneId();
        }
    }
}
