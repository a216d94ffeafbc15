/*
 * Stand-in for the PrettyTime formatter that the app takes from trinea android-common, which no registry
 * serves: format(String) turns a server time (yyyy-MM-dd'T'HH:mm:ss, optionally with milliseconds) into
 * "5 minutes ago", in Chinese for a Chinese locale; an unreadable text comes back as it is.
 */
package cn.trinea.android.common.prettytime;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrettyTime {

    final boolean chinese;

    public PrettyTime(Locale locale) {
        chinese = "zh".equals(locale.getLanguage());
    }

    public String format(String dateTime) {
        Date date = dateTime == null ? null
                : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateTime, new ParsePosition(0));
        if (date == null) {
            return dateTime;
        }
        long minutes = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 60000);
        if (minutes < 1) {
            return chinese ? "刚刚" : "moments ago";
        }
        long[] sizes = {60, 24, 30, 12, Long.MAX_VALUE};
        String[] units = chinese ? new String[]{"分钟", "小时", "天", "个月", "年"} : new String[]{"minute", "hour", "day", "month", "year"};
        int unit = 0;
        for (long count = minutes; count >= sizes[unit]; count /= sizes[unit++]) {
            minutes = count / sizes[unit];
        }
        return chinese ? minutes + units[unit] + "前" : minutes + " " + units[unit] + (minutes > 1 ? "s" : "") + " ago";
    }
}
