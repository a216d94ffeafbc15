/*
 * Drives the wearable cleaning screen. It asks BatteryService for jobs by task number and shows
 * progress and results through a chain of view animations. The animation callbacks tell the
 * animations apart by identity, and each one starts the next step. Service broadcasts arrive
 * through StatsReceiver, which is registered only between onResume and onPause. The helpers here
 * turn the broadcast extras into display text.
 */
package com.norratix.wearaday.battery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.WearStore;

import java.text.DecimalFormat;
import java.util.Date;

public class CleanActivity extends Activity implements View.OnClickListener, Animation.AnimationListener {
    
    /**
     * Static, so it is shared by all instances. It selects the job set in startTasks, is read from
     * the launching intent in onResume and is reset to 1 in onPause.
     */
    static int launchFlag = 1;
    
    public static boolean isVisible = false;

    ObjectAnimator flipAnimator;

    UiHandler uiHandler;

    ImageView scanIcon;

    ImageView cleanIcon;

    TextView sizeText;

    TextView titleText;

    TextView summaryText;

    TextView statusText;

    TextView resultText;

    ImageView statusIcon;

    View resultView;

    Animation fadeInAnim;

    private Animation iconFadeAnim;

    private Animation scanAnim;

    private Animation resultAnim;

    private Animation flipAnim;

    View cardView;

    View progressView;
    
    private StatsReceiver stateReceiver;

    private IntentFilter filter;

    CircleProgressBar progressBar;
    
    int progressValue = 0;

    private boolean started = false;

    /**
     * Holds the last memory size read by buildMemSizeText. buildKillSizeText subtracts from it, so
     * while it is still 0 the kill text is the fixed value.
     */
    private long memSize = 0;
    
    private Runnable scanRunnable = new ScanTask(this);

    /**
     * 构造文件大小的字符串
     */
    String buildFileSizeText(Intent intent) {
        String fileSizeText = "";
        if (intent != null) {
            long scannedSize = intent.getLongExtra("fileSize", 0);
            // The size is a random amount below 5 MiB, plus 1 MiB, plus the scanned size. For
            // example, a scanned 10 MiB and a random 1 MiB give 12 MiB, left as is, while anything
            // under 5 MiB is tripled.
            long fileSize = (long) (Math.random() * 1024 * 1024 * 5) + 1048576L + scannedSize;
            
            if (fileSize < 5242880L) {
                fileSize *= 3;
            }
            
            long installTime = FileUtil.getInstallTime(this);
            int installDays = FileUtil.daysBetween(new Date(installTime), new Date());
            // When nothing was scanned, the value is replaced. It becomes a random 5 to 30 MiB
            // once the app has been installed a day or more, and otherwise a random amount below
            // 20 × 1024.
            if (scannedSize == 0) {
                if (installDays >= 1) {
                    fileSize = (1048576L + (long) (Math.random() * 1024 * 1024 * 5)) * 5;
                } else if (installDays < 1) {
                    fileSize = (long) (Math.random() * 20 * 1024);
                }
            }

            fileSizeText = SizeUtil.formatSize(fileSize);
        }
        return fileSizeText;
    }

    /**
     * Flag 1 scans (tasks 1 and 2), flag 2 cleans files (tasks 5 and 6 after FileUtil.cleanFiles),
     * and flag 3 does all of it, scanning first. The service handles the intents in the order they
     * are sent.
     */
    void startTasks(int launchFlag) {
        switch (launchFlag) {
            case 1:
                startScan();
                break;
            case 2:
                cleanFiles();
                break;
            case 3:
                startScan();
                cleanAll();
                cleanFiles();
                break;
            default:
                break;
        }
    }

    /**
     * 构造内存的大小的字符串
     */
    String buildMemSizeText(Intent intent) {
        String memText = "";
        if (intent != null) {
            memSize = intent.getLongExtra("memSize", 0);
            long totalMem = MemoryUtil.getTotalMemory(this, MemoryUtil.TOTAL);
            // memSize is scaled by 1024 before it is divided by the total. For example, 524288
            // against 1073741824 gives 0.5, shown as "50.00%" after the status prefix.
            float usage = memSize * 1024 / (float) totalMem;
            DecimalFormat fmt = new DecimalFormat("0.00");
            String rate = fmt.format(usage * 100);
            memText = getString(R.string.progress_status) + rate + "%";
        }
        return memText;
    }

    final void setupFlipAnimator() {
        final AccelerateInterpolator accelerate = new AccelerateInterpolator();
        final DecelerateInterpolator decelerate = new DecelerateInterpolator();
        // The card turns edge-on, from 0 to 90 degrees, speeding up over 500 ms. The return turn
        // from -90 back to 0, slowing down, is not started here but handed to
        // FlipAnimatorListener.
        flipAnimator = ObjectAnimator.ofFloat(cardView, "rotationY", 0f, 90f);
        flipAnimator.setDuration(500);
        flipAnimator.setInterpolator(accelerate);
        final ObjectAnimator obFlipBack = ObjectAnimator.ofFloat(cardView, "rotationY", -90f, 0f);
        obFlipBack.setDuration(500);
        obFlipBack.setInterpolator(decelerate);
        flipAnimator.addListener(new FlipAnimatorListener(this, obFlipBack));
    }

