/*
 * Installs the bundled products database. It decrypts an asset, writes it to a fixed file under
 * the app database path, then records the current zone's schema number and generation date in
 * preferences. isCopyNeeded compares those preferences and the stored zone id with the current
 * zone. copyDatabaseIfNeeded runs the copy only when they differ, so the recorded values keep a
 * finished copy from repeating.
 */
package com.renmenex.myshopi.database;

import android.content.Context;

import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.database3.DatabaseUtils;
import com.renmenex.myshopi.helpers.AesCipher;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.helpers.upload.StreamUtils;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.crypto.CipherInputStream;

import logging.reporting.ErrorReporter;

public class DatabaseCopier {

    /**
     * Checks only that the target file exists, not its version or contents.
     */
    public static boolean isDatabaseCopied(Context context) {
        return new File(DatabaseUtils.getDatabasePath(context) + "uglyWoman").exists();
    }

    public static void copyDatabase(Context context, String assetName) {
        ErrorReporter.debug("Copy Common Database START");

        InputStream cryptedInputStream = null;
        CipherInputStream inputStream = null;
        OutputStream output = null;
        try {
            cryptedInputStream = App.getInstance().getAssets().open("databases/" + assetName);

            // The zone's "Products" entry supplies both the key parts and the cipher data type. A
            // zone without that entry fails here.
            Zone zone = ZoneCache.getCurrentZone();
            Zone.DatabaseInfo productsInfo = zone.databases.get("Products");

            // password is built from language, country, generation date and schema number
            Calendar dbDate = JsonDateUtils.parseDate(productsInfo.generationDate);
            // Numbers are zero-padded to fixed widths: four-digit year, two-digit month and day,
            // four-digit schema number. For example, schema 7 becomes "0007" and January, index 0,
            // becomes "01". A null or empty country is replaced by "NO".
            String encryptPassword = zone.getLanguage()
                + (zone.getCountry() == null || zone.getCountry().equals("") ? "NO" : zone.getCountry())
                + new DecimalFormat("0000").format(dbDate.get(Calendar.YEAR))
                + new DecimalFormat("00").format(dbDate.get(Calendar.MONTH) + 1) // must add 1 because java months start at 0
                + new DecimalFormat("00").format(dbDate.get(Calendar.DATE))
                + new DecimalFormat("0000").format(productsInfo.schemaNumber);

            AesCipher aesCipher = new AesCipher(encryptPassword, productsInfo.dataType);
            inputStream = aesCipher.decryptStream(cryptedInputStream);

            File database = new File(DatabaseUtils.getDatabasePath(context) + "uglyWoman");
            if (!database.getParentFile().mkdirs()) {
                ErrorReporter.warn("Could not create database directory");
            }
            // Passing false truncates any earlier copy instead of appending to it.
            output = new FileOutputStream(database, false);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
            output.close();
            cryptedInputStream.close();
            inputStream.close();

            // Preferences are written only after the whole file is written. An interrupted copy
            // therefore still counts as needed next time.
            int schemaNumber = ZoneCache.getCurrentZone().getProductsSchemaNumber();
            Calendar date = JsonDateUtils.parseDate(ZoneCache.getCurrentZone().getProductsGenerationDate());
            App.getInstance().getAppComponent().settings().setDatabaseVersion(schemaNumber);
            App.getInstance().getAppComponent().settings().setDatabaseGenerationDate(date.getTimeInMillis());

        } catch (IOException e) {
            // The IOException is rethrown as an unchecked Error, so callers cannot simply catch it
            // as an exception and continue with a half-written file.
            ErrorReporter.error(e, "Could not copy database DatabaseCommon");
            throw new Error("Error copying database", e);
        } finally {
            // These quiet closes cover the failure path. On success the streams were already
            // closed above.
            StreamUtils.closeQuietly(output);
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(cryptedInputStream);
        }

        ErrorReporter.debug("Copy Common Database DONE");
    }

    public static void copyDatabaseIfNeeded(Context context) {
        if (isCopyNeeded())
            copyDatabase(context, ZoneCache.getCurrentZone().getProductsFileName());
    }

    /**
     * A copy is needed when the stored schema number is lower than the zone's, when the stored
     * generation time differs in any way, or when the stored zone id differs from the current
     * zone.
     */
    public static boolean isCopyNeeded() {
        AppPreferences appPreferences = App.getInstance().getAppComponent().settings();

        return appPreferences.getDatabaseVersion() < ZoneCache.getCurrentZone().getProductsSchemaNumber()
                || appPreferences.getDatabaseGenerationDate() != JsonDateUtils.parseDate(ZoneCache.getCurrentZone().getProductsGenerationDate()).getTimeInMillis()
                || appPreferences.getZoneId() != ZoneCache.getCurrentZone().getZoneId();
    }
}
