/*
 * Part of the backend replacement (see JiazServer): the express types, released receipts (orders)
 * with their goods photos and voice note (kept as files served back under /jiaz/), and their
 * cancelling.
 */
package jiazserver;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class ReceiptActions {

    /** The keys that the app's receipt parser reads (RequestApi.parseOrderDetail*). */
    private static final String[] PARSED = {"finishTime", "paymentType", "shippingCost", "shipper",
            "deliveryPlace", "consignee", "receivingLand", "type", "voiceExplain", "textExplain", "itemName",
            "itemType", "itemValue", "itemWeight", "vehicle", "prepaidpay", "sendTime", "goodsVolume",
            "receiveCity", "distance"};

    static void register(JiazServer server) {
        server.action("findExpress", ReceiptActions::findExpress);
        server.action("addReceipts", ReceiptActions::addReceipts);
        server.action("removeReceipt", ReceiptActions::removeReceipt);
    }

    /** The express types of data/express.txt (lines "type,id,name") of the requested type. */
    static Reply findExpress(Request req) throws Exception {
        List<Object> list = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/express.txt"))) {
            String[] f = line.split(",");
            if (f.length == 3 && f[0].equals(req.param("type"))) {
                list.add(Json.obj("id", Integer.valueOf(f[1]), "name", f[2]));
            }
        }
        return Reply.list(list);
    }

    /**
     * Stores a released order with every parameter it was sent. Goods photos (Base64, "|"
     * between them) and the voice note (Base64) become files; the row holds their paths (a sent
     * "null" is none).
     */
    static Reply addReceipts(Request req) {
        int id = req.db.nextId();
        Map<String, Object> row = req.db.insert("receipts", "id", id);
        row.putAll(req.params);
        // An online ("O") order waits for its payment (status 1), a cash one is published (2).
        row.put("status", "O".equals(req.param("paymentType")) ? "1" : "2");
        row.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        row.put("sendTime", req.param("pickupTime"));
        row.put("goodsVolume", req.param("volume"));
        List<String> photos = new ArrayList<>();
        for (String photo : req.param("itemPhoto").split("\\|")) {
            if (!photo.trim().isEmpty() && !photo.equals("null")) {
                photos.add(file(req.db, "receipt/" + id + "_" + (photos.size() + 1) + ".jpg", photo, "image/jpeg"));
            }
        }
        row.put("itemPhoto", String.join("|", photos));
        String voice = req.param("voiceExplain");
        row.put("voiceExplain", voice.isEmpty() || voice.equals("null") ? "null"
                : file(req.db, "voice/" + id + ".amr", voice, "audio/amr"));
        for (String key : PARSED) {
            row.putIfAbsent(key, "");
        }
        return Reply.entity(row);
    }

    /** Keeps decoded Base64 data as a file served at /jiaz/PATH, and returns PATH. */
    static String file(Store db, String path, String base64, String type) {
        db.insert("files", "path", "/jiaz/" + path, "type", type,
                "data", Base64.getMimeDecoder().decode(base64));
        return path;
    }

    /** Cancels a receipt with the reason given; an unknown order is refused. */
    static Reply removeReceipt(Request req) {
        Map<String, Object> row = req.db.find("receipts", "id", req.param("id"));
        if (row == null) {
            return Reply.error(404, "订单不存在");
        }
        row.put("status", "6");
        row.put("cancel", req.param("cancel"));
        return Reply.entity(row);
    }
}
