/*
 * Part of the backend replacement (see JiazServer): the couriers' order hall. Open receipts (the
 * rows addReceipts.action stores in "receipts", published: status "2") by type, city and page, and
 * accepting one. An accepted receipt gets receiveUserid (the courier), receiveTime and status "3"
 * (已接单) and leaves the open list. A free courier is one whose application was approved (status
 * "T" in "couriers", see CourierActions).
 */
package jiazserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class OrderHallActions {

    /** The receipt fields the app's list parser reads; absent ones are answered as null. */
    static final String[] FIELDS = {"id", "finishTime", "paymentType", "shippingCost", "shipper", "deliveryPlace",
            "consignee", "receivingLand", "textExplain", "itemName", "itemType", "itemValue", "itemWeight", "vehicle",
            "jingwei", "userid", "voiceExplain", "time", "receiveTime", "type", "company", "fpingjia", "area", "unitprice",
            "premium", "flag", "jpingjia", "liuyan", "distance"};

    static void register(JiazServer server) {
        server.action("listReceipt", OrderHallActions::listReceipt);
        server.action("singlerelation", req -> accept(req, req.param("receiptid")));
        server.action("buyrelation", req -> accept(req, req.param("helpMeId")));
    }

    /** One page (pageNo from 1, receipt.pageSize rows) of the open receipts of a type, in a city if one is given. */
    static Reply listReceipt(Request req) {
        int size = Integer.parseInt(req.db.config.getProperty("receipt.pageSize", "10"));
        int from = (Integer.parseInt(req.param("pageNo")) - 1) * size;
        String city = req.param("currentCity");
        List<Object> page = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> row : req.db.table("receipts")) {
            if ("2".equals(row.get("status")) && req.param("type").equals(row.get("type"))
                    && (city.isEmpty() || city.equals(row.get("currentCity"))) && index++ >= from && page.size() < size) {
                Map<String, Object> item = Json.obj();
                for (String field : FIELDS) {
                    item.put(field, row.get(field));
                }
                page.add(item);
            }
        }
        return Reply.list(page);
    }

    /** A free courier takes an open receipt that is not their own. */
    static Reply accept(Request req, String id) {
        String userid = req.param("userid");
        Map<String, Object> courier = req.db.find("couriers", "userid", userid);
        Map<String, Object> receipt = req.db.find("receipts", "id", id);
        if (courier == null || !"T".equals(courier.get("status"))) {
            return Reply.error(403, "你不是自由跑腿人，无法接单！");
        }
        if (receipt == null) {
            return Reply.error(404, "订单不存在");
        }
        if (userid.equals(String.valueOf(receipt.get("userid")))) {
            return Reply.error(403, "您不能接自己的单！");
        }
        if (!"2".equals(receipt.get("status"))) {
            return Reply.error(409, "该订单已被接取或尚未发布");
        }
        receipt.put("receiveUserid", userid);
        receipt.put("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        receipt.put("status", "3");
        return Reply.helper(Json.obj("status", "S", "message", "接单成功", "entity", receipt));
    }
}
