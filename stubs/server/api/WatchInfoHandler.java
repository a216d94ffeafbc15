/*
 * Part of the API stand-in (see ApiServer): GetWatchInfo, the model entry of watchlist.json that the paired watch's
 * WatchBrand and WatchModel name (the app keeps it as key_wearable_info); data is null for an unknown model.
 */
package api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WatchInfoHandler extends ApiHandler {

    @Override
    String answer() throws Exception {
        Matcher model = Pattern.compile("\\{[^{}]*\\}").matcher(data("watchlist.json"));
        while (model.find()) {
            if (has(model.group(), "watchbrand", params.get("WatchBrand")) && has(model.group(), "watchmodel", params.get("WatchModel"))) {
                return reply(0, "", model.group());
            }
        }
        return reply(0, "", "null");
    }

    static boolean has(String model, String key, String value) {
        return value != null && Pattern.compile("\"" + key + "\"\\s*:\\s*\"" + Pattern.quote(value) + "\"").matcher(model).find();
    }
}
