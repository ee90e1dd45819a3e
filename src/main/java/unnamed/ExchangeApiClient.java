/*
 * Lazily builds one shared Retrofit instance and returns the same instance on later calls. The
 * first successful call sets up an OkHttp client with a 50 MiB disk cache, two application
 * interceptors, two network interceptors and 30-second connect and read timeouts. Retrofit wraps
 * that client, with the scalars converter registered before Gson. Synchronization keeps concurrent
 * first calls from building two instances.
 */
package unnamed;

import android.content.Context;

import com.taldaria.wazirx.app.WazirApp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.google.gson.Gson;

public abstract class ExchangeApiClient {
    public static final String baseUrl = "https://api.example";
    public static Retrofit apiInstance = null;
    public static final int timeoutSeconds = 30;
    /**
     * Interceptors are appended to this static builder; the null check on apiInstance keeps a
     * successful build from adding them again.
     */
    public static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static synchronized Retrofit getApiService() {
        if (apiInstance == null) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.executorService();

            WazirApp app = WazirApp.getInstance();
            Context applicationContext = AppContextProvider.getApp().getApplicationContext();
             File file = applicationContext.getCacheDir();
             File cacheDir= new File(file, "ApiResponses");

             // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB limit, stored in the ApiResponses
             // folder under the app cache directory.
             Cache cache = new Cache(cacheDir, 52428800L);
            Gson gson = AppContextProvider.getApp().getGson();
            // Without Gson nothing is cached or added to the builder, so this call returns null
            // and a later call tries again.
            if (gson == null)
            {
                ErrorReporter.report("gson == null");
                return null;
            }
            // OkHttp runs application interceptors once per call, in the order added; network
            // interceptors run only for requests that reach the network, not for cache hits.
            clientBuilder.addInterceptor(new ServerOverrideInterceptor());
            clientBuilder.addInterceptor(new AppInterceptor());
            clientBuilder.addNetworkInterceptor(new NetworkCallInterceptor());
            SigningInterceptor interceptor = new SigningInterceptor();
            // The signing interceptor is given a single path to skip.
            interceptor.skipSignPaths = new String[] { "/pusher/auth" };
            clientBuilder.addNetworkInterceptor(interceptor);

            clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.cache(cache);
            clientBuilder.dispatcher(dispatcher);

            OkHttpClient okHttpClient1 = clientBuilder.build();
            Retrofit.Builder restBuilder = new Retrofit.Builder();
            restBuilder.baseUrl(baseUrl);
            // Retrofit tries converter factories in order, so strings and primitives are handled
            // by scalars before Gson sees them.
            restBuilder.addConverterFactory(ScalarsConverterFactory.create());
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            restBuilder.addConverterFactory(converterFactory);
            restBuilder.client(okHttpClient1);
            apiInstance = restBuilder.build();
        }
      return   apiInstance;
    }
}
