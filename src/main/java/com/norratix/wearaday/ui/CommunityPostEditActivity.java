/*
 * Lets the user compose a community forum post with a headline, a body, a topic type, emoji codes
 * and up to ten pictures, then send it. onCreate wires the views, builds the emoji grid, requests
 * the topic types, builds the posting and nickname dialogs, reads the forum id from the intent and
 * registers a broadcast receiver. Pictures come back through onActivityResult from the gallery,
 * the camera or the multi-image selector. Each is compressed, rejected if over 5 MB, added to
 * picFiles and shown by addPicItem. submitPost stores title and message and then calls either
 * uploadPics or postTopic directly; postTopic reads those two fields and turns each entry of
 * picUrls into an img tag.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.adapter.ExpressionAdapter;
import com.norratix.wearaday.adapter.TopicTypeAdapter;
import com.norratix.wearaday.bean.bbs.ExpressionItem;
import com.norratix.wearaday.bean.bbs.TopicTypeItem;
import com.norratix.wearaday.callback.ExpressionSelectListener;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.ExpressionResources;
import com.norratix.wearaday.utils.ImageCompressor;
import com.norratix.wearaday.utils.PathUtils;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.widgets.common.CircleIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommunityPostEditActivity extends Activity implements
		ExpressionSelectListener {

	EditText headlineEdit;
	EditText contentEdit;
	TextView sendButton;

	CheckBox addPicCheck;
	CheckBox addExpressionCheck;

	View picScroller;
	LinearLayout picContainer;
	/**
	 * Compressed files to upload. Its size drives the counter text and the ten-picture cap in
	 * addPicItem, and decides in submitPost whether pictures are uploaded first.
	 */
	ArrayList<File> picFiles;
	/**
	 * Each URL here becomes an img tag appended to the message in postTopic.
	 */
	ArrayList<String> picUrls;

	Spinner postTypeSpinner;
	ArrayList<TopicTypeItem> topicTypes;

	TopicTypeAdapter topicTypeAdapter;
	/**
	 * Sent as "typeId" in postTopic. It is 0 until something else assigns it.
	 */
	int typeId = 0;

	View expressionContainer;
	ViewPager expressionPager;

	TextView picNumText;
	TextView positionText;
	ImageView atButton;
	ImageView cameraButton;

	PictureViewPagerAdapter expressionPagerAdapter;
	ArrayList<View> expressionViews;

	CircleIndicator expressionIndicator;

	/**
	 * Camera results with this code are handed to saveCameraImage.
	 */
	static int REQUEST_CAMERA = 1;
	private static int REQUEST_PICK_LEGACY = 2;
	/**
	 * Gallery results with this code are resolved to a file path through PathUtils.
	 */
	private static int REQUEST_PICK_IMAGE = 3;
	private static int REQUEST_UNUSED = 4;

	InputMethodManager inputMethodManager;
	AlertDialog postingDialog;

	/**
	 * Default forum; loadForumId replaces it with the intent's "fid" extra when one is present.
	 */
	int forumId = 5;

	LocationChangeReceiver actionReceiver;
	Context context;
	/**
	 * title and message are captured in submitPost and read later by postTopic, which appends img
	 * tags to message.
	 */
	String title;
	String message;
	View loadingView;
	AlertDialog nicknameDialog;

	// Sample factor for decoding near the requested size; the rounding may take a side under it
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// The smaller ratio is kept, so neither side drops far below its target. For example,
			// a 4000x3000 image with a 100x100 target gives widthRatio 40 and heightRatio 30, so
			// the factor is 30.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Two-pass decode: the first pass only reads the image bounds, and the second decodes pixels
	 * at the reduced sample size.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth,
			int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// While inJustDecodeBounds is true, decodeFile returns no bitmap, so it must be cleared
		// before the real decode.
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(path, options);

	}

	private void addPicItem(Bitmap result, File oldFile) {
		picScroller.scrollTo(picContainer.getWidth(), 0);
		// Shows picFiles.size(), so callers add the file to picFiles before calling here.
		picNumText.setText("" + picFiles.size());
		// the last child is the "add picture" item; it is re-added after the new picture
		if (picContainer.getChildCount() > 0) {
			picContainer.removeViewAt(picContainer.getChildCount() - 1);
		}

		View picItem = getLayoutInflater().inflate(R.layout.pic_select_item,
				null);
		ImageView pic = (ImageView) picItem.findViewById(R.id.pic);
		ImageView picRemove = (ImageView) picItem
				.findViewById(R.id.pic_remove_btn);
		pic.setImageBitmap(result);

		// A fresh "add picture" item is inflated on every call, with its remove icon hidden.
		View addBtnItem = getLayoutInflater().inflate(
				R.layout.pic_select_item, null);
		ImageView addButton = (ImageView) addBtnItem.findViewById(R.id.pic);
		ImageView addButtonRemove = (ImageView) addBtnItem
				.findViewById(R.id.pic_remove_btn);

		addButtonRemove.setVisibility(View.GONE);
		addBtnItem.setOnClickListener(new AddPictureClickListener(this));

		// The remove listener receives the new item, the add item and the file, so it can take the
		// picture out again.
		picRemove.setOnClickListener(new PictureRemoveClickListener(this,
				addBtnItem, oldFile, picItem));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.pic_width),
				getResources().getDimensionPixelSize(R.dimen.pic_height));

		picItem.setLayoutParams(params);
		addBtnItem.setLayoutParams(params);

		picContainer.addView(picItem);

		// Once the list holds ten pictures the add item is not put back, which caps the strip.
		// After the tenth picture, size() is 10 and the strip ends with that picture.
		if (picFiles.size() < 10) {
			picContainer.addView(addBtnItem);
		}

	}

	/**
	 * Sends UserId and NickName. NicknameUpdateCallback receives the server result along with the
	 * nickname that was sent.
	 */
	void uploadNickname(String nickname) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserId", UserUtils.getUserInfo(this).getUserId() + "");
		params.put("NickName", String.valueOf(nickname));
		PullManager.getInstance().dispatch(context, RequestType.UPLOAD_DATA,
				ApiUrls.getSaveNicknameUrl(), params, 0,
				context.getPackageName(), new NicknameUpdateCallback(this,nickname), false);
	}

	/**
	 * Does nothing while sendButton is null. The enabled state also sets the text colour: white
	 * when enabled, edit_post when disabled.
	 */
	void setSendEnabled(boolean enabled) {
		if (sendButton != null) {
			if (enabled) {
				sendButton.setEnabled(true);
				sendButton.setTextColor(getResources().getColor(R.color.white));
			} else {
				sendButton.setEnabled(false);
				sendButton.setTextColor(getResources().getColor(
						R.color.edit_post));
			}
		}
	}

	private void loadForumId() {
		Intent intent = getIntent();
		if (intent != null) {
			forumId = intent.getIntExtra("fid", forumId);
		}
	}

	/**
	 * Reuses a generic dialog layout with its text replaced. Back can cancel it, which runs
	 * PostEditCancelListener, but touching outside cannot.
	 */
	private void createPostingDialog() {
		final View mPostingDlg = getLayoutInflater().inflate(
				R.layout.music_sync_dlg, null);
		mPostingDlg.setBackground(null);
		((TextView) mPostingDlg.findViewById(R.id.dialog_text))
				.setText(R.string.posting);
		postingDialog = new AlertDialog.Builder(this)
				.setView(mPostingDlg)
				.setOnCancelListener(new PostEditCancelListener(this))
				.setCancelable(true).create();
		postingDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Requests the topic types with no parameters; TopicTypesCallback handles the reply.
	 */
	private void loadPostInfo() {
		PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA,
				ApiUrls.getTopicTypeUrl(), null, 0, getPackageName(),
				new TopicTypesCallback(this), false);
	}

	/**
	 * Joins absolute paths with ";" and drops the trailing one, so /a.jpg and /b.jpg become
	 * "/a.jpg;/b.jpg". picFiles must be non-empty, because with no ";" lastIndexOf returns -1;
	 * submitPost only calls this when size() > 0.
	 */
	private void uploadPics() {
		StringBuffer temp = new StringBuffer();

		int userID = UserUtils.getUserInfo(context).getUserId();
		for (int i = 0; i < picFiles.size(); i++) {
			temp.append(picFiles.get(i).getAbsoluteFile());
			temp.append(";");
		}
		String picFile = temp.substring(0, temp.lastIndexOf(";"));
		Map<String, String> paras = new HashMap<String, String>();
		paras.put("userid", "" + userID);
		paras.put("files", picFile);
	
		PullManager.getInstance().dispatch(
				this,
				RequestType.UPLOAD_DATA,
				ApiUrls.getUploadPicUrl(),
				paras,
				0,
				getPackageName(),
				new PostEditImageCallback(this),
				true
				);
	}

	final void submitPost() {
		// A user id of 0 means nobody is logged in, so the user is sent to the login screen and
		// nothing is posted.
		if(UserUtils.getUserInfo(this).getUserId() == 0){
			ToastUtils.show(context,
					R.string.community_detail_replay_host_content_err_user_id);
			startActivity(new Intent(context, UserLoginActivity.class));
		}else {
		title = headlineEdit.getText().toString();
		message = contentEdit.getText().toString();

		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
			ToastUtils.show(this, getString(R.string.community_content_empty));
		} else {
			// Send is disabled and the dialog shown before dispatching, so a second tap cannot
			// start another request.
			setSendEnabled(false);
			postingDialog.show();
			if (picFiles.size() > 0) {
				uploadPics();
			} else {
				postTopic();
			}

		}
		}
	}

	/**
	 * Appends to the message field itself, so it relies on submitPost reloading message from the
	 * edit box before each call. With one URL u, message becomes message + "<br/><img src=\"u\"
	 * alt=\"\"/>".
	 */
	final void postTopic() {
		if (picUrls.size() > 0) {
			for (int i = 0; i < picUrls.size(); i++) {
				message = message + "<br/><img src=\"" + picUrls.get(i)
						+ "\" alt=\"\"/>";
			}
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", UserUtils.getUserInfo(this).getUserId() + "");
		params.put("fid", forumId + "");
		params.put("title", title);
		params.put("message", message);
		params.put("typeId", "" + typeId);
		// isPublic is always "0", and the device's WLAN MAC address is sent as identificationCode.
		params.put("isPublic", "0");
		params.put("identificationCode", AppUtils.readWlanMacAddress());

		PullManager.getInstance().dispatch(context, RequestType.UPLOAD_DATA,
				ApiUrls.getPostTopicUrl(), params, 0, getPackageName(),
				new PostSubmitCallback(this), true);
	}

	private void createNicknameDialog() {
		final View mNicknameDlg = getLayoutInflater().inflate(
				R.layout.community_replay_update_nickname_dialog, null);
		mNicknameDlg.setBackground(null);
		// Kept in a field so it can be shown or hidden while a nickname save is in progress.
		loadingView = mNicknameDlg.findViewById(R.id.login_loading);

		((ImageView) mNicknameDlg.findViewById(R.id.update_nickname_exist))
				.setOnClickListener(new DismissClickListener(this));
		((Button) mNicknameDlg.findViewById(R.id.btn_save))
				.setOnClickListener(new NicknameSubmitClickListener(this,mNicknameDlg));
		nicknameDialog = new AlertDialog.Builder(this).setView(mNicknameDlg)
				.setOnCancelListener(new NicknameCancelListener(this))
				.setCancelable(true).create();
		nicknameDialog.setCanceledOnTouchOutside(false);
	}

	private void initViews() {
		View backButton = findViewById(R.id.back);
		TextView titleText = (TextView) findViewById(R.id.title);
		postTypeSpinner = (Spinner) findViewById(R.id.post_type_spinner);
		headlineEdit = (EditText) findViewById(R.id.headline);
		contentEdit = (EditText) findViewById(R.id.post_content);
		sendButton = (TextView) findViewById(R.id.title_btn);
		positionText = (TextView) findViewById(R.id.position);
		picNumText = (TextView) findViewById(R.id.pic_num);
		addPicCheck = (CheckBox) findViewById(R.id.add_pic);
		addExpressionCheck = (CheckBox) findViewById(R.id.add_expression);
		atButton = (ImageView) findViewById(R.id.at);
		cameraButton = (ImageView) findViewById(R.id.camera);
		expressionContainer = findViewById(R.id.expression_container);
		expressionPager = (ViewPager) findViewById(R.id.expression_pager);
		expressionIndicator = (CircleIndicator) findViewById(R.id.expression_indicator);
		picScroller = findViewById(R.id.pic_scroller);
		picContainer = (LinearLayout) findViewById(R.id.pic_container);

		titleText.setText(R.string.post_title);
		sendButton.setText(R.string.send_post);
		// Send starts disabled; HeadlineTextWatcher on the headline is what can enable it.
		setSendEnabled(false);
		sendButton.setVisibility(View.VISIBLE);

		positionText.setOnClickListener(new LocateClickListener(this));
		cameraButton.setOnClickListener(new PhotoCaptureClickListener(this));
		headlineEdit.addTextChangedListener(new HeadlineTextWatcher(this));
		headlineEdit
				.setOnFocusChangeListener(new PostEditFocusListener(this));
		contentEdit.setOnFocusChangeListener(new CheckResetFocusListener(this));
		contentEdit.setOnClickListener(new ClearCheckWhenFocusedListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		sendButton.setOnClickListener(new SubmitPostClickListener(this));
		addExpressionCheck
				.setOnCheckedChangeListener(new CheckedHideKeyboardListener(
						this));
		addPicCheck.setOnClickListener(new AddPicCheckClickListener(this));
		addPicCheck
				.setOnCheckedChangeListener(new PostEditOptionCheckedListener(
						this));
		atButton.setVisibility(View.GONE);
		atButton.setOnClickListener(new NoOpClickListener(this));

		contentEdit.requestFocus();

		expressionViews = new ArrayList<View>();
		expressionPagerAdapter = new PictureViewPagerAdapter(this,
				expressionViews);
		expressionPager.setAdapter(expressionPagerAdapter);

		// These lists are created here, so onResume and onActivityResult must run after initViews.
		picFiles = new ArrayList<File>();
		picUrls = new ArrayList<String>();
		topicTypes = new ArrayList<TopicTypeItem>();

		topicTypeAdapter = new TopicTypeAdapter(topicTypes, this);
		postTypeSpinner.setAdapter(topicTypeAdapter);
		postTypeSpinner
				.setOnItemSelectedListener(new TopicTypeSelectedListener(this));

	}

	/**
	 * Asks for one image with no camera option. Code 102 is handled in onActivityResult, which
	 * joins the returned paths.
	 */
	final void openImageSelector() {
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", false);
		intent.putExtra("max_select_count", 1);
		intent.putExtra("select_count_mode", 0);
		startActivityForResult(intent, 102);
	}

	/**
	 * Builds one expression item per resource id and puts them all on a single grid page.
	 */
	private void initExpressions() {
		int[] resIds = ExpressionResources.EXPRESSION_RES_IDS;
		ArrayList<ExpressionItem> expressions = new ArrayList<ExpressionItem>();
		for (int i = 0; i < resIds.length; i++) {
			ExpressionItem item = new ExpressionItem();
			// codes run "#(001)" .. "#(009)", then "#(010)" onwards
			item.setExpressionCode("#(0" + ((i + 1) > 9 ? ((i + 1)) : ("0" + (i+1))) + ")");
			item.setId(i);
			item.setName("");
			item.setResId(resIds[i]);
			expressions.add(item);
		}
		LayoutInflater inflater = getLayoutInflater();
		View expressionView = inflater.inflate(R.layout.community_expression,
				null);
		GridView expressionGrid = (GridView) expressionView
				.findViewById(R.id.expression_container);
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
				expressions, this);
		expressionGrid.setAdapter(expressionAdapter);
		expressionViews.add(expressionGrid);

		expressionPagerAdapter.notifyDataSetChanged();
		// Attached after the adapter has its page, so the indicator sees the page count.
		expressionIndicator.setViewPager(expressionPager);

	}

	/**
	 * Runs only when external storage is mounted. It saves the bitmap from the intent's "data"
	 * extra as a quality-100 JPEG in a timestamped file, compresses it and rejects results over 5
	 * MB.
	 */
	public void saveCameraImage(Intent data) {
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			DateFormat df = new DateFormat();
			// "hh" is the 12-hour clock with no AM/PM marker, so morning and evening shots taken
			// at the same clock time get the same name.
			String dateString = df.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA))
					+ ".jpg";
			Bitmap bm = (Bitmap) data.getExtras().get("data");

			File dir = new File(AppStorage2.ensureDir("/EXAMPLEAPP/store/imgs/"));

			dir.mkdirs();
			String fileName = AppStorage2.ensureDir("/EXAMPLEAPP/store/imgs/")
					+ dateString;
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(fileName);
				if (bm != null) {
					bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					// If the stream never opened, the method returns without adding a picture.
					if (fOut == null) {
						return;
					}
					fOut.flush();
					fOut.close();
					File file = ImageCompressor
							.compressImage(Uri.fromFile(new File(fileName)));
					// 5 * 1024 * 1024 is 5,242,880 bytes.
					if (file != null && file.length() > 5 * 1024 * 1024) {
						ToastUtils.show(CommunityPostEditActivity.this,
								R.string.pic_up_to_size);
						return;
					}
					picFiles.add(file);
					addPicItem(
							bm,
							ImageCompressor.compressImage(Uri
									.fromFile(new File(fileName))));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} else {
			Log.i("TestFile",
					"SD card is not avaiable/writeable right now.");
		}

	}

	@Override
	public void onExpressionSelected(ExpressionItem item) {
		// The caret is captured before inserting so it can be placed after the code. For example,
		// caret 4 plus "#(001)" of length 6 gives caret 10.
		int start = contentEdit.getSelectionEnd();
		Editable editable = contentEdit.getEditableText();
		editable.insert(contentEdit.getSelectionEnd(), item.getExpressionCode());
		contentEdit.setText(editable);
		contentEdit.setSelection(start + item.getExpressionCode().length());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String photoPath;
		Bitmap bm;

		// The compressed file is what gets uploaded. The 100x100-sampled bitmap is used only for
		// the thumbnail. A null path adds nothing.
		if (requestCode == REQUEST_PICK_IMAGE
				&& resultCode == Activity.RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			photoPath = PathUtils.getPath(this, selectedImage);

			if (photoPath != null) {
				File file = ImageCompressor.compressImage(Uri
						.fromFile(new File(photoPath)));

				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				bm = decodeSampledBitmap(photoPath, 100, 100);
				if (file != null && file.length() > 5 * 1024 * 1024) {
					ToastUtils
							.show(this, getString(R.string.pic_up_to_size));
				} else {
					picFiles.add(file);
					addPicItem(bm, file);
				}
			}
		} else if (requestCode == REQUEST_CAMERA
				&& resultCode == Activity.RESULT_OK && null != data) {
			saveCameraImage(data);
		} else if (requestCode == 102 && resultCode == Activity.RESULT_OK
				&& null != data) {
			// The returned paths are concatenated. With max_select_count 1 the list holds a single
			// path.
			ArrayList<String> mSelectPath = data
					.getStringArrayListExtra("select_result");
			StringBuilder path = new StringBuilder();
			for (String p : mSelectPath) {
				path.append(p);
			}
			photoPath = path.toString();
			File file = ImageCompressor.compressImage(Uri.fromFile(new File(
					photoPath)));
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			bm = decodeSampledBitmap(photoPath, 100, 100);
			if (file != null && file.length() > 5 * 1024 * 1024) {
				ToastUtils.show(this, R.string.pic_up_to_size);
			} else {
				picFiles.add(file);
				addPicItem(bm, file);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post);
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		initViews();

		initExpressions();

		loadPostInfo();

		createPostingDialog();
		
		createNicknameDialog();

		loadForumId();

		// The receiver listens for three actions and is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		actionReceiver = new LocationChangeReceiver(this);
		filter.addAction("com.wearaday.action.location.change");
		filter.addAction("com.wearaday.action.save.exit.user");
		filter.addAction("com.wearaday.action.login.success");
		registerReceiver(actionReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (actionReceiver != null){
			unregisterReceiver(actionReceiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both option checkboxes are reset on resume only while no picture has been selected.
		if (picFiles.size() == 0){
			if (addPicCheck != null) {
				addPicCheck.setChecked(false);
			}
			if (addExpressionCheck != null) {
				addExpressionCheck.setChecked(false);
			}
		}

	}

	/**
	 * Created along with the activity instance and bound to it through the constructor.
	 */
	Handler handler = new PostEditHandler(this);
}
