/*
 * Shows the pairing-success message passed in the "message" extra. A tap on the root view or the
 * message finishes the screen, and the close button gets its own listener. Views are looked up in
 * initViews before showMessage writes to messageView, so onCreate must keep that order.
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
 * 配对成功界面
 *
 */
public class SuccessActivity extends Activity implements View.OnClickListener {
    private Context activityContext = null;
    private TextView messageView;
    private ImageView closeButton;

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.success_close_button);
        closeButton.setOnClickListener(new SuccessCloseListener(this));
        messageView = (TextView) findViewById(R.id.success_msg_text);
        messageView.setText(getString(R.string.success_text));
        messageView.setOnClickListener(this);
    }

    private void showMessage() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, so the TextView shows empty text in place of the
            // success_text placeholder.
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
        setContentView(R.layout.activity_success);
        activityContext = this;
        findViewById(R.id.success_root).setOnClickListener(this);

        initViews();
        showMessage();
    }

}
