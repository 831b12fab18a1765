// Stand-in server: the OSS file storage (PutObject uploads from the Aliyun OSS SDK, served back by GET at
// /<bucket>/<key>), plain placeholder images, and the payment page: a billing stand-in that always shows unpaid.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class FileStore {
    static void serve(StubServer s, HttpExchange ex, String path) throws IOException {
        State st = s.state();
        String method = ex.getRequestMethod();
        if ("GET".equals(method) && path.startsWith("pay/")) {
            payPage(s, ex, path.substring(4));
        } else if ("PUT".equals(method)) {
            put(st, ex, path);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] data;
            synchronized (st) { data = st.files.get(path); }
            if (data == null) StubServer.send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else StubServer.send(ex, 200, type(path), data);
        } else {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** PutObject in path style (/bucket/key, as the SDK sends to an IP endpoint), signed with keys from getOSSInfo. */
    private static void put(State st, HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        String keyId = auth != null && auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : "";
        String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        synchronized (st) {
            // Only the key id and security token are matched here, and the signature after the
            // last colon in Authorization is never checked; OSS itself recomputes that signature
            // from the AccessKeySecret and refuses a mismatch with SignatureDoesNotMatch.
            if (token == null || !token.equals(st.ossKeys.get(keyId))) {
                ossError(ex, 403, "InvalidAccessKeyId", "The OSS access key id or security token is not valid.");
                return;
            }
            if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(digest))) {
                ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified is not valid.");
                return;
            }
            if (path.indexOf('/') <= 0) {
                ossError(ex, 400, "InvalidObjectName", "The object name is not valid.");
                return;
            }
            // Any bucket name in the path is accepted and stored under "bucket/key"; OSS answers
            // an upload to a bucket that does not exist with NoSuchBucket.
            st.files.put(path, body);
        }
        StringBuilder etag = new StringBuilder();
        for (byte b : digest) etag.append(String.format("%02X", b));
        ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        StubServer.send(ex, 200, null, new byte[0]);
    }

    private static void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        String id = UUID.randomUUID().toString();
        ex.getResponseHeaders().set("x-oss-request-id", id);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        StubServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void payPage(StubServer s, HttpExchange ex, String orderId) throws IOException {
        State st = s.state();
        String html;
        int status = 200;
        synchronized (st) {
            State.Order o = st.order(orderId);
            if (o == null) {
                status = 404;
                html = "<p>订单不存在</p>";
            } else {
                html = "<h3>收银台</h3><p>订单号：" + o.orderNo + "</p><p>" + esc(o.collectionName) + " x" + o.buyNum
                        + "</p><p>应付金额：￥" + o.payMoney + "</p><p id=\"state\">支付状态：未支付</p>";
            }
        }
        html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>收银台</title></head><body>" + html + "</body></html>";
        StubServer.send(ex, status, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".html")) return "text/html;charset=utf-8";
        return "application/octet-stream";
    }

    /** A plain 64x64 PNG filled with one colour ("#RRGGBB"): the placeholder for seed images. */
    static byte[] png(String color) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16), size = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
