/*
 * Builds the HTTP stack used to reach the server API. It provides a 50 MiB disk cache; an
 * OkHttpClient with a time-zone header, logging, cache-rewriting interceptors and persistent
 * cookies; a Retrofit with RxJava2 call adapters and a Gson date parser; and the ServiceApi that
 * Retrofit generates. Dagger chains these together: Cache and App go into the client, the client
 * into Retrofit, and Retrofit into ServiceApi, each marked Singleton. The two static methods are
 * plain interceptor functions, exposed as Interceptor lambdas through helpers that are not Dagger
 * providers.
 */
package app.module;

import app.config.AppConfig;
import app.util.NetworkUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    public static Response addTimeZoneHeader(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        TimeZone timeZone = TimeZone.getDefault();
        timeZone.setID("");
        // Uses the short display name of the default zone, picking the daylight-saving name when
        // the current instant falls in daylight time.
        String timezone = timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.SHORT);

        // header() replaces any timeZone value already on the request rather than adding a second
        // one.
        Request newRequest = originalRequest.newBuilder()
                .header("timeZone",  timezone)
                .build();
        return chain.proceed(newRequest);
    }

    public static Response applyCacheControl(Interceptor.Chain chain) throws IOException {


        final int maxAge = 60 * 5; // read from cache for 5 minute
        final int maxStale = 60 * 60 * 24 * 28; // tolerate 28-day stale

        Request request = chain.request();

        // FORCE_CACHE means OkHttp answers from the cache alone; with no stored entry it returns a
        // 504 response instead of using the network.
        if (!NetworkUtils.isOnline()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response originalResponse = chain.proceed(request);
        // The check is repeated here, so the state after the call decides which Cache-Control
        // value is written.
        if (NetworkUtils.isOnline()) {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }

    }

    /**
     * Not a Dagger provider; it only adapts the static method to an Interceptor for
     * provideOkHttpClient.
     */
    public final Interceptor provideTimeZoneInterceptor() {
        return NetworkModule::addTimeZoneHeader;
    }

    public final Interceptor provideCacheInterceptor() {
        return NetworkModule::applyCacheControl;
    }

    @Singleton
    @dagger.Provides
    public Cache provideCache(App app) {
        // The cache lives in a networkCache folder under the app's cache directory, capped at 50 *
        // 1024 * 1024 = 52,428,800 bytes.
        File cacheFile = new File(app.getCacheDir(), "networkCache");
        return new Cache(cacheFile, 50 * 1024 * 1024);
    }

    /**
     * Provide by Dagger to create and setup a Retrofit service.
     *
     * @return Retrofit built on the given client, with a Gson that parses dates.
     */
    @Singleton
    @dagger.Provides
    public Retrofit provideRetrofit(OkHttpClient client) {
        // Date fields arrive as strings of the form yyyy-MM-dd HH:mm:ss and are read as
        // Asia/Shanghai local time.
        Gson gsonDecoder = new GsonBuilder().registerTypeAdapter(Date.class,new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                String date = json.getAsString();
                // A new formatter is made per call because SimpleDateFormat keeps mutable state
                // and is not thread-safe.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                try {
                    return formatter.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A string that does not match the pattern prints a stack trace and yields a null
                // Date, so only that field is left empty.
                return null;
            }
        }).create();

        // baseUrl is read from AppConfig when Retrofit is built. RxJava2CallAdapterFactory lets
        // ServiceApi methods return RxJava2 types.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonDecoder))
                .client(client)
                .baseUrl(AppConfig.getBaseUrl())
                .build();
    }

    @Singleton
    @dagger.Provides
    public OkHttpClient provideOkHttpClient(Cache cache, App app) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // Level NONE makes the logging interceptor record nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // SetCookieCache holds cookies in memory and SharedPrefsCookiePersistor stores them in
        // SharedPreferences, so they outlive the process.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(app.getApplicationContext()));

        // OkHttp runs application interceptors in the order they are added, so the time-zone
        // header is set before the logging and cache interceptors see the request. Connect timeout
        // is 15 s; read and write timeouts are 20 s each.
        return new OkHttpClient.Builder()
                .addInterceptor(provideTimeZoneInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(provideCacheInterceptor())
                .cache(cache)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
    }

    @Singleton
    @dagger.Provides
    public ServiceApi provideServiceApi(Retrofit retrofit) {
        return retrofit.create(ServiceApi.class);
    }
}
