/*
 * Handles a tap on the header row's sign-in button and hands the captured header views to
 * CommunityAdapter.signIn. That call later reaches SignInResponseCallback and SignInTask. Taps are
 * ignored once the item is marked signed.
 */
package com.norratix.wearaday.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norratix.wearaday.bean.bbs.ModuleData;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.MarqueeText;

class SignInClickListener implements View.OnClickListener{

	private final CommunityAdapter adapter;
	private final ModuleData item;
	private final View view;
	private final ProgressBar signingBar;
	private final MarqueeText signInTxt;
	private final ImageView signIcon;
	private final TextView levelName;
	private final ImageView level;
	private final ProgressBar experienceBar;

	public SignInClickListener(CommunityAdapter adapter,
			ModuleData item, View view,
			ProgressBar signingBar, MarqueeText signInTxt,
			ImageView signIcon, TextView levelName,
			ImageView level, ProgressBar experienceBar) {
		this.adapter = adapter;
		this.item = item;
		this.view = view;
		this.signingBar = signingBar;
		this.signInTxt = signInTxt;
		this.signIcon = signIcon;
		this.levelName = levelName;
		this.level = level;
		this.experienceBar = experienceBar;
	}

	@Override
	public void onClick(View v) {
		// Only a logged-in user has the button disabled here, which blocks repeated requests while
		// one is pending. A logged-out user is redirected by signIn, which also hides the progress
		// bar again.
		if(!item.isSiginSate()){
			if(UserUtils.getUserInfo(adapter.context).getUserId()!=0){
				view.setClickable(false);
				view.setEnabled(false);
			}
			signingBar.setVisibility(View.VISIBLE);
			adapter.signIn(view,signInTxt,signIcon,levelName,level,experienceBar,signingBar);
		}
	}
}
