/*
 * Supplies the endpoint addresses the app's network layer calls, as static methods that return
 * fixed strings. Most return a bare address on the v3 API host and leave query parameters or body
 * to the caller. Two take a Context and append the shared device parameters from
 * CommonParams.build. The help, policies, social and forum links point at web pages rather than
 * API calls. No state is held, so the methods can be called in any order from any thread.
 */
package com.norratix.wearaday.net;

import android.content.Context;

public class ApiUrls {


    /**
     * A getter that calls replace(" ", "") removes space characters from its address before
     * returning it; the other getters return their literal unchanged.
     */
    public static String getMyTopicListUrl() {
        return "http://api.vendor.example/v3/sns/GetMyTopicList".replace(" ", "");
    }

    public static String getMyReplyListUrl() {
        return "http://api.vendor.example/v3/sns/GetMyReplyList".replace(" ", "");
    }

    public static String getPrivateLetterListUrl() {
        return "http://api.vendor.example/v3/sns/GetPrivateLetterList".replace(" ", "");
    }

    public static String getSystemMessagePageListUrl() {
        return "http://api.vendor.example/v3/sns/GetSysytemMessagePageList".replace(" ", "");
    }

    public static String getAddFeedbackUrl() {
        return "http://api.vendor.example/v3/Feedback/AddFeedback";
    }


    public static String getCheckUpdateUrl() {
        return "http://api.vendor.example/v3/apps/CheckUpdate".replace(" ", "");
    }

    public static String getRecommendTopicListUrl() {
        return "http://api.vendor.example/v3/sns/GetRecommendTopicList".replace(" ", "");
    }

    public static String getLoginUrl() {
        return "http://api.vendor.example/v3/users/login".replace(" ", "");
    }

    public static String getRegisterUrl() {
        return "http://api.vendor.example/v3/users/register";
    }

    public static String getPollOptionDetailUrl() {
        // Ends with a question mark, so the caller appends its query parameters directly with no
        // separator.
        return "http://www.forum.example/Forum/PolloptionDetail?".replace(" ", "");
    }

    /**
     * 手表型号列表
     */
    public static String getWatchListUrl() {
        return "http://api.vendor.example/v3/facer/GetWatchList";
    }


    /**
     * 表盘专题信息列表
     */
    public static String getSpecialTopicWebsUrl(Context context, int pageIndex, int specialId) {
        // With pageIndex 2 and specialId 7 this yields .../GetWebs?pageindex=2&specialId=7
        // followed by the common parameters, which start with an ampersand that joins them on. A
        // null context adds nothing, and any spaces left in the whole string are then removed.
        return ("http://api.vendor.example/v3/SpecialTopic/GetWebs?pageindex="
                + pageIndex + "&specialId=" + specialId + CommonParams.build(context)).replace(" ", "");
    }


    public static String getWdnaUrl(Context context, String uuid) {
        // Places uuid unchanged as the code value on the v2 path, then appends the common
        // parameters; no space stripping is applied here.
        return "http://api.vendor.example/v2/Wdna/get?code=" + uuid + CommonParams.build(context);
    }

    /**
     * 手表信息
     */
    public static String getWatchInfoUrl() {
        return "http://api.vendor.example/v3/facer/GetWatchInfo";
    }


    /**
     * 天气信息接口
     */
    public static String getWeatherUrl() {
        return "http://api.vendor.example/v3/weather/get".replace(" ", "");
    }

    /**
     * host 服务器地址
     */
    public static String getHostDataUrl() {
        return "http://api.vendor.example/v3/plugin/GetHostData";
    }

    public static String getUserUrl() {
        return "http://api.vendor.example/v3/users/get".replace(" ", "");
    }

    public static String getSearchDataUrl() {
        return "http://api.vendor.example/v3/apps/SearchData";
    }


    /**
     * 帮助页面地址
     */
    public static String getHelpUrl() {
        // Serves as the base for getPoliciesUrl and has no trailing slash, so any path appended to
        // it must start with one.
        return "http://help.product.example";
    }

    /**
     * 服务协议链接
     */
    public static String getPoliciesUrl() {
        return getHelpUrl() + "/about/policies";
    }

    /**
     * 微博链接
     */
    public static String getWeiboUrl() {
        return "http://weibo.com/1000000000";
    }

    /**
     * 论坛链接
     */
    public static String getBbsUrl() {
        return "http://bbs.product.example";
    }

    public static String getActivationUrl() {
        return "http://api.vendor.example/v3/apps/Activate";
    }

    public static String getCheckSignUrl() {
        return "http://api.vendor.example/v3/sns/CheckSign".replace(" ", "");
    }


    public static String getForumListUrl() {
        return "http://api.vendor.example/v3/sns/GetForumList".replace(" ", "");
    }

    public static String getTopicListUrl() {
        return "http://api.vendor.example/v3/sns/GetTopicList".replace(" ", "");
    }

    public static String getDataListUrl() {
        return "http://api.vendor.example/v3/sns/GetDataList".replace(" ", "");
    }

    public static String getSignInUrl() {
        return "http://api.vendor.example/v3/sns/Sigin".replace(" ", "");
    }

    public static String getPostPageListUrl() {
        return "http://api.vendor.example/v3/sns/GetPostPageList".replace(" ", "");
    }

    public static String getPostDetailListUrl() {
        return "http://api.vendor.example/v3/sns/GetPostDetailList".replace(" ", "");
    }

    public static String getPostReplyUrl() {
        return "http://api.vendor.example/v3/sns/PostReply".replace(" ", "");
    }

    public static String getSaveNicknameUrl() {
        return "http://api.vendor.example/v3/users/SaveUserNickname".replace(" ", "");
    }

    public static String getIsAllReadyReplyUrl() {
        return "http://api.vendor.example/v3/sns/IsAllReadyReply".replace("", "");
    }

    public static String getPostTopicUrl() {
        return "http://api.vendor.example/v3/sns/PostTopic".replace(" ", "");
    }

    public static String getTopicTypeUrl() {
        return "http://api.vendor.example/v3/sns/GetTopicType".replace(" ", "");
    }


    public static String getUserPrivateLetterUrl() {
        return "http://api.vendor.example/v3/sns/GetUserPrivateLetter".replace(" ", "");
    }

    public static String getSendPrivateLetterUrl() {
        return "http://api.vendor.example/v3/sns/SendPrivateLetter".replace(" ", "");
    }

    public static String getUploadPicUrl() {
        return "http://api.vendor.example/v3/sns/UploadPic".replace(" ", "");
    }

    public static String getUploadHeadPicUrl() {
        return "http://api.vendor.example/v3/users/UploadHeadPic".replace(" ", "");
    }

    public static String getSaveUserInfoUrl() {
        return "http://api.vendor.example/v3/users/SaveUserInfo".replace(" ", "");
    }
}
