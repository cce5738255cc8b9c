/*
 * One shared Retrofit built over an OkHttp client. Its interceptor sends each request through
 * prepare, which redirects it by onApiHost and then adds the stored uuid header. req builds
 * services on this client and its converters.
 */
package com.tt.travel_and.common.net.manager;

import com.tt.travel_and.common.utils.StringUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. Every service URL is absolute; the system property api.host
 * (e.g. http://127.0.0.1:8080) sends each request to that server instead, same path (onApiHost).
 * After login every request carries the member's uuid in the "uuid" header.
 */
public class HttpManager {
    public static final String API_HOST = "api.host";
    private static HttpManager instance;
    private static String uuId;
    private final Retrofit retrofit;

    private HttpManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs for every call made through any service that req returns.
                        return chain.proceed(prepare(chain.request()));
                    }
                })
                .build();
        // Retrofit.Builder throws without a base URL, so one is given even though the service URLs
        // are absolute.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(client)
                // Scalars first, so that Call<String> gets the body as text and beans go to gson.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Static, so the shared client's next request sends it; a null or blank id stops the header.
     */
    public static void setuuId(String id) {
        uuId = id;
    }

    public <S> S req(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * The url on the api.host server, same path; unchanged when api.host is not set.
     */
    public static String onApiHost(String url) {
        // Read on each request, so setting or clearing the property needs no rebuild.
        String host = System.getProperty(API_HOST);
        if (StringUtil.isEmpty(host)) {
            return url;
        }
        HttpUrl target = HttpUrl.get(host);
        // Scheme, host and port come from api.host, while path, query and fragment stay.
        // HttpUrl.port gives the scheme's default when none is written, so an http api.host
        // without a port means port 80.
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    private static Request prepare(Request request) {
        Request.Builder builder = request.newBuilder().url(onApiHost(request.url().toString()));
        if (StringUtil.isNotEmpty(uuId)) {
            // header replaces any uuid header the request already had instead of adding a second
            // one.
            builder.header("uuid", uuId);
        }
        return builder.build();
    }
}
