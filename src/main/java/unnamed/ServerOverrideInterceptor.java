package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server setting: when the system property "exchange.server" holds a base URL (e.g.
 * http://127.0.0.1:8089), every request and stream socket of the app goes to that server instead,
 * path and query kept, with the host it was meant for in the X-Original-Host header. Unset, requests
 * go where the app addresses them.
 */
public final class ServerOverrideInterceptor implements Interceptor {

    public static final String SETTING = "exchange.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SETTING);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || request.url().host().equals(target.host())) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header("X-Original-Host", request.url().host())
                .build());
    }
}
