/*
 * Part of the backend replacement (see JiazServer): the application to become a courier
 * (ziyoukuaidi.action stores it, waiting for review) and the user's courier status
 * (myFreeexpress.action: "S" no application yet, "Z" under review, "T" approved).
 */
package jiazserver;

import java.util.Map;

class CourierActions {

    static void register(JiazServer server) {
        server.action("ziyoukuaidi", CourierActions::apply);
        server.action("myFreeexpress", CourierActions::status);
    }

    /** Stores every field sent; refused without a user, a real name or valid mobile numbers. */
    static Reply apply(Request req) {
        if (req.param("userid").isEmpty() || req.param("realName").isEmpty()
                || !req.param("phone").matches("1\\d{10}") || !req.param("contactPhone").matches("1\\d{10}")) {
            return Reply.helper(Json.obj("status", "F", "message", "申请信息不完整"));
        }
        Map<String, Object> row = req.db.find("couriers", "userid", req.param("userid"));
        if (row == null) {
            row = req.db.insert("couriers", "userid", req.param("userid"));
        }
        row.putAll(req.params);
        row.put("status", "Z");
        return Reply.helper(Json.obj("status", "S", "message", "申请已提交"));
    }

    static Reply status(Request req) {
        Map<String, Object> row = req.db.find("couriers", "userid", req.param("userid"));
        return Reply.helper(Json.obj("status", row == null ? "S" : row.get("status")));
    }
}
