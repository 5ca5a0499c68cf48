/*
 * Copies the app's SQLite database file to and from an encrypted backup file with the AesCipher
 * helper, using the same two key arguments in both directions. Both directions work on the raw
 * file under DatabaseUtils.getDatabasePath rather than through SQLite, and close their streams in
 * finally blocks through StreamUtils.closeQuietly, so a failing read or write still releases them.
 * hasDatabase checks that this same file exists.
 */
package com.renmenex.myshopi.database2;

import android.content.Context;
import android.os.Environment;

import com.renmenex.myshopi.database3.DatabaseUtils;
import com.renmenex.myshopi.helpers.AesCipher;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.upload.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import javax.crypto.CipherInputStream;

public class DatabaseBackup
{
  public static boolean hasDatabase(Context context)
  {
    return new File(DatabaseUtils.getDatabasePath(context) + "prettyWoman").exists() ;
  }

  /**
   * Restore BDD from a given backup file.
   * @param context current app context
   * @param backupFile backup file
   * @throws IOException if file cannot be found
   */
  public static void restoreDatabase(Context context, File backupFile) throws IOException
  {
    // A null backup file makes the call do nothing; a missing file throws FileNotFoundException
    // from the stream constructor before any other stream is opened.
    if(backupFile != null) {
      FileInputStream backInput = new FileInputStream(backupFile) ;
      CipherInputStream cipherInput = null ;
      OutputStream databaseOut = null ;
      try {
        AesCipher cipher = new AesCipher("PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2") ;
        cipherInput = cipher.decryptStream(backInput) ;

        String storageLocation = DatabaseUtils.getDatabasePath(context) + "prettyWoman" ;
        // Opening the output truncates the current database file, so its old contents are gone
        // from this point even if decryption fails later.
        databaseOut = new FileOutputStream(storageLocation) ;

        // Decrypted data is copied in chunks of up to 1024 bytes until read reports no more data.
        byte[] bytes = new byte[1024];
        int read = cipherInput.read(bytes);
        while (read > 0) {
          databaseOut.write(bytes, 0, read);
          read = cipherInput.read(bytes);
        }

        databaseOut.flush();
        databaseOut.close();

        backInput.close();
        cipherInput.close() ;
      } finally {
        StreamUtils.closeQuietly(databaseOut);
        StreamUtils.closeQuietly(cipherInput);
        StreamUtils.closeQuietly(backInput);
      }
    }
  }

  public static File backupDatabase(Context context, File file) throws FileNotFoundException {
    File dbFile = new File(DatabaseUtils.getDatabasePath(context) + "prettyWoman") ;

    FileInputStream databaseIn = new FileInputStream(dbFile);
    FileOutputStream backOut = null;
    try {
      // With no target given, the backup goes to a myShopi folder on external storage, named
      // backup_ plus a timestamp from DateFormatUtils, with the .myShopi extension.
      if(file == null){
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        String folder = root +"/myShopi";
        String fileName = "backup_" + DateFormatUtils.formatFileTimestamp(Calendar.getInstance()) + ".myShopi";
        file = new File(folder, fileName);
      }

      // The parent folder is created when absent so that FileOutputStream can open the file inside
      // it.
      if(!file.getParentFile().exists()){
        file.getParentFile().mkdir();
      }

      backOut = new FileOutputStream(file);

      AesCipher cipher = new AesCipher("PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2") ;
      cipher.encryptTo(databaseIn, backOut);

      return file;
    } finally {
      StreamUtils.closeQuietly(backOut);
      StreamUtils.closeQuietly(databaseIn);
    }
  }
}
