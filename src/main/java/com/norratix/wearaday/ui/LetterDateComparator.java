/*
 * Comparator that orders private letters by their date-time strings, newest first, and parses both
 * strings with AppUtils.parseDateTime on every comparison.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.bean.bbs.PrivateLetter;
import com.norratix.wearaday.utils.AppUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * 按时间排序
 */
class LetterDateComparator implements Comparator<PrivateLetter> {
    final CommunityLetterNotificationActivity activity;

    LetterDateComparator(CommunityLetterNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(PrivateLetter lhs, PrivateLetter rhs) {
        return compareByDate(lhs, rhs);
    }

    public int compareByDate(PrivateLetter lhs, PrivateLetter rhs) {
        String date1 = lhs.getDateTime();
        String date2 = rhs.getDateTime();
        Date d1 = AppUtils.parseDateTime(date1);
        Date d2 = AppUtils.parseDateTime(date2);
        if (d1 != null && d2 != null) {
            // An earlier lhs sorts after rhs; equal dates give 0,
            // and dates that fail to parse sort last.
            return d2.compareTo(d1);
        }
        // When both dates fail to parse, the result is 0, so a stable sort keeps those letters in
        // their existing relative order.
        if (d1 == null && d2 == null) {
            return 0;
        }
        // Example: an unparsed lhs with a parsed rhs gives 1, which puts lhs after rhs; the
        // reverse case gives -1.
        return d1 == null ? 1 : -1;
    }
}
