/*
 * Stores the user's profile as key-value rows in the UserInfos table, one PersonalInfo per
 * paramName, and reads them back with extra handling for a few keys. getInfoValue fetches the row,
 * fills in and saves a value for the user id and some dates when none is stored, and rewrites
 * slash-separated birth dates, so a read can also write. isInfoTrue and isProfileComplete are
 * built on getInfoValue and can trigger these writes as well. The AppPreferences flag is checked
 * only when the terms acceptance date is missing.
 */
package com.renmenex.myshopi.database.dao2;

import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.models.PersonalInfo;
import com.renmenex.myshopi.utils.StringUtils;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.Calendar;
import java.util.UUID;

public class PersonalInfoDataAccess
{
  private StorIOSQLite storIO;
  private AppPreferences settings;

  public PersonalInfoDataAccess(StorIOSQLite storIO, AppPreferences settings)
  {
    this.storIO = storIO;
    this.settings = settings;
  }

  /**
   * A null value is stored as an empty string. The PersonalInfo is built fresh, so the row holds
   * only the name and value given here.
   */
  public void saveInfo(String paramName, String value)
  {
    if(value == null)
    {
      value = "";
    }
    PersonalInfo info = new PersonalInfo(paramName, value);
    storIO
        .put()
        .object(info)
        .prepare()
        .executeAsBlocking();
  }

  /**
   * Removes every stored info except the user id.
   */
  public void clearPersonalInfo()
  {
    // The UserID row is kept so the identity made by getOrCreateUserId survives the reset, while
    // DatetimeUserCreated is removed and gets the current time on its next read.
    DeleteQuery query = DeleteQuery
        .builder()
        .table("UserInfos")
        .where("paramName != ?")
        .whereArgs(new String[]{"UserID"})
        .build();

    storIO
      .delete()
          .byQuery(query)
          .prepare()
          .executeAsBlocking();
  }

  public String getInfoValue(String paramName)
  {
    String value = "";
    RawQuery query = RawQuery
        .builder()
        .query("SELECT * FROM UserInfos WHERE paramName = ?")
        .args(new String[]{paramName})
        .build();

    // info is null when no row has this paramName; the per-key helpers below decide what that
    // means, and the default case returns null.
    PersonalInfo info = storIO.get().object(PersonalInfo.class).withQuery(query).prepare().executeAsBlocking();

    switch (paramName){
      case "UserID":
        value = getOrCreateUserId(info);
        break;
      case "birthDate":
        value = getBirthDate(info);
        break;
      case "cguAcceptedDateTime":
        value = getCguAcceptedDateTime(info);
        break;
      case "DatetimeUserCreated":
        value = getDatetimeUserCreated(info);
        break;
      default:
        value = info == null ? null : info.getValue();
        break;
    }

    return value;
  }

  /**
   * Only the strings 1, yes or true give true, with the two words compared ignoring case; null,
   * empty or any other value gives false.
   */
  public Boolean isInfoTrue(String info)
  {
    String value = getInfoValue(info);
    return value != null && (value.equals("1") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true"));
  }

  /**
   * Every listed field must be non-empty, plus at least one of bancAccount or iban. Reading
   * birthDate and cguAcceptedDateTime here can store converted or generated values as a side
   * effect.
   */
  public boolean isProfileComplete()
  {
    return StringUtils.isNotEmpty(getInfoValue("lastName"))
           && StringUtils.isNotEmpty(getInfoValue("firstName"))
           && StringUtils.isNotEmpty(getInfoValue("email"))
           && StringUtils.isNotEmpty(getInfoValue("sex"))
           && StringUtils.isNotEmpty(getInfoValue("birthDate"))
           && StringUtils.isNotEmpty(getInfoValue("zip"))
           && StringUtils.isNotEmpty(getInfoValue("City"))
           && StringUtils.isNotEmpty(getInfoValue("Address1"))
           && StringUtils.isNotEmpty(getInfoValue("cguAcceptedDateTime"))
           && (StringUtils.isNotEmpty(getInfoValue("bancAccount")) || StringUtils.isNotEmpty(getInfoValue("iban")));
  }

  /**
   * When no id is stored, or it is empty, a random UUID becomes the id and the creation time is
   * set to now, so both are written together on the first read.
   */
  private String getOrCreateUserId(PersonalInfo info){
    String value;
    if(info == null || StringUtils.isNullOrEmpty(info.getValue()))
    {
      value = UUID.randomUUID().toString();
      saveInfo("UserID", value);
      saveInfo("DatetimeUserCreated", JsonDateUtils.format(Calendar.getInstance()));
    }
    else
    {
      value = info.getValue();
    }

    return value;
  }

  /**
   * Values whose split on slashes does not give exactly three parts, including the empty string,
   * are returned unchanged, and a missing row gives null.
   */
  private String getBirthDate(PersonalInfo info){
    String value;
    // slash-separated dates are converted and stored again in the current format
    if(info != null && StringUtils.isNotEmpty(info.getValue()) && info.getValue().split("/").length == 3)
    {
      value = JsonDateUtils.format(DateFormatUtils.parseDate(info.getValue()));
      saveInfo("birthDate", value);
    }
    else if(info != null)
    {
      value = info.getValue();
    }
    else
    {
      value = null;
    }

    return value;
  }

  private String getCguAcceptedDateTime(PersonalInfo info){
    String value;
    // A missing or empty date is filled with the current time only when the preferences say the
    // general conditions were accepted; otherwise an empty stored value is returned as is and a
    // missing row gives null.
    if((info == null || StringUtils.isNullOrEmpty(info.getValue())) && settings.isGeneralConditionsAccepted())
    {
      value = JsonDateUtils.format(Calendar.getInstance());
      saveInfo("cguAcceptedDateTime", value);
    }
    else if(info != null)
    {
      value = info.getValue();
    }
    else
    {
      value = null;
    }

    return value;
  }

  /**
   * Unlike the user id path, this fills in only the creation date, so a date removed by
   * clearPersonalInfo comes back as the time of this read.
   */
  private String getDatetimeUserCreated(PersonalInfo info){
    String value;
    if (info == null || StringUtils.isNullOrEmpty(info.getValue())) {
      value = JsonDateUtils.format(Calendar.getInstance());
      saveInfo("DatetimeUserCreated", value);
    } else
    {
      value = info.getValue();
    }

    return value;
  }
}
