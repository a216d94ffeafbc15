/*
 * Opens the screen an advert banner points to when the banner is tapped. The advert's type code
 * picks the target: types 1, 2, 4 and 5 open activities in plugin packages through
 * PluginManagerHelper with the link parsed as an integer id, type 7 opens WebActivity with the
 * link as its URL, and type 8 opens TopicWebListActivity with the link as an id. A missing target
 * activity or a non-numeric link is logged instead of crashing the click.
 */
package com.norratix.wearaday.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norratix.wearaday.bean.AdvertItem;
import com.norratix.wearaday.bean.WebItem;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.orhanobut.logger.Logger;

public class AdvertClickListener implements View.OnClickListener
{
	private AdvertItem advertItem;
	private Context context;

	/**
	 * Both arguments are kept as given; a null advert makes every click return at once, and the
	 * context is the one used to start each target activity.
	 */
	public AdvertClickListener(AdvertItem advertItem, Context context) {
		super();
		this.advertItem = advertItem;
		this.context = context;
	}

    @Override
    public void onClick(View view) {

    	if(advertItem == null){
    		return;
    	}
    	
    	advertItem.getId();
    	
    	String link = advertItem.getLink();
    	
        try {
    		// Any type code other than 1, 2, 4, 5, 7 or 8 matches no case, so the click does
    		// nothing.
    		switch (advertItem.getAdtype()) {
    		case 1:// app详情
    			Intent appDetail = PluginManagerHelper.getInstance().buildComponentIntent(
    					context, "com.norratix.apps", "com.norratix.apps.AppItemDetailActivity");
    			// A non-numeric link throws NumberFormatException here, which the catch below
    			// handles.
    			appDetail.putExtra("id", Integer.parseInt(link));
    			context.startActivity(appDetail);
    			break;
    		case 2:// app专题
    			Intent topicApp = PluginManagerHelper.getInstance().buildComponentIntent(
    					context, "com.norratix.apps", "com.norratix.apps.ui.TopicAppActivity");
    			topicApp.putExtra("id", Integer.parseInt(link));
    			context.startActivity(topicApp);
    			break;
    		case 4:// 表盘详情
    			Intent faceDetail = PluginManagerHelper.getInstance().buildComponentIntent(
    					context, "com.norratix.watchface", "com.norratix.watchface.ui.FaceDetailActivity");
    			faceDetail.putExtra("id", Integer.parseInt(link));
    			context.startActivity(faceDetail);
    			break;
    		case 5:// 表盘专题
    			Intent topicFace = PluginManagerHelper.getInstance().buildComponentIntent(
    					context, "com.norratix.watchface", "com.norratix.watchface.ui.TopicFaceActivity");
    			topicFace.putExtra("id", Integer.parseInt(link));
    			context.startActivity(topicFace);
    			break;
    		case 7:// 跳转到外网
    			// The link is stored unparsed as the URL, so this branch cannot raise
    			// NumberFormatException.
    			Intent toNet = new Intent(context, WebActivity.class);
    			WebItem webItem = new WebItem();
    			webItem.setTitle("");
    			webItem.setUrl(link);
    			toNet.putExtra("webItem", webItem);
    			context.startActivity(toNet);
    			break;
    		case 8:// 跳转专题列表页面
    			Intent topicList = new Intent(context, TopicWebListActivity.class);
    			topicList.putExtra("id", Integer.parseInt(link));
    			context.startActivity(topicList);
    			break;
    		}
        } catch (ActivityNotFoundException e) {
        	e.printStackTrace();
        	Logger.e("advertise click:not found activity");
        } catch (NumberFormatException e) {
        	e.printStackTrace();
        	Logger.e("advertise click:invalid link");
        }
    }
}
