/*
 * Stand-in for Google's Tasks server, which these machines cannot reach. A small HTTP server that
 * keeps task lists and tasks in memory and answers, at the Tasks API's paths, the calls that the
 * app's AsyncLoadTasks makes: list and insert task lists; list, get, update and insert the tasks
 * of a list; clear a list, which removes its completed tasks. It checks no API key.
 * Start: see README.md. The app's Tasks client talks to it when the Java system property
 * tasks.rootUrl names it, e.g. http://127.0.0.1:8085/.
 */
package taskserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class TasksServer {

    private final Map<String, JsonObject> lists = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> tasks = new LinkedHashMap<>();
    private int nextId = 1;

    /** Serves an empty store on 127.0.0.1 at the port given, 0 for a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/tasks/v1/", new TasksServer()::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Google Tasks stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().substring("/tasks/v1/".length()).split("/");
        Map<String, JsonObject> list = p.length >= 3 && p[0].equals("lists") ? tasks.get(p[1]) : null;

        if (p.length == 3 && p[0].equals("users") && p[2].equals("lists")) {
            if (method.equals("GET")) {
                send(ex, 200, collection("tasks#taskLists", lists.values()));
            } else if (method.equals("POST")) {
                JsonObject taskList = add(lists, read(ex), "tasks#taskList");
                tasks.put(taskList.get("id").getAsString(), new LinkedHashMap<>());
                send(ex, 200, taskList);
            } else {
                fail(ex, 405);
            }
        } else if (list == null) {
            fail(ex, 404);
        } else if (p.length == 3 && p[2].equals("clear") && method.equals("POST")) {
            list.values().removeIf(t -> t.has("status") && t.get("status").getAsString().equals("completed"));
            ex.sendResponseHeaders(204, -1);
            ex.close();
        } else if (p.length == 3 && p[2].equals("tasks") && method.equals("GET")) {
            send(ex, 200, collection("tasks#tasks", list.values()));
        } else if (p.length == 3 && p[2].equals("tasks") && method.equals("POST")) {
            JsonObject task = read(ex);
            if (!task.has("status")) task.addProperty("status", "needsAction");
            send(ex, 200, add(list, task, "tasks#task"));
        } else if (p.length == 4 && p[2].equals("tasks") && list.containsKey(p[3]) && method.equals("GET")) {
            send(ex, 200, list.get(p[3]));
        } else if (p.length == 4 && p[2].equals("tasks") && list.containsKey(p[3]) && method.equals("PUT")) {
            JsonObject task = read(ex);
            task.addProperty("id", p[3]);
            task.addProperty("kind", "tasks#task");
            list.put(p[3], task);
            send(ex, 200, task);
        } else {
            fail(ex, 404);
        }
    }

    private JsonObject add(Map<String, JsonObject> into, JsonObject item, String kind) {
        String id = "id" + nextId++;
        item.addProperty("id", id);
        item.addProperty("kind", kind);
        into.put(id, item);
        return item;
    }

    private static JsonObject collection(String kind, Collection<JsonObject> items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", kind);
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        answer.add("items", array);
        return answer;
    }

    /** The request's JSON body; the Tasks client sends it gzip-compressed. */
    private static JsonObject read(HttpExchange ex) throws IOException {
        InputStream body = ex.getRequestBody();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) body = new GZIPInputStream(body);
        return JsonParser.parseReader(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void fail(HttpExchange ex, int code) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", code == 404 ? "Not Found" : "Method Not Allowed");
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        send(ex, code, answer);
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
