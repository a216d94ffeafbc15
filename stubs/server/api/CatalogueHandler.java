/*
 * Part of the API stand-in (see ApiServer): the watch faces and apps of catalogue.json (facelist, applist, one
 * object a line). SearchData answers those whose title or English name holds the keyword; Wdna/get answers the
 * face ("facer") or app ("app") whose id a wdan:// code gives.
 */
package api;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CatalogueHandler extends ApiHandler {

    static final Pattern NAME = Pattern.compile("\"(title|englishname)\": \"([^\"]*)\"");

    final String op;

    CatalogueHandler(String op) {
        this.op = op;
    }

    @Override
    String answer() throws Exception {
        String catalogue = data("catalogue.json");
        List<String> faces = items(catalogue, "facelist");
        List<String> apps = items(catalogue, "applist");
        if (op.equals("wdna")) {
            String id = "{\"id\": " + params.get("code") + ",";
            for (String face : faces) {
                if (face.startsWith(id)) {
                    return reply(0, "facer", face);
                }
            }
            for (String app : apps) {
                if (app.startsWith(id)) {
                    return reply(0, "app", app);
                }
            }
            return reply(1, "unknown code", "null");
        }
        String keyword = String.valueOf(params.get("keyword")).trim().toLowerCase(Locale.ROOT);
        return reply(0, "", "{\"faces\":[" + matching(faces, keyword) + "],\"apps\":[" + matching(apps, keyword) + "]}");
    }

    /** The one-line objects of a list of the catalogue. */
    static List<String> items(String catalogue, String list) {
        String rest = catalogue.substring(catalogue.indexOf("\"" + list + "\""));
        List<String> items = new ArrayList<>();
        for (String line : rest.substring(rest.indexOf('[') + 1, rest.indexOf(']')).split("\n")) {
            line = line.trim();
            if (line.startsWith("{")) {
                items.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
            }
        }
        return items;
    }

    static String matching(List<String> items, String keyword) {
        StringBuilder found = new StringBuilder();
        for (String item : items) {
            Matcher name = NAME.matcher(item);
            while (!keyword.isEmpty() && name.find()) {
                if (name.group(2).toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.append(found.length() == 0 ? "" : ",").append(item);
                    break;
                }
            }
        }
        return found.toString();
    }
}
