/*
 * Talks to the Fidall web service through a Retrofit proxy built over a caller-supplied OkHttp
 * client, with Gson bodies and RxJava Observables. register, setCards and readDeal each build a
 * body from the current time in milliseconds and a hash of that time, then call the matching
 * FidallService endpoint. register and getDeals hand their Observable back to the caller, while
 * setCards and readDeal subscribe at once and only log the outcome.
 */
package com.renmenex.myshopi.loyaltycards.common.api;

import com.renmenex.myshopi.loyaltycards.common.models.CardModels;
import com.renmenex.myshopi.loyaltycards.common.models.CardModels.DealCollection;
import com.renmenex.myshopi.loyaltycards.common.models.CardModels.LabeledValueHolder;
import com.renmenex.myshopi.loyaltycards.common.models.CardModels.QuadValueHolder;
import com.renmenex.myshopi.loyaltycards.common.models.CardModels.SingleValueHolder;
import com.renmenex.myshopi.loyaltycards.common.models.CardModels.TripleValueHolder;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.Locale;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;
import timber.log.Timber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FidallApiClient implements FidallApi {
    private FidallService service;

    public FidallApiClient(OkHttpClient client) {
        service = new Retrofit.Builder()
            .baseUrl("https://www.fidall.com")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(FidallService.class);
    }

    @Override public void setCards(String barcode) {
        // The subscription is not returned, so the result and any error only reach the log, and
        // with no observeOn the callbacks run on the io scheduler thread.
        sendCards(barcode).subscribe(FidallApiClient::logRegisterResult, FidallApiClient::logRegisterError, FidallApiClient::doNothing);
    }

    private static void logRegisterResult(SingleValueHolder result) {
        Timber.v("Log fidall: %s", result.value);
    }

    private static void logRegisterError(Throwable error) {
        Timber.e(error, "could not log Fidall");
    }

    /**
     * Completion callback needed by the three-argument subscribe overload; nothing is left to do
     * once the single response has been logged.
     */
    static void doNothing() {
    }

    @Override public Observable<CardModels.SingleValueHolder> register() {
        // Requests are signed with a hash of the current timestamp and a shared salt
        String id = String.valueOf(System.currentTimeMillis());
        String verify = StringUtils.hash(id + "-YOUR_FIDALL_SALT");
        // Fields are the literal "prod", the app id, the hash and the timestamp, and that
        // timestamp string is the same one that went into the hash.
        QuadValueHolder body = new QuadValueHolder("prod", "YOUR_FIDALL_APP_ID", verify, id);

        return service.register(body)
            .subscribeOn(Schedulers.io());
    }

    public enum ReadMode {
        LIST,
        FULL,
    }

    private Observable<SingleValueHolder> sendCards(String params) {
        String id = String.valueOf(System.currentTimeMillis());
        String verify = StringUtils.hash(id + "-YOUR_FIDALL_SALT");
        // The barcode string becomes the first field, followed by the hash and the timestamp it
        // was computed from.
        LabeledValueHolder body = new LabeledValueHolder(params, verify, id);

        return service.setCards(body).subscribeOn(Schedulers.io());
    }

    @Override public Observable<CardModels.DealCollection> getDeals() {
        // Unlike register, no scheduler is applied here, so the request runs on whichever thread
        // subscribes.
        return service.getDeals();
    }

    @Override public void readDeal(int dealId, ReadMode readMode) {
        String id = String.valueOf(System.currentTimeMillis());
        String verify = StringUtils.hash(id + "-YOUR_FIDALL_SALT");
        // Locale.ROOT keeps the lowercasing independent of the device language: FULL always
        // becomes "full" and LIST "list".
        TripleValueHolder body = new TripleValueHolder(readMode.name().toLowerCase(Locale.ROOT), verify, id);

        // The response is delivered on the Android main thread and only logged; the caller gets no
        // result or error back.
        service.readDeal(dealPath(dealId), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FidallApiClient::logReadResult, FidallApiClient::logReadError, FidallApiClient::doNothingOnComplete);

    }

    private static void logReadResult(SingleValueHolder result) {
        Timber.v("Fidall Manager read deals status: %s", result.value);
    }

    private static void logReadError(Throwable error) {
        Timber.e(error, "Could not get Fidall Deals");
    }

    static void doNothingOnComplete() {
    }

    private String dealPath(int dealId) {
        // Builds the relative path for the @Url parameter, e.g. dealId 42 gives
        // "/api/v6/device/deal/42/read".
        return String.format("/api/v6/device/deal/%d/read", dealId);
    }

    private interface FidallService {
        @Headers({"X-Locale: fr", "X-Version: 6.0"})
        @POST("/api/v6/device/register")
        Observable<SingleValueHolder> register(@Body QuadValueHolder body);

        @Headers({"X-Locale: fr", "X-Version: 6.0"})
        @POST("/api/v6/device/setcards")
        Observable<SingleValueHolder> setCards(@Body LabeledValueHolder body);

        @Headers({"X-Locale: fr", "X-Version: 6.0"})
        @GET("/api/v6/device/deals")
        Observable<DealCollection> getDeals();

        @Headers({"X-Locale: fr", "X-Version: 6.0"})
        @POST
        Observable<SingleValueHolder> readDeal(@Url String url, @Body TripleValueHolder body);
    }
}
