/*
 * Turns the sign-in JSON into a SiginItem off the main thread, then updates the header row's views
 * on the main thread. It also updates the adapter's item at position 0, which must be the
 * ModuleData header. A non-zero code re-enables the button instead, and a sign-in broadcast is
 * sent either way.
 */
package com.norratix.wearaday.adapter;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.bbs.ModuleData;
import com.norratix.wearaday.bean.bbs.SiginItem;
import com.norratix.wearaday.utils.BroadcastSender;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

class SignInTask extends AsyncTask<JSONObject, Void, SiginItem> {

	private final SignInResponseCallback callback;

	public SignInTask(SignInResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	protected SiginItem doInBackground(JSONObject... params) {
		SiginItem item=null;
		JSONObject jData=params[0];
		if(jData!=null){
			// A missing code reads as -1, so only an explicit 0 counts as success.
			int code=jData.optInt("code", -1);
			if(code==0){
				item=SiginItem.fromJSON(jData);
			}
		}
		return item;
	}

	@Override
	protected void onPostExecute(SiginItem result) {
		callback.signingBar.setVisibility(View.GONE);
		if(result!=null){
			ModuleData data=(ModuleData)callback.adapter.getCommunityItem(0);
			// Marking the item signed makes later rebinds show the signed state and makes
			// SignInClickListener ignore further taps.
			data.setSiginSate(true);
			
			callback.signText.setText(callback.adapter.context.getString(R.string.community_signed)+""+result.getDay()+
					(result.getDay()>1?callback.adapter.context.getString(R.string.cn_day):callback.adapter.context.getString(R.string.cn_day)));
			callback.signText.setTextColor(callback.adapter.context.getResources().getColor(R.color.topic_summary));
			callback.signIcon.setImageResource(R.drawable.icon_sign_normal);
			callback.levelName.setText(result.getLevelTitle());
			callback.levelIcon.setImageResource(callback.adapter.levelIcons.get(result.getLevel()));
			
			ObjectAnimator anim=ObjectAnimator.ofInt(callback.experienceBar, "progress", result.getCurrentLevelCredits());
			anim.setDuration(1000);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.start();
			
			callback.experienceBar.setMax(result.getLevelCredits());
			callback.experienceBar.setProgress(result.getCurrentLevelCredits());
			
			// Copying credits and day count into the stored user lets getForumItemView rebuild the
			// same text and bar from the model when the row is rebound.
			ModuleData item=(ModuleData)callback.adapter.getCommunityItem(0);
			UserInfo user=item.getUser();
			if(item!=null&&user!=null){
				user.setCurrentLevelCredits(result.getCurrentLevelCredits());
				user.setSignDays(result.getDay());
			}
			Logger.e("onPostExecute-----Sign", "SAMPLECO");
		}else{
			callback.signButton.setClickable(true);
			callback.signButton.setEnabled(true);
		}
		BroadcastSender.sendSignInBroadcast(callback.adapter.context);
	}
}
