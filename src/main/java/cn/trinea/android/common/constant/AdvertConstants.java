/*
 * Collects the package and activity class names that the advert click handler pairs into explicit
 * component intents, grouped by the app each target belongs to. It also holds the extra keys under
 * which a web item and a community link are passed.
 */
package cn.trinea.android.common.constant;

public class AdvertConstants
{
	// 应用市场包名
	public static final String APP_PACKAGE_NAME = "com.norratix.apps";
	// 应用详情跳转
	public static final String APP_DETAIL_CLASS_NAME = "com.norratix.apps.AppItemDetailActivity";
	// 应用专题跳转
	public static final String APP_TOPIC_CLASS_NAME = "com.norratix.apps.ui.TopicAppActivity";
	
	// 表盘商城包名
	public static final String FACE_PACKAGE_NAME = "com.norratix.watchface";
	// 表盘详情跳转
	public static final String FACE_DETAIL_CLASS_NAME = "com.norratix.watchface.ui.FaceDetailActivity";
	// 表盘专题跳转
	public static final String FACE_TOPIC_CLASS_NAME = "com.norratix.watchface.ui.TopicFaceActivity";
	
	// 穿了吗包名
	public static final String HOST_PACKAGE_NAME = "com.norratix.wearaday";
	// 网页跳转
	public static final String HOST_WEB_CLASS_NAME = "com.norratix.wearaday.ui.WebActivity";
	/**
	 * Extra key for the WebItem built for WEB adverts.
	 */
	public static final String HOST_WEB_KEY = "webItem";
	// 网页专题跳转
	public static final String HOST_WEB_TOPIC_CLASS_NAME = "com.norratix.wearaday.ui.TopicWebListActivity";
	// 社区帖子详情跳转
	public static final String HOST_COMMUNITY_DETAIL_CLASS_NAME = "com.norratix.wearaday.ui.CommunityDetailActivity";
	/**
	 * Extra key for the raw link string of COMMUNITY_DETAIL adverts.
	 */
	public static final String HOST_COMMUNITY_KEY = "community_key";
}
