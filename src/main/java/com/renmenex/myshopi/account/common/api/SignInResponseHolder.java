/*
 * Gson wrapper for a register response. "RegisterResult" holds a device token and a numeric
 * status, and SignInResponse maps that status to a RegisterError value, SUCCESS included.
 */
package com.renmenex.myshopi.account.common.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInResponseHolder {

    @Expose
    @SerializedName("RegisterResult")
    private SignInResponse registerResult;

    public SignInResponse getRegisterResult() {
        return registerResult;
    }

    public static class SignInResponse {

        @SerializedName("DeviceToken")
        private String deviceToken;

        @SerializedName("Status")
        private int status;

        public String getDeviceToken() {
            return deviceToken;
        }

        /**
         * Codes 1 to 5 map in enum order. Any other value, including the 0 left when Status is
         * missing, becomes FAILED. Example: status 3 gives USERNAME_TAKEN.
         */
        public RegisterError getRegisterStatus() {
            switch (status) {
                case 1:
                    return RegisterError.SUCCESS;
                case 2:
                    return RegisterError.FAILED;
                case 3:
                    return RegisterError.USERNAME_TAKEN;
                case 4:
                    return RegisterError.INVALID_USER;
                case 5:
                    return RegisterError.INVALID_PASSWORD;
                default:
                    return RegisterError.FAILED;
            }
        }
    }

    public enum RegisterError {
        SUCCESS, FAILED, USERNAME_TAKEN, INVALID_USER, INVALID_PASSWORD,
    }
}
