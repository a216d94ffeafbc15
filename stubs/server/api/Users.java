/*
 * Part of the API stand-in (see ApiServer): the users registered on it, kept in memory. Login is a sign-in
 * service, so this is a plain stand-in: a user is a name, a password and the profile the app shows. Other
 * areas' handlers look users up here by the "userid" parameter the app sends (byId) or by name.
 */
package api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Users {

    static final Map<Integer, User> BY_ID = new ConcurrentHashMap<>();

    static class User {
        int uid;
        String username, password, nickname, email = "", phone = "", avatar = "";
        int gender = -1;
        String joindate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        /** The profile in the app's UserInfo keys. */
        String json() {
            return "{\"uid\":" + uid + ",\"username\":" + ApiHandler.quote(username) + ",\"nickname\":" + ApiHandler.quote(nickname)
                    + ",\"email\":" + ApiHandler.quote(email) + ",\"phone\":" + ApiHandler.quote(phone) + ",\"avatar\":"
                    + ApiHandler.quote(avatar) + ",\"gender\":" + gender + ",\"joindate\":" + ApiHandler.quote(joindate)
                    + ",\"score\":\"0\",\"credits\":\"0\",\"level\":1}";
        }
    }

    /** Registers a new user, or returns null when the name is taken. */
    static synchronized User add(String username, String password, String nickname) {
        if (byName(username) != null) {
            return null;
        }
        User user = new User();
        user.uid = BY_ID.size() + 1;
        user.username = username;
        user.password = password;
        user.nickname = nickname;
        BY_ID.put(user.uid, user);
        return user;
    }

    /** The user with this id (as the app sends it, a decimal string), or null. */
    static User byId(String id) {
        try {
            return id == null ? null : BY_ID.get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static User byName(String username) {
        for (User user : BY_ID.values()) {
            if (user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }
}
