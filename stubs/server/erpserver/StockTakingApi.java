// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stock-taking bills of seed key "stockTakingBills". A stored bill is a header {idx, billNumber,
 * billDate, buildDate (epoch ms), storageIdx, departmentIdx, opratePsnIdx, billManID, remark, cancle,
 * audit, auditManID} with its lines under "subs": one line per colour of a good, with the good's
 * fields and 30 size slots (num{n}ChiMaIdx, num{n}ChiMaName, chiMa{n}SubIdx, accNum{n} book stock,
 * num{n} counted, moreLess{n}). The seed holds the bills in a shorter form that register() expands.
 * Auditing adds each slot's moreLess{n} to the warehouse's stock (StockApi).
 */
public class StockTakingApi {

    static final int SLOTS = 30;
    static final String[] GOOD_FIELDS = {"goodName", "goodCode", "goodUnit", "goodSpec", "tiaoMa", "colorGrpIdx", "chiMaGrpIdx"};

    public static void register(ErpServer server) {
        for (JSONObject set : Util.rows(server.data().getJSONArray("accountSets"))) {
            for (JSONObject bill : Util.rows(set.getJSONArray("stockTakingBills"))) {
                fromSeed(set, bill);
            }
        }
        server.route("/api/stocktaking/items.json", StockTakingApi::items);
        server.route("/api/stocktaking/item/detail.json", StockTakingApi::detail);
        server.route("/api/stocktaking/auditDeimStoCheckItem.json", StockTakingApi::audit);
        server.route("/api/stocktaking/item/cancel.json", StockTakingApi::cancel);
    }

    /**
     * A seed bill has daysAgo instead of dates, and "lines" of {goodIdx, colorIdx, sizes: [{chiMaIdx,
     * accNum, num}]}; they become billDate (that day), buildDate (09:30 that day) and "subs".
     */
    private static void fromSeed(JSONObject set, JSONObject bill) {
        long billDate = Util.epochMs(Util.daysAgo(bill.getIntValue("daysAgo")));
        bill.put("billDate", billDate);
        bill.put("buildDate", billDate + (9 * 60 + 30) * 60000L);
        JSONArray subs = new JSONArray();
        for (JSONObject seedLine : Util.rows(bill.getJSONArray("lines"))) {
            JSONObject good = StockApi.good(set, seedLine.getString("goodIdx"));
            JSONObject line = line(good, StockApi.color(good, seedLine.getString("colorIdx")));
            line.put("mainTableIdx", bill.getString("idx"));
            int n = 1;
            for (JSONObject size : Util.rows(seedLine.getJSONArray("sizes"))) {
                slot(line, n++, StockApi.size(good, size.getString("chiMaIdx")), size.get("accNum"), size.get("num"));
            }
            totals(line);
            subs.add(line);
        }
        bill.remove("daysAgo");
        bill.remove("lines");
        bill.put("subs", subs);
    }

    /**
     * A new line for one colour of a good: idx goodIdx-colorIdx (as StockBillApi's colour rows), the good's
     * and colour's fields, unitPrice, and 30 empty size slots.
     */
    public static JSONObject line(JSONObject good, JSONObject color) {
        JSONObject line = new JSONObject(true);
        line.put("idx", good.getString("idx") + "-" + color.getString("idx"));
        line.put("goodsIdx", good.getString("idx"));
        for (String key : GOOD_FIELDS) {
            line.put(key, good.get(key));
        }
        line.put("colorIdx", color.getString("idx"));
        line.put("colorSubIdx", color.getString("colorSubIdx"));
        line.put("colors", color.getString("colorName"));
        line.put("unitPrice", good.get("unitPrice"));
        line.put("inPriceIdx", 0);
        for (int n = 1; n <= SLOTS; n++) {
            line.put("num" + n + "ChiMaIdx", "");
            line.put("num" + n + "ChiMaName", "");
            line.put("chiMa" + n + "SubIdx", "");
            line.put("accNum" + n, 0);
            line.put("num" + n, 0);
            line.put("moreLess" + n, 0);
        }
        return line;
    }

