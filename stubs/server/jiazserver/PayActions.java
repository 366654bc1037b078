/*
 * Part of the backend replacement (see JiazServer): the balance, paying an order from it, the
 * coupon count, the WeChat prepay and Alipay order answers, and the switch of an unpaid online
 * order to cash. Orders are the rows of "receipts" (addReceipts.action); an order with status
 * "1" waits for its online payment, "2" is published.
 */
package jiazserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

class PayActions {

    private static String privateKey;

    static void register(JiazServer server) {
        server.action("findYuE", PayActions::findBalance);
        server.action("RyuEPay", PayActions::payByBalance);
        server.action("findCountDByUserid", PayActions::countCoupons);
        server.action("weiXinChongInfo", PayActions::wechatPrepay);
        server.action("zhiFuBaoPayInfo", PayActions::alipayOrder);
        server.action("changOnlineToMoney", PayActions::toCash);
        server.action("changOnlineToMoneySend", PayActions::toCash);
    }

    static BigDecimal balance(Map<String, Object> user) {
        Object balance = user.get("balance");
        return new BigDecimal(balance == null ? "0" : balance.toString());
    }

    /** The user's balance, in messageHelper.message. */
    static Reply findBalance(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        if (user == null) {
            return Reply.error(404, "用户不存在");
        }
        return Reply.helper(Json.obj("status", "S", "message", balance(user).toPlainString()));
    }

    /**
     * Pays the user's unpaid order from the balance, less the coupon bound to the order when
     * useDisTag is "Y": the balance goes down and the order is published. Refused (result "F")
     * when the balance is short or the order is not the user's unpaid one.
     */
    static Reply payByBalance(Request req) {
        Map<String, Object> user = req.db.find("users", "userid", req.param("userid"));
        Map<String, Object> order = req.db.find("receipts", "id", req.param("id"));
        if (user == null || order == null || !req.param("userid").equals(order.get("userid"))
                || !"1".equals(String.valueOf(order.get("status")))) {
            return Reply.helper(Json.obj("result", "F", "message", "订单不可支付"));
        }
        BigDecimal amount = new BigDecimal(String.valueOf(order.get("shippingCost")));
        Map<String, Object> coupon = req.db.find("coupons", "orderid", req.param("id"));
        if ("Y".equals(req.param("useDisTag")) && coupon != null) {
            amount = amount.subtract(new BigDecimal(String.valueOf(coupon.get("money")))).max(BigDecimal.ZERO);
        }
        if (balance(user).compareTo(amount) < 0) {
            return Reply.helper(Json.obj("result", "F", "message", "余额不足"));
        }
        user.put("balance", balance(user).subtract(amount).toPlainString());
        order.put("status", "2");
        order.put("paid", amount.toPlainString());
        return Reply.helper(Json.obj("result", "S", "message", "支付成功"));
    }

    /** How many unused coupons the user holds, in messageHelper.count. */
    static Reply countCoupons(Request req) {
        int count = 0;
        for (Map<String, Object> coupon : req.db.table("coupons")) {
            if (req.param("userid").equals(coupon.get("userid")) && !"Y".equals(coupon.get("status"))) {
                count++;
            }
        }
        return Reply.helper(Json.obj("status", "S", "count", String.valueOf(count)));
    }

    /** A WeChat prepay order for totalFee (in fen), signed with the wxpay.key setting. */
    static Reply wechatPrepay(Request req) throws Exception {
        String prepayId = "wx" + req.db.nextId();
        req.db.insert("prepays", "prepayid", prepayId, "userid", req.param("baoji"), "type", req.param("type"),
                "totalFee", req.param("totalFee"));
        Map<String, String> fields = new TreeMap<>();
        fields.put("partnerid", req.db.config.getProperty("wxpay.partnerid"));
        fields.put("prepayid", prepayId);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", Long.toHexString(System.nanoTime()));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            content.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        content.append("key=").append(req.db.config.getProperty("wxpay.key"));
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        return Reply.entity(Json.obj("partnerid", fields.get("partnerid"), "prepayid", prepayId,
                "packages", fields.get("package"), "noncestr", fields.get("noncestr"),
                "timestamp", fields.get("timestamp"), "sign", sign.toString()));
    }

    /** An Alipay order for id/type/money, with the merchant settings and a signing key. */
    static Reply alipayOrder(Request req) throws Exception {
        return Reply.entity(alipayEntity(req));
    }

    /** A new Alipay order of the request (id, type, status, money), with what the app signs it with. */
    static Map<String, Object> alipayEntity(Request req) throws Exception {
        synchronized (PayActions.class) {
            if (privateKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            }
        }
        String orderNumber = "ZFB" + req.db.nextId();
        req.db.insert("alipayOrders", "orderNumber", orderNumber, "id", req.param("id"), "type", req.param("type"),
                "status", req.param("status"), "money", req.param("money"));
        return Json.obj("appId", req.db.config.getProperty("alipay.appId"), "privateKey", privateKey,
                "partner", req.db.config.getProperty("alipay.partner"),
                "returnUrl", req.db.config.getProperty("alipay.returnUrl"), "orderNumber", orderNumber);
    }

    /** The user's unpaid online orders of that time become cash orders, published. */
    static Reply toCash(Request req) {
        int changed = 0;
        for (Map<String, Object> order : req.db.table("receipts")) {
            if (req.param("userid").equals(order.get("userid")) && req.param("time").equals(String.valueOf(order.get("time")))
                    && "1".equals(String.valueOf(order.get("status")))) {
                order.put("paymentType", "X");
                order.put("status", "2");
                changed++;
            }
        }
        return Reply.helper(Json.obj("result", "S", "count", String.valueOf(changed)));
    }
}
