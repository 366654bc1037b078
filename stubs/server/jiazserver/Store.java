/*
 * Part of the backend replacement (see JiazServer): the in-memory state, as named tables of rows
 * (String keys to values), with ids counted per server, and the settings of data/config.properties.
 */
package jiazserver;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private int lastId;
    public final Properties config = new Properties();

    Store() {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/data/config.properties"), StandardCharsets.UTF_8)) {
            config.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("run from the project root: " + e);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    /** Adds a row built from alternating keys and values, and returns it. */
    public Map<String, Object> insert(String table, Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>(Json.obj(kv));
        table(table).add(row);
        return row;
    }

    /** The first row whose column equals the value, or null. */
    public Map<String, Object> find(String table, String column, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(column)))) {
                return row;
            }
        }
        return null;
    }
}
