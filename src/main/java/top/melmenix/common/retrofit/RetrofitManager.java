/*
 * Builds and holds the app's single Retrofit setup, and init must run first. init keeps the
 * Context and base URL and builds an OkHttpClient with a disk cache, the caller's gzip
 * interceptor, body logging and a User-Agent rewrite. It then creates the shared Retrofit with
 * lenient Gson and RxJava2 call adapters. createTeacherApiService turns interface classes into
 * services from that Retrofit, and setNewBaseUrl swaps it for one pointing elsewhere over the same
 * client. A header map is kept alongside for callers to fill, read and clear.
 */
package top.melmenix.common.retrofit;

import android.content.Context;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import top.melmenix.common.app.App;
import top.melmenix.common.util.NetworkUtils;
import top.melmenix.common.util.ZLog;

/**
 * retrofit的管理类
 */
public class RetrofitManager {
    public static final String TAG = "RetrofitManager";
    private String baseUrl;
    public static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=3600";
    /**
     * The operands are constants, so this reads max-stale=86400 even though CACHE_STALE_SEC is
     * declared further down.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + RetrofitManager.CACHE_STALE_SEC;
    public static final String AVOID_HTTP403_FORBIDDEN = "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";
    /**
     * Static, so it is shared across RetrofitManager instances; initRetrofitTeacher sets it and
     * setNewBaseUrl replaces it.
     */
    private static volatile Retrofit retrofitTeacher;
    private OkHttpClient mOkHttpClient;
    private Context mContext;
    private static volatile RetrofitManager mInstance;
    private HashMap<String, String> headerMap = new HashMap<>();
    private static final long CACHE_STALE_SEC = 86400L;

    private RetrofitManager() {
    }

    public HashMap<String, String> getHeaderMap() {
        return headerMap;
    }

    private OkHttpClient createOkHttpClient(Interceptor gzipInterceptor) {
        ZLog.d(TAG, "Response from: initOkHttpClient=");

        //缓存 下面缓存地址可自己定义
        File cacheFile = new File(mContext.getCacheDir(), "HttpCache");
        // mContext must already be set, as init does before calling here; 1024*1024*100 is
        // 104,857,600 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        // Application interceptors run in the order added: gzip first, then logging with 20000 as
        // both body limits, then the swap to the WebView default User-Agent. The logged request
        // therefore still shows the original User-Agent. Connects may take 10 s, and reads and
        // writes 5 s each.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)   //网络缓存
                .retryOnConnectionFailure(true)
                .addInterceptor(gzipInterceptor)
                .addInterceptor(new CommonHttpLoggingInterceptor()
                        .setLevel(CommonHttpLoggingInterceptor.Level.BODY)
                        .setRequestBodyLogMax(20000L)
                        .setResponseBodyLogMax(20000L))
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", WebSettings.getDefaultUserAgent(App.getInstance()))
                        .build()))
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);

        return builder.build();
    }

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lenient parsing accepts slightly malformed JSON, and dates are read and written with the
     * pattern given.
     */
    private Gson initGsonConverter() {
        return new GsonBuilder()
                .setLenient() //序列化遇到不合法的json格式时解析不闪退
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    /**
     * Builds only once. A later init makes a new OkHttpClient, but Retrofit keeps its first base
     * URL and client until setNewBaseUrl is called.
     */
    private void initRetrofitTeacher(OkHttpClient mOkHttpClient) {
        if (retrofitTeacher == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitTeacher == null) {
                    ZLog.d(TAG, "Response from: initRetrofitTeacher=");
                    retrofitTeacher = new Retrofit
                            .Builder()
                            .baseUrl(baseUrl)//设置远程地址
                            .client(mOkHttpClient)
                            .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    public void clearHeader() {
        headerMap.clear();
    }

    public <T> T createTeacherApiService(Class<T> cls) {
        ZLog.d(TAG, "Response from: createTeacherApiService=");
        // Throws NullPointerException if init has not run, since retrofitTeacher is still null.
        return retrofitTeacher.create(cls);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', so baseUrl needs a trailing
     * slash. The order here matters because createOkHttpClient reads mContext.
     */
    public void init(Context context, String baseUrl, Interceptor gzipInterceptor) {
        this.mContext = context;
        this.baseUrl = baseUrl;
        mOkHttpClient = createOkHttpClient(gzipInterceptor);
        initRetrofitTeacher(mOkHttpClient);
    }

    public void setHeader(@NonNull String key, @NonNull String value) {
        headerMap.put(key, value);
    }

    /**
     * Does nothing before init. Services already created keep the old Retrofit and its old URL, so
     * they must be created again after this call.
     */
    public void setNewBaseUrl(String baseUrl) {
        if (mOkHttpClient == null)
            return;
        retrofitTeacher = new Retrofit
                .Builder()
                .baseUrl(baseUrl)//设置远程地址
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * When offline, requests are forced to the cache. Online responses get their Cache-Control
     * replaced; header() overwrites, so the second call wins and the result is public, max-age=0.
     * Offline responses are marked to allow a cached copy up to 86400 s stale.
     */
    private final Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkUtils.isNetworkConnected(mContext)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                ZLog.e(TAG, "no network Get from cache");
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isNetworkConnected(mContext)) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheControl)
                        .header("Cache-Control", "public, max-age=0")
                        .build();
            } else {
                String cacheControl = "public, only-if-cached, max-stale=86400";
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheControl)
                        .build();
            }
        }
    };


    public void clearHeader(@Nullable String key) {
        headerMap.remove(key);
    }

    /**
     * 重新装填header数据
     *
     * @param headerMap headerMap
     */
    public void setHeader(@NonNull HashMap<String, String> headerMap) {
        // Keeps the caller's map itself rather than a copy, so later setHeader(key, value) and
        // clearHeader calls change that map too.
        this.headerMap = headerMap;
    }
}
