/*
 * Every request passes through handle: paths under files/ or download/ get stored bytes, cityjson
 * and the exam-details page get text, and any other body is read as multipart or JSON and passed
 * to answer. answer serves login, SMS code, password change and study-time upload without a token;
 * every other path needs a token that login stored, else OK is -1. Each JSON answer is built by
 * result: OK, then MSG and data when given. A path answer does not know gives 404 once the token
 * passes; a RuntimeException while handling gives 500 with its text.
 */
package stub.server;

import com.cyvelor.transtraining.api.URLConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (the real one cannot be had here): answers every call the app
 * makes, on 127.0.0.1, from the data file beside it (students, plans, courses, units,
 * exercises, the newest version). What the app sends (study time, exams, feedback, signatures,
 * photos, passwords) is kept in memory while it runs. The face check accepts any readable image;
 * the SMS code is printed here instead of sent.
 */
public class StubServer {
    private static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final File dataDir;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JsonObject> studyRows = new CopyOnWriteArrayList<>();
    private final List<JsonObject> learningRecords = new CopyOnWriteArrayList<>();
    private final List<JsonObject> exams = new CopyOnWriteArrayList<>();
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer server = start(port, dataFile);
        System.out.println("Stub server at " + server.url() + " with " + dataFile);
    }

    /**
     * Starts on 127.0.0.1 at the port (0: a free one), serving the given data file.
     */
    public static StubServer start(int port, File dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    private StubServer(int port, File dataFile) throws IOException {
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("files/") || path.startsWith("download/")) {
                serveFile(exchange, path);
            } else if (path.equals("cityjson")) {
                String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                send(exchange, 200, "application/javascript", "var returnCitySN = {\"cip\": \"" + ip + "\", \"cname\": \"本机\"};");
            } else if (path.equals(URLConfig.getExamRecordDetails)) {
                send(exchange, 200, "text/html; charset=utf-8", examDetails(form(body)));
            } else {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, byte[]> parts = type != null && type.startsWith("multipart/") ? multipart(body, type) : null;
                JsonObject request = parts != null ? partsToJson(parts)
                        : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer = answer(path, request, parts, base(exchange));
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString());
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private JsonObject answer(String path, JsonObject request, Map<String, byte[]> parts, String base) {
        switch (path) {
            case URLConfig.studentLogin:
                return login(request);
            case URLConfig.getSMS:
                return sendCode(request);
            case URLConfig.modifyPassword:
                return modifyPassword(request);
            case URLConfig.doUploadStudyTime:
                return uploadStudyTime(request);
            default:
                break;
        }
        JsonObject student = tokens.get(str(request, "token"));
        if (student == null) {
            return result(-1, "登录已过期", null);
        }
        String studentId = str(student, "studentId");
        String planId = str(request, "TASK_PLANS_ID");
        switch (path) {
            case URLConfig.getStudentInfo:
                return result(1, null, profile(student));
            case URLConfig.planList:
                return result(1, null, plans(studentId));
            case URLConfig.listCourse:
                return result(1, null, courses(studentId, plan(planId), base));
            case URLConfig.listProgram:
                return result(1, null, exercises(plan(planId)));
            case URLConfig.getUnits:
                return result(1, null, units(studentId));
            case URLConfig.getLearningRecordList:
                return page(filter(learningRecords, studentId, planId), request);
            case URLConfig.doExam:
                return commitExam(student, request);
            case URLConfig.getExamRecords:
                return page(filter(exams, studentId, null), request);
            case URLConfig.urlAddFeedback:
                JsonObject note = request.deepCopy();
                note.remove("token");
                note.addProperty("studentId", studentId);
                feedback.add(note);
                return result(1, "提交成功", null);
            case URLConfig.checkFace:
                return checkFace(str(request, "photo"));
            case URLConfig.doUploadSign:
            case URLConfig.doUploadAttachment:
                return storePhoto(student, path, parts, base);
            case URLConfig.doVersionUpdate:
                return versionUpdate(request, base);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject request) {
        for (JsonElement e : data.getAsJsonArray("students")) {
            JsonObject student = e.getAsJsonObject();
            if (str(student, "account").equals(str(request, "account"))
                    && str(student, "password").equals(str(request, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, student);
                JsonObject ok = result(1, "登录成功", null);
                ok.addProperty("data", token);
                ok.addProperty("token", token);
                return ok;
            }
        }
        return result(0, "账号或密码错误", null);
    }

    private JsonObject studentByPhone(String phone) {
        for (JsonElement e : data.getAsJsonArray("students")) {
            if (str(e.getAsJsonObject(), "phoneNum").equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject sendCode(JsonObject request) {
        String phone = str(request, "phone");
        if (studentByPhone(phone) == null) {
            return result(0, "手机号未注册", null);
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return result(1, "验证码已发送", null);
    }

    /** The feedback the students sent. */
    public List<JsonObject> feedback() {
        return feedback;
    }

    /** The code printed for that phone by getSMS, as a student would read it from the SMS. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private JsonObject modifyPassword(JsonObject request) {
        String phone = str(request, "phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(request, "code"))) {
            return result(0, "验证码错误", null);
        }
        smsCodes.remove(phone);
        studentByPhone(phone).addProperty("password", str(request, "password"));
        return result(1, "密码修改成功", null);
    }

    private int minutes(String studentId, String planId, String businessId) {
        int total = 0;
        for (JsonObject row : studyRows) {
            if (str(row, "studentId").equals(studentId) && (planId == null || planId.equals(str(row, "TASK_PLANS_ID")))
                    && (businessId == null || businessId.equals(str(row, "businessId")))) {
                total += row.get("time").getAsInt();
            }
        }
        return total;
    }

    private boolean courseDone(String studentId, String courseId) {
        for (JsonObject row : studyRows) {
            if (str(row, "studentId").equals(studentId) && courseId.equals(str(row, "businessId"))
                    && row.has("iscomplete") && row.get("iscomplete").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    private JsonObject profile(JsonObject student) {
        JsonObject profile = student.deepCopy();
        profile.remove("account");
        profile.remove("password");
        profile.addProperty("completeHours", minutes(str(student, "studentId"), null, null));
        return profile;
    }

    private JsonObject plan(String planId) {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            if (str(e.getAsJsonObject(), "TASK_PLAN_ID").equals(planId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonArray plans(String studentId) {
        JsonArray plans = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            int done = minutes(studentId, str(plan, "TASK_PLAN_ID"), null);
            int rate = Math.min(100, done * 100 / Math.max(1, plan.get("TASK_DURATION").getAsInt()));
            plan.addProperty("RATE", String.valueOf(rate));
            plan.addProperty("STAMSG", rate >= 100 ? "已完成" : "学习中");
            plan.remove("courses");
            plan.remove("exercises");
            plans.add(plan);
        }
        return plans;
    }

    private JsonArray courses(String studentId, JsonObject plan, String base) {
        JsonArray courses = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject().deepCopy();
            if (plan.has("courses") && plan.getAsJsonArray("courses").contains(course.get("id"))) {
                course.addProperty("iscomplete", courseDone(studentId, str(course, "id")) ? 1 : 0);
                course.addProperty("usedtime", minutes(studentId, null, str(course, "id")));
                course.addProperty("media", base + str(course, "media"));
                courses.add(course);
            }
        }
        return courses;
    }

    private JsonArray exercises(JsonObject plan) {
        JsonArray exercises = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("exercises")) {
            if (plan.has("exercises") && plan.getAsJsonArray("exercises").contains(e.getAsJsonObject().get("ID"))) {
                exercises.add(e.deepCopy());
            }
        }
        return exercises;
    }

    /** A unit is complete when it has courses and the student completed each of them. */
    private JsonArray units(String studentId) {
        JsonArray units = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("units")) {
            JsonObject unit = e.getAsJsonObject().deepCopy();
            boolean any = false;
            boolean all = true;
            for (JsonElement c : data.getAsJsonArray("courses")) {
                if (str(c.getAsJsonObject(), "theoryid").equals(str(unit, "id"))) {
                    any = true;
                    all &= courseDone(studentId, str(c.getAsJsonObject(), "id"));
                }
            }
            unit.addProperty("iscomplete", any && all ? 1 : 0);
            units.add(unit);
        }
        return units;
    }

    /**
     * Stores each uploaded row ({"data": [rows]}) and answers their ids; the rows of
     * one upload become one learning record per plan, kind and course.
     */
    private JsonObject uploadStudyTime(JsonObject request) {
        JsonArray ids = new JsonArray();
        Map<String, JsonObject> batch = new HashMap<>();
        String now = now();
        for (JsonElement e : request.getAsJsonArray("data")) {
            JsonObject row = e.getAsJsonObject();
            studyRows.add(row);
            ids.add(str(row, "id"));
            String key = str(row, "studentId") + "|" + str(row, "TASK_PLANS_ID") + "|" + str(row, "type") + "|" + str(row, "businessId");
            JsonObject record = batch.get(key);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", UUID.randomUUID().toString());
                record.addProperty("studentid", str(row, "studentId"));
                record.addProperty("TASK_PLANS_ID", str(row, "TASK_PLANS_ID"));
                record.addProperty("title", title(row));
                record.addProperty("trainingscenarios", str(row, "trainingscenarios"));
                record.addProperty("validtime", 0);
                record.addProperty("endtime", now);
                batch.put(key, record);
                learningRecords.add(0, record);
            }
            record.addProperty("validtime", record.get("validtime").getAsInt() + row.get("time").getAsInt());
            record.addProperty("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - record.get("validtime").getAsInt() * 60000L)));
        }
        return result(1, "上传成功", ids);
    }

    private String title(JsonObject row) {
        for (JsonElement c : data.getAsJsonArray("courses")) {
            if (str(c.getAsJsonObject(), "id").equals(str(row, "businessId"))) {
                return str(c.getAsJsonObject(), "coursename");
            }
        }
        switch (str(row, "type")) {
            case "2":
                return "习题练习";
            case "3":
                return "模拟考试";
            default:
                return "视频学习";
        }
    }

    private JsonObject commitExam(JsonObject student, JsonObject request) {
        JsonObject exam = new JsonObject();
        int seconds = request.get("examtime").getAsInt();
        exam.addProperty("id", UUID.randomUUID().toString());
        exam.addProperty("studentid", str(student, "studentId"));
        exam.addProperty("TASK_PLANS_ID", str(request, "TASK_PLANS_ID"));
        exam.addProperty("examtime", String.format("%02d:%02d", seconds / 60, seconds % 60));
        exam.addProperty("starttime", str(request, "startTime"));
        exam.addProperty("endtime", str(request, "endTime"));
        exam.add("score", request.get("score"));
        exam.addProperty("totalpoints", str(request, "totalpoints"));
        exam.add("ispass", request.get("isPass"));
        exam.addProperty("createtime", now());
        exam.addProperty("ip", str(request, "IP"));
        exam.add("answers", JsonParser.parseString(str(request, "data")));
        exams.add(0, exam);
        return result(1, "提交成功", null);
    }

    private String examDetails(Map<String, String> form) {
        JsonObject student = tokens.get(form.get("token"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        JsonObject exam = null;
        for (JsonObject e : exams) {
            if (student != null && str(e, "id").equals(form.get("ID")) && str(e, "studentid").equals(str(student, "studentId"))) {
                exam = e;
            }
        }
        if (exam == null) {
            return html.append("<p>没有这条考试记录</p></body></html>").toString();
        }
        html.append("<h3>得分 ").append(exam.get("score").getAsInt()).append(" / ").append(str(exam, "totalpoints"))
                .append("</h3><table border=\"1\"><tr><th>题目</th><th>作答</th><th>答案</th><th>结果</th></tr>");
        for (JsonElement a : exam.getAsJsonArray("answers")) {
            JsonObject answer = a.getAsJsonObject();
            JsonObject exercise = new JsonObject();
            for (JsonElement e : data.getAsJsonArray("exercises")) {
                if (str(e.getAsJsonObject(), "ID").equals(str(answer, "id"))) {
                    exercise = e.getAsJsonObject();
                }
            }
            html.append("<tr><td>").append(escape(str(exercise, "CONTENT"))).append("</td><td>").append(escape(str(answer, "answer")))
                    .append("</td><td>").append(escape(str(exercise, "CORRECTRESPONSE"))).append("</td><td>")
                    .append(answer.get("iscorrect").getAsInt() == 1 ? "正确" : "错误").append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private JsonObject checkFace(String photo) {
        try {
            if (ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(photo))) != null) {
                return result(1, "验证通过", null);
            }
        } catch (IOException | IllegalArgumentException e) {
            // not a readable image: refused below
        }
        return result(0, "人脸验证未通过，请重新拍照", null);
    }

    private JsonObject storePhoto(JsonObject student, String path, Map<String, byte[]> parts, String base) {
        if (parts == null || !parts.containsKey("photo")) {
            return result(0, "没有收到图片", null);
        }
        boolean sign = path.equals(URLConfig.doUploadSign);
        String name = sign ? "files/sign/" + str(student, "studentId") + "-" + UUID.randomUUID() + ".png" : "files/attachment/" + UUID.randomUUID() + ".png";
        files.put(name, parts.get("photo"));
        if (sign) {
            student.addProperty("signpath", base + name);
            return result(1, "签名已保存", null);
        }
        return result(1, "上传成功", null);
    }

    private JsonObject versionUpdate(JsonObject request, String base) {
        JsonObject version = data.getAsJsonObject("version");
        if (version.get("newest").getAsInt() > request.get("version").getAsInt()) {
            JsonObject answer = result(1, "发现新版本", null);
            answer.addProperty("downloadPpath", base + "download/" + str(version, "file"));
            return answer;
        }
        return result(0, "已是最新版本", null);
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null && path.equals("download/" + str(data.getAsJsonObject("version"), "file"))) {
            bytes = Files.readAllBytes(new File(dataDir, str(data.getAsJsonObject("version"), "file")).toPath());
        }
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private static List<JsonObject> filter(List<JsonObject> rows, String studentId, String planId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : rows) {
            if (str(row, "studentid").equals(studentId) && (planId == null || planId.equals(str(row, "TASK_PLANS_ID")))) {
                mine.add(row);
            }
        }
        return mine;
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject request) {
        int page = request.has("currentPage") ? request.get("currentPage").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject answer = result(1, null, list);
        answer.addProperty("totalPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    private static JsonObject result(int ok, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("OK", ok);
        if (msg != null) {
            result.addProperty("MSG", msg);
        }
        if (data != null) {
            result.add("data", data);
        }
        return result;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return form;
    }

    private static JsonObject partsToJson(Map<String, byte[]> parts) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (!part.getKey().equals("photo")) {
                json.addProperty(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
            }
        }
        return json;
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] content = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            parts.put(name, content);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
