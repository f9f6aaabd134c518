// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Bill audit: receipts (category 19), payments (20) and cost bills (17) of seed key "auditBills",
 * each a header with its lines under "subs"; the header's sumMoney is the sum of the lines' money.
 */
public class AuditApi {

    public static void register(ErpServer server) {
        server.route("/api/check/auditItems/waitingAuditItems/main.json", AuditApi::waiting);
        server.route("/api/check/auditItems/items/detail.json", AuditApi::detail);
        server.route("/api/check/auditItems/items/check.json", AuditApi::check);
    }

    /** The Cst.Item whose rights cover bills of this category, or null. */
    private static String item(String category) {
        if ("19".equals(category)) {
            return "RECE_IVABLES";
        }
        if ("20".equals(category)) {
            return "PAYMENT";
        }
        return "17".equals(category) ? "COST" : null;
    }

    /** The bill of this idx and category in the token's account set, or null. */
    private static JSONObject bill(Request req) {
        JSONObject bill = Util.byId(req.session().list("auditBills"), req.param("idx"));
        return bill != null && bill.getString("category").equals(req.param("category")) ? bill : null;
    }

    /** The bill's header fields without its lines, with sumMoney summed from the lines. */
    private static JSONObject header(JSONObject bill) {
        JSONObject header = new JSONObject(true);
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject line : Util.rows(bill.getJSONArray("subs"))) {
            sum = sum.add(Util.dec(line.get("money")));
        }
        for (String key : bill.keySet()) {
            if (!key.equals("subs")) {
                header.put(key, bill.get(key));
            }
        }
        header.put("sumMoney", sum);
        return header;
    }

    /** Bills of the category waiting for audit, billNumber or unitName containing the search text, newest first. */
    private static JSONObject waiting(Request req) {
        List<JSONObject> rows = Util.rows(req.session().list("auditBills")).stream()
                .filter(b -> b.getString("category").equals(req.param("category")) && !b.getBooleanValue("audit"))
                .filter(b -> Util.matchesAny(req, b, "billNumber", "unitName"))
                .sorted(Comparator.comparing((JSONObject b) -> Util.day(b.get("billDate")))
                        .thenComparing(b -> b.getString("billNumber")).reversed())
                .map(AuditApi::header)
                .collect(Collectors.toList());
        return ErpServer.ok(Util.page(rows, req.param("page"), req.param("pageSize")));
    }

    /** {mtb: header, subs: a page of the lines}; an unknown bill gives no result, a page past the lines {}. */
    private static JSONObject detail(Request req) {
        JSONObject bill = bill(req);
        if (bill == null) {
            return ErpServer.ok(null);
        }
        JSONArray subs = Util.page(Util.rows(bill.getJSONArray("subs")), req.param("page"), req.param("pageSize"));
        JSONObject result = new JSONObject(true);
        if (subs.isEmpty() && req.param("page") != null && Integer.parseInt(req.param("page")) > 1) {
            return ErpServer.ok(result);
        }
        result.put("mtb", header(bill));
        result.put("subs", subs);
        return ErpServer.ok(result);
    }

    /** Audits the bill: needs the AUDIT right on its category's item; refuses an unknown or audited bill. */
    private static JSONObject check(Request req) {
        Session session = req.session();
        JSONObject bill = bill(req);
        if (bill == null) {
            return ErpServer.refuse("NOT_FOUND", "单据不存在");
        }
        String item = item(bill.getString("category"));
        if (!ErpServer.allowed(session, item, "AUDIT")) {
            return ErpServer.refuse("AUTH", ErpServer.denied(item, "AUDIT"));
        }
        if (bill.getBooleanValue("audit")) {
            return ErpServer.refuse("AUDITED", "该单据已被审核,不能重复审核");
        }
        bill.put("audit", true);
        bill.put("auditor", session.operatorName());
        bill.put("auditTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ErpServer.ok(true);
    }
}
