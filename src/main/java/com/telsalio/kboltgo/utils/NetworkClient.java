/*
 * Holds Retrofit clients that are built lazily, each with its own OkHttp timeouts and a Gson
 * converter, kept in static fields and reused on later calls. Each base URL is passed through the
 * network package's NetworkClient.serviceUrl before use. The getters are independent, so calling
 * one never builds another.
 */
package com.telsalio.kboltgo.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    public static final String BASE_URL = "https://api.fundservice.example/25/smartservice.svc/";
    public static String KARVY_BASE_URL = "https://www.fundportal.example/";
    public static String KARVY_TEST_URL = "https://api.fundportal.example/APINOTIFICATION/SmartService.svc/";
    public static String KARVY_PDF_TEST_URL = "https://images.fundservice.example/trackapp/SmartService.svc/";
    public static String IMAGE_BASE_URL = "https://www.fundportal.example/portal";
    /**
     * Java leaves all four static fields null until their getter first runs; the explicit null
     * applies only to the last one.
     */
    private static Retrofit retrofit,karvyretrofit,testretrofit,testPDFRetrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Allows three minutes to connect and 180 seconds each to read and write, which is
            // longer than the two-minute limits the other clients use.
            OkHttpClient.Builder httpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS);

            retrofit = new Retrofit.Builder()
                    .baseUrl(com.telsalio.kboltgo.network.NetworkClient.serviceUrl(BASE_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
    public static Retrofit getKarvyMfsClient() {
        if (karvyretrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS);

            // Targets the KARVY_BASE_URL host with a two-minute connect timeout and 120-second
            // read and write timeouts.
            karvyretrofit = new Retrofit.Builder()
                    .baseUrl(com.telsalio.kboltgo.network.NetworkClient.serviceUrl(KARVY_BASE_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return karvyretrofit;
    }
    public static Retrofit getTestClient() {
        if (testretrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS);

            // Uses the same BASE_URL as getClient but is a separate instance with the shorter
            // two-minute and 120-second timeouts, so the two clients share no OkHttp connection
            // pool or settings.
            testretrofit = new Retrofit.Builder()
                    .baseUrl(com.telsalio.kboltgo.network.NetworkClient.serviceUrl(BASE_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return testretrofit;
    }

    public static Retrofit getTestPDFRetrofit() {
        if (testPDFRetrofit == null) {
            // OkHttp treats a timeout of zero as no timeout, so requests on this client to the
            // KARVY_PDF_TEST_URL host can wait indefinitely to connect, read or write.
            OkHttpClient.Builder httpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(0, TimeUnit.MINUTES)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS);

            testPDFRetrofit = new Retrofit.Builder()
                    .baseUrl(com.telsalio.kboltgo.network.NetworkClient.serviceUrl(KARVY_PDF_TEST_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return testPDFRetrofit;
    }
}
