/*
 * Part of the backend replacement (see JiazServer): the user's profile (bound phone, nickname,
 * signature, occupation, head photo), feedback, and the message and community pages.
 */
package jiazserver;

import java.util.Base64;
import java.util.Map;

class ProfileActions {

    static void register(JiazServer server) {
        server.action("bindPhone", req -> update(req, "phone", req.param("phone"), req.param("phone").matches("1\\d{10}")));
        server.action("xiuGaiNiChen", req -> update(req, "name", req.param("name"), !req.param("name").isEmpty()));
        server.action("xiuGaiQianM", req -> update(req, "qianmin", req.param("qianmin"), !req.param("qianmin").isEmpty()));
        server.action("xiuGaiZhiye", req -> update(req, "zhiye", req.param("zhiye"), !req.param("zhiye").isEmpty()));
        server.action("xiuGaiTouXian", ProfileActions::headPhoto);
        server.action("feekback", ProfileActions::feedback);
        server.action("myMessage", ProfileActions::messages);
        server.action("shequ", req -> Reply.text("<html><body><h3>社区</h3></body></html>", "text/html; charset=UTF-8"));
    }

    /** Sets one value of a stored user; an unknown user or an invalid value is refused. */
    static Reply update(Request req, String key, String value, boolean valid) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        if (user == null || !valid) {
            return Reply.error(400, "修改失败");
        }
        user.put(key, value);
        return Reply.entity(Json.obj("userid", user.get("userid"), key, value));
    }

    /** Stores the Base64 head photo as a file under /jiaz/images/head/, and its path on the user. */
    static Reply headPhoto(Request req) {
        String path = "/images/head/" + req.param("userid") + ".png";
        Reply reply = update(req, "headphoto", path, !req.param("headphoto").isEmpty());
        if (reply.code == 200) {
            req.db.table("files").removeIf(f -> ("/jiaz" + path).equals(f.get("path")));
            req.db.insert("files", "path", "/jiaz" + path, "type", "image/png",
                    "data", Base64.getMimeDecoder().decode(req.param("headphoto")));
        }
        return reply;
    }

    /** Stores a feedback text; its answer carries the code "", which the feedback screen takes for success. */
    static Reply feedback(Request req) {
        if (req.param("content").isEmpty() || req.db.find("users", "userid", req.param("userid")) == null) {
            return Reply.helper(Json.obj("status", "F", "message", "提交失败"));
        }
        req.db.insert("feedback", "userid", req.param("userid"), "content", req.param("content"), "time", MoneyActions.now());
        return Reply.helper(Json.obj("status", "S", "code", ""));
    }

    /** The user's messages page: the feedback the user sent. */
    static Reply messages(Request req) {
        StringBuilder html = new StringBuilder("<html><body><h3>我的消息</h3>");
        for (Map<String, Object> row : req.db.table("feedback")) {
            if (req.param("userid").equals(row.get("userid"))) {
                html.append("<p>").append(row.get("time")).append(" 您的反馈已收到：").append(row.get("content")).append("</p>");
            }
        }
        return Reply.text(html.append("</body></html>").toString(), "text/html; charset=UTF-8");
    }
}
