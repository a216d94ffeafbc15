package com.norratix.wearaday.ui;

import com.norratix.wearaday.bean.bbs.PrivateLetter;
import com.norratix.wearaday.utils.AppUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders letters by parsed date-time, oldest first.
 */
class PrivateLetterDateComparator implements Comparator {
    private final CommunityPrivateLetterActivity activity;

    PrivateLetterDateComparator(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    /**
     * This never returns 0. Equal dates, or any date that fails to parse, give -1, so the order of
     * such pairs depends on argument order.
     */
    public int compareByDate(PrivateLetter p1, PrivateLetter p2) {
        Date dt1 = AppUtils.parseDateTime(p1.getDateTime());
        Date dt2 = AppUtils.parseDateTime(p2.getDateTime());

        if (dt1 != null && dt2 != null) {
            if (dt1.after(dt2)) {
                return 1;
            }
        }
        return -1;
    }

    @Override
    public int compare(Object p1, Object p2) {
        return compareByDate((PrivateLetter) p1, (PrivateLetter) p2);
    }
}
