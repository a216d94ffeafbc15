/*
 * Turns a click on an advert view into a launch of an activity in another app package. onClick
 * switches on the advert's adtype and builds an explicit intent with getPluginActivityIntent from
 * names in AdvertConstants. It then attaches the link as an extra and starts the intent through
 * the stored context. The detail and topic targets parse the link as a decimal id, the web target
 * wraps it in a WebItem, and the community target passes it unchanged.
 */
package cn.trinea.android.common.listener;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.trinea.android.common.bean.AdvertItem;
import com.norratix.wearaday.bean.WebItem;
import cn.trinea.android.common.constant.AdvertConstants;

public class AdvertClickListener implements View.OnClickListener
{
	private AdvertItem advertItem;
	private Context    mContext;

	public AdvertClickListener(AdvertItem advertItem, Context mContext)
	{
		this.advertItem = advertItem;
		this.mContext = mContext;
	}
	
	/**
	 * Returns null when the context is null or either name is null or empty; otherwise it returns
	 * an intent aimed at exactly that package and class. NEW_TASK is set because Android requires
	 * it when starting an activity from a context that is not an activity.
	 */
	private Intent getPluginActivityIntent(Context context, String packageName, String className)
	{
		Intent mIntent = null;
		// Set the component to be launched
		if(context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className))
		    return null;
		ComponentName mCName = new ComponentName(packageName, className);
		// Start new intent
		mIntent = new Intent();
		mIntent.setComponent(mCName);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return mIntent;
	}
	

	@Override
	public void onClick(View view)
	{
		// A null advert makes the click do nothing.
		if (advertItem != null)
		{
			String link = advertItem.getLink();
			switch (advertItem.getAdtype())
			{
				case AdvertItem.APP_DETAIL:
				{
					// A link that is not a decimal integer is caught and ignored; a null intent
					// still throws out of onClick.
					try {
						Intent pluginIntent = getPluginActivityIntent(mContext, AdvertConstants.APP_PACKAGE_NAME, AdvertConstants.APP_DETAIL_CLASS_NAME);
						// For example, a link of "42" becomes the int extra id with value 42.
						pluginIntent.putExtra("id", Integer.valueOf(link));
						mContext.startActivity(pluginIntent);
					} catch(ActivityNotFoundException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
					break;
				case AdvertItem.APP_TOPIC:
				{
					try {
						Intent pluginIntent = getPluginActivityIntent(mContext, AdvertConstants.APP_PACKAGE_NAME, AdvertConstants.APP_TOPIC_CLASS_NAME);
						pluginIntent.putExtra("id", Integer.valueOf(link));
						mContext.startActivity(pluginIntent);
					} catch(ActivityNotFoundException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
					break;
				// Ranking-list adverts start nothing. The same holds for NONE and any value
				// outside the constants, since the switch has no default.
				case AdvertItem.APP_RANKING_LIST:
					break;
				case AdvertItem.FACE_DETAIL:
				{					
					try {
						Intent pluginIntent = getPluginActivityIntent(mContext, AdvertConstants.FACE_PACKAGE_NAME, AdvertConstants.FACE_DETAIL_CLASS_NAME);
						pluginIntent.putExtra("id", Integer.valueOf(link));
						mContext.startActivity(pluginIntent);
					} catch(ActivityNotFoundException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
					break;
				case AdvertItem.FACE_TOPIC:
				{
					try {
						Intent pluginIntent = getPluginActivityIntent(
								mContext,
								AdvertConstants.FACE_PACKAGE_NAME,
								AdvertConstants.FACE_TOPIC_CLASS_NAME);
						pluginIntent.putExtra("id", Integer.valueOf(link));
						mContext.startActivity(pluginIntent);
					} catch(ActivityNotFoundException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
					break;
				case AdvertItem.FACE_RANKING_LIST:
					break;
				case AdvertItem.WEB:
				{
					try {
						Intent pluginIntent = getPluginActivityIntent(
								mContext,
								AdvertConstants.HOST_PACKAGE_NAME,
								AdvertConstants.HOST_WEB_CLASS_NAME);
						// The page gets an empty title and the link as its URL. Only
						// ActivityNotFoundException is caught here, because nothing parses the
						// link.
						WebItem webItem = new WebItem();
						webItem.setTitle("");
						webItem.setUrl(link);
						pluginIntent.putExtra(AdvertConstants.HOST_WEB_KEY, webItem);
						mContext.startActivity(pluginIntent);
					} catch(ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
					break;
				case AdvertItem.WEB_TOPIC:
				{
					try {
						Intent pluginIntent = getPluginActivityIntent(
								mContext,
								AdvertConstants.HOST_PACKAGE_NAME,
								AdvertConstants.HOST_WEB_TOPIC_CLASS_NAME);
						pluginIntent.putExtra("id", Integer.valueOf(link));
						mContext.startActivity(pluginIntent);
					} catch(ActivityNotFoundException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
					break;
				case AdvertItem.COMMUNITY_DETAIL:
				{
					try {
						Intent pluginIntent = getPluginActivityIntent(mContext, AdvertConstants.HOST_PACKAGE_NAME, AdvertConstants.HOST_COMMUNITY_DETAIL_CLASS_NAME);
						// The link goes through as a string, so no number parsing occurs.
						pluginIntent.putExtra(AdvertConstants.HOST_COMMUNITY_KEY, link);
						mContext.startActivity(pluginIntent);
					} catch(ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
					break;
			}
		}
	}
}
