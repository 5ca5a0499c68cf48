/*
 * Wraps the account web calls (register, profile fetch and update, password change and reset) and
 * keeps the locally stored personal info and caches in step with their results. Each public call
 * first checks connectivity and returns a NoInternetConnection status when offline, then maps the
 * server's integer "Status" field onto one of the nested status enums, whose labelRes gives the
 * message to show. A successful register or fetch writes into the shared preferences store, and
 * logout clears it along with the cashback and slider caches. The static lastFetchTime links
 * fetchProfile, isProfileFresh and logout.
 */
package com.renmenex.myshopi.account.common;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.cache.SliderCache;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.facebook.login.LoginManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public class AccountService {

    /**
     * Codes -3, -2 and -1 are assigned by this class itself (offline, caught exception, no
     * response); the others come from the server's "Status" field. labelRes is a string resource
     * id, and Success uses 0 because it has no message.
     */
    public enum PasswordResetStatus {
        NoInternetConnection(-3, R.string.noActiveConnection),
        ApplicationError(-2, R.string.Password_request_failed_Error__2),
        ServerConnectionError(-1, R.string.Connection_error_with_the_server_Error__1),
        Success(1, 0),
        Failed(2, R.string.Password_request_failed_Error_2);

        public final int code;
        public final int labelRes;

        PasswordResetStatus(int code, int labelRes) {
            this.code = code;
            this.labelRes = labelRes;
        }

        /**
         * Linear scan over the constants; a code with no match, such as 3, yields null rather than
         * a fallback.
         */
        public static PasswordResetStatus fromCode(int code){
            for (PasswordResetStatus status : values())
                if(status.code == code)
                    return status;

            return null;
        }
    }

    public enum PasswordChangeStatus {

        InvalideDeviceToken(-4, R.string.This_device_is_not_associated_with_this_account),
        NoInternetConnection(-3, R.string.noActiveConnection),
        ApplicationError(-2, R.string.Password_edition_has_Failed_Error__2),
        ConnectionError(-1, R.string.Connection_error_with_the_server_Error__1),

        Success(1, 0),
        Failed(2, R.string.The_current_password_is_not_correct),
        InvalidPassword(3, R.string.The_new_password_must_have_at_least_6_letters),

        SamePassword(4, R.string.The_new_password_must_be_different_than_the_previous);

        public final int code;
        public final int labelRes;

        PasswordChangeStatus(int code, int labelRes) {
            this.code = code;
            this.labelRes = labelRes;
        }

        /**
         * Returns null for any unmatched code, and changePassword passes that null straight to its
         * caller.
         */
        public static PasswordChangeStatus fromCode(int code){
            for (PasswordChangeStatus status : values())
                if(status.code == code)
                    return status;

            return null;
        }
    }

    public enum ProfileUpdateStatus {

        InvalideDeviceToken(-4, R.string.This_device_is_not_associated_with_this_account),
        NoInternetConnection(-3, R.string.noActiveConnection),
        ApplicationError(-2, R.string.Updating_your_informations_has_failed_Error__2),
        ServerConnectionError(-1, R.string.Connection_error_with_the_server_Error__1),

        Success(1, 0),
        Failed(2, R.string.Updating_your_informations_has_failed_Error_2),
        InvalidZoneID(3, R.string.This_account_do_not_exist_for_this_zone),
        InvalidBirthdate(4, R.string.Birthdate_incorrect),
        InvalidBankAccount(6, R.string.Bank_account_incorrect);

        public final int code;
        public final int labelRes;

        ProfileUpdateStatus(int code, int labelRes) {
            this.code = code;
            this.labelRes = labelRes;
        }

        /**
         * Unlike the other lookups, an unknown code falls back to Failed, so a server code of 5
         * becomes Failed and never null.
         */
        public static ProfileUpdateStatus fromCode(int code) {
            for (ProfileUpdateStatus status : values())
                if(status.code == code)
                    return status;

            return Failed;
        }
    }

    /**
     * Has no code lookup: fetchProfile picks its constants directly and never reads a status code
     * from the server.
     */
    public enum ProfileFetchStatus {
        InvalideDeviceToken(-4, R.string.This_device_is_not_associated_with_this_account),
        NoInternetConnection(-3, R.string.noActiveConnection),
        ApplicationError(-2, R.string.Getting_your_informations_has_failed_Error__2),
        ServerConnectionError(-1, R.string.Connection_error_with_the_server_Error__1),

        Success(1, 0),
        Failed(2, R.string.Getting_your_informations_has_failed_Error_2);

        public final int code;
        public final int labelRes;

        ProfileFetchStatus(int code, int labelRes){
            this.code = code;
            this.labelRes = labelRes;
        }
    }

    public enum RegisterStatus {
        NoInternetConnection(-3, R.string.noActiveConnection),
        ApplicationError(-2, R.string.Register_failed_Error__2),
        ServerConnectionError(-1, R.string.Connection_error_with_the_server_Error__1),

        Success(1, 0),
        Failed(2, R.string.Register_failed_Error_2),
        UserNameAlreadyUsed(3, R.string.Email_already_exist_Choose_another_email),
        InvalidUserName(4,R.string.Incorrect_email),
        InvalidPassword(5, R.string.The_password_must_have_at_least_6_letters);

        public final int code;
        public final int labelRes;

        RegisterStatus(int code, int labelRes){
            this.code = code;
            this.labelRes = labelRes;
        }

        /**
         * Returns null for an unmatched code, and register returns that value unchanged.
         */
        public static RegisterStatus fromCode(int code) {

            for (RegisterStatus status : values())
                if(status.code == code)
                    return status;

            return null;
        }


    }

    /**
     * Static, so it is shared by every AccountService instance. Zero means no successful fetch
     * yet; fetchProfile sets it, logout sets it back to zero, and isProfileFresh compares against
     * it.
     */
    private static long lastFetchTime = 0;

    private final PersonalInfoDataAccess preferences;
    private final CashbackCache cashbackCache;
    /**
     * Used only by logout, to decide whether sync state must be reset.
     */
    private DataHelper session;

    AccountService(DataHelper session, PersonalInfoDataAccess preferences, CashbackCache cashbackCache){
        this.session = session;
        this.preferences = preferences;
        this.cashbackCache = cashbackCache;
    }

    /**
     * Becomes true once register stores the token returned by the server.
     */
    public boolean hasDeviceToken(){ return StringUtils.isNotEmpty(preferences.getInfoValue("deviceToken")); }

    /**
     * On success, stores the server's device token, the email and the current time as the
     * terms-acceptance time, then clears the cashback cache and slider sync time so that no data
     * from an earlier account is reused.
     */
    public RegisterStatus register(String username, String password){
        if(!App.getInstance().getAppComponent().networkChecker().isOnline()) {
            return RegisterStatus.NoInternetConnection;
        }

        RegisterStatus status;
        JSONObject jsonResult;
        try{
            jsonResult = AccountDataAccess.register(username, password);
            // A null result means the call produced no response, as opposed to an error code from
            // the server.
            if(jsonResult == null) return RegisterStatus.ServerConnectionError;
            status = RegisterStatus.fromCode(jsonResult.getInt("Status"));

            if(status == RegisterStatus.Success){
                // Read before anything is saved, so a success response without "DeviceToken"
                // throws and leaves the stored info untouched.
                String deviceToken = jsonResult.getString("DeviceToken");
                preferences.saveInfo("deviceToken", deviceToken);
                preferences.saveInfo("email", username);
                preferences.saveInfo("cguAcceptedDateTime", JsonDateUtils.format(Calendar.getInstance()));

                cashbackCache.reset();
                SliderCache.resetSyncTime();
            }
        }catch (JSONException ex){
            ex.printStackTrace();
            status = RegisterStatus.ApplicationError;
        }
        return status;
    }

    /**
     * Clears the caches, the Facebook SDK login and the stored personal info, then logs out of the
     * account backend. Resetting lastFetchTime makes isProfileFresh report stale until the next
     * fetch.
     */
    public void logout() {
        cashbackCache.reset();
        SliderCache.resetSyncTime();
        LoginManager.getInstance().logOut(); //clear facebook sdk login cache

        preferences.clearPersonalInfo();
        AccountDataAccess.logOut();
        // Sync state is reset only when the session reports that synchronisation is available.
        if (session.isSynchroAvailable()) {SyncManager.reset();}

        lastFetchTime = 0;
    }

    /**
     * Copies every returned profile field into preferences. With favoriteShopOnly true, the bank
     * fields are blanked first and empty or null values are written as "", so a reply of
     * {"city":"", "zip":"75001"} stores city "" and zip "75001". With it false, only zip is
     * written and the stored city is kept.
     */
    public ProfileFetchStatus fetchProfile(boolean favoriteShopOnly){

        if(!App.getInstance().getAppComponent().networkChecker().isOnline())
            return ProfileFetchStatus.NoInternetConnection;

        try {
            HashMap<String, String> retrievedProfileFields = AccountDataAccess.getProfil();
            if(retrievedProfileFields == null) return ProfileFetchStatus.ServerConnectionError;
            // Blanking these first means they end up empty unless the response itself supplies
            // them.
            if(favoriteShopOnly) {
                preferences.saveInfo("bancAccount", "");
                preferences.saveInfo("bic", "");
            }
            for(Map.Entry<String, String> entry : retrievedProfileFields.entrySet()){
                String val = entry.getValue();
                // empty values only overwrite the stored ones when forced
                if(StringUtils.isNotEmpty(val) || favoriteShopOnly)
                    preferences.saveInfo(entry.getKey(), StringUtils.isEmpty(val)? "" : val);
            }

            // Set only after every field is saved; an exception before this point leaves the
            // previous fetch time in place.
            lastFetchTime = new Date().getTime();
            return ProfileFetchStatus.Success;
        }catch (Exception ex){
            Timber.e(ex);
            return ProfileFetchStatus.ApplicationError;
        }
    }

    /**
     * Fresh means less than 5 minutes (300000 ms) since the last successful fetch: a fetch at t is
     * fresh at t+299999 and stale at t+300000. With lastFetchTime at 0, any current clock value
     * gives stale.
     */
    public boolean isProfileFresh(){
        return new Date().getTime() - lastFetchTime < 1000 * 60 *5;
    }

    /**
     * On a Success status, writes the submitted fields into preferences, not any values returned
     * by the server. Any other status, including Failed for unknown codes, leaves the local data
     * unchanged.
     */
    public ProfileUpdateStatus updateProfile(HashMap<String, String> profileFields) {
        if(!App.getInstance().getAppComponent().networkChecker().isOnline())
            return ProfileUpdateStatus.NoInternetConnection;

        try{
            JSONObject jsonResult = AccountDataAccess.updateProfil(profileFields);
            if(jsonResult == null) return ProfileUpdateStatus.ServerConnectionError;

            ProfileUpdateStatus status = ProfileUpdateStatus.fromCode(jsonResult.getInt("Status"));

            if(status == ProfileUpdateStatus.Success) {
                for(Map.Entry<String, String> entry : profileFields.entrySet())
                    preferences.saveInfo(entry.getKey(), entry.getValue());

                return ProfileUpdateStatus.Success;
            }
            return status;
        }catch (Exception ex){
            Timber.e(ex);
            return ProfileUpdateStatus.ApplicationError;
        }
    }

    /**
     * Makes no local changes: it only turns the response into a status, with ConnectionError when
     * no response came back and ApplicationError for any exception.
     */
    public PasswordChangeStatus changePassword(String currentPassword, String newPassword) {
        if(!App.getInstance().getAppComponent().networkChecker().isOnline())
            return PasswordChangeStatus.NoInternetConnection;

        PasswordChangeStatus status;
        try{
            JSONObject jsonResult = AccountDataAccess.changePassword(currentPassword, newPassword);

            if(jsonResult == null) status = PasswordChangeStatus.ConnectionError;
            else status = PasswordChangeStatus.fromCode(jsonResult.getInt("Status"));
        }catch (Exception ex){
            Timber.e(ex);
            status =  PasswordChangeStatus.ApplicationError;
        }
        return status;
    }

    /**
     * Catches only JSONException, so an unmatched status code returns null and other exceptions
     * propagate.
     */
    public PasswordResetStatus resetPassword(String email) {
        if(!App.getInstance().getAppComponent().networkChecker().isOnline())
            return PasswordResetStatus.NoInternetConnection;

        try {
            JSONObject jsonResponse = AccountDataAccess.resetPassword(email);
            return jsonResponse == null ? PasswordResetStatus.ServerConnectionError
                    : PasswordResetStatus.fromCode(jsonResponse.getInt("Status"));
        }
        catch (JSONException ex) {
            Timber.e(ex);
            return PasswordResetStatus.ApplicationError;
        }
    }
}
