/*
 * Part of the API stand-in (see ApiServer): CheckUpdate. It compares the version code the app sends with the
 * stored release (release.json, or the release published since with ApiServer.publish): code 0 when the
 * release is newer, 1 when the app is up to date; data is the release, whose apklink is served under /apk/:
 * release.json's file apk/wearaday.apk, or the published release's minimal APK, which aapt makes at publish
 * from a manifest with only the package, and the version code and name.
 */
package api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UpdateHandler extends ApiHandler {

    /** The release published last: its version code (0 for release.json's), name, summary and APK. */
    static volatile int published;
    static volatile String version;
    static volatile String summary;
    static volatile byte[] apk;

    @Override
    String answer() throws Exception {
        String release = data("release.json");
        if (published > 0) {
            release = release.replaceFirst("\"versioncode\"\\s*:\\s*\\d+", "\"versioncode\": " + published)
                    .replaceFirst("\"version\"\\s*:\\s*\"[^\"]*\"", Matcher.quoteReplacement("\"version\": " + quote(version)))
                    .replaceFirst("\"summary\"\\s*:\\s*\"[^\"]*\"", Matcher.quoteReplacement("\"summary\": " + quote(summary)));
        }
        Matcher stored = Pattern.compile("\"versioncode\"\\s*:\\s*(\\d+)").matcher(release);
        stored.find();
        boolean newer = Integer.parseInt(stored.group(1)) > Integer.parseInt(params.get("versioncode"));
        return newer ? reply(0, "new version", release) : reply(1, "latest version", release);
    }

    /** The app's minimal APK with this version code and name, as aapt makes it. */
    static byte[] apk(int versionCode, String versionName) throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("release");
        Path manifest = Files.write(dir.resolve("AndroidManifest.xml"), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.norratix.wearaday\"/>").getBytes(StandardCharsets.UTF_8));
        Path file = dir.resolve("wearaday.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "--version-code", String.valueOf(versionCode), "--version-name", versionName,
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", file.toString()).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt failed");
        }
        byte[] body = Files.readAllBytes(file);
        Files.delete(file);
        Files.delete(manifest);
        Files.delete(dir);
        return body;
    }
}
