/*
 * Part of the API stand-in (see ApiServer): the forum (community) endpoints. One handler class for all of
 * them, told apart by the name it is made with. Forums, topics, replies, letters and system messages are
 * kept in memory, seeded from forum.txt, so what is posted, replied or sent shows on the next load. Users are
 * the ones registered in Users (forum.txt registers its own there first, as uid 1, 2, ...): user(id) gives the
 * nickname and avatar kept there, with the user's forum figures (credits, sign days) kept here; a poster
 * without a nickname gets code 99.
 */
package api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ForumHandler extends ApiHandler {

    static class User {
        int id, credits, signDays;
        String nickname, avatar;
    }

    static class Forum {
        int fid;
        String name, summary, logo;
    }

    static class Topic {
        int tid, fid, posterId, typeId;
        String flags, title, message;
        long date, lastPost;
    }

    static class Reply {
        int pid, tid, posterId, layer;
        String message, quote = "";
        long date;
    }

    static class Letter {
        int id, from, to;
        String message;
        long date;
    }

    static class Notice {
        int id, to, tid;
        String from, subject, message;
        long date;
    }

    /** The forum figures of the registered users, by uid. */
    static final Map<Integer, User> USERS = new HashMap<>();
    static final List<Forum> FORUMS = new ArrayList<>();
    static final List<String[]> TYPES = new ArrayList<>();
    static final List<Topic> TOPICS = new ArrayList<>();
    static final List<Reply> REPLIES = new ArrayList<>();
    static final List<Letter> LETTERS = new ArrayList<>();
    static final List<Notice> NOTICES = new ArrayList<>();
    static final List<String[]> WEBS = new ArrayList<>();
    static int lastId;

    final String name;

    ForumHandler(String name) {
        this.name = name;
    }

    /** Reads forum.txt when the server starts: one record a line, its dates as minutes before now. */
    static synchronized void seed() throws IOException {
        long now = System.currentTimeMillis();
        BufferedReader in = new BufferedReader(new InputStreamReader(ForumHandler.class.getResourceAsStream("forum.txt"), StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] f = line.split("\\|", -1);
            if (line.startsWith("user|")) {
                Users.User account = Users.add(f[1], "", f[2]);
                account.avatar = f[3];
                User u = user(account.uid);
                u.credits = Integer.parseInt(f[4]);
                u.signDays = Integer.parseInt(f[5]);
            } else if (line.startsWith("forum|")) {
                Forum forum = new Forum();
                forum.fid = Integer.parseInt(f[1]);
                forum.name = f[2];
                forum.summary = f[3];
                forum.logo = f[4];
                FORUMS.add(forum);
            } else if (line.startsWith("type|") || line.startsWith("web|")) {
                (f[0].equals("type") ? TYPES : WEBS).add(f);
            } else if (line.startsWith("topic|")) {
                addTopic(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], Integer.parseInt(f[4]), now - Long.parseLong(f[5]) * 60000, f[6], f[7]);
            } else if (line.startsWith("reply|")) {
                addReply(topic(Integer.parseInt(f[1])), Integer.parseInt(f[2]), now - Long.parseLong(f[3]) * 60000, f[4], 0);
            } else if (line.startsWith("letter|")) {
                addLetter(Integer.parseInt(f[1]), Integer.parseInt(f[2]), now - Long.parseLong(f[3]) * 60000, f[4]);
            } else if (line.startsWith("message|")) {
                addNotice(Integer.parseInt(f[1]), "System", 0, now - Long.parseLong(f[2]) * 60000, f[3], f[4]);
            }
        }
        in.close();
    }

    static Topic addTopic(int fid, int posterId, String flags, int typeId, long date, String title, String message) {
        Topic t = new Topic();
        t.tid = ++lastId;
        t.fid = fid;
        t.posterId = posterId;
        t.flags = flags;
        t.typeId = typeId;
        t.date = t.lastPost = date;
        t.title = title;
        t.message = message;
        TOPICS.add(t);
        return t;
    }

    static Reply addReply(Topic t, int posterId, long date, String message, int quotedPid) {
        Reply r = new Reply();
        r.pid = ++lastId;
        r.tid = t.tid;
        r.posterId = posterId;
        r.date = date;
        r.message = message;
        r.layer = replies(t.tid).size() + 1;
        for (Reply quoted : REPLIES) {
            if (quoted.pid == quotedPid) {
                r.quote = user(quoted.posterId).nickname + " (" + quoted.layer + "F): " + quoted.message;
            }
        }
        t.lastPost = Math.max(t.lastPost, date);
        REPLIES.add(r);
        if (posterId != t.posterId) {
            addNotice(t.posterId, user(posterId).nickname, t.tid, date, t.title,
                    user(posterId).nickname + " replied to your topic \"" + t.title + "\".");
        }
        return r;
    }

    static void addLetter(int from, int to, long date, String message) {
        Letter l = new Letter();
        l.id = ++lastId;
        l.from = from;
        l.to = to;
        l.date = date;
        l.message = message;
        LETTERS.add(l);
    }

    static void addNotice(int to, String from, int tid, long date, String subject, String message) {
        Notice n = new Notice();
        n.id = ++lastId;
        n.to = to;
        n.from = from;
        n.tid = tid;
        n.date = date;
        n.subject = subject;
        n.message = message;
        NOTICES.add(n);
    }

    /** The registered user with this id, with its forum figures; an unknown id gives an empty user (id 0). */
    static User user(int id) {
        Users.User account = Users.BY_ID.get(id);
        User u = account == null ? new User() : USERS.computeIfAbsent(id, k -> new User());
        u.id = account == null ? 0 : id;
        u.nickname = account == null ? "" : account.nickname;
        u.avatar = account == null ? "" : account.avatar;
        return u;
    }

    static Topic topic(int tid) {
        for (Topic t : TOPICS) {
            if (t.tid == tid) {
                return t;
            }
        }
        return null;
    }

    static Topic topic(String key) {
        return key != null && key.startsWith("t") ? topic(Integer.parseInt(key.substring(1))) : null;
    }

    static List<Reply> replies(int tid) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : REPLIES) {
            if (r.tid == tid) {
                list.add(r);
            }
        }
        return list;
    }

    /** The topics picked (a null filter picks all), newest activity first. */
    static List<Topic> topics(String forum, String poster, String keyword, String flag, Boolean pinned) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : TOPICS) {
            if ((forum == null || String.valueOf(t.fid).equals(forum)) && (poster == null || String.valueOf(t.posterId).equals(poster))
                    && (keyword == null || (t.title + " " + t.message).toLowerCase().contains(keyword.toLowerCase()))
                    && (flag == null || t.flags.contains(flag)) && (pinned == null || t.flags.contains("p") == pinned)) {
                list.add(t);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastPost, a.lastPost));
        return list;
    }

    <T> List<T> page(List<T> list, String indexParam, String sizeParam) {
        int size = Integer.parseInt(params.getOrDefault(sizeParam, "20"));
        int from = Math.max(0, (Integer.parseInt(params.getOrDefault(indexParam, "1")) - 1) * size);
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    int param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    @Override
    String answer() throws Exception {
        synchronized (ForumHandler.class) {
            return answerLocked();
        }
    }

    String answerLocked() throws Exception {
        User me = user(param(params.containsKey("userid") ? "userid" : params.containsKey("userId") ? "userId" : params.containsKey("uid") ? "uid" : "UserId"));
        Topic topic = topic(params.get("key"));
        switch (name) {
            case "GetForumList": {
                List<String> forums = new ArrayList<>();
                for (Forum f : FORUMS) {
                    forums.add(forum(f));
                }
                return reply(0, "", arr(forums));
            }
            case "GetRecommendTopicList": {
                List<Topic> list = topics(null, null, null, "r", false);
                return reply(0, "", arr(topicList(list.subList(0, Math.min(param("top"), list.size())), false)));
            }
            case "GetDataList": {
                List<Topic> list = topics(params.get("fid"), null, null, null, true);
                list.addAll(page(topics(params.get("fid"), null, null, null, false), "pageIndex", "pageSize"));
                Forum forum = FORUMS.get(0);
                for (Forum f : FORUMS) {
                    forum = String.valueOf(f.fid).equals(params.get("fid")) ? f : forum;
                }
                return reply(0, "", obj("forum", raw(forum(forum)), "user", raw(userInfo(me)),
                        "siginsate", SignHandler.today().equals(SignHandler.SIGNED.get(String.valueOf(me.id))), "topicinfo", raw(arr(topicList(list, true)))));
            }
            case "GetTopicList":
                return reply(0, "", arr(topicList(page(topics(params.get("fid"), null, null, null, false), "pageIndex", "pageSize"), true)));
            case "GetPostPageList": {
                List<Topic> list = topics(null, null, params.get("keyword"), null, null);
                return reply(0, "", obj("count", list.size(), "items", raw(arr(topicList(page(list, "pageIndex", "pageSize"), true)))));
            }
            case "GetMyTopicList":
                return reply(0, "", obj("items", raw(arr(topicList(page(topics(null, String.valueOf(me.id), null, null, null), "pageIndex", "pageSize"), false)))));
            case "Sigin": {
                if (me.id == 0) {
                    return reply(1, "unknown user", "null");
                }
                if (SignHandler.today().equals(SignHandler.SIGNED.get(String.valueOf(me.id)))) {
                    return reply(2, "signed in already today", "null");
                }
                SignHandler.SIGNED.put(String.valueOf(me.id), SignHandler.today());
                me.signDays++;
                me.credits += 5;
                return "{\"code\":0,\"message\":\"\",\"day\":" + me.signDays + ",\"experience\":5," + userInfo(me).substring(1);
            }
            case "GetPostDetailList": {
                if (topic == null) {
                    return reply(1, "no such topic", "null");
                }
                boolean replied = false;
                List<String> comments = new ArrayList<>();
                for (Reply r : replies(topic.tid)) {
                    replied |= r.posterId == me.id;
                }
                for (Reply r : page(replies(topic.tid), "pageIndex", "pageSize")) {
                    comments.add(post(r.pid, topic, r.posterId, r.layer, r.date, "Re: " + topic.title, r.message, r.quote));
                }
                return reply(0, "", obj("user", raw(userInfo(user(topic.posterId))), "topicdetail",
                        raw(obj("topic", raw(topic(topic)), "posts", raw(post(topic.tid, topic, topic.posterId, 0, topic.date, topic.title, topic.message, "")))),
                        "commnets", raw(arr(comments)), "allreadyreply", replied ? 1 : 0));
            }
            case "IsAllReadyReply": {
                boolean replied = false;
                for (Reply r : topic == null ? new ArrayList<Reply>() : replies(topic.tid)) {
                    replied |= r.posterId == me.id;
                }
                return reply(0, "", String.valueOf(replied));
            }
            case "PostReply":
            case "PostTopic": {
                if (me.id == 0 || (name.equals("PostReply") && topic == null)) {
                    return reply(1, "unknown user or topic", "null");
                }
                if (me.nickname.isEmpty()) {
                    return reply(99, "a nickname is needed", "null");
                }
                if (name.equals("PostReply")) {
                    addReply(topic, me.id, System.currentTimeMillis(), params.get("message"), param("pid"));
                } else {
                    addTopic(param("fid"), me.id, "", param("typeId"), System.currentTimeMillis(), params.get("title"), params.get("message"));
                }
                return reply(0, "", "null");
            }
            case "SaveUserNickname": {
                String nickname = params.get("NickName");
                for (Users.User u : Users.BY_ID.values()) {
                    if (u.uid != me.id && u.nickname.equalsIgnoreCase(nickname)) {
                        return reply(1, "the nickname is taken", "null");
                    }
                }
                if (me.id == 0) {
                    return reply(1, "unknown user", "null");
                }
                Users.BY_ID.get(me.id).nickname = nickname;
                return reply(0, "", "null");
            }
            case "GetTopicType": {
                List<String> types = new ArrayList<>();
                for (String[] t : TYPES) {
                    types.add(obj("typeid", Integer.parseInt(t[1]), "name", t[2], "displayorder", types.size()));
                }
                return reply(0, "", arr(types));
            }
            case "GetMyReplyList": {
                List<Reply> mine = new ArrayList<>();
                for (Reply r : REPLIES) {
                    if (r.posterId == me.id) {
                        mine.add(0, r);
                    }
                }
                List<String> items = new ArrayList<>();
                for (Reply r : page(mine, "pageIndex", "pageSize")) {
                    Topic t = topic(r.tid);
                    items.add(post(r.pid, t, r.posterId, r.layer, r.date, t.title, r.message, r.quote));
                }
                return reply(0, "", obj("count", mine.size(), "items", raw(arr(items))));
            }
            case "GetPrivateLetterList": {
                Map<Integer, Letter> latest = new LinkedHashMap<>();
                for (Letter l : newest(LETTERS)) {
                    if ((l.from == me.id || l.to == me.id) && !latest.containsKey(l.from + l.to - me.id)) {
                        latest.put(l.from + l.to - me.id, l);
                    }
                }
                return letters(new ArrayList<>(latest.values()));
            }
            case "GetUserPrivateLetter": {
                List<Letter> chat = new ArrayList<>();
                for (Letter l : newest(LETTERS)) {
                    if ((l.from == me.id && l.to == param("receiveId")) || (l.to == me.id && l.from == param("receiveId"))) {
                        chat.add(l);
                    }
                }
                return letters(chat);
            }
            case "SendPrivateLetter": {
                Map<String, String> letter = new LinkedHashMap<>();
                Matcher m = Pattern.compile("\"(\\w+)\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(params.get("letter"));
                while (m.find()) {
                    letter.put(m.group(1), unescape(m.group(2)));
                }
                int from = Integer.parseInt(letter.get("senduserid"));
                if (user(from).id == 0 || letter.get("sendmessage").isEmpty()) {
                    return reply(1, "unknown sender or empty letter", "null");
                }
                addLetter(from, Integer.parseInt(letter.get("receiveuserid")), System.currentTimeMillis(), letter.get("sendmessage"));
                return reply(0, "", "null");
            }
            case "GetSysytemMessagePageList": {
                List<Notice> mine = new ArrayList<>();
                for (Notice n : NOTICES) {
                    if (n.to == me.id) {
                        mine.add(0, n);
                    }
                }
                Collections.sort(mine, (a, b) -> Long.compare(b.date, a.date));
                List<String> items = new ArrayList<>();
                for (Notice n : page(mine, "pageIndex", "pageSize")) {
                    Topic t = topic(n.tid);
                    items.add(obj("pmid", n.id, "msgfromid", 0, "msgtoid", n.to, "mstype", n.tid == 0 ? 1 : 2, "msgfrom", n.from,
                            "msgto", user(n.to).nickname, "subject", n.subject, "postdatetime", date(n.date), "message", n.message,
                            "topickey", t == null ? "" : "t" + t.tid));
                }
                return reply(0, "", obj("count", mine.size(), "items", raw(arr(items))));
            }
            case "GetWebs": {
                List<String[]> webs = new ArrayList<>();
                for (String[] w : WEBS) {
                    if (w[1].equals(params.get("specialId"))) {
                        webs.add(w);
                    }
                }
                List<String> items = new ArrayList<>();
                for (String[] w : page(webs, "pageindex", "pageSize")) {
                    items.add(obj("id", items.size() + 1, "specialtopictype", 3, "specialid", Integer.parseInt(w[1]), "link", w[2], "logourl", base + "/" + w[3]));
                }
                return reply(0, "", arr(items));
            }
            default:
                return reply(404, "unknown endpoint", "null");
        }
    }

    static List<Letter> newest(List<Letter> letters) {
        List<Letter> list = new ArrayList<>(letters);
        Collections.sort(list, (a, b) -> Long.compare(b.date, a.date));
        return list;
    }

    String letters(List<Letter> list) {
        List<String> items = new ArrayList<>();
        for (Letter l : page(list, "pageIndex", "pageSize")) {
            User from = user(l.from), to = user(l.to);
            items.add(obj("id", l.id, "senduserip", "", "datetime", date(l.date), "sendmessage", l.message, "sendheadpic", from.avatar.replace("{base}", base),
                    "sendnickname", from.nickname, "receiveheadpic", to.avatar.replace("{base}", base), "receivenickname", to.nickname, "status", 0,
                    "senduserid", l.from, "receiveuserid", l.to));
        }
        return reply(0, "", obj("count", list.size(), "items", raw(arr(items))));
    }

    String forum(Forum f) {
        int topics = 0, posts = 0;
        for (Topic t : TOPICS) {
            if (t.fid == f.fid) {
                topics++;
                posts += 1 + replies(t.tid).size();
            }
        }
        String logo = f.logo.isEmpty() ? "" : base + "/" + f.logo;
        return obj("fid", f.fid, "name", f.name, "summary", f.summary, "topics", topics, "posts", posts, "logourl", logo, "extlogo1", logo);
    }

    String userInfo(User u) {
        int level = Math.min(18, 1 + u.credits / 100);
        return obj("uid", u.id, "nickname", u.nickname, "avatar", u.avatar.replace("{base}", base), "level", level,
                "leveltitle", "Lv" + level, "levelcredits", level * 100, "currentlevelcredits", u.credits, "signdays", u.signDays);
    }

    String topic(Topic t) {
        User poster = user(t.posterId);
        return obj("tid", t.tid, "fid", t.fid, "typeid", t.typeId, "poster", poster.nickname, "posterid", t.posterId, "title", t.title,
                "postdatetime", date(t.date), "lastpost", date(t.lastPost), "replies", replies(t.tid).size(),
                "displayorder", t.flags.contains("p") ? 1 : 0, "digest", t.flags.contains("c") ? 1 : 0, "iscream", t.flags.contains("c"),
                "isrecommend", t.flags.contains("r"), "key", "t" + t.tid, "avatar", poster.avatar.replace("{base}", base));
    }

    String post(int pid, Topic t, int posterId, int layer, long date, String title, String message, String quote) {
        User poster = user(posterId);
        return obj("pid", pid, "fid", t.fid, "tid", t.tid, "layer", layer, "poster", poster.nickname, "posterid", posterId, "title", title,
                "postdatetime", date(date), "message", message.replace("{base}", base), "quotecontent", quote, "avatar", poster.avatar.replace("{base}", base),
                "level", Math.min(18, 1 + poster.credits / 100), "key", "t" + t.tid);
    }

    /** Topics with their first post and pictures, as the forum lists show them. */
    List<String> topicList(List<Topic> list, boolean withPosts) {
        List<String> items = new ArrayList<>();
        for (Topic t : list) {
            if (!withPosts) {
                items.add(topic(t));
                continue;
            }
            List<String> pictures = new ArrayList<>();
            Matcher m = Pattern.compile("<img src=\"([^\"]+)\"").matcher(t.message.replace("{base}", base));
            while (m.find()) {
                pictures.add(q(m.group(1)));
            }
            items.add(obj("topic", raw(topic(t)), "posts", raw(post(t.tid, t, t.posterId, 0, t.date, t.title, t.message, "")), "piclist", raw(arr(pictures))));
        }
        return items;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date(millis));
    }

    /** Marks a value as JSON already. */
    static StringBuilder raw(String json) {
        return new StringBuilder(json);
    }

    /** An object of name, value pairs: text is quoted, raw(...) JSON, numbers and booleans, are written as they are. */
    static String obj(Object... pairs) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(q((String) pairs[i])).append(':')
                    .append(pairs[i + 1] instanceof String ? q((String) pairs[i + 1]) : String.valueOf(pairs[i + 1]));
        }
        return json.append('}').toString();
    }

    static String arr(List<String> items) {
        return "[" + String.join(",", items) + "]";
    }

    static String q(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : (text == null ? "" : text).toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 >= text.length()) {
                out.append(c);
            } else if (text.charAt(++i) == 'u') {
                out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                char e = text.charAt(i);
                out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
            }
        }
        return out.toString();
    }
}
