package unnamed;

import android.content.Context;

import com.taldaria.wazirx.app.WazirApp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal._UtilJvmKt;

public abstract class ApiClient3 {
    static {
        // Reads the build setting so that class is initialized before the client fields.
        int buildFlag = BuildInfo.flag;
    }

    public static final String baseUrl = "https://api.example";
    public static RestClient apiInstance = null;
    public static final int timeoutSeconds = 30;
    public static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static RestClient getApiService() {
        if (apiInstance == null) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.d();

            WazirApp app = WazirApp.getInstance();
            Context applicationContext = AppContextProvider.getApp().getApplicationContext();
             File file = applicationContext.getCacheDir();
             File cacheDir= new File(file, "ApiResponses");

             // The response cache is capped at 52428800 bytes (50 × 1024 × 1024, 50 MiB) in
             // ApiResponses under the app cache directory.
             Cache cache = new Cache(cacheDir, 52428800L);
            clientBuilder.c.add(new AppInterceptor());
            clientBuilder.d.add(new NetworkCallInterceptor());
            SigningInterceptor interceptor = new SigningInterceptor();
            // The signing interceptor gets /pusher/auth as its only skip path.
            interceptor.skipSignPaths = new String[] { "/pusher/auth" };
            clientBuilder.d.add(interceptor);

            clientBuilder.c(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.y = _UtilJvmKt.b(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.l = cache;
            clientBuilder.a = dispatcher;

            OkHttpClient okHttpClient1 = new OkHttpClient(clientBuilder);
            RestClientBuilder restBuilder = new RestClientBuilder();
            restBuilder.baseUrl(baseUrl);
            restBuilder.addConverterFactory(new PlainConverterFactory(2));
            mh5 gson = AppContextProvider.getApp().getGson();
            // Without Gson no converter can be built, so this is reported and null is returned;
            // apiInstance stays null, so the next call builds again.
            if (gson == null)
            {
                ErrorReporter.report("gson == null");
                return null;
            }
            oh5 converterFactory = new oh5(gson);
            restBuilder.addConverterFactory(converterFactory);
            restBuilder.client = okHttpClient1;
            // Later calls reuse this instance, so the builder setup runs at most once after a
            // successful build.
            apiInstance = restBuilder.build();
        }
      return   apiInstance;
    }
}
