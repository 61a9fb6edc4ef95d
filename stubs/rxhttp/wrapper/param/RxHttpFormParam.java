package rxhttp.wrapper.param;

import com.branonix.photo.bianji.entity.ApiConfig;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.RxHttpPlugins;

/**
 * Stand-in for RxHttp's form request (RxHttp is not served by the registry), which here serves
 * GET requests too. A relative URL is resolved against the app's default domain,
 * {@link ApiConfig#baseUrl}.
 */
public final class RxHttpFormParam {
    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttpFormParam(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** One parameter. */
    public RxHttpFormParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The answer's body, fetched on the IO scheduler. */
    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    /** The answer's JSON body read into the given type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return asString().map(body -> new Gson().fromJson(body, type));
    }

    private String execute() throws IOException {
        HttpUrl.Builder target = redirect(HttpUrl.get(url.startsWith("http") ? url : ApiConfig.baseUrl + url)).newBuilder();
        Request.Builder request = new Request.Builder();
        if ("GET".equals(method)) {
            params.forEach((k, v) -> target.addQueryParameter(k, String.valueOf(v)));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach((k, v) -> form.add(k, String.valueOf(v)));
            request.post(form.build());
        }
        String cacheKey = RxHttpPlugins.key(method + " " + url, params);
        try (Response response = RxHttp.client.newCall(request.url(target.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            String body = response.body().string();
            if (RxHttp.debug) {
                System.out.println("RxHttp " + method + " " + url + " " + params + " -> " + body);
            }
            RxHttpPlugins.write(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.read(cacheKey);
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }

    private static HttpUrl redirect(HttpUrl httpUrl) {
        for (String entry : System.getProperty("rxhttp.hosts", "").split(",")) {
            String[] parts = entry.split("[=:]");
            if (parts.length == 3 && parts[0].equals(httpUrl.host())) {
                return httpUrl.newBuilder().scheme("http").host(parts[1]).port(Integer.parseInt(parts[2])).build();
            }
        }
        return httpUrl;
    }
}
