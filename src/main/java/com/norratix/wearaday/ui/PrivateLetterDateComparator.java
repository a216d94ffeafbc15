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
     * Equal dates give 0. A date that fails to parse sorts before any parsed date, and two such
     * dates compare as equal.
     */
    public int compareByDate(PrivateLetter p1, PrivateLetter p2) {
        Date dt1 = AppUtils.parseDateTime(p1.getDateTime());
        Date dt2 = AppUtils.parseDateTime(p2.getDateTime());

        if (dt1 != null && dt2 != null) {
            return dt1.compareTo(dt2);
        }
        if (dt1 == null && dt2 == null) {
            return 0;
        }
        return dt1 == null ? -1 : 1;
    }

    @Override
    public int compare(Object p1, Object p2) {
        return compareByDate((PrivateLetter) p1, (PrivateLetter) p2);
    }
}
