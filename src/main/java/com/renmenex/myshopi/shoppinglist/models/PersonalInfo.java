/*
 * A key/value row of the "UserInfos" table. The string constants are the paramName values stored
 * for each user field, and getCreateQuery gives the table schema. The StorIO resolvers in this
 * package fill the package-private key and value fields directly.
 */
package com.renmenex.myshopi.shoppinglist.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PersonalInfo {

    public static final String TABLE_NAME = "UserInfos";

    /**
     * Column names shared by the resolvers and getCreateQuery.
     */
    public static final String COLUMN_KEY = "paramName";
    public static final String COLUMN_VALUE = "paramValue";

    /**
     * From here on the constants are row keys stored in paramName, and they must match the stored
     * text exactly, including case.
     */
    public static final String USER_ID = "UserID";
    public static final String ZIP = "zip";
    public static final String CITY = "City";
    public static final String ADDRESS1 = "Address1";
    public static final String ADDRESS2 = "Address2";
    public static final String DATE_TIME_USER_CREATED = "DatetimeUserCreated";
    public static final String HAS_LOCAL_ACCOUNT = "HasLocalAccout";
    public static final String FIRST_NAME = "firstName";
    public static final String GENDER = "sex";
    public static final String LAST_NAME = "lastName";
    public static final String BIRTH_DATE = "birthDate";
    public static final String EMAIL = "email";
    public static final String MOBILE_PHONE_NUMBER = "mobilePhoneNumber";
    public static final String IBAN = "iban";
    public static final String BANK_ACCOUNT = "bancAccount";
    public static final String BIC = "bic";

    public static final String CGU_ACCEPTED_DATE_TIME = "cguAcceptedDateTime";
    public static final String IS_CLUB_NESTLE = "isClubNestle";
    public static final String CLUB_SUBSCRIPTIONS = "ClubSubscriptions";
    public static final String DEVICE_TOKEN = "deviceToken";
    /**
     * Package-private so that the resolvers can set and read them without setters.
     */
    String key;
    String value;

    /**
     * The get resolver uses this constructor and then fills both fields from the cursor.
     */
    public PersonalInfo() {

    }

    public PersonalInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static String getCreateQuery() {
        // Without IF NOT EXISTS, running this when the table already exists fails. The paramName
        // primary key allows one value per key, and NOT NULL rejects a row with a null value.
        return "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_KEY + " TEXT PRIMARY KEY," +
                COLUMN_VALUE + " TEXT NOT NULL)";
    }

    public String getValue() {
        return value;
    }

    /**
     * With SOURCE retention this annotation has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParametersType {
    }


}
