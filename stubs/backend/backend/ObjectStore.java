/*
 * Stand-in for the app's backend: the object-storage side (the bucket the app's object-storage
 * SDK uploads avatars and feedback pictures to) and the plain file downloads (images, videos, the
 * update package). Everything is kept in memory. BackendServer routes requests here.
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class ObjectStore {

    /** One stored object or file. */
    static final class Blob {
        final byte[] bytes;
        final String contentType;
        final String etag;
        final long lastModified;

        Blob(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.etag = md5Hex(bytes);
            this.lastModified = System.currentTimeMillis();
        }
    }

    /** bucket -> object key -> object. */
    private final Map<String, Map<String, Blob>> buckets = new ConcurrentHashMap<>();
    /** Files served under /files/<name> (seeded from the catalogue). */
    private final Map<String, Blob> files = new ConcurrentHashMap<>();

    void putFile(String name, byte[] bytes) {
        files.put(name, new Blob(bytes, contentTypeOf(name, null)));
    }

    Blob object(String bucket, String key) {
        Map<String, Blob> b = buckets.get(bucket);
        return b == null ? null : b.get(key);
    }

    /** A file by name, else a stored object named "<bucket>/<key>" or just "<key>" in any bucket. */
    Blob file(String name) {
        Blob f = files.get(name);
        if (f != null) return f;
        int slash = name.indexOf('/');
        if (slash > 0) {
            f = object(name.substring(0, slash), name.substring(slash + 1));
            if (f != null) return f;
        }
        for (Map<String, Blob> b : buckets.values()) {
            if (b.containsKey(name)) return b.get(name);
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP side

    /** GET /files/<name>. */
    void serveFile(HttpExchange ex, String name) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
            sendText(ex, 405, "method not allowed");
            return;
        }
        Blob f = file(name);
        if (f == null) {
            sendText(ex, 404, "no such file: " + name);
            return;
        }
        sendBlob(ex, f);
    }

    /** The object API the storage SDK uses: PUT stores, GET/HEAD read, DELETE removes. */
    void handleObject(HttpExchange ex, String bucket, String key) throws IOException {
        String method = ex.getRequestMethod();
        Headers out = ex.getResponseHeaders();
        out.set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
        if (bucket.isEmpty() || key.isEmpty()) {
            ossError(ex, 400, "InvalidObjectName", "Bucket and object key are both required.");
            return;
        }
        // Only the HTTP method is looked at: the query string and the Authorization signature are
        // ignored, so a request that the real object-storage service would answer with 403
        // SignatureDoesNotMatch is served normally here.
        switch (method) {
            case "PUT": {
                // A Content-MD5 request header is not checked here, whereas the real service
                // rejects a body whose MD5 differs from it with InvalidDigest.
                byte[] body = ex.getRequestBody().readAllBytes();
                Blob blob = new Blob(body, contentTypeOf(key, ex.getRequestHeaders().getFirst("Content-Type")));
                buckets.computeIfAbsent(bucket, b -> new ConcurrentHashMap<>()).put(key, blob);
                System.out.println("[oss] stored " + bucket + "/" + key + " (" + body.length + " bytes)");
                out.set("ETag", "\"" + blob.etag + "\"");
                out.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
                out.set("Content-MD5", java.util.Base64.getEncoder().encodeToString(md5(body)));
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            case "GET":
            case "HEAD": {
                // Range and conditional headers such as If-None-Match and If-Modified-Since are
                // ignored, so the whole object always comes back with 200, where the real service
                // can answer 206 or 304.
                Blob blob = object(bucket, key);
                if (blob == null) {
                    ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                out.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(blob.bytes)));
                sendBlob(ex, blob);
                return;
            }
            case "DELETE": {
                Map<String, Blob> b = buckets.get(bucket);
                if (b != null) b.remove(key);
                ex.sendResponseHeaders(204, -1);
                ex.close();
                return;
            }
            default:
                ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static void sendBlob(HttpExchange ex, Blob blob) throws IOException {
        Headers out = ex.getResponseHeaders();
        out.set("Content-Type", blob.contentType);
        out.set("ETag", "\"" + blob.etag + "\"");
        out.set("Last-Modified", httpDate(blob.lastModified));
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, blob.bytes.length == 0 ? -1 : blob.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(blob.bytes);
        }
    }

    private static void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        byte[] b = xml.getBytes(StandardCharsets.UTF_8);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static void sendText(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    // ---------------------------------------------------------------- helpers

    static String contentTypeOf(String name, String declared) {
        if (declared != null && !declared.isEmpty()) return declared;
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static String httpDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Upper-case hex MD5, the form the storage service puts in ETag. */
    static String md5Hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(data)) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private static final long[] CRC64_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC64_TABLE[i] = c;
        }
    }

    /** CRC-64/ECMA-182 (reflected), the checksum the storage SDK compares with x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte b : data) crc = CRC64_TABLE[(int) ((crc ^ b) & 0xFF)] ^ (crc >>> 8);
        return ~crc;
    }

    /** A small solid-colour PNG (RGB, 8 bit), written without AWT. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xFF);
                    raw.write((rgb >> 8) & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // depth 8, colour type RGB, default compression/filter/interlace
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
