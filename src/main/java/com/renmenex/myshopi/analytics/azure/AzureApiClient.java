package com.renmenex.myshopi.analytics.azure;

import com.renmenex.myshopi.database.dao.ParameterDao;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Posts promotion events as JSON to the promotion service under the stored "ServicesUrl".
 */
public class AzureApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final String LOG_ACTION_PATH = "example-app-ria-Web-PromotionDomainService.svc/json/LogPromotionAction";

    private final OkHttpClient httpClient;
    private final ParameterDao config;

    public AzureApiClient(OkHttpClient httpClient, ParameterDao config) {
        this.httpClient = httpClient;
        this.config = config;
    }

    /**
     * Sends in the background and returns at once. An event that fails to go out is logged and
     * dropped, not retried.
     */
    public void postEvent(JSONObject event) {
        // ServicesUrl is read on each call, so a changed parameter applies to the next event.
        Request request = new Request.Builder()
                .url(config.getParameterValue("ServicesUrl") + LOG_ACTION_PATH)
                .post(RequestBody.create(JSON, event.toString()))
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.w(e, "Promotion event not sent");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Timber.w("Promotion event refused: HTTP %d", response.code());
                }
                response.close();
            }
        });
    }
}
