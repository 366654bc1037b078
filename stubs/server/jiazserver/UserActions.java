/*
 * Part of the backend replacement (see JiazServer): users (login) and the price settings.
 */
package jiazserver;

import java.util.Map;

class UserActions {

    static void register(JiazServer server) {
        server.action("login", UserActions::login);
        server.action("findPrice", UserActions::findPrice);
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
