import com.renmenex.myshopi.helpers.AesCipher;
import com.renmenex.myshopi.helpers.JsonDateUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Encrypts a catalog database with the app's own AesCipher and the password that DatabaseCopier
 * builds for a zone: language + country + generation date (yyyyMMdd) + schema number (0000).
 * Usage: java -cp target/classes data/catalog/EncryptCatalog.java PLAIN.db OUT LANGUAGE COUNTRY JSONDATE SCHEMA DATATYPE
 */
public class EncryptCatalog {
    public static void main(String[] args) throws Exception {
        Calendar date = JsonDateUtils.parseDate(args[4]);
        String password = args[2] + (args[3].isEmpty() ? "NO" : args[3])
                + new DecimalFormat("0000").format(date.get(Calendar.YEAR))
                + new DecimalFormat("00").format(date.get(Calendar.MONTH) + 1)
                + new DecimalFormat("00").format(date.get(Calendar.DATE))
                + new DecimalFormat("0000").format(Integer.parseInt(args[5]));
        new AesCipher(password, args[6]).encryptTo(new FileInputStream(args[0]), new FileOutputStream(args[1]));
    }
}
