/*
 * Part of the API stand-in (see ApiServer): plain GETs of files, with no token: the placeholder images in img/
 * (small solid PNGs), the plugin downloads in plugin/ (minimal APKs that aapt made from a manifest with the
 * package and versionCode), the release's APK in apk/ (or the one made when a release is published, see
 * UpdateHandler) and the files uploaded through UploadHandler.
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;

class FileHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.startsWith("/upload/")) {
            body = UploadHandler.STORED.get(path.substring("/upload/".length()));
        } else if (path.equals("/apk/wearaday.apk") && UpdateHandler.apk != null) {
            body = UpdateHandler.apk;
        } else if (!path.contains("..")) {
            InputStream in = FileHandler.class.getResourceAsStream(path.substring(1));
            body = in == null ? null : ApiHandler.readAll(in);
        }
        if (body == null) {
            ApiHandler.send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
        } else {
            ApiHandler.send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", body);
        }
    }
}
