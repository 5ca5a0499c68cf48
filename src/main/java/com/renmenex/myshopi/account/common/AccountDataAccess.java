/*
 * Static client for the account web service. Each call builds a JSON body, posts it through
 * JsonHttpClient to a URL made from servicesUrl, SERVICES_DOMAIN, the service class and the method
 * name, then returns the matching "...Result" object from the reply. Most calls add ZoneID, ApiKey
 * and the app version, and several also add device identifiers. getToken caches a device-login
 * token and its expiry in static fields and renews them when they are missing or expired; logOut
 * and invalidateToken clear both. Parse and request failures are logged and turned into a null
 * return, except in getToken, which can throw.
 */
package com.renmenex.myshopi.account.common;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;
import com.renmenex.myshopi.database.dao.ParameterDao;

public class AccountDataAccess
{
    /**
     * Inserted between servicesUrl and the service class. For example, register posts to
     * servicesUrl + this value + "AccountDomainService.svc/json/Register".
     */
    private static final String SERVICES_DOMAIN = "services/example-shop-ria-Web-";

    private static final String APIKEY="YOUR_API_KEY";
    
    /**
     * Read once in the static initializer and never reloaded, so a later change to the stored
     * parameter has no effect until the class is loaded again.
     */
    private static String servicesUrl;
    /**
     * Cached device-login token, paired with tokenExpiration. invalidateToken clears both
     * together, and getToken sets them together.
     */
    private static String token;
    private static Calendar tokenExpiration;

    private static String getAppVersion()
    {
        return DeviceHelper2.getAppVersion(App.getInstance().getAppComponent().context());
    }

    /**
     * Runs when the class is first used, so the App component and its ParameterDao must already be
     * available before any method here is called.
     */
    static
    {
        ParameterDao settingsProvider = App.getInstance().getAppComponent().parameterDao();
        servicesUrl = settingsProvider.getParameterValue("ServicesUrl");
    }

