// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP server on com.sun.net.httpserver. Each instance holds its own copy of seed.json and its own
 * sessions, all in memory. Requests are handled one at a time on the server's dispatcher thread.
 */
public class ErpServer {

    /** Answers one path. The returned object is the whole reply, usually ok(..) or refuse(..). */
    public interface Handler {
        JSONObject handle(Request req) throws Exception;
    }

    /** Thrown by a handler to answer a non-2xx status. */
    public static class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Thrown by a handler (or Request.session()) to answer refuse(errCode, errMsg) with status 200. */
    public static class Refusal extends RuntimeException {
        public final String errCode;

        public Refusal(String errCode, String errMsg) {
            super(errMsg);
            this.errCode = errCode;
        }
    }

    private static final Map<String, String> ITEM_NAMES = new HashMap<String, String>();
    private static final Map<String, String> AUTH_NAMES = new HashMap<String, String>();

    static {
        ITEM_NAMES.put("STOCK_LIST", "库存查询");
        ITEM_NAMES.put("ARAP_LIST", "往来对账");
        ITEM_NAMES.put("ARAP_LIST_DETAIL", "往来明细");
        ITEM_NAMES.put("CASH_BANK", "现金银行");
        ITEM_NAMES.put("SALE_RANK", "销售排行");
        ITEM_NAMES.put("MANAGEMENT_STATUS", "经营状况");
        ITEM_NAMES.put("STOCK_TAKING", "库存盘点");
        ITEM_NAMES.put("MEMBER_MANAGEMT", "会员管理");
        ITEM_NAMES.put("RECE_IVABLES", "收款单");
        ITEM_NAMES.put("PAYMENT", "付款单");
        ITEM_NAMES.put("COST", "费用单");
        ITEM_NAMES.put("SUMMARY_TODAY", "今日汇总");
        ITEM_NAMES.put("SUMMARY_MOUTH", "本月汇总");
        ITEM_NAMES.put("SUMMARY_YEAR", "本年汇总");
        AUTH_NAMES.put("LOOK", "查看");
        AUTH_NAMES.put("AUDIT", "审核");
        AUTH_NAMES.put("CANCLE", "作废");
        AUTH_NAMES.put("UNCANCLE", "反作废");
        AUTH_NAMES.put("UPDATE", "修改");
    }

    private static String seedText;

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();

    private ErpServer(int port) throws IOException {
        data = JSON.parseObject(seed(), Feature.OrderedField);
        LoginApi.register(this);
        StockBillApi.register(this);
        ReportApi.register(this);
        MemberApi.register(this);
        StockApi.register(this);
        StockTakingApi.register(this);
        ArapApi.register(this);
        AuditApi.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ErpServer start(int port) throws IOException {
        return new ErpServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ErpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ERP stand-in server at http://localhost:" + server.port());
    }

    /** Called by an area class's register(ErpServer) for each of its paths. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The whole seed data of this instance: {"logins":[..],"accountSets":[..]}. */
    public JSONObject data() {
        return data;
    }

    /** The account set whose encryptDatabaseName is dataSource, or null. */
    public JSONObject accountSet(String dataSource) {
        for (JSONObject set : Util.rows(data.getJSONArray("accountSets"))) {
            if (set.getString("encryptDatabaseName").equals(dataSource)) {
                return set;
            }
        }
        return null;
    }

    /** Starts a session for this operator in this account set and returns its token. */
    public String login(JSONObject accountSet, JSONObject operator) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(accountSet, operator));
        return token;
    }

    /** The session of this token, or null. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Whether the session's operator holds right auth (Cst.Auth value) on item (Cst.Item value). */
    public static boolean allowed(Session session, String item, String auth) {
        JSONObject rights = session.operator.getJSONObject("rights");
        JSONArray auths = rights == null ? null : rights.getJSONArray(item);
        return auths != null && auths.contains(auth);
    }

    /** The refusal text for a missing right, e.g. 当前操作员没有「收款单」的审核权限. */
    public static String denied(String item, String auth) {
        String itemName = ITEM_NAMES.containsKey(item) ? ITEM_NAMES.get(item) : item;
        String authName = AUTH_NAMES.containsKey(auth) ? AUTH_NAMES.get(auth) : auth;
        return "当前操作员没有「" + itemName + "」的" + authName + "权限";
    }

    /** {"WSResult":{"result":result,"error":{}}}; a null result is left out. */
    public static JSONObject ok(Object result) {
        JSONObject ws = new JSONObject(true);
        ws.put("result", result);
        ws.put("error", new JSONObject());
        return wrap(ws);
    }

    /** {"WSResult":{"result":false,"error":{"errCode":..,"errMsg":..}}}. */
    public static JSONObject refuse(String errCode, String errMsg) {
        JSONObject ws = new JSONObject(true);
        ws.put("result", false);
        ws.put("error", error(errCode, errMsg));
        return wrap(ws);
    }

    /** {"WSResult":{"error":{"errCode":..,"errMsg":..}}}, with no result (for screens that read a Boolean result as done). */
    public static JSONObject fail(String errCode, String errMsg) {
        JSONObject ws = new JSONObject(true);
        ws.put("error", error(errCode, errMsg));
        return wrap(ws);
    }

    private static JSONObject error(String errCode, String errMsg) {
        JSONObject error = new JSONObject(true);
        error.put("errCode", errCode);
        error.put("errMsg", errMsg);
        return error;
    }

    private static JSONObject wrap(JSONObject ws) {
        JSONObject reply = new JSONObject();
        reply.put("WSResult", ws);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Handler handler = routes.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                throw new HttpError(404, "no such path");
            }
            JSONObject reply;
            try {
                reply = handler.handle(new Request(this, exchange));
            } catch (Refusal r) {
                reply = refuse(r.errCode, r.getMessage());
            }
            body = JSON.toJSONString(reply,
                    SerializerFeature.WriteBigDecimalAsPlain, SerializerFeature.DisableCircularReferenceDetect);
        } catch (HttpError e) {
            status = e.status;
            body = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static synchronized String seed() throws IOException {
        if (seedText == null) {
            InputStream in = ErpServer.class.getResourceAsStream("seed.json");
            if (in == null) {
                throw new IOException("seed.json is not on the class path beside ErpServer.class");
            }
            seedText = readUtf8(in);
        }
        return seedText;
    }

    static String readUtf8(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
