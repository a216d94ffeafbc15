/*
 * Stand-in for the app's REST API host (http://api.vendor.example), which can't be had: a small local server on
 * the JDK's HttpServer that does the endpoints' work from the data files beside it (catalogue.json,
 * watchlist.json, release.json, forum.txt, img/, plugin/, apk/). One handler class per area; a later area adds its paths in the constructor.
 * Run alone:  java -cp target/test-classes api.ApiServer 8080   (then start the app with -Dwearaday.api.base=<url>)
 * In tests:   String base = ApiServer.start();   (a free loopback port; one server per JVM)
 */
package api;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ApiServer {

    static ApiServer running;

    final HttpServer http;

    ApiServer(InetSocketAddress address) throws IOException {
        http = HttpServer.create(address, 0);
        ForumHandler.seed();
        add("/v3/plugin/GetHostData", new HostDataHandler());
        add("/v3/facer/GetWatchList", new WatchListHandler());
        add("/v3/facer/GetWatchInfo", new WatchInfoHandler());
        add("/v3/sns/CheckSign", new SignHandler());
        add("/v3/apps/CheckUpdate", new UpdateHandler());
        add("/v3/apps/Activate", new ActivationHandler());
        add("/v3/sns/UploadPic", new UploadHandler());
        add("/v3/weather/get", new WeatherHandler());
        add("/v3/sns/GetForumList", new ForumHandler("GetForumList"));
        add("/v3/sns/GetRecommendTopicList", new ForumHandler("GetRecommendTopicList"));
        add("/v3/sns/Sigin", new ForumHandler("Sigin"));
        add("/v3/sns/GetDataList", new ForumHandler("GetDataList"));
        add("/v3/sns/GetTopicList", new ForumHandler("GetTopicList"));
        add("/v3/sns/GetPostDetailList", new ForumHandler("GetPostDetailList"));
        add("/v3/sns/IsAllReadyReply", new ForumHandler("IsAllReadyReply"));
        add("/v3/sns/PostReply", new ForumHandler("PostReply"));
        add("/v3/sns/PostTopic", new ForumHandler("PostTopic"));
        add("/v3/sns/GetTopicType", new ForumHandler("GetTopicType"));
        add("/v3/users/SaveUserNickname", new ForumHandler("SaveUserNickname"));
        add("/v3/sns/GetPostPageList", new ForumHandler("GetPostPageList"));
        add("/v3/sns/GetPrivateLetterList", new ForumHandler("GetPrivateLetterList"));
        add("/v3/sns/GetUserPrivateLetter", new ForumHandler("GetUserPrivateLetter"));
        add("/v3/sns/SendPrivateLetter", new ForumHandler("SendPrivateLetter"));
        add("/v3/sns/GetSysytemMessagePageList", new ForumHandler("GetSysytemMessagePageList"));
        add("/v3/sns/GetMyTopicList", new ForumHandler("GetMyTopicList"));
        add("/v3/sns/GetMyReplyList", new ForumHandler("GetMyReplyList"));
        add("/v3/SpecialTopic/GetWebs", new ForumHandler("GetWebs"));
        add("/img/", new FileHandler());
        add("/plugin/", new FileHandler());
        add("/upload/", new FileHandler());
        add("/apk/", new FileHandler());
        add("/v3/apps/SearchData", new CatalogueHandler("search"));
        add("/v2/Wdna/get", new CatalogueHandler("wdna"));
        add("/v3/users/login", new UserHandler("login"));
        add("/v3/users/register", new UserHandler("register"));
        add("/v3/users/get", new UserHandler("get"));
        add("/v3/users/UploadHeadPic", new UserHandler("avatar"));
        add("/v3/users/SaveUserInfo", new UserHandler("save"));
        add("/v3/Feedback/AddFeedback", new UserHandler("feedback"));
        http.start();
    }

    void add(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /**
     * Starts the server on a free loopback port once per JVM and returns its base URL.
     */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new ApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }
        InetSocketAddress address = running.http.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    /**
     * Publishes a release with this version code, name and summary, which CheckUpdate answers from then on; its
     * download under /apk/ is a minimal APK that aapt makes for this version.
     */
    public static void publish(int versionCode, String versionName, String summary) throws IOException, InterruptedException {
        UpdateHandler.apk = UpdateHandler.apk(versionCode, versionName);
        UpdateHandler.version = versionName;
        UpdateHandler.summary = summary;
        UpdateHandler.published = versionCode;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new ApiServer(new InetSocketAddress(port));
        System.out.println("API stand-in listening on port " + port);
    }
}
