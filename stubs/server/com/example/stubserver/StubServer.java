// Stand-in for the app's server (stubs/server): a small working replacement of the app's server on
// a loopback port, started in-process by the tests and by the start command.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server, in memory. It serves what the app's own client code sends:
 * <ul>
 * <li>form posts to {base}/api/jsonws/{service}/{method} with a Basic "nickname:password" header
 * (t/http/ApiClient);</li>
 * <li>JSON-RPC 2.0 posts to {base}/api/jsonws/{service} (t/api2/SessionStore), answered by the
 * same handlers as the form posts, as {"id", "result"} or {"error"};</li>
 * <li>REST JSON posts under {base}/dian/ with a "token" header (t/http/ApiClient2);</li>
 * <li>other paths the app builds under the same base (look-ups, /dian/config/getall).</li>
 * </ul>
 * An error is answered as {"errorCode": n, "message": text} (ApiException.checkResponse). A call it
 * does not serve is answered as Liferay answers an unknown action ({"exception": ...}) and listed
 * by {@link #unservedCalls()}.
 *
 * <pre>
 *   StubServer server = StubServer.start(0);   // 0: any free port
 *   prefs(SP_NAME_COMPANY).putString("clientIp", server.baseUrl());
 *   ... server.lastSmsCode("13800000000") ...
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerData data = new ServerData();
    private final Routes routes = new Routes();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> unserved = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(int port) throws IOException {
        for (ServiceFamily f : families(data)) {
            f.register(routes);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The service families served; a later family is added here. */
    private static List<ServiceFamily> families(ServerData data) {
        List<ServiceFamily> list = new ArrayList<>();
        list.add(new GoodsInOrderService(data));
        list.add(new GoodsInOrderReturnService(data));
        GoodsOutOrderService sales = new GoodsOutOrderService(data);
        list.add(sales);
        list.add(new PresellService(data, sales));
        list.add(new RedPacketService(data));
        list.add(new StockService(data));
        list.add(new LossService(data));
        list.add(new StocktakeService(data));
        list.add(new TransferService(data));
        list.add(new LossListService(data));
        list.add(new GoodsOutOrderReturnService(data));
        list.add(new CompanyService(data));
        list.add(new AppVersionService(data));
        list.add(new UserService(data));
        list.add(new VerifySmsCodeService(data));
        list.add(new OrganizationService(data));
        list.add(new NotificationService(data));
        list.add(new SystemLogService(data));
        list.add(new ConfigService(data));
        list.add(new FundsAccountService(data));
        list.add(new AttendService(data));
        list.add(new VipOrderService(data));
        list.add(new ClearDataService(data));
        list.add(new CustomerService(data));
        list.addAll(FinanceFamilies.of(data));
        list.add(new WecomFriendService(data));
        list.add(new CustomerAccountService(data));
        list.add(new PointService(data));
        list.add(new CustomerImportService(data));
        list.add(new CustomerLookupService(data));
        list.add(new IdCardService(data));
        list.add(new SupplierService(data));
        list.add(new SupplierAccountService(data));
        list.add(new GoodsItemService(data));
        list.add(new GoodsCategoryService(data));
        list.add(new GoodsPackageService(data));
        list.add(new AgriInputService(data));
        list.add(new CompanyLookupService(data));
        list.add(new RecycleService(data));
        list.add(new HandleService(data));
        list.add(new ReportService(data));
        list.add(new ActivityService(data));
        list.add(new ScanRedPacketService(data));
        list.add(new BusinessProfileService(data));
        list.add(new OperationStatementService(data));
        list.add(new StaffSalesService(data));
        return list;
    }

    // ------------------------------------------------------------------ for tests and the start command

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** "http://127.0.0.1:port": the value for the app's server setting (clientIp). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** What the server keeps; lock it (synchronized (server.data())) to read while the app runs. */
    public ServerData data() {
        return data;
    }

    /** The last SMS code the server sent to a phone (as the user reads it on the phone), or null. */
    public String lastSmsCode(String phone) {
        synchronized (data) {
            ServerData.SmsCode c = data.lastCode(phone);
            return c == null ? null : c.code;
        }
    }

    /** Adds a user with a password and one store (as registration and the first store make them). */
    public long addUser(String phone, String password, String storeName) {
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            if (u == null) {
                u = data.addUser(phone, password, data.anyCompanyId());
            } else {
                u.password = password;
            }
            if (storeName != null && data.membersOfUser(u.userId).isEmpty()) {
                data.addStore(u, storeName);
            }
            return u.userId;
        }
    }

    /** The password the server keeps for a phone, or null when there is no such user. */
    public String passwordOf(String phone) {
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            return u == null ? null : u.password;
        }
    }

    /** The stores (id and name) a user belongs to. */
    public List<String> storeNamesOf(String phone) {
        List<String> out = new ArrayList<>();
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            if (u != null) {
                for (ServerData.Member m : data.membersOfUser(u.userId)) {
                    ServerData.Store s = data.store(m.storeId);
                    if (s != null) {
                        out.add(s.name);
                    }
                }
            }
        }
        return out;
    }

    /** The push id the app last uploaded for a phone's user, or null. */
    public String pushIdOf(String phone) {
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            return u == null ? null : u.jpushId;
        }
    }

    /** Sets a store's wallet balance (the wallet is otherwise 0: payments stay unpaid). */
    public void setWalletBalance(long storeId, double balance) {
        synchronized (data) {
            data.walletBalances.put(storeId, balance);
        }
    }

    /** Sets a store's VIP audit status (VipHelper: 0 none, 1 in audit, 2 open, 3 refused, 4 overdue). */
    public void setVipStatus(long storeId, int vipAuditStatus, String startDay, String endDay) {
        synchronized (data) {
            ServerData.Store s = data.store(storeId);
            if (s != null) {
                s.vipAuditStatus = vipAuditStatus;
                s.vipId = vipAuditStatus == 2 ? 1 : 0;
                s.vipStartDate = startDay == null ? "" : startDay;
                s.vipEndDate = endDay == null ? "" : endDay;
            }
        }
    }

    /** Sends a user a notification (the message centre's content; makes the unread badge show). */
    public long notify(String phone, String title, String content) {
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            if (u == null) {
                return 0;
            }
            List<ServerData.Member> ms = data.membersOfUser(u.userId);
            long storeId = ms.isEmpty() ? 0 : ms.get(0).storeId;
            return data.addNotification(u.userId, storeId, title, content, 0).notificationId;
        }
    }

    /** Publishes a newer app version (the version check then offers it). */
    public void publishAppVersion(String version, String url, String content, boolean forced) {
        synchronized (data) {
            ServerData.AppVersion v = new ServerData.AppVersion();
            v.version = version;
            v.url = url;
            v.content = content;
            v.forced = forced;
            data.publishedVersion = v;
        }
    }

    /** Every call received, "service/method" or the REST path, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The calls received that no handler serves. */
    public List<String> unservedCalls() {
        synchronized (unserved) {
            return new ArrayList<>(unserved);
        }
    }

    /** The start command's server: {@code java ... com.example.stubserver.StubServer [port]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println("stubs/server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            status = 500;
            reply = Json.obj("exception", e.toString()).toString();
        }
        byte[] bytes;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        } else {
            bytes = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String rawPath = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        String body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        boolean jsonBody = contentType != null && contentType.contains("json")
                || body.trim().startsWith("{") && (contentType == null || !contentType.contains("form"));

        if (path.startsWith("/api/jsonws/")) {
            String rest = path.substring("/api/jsonws/".length());
            int slash = rest.indexOf('/');
            if (jsonBody && body.contains("\"jsonrpc\"")) {
                return jsonRpc(ex, slash < 0 ? rest : rest.substring(0, slash), body);
            }
            String service = slash < 0 ? rest : rest.substring(0, slash);
            String method = slash < 0 ? "" : rest.substring(slash + 1);
            Req req = new Req(service, method);
            req.setAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
            req.addForm(ex.getRequestURI().getRawQuery());
            if (jsonBody) {
                req.addJson(Json.parse(body));
            } else {
                req.addForm(body);
            }
            return answer(BasicAuth.guard(data, service, method, routes.jsonws.get(service + "/" + method)), service + "/" + method, req);
        }
        Handler h = routes.find(path);
        Req req = new Req(path, "");
        req.setAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
        String token = ex.getRequestHeaders().getFirst("token");
        req.token = token == null ? "" : token;
        req.addForm(ex.getRequestURI().getRawQuery());
        if (jsonBody) {
            req.addJson(Json.parse(body));
        } else {
            req.addForm(body);
        }
        return answer(h, path, req);
    }

    private Object answer(Handler h, String name, Req req) throws Exception {
        calls.add(name);
        if (h == null) {
            unserved.add(name + " " + req.params);
            return Json.obj("exception", "No JSON web service action with path " + name).toString();
        }
        Object out;
        synchronized (data) {
            out = h.handle(req);
        }
        if (out instanceof byte[]) {
            return out;
        }
        return out instanceof String ? (String) out : Json.el(out).toString();
    }

    /** {"method": "service/method" or "method", "params": {...} or [...], "id": n} */
    private String jsonRpc(HttpExchange ex, String service, String body) throws Exception {
        JsonElement parsed = Json.parse(body);
        JsonObject rpc = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String method = Json.str(rpc, "method", "");
        String svc = service;
        if (method.contains("/")) {
            svc = method.substring(0, method.indexOf('/'));
            method = method.substring(method.indexOf('/') + 1);
        }
        Req req = new Req(svc, method);
        req.setAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
        JsonElement params = rpc.get("params");
        if (params != null && params.isJsonObject()) {
            req.addJson(params);
        } else if (params != null && params.isJsonArray()) {
            JsonArray a = params.getAsJsonArray();
            req.body = a;
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                req.params.put("arg" + i, v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        Object reply = answer(BasicAuth.guard(data, svc, method, routes.jsonws.get(svc + "/" + method)), svc + "/" + method, req);
        JsonElement result = Json.parse(String.valueOf(reply));
        JsonObject out = new JsonObject();
        out.add("id", rpc.get("id"));
        out.addProperty("jsonrpc", "2.0");
        // The "error" member carries the handler's reply as it stands ({"errorCode", "message"} or
        // {"exception"}), not the JSON-RPC 2.0 error object, which the standard gives an integer
        // "code" and a "message".
        if (result.isJsonObject() && (result.getAsJsonObject().has("exception")
                || result.getAsJsonObject().has("errorCode"))) {
            out.add("error", result);
        } else if (!result.isJsonNull()) { // a void call: Liferay answers without a result
            out.add("result", result);
        }
        return out.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