    /** Puts a size (a good's size row) with its book and counted stock in slot n (1-based) of the line. */
    public static void slot(JSONObject line, int n, JSONObject size, Object accNum, Object num) {
        line.put("num" + n + "ChiMaIdx", size.getString("idx"));
        line.put("num" + n + "ChiMaName", size.getString("chiMa"));
        line.put("chiMa" + n + "SubIdx", size.getString("chiMaSubIdx"));
        line.put("accNum" + n, Util.dec(accNum));
        line.put("num" + n, Util.dec(num));
    }

    /** Whether size slot n (1-based) of the line holds a size: num{n}ChiMaIdx is not empty. */
    public static boolean used(JSONObject line, int n) {
        String chiMaIdx = line.getString("num" + n + "ChiMaIdx");
        return chiMaIdx != null && !chiMaIdx.isEmpty();
    }

    /**
     * Sets moreLess{n} = num{n} - accNum{n} in the used slots (num{n}ChiMaIdx not empty) and the
     * line's accountNumber, actualNumber, moreOrLessNumber (their sums), sumMoney = actualNumber x
     * unitPrice and profit = moreOrLessNumber x unitPrice.
     */
    public static void totals(JSONObject line) {
        BigDecimal account = BigDecimal.ZERO;
        BigDecimal actual = BigDecimal.ZERO;
        for (int n = 1; n <= SLOTS; n++) {
            if (!used(line, n)) {
                continue;
            }
            BigDecimal acc = Util.dec(line.get("accNum" + n));
            BigDecimal num = Util.dec(line.get("num" + n));
            line.put("moreLess" + n, num.subtract(acc));
            account = account.add(acc);
            actual = actual.add(num);
        }
        BigDecimal price = Util.dec(line.get("unitPrice"));
        line.put("accountNumber", account);
        line.put("actualNumber", actual);
        line.put("moreOrLessNumber", actual.subtract(account));
        line.put("sumMoney", actual.multiply(price));
        line.put("profit", actual.subtract(account).multiply(price));
    }

    public static JSONArray bills(JSONObject set) {
        return StockApi.list(set, "stockTakingBills");
    }

    /**
     * The bill's header as the screens read it: its fields without the lines, with stmName,
     * departmentName, opratePsnName and billMaker resolved from the ids, and profit summed over the lines.
     */
    public static JSONObject header(JSONObject set, JSONObject bill) {
        JSONObject header = new JSONObject(true);
        for (String key : bill.keySet()) {
            if (!key.equals("subs")) {
                header.put(key, bill.get(key));
            }
        }
        JSONObject stm = StockApi.warehouse(set, bill.getString("storageIdx"));
        JSONObject department = Util.byId(StockApi.list(set, "departments"), bill.getString("departmentIdx"));
        JSONObject employee = Util.byId(StockApi.list(set, "employees"), bill.getString("opratePsnIdx"));
        String maker = "";
        for (JSONObject operator : Util.rows(set.getJSONArray("operators"))) {
            if (operator.getString("usrCod").equals(bill.getString("billManID"))) {
                maker = operator.getString("name");
            }
        }
        header.put("stmName", stm == null ? "" : stm.getString("stmNam"));
        header.put("departmentName", department == null ? "" : department.getString("departmentName"));
        header.put("opratePsnName", employee == null ? "" : employee.getString("employeeName"));
        header.put("billMaker", maker);
        BigDecimal profit = BigDecimal.ZERO;
        for (JSONObject line : Util.rows(bill.getJSONArray("subs"))) {
            profit = profit.add(Util.dec(line.get("profit")));
        }
        header.put("profit", profit);
        return header;
    }

