package j.f.i;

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

/**
 * Stand-in for RxHttp's form request (RxHttp is not served by the registry). A relative URL is
 * resolved against the app's default domain, {@link ApiConfig#baseUrl}.
 */
public final class r {
    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    r(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** add: one parameter. */
    public r t(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** asString: the answer's body, fetched on the IO scheduler. */
    public Observable<String> e() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    /** asClass: the answer's JSON body read into the given type. */
    public <T> Observable<T> b(Class<T> type) {
        return e().map(body -> new Gson().fromJson(body, type));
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
        String cacheKey = j.e_2.key(method + " " + url, params);
        try (Response response = p.client.newCall(request.url(target.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            String body = response.body().string();
            if (p.debug) {
                System.out.println("RxHttp " + method + " " + url + " " + params + " -> " + body);
            }
            j.e_2.write(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = j.e_2.read(cacheKey);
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
