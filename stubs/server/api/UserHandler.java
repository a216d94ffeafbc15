/*
 * Part of the API stand-in (see ApiServer): the user centre's endpoints over the Users store. login checks the
 * name and password (code 1: a field is missing, 2: wrong name or password); register adds a user (2: a field is
 * missing, 3: the name is taken); get, UploadHeadPic (the avatar, served under /upload/) and SaveUserInfo act on
 * the user named by "userid"; AddFeedback keeps the feedback text in FEEDBACK.
 */
package api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class UserHandler extends ApiHandler {

    static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();

    final String op;

    UserHandler(String op) {
        this.op = op;
    }

    boolean missing(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    String answer() {
        if (op.equals("feedback")) {
            if (missing("content")) {
                return reply(1, "empty feedback", "null");
            }
            FEEDBACK.add(params.get("content"));
            return reply(0, "", "null");
        }
        if (op.equals("login")) {
            if (missing("username", "password")) {
                return reply(1, "missing name or password", "null");
            }
            Users.User user = Users.byName(params.get("username"));
            return user == null || !user.password.equals(params.get("password"))
                    ? reply(2, "wrong name or password", "null") : reply(0, "", user.json());
        }
        if (op.equals("register")) {
            if (missing("username", "password", "nickname")) {
                return reply(2, "missing field", "null");
            }
            Users.User user = Users.add(params.get("username").trim(), params.get("password"), params.get("nickname").trim());
            return user == null ? reply(3, "already registered", "null") : reply(0, "", user.json());
        }
        Users.User user = Users.byId(params.get("userid"));
        if (user == null) {
            return reply(1, "no such user", "null");
        }
        if (op.equals("avatar")) {
            if (files.isEmpty()) {
                return reply(1, "no file", "null");
            }
            Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
            String name = "avatar-" + user.uid + "-" + (UploadHandler.STORED.size() + 1) + "-" + file.getKey().replaceAll("[^\\w.-]", "_");
            UploadHandler.STORED.put(name, file.getValue());
            user.avatar = base + "/upload/" + name;
            return reply(0, "", quote(user.avatar));
        }
        if (op.equals("save")) {
            user.nickname = params.containsKey("nickname") ? params.get("nickname") : user.nickname;
            user.email = params.containsKey("email") ? params.get("email") : user.email;
            user.phone = params.containsKey("phone") ? params.get("phone") : user.phone;
            user.gender = params.containsKey("gender") ? Integer.parseInt(params.get("gender")) : user.gender;
            return reply(0, "", "null");
        }
        return reply(0, "", user.json());
    }
}
