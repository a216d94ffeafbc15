/*
 * Part of the API stand-in (see ApiServer): the common work of its endpoints. It reads the query or the
 * multipart body, checks the token the app signs each request with, and writes the endpoint's JSON.
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles one request at a time, because handle is synchronized and params, files and base are
 * shared fields refilled for each request; then it calls the subclass's answer for a 200 JSON
 * reply. The token parameter must equal the MD5 hex of the signed text plus SECRET, or the reply
 * is 403, and any exception gives 500. The signed text is the raw path, "?" and the raw query
 * pairs without token and packagename; for a multipart body it is instead each field, sorted by
 * name, as "name=value&", leaving out those two.
 */
abstract class ApiHandler implements HttpHandler {

    /** The signing secret the app's code gives. */
    static final String SECRET = "YOUR_SIGN_SECRET";

    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    String base;

    /** The endpoint's answer: the JSON body of a 200 reply. */
    abstract String answer() throws Exception;

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        params.clear();
        files.clear();
        base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            String signed = read(exchange);
            if (!md5(signed + SECRET).equals(params.get("token"))) {
                send(exchange, 403, "application/json", reply(403, "invalid token", "null").getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json", answer().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "application/json", reply(500, String.valueOf(e), "null").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Reads the parameters and files, and returns the text the token signs. */
    String read(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        StringBuilder signed = new StringBuilder();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                if (!name.equals("token") && !name.equals("packagename")) {
                    signed.append(signed.length() == 0 ? "" : "&").append(pair);
                }
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            return exchange.getRequestURI().getRawPath() + "?" + signed;
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                params.put(attribute(head, "name"), new String(value, StandardCharsets.UTF_8));
            } else {
                files.put(fileName, value);
            }
        }
        StringBuilder fields = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(params).entrySet()) {
            if (!field.getKey().equals("token") && !field.getKey().equals("packagename")) {
                fields.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        return fields.toString();
    }

    static String attribute(String head, String name) {
        Matcher matcher = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** A data file beside the server, with {base} standing for this server's base URL. */
    String data(String name) throws IOException {
        return new String(readAll(ApiHandler.class.getResourceAsStream(name)), StandardCharsets.UTF_8).replace("{base}", base);
    }

    static String reply(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":" + quote(message) + ",\"data\":" + data + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
