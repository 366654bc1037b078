/*
 * Part of the backend replacement (see JiazServer): a user's own orders ("receipts" posted by the
 * user, or accepted by the user as courier: receiveUserid, see OrderHallActions), the recently
 * missed orders of a city, the order detail, confirming an order done, the ratings, the problem
 * report, the courier card and a user's last position.
 */
package jiazserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MyOrderActions {

    /** The fields the app's order parsers read; absent ones are sent as null. */
    static final String[] ORDER_FIELDS = {"id", "status", "company", "consignee", "consigneePhone", "currentCity",
            "type", "jingwei", "deliveryPlace", "finishTime", "distance", "idCard", "itemName", "itemPhoto", "itemType",
            "volume", "pickupTime", "receiveTime", "shipper", "shipperPhone", "textExplain", "vehicle", "voiceExplain",
            "receivingLand", "paymentType", "time", "userid", "area", "unitprice", "premium", "flag", "fpingjia", "jpingjia",
            "liuyan", "shippingCost", "itemValue", "itemWeight"};

    static void register(JiazServer server) {
        server.action("wodefadanJSON", MyOrderActions::postedOrders);
        server.action("singlejiedanJSON", MyOrderActions::acceptedOrders);
        server.action("listReceiptPass", MyOrderActions::missedOrders);
        server.action("ReceiptDetail", MyOrderActions::detail);
        server.action("Rsend", MyOrderActions::confirmDone);
        server.action("RfpingJia", req -> ratingAllowed(req, "fpingjia"));
        server.action("RjpingJia", req -> ratingAllowed(req, "jpingjia"));
        server.action("addEvaluation", MyOrderActions::addEvaluation);
        server.action("Rliuyan", MyOrderActions::reportProblem);
        server.action("findkuaidi", MyOrderActions::courierCard);
        server.action("findWeiZhi", MyOrderActions::position);
        server.action("helpFaDan", MyOrderActions::acceptedOrdersPage);
    }

    static Map<String, Object> order(Map<String, Object> row) {
        Map<String, Object> order = Json.obj();
        for (String field : ORDER_FIELDS) {
            order.put(field, row.get(field));
        }
        return order;
    }

    static int status(Map<String, Object> row) {
        try {
            return Integer.parseInt(String.valueOf(row.get("status")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The page (pageNo from 1) of the rows, newest first. In the user's own lists "userid" is the
     * courier who accepted the order ("" while nobody has), as the detail page reads it.
     */
    static Reply page(Request req, List<Map<String, Object>> rows, boolean own) {
        int size = Integer.parseInt(req.db.config.getProperty("receipt.pageSize", "10"));
        List<Object> list = new ArrayList<>();
        int from = (Math.max(1, Integer.parseInt("0" + req.param("pageNo"))) - 1) * size;
        for (int i = rows.size() - 1 - from; i >= 0 && list.size() < size; i--) {
            Map<String, Object> order = order(rows.get(i));
            if (own) {
                Object courier = rows.get(i).get("receiveUserid");
                order.put("userid", courier == null ? "" : courier);
            }
            list.add(order);
        }
        return Reply.list(list);
    }

    /** Orders of the type posted by the user. */
    static Reply postedOrders(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : req.db.table("receipts")) {
            if (req.param("userid").equals(row.get("userid")) && req.param("type").equals(row.get("type"))) {
                rows.add(row);
            }
        }
        return page(req, rows, true);
    }

    /** Orders of the type that the user accepted as courier. */
    static Reply acceptedOrders(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : req.db.table("receipts")) {
            if (req.param("userid").equals(row.get("receiveUserid")) && req.param("type").equals(row.get("type"))) {
                rows.add(row);
            }
        }
        return page(req, rows, true);
    }

    /** Orders of the city and type that are no longer open (status past 2: taken, done, ended). */
    static Reply missedOrders(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : req.db.table("receipts")) {
            if (req.param("currentCity").equals(row.get("currentCity")) && req.param("type").equals(row.get("type"))
                    && status(row) > 2) {
                rows.add(row);
            }
        }
        return page(req, rows, false);
    }

    static Reply detail(Request req) {
        Map<String, Object> row = req.db.find("receipts", "id", req.param("id"));
        return row == null ? Reply.error(404, "订单不存在") : Reply.entity(order(row));
    }

    /** The courier who accepted the order marks it done (status 3 to 4); answered in "result". */
    static Reply confirmDone(Request req) {
        Map<String, Object> row = req.db.find("receipts", "id", req.param("id"));
        if (row == null || !req.param("userid").equals(row.get("receiveUserid")) || !"3".equals(row.get("status"))) {
            return Reply.helper(Json.obj("result", "F"));
        }
        row.put("status", "4");
        return Reply.helper(Json.obj("result", "S"));
    }

    /** A done order may be rated once from each side (field fpingjia: the poster, jpingjia: the courier). */
    static Reply ratingAllowed(Request req, String field) {
        Map<String, Object> row = req.db.find("receipts", "id", req.param("id"));
        if (row == null || status(row) < 4 || row.get(field) != null) {
            return Reply.error(409, "该订单不能评价");
        }
        return Reply.helper(Json.obj("status", "S"));
    }

    /** Stores the rating; type "R" is the poster's, "RJ" the courier's. */
    static Reply addEvaluation(Request req) {
        Map<String, Object> row = req.db.find("receipts", "id", req.param("orderid"));
        String field = "RJ".equals(req.param("type")) ? "jpingjia" : "fpingjia";
        if (row == null || status(row) < 4 || row.get(field) != null) {
            return Reply.error(409, "该订单不能评价");
        }
        Map<String, Object> evaluation = req.db.insert("evaluations", "id", req.db.nextId(), "fromUser", req.param("fromUser"),
                "toUser", req.param("toUser"), "type", req.param("type"), "orderid", req.param("orderid"),
                "content", req.param("content"), "level", req.param("level"), "time", req.param("time"));
        row.put(field, evaluation.get("id"));
        return Reply.entity(evaluation);
    }

    /** The problem report of an order; an empty reason is refused. */
    static Reply reportProblem(Request req) {
        Map<String, Object> row = req.db.find("receipts", "id", req.param("id"));
        if (req.param("liuyan").trim().isEmpty()) {
            return Reply.error(400, "请填写异常原因");
        }
        if (row == null) {
            return Reply.error(404, "订单不存在");
        }
        row.put("liuyan", req.param("liuyan"));
        return Reply.entity(order(row));
    }

    /** The courier card of a user. */
    static Reply courierCard(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        if (user == null) {
            return Reply.error(404, "用户不存在");
        }
        Object integral = user.get("integral");
        return Reply.entity(Json.obj("name", user.get("name"), "phone", user.get("phone"), "headphoto", user.get("headphoto"),
                "qianmin", user.get("qianmin"), "zhiye", user.get("zhiye"), "dizhi", user.get("dizhi"),
                "weizhi", user.get("weizhi"), "creditrating", user.get("creditrating"), "integral", integral == null ? 0 : integral));
    }

    /** The last position a user reported (xiugaiweizhi.action), as plain text. */
    static Reply position(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        Object weizhi = user == null ? null : user.get("weizhi");
        return Reply.text(weizhi == null ? "" : String.valueOf(weizhi), "text/plain; charset=UTF-8");
    }

    /** The orders the user accepted, as a page (the "my accepted orders" web page). */
    static Reply acceptedOrdersPage(Request req) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>我的接单</h3><ul>");
        for (Map<String, Object> row : req.db.table("receipts")) {
            if (req.param("userid").equals(row.get("receiveUserid"))) {
                html.append("<li>").append(row.get("deliveryPlace")).append(" → ").append(row.get("receivingLand"))
                        .append(" ").append(row.get("shippingCost")).append("元</li>");
            }
        }
        return Reply.text(html.append("</ul></body></html>").toString(), "text/html; charset=UTF-8");
    }
}
