/*
 * Profile editor for the signed-in user. onCreate first shows the stored user through
 * refreshViews, then asks the server for its copy by user id, and UserCenterDetailCallback and
 * UserCenterMessageHandler handle the reply. The save button sends every field through onClick.
 * The avatar goes from pick to crop to upload across two onActivityResult calls that share the
 * crop intent kept in cropIntent. Each request starts from userParams, a new map on every call, so
 * fields added for one request never reach another.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.utils.cutting.CropUtils;
import com.norratix.wearaday.widgets.LoadingView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's profile: loaded from users/get, edited here (nickname and phone through
 * EditUserInfoActivity), saved with SaveUserInfo. Tapping the avatar picks a picture, crops it and uploads it.
 */
public class UserCenterDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Request codes for the picture pick and the crop; codes 1 and 3 are handled in
	 * onActivityResult as the nickname and phone edits.
	 */
	static final int REQUEST_PICK = 4;
	static final int REQUEST_CROP = 5;

	Context context;
	Handler handler;
	ImageView avatarView;
	LoadingView loadingView;
	View progressView;
	TextView userNameView;
	TextView nicknameEdit;
	TextView emailEdit;
	TextView phoneEdit;
	CompoundButton maleRadio;
	CompoundButton femaleRadio;
	/**
	 * Kept from the crop launch until its result, because the upload reads the output file from it
	 * and UserCenterAvatarCallback is given it.
	 */
	Intent cropIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_detail);
		context = this;
		handler = new UserCenterMessageHandler(this);
		avatarView = (ImageView) findViewById(R.id.avatar);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		progressView = findViewById(R.id.progress_view);
		userNameView = (TextView) findViewById(R.id.user_name);
		nicknameEdit = (TextView) findViewById(R.id.nickname_edit);
		emailEdit = (TextView) findViewById(R.id.email_edit);
		phoneEdit = (TextView) findViewById(R.id.phone_edit);
		maleRadio = (CompoundButton) findViewById(R.id.male_radio);
		femaleRadio = (CompoundButton) findViewById(R.id.female_radio);
		avatarView.setOnClickListener(this);
		findViewById(R.id.save_btn).setOnClickListener(this);
		userNameView.setOnClickListener(new UserCenterNoopClickListener(this));
		nicknameEdit.setOnClickListener(new UserCenterNicknameEditClickListener(this));
		phoneEdit.setOnClickListener(new UserCenterPhoneEditClickListener(this));
		refreshViews();
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getUserUrl(), userParams(), 0,
				getPackageName(), new UserCenterDetailCallback(this), true);
	}

	Map<String, String> userParams() {
		Map<String, String> params = new HashMap<>();
		params.put("userid", UserUtils.getUserIdText(this));
		return params;
	}

	/**
	 * Shows the stored user.
	 */
	void refreshViews() {
		UserInfo info = UserUtils.getUserInfo(context);
		userNameView.setText(info.getUserName());
		nicknameEdit.setText(info.getNickName());
		emailEdit.setText(info.getEmail());
		phoneEdit.setText(info.getMobile());
		// Gender 1 checks male and 0 checks female; any other value leaves both unchecked.
		maleRadio.setChecked(info.getGender() == 1);
		femaleRadio.setChecked(info.getGender() == 0);
		AppContext.getInstance().getAppHelper().loadAvatar(info.getHeadPic(), avatarView);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.avatar) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
			return;
		}
		// Any click other than the avatar saves; the save button is the only other view given this
		// listener.
		loadingView.show();
		Map<String, String> params = userParams();
		params.put("nickname", nicknameEdit.getText().toString().trim());
		params.put("email", emailEdit.getText().toString().trim());
		params.put("phone", phoneEdit.getText().toString().trim());
		// Worked: male checked sends "1", only female checked sends "0", neither sends "-1".
		params.put("gender", String.valueOf(maleRadio.isChecked() ? 1 : (femaleRadio.isChecked() ? 0 : -1)));
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getSaveUserInfoUrl(), params, 0,
				getPackageName(), new UserCenterUpdateCallback(this), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, crop or edit returns here and changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			nicknameEdit.setText(data.getStringExtra("content"));
		} else if (requestCode == 3) {
			phoneEdit.setText(data.getStringExtra("content"));
		} else if (requestCode == REQUEST_PICK) {
			// The crop writes to avatar.jpg in the external cache folder, the same file on every
			// crop.
			cropIntent = CropUtils.buildCropIntent(data.getData(), Uri.fromFile(new File(getExternalCacheDir(), "avatar.jpg")));
			startActivityForResult(cropIntent, REQUEST_CROP);
		} else if (requestCode == REQUEST_CROP) {
			loadingView.show();
			Map<String, String> params = userParams();
			// The upload sends the cropped file's path under "files", along with the user id.
			params.put("files", CropUtils.getOutputUri(cropIntent).getPath());
			PullManager.getInstance().dispatch(this, RequestType.UPLOAD_DATA, ApiUrls.getUploadHeadPicUrl(), params, 0,
					getPackageName(), new UserCenterAvatarCallback(this, cropIntent), true);
		}
	}
}
