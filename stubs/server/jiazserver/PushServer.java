/*
 * Part of the backend replacement (see JiazServer): the order-push socket that the app's
 * service.monitorOrder.SendRTS connects to (203.0.113.20:6768 in the code, jiaz.push here). A client
 * writes its user id (writeUTF); each order stored in "receipts" afterwards by another user is
 * written to it (writeUTF) as "1|content|userId|orderId", the form OrderInfoActivity reads.
 */
package jiazserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {

    /** The connected clients by user id, with their streams. */
    public final Map<String, DataOutputStream> clients = new ConcurrentHashMap<>();
    private final ServerSocket socket;
    private final Store db;
    private int pushed;

    PushServer(Store db, int port) throws Exception {
        this.db = db;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pushed = db.table("receipts").size();
        daemon(this::accept);
        daemon(this::pushNewOrders);
    }

    public int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                clients.put(new DataInputStream(client.getInputStream()).readUTF(), new DataOutputStream(client.getOutputStream()));
            } catch (Exception e) {
                // a client that left before sending its id, or the socket closed by stop()
            }
        }
    }

    /** Every 200 ms, writes each order stored since the last look to every client but its poster. */
    private void pushNewOrders() {
        while (!socket.isClosed()) {
            List<Map<String, Object>> orders;
            synchronized (db) {
                List<Map<String, Object>> table = db.table("receipts");
                orders = new ArrayList<>(table.subList(pushed, table.size()));
                pushed = table.size();
            }
            for (Map<String, Object> order : orders) {
                String poster = String.valueOf(order.get("userid"));
                String message = "1|新订单：" + value(order, "itemName") + "，" + value(order, "deliveryPlace") + " 到 "
                        + value(order, "receivingLand") + "，运费" + value(order, "shippingCost") + "元，接取时间为:"
                        + value(order, "pickupTime") + "|" + poster + "|" + order.get("id");
                clients.forEach((userId, out) -> {
                    if (!userId.equals(poster)) {
                        try {
                            out.writeUTF(message);
                            out.flush();
                        } catch (Exception e) {
                            clients.remove(userId);
                        }
                    }
                });
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String value(Map<String, Object> order, String key) {
        Object value = order.get(key);
        return value == null ? "" : value.toString();
    }
}