    /**
     * 发送后台的任务
     */
    private void sendTask(int task) {
        Intent intent = new Intent(this, BatteryService.class);
        intent.putExtra("task", task);
        startService(intent);
    }
    
    final String buildKillSizeText(Intent intent) {
        String killText = "";
        if (intent != null) {
            long killSize = intent.getLongExtra("killMemSize", 0);
            // A zero or negative remainder shows the fixed "2.20%" without the status prefix. Any
            // other remainder is shown as a share of total memory, the same way buildMemSizeText
            // does it.
            killSize = memSize - killSize;
            if (killSize <= 0) {
                killText = "2.20%";
            } else {
                float usage = killSize * 1024 / (float) MemoryUtil.getTotalMemory(this, MemoryUtil.TOTAL);
                DecimalFormat fmt = new DecimalFormat("0.00");
                String rate = fmt.format(usage * 100);
                killText = getString(R.string.progress_status) + rate + "%";
            }
        }
        return killText;
    }

    private void cleanAll() {
        MemoryUtil.releaseMemory(this);
        sendTask(3);
        sendTask(4);
    }
    
    private void startScan() {
        sendTask(1);
        sendTask(2);
    }

    private void cleanFiles() {
        FileUtil.cleanFiles(this);
        sendTask(5);
        sendTask(6);
    }

    void showResult() {
        resultText.setText(R.string.finish_battery);
        statusIcon.setBackgroundResource(R.drawable.icon_status_clean_success);
        // Message 3 reaches uiHandler after three seconds unless onDestroy has cleared the queue.
        uiHandler.sendEmptyMessageDelayed(3, 3000);
    }

    final void toggleFlip() {
        // The first call after a resume sets the flag to 2, starts the flip animation and the file
        // clean. Later calls, until onPause resets started, run the property flip instead.
        if (!started) {
            launchFlag = 2;
            cardView.startAnimation(flipAnim);
            startTasks(launchFlag);
            started = true;
        } else {
            flipAnimator.start();
        }
    }
    

    @Override
    public void onAnimationEnd(Animation animation) {
        // resultAnim comes from the same fade_in resource but has no listener, so its runs never
        // reach these identity checks.
        if (animation == fadeInAnim) {
            cleanIcon.setVisibility(View.VISIBLE);
            cleanIcon.startAnimation(iconFadeAnim);
            progressView.setVisibility(View.VISIBLE);
            statusIcon.startAnimation(resultAnim);
        } else if (animation == iconFadeAnim) {
            cleanIcon.setVisibility(View.GONE);
        } else if (animation == scanAnim) {
            // The end of the scan animation completes the cycle: the result view fades in, the
            // card takes taps again, and the result is shown.
            scanIcon.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            resultView.startAnimation(resultAnim);
            cardView.setEnabled(true);
            showResult();
        } else if (animation == flipAnim) {
            resultText.setText(R.string.scanning_battery);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == iconFadeAnim) {
            scanIcon.setVisibility(View.VISIBLE);
            // The scan icon starts one second after the icon fade begins.
            scanAnim.setStartOffset(1000);
            scanIcon.startAnimation(scanAnim);
        } else if (animation == fadeInAnim) {
            statusIcon.setBackgroundResource(R.drawable.icon_status_scan);
            cardView.setEnabled(false);
            resultView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else if (animation == flipAnim) {
            progressValue = 0;
            // Each flip resets progress, starts ScanTask on a new thread and queues message 2 four
            // seconds later.
            new Thread(scanRunnable).start();
            progressBar.setVisibility(View.VISIBLE);
            uiHandler.sendEmptyMessageDelayed(2, 4000);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        uiHandler = new UiHandler(this);
        WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new ViewInflatedListener(this));
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeInAnim.setAnimationListener(this);
        resultAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        scanAnim = AnimationUtils.loadAnimation(this, R.anim.scan);
        scanAnim.setAnimationListener(this);
        iconFadeAnim = AnimationUtils.loadAnimation(this, R.anim.icon_fade);
        iconFadeAnim.setAnimationListener(this);
        flipAnim = AnimationUtils.loadAnimation(this, R.anim.flip);
        flipAnim.setAnimationListener(this);
        
        stateReceiver = new StatsReceiver(this);
        filter = new IntentFilter();
        filter.addAction("com.norratix.wearaday.checkFileChange");
        filter.addAction("com.norratix.wearaday.fileSize");
        filter.addAction("com.norratix.wearaday.memSize");
    }

    @Override
    protected void onDestroy() {
        if (uiHandler != null) {
            // Drops the pending messages 2 and 3 so they are not handled after the activity is
            // gone.
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();

        isVisible = false;
        // Resets the state used by toggleFlip and startTasks, then finishes the activity, so
        // leaving the screen ends it.
        started = false;
        launchFlag = 1;
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        finish();
        
    }

    protected void onResume() {
        super.onResume();

        isVisible = true;
        registerReceiver(stateReceiver, filter);
        
        Intent intent = getIntent();
        if (intent != null) {
            // The flag defaults to 1, the scan, when the intent has no launchFlag extra.
            launchFlag = intent.getIntExtra("launchFlag", 1);
        }
        WearStore.onActivityResume(this);
    }
}
