/*
 * Holds lazily built Retrofit instances for the main service and the image-upload service. Both
 * use Gson and an OkHttp client with a five-minute connect timeout and 300-second read and write
 * timeouts. Each base URL passes through serviceUrl, which lets the kbolt.server system property
 * point it at another host.
 */
package com.telsalio.kboltgo.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    private static Retrofit retrofit = null;
    public static final String BASE_URL = "https://api.provider.example/25/smartservice.svc/";
    public static String IMAGE_BASE_URL ="https://mfs.provider.example/mfs";
    public static final String IMAGE_UPLOAD_URL = "https://api.provider.example/ktrackupload/SmartService.svc/";
    private static Retrofit imageuploadretrofit = null;

    /**
     * The service URL with its scheme and host replaced by the "kbolt.server" setting (e.g.
     * http://127.0.0.1:8080), when it is set.
     */
    public static String serviceUrl(String url) {
        String server = System.getProperty("kbolt.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    public static Retrofit getClient() {
        // Built on the first call and cached. The property is read only at that point, so changing
        // kbolt.server later does not affect the cached instance.
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(5, TimeUnit.MINUTES)  //5 minutes
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder()
                    .baseUrl(serviceUrl(BASE_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    public static Retrofit getImageUploadRetrofit() {
        if (imageuploadretrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(5, TimeUnit.MINUTES)  //5 minutes
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS);
            imageuploadretrofit = new Retrofit.Builder()
                    .baseUrl(serviceUrl(IMAGE_UPLOAD_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return imageuploadretrofit;
    }

}
