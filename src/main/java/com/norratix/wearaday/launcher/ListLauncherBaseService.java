/*
 * Base for list-style launcher services. initialize reads the cached weather info and registers a
 * BatteryReceiver for battery changes and screen-off. initViews finds the date, weather, battery
 * and side-button views inside container and gives four of them one shared IconClickListener.
 * Subclasses must set container before calling initViews, and listView before onRoundChanged runs.
 * Helpers map a battery level or a weather code to a drawable, and onDestroy unregisters the
 * receiver.
 */
package com.norratix.wearaday.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratix.wearaday.watch.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.WeatherInfo;

import java.util.Calendar;

public class ListLauncherBaseService extends BaseService {

    public WearableListView listView = null;
    public LinearLayout container = null;
    public LinearLayout innerContainer = null;
    public ImageView leftIcon = null;
    public ImageView rightIcon = null;
    public TextView dateText = null;
    public ImageView weatherIcon = null;
    public ImageView batteryIcon = null;
    public BatteryReceiver batteryReceiver;
    public Intent batteryIntent;
    public WeatherInfo weatherInfo;

    /**
     * One listener built with this service and shared by the four tappable header views.
     */
    private View.OnClickListener clickListener = new IconClickListener(this);

    public ListLauncherBaseService() {
        super();
    }

    @Override
    public void initialize() {
        super.initialize();
        // initViews skips the weather icon when this is null.
        this.weatherInfo = AppContext.getDeviceInfo().weatherInfo;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        this.batteryReceiver = new BatteryReceiver(this);
        // For a sticky broadcast such as ACTION_BATTERY_CHANGED, registerReceiver returns the last
        // one sent, so batteryIntent holds the current battery state straight away, or null if
        // none exists.
        this.batteryIntent = this.registerReceiver(this.batteryReceiver, filter);


    }

    /**
     * Bands are upper-inclusive, so 90 selects battery_90_80 and 20 selects battery_20; 21 to 60 show
     * battery_60_40, the last icon above the low one.
     */
    public void updateBatteryIcon(int batteryLevel) {
        // A level above 100 matches none of the checks and leaves the icon unchanged, while
        // negative levels fall to battery_20. batteryIcon must already be set by initViews.
        if (batteryLevel <= 100 && batteryLevel > 90)
            batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.battery_100_90));
        if (batteryLevel <= 90 && batteryLevel > 80)
            batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.battery_90_80));
        if (batteryLevel <= 80 && batteryLevel > 60)
            batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.battery_80_60));
        if (batteryLevel <= 60 && batteryLevel > 20)
            batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.battery_60_40));
        if (batteryLevel <= 20)
            batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.battery_20));
    }

    public void setWeatherIcon(ImageView view, String weatherCode) {
        // A null code throws NullPointerException from the string switch; codes not listed leave
        // the image unchanged.
        switch (weatherCode) {
            case "01d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w01d));
                break;
            case "02d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w02d));
                break;
            case "03d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w03d));
                break;
            case "04d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w04d));
                break;
            case "09d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w09d));
                break;
            case "10d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w10d));
                break;
            case "11d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w11d));
                break;
            case "13d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w13d));
                break;
            case "50d":
                view.setImageDrawable(getResources().getDrawable(R.drawable.w50d));
                break;

        }
    }

    @Override
    public void onRoundChanged(boolean isRound)
    {
        super.onRoundChanged(isRound);
        // Both shapes get the same layout: three quarters of screenWidth wide and full height, so
        // 240 px on a 320 px screen. listView must be set by the subclass before this runs.
        if (isRound)
        {
            this.listView.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth*3/4,LinearLayout.LayoutParams.MATCH_PARENT));
        }
        else
        {
            this.listView.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth*3/4,LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
    public void initViews()
    {

        // container must already be inflated, since every lookup is scoped to it.
        leftIcon = (ImageView)container.findViewById(R.id.leftBtn);
        rightIcon = (ImageView)container.findViewById(R.id.rightBtn);
        dateText = (TextView)container.findViewById(R.id.dateText);
        weatherIcon = (ImageView)container.findViewById(R.id.weatherIcon);
        batteryIcon = (ImageView)container.findViewById(R.id.batteryIcon);

        dateText.setText(this.getDateString());

        if (this.weatherInfo != null)
        {
            this.setWeatherIcon(this.weatherIcon,this.weatherInfo.getCurWeather().getIcon());
        }

        leftIcon.setOnClickListener(clickListener);
        weatherIcon.setOnClickListener(clickListener);
        rightIcon.setOnClickListener(clickListener);
        dateText.setOnClickListener(clickListener);

    }
    public String getDateString()
    {
        // Day of the month only, without zero padding, so "7" on the seventh.
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.DATE));

    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; onBind always throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when initialize never ran, since the receiver is only created there.
        if (this.batteryReceiver != null)
            this.unregisterReceiver(this.batteryReceiver);
    }

}
