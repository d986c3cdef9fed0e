/*
 * Stand-in for the HealthCard HTTP server (a LoopBack-style REST API), which cannot be had here;
 * used by the tests and by the start command.
 *
 * The data is kept in memory as Gson trees, one JSON array per collection, loaded at construction
 * from stubs/server/seed.json (relative to the working directory). Every answer is computed from it.
 */
package healthcard.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthCardServer {

    private static final String SEED = "stubs/server/seed.json";
    private static final long OTP_VALIDITY_MILLIS = 10 * 60 * 1000L;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern FILTER_WHERE = Pattern.compile("filter\\[where\\]\\[(.+)\\]");
    private static final Pattern UPDATE_WHERE = Pattern.compile("(?:\\[where\\]|where|filter\\[where\\])\\[(.+)\\]");

    private final SecureRandom random = new SecureRandom();
    /**
     * Collections live only in memory and are reloaded from the seed file at each construction, so
     * every write is lost when the process ends.
     */
    private final Map<String, JsonArray> data = new LinkedHashMap<String, JsonArray>();
    private final List<JsonObject> outbox = new ArrayList<JsonObject>();
    /** The latest OTP per mobile number: its code and the time it was made. */
    private final Map<String, String> otpCodes = new HashMap<String, String>();
    private final Map<String, Long> otpTimes = new HashMap<String, Long>();
    /** The requests that answer an error status: a part of their path and query, and the status. */
    private final Map<String, Integer> failures = new HashMap<String, Integer>();
    private final String host;
    private final HttpServer server;

    public HealthCardServer(String host, int port) throws IOException {
        this.host = host;
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                data.put(entry.getKey(), entry.getValue().getAsJsonArray());
            }
        }
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
    }

    public HealthCardServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://" + host + ":" + server.getAddress().getPort();
    }

    /** From now on, each request whose path and query contain the given part answers this error status. */
    public synchronized void fail(String part, int statusCode) {
        failures.put(part, statusCode);
    }

    private synchronized JsonElement failure(String request) {
        for (Map.Entry<String, Integer> failure : failures.entrySet()) {
            if (request.contains(failure.getKey())) {
                return error(failure.getValue(), "failed");
            }
        }
        return null;
    }

    public synchronized List<JsonObject> getOutbox() {
        return new ArrayList<JsonObject>(outbox);
    }

    public synchronized JsonArray collection(String name) {
        if (!data.containsKey(name)) {
            data.put(name, new JsonArray());
        }
        return data.get(name);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3008;
        System.out.println(new HealthCardServer("127.0.0.1", port).start().getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            String[] parts = path.split("/");
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            boolean get = exchange.getRequestMethod().equals("GET");
            boolean post = exchange.getRequestMethod().equals("POST");
            String name = parts.length > 2 && parts[1].equals("api") ? parts[2] : null;
            String action = parts.length == 4 ? parts[3] : parts.length == 3 ? "" : null;
            JsonElement failure = failure(path + "?" + exchange.getRequestURI().getQuery());
            if (failure != null) {
                answer = failure;
            } else if (name == null || action == null) {
                answer = error(404, "not found");
            } else if (get && name.equals("push.json") && action.isEmpty()) {
                answer = push(params.get("mobileno"), params.get("text"));
            } else if (get && action.isEmpty()) {
                answer = find(name, params);
            } else if (post && action.isEmpty()) {
                answer = create(name, readBody(exchange));
            } else if (post && action.equals("update")) {
                answer = update(name, params, readBody(exchange));
            } else if (post && name.equals("AppUsers") && action.equals("login")) {
                answer = login(readBody(exchange));
            } else if (get && name.equals("Patients") && action.equals("requestOTP")) {
                answer = requestOtp(params.get("mobile"));
            } else if (get && name.equals("Patients") && action.equals("verifyOTP")) {
                answer = verifyOtp(params.get("mobile"), params.get("otp"));
            } else if (get && name.equals("NCDFormInputDetails") && action.equals("getPatientAshaRecord")) {
                answer = patientAshaRecord(params.get("patientId"));
            } else if (get && name.equals("NCDFormInputDetails") && action.equals("getRiskFactorIndicatorsDataReport")) {
                answer = Reports.riskFactors(this, params);
            } else if (get && name.equals("NCDFormInputDetails") && action.equals("getNcdBreakDetailsTabular")) {
                answer = Reports.ncdBreakUp(this, params);
            } else if (get && name.equals("NCDFormInputDetails") && action.equals("getFollowupIndicatorsInfo1")) {
                answer = Reports.followups(this, params);
            } else if (get && name.equals("NCDFormInputDetails") && action.equals("getPendingFollowUpDetails")) {
                answer = Reports.pendingFollowups(this, params);
            } else if (get && name.equals("NCDFormInputDetails") && (action.equals("getDashboardData") || action.equals("getStateDashboardData"))) {
                answer = Reports.dashboard(this, params);
            } else if (get && name.equals("NCDFormInputDetails") && action.equals("getFollowupDashboardData")) {
                answer = Reports.followupDashboard(this, params);
            } else if (get && name.equals("NCDFormInputDetails") && action.equals("getRiskFactorDashboardData")) {
                answer = Reports.riskDashboard(this, params);
            } else {
                answer = error(404, "not found");
            }
        } catch (RuntimeException e) {
            answer = error(500, String.valueOf(e));
        }
        JsonElement error = answer.isJsonObject() ? answer.getAsJsonObject().get("error") : null;
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        int code = error == null ? 200 : error.getAsJsonObject().get("statusCode").getAsInt();
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement find(String name, Map<String, String> params) {
        if (!data.containsKey(name)) {
            return error(404, "not found");
        }
        List<JsonObject> found = select(name, where(params, FILTER_WHERE));
        int skip = params.containsKey("filter[skip]") ? Integer.parseInt(params.get("filter[skip]")) : 0;
        int limit = params.containsKey("filter[limit]") ? Integer.parseInt(params.get("filter[limit]")) : found.size();
        skip = Math.min(skip, found.size());
        JsonArray result = new JsonArray();
        for (JsonObject object : found.subList(skip, Math.min(found.size(), skip + limit))) {
            JsonObject copy = object.deepCopy();
            if (name.equals("AppUsers")) {
                copy.remove("password");
            }
            result.add(copy);
        }
        return result;
    }

    private synchronized JsonElement create(String name, JsonElement body) {
        JsonObject object = body.getAsJsonObject();
        JsonElement id = object.get("id");
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) {
            object.addProperty("id", randomHex(12));
        }
        String now = ISO.format(Instant.now());
        if (!object.has("createdAt")) {
            object.addProperty("createdAt", now);
        }
        if (!object.has("updatedAt")) {
            object.addProperty("updatedAt", now);
        }
        collection(name).add(object);
        return object;
    }

    private synchronized JsonElement update(String name, Map<String, String> params, JsonElement body) {
        List<JsonObject> found = select(name, where(params, UPDATE_WHERE));
        for (JsonObject object : found) {
            for (Map.Entry<String, JsonElement> member : body.getAsJsonObject().entrySet()) {
                if (!member.getKey().equals("id")) {
                    object.add(member.getKey(), member.getValue().deepCopy());
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        return result;
    }

    private synchronized JsonElement login(JsonElement body) {
        JsonObject request = body.getAsJsonObject();
        for (JsonElement element : collection("AppUsers")) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            if (same(user.remove("password"), request.get("password"))
                    && same(user.get("username"), request.get("username"))) {
                JsonObject token = new JsonObject();
                token.addProperty("id", randomHex(32));
                token.addProperty("ttl", 1209600);
                token.addProperty("created", ISO.format(Instant.now()));
                token.add("userId", user.get("id"));
                token.add("user", user);
                return token;
            }
        }
        return JsonParser.parseString("{\"error\":{\"statusCode\":401,\"name\":\"Error\","
                + "\"message\":\"login failed\",\"code\":\"LOGIN_FAILED\"}}");
    }

    private synchronized JsonElement requestOtp(String mobile) {
        if (select("Patients", Collections.singletonMap("contactNo", mobile)).isEmpty()) {
            return error(404, "no patient with this number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        otpCodes.put(mobile, code);
        otpTimes.put(mobile, System.currentTimeMillis());
        send(mobile, "Your HealthCard OTP is " + code + ". It is valid for 10 minutes.");
        return JsonParser.parseString("{\"status\":\"sent\"}");
    }

    /** The SMS gateway's push: one message to each of the comma-separated numbers. */
    private synchronized JsonElement push(String numbers, String text) {
        for (String mobile : numbers.split(",")) {
            send(mobile, text);
        }
        return JsonParser.parseString("{\"status\":\"success\"}");
    }

    /**
     * Only records the message in the in-memory outbox and prints it; no SMS leaves this process.
     */
    private void send(String mobile, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("mobileNo", mobile);
        message.addProperty("message", text);
        outbox.add(message);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    private synchronized JsonElement verifyOtp(String mobile, String otp) {
        String code = otpCodes.get(mobile);
        if (code == null || !code.equals(otp)
                || System.currentTimeMillis() - otpTimes.get(mobile) > OTP_VALIDITY_MILLIS) {
            return error(401, "invalid otp");
        }
        otpCodes.remove(mobile);
        otpTimes.remove(mobile);
        return JsonParser.parseString("{\"status\":\"verified\"}");
    }

    /** The patient's records, newest first, each with its form's name and its answered questions. */
    private synchronized JsonElement patientAshaRecord(String patientId) {
        List<JsonObject> records = select("NCDFormInputDetails", Collections.singletonMap("patientId", patientId));
        records.sort(Comparator.comparing((JsonObject r) -> text(r.get("dataCollectedDate"))).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject found : records) {
            JsonObject record = found.deepCopy();
            String formId = text(record.get("formId"));
            for (JsonObject form : select("Forms", Collections.singletonMap("id", formId))) {
                record.add("formName", form.get("formName"));
            }
            JsonArray answers = new JsonArray();
            JsonElement responses = record.get("responses");
            for (JsonObject section : select("FormSections", Collections.singletonMap("formId", formId))) {
                if (responses != null && responses.isJsonObject()) {
                    answers.addAll(answers(section.getAsJsonObject("questions"), responses.getAsJsonObject()));
                }
            }
            record.add("answers", answers);
            result.add(record);
        }
        return result;
    }

    /** The questions that have an answer, in displayOrder, each with the answer as text. */
    private static JsonArray answers(JsonObject questions, JsonObject responses) {
        List<Map.Entry<String, JsonElement>> sorted =
                new ArrayList<Map.Entry<String, JsonElement>>(questions.entrySet());
        sorted.sort(Comparator.comparingInt(q -> q.getValue().getAsJsonObject().get("displayOrder").getAsInt()));
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> question : sorted) {
            JsonElement answer = responses.get(question.getKey());
            if (answer == null || answer.isJsonNull()) {
                continue;
            }
            List<String> parts = new ArrayList<String>();
            for (JsonElement part : answer.isJsonArray() ? answer.getAsJsonArray() : Collections.singleton(answer)) {
                parts.add(text(part));
            }
            JsonObject item = new JsonObject();
            item.addProperty("questionId", question.getKey());
            item.add("title", question.getValue().getAsJsonObject().get("title"));
            item.add("hindiTitle", question.getValue().getAsJsonObject().get("hindiTitle"));
            item.addProperty("answer", String.join(", ", parts));
            result.add(item);
        }
        return result;
    }

    /** The live objects of a collection that match every where condition (field path to value). */
    private synchronized List<JsonObject> select(String name, Map<String, String> where) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : data.containsKey(name) ? data.get(name) : new JsonArray()) {
            boolean all = true;
            for (Map.Entry<String, String> condition : where.entrySet()) {
                all = all && matches(element, condition.getKey().split("\\."), 0, condition.getValue());
            }
            if (all) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** Whether the value at path[index..] under element equals value; an array matches if any element does. */
    private static boolean matches(JsonElement element, String[] path, int index, String value) {
        if (element == null || value == null || element.isJsonNull()) {
            return false;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (matches(item, path, index, value)) {
                    return true;
                }
            }
            return false;
        }
        if (index < path.length) {
            return element.isJsonObject()
                    && matches(element.getAsJsonObject().get(path[index]), path, index + 1, value);
        }
        if (!element.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            try {
                return new BigDecimal(primitive.getAsString()).compareTo(new BigDecimal(value)) == 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return primitive.getAsString().equals(value);
    }

    private static Map<String, String> where(Map<String, String> params, Pattern pattern) {
        Map<String, String> where = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            Matcher matcher = pattern.matcher(param.getKey());
            if (matcher.matches()) {
                where.put(matcher.group(1), param.getValue());
            }
        }
        return where;
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive()
                && a.getAsString().equals(b.getAsString());
    }

    static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static JsonObject error(int statusCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("statusCode", statusCode);
        error.addProperty("message", message);
        JsonObject result = new JsonObject();
        result.add("error", error);
        return result;
    }

    private String randomHex(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return String.format("%0" + (count * 2) + "x", new BigInteger(1, bytes));
    }
}