    public static JSONObject register(final String login, final String password)
    {
        try
        {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("ZoneID",App.getInstance().getAppComponent().settings().getZoneId());
            jsonParam.put("UserName", login);
            jsonParam.put("Password",password);
            jsonParam.put("ApiKey",APIKEY);
            jsonParam.put("ApplicationVersion",getAppVersion());
            jsonParam.put("DeviceID",App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID"));
            jsonParam.put("DeviceName",DeviceHelper2.getDeviceName());
            // Registration always states that the terms were accepted. The caller cannot send
            // false.
            jsonParam.put("CGUAccepted", true);

            String className = "AccountDomainService.svc";
            String methodName = "Register";
            String url = servicesUrl + SERVICES_DOMAIN + className + "/json/" + methodName;
                    
            // A null reply falls through to return null. A reply without a RegisterResult field
            // throws JSONException, which is logged and also ends in null.
            JSONObject ret = JsonHttpClient.postJson(jsonParam, url, "request");
            if (ret != null)
            {
                return ret.getJSONObject("RegisterResult");
            }
        }
        catch (JSONException je)
        {
            Timber.e(je);
        }
        return null;
    }

    public static JSONObject logIn(final String login, final String password)
    {

        try
        {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("ZoneID",App.getInstance().getAppComponent().settings().getZoneId());
            jsonParam.put("UserName", login);
            jsonParam.put("Password",password);
            jsonParam.put("ApiKey",APIKEY);
            jsonParam.put("ApplicationVersion",getAppVersion());
            jsonParam.put("DeviceID",App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID"));
            jsonParam.put("DeviceName",DeviceHelper2.getDeviceName());

            String className = "AccountDomainService.svc";
            String methodName = "Login";
            String url = servicesUrl + SERVICES_DOMAIN + className + "/json/" + methodName;

            JSONObject ret = JsonHttpClient.postJson(jsonParam, url, "request");

            if (ret != null)
            {
                return ret.getJSONObject("LoginResult");
            }
        }
        catch (JSONException je)
        {
            Timber.e(je);
        }
        return null;
    }

    /**
     * Logging out only drops the cached token locally; no request is sent to the server.
     */
    public static void logOut()
    {
        invalidateToken();
    }

    public static void invalidateToken()
    {
        token = null;
        tokenExpiration = null;
    }

    /**
     * When accountService reports no device token, the cached value is returned as it is (null
     * after invalidation) and no request is made. Otherwise the cached token is reused until it
     * expires, and a DeviceLogin request obtains a new one.
     */
    public static String getToken() throws JSONException, JsonHttpClient.NoInternetException
    {
        if (!App.getInstance().getAppComponent().accountService().hasDeviceToken())
        {
            return token;
        }

        // Renews when the token is null or empty, when no expiry is set, or when the expiry is
        // earlier than now.
        if (StringUtils.isNullOrEmpty(token) || tokenExpiration == null || tokenExpiration.before(Calendar.getInstance()))
        {
            // The token is cleared before the request so that a failed login returns null instead
            // of the expired token.
            token = null;

            JSONObject jsonParam = new JSONObject();

            jsonParam.put("ZoneID", App.getInstance().getAppComponent().settings().getZoneId());
            jsonParam.put("UserName", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("email"));
            jsonParam.put("DeviceToken", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("deviceToken"));
            jsonParam.put("ApiKey",APIKEY);
            jsonParam.put("ApplicationVersion",getAppVersion());
            jsonParam.put("DeviceID",App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID"));

            String className = "AccountDomainService.svc";
            String methodName = "DeviceLogin";
            String url = servicesUrl + SERVICES_DOMAIN + className + "/json/" + methodName;
            JSONObject ret = null;
            try
            {
                ret = JsonHttpClient.postJsonStrict(jsonParam, url, "request",false);
            }
            catch(JsonHttpClient.NoInternetException nie){
                Timber.e(nie);
                // A missing connection is rethrown so callers can tell it apart from other
                // failures. Every other exception is only logged and leaves ret null, so the
                // method returns null.
                throw new JsonHttpClient.NoInternetException();
            }
            catch(Exception ex){
                Timber.e(ex);
            }

            // Only Status 1 is treated as success. A missing result or any other status leaves
            // token null and tokenExpiration unchanged.
            if (ret != null && ret.has("DeviceLoginResult") && ret.getJSONObject("DeviceLoginResult").getInt("Status") == 1)
            {
                JSONObject retDeviceLogin = ret.getJSONObject("DeviceLoginResult");
                token = retDeviceLogin.getString("Token");
                // The token is reused for just under an hour before a new device login
                Calendar newExpiration = Calendar.getInstance();
                // The expiry is set 59 minutes ahead. A token obtained at 10:00 is reused until
                // 10:59, and the first call after that logs in again.
                newExpiration.add(Calendar.MINUTE, 60 - 1);
                tokenExpiration = newExpiration;
            }
        }

        return token;
    }

    public static HashMap<String, String> getProfil()
    {
        try
        {
            JSONObject jsonParam = new JSONObject();

            String className = "AccountDomainService.svc";
            String methodName = "GetProfileWithAddress";
            String url = servicesUrl + SERVICES_DOMAIN + className + "/json/" + methodName;
            // The body is empty apart from what postJson adds itself; the extra true argument is
            // also used by updateProfil and changePassword.
            JSONObject ret = JsonHttpClient.postJson(jsonParam, url, "request", true);

            if (ret != null)
            {
                JSONObject retDeviceLogin = ret.getJSONObject("GetProfileWithAddressResult");
                if (retDeviceLogin.getInt("Status") == 1)
                {
                    // Maps the server's field names to the app's own keys (for example Gender
                    // becomes "sex" and UserName becomes "email"). updateProfil reads the same
                    // keys back.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("birthDate", retDeviceLogin.getString("Birthdate"));
                    map.put("cguAcceptedDateTime", retDeviceLogin.getString("CGUAcceptedDatetime"));
                    map.put("firstName", retDeviceLogin.getString("FirstName"));
                    map.put("sex", retDeviceLogin.getString("Gender"));
                    // Spaces are removed from the IBAN, for example "AB12 3456" becomes
                    // "AB123456". An empty IBAN is stored as null.
                    map.put("iban", StringUtils.isNotNullOrEmpty(retDeviceLogin.getString("IBAN")) ? retDeviceLogin.getString("IBAN").replace(" ","") : null);
                    map.put("lastName", retDeviceLogin.getString("LastName"));
                    map.put("email", retDeviceLogin.getString("UserName"));
                    map.put("HasLocalAccout", retDeviceLogin.getString("HasLocalAccount"));
                    map.put("isClubNestle", retDeviceLogin.getString("IsClubNestleMember"));
                    map.put("mobilePhoneNumber", retDeviceLogin.getString("MobilePhoneNumber"));

                    // When the address is null, the four address keys are still added with null
                    // values, so the map always has the same set of keys.
                    if (retDeviceLogin.isNull("Address") == false)
                    {
                        JSONObject address = retDeviceLogin.getJSONObject("Address");
                        map.put("zip", address.getString("Zip"));
                        map.put("City", address.getString("City"));
                        map.put("Address1", address.getString("Address1"));
                        map.put("Address2", address.getString("Address2"));
                    }
                    else
                    {
                        map.put("zip", null);
                        map.put("City", null);
                        map.put("Address1", null);
                        map.put("Address2", null);

                    }

                    return map;
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex);
        }

        // Returned when the reply is null, when Status is not 1, or when any exception occurs.
        // Callers cannot tell these cases apart.
        return null;
    }

    /**
     * Takes a map using the same keys that getProfil produces. With org.json, putting a null value
     * removes the key, so profile entries that are absent or null are simply left out of the
     * request.
     */
    public static JSONObject updateProfil(HashMap<String, String> profileInfo)
    {
        try
        {
            JSONObject address = new JSONObject()
                .put("Zip", profileInfo.get("zip"))
                .put("City", profileInfo.get("City"))
                .put("Address1", profileInfo.get("Address1"))
                .put("Address2", profileInfo.get("Address2"));


            JSONObject jsonParam = new JSONObject()
                .put("ZoneID", App.getInstance().getAppComponent().settings().getZoneId())
                .put("ApiKey",APIKEY)
                .put("ApplicationVersion",getAppVersion())
                .put("FirstName", profileInfo.get("firstName"))
                .put("LastName", profileInfo.get("lastName"))
                .put("Gender", profileInfo.get("sex"))
                .put("IBAN", profileInfo.get("iban"))
                .put("IsClubNestleMember", profileInfo.get("isClubNestle"));

            // Optional fields are sent only when they are non-empty, so empty strings never reach
            // the server for them.
            if (StringUtils.isNotNullOrEmpty(profileInfo.get("birthDate")))
                jsonParam.put("Birthdate", profileInfo.get("birthDate"));

            if (StringUtils.isNotNullOrEmpty(profileInfo.get("cguAcceptedDateTime")))
                jsonParam.put("CGUAcceptedDatetime", profileInfo.get("cguAcceptedDateTime"));

            // ClubSubscriptions is held as JSON array text and parsed here. Malformed text throws
            // JSONException, which the catch below logs before returning null.
            if (StringUtils.isNotNullOrEmpty(profileInfo.get("ClubSubscriptions")))
                jsonParam.put("ClubSubscriptions", new JSONArray(profileInfo.get("ClubSubscriptions")));

            if (StringUtils.isNotNullOrEmpty(profileInfo.get("mobilePhoneNumber")))
                jsonParam.put("MobilePhoneNumber", profileInfo.get("mobilePhoneNumber"));


            // The Address object is always attached, even when all four of its fields were dropped
            // as null.
            jsonParam.put("Address", address);

            String className = "AccountDomainService.svc";
            String methodName = "UpdateProfile";
            String url = servicesUrl + SERVICES_DOMAIN + className + "/json/" + methodName;

            JSONObject ret = JsonHttpClient.postJson(jsonParam, url, "request", true);
            if (ret != null)
            {
                return ret.getJSONObject("UpdateProfileResult");
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex);
        }

        return null;
    }

    public static JSONObject resetPassword(String login)
    {
        try
        {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("ZoneID", App.getInstance().getAppComponent().settings().getZoneId());
            jsonParam.put("ApiKey",APIKEY);
            jsonParam.put("ApplicationVersion",getAppVersion());
            jsonParam.put("UserName", login);

            String className = "AccountDomainService.svc";
            String methodName = "ResendPassword";
            String url = servicesUrl + "/" + SERVICES_DOMAIN + className + "/json/" + methodName;

            JSONObject ret = JsonHttpClient.postJson(jsonParam,  url, "request");

            if (ret != null)
            {
                return ret.getJSONObject("ResendPasswordResult");
            }
        }
        catch (JSONException je)
        {
            Timber.e(je);
        }
        return null;
    }

    /**
     * Sends only the two passwords, the ApiKey and the app version. Any exception prints its stack
     * trace and returns null, as does a null reply.
     */
    public static JSONObject changePassword(final String currentPassword, final String newPassword)
    {
        try
        {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("CurrentPassword", currentPassword);
            jsonParam.put("NewPassword", newPassword);
            jsonParam.put("ApiKey",APIKEY);
            jsonParam.put("ApplicationVersion",getAppVersion());

            String className = "AccountDomainService.svc";
            String methodName = "ChangePassword";
            String url = servicesUrl + SERVICES_DOMAIN + className + "/json/" + methodName;

            JSONObject ret = JsonHttpClient.postJson(jsonParam, url, "request", true);

            if (ret != null)
            {
                return ret.getJSONObject("ChangePasswordResult");
            }
        }
        catch (Exception ex) {ex.printStackTrace(); }
        return null;
    }
}
