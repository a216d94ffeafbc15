/*
 * Part of the API stand-in (see ApiServer): CheckUpdate. It compares the version code the app sends with the
 * stored release (release.json, or the version code published since with ApiServer.publish): code 0 when the
 * release is newer, 1 when the app is up to date; data is the release, whose apklink is served under /apk/.
 */
package api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UpdateHandler extends ApiHandler {

    /** The version code of the release published last, 0 for release.json's. */
    static volatile int published;

    @Override
    String answer() throws Exception {
        String release = data("release.json");
        if (published > 0) {
            release = release.replaceFirst("\"versioncode\"\\s*:\\s*\\d+", "\"versioncode\": " + published);
        }
        Matcher stored = Pattern.compile("\"versioncode\"\\s*:\\s*(\\d+)").matcher(release);
        stored.find();
        boolean newer = Integer.parseInt(stored.group(1)) > Integer.parseInt(params.get("versioncode"));
        return newer ? reply(0, "new version", release) : reply(1, "latest version", release);
    }
}