    /**
     * Audits the bill: adds each used slot's moreLess{n} to the stock of (bill's warehouse, line's
     * good, colour, size) and marks it audited by usrCod. Returns the refusal text for a cancelled or
     * audited bill (nothing changes then), else null.
     */
    public static String audit(JSONObject set, JSONObject bill, String usrCod) {
        if (bill.getBooleanValue("cancle")) {
            return "当前单据已作废,不能审核";
        }
        if (bill.getBooleanValue("audit")) {
            return "当前单据已审核,不能重复审核";
        }
        for (JSONObject line : Util.rows(bill.getJSONArray("subs"))) {
            for (int n = 1; n <= SLOTS; n++) {
                BigDecimal diff = Util.dec(line.get("moreLess" + n));
                if (used(line, n) && diff.signum() != 0) {
                    StockApi.addStock(set, bill.getString("storageIdx"), line.getString("goodsIdx"),
                            line.getString("colorIdx"), line.getString("num" + n + "ChiMaIdx"), diff);
                }
            }
        }
        bill.put("audit", true);
        bill.put("auditManID", usrCod);
        return null;
    }

    /** Bills whose bill day lies in [beginDate, endDate], of the warehouse, billNumber containing the text; newest first, paged. */
    private static JSONObject items(Request req) {
        JSONObject set = req.session().accountSet;
        List<JSONObject> rows = Util.rows(bills(set)).stream()
                .filter(b -> Util.inRange(b.get("billDate"), req.param("beginDate"), req.param("endDate")))
                .filter(b -> req.param("stmIdx") == null || req.param("stmIdx").equals(b.getString("storageIdx")))
                .filter(b -> Util.matchesAny(req, b, "billNumber"))
                .sorted(Comparator.comparing((JSONObject b) -> b.getLongValue("billDate"))
                        .thenComparing(b -> b.getString("billNumber")).reversed())
                .map(b -> header(set, b))
                .collect(Collectors.toList());
        return ErpServer.ok(Util.page(rows, req.param("page"), req.param("pageSize")));
    }

    /**
     * {mtb: header, subs: a page of the lines ([] past the last), each with stmIdx the bill's warehouse, so
     * that it matches a colour row as a picked colour is matched}; all lines without pageSize; no result
     * for an unknown bill.
     */
    private static JSONObject detail(Request req) {
        JSONObject set = req.session().accountSet;
        JSONObject bill = Util.byId(bills(set), req.param("idx"));
        if (bill == null) {
            return ErpServer.ok(null);
        }
        JSONObject result = new JSONObject(true);
        result.put("mtb", header(set, bill));
        List<JSONObject> lines = Util.rows(bill.getJSONArray("subs")).stream()
                .map(line -> new JSONObject(true).fluentPutAll(line).fluentPut("stmIdx", bill.getString("storageIdx")))
                .collect(Collectors.toList());
        result.put("subs", Util.page(lines, req.param("page"), req.param("pageSize")));
        return ErpServer.ok(result);
    }

    /** A refusal has no result (the screen reads any Boolean result as done). The screen checks the right first. */
    private static JSONObject audit(Request req) {
        Session session = req.session();
        JSONObject bill = Util.byId(bills(session.accountSet), req.param("idx"));
        if (bill == null) {
            return ErpServer.fail("NOT_FOUND", "单据不存在");
        }
        String refusal = audit(session.accountSet, bill, session.usrCod());
        return refusal == null ? ErpServer.ok(true) : ErpServer.fail("STATE", refusal);
    }

    /** Toggles cancle; an audited bill refuses. Always a Boolean result. The screen checks the right first. */
    private static JSONObject cancel(Request req) {
        JSONObject bill = Util.byId(bills(req.session().accountSet), req.param("idx"));
        if (bill == null) {
            return ErpServer.refuse("NOT_FOUND", "单据不存在");
        }
        boolean cancelled = bill.getBooleanValue("cancle");
        if (bill.getBooleanValue("audit")) {
            return ErpServer.refuse("STATE", "当前单据已审核,不能" + (cancelled ? "反作废" : "作废"));
        }
        bill.put("cancle", !cancelled);
        return ErpServer.ok(true);
    }
}
