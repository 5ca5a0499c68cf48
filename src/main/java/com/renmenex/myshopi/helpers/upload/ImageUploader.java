/*
 * Sends one JPEG to the server's images/upload endpoint as a multipart/form-data POST over HTTPS
 * and returns the reply body as text. The base address is the SynchroURL parameter, read once when
 * the class loads. upload sets the account token header, writes the single file part with
 * addToRequest, then reads either the normal or the error stream, unwrapping gzip through
 * wrapIfGzipped and joining lines in readBody. Only a 200 reply returns a string; any other
 * outcome returns null.
 */
package com.renmenex.myshopi.helpers.upload;

import android.content.Context;

import com.renmenex.myshopi.account.common.AccountDataAccess;
import com.renmenex.myshopi.utils.App;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;
public class ImageUploader {

    private static String uploadUrl;
    static{
        // Runs once, when the class is first used, so the parameter must already be stored by
        // then, and later changes to SynchroURL are not picked up.
        uploadUrl = App.getInstance().getAppComponent().parameterDao().getParameterValue("SynchroURL")+"images/upload";
    }

    /**
     * Reads the first two bytes and pushes them back so the returned stream still starts at byte
     * zero; only when both match the gzip signature is it wrapped for decompression.
     */
    private static InputStream wrapIfGzipped(InputStream inputStream) throws IOException
    {
        PushbackInputStream pushbackStream = new PushbackInputStream(inputStream, 2);
        byte[] signature = new byte[2];
        // A read may return fewer than 2 bytes, and the stream is then treated as plain.
        int read = pushbackStream.read(signature);
        if (read > 0)
            pushbackStream.unread(signature, 0, read);
        // GZIP magic number
        if ((read == 2) && (signature[0] == (byte) 0x1f) && (signature[1] == (byte) 0x8b))
            return new GZIPInputStream(pushbackStream);
        else
            return pushbackStream;
    }

    public String upload(byte[] image, Context context, boolean isLarge){
        DataOutputStream dos = null;
        String filename = "image.jpg";
        HttpsURLConnection httpsURLConnection = null;
        String boundary =  "----"+UUID.randomUUID().toString();

        try{
            URL url = new URL(uploadUrl + "?isLarge=" + isLarge);
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setReadTimeout(20000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            httpsURLConnection.setRequestProperty("Accept", "application/json");
            httpsURLConnection.setRequestProperty("Accept-Encoding", "gzip");

            String token = AccountDataAccess.getToken();
            httpsURLConnection.setRequestProperty("token", token);

            httpsURLConnection.connect();

            dos = new DataOutputStream(httpsURLConnection.getOutputStream());
            addToRequest(dos, image, filename, boundary);

            dos.flush();
            dos.close();

            // Closing the output ends the request body; asking for the response code then waits
            // for the server's reply.
            int responseCode = httpsURLConnection.getResponseCode();

            if(responseCode==HttpsURLConnection.HTTP_OK) {
                InputStream responseStream = wrapIfGzipped(httpsURLConnection.getInputStream());

                return readBody(responseStream);
            }else{
                // On a non-200 reply the body is only logged, and the method falls through to
                // return null.
                InputStream errorStream = wrapIfGzipped(httpsURLConnection.getErrorStream());
                String responseString = readBody(errorStream);
                Timber.i("REST error: %s", responseString);
            }

        }catch (Exception e){
            Timber.e(e);
        } finally {
            StreamUtils.closeQuietly(dos);
            if (httpsURLConnection != null)
                httpsURLConnection.disconnect();
        }

        return null;
    }


    /**
     * Decodes the stream as UTF-8 and joins its lines with the line breaks dropped; a read error
     * is swallowed and gives null, and both streams are closed either way.
     */
    private String readBody(InputStream inputStream)
    {
        String responseString = null;
        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            StringBuffer total = new StringBuffer();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            responseString = total.toString();
        }
        catch (Exception e) {
        }
        finally {
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(r);
        }
        return responseString;
    }

    /**
     * Writes one part named file: the opening boundary line, two header lines, a blank line, the
     * raw bytes, then the closing boundary marked by trailing dashes. On Android %n is a newline,
     * so each header line ends in CRLF.
     */
    private void addToRequest(DataOutputStream dos, byte[] image, String filename, String boundary) throws IOException {
        String twoHyphens = "--";
        String lineEnd = "\r\n";

        dos.writeBytes(twoHyphens + boundary);
        dos.writeBytes(lineEnd);
        dos.writeBytes(String.format(Locale.US, "Content-Disposition: form-data; name=\"file\"; filename=\"%s\"\r%n", filename));
        dos.writeBytes(String.format(Locale.US, "Content-Type: image/jpeg\r%n\r%n"));
        dos.write(image);
        dos.writeBytes(lineEnd);

        dos.writeBytes(twoHyphens + boundary);
        dos.writeBytes(twoHyphens + lineEnd + lineEnd);
    }
}
