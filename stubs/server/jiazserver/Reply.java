/*
 * Part of the backend replacement (see JiazServer): an answer. The app's parsers read
 * {"messageHelper": {...}} with an "entity" object or a "list" array; a refused request is
 * answered with an HTTP error status and the message.
 */
package jiazserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reply {

    final int code;
    final byte[] body;
    final String contentType;

    Reply(int code, byte[] body, String contentType) {
        this.code = code;
        this.body = body;
        this.contentType = contentType;
    }

    /** {"messageHelper": helper} */
    public static Reply helper(Map<String, Object> helper) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("messageHelper", helper);
        return new Reply(200, Json.write(root).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    public static Reply entity(Map<String, ?> entity) {
        return helper(Json.obj("status", "S", "entity", entity));
    }

    public static Reply list(List<?> list) {
        return helper(Json.obj("status", "S", "list", list));
    }

    public static Reply error(int code, String message) {
        Map<String, Object> root = Json.obj("messageHelper", Json.obj("status", "F", "message", message));
        return new Reply(code, Json.write(root).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    public static Reply text(String text, String contentType) {
        return new Reply(200, text.getBytes(StandardCharsets.UTF_8), contentType);
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, data, contentType);
    }
}
