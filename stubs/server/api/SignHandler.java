/*
 * Part of the API stand-in (see ApiServer): CheckSign, whether the user has signed in (checked in) today. The
 * community's sign-in endpoint records the day in SIGNED.
 */
package api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SignHandler extends ApiHandler {

    /** user id -> the last day (yyyy-MM-dd) the user signed in */
    static final Map<String, String> SIGNED = new ConcurrentHashMap<>();

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Override
    String answer() {
        String userId = params.get("userid");
        boolean signed = userId != null && today().equals(SIGNED.get(userId));
        return reply(0, "", String.valueOf(signed));
    }
}
