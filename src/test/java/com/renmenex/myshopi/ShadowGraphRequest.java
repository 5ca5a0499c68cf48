package com.renmenex.myshopi;

import com.facebook.FacebookSdk;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Facebook SDK's Graph connections as Android makes them. GraphRequest.createConnection puts
 * every connection in chunked streaming mode: Android's HttpURLConnection sends a GET without a
 * body all the same, while the JVM's, which Robolectric runs, then insists on writing a body and
 * fails every GET with a ProtocolException. Here the connection is made with the SDK's same
 * headers and no chunked mode (robolectric.properties registers this shadow).
 */
@Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
public class ShadowGraphRequest {

  @Implementation
  protected static HttpURLConnection createConnection(URL url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    connection.setRequestProperty("User-Agent", "FBAndroidSDK." + FacebookSdk.getSdkVersion());
    connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
    return connection;
  }
}
