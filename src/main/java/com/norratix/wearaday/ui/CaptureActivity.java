/*
 * Opens the camera in onResume and closes it in onPause. The CameraManager passes frames to
 * onFrame, which decodes each with the shared MultiFormatReader and hands the first text it finds
 * to the UI thread through ScanResultRunnable. handleDecode picks where a decoded text goes from
 * the flag extra, QrCodeHandler's check and whether a caller is waiting for a result.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.norratix.wearaday.R;
import com.norratix.wearaday.camera.CameraManager;
import com.norratix.wearaday.utils.QrCodeHandler;

/**
 * The QR scanner: reads the camera's frames until one holds a code. With extra "flag" 1 the code is a watch's
 * Bluetooth address, returned as "address"; a wdan:// code is looked up by QrCodeHandler; for a caller that
 * waits for a result the text is returned as "result"; otherwise the scanner offers to open it.
 */
public class CaptureActivity extends Activity implements CameraManager.FrameCallback {

	boolean flashOn;
	View flashButton;
	CameraManager cameraManager;
	int flag;
	/**
	 * One reader serves every frame; onFrame resets it after each attempt.
	 */
	final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// 0 when the extra is absent.
		flag = getIntent().getIntExtra("flag", 0);
		cameraManager = new CameraManager();
		flashButton = findViewById(R.id.flash_btn);
		flashButton.setOnClickListener(new FlashlightToggleListener(this));
		findViewById(R.id.restart_btn).setOnClickListener(new RestartScanListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			cameraManager.open(this);
		} catch (RuntimeException e) {
			// A camera that fails to open shows a dialog that cannot be cancelled, whose only
			// button goes to ExitDialogListener.
			new AlertDialog.Builder(this).setMessage(R.string.scan_camera_error)
					.setPositiveButton(android.R.string.ok, new ExitDialogListener(this)).setCancelable(false).show();
		}
	}

	@Override
	protected void onPause() {
		cameraManager.close();
		super.onPause();
	}

	@Override
	public boolean onFrame(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		// One ARGB int per pixel, as RGBLuminanceSource expects; e.g. a 640x480 frame needs 307200
		// ints.
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
			runOnUiThread(new ScanResultRunnable(this, text));
			return true;
		} catch (ReaderException e) {
			// ReaderException means no code was found in this frame.
			return false;
		} finally {
			// Runs on success and failure alike, so no state carries into the next frame.
			reader.reset();
		}
	}

	void handleDecode(String text) {
		// With flag 1 the text is returned as is, with no check that it is an address.
		if (flag == 1) {
			setResult(RESULT_OK, new Intent().putExtra("address", text));
			finish();
			return;
		}
		QrCodeHandler qrCodeHandler = new QrCodeHandler(this);
		if (qrCodeHandler.isValidUrl(text)) {
			qrCodeHandler.showDialog();
			qrCodeHandler.handleUrl(text);
		} else if (getCallingActivity() != null) {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
			finish();
		} else {
			new AlertDialog.Builder(this).setTitle(getString(R.string.scan_result) + text)
					.setPositiveButton(R.string.scan_open, new OpenUrlListener(this, text))
					.setNegativeButton(android.R.string.cancel, null).show();
		}
	}
}
