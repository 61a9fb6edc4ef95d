// Local stand-in for the OCR and image-classify cloud service, used by the tests
// and the start command instead of the real cloud API.
// Chunk convention: an image's "recognised" text comes from its PNG text chunks, in
// file order: keyword = field name, text = value (tEXt read as Latin-1, uncompressed
// iTXt keyword and text as UTF-8, e.g. for Chinese). For advanced_general each chunk is
// one result, text "root" or "root|description". No chunks or not a PNG: empty result.
package stubserver;

import com.sun.net.httpserver.HttpServer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.*;
import java.util.concurrent.*;
import static java.nio.charset.StandardCharsets.*;
import static stubserver.ConfigService.obj;

/** Serves oauth/2.0/token and the OCR / advanced_general endpoints. */
public class OcrService {
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Binds to 127.0.0.1 on a free port and starts serving. */
    public OcrService start() {
        server = ConfigService.serve(hits, this::handle);
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        ConfigService.halt(server);
    }

    /** Requests that reached a path, e.g. "oauth/2.0/token". */
    public int requests(String path) {
        return hits.getOrDefault(ConfigService.norm(path), 0);
    }

    private Object handle(String path, Map<String, String> f) {
        if (path.equals("oauth/2.0/token")) {
            if (!"client_credentials".equals(f.get("grant_type"))
                    || f.getOrDefault("client_id", "").isEmpty() || f.getOrDefault("client_secret", "").isEmpty()) {
                return obj("error", "invalid_client", "error_description", "unknown client id");
            }
            String t = "24." + UUID.randomUUID().toString().replace("-", "");
            tokens.add(t);
            return obj("access_token", t, "expires_in", 2592000);
        }
        String ep = path.replaceFirst("^rest/2\\.0/", "");
        if (!ep.matches("ocr/v1/(idcard|business_license|bankcard|driving_license|vehicle_license)"
                + "|image-classify/v2/advanced_general")) {
            return null;
        }
        if (!tokens.contains(f.getOrDefault("access_token", ""))) {
            return obj("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        List<String[]> cs = chunks(f.get("image"));
        Map<String, Object> m = new LinkedHashMap<>();
        switch (ep) {
            case "ocr/v1/bankcard":
                cs.forEach(c -> m.put(c[0], c[1]));
                String t = ((String) m.getOrDefault("bank_card_type", "")).trim();
                int type = t.matches("-?\\d{1,9}") ? Integer.parseInt(t) : 0;
                return obj("result", obj("bank_name", m.getOrDefault("bank_name", ""),
                        "bank_card_number", m.getOrDefault("bank_card_number", ""),
                        "valid_date", m.getOrDefault("valid_date", ""), "bank_card_type", type));
            case "ocr/v1/driving_license":
            case "ocr/v1/vehicle_license":
                cs.forEach(c -> m.put(c[0], obj("value", c[1])));
                return obj("words", m);
            case "image-classify/v2/advanced_general":
                List<Object> r = new ArrayList<>();
                for (String[] c : cs) {
                    String[] v = c[1].split("\\|", 2);
                    Map<String, Object> e = obj("keyword", c[0], "root", v[0], "score", 0.9);
                    if (v.length > 1 && !v[1].isEmpty()) e.put("baike_info", obj("description", v[1]));
                    r.add(e);
                }
                return obj("result_num", r.size(), "result", r);
            default: // idcard, business_license
                cs.forEach(c -> m.put(c[0], obj("words", c[1])));
                return obj("words_result", m, "words_result_num", m.size(),
                        "log_id", ThreadLocalRandom.current().nextLong(1L << 50));
        }
    }

    /** {keyword, text} of each text chunk of a Base64 PNG, in order; stops at a malformed chunk. */
    static List<String[]> chunks(String b64) {
        List<String[]> r = new ArrayList<>();
        try {
            ByteBuffer b = ByteBuffer.wrap(Base64.getMimeDecoder().decode(b64));
            if (b.getLong() != 0x89504E470D0A1A0AL) return r;
            while (b.remaining() >= 12) {
                byte[] d = new byte[b.getInt()];
                int type = b.getInt();
                b.get(d).getInt();
                boolean text = type == 0x74455874; // tEXt, else only uncompressed iTXt
                if (!text && (type != 0x69545874 || d[nul(d, 0) + 1] != 0)) continue;
                int z = nul(d, 0), s = text ? z + 1 : nul(d, nul(d, z + 3) + 1) + 1;
                Charset cs = text ? ISO_8859_1 : UTF_8;
                r.add(new String[] {new String(d, 0, z, cs), new String(d, s, d.length - s, cs)});
            }
        } catch (RuntimeException e) {
            // not Base64, not a PNG or truncated: keep what was read
        }
        return r;
    }

    private static int nul(byte[] d, int i) {
        while (d[i] != 0) i++;
        return i;
    }
}
