/*
 * Part of the backend replacement (see JiazServer): the cities the app serves, from
 * data/cities.txt (one name a line).
 */
package jiazserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

class CityActions {

    static void register(JiazServer server) {
        server.action("findCity", CityActions::findCity);
    }

    /** The city list, as rows with a "name". */
    static Reply findCity(Request req) throws Exception {
        List<Object> list = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/cities.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                list.add(Json.obj("name", line.trim()));
            }
        }
        return Reply.list(list);
    }
}
