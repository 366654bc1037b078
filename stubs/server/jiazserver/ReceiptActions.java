/*
 * Part of the backend replacement (see JiazServer): the express types, the goods photos and voice
 * note of a released receipt (order; kept as files served back under /jiaz/), and cancelling it.
 */
package jiazserver;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class ReceiptActions {

    static void register(JiazServer server) {
        server.action("findExpress", ReceiptActions::findExpress);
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
     * The goods photos (Base64, "|" between them) and the voice note (Base64) that addReceipts
     * was sent become files; the order's row holds their paths ("null" when there is no voice note).
     */
    static void keepFiles(Request req, Map<String, Object> row) {
        List<String> photos = new ArrayList<>();
        for (String photo : req.param("itemPhoto").split("\\|")) {
            if (!photo.trim().isEmpty() && !photo.equals("null")) {
                photos.add(file(req.db, "receipt/" + row.get("id") + "_" + (photos.size() + 1) + ".jpg", photo, "image/jpeg"));
            }
        }
        row.put("itemPhoto", String.join("|", photos));
        String voice = req.param("voiceExplain");
        row.put("voiceExplain", voice.isEmpty() || voice.equals("null") ? "null"
                : file(req.db, "voice/" + row.get("id") + ".amr", voice, "audio/amr"));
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
