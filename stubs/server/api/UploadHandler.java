/*
 * Part of the API stand-in (see ApiServer): UploadPic. It keeps each uploaded file in memory and answers with the
 * URLs under /upload/ that FileHandler serves it at.
 */
package api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class UploadHandler extends ApiHandler {

    /** stored name -> content */
    static final Map<String, byte[]> STORED = new ConcurrentHashMap<>();

    @Override
    String answer() {
        StringBuilder urls = new StringBuilder();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            String name = (STORED.size() + 1) + "-" + file.getKey().replaceAll("[^\\w.-]", "_");
            STORED.put(name, file.getValue());
            urls.append(urls.length() == 0 ? "" : ",").append(quote(base + "/upload/" + name));
        }
        return reply(files.isEmpty() ? 1 : 0, files.isEmpty() ? "no file" : "", "[" + urls + "]");
    }
}
