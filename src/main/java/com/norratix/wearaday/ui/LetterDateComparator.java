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
            // An earlier lhs sorts after rhs; equal dates or any date that fails to parse give -1,
            // so the order is not symmetric for those cases.
            if (d1.before(d2)) {
                return 1;
            } else {
                return -1;
            }
        }
        return -1;
    }
}
