/*
 * Stand-in for WeChat's open API (api.weixin.qq.com), which can't be reached here: the two OAuth
 * calls the app's WXEntryActivity makes after a WeChat login (the manifest's "wechat.api.url"
 * points it at this server). The auth code names the WeChat user, so the same code stands for the
 * same user every time:
 *   GET /sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code issues an access
 *   token for openid "openid_<code>";
 *   GET /sns/userinfo?access_token&openid answers that user's profile with unionid "unionid_<code>".
 * Errors are answered as WeChat does: HTTP 200 with {"errcode", "errmsg"}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class WeChatOpenApi {
    /** access_token -> the code it was issued for. */
    private final Map<String, String> codeOfToken = new HashMap<>();

    synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject out = new JsonObject();
        String path = ex.getRequestURI().getPath();
        if (path.equals("/sns/oauth2/access_token")) {
            String code = q.get("code");
            if (!"authorization_code".equals(q.get("grant_type")) || code == null || code.isBlank()) {
                error(out, 40029, "invalid code");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                codeOfToken.put(token, code);
                out.addProperty("access_token", token);
                out.addProperty("expires_in", 7200);
                out.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                out.addProperty("openid", "openid_" + code);
                out.addProperty("scope", "snsapi_userinfo");
                out.addProperty("unionid", "unionid_" + code);
            }
        } else if (path.equals("/sns/userinfo")) {
            String code = codeOfToken.get(q.get("access_token"));
            if (code == null || !("openid_" + code).equals(q.get("openid"))) {
                error(out, 40001, "invalid credential, access_token is invalid or not latest");
            } else {
                out.addProperty("openid", "openid_" + code);
                out.addProperty("nickname", "WeChat user " + code);
                out.addProperty("sex", 0);
                out.addProperty("province", "");
                out.addProperty("city", "");
                out.addProperty("country", "");
                out.addProperty("headimgurl", "");
                out.add("privilege", new JsonArray());
                out.addProperty("unionid", "unionid_" + code);
            }
        } else {
            ObjectStore.sendText(ex, 404, "not found: " + path);
            return;
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void error(JsonObject out, int code, String message) {
        out.addProperty("errcode", code);
        out.addProperty("errmsg", message);
    }
}
