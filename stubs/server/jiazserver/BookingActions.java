/*
 * Part of the backend replacement (see JiazServer): booking home services. The staff count, the
 * price lists per city and big type (data/prices.txt) and the city price page; the booked orders
 * are stored by ReceiptActions.addReceipts.
 */
package jiazserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BookingActions {

    static void register(JiazServer server) {
        server.action("findNumber", BookingActions::findNumber);
        server.action("findPriceList", BookingActions::findPriceList);
        server.action("findCityPrice", BookingActions::findCityPrice);
    }

    /** The number of couriers (users with location "Y") in the city, as the message. */
    static Reply findNumber(Request req) {
        int count = 0;
        for (Map<String, Object> user : req.db.table("users")) {
            if ("Y".equals(user.get("location")) && req.param("city").equals(user.get("city"))) {
                count++;
            }
        }
        return Reply.helper(Json.obj("status", "S", "message", String.valueOf(count)));
    }

    /** The price items of the city and big type. */
    static Reply findPriceList(Request req) throws Exception {
        return Reply.list(prices(req.param("city"), req.param("bigType")));
    }

    /** The city's price list of the big type as a page. */
    static Reply findCityPrice(Request req) throws Exception {
        StringBuilder html = new StringBuilder("<html><body><h3>" + req.param("city") + " 收费标准</h3><table>");
        List<Map<String, Object>> items = prices(req.param("city"), req.param("bigType"));
        for (Map<String, Object> item : items) {
            html.append("<tr><td>").append(item.get("typeName")).append("</td><td>").append(item.get("unitPrice"))
                    .append(" 元/").append(item.get("unit")).append("</td><td>起步价 ").append(item.get("minPrice"))
                    .append(" 元</td></tr>");
        }
        html.append(items.isEmpty() ? "</table><p>该城市暂无收费标准</p>" : "</table>");
        return Reply.text(html.append("</body></html>").toString(), "text/html; charset=UTF-8");
    }

    private static List<Map<String, Object>> prices(String city, String bigType) throws Exception {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/prices.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (!line.startsWith("#") && f.length == 8 && f[0].equals(city) && f[1].equals(bigType)) {
                items.add(Json.obj("type", f[1], "code", f[2], "name", f[3], "typeName", f[4], "unit", f[5],
                        "unitPrice", Integer.valueOf(f[6]), "minPrice", Integer.valueOf(f[7])));
            }
        }
        return items;
    }
}
