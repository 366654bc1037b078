/*
 * Part of the backend replacement (see JiazServer): balance and withdraw, coupons, points and
 * both passwords of a user.
 */
package jiazserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class MoneyActions {

    static void register(JiazServer server) {
        server.action("tixian", MoneyActions::withdraw);
        server.action("turn", MoneyActions::turn);
        server.action("DiscountInfoC", MoneyActions::discountForRecharge);
        server.action("findDiscountByUserid", MoneyActions::coupons);
        server.action("useDiscount", MoneyActions::useCoupon);
        server.action("myJiFeng", MoneyActions::points);
        server.action("updateMiMa", MoneyActions::updatePassword);
        server.action("tixiangmima", MoneyActions::withdrawPassword);
        // the recharge's Alipay order: its answer carries the code "", which the recharge screen takes for success
        server.action("zhiFuBaoChongInfo", req -> Reply.helper(Json.obj("status", "S", "code", "", "entity", PayActions.alipayEntity(req))));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A refusal that the app reads from messageHelper.status. */
    static Reply refuse(String message) {
        return Reply.helper(Json.obj("status", "F", "message", message));
    }

    /** Withdraws money from the user's balance; more than the balance is refused. */
    static Reply withdraw(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        double money = number(req.param("money"));
        if (user == null || money <= 0 || money > number(user.get("balance"))) {
            return refuse("提现金额不能大于可提现金额");
        }
        user.put("balance", String.valueOf(number(user.get("balance")) - money));
        req.db.insert("withdrawals", "userid", user.get("userid"), "money", money, "name", req.param("name"),
                "cardNumber", req.param("cardNumber"), "time", now());
        return Reply.entity(Json.obj("balance", user.get("balance")));
    }

    /** The user's balance. */
    static Reply turn(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        return user == null ? refuse("用户不存在") : Reply.entity(Json.obj("balance", user.get("balance")));
    }

    /**
     * The coupon a recharge gets: at least discount.totalmoney gives the user a new coupon; its
     * answer carries the code "", which the recharge screen takes for success.
     */
    static Reply discountForRecharge(Request req) {
        String userid = req.param("userid");
        double money = 0;
        if (req.db.find("users", "userid", userid) != null
                && number(req.param("recharge")) >= number(req.db.config.getProperty("discount.totalmoney"))) {
            money = number(req.db.config.getProperty("discount.money"));
            req.db.insert("coupons", "id", req.db.nextId(), "gettime", now(), "status", "N", "userid", userid,
                    "discountid", Integer.parseInt(req.db.config.getProperty("discount.id")), "city", req.param("city"),
                    "type", "元优惠券", "orderid", "null", "money", money);
        }
        int count = 0;
        for (Map<String, Object> coupon : req.db.table("coupons")) {
            if (userid.equals(coupon.get("userid")) && !"Y".equals(coupon.get("status"))) {
                count++;
            }
        }
        return Reply.helper(Json.obj("status", "S", "code", "", "entity", Json.obj("id", req.db.config.getProperty("discount.id"),
                "city", req.param("city"), "type", "元优惠券", "money", money, "discountN", count)));
    }

    /** The user's unused coupons, with the discount they belong to as the entity. */
    static Reply coupons(Request req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> coupon : req.db.table("coupons")) {
            if (req.param("userid").equals(coupon.get("userid")) && !"Y".equals(coupon.get("status"))) {
                list.add(coupon);
            }
        }
        Map<String, Object> discount = Json.obj("id", Integer.parseInt(req.db.config.getProperty("discount.id")),
                "status", "Y", "type", req.db.config.getProperty("discount.type"), "time", now(),
                "starttime", req.db.config.getProperty("discount.starttime"),
                "endtime", req.db.config.getProperty("discount.endtime"),
                "totalmoney", req.db.config.getProperty("discount.totalmoney"));
        return Reply.helper(Json.obj("status", "S", "entity", discount, "list", list));
    }

    /** Uses an unused coupon for an order. */
    static Reply useCoupon(Request req) {
        Map<String, Object> coupon = req.db.find("coupons", "id", req.param("id"));
        if (coupon == null || "Y".equals(coupon.get("status"))) {
            return refuse("优惠券不可用");
        }
        coupon.put("status", "Y");
        coupon.put("orderid", req.param("orderid"));
        return Reply.entity(coupon);
    }

    /** The user's points records. */
    static Reply points(Request req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> record : req.db.table("integral")) {
            if (req.param("userid").equals(record.get("userid"))) {
                list.add(record);
            }
        }
        return Reply.list(list);
    }

    /** Changes the login password; the old one must match. */
    static Reply updatePassword(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        if (user == null || !req.param("password").equals(user.get("password")) || req.param("xpassword").isEmpty()) {
            return refuse("原密码错误");
        }
        user.put("password", req.param("xpassword"));
        return Reply.entity(Json.obj("userid", user.get("userid")));
    }

    /**
     * Sets the withdraw password; the login password must match and a verify code be given (no
     * text-message service runs here to check the code itself).
     */
    static Reply withdrawPassword(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        if (user == null || !req.param("password").equals(user.get("password")) || req.param("verifycode").isEmpty()
                || req.param("tixianPassword").isEmpty()) {
            return refuse("密码或验证码错误");
        }
        user.put("tixianPassword", req.param("tixianPassword"));
        return Reply.entity(Json.obj("userid", user.get("userid")));
    }
}
