/*
 * Part of the backend replacement (see JiazServer): users (register, login, position) and the price settings.
 */
package jiazserver;

import java.util.Map;
import java.util.UUID;

class UserActions {

    static void register(JiazServer server) {
        server.action("register", UserActions::register);
        server.action("login", UserActions::login);
        server.action("xiugaiweizhi", UserActions::updatePosition);
        server.action("findPrice", UserActions::findPrice);
    }

    /**
     * Stores a new user (a phone number as userid, and a password); a blank or taken phone is refused.
     * The unset head photo holds "null", as the backend answers an empty column and the app reads it.
     */
    static Reply register(Request req) {
        String userid = req.param("userid");
        if (userid.isEmpty() || req.param("password").isEmpty()) {
            return Reply.error(400, "手机号和密码不能为空");
        }
        if (req.db.find("users", "userid", userid) != null) {
            return Reply.error(409, "该手机号已注册");
        }
        String points = req.db.config.getProperty("integral.register");
        req.db.insert("integral", "userid", userid, "content", "注册奖励", "integral", points, "time", MoneyActions.now());
        return Reply.entity(req.db.insert("users", "userid", userid, "password", req.param("password"),
                "uid", UUID.randomUUID().toString(), "location", "N", "vip", "N", "viptime", "", "city", "",
                "balance", "0", "integral", points, "yongjin", "0", "headphoto", "null", "name", userid,
                "creditrating", "100", "status", "N"));
    }

    /** Logs in a stored user by userid and password; unknown or blank credentials are refused. */
    static Reply login(Request req) {
        String userid = req.param("userid");
        Map<String, Object> user = req.db.find("users", "userid", userid);
        if (userid.isEmpty() || user == null || !req.param("password").equals(user.get("password"))) {
            return Reply.error(401, "用户名或密码错误");
        }
        user.put("latitude", req.param("latitude"));
        user.put("longitude", req.param("longitude"));
        for (String key : req.db.config.stringPropertyNames()) {
            if (key.startsWith("banner") || key.startsWith("pricing") || key.equals("maxLoad")) {
                user.putIfAbsent(key, req.db.config.getProperty(key));
            }
        }
        return Reply.entity(user);
    }

    /** Stores a user's position ("latitude,longitude") as its weizhi; an unknown user is refused. */
    static Reply updatePosition(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        if (user == null) {
            return Reply.error(404, "用户不存在");
        }
        user.put("weizhi", req.param("weizhi"));
        return Reply.entity(user);
    }

    /** The price settings of data/config.properties (price.* keys). */
    static Reply findPrice(Request req) {
        Map<String, Object> entity = Json.obj();
        for (String key : req.db.config.stringPropertyNames()) {
            if (key.startsWith("price.")) {
                entity.put(key.substring(6), req.db.config.getProperty(key));
            }
        }
        return Reply.entity(entity);
    }
}
