/*
 * Shows the pairing-failure message passed in the "message" extra. A tap on the root view or the
 * message finishes the screen, and the close button has its own listener. onCreate must call
 * initViews before showMessage, because showMessage writes into messageView.
 */
package com.norratix.wearaday.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.R;

/**
 * 配对失败界面
 *
 */
public class FailureActivity extends Activity implements View.OnClickListener {
    private Context activityContext = null;
    private TextView messageView;
    private ImageView closeButton;

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new FailureCloseListener(this));
        messageView = (TextView) findViewById(R.id.msg_text);
        messageView.setText(getString(R.string.ok));
        messageView.setOnClickListener(this);
    }

    private void showMessage() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra, getStringExtra returns null and the text becomes empty, which
            // replaces the "ok" placeholder set in initViews.
            String message = intent.getStringExtra("message");
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed);
        activityContext = this;
        findViewById(R.id.failure_root).setOnClickListener(this);

        initViews();
        showMessage();
    }
}
