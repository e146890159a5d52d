/*
 * Turns request calls into Retrofit GET requests delivered as RxJava Observables. getInstance
 * hands out one repository. Each request method looks up, or builds on first use, a RemoteService
 * for the given base URL, then calls the matching endpoint with the map as query parameters. All
 * services share one OkHttpClient. The off reply is parsed by Gson into OFF, and the other
 * endpoints return the raw ResponseBody for the caller to read.
 */
package com.ixsavo.keeper.https;

import com.ixsavo.keeper.entity.OFF;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Sends the requests of RequestManager: one GET path per call under the base URL it is given,
 * the parameter map as the query.
 */
public class RemoteRepository {

    private static RemoteRepository instance;

    /**
     * One client, and so one connection pool, sits behind every service.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * One service per base URL, so the remote-code and the off-switch servers each get their own.
     */
    private final Map<String, RemoteService> services = new HashMap<>();

    /**
     * synchronized makes the lazy creation happen once even when threads race.
     */
    public static synchronized RemoteRepository getInstance() {
        if (instance == null) {
            instance = new RemoteRepository();
        }
        return instance;
    }

    /**
     * Locked so two callers with a new URL cannot both build and store a service at once, since
     * the HashMap has no locking of its own.
     */
    private synchronized RemoteService service(String baseUrl) {
        RemoteService service = services.get(baseUrl);
        if (service == null) {
            // Retrofit wants the base URL to end with "/".
            String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RemoteService.class);
            // Stored under the URL as passed, so "host" and "host/" get separate services even
            // though both build the same base.
            services.put(baseUrl, service);
        }
        return service;
    }

    public Observable<OFF> requestOFF(Map<String, Object> map, String baseUrl) {
        return service(baseUrl).off(map);
    }

    public Observable<ResponseBody> requestPinpai(Map<String, Object> map, String baseUrl) {
        return service(baseUrl).pinpai(map);
    }

    public Observable<ResponseBody> requestXinghao(Map<String, Object> map, String baseUrl) {
        return service(baseUrl).xinghao(map);
    }

    public Observable<ResponseBody> requestData(Map<String, Object> map, String baseUrl) {
        return service(baseUrl).data(map);
    }

    public Observable<ResponseBody> requestOtherDevice(Map<String, String> map, String baseUrl) {
        return service(baseUrl).other(map);
    }

    public Observable<ResponseBody> requestMAC(Map<String, String> map, String baseUrl) {
        return service(baseUrl).mac(map);
    }

    /**
     * Each map entry becomes a query parameter, and the Observable sends its request only when it
     * is subscribed.
     */
    interface RemoteService {

        @GET("off")
        Observable<OFF> off(@QueryMap Map<String, Object> map);

        @GET("pinpai")
        Observable<ResponseBody> pinpai(@QueryMap Map<String, Object> map);

        @GET("xinghao")
        Observable<ResponseBody> xinghao(@QueryMap Map<String, Object> map);

        @GET("data")
        Observable<ResponseBody> data(@QueryMap Map<String, Object> map);

        @GET("other")
        Observable<ResponseBody> other(@QueryMap Map<String, String> map);

        @GET("mac")
        Observable<ResponseBody> mac(@QueryMap Map<String, String> map);
    }
}
