/* Part of the backend replacement (see JiazServer): one request's parameters (query and form). */
package jiazserver;

import java.util.Map;

public class Request {

    public final String path;
    public final Map<String, String> params;
    public final byte[] body;
    public final Store db;

    Request(String path, Map<String, String> params, byte[] body, Store db) {
        this.path = path;
        this.params = params;
        this.body = body;
        this.db = db;
    }

    /** The parameter, or "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }
}
