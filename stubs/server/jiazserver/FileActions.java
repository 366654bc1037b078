/*
 * Part of the backend replacement (see JiazServer): the images and pages that the app loads from
 * the backend, read from data/files under their URL path (e.g. /jiaz/images/appimg/14L.jpg is
 * data/files/jiaz/images/appimg/14L.jpg).
 */
package jiazserver;

import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class FileActions {

    static Reply serve(String path) throws Exception {
        Path file = Paths.get("stubs/server/data/files", path);
        if (path.contains("..") || !Files.isRegularFile(file)) {
            return Reply.error(404, "no such file: " + path);
        }
        String type = URLConnection.guessContentTypeFromName(path);
        return Reply.bytes(Files.readAllBytes(file), type == null ? "application/octet-stream" : type + "; charset=UTF-8");
    }
}
