// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Making and changing stock-taking bills (StockTakingApi's "stockTakingBills"): the goods and
 * employee pickers, a good's colours and sizes with their book stock in a warehouse (StockApi's
 * "stock"), goods by barcode, the next bill number of a day, save, save and audit, and update.
 * Posted lines are rebuilt from the goods data; their totals are recomputed here.
 */
public class StockBillApi {

    public static void register(ErpServer server) {
        server.route("/api/alluse/beimgoods/list.json", StockBillApi::goods);
        server.route("/api/alluse/beimemployee/list.json", StockBillApi::employees);
        server.route("/api/alluse/storage/goods/stm/list.json", StockBillApi::colors);
        server.route("/api/alluse/storage/goods/color/stm/list.json", StockBillApi::sizes);
        server.route("/api/alluse/BeimGoodsScanning/list.json", StockBillApi::scan);
        server.route("/api/stocktaking/maxStoCheckBillNumber.json",
                req -> ErpServer.ok(new JSONObject().fluentPut("billNumber", nextNumber(req.session().accountSet, req.param("billDate")))));
        server.route("/api/stocktaking/saveStockTaking.json", req -> ErpServer.ok(save(req)));
        server.route("/api/stocktaking/saveAndAudit.json", StockBillApi::saveAndAudit);
        server.route("/api/stocktaking/updateStockTaking.json", StockBillApi::update);
    }

    /** All goods (with or without stock) whose name, code or barcode contains the text, by code, paged. */
    private static JSONObject goods(Request req) {
        List<JSONObject> rows = Util.rows(StockApi.list(req.session().accountSet, "goods")).stream()
                .filter(g -> Util.matchesAny(req, g, "goodName", "goodCode", "tiaoMa"))
                .sorted(Comparator.comparing(g -> g.getString("goodCode")))
                .map(g -> {
                    JSONObject row = new JSONObject(true).fluentPut("idx", g.getString("idx"));
                    for (String key : StockTakingApi.GOOD_FIELDS) {
                        row.put(key, g.get(key));
                    }
                    return row;
                })
                .collect(Collectors.toList());
        return ErpServer.ok(Util.page(rows, req.param("page"), req.param("pageSize")));
    }

    /** Employees whose name or number contains the text, with their department's name, by number. */
    private static JSONObject employees(Request req) {
        JSONObject set = req.session().accountSet;
        JSONArray result = new JSONArray();
        for (JSONObject employee : Util.rows(StockApi.list(set, "employees"))) {
            if (Util.matchesAny(req, employee, "employeeName", "employeeNumber")) {
                JSONObject department = Util.byId(StockApi.list(set, "departments"), employee.getString("departmentIdx"));
                result.add(new JSONObject(true).fluentPutAll(employee)
                        .fluentPut("departmentName", department == null ? "" : department.getString("departmentName")));
            }
        }
        result.sort(Comparator.comparing(e -> ((JSONObject) e).getString("employeeNumber")));
        return ErpServer.ok(result);
    }

    /**
     * Each colour of the good as a row of the good in this warehouse, with the colour's stock there;
     * the row's idx is goodIdx-colorIdx, as colour ids are shared by goods. [] for an unknown good or warehouse.
     */
    private static JSONObject colors(Request req) {
        JSONObject set = req.session().accountSet;
        JSONObject good = StockApi.good(set, req.param("goodIdx"));
        String stmIdx = req.param("stmIdx");
        JSONArray result = new JSONArray();
        if (good != null && StockApi.warehouse(set, stmIdx) != null) {
            for (JSONObject color : Util.rows(good.getJSONArray("colors"))) {
                JSONObject row = goodRow(good, color).fluentPut("idx", good.getString("idx") + "-" + color.getString("idx")).fluentPut("stmIdx", stmIdx);
                row.put("colorSubIdx", color.getString("colorSubIdx"));
                row.put("unitPrice", good.get("unitPrice"));
                row.put("storageNumber", StockApi.sum(StockApi.stockRows(set, stmIdx, good.getString("idx"), color.getString("idx"), null)));
                result.add(row);
            }
        }
        return ErpServer.ok(result);
    }

    /** Each size of the good in this colour, with its book stock in the warehouse (0 when none) as the first count too. */
    private static JSONObject sizes(Request req) {
        JSONObject set = req.session().accountSet;
        JSONObject good = StockApi.good(set, req.param("goodIdx"));
        JSONObject color = good == null ? null : color(good, req.param("colorIdx"));
        JSONArray result = new JSONArray();
        if (color != null) {
            for (JSONObject size : Util.rows(good.getJSONArray("sizes"))) {
                JSONObject row = goodRow(good, color).fluentPut("colorIdx", color.getString("idx"));
                row.put("chiMaIdx", size.getString("idx"));
                row.put("chiMaSubIdx", size.getString("chiMaSubIdx"));
                row.put("chiMa", size.getString("chiMa"));
                row.put("storageNumber", StockApi.storageNumber(set, req.param("stmIdx"), good.getString("idx"), color.getString("idx"), size.getString("idx")));
                row.put("tempActualNumber", row.get("storageNumber"));
                result.add(row);
            }
        }
        return ErpServer.ok(result);
    }

    /** The good's colour of a colour idx or of a colour row's idx (goodIdx-colorIdx); null for none. */
    private static JSONObject color(JSONObject good, String idx) {
        return idx == null ? null : StockApi.color(good, idx.substring(idx.lastIndexOf('-') + 1));
    }

    private static JSONObject goodRow(JSONObject good, JSONObject color) {
        JSONObject row = new JSONObject(true).fluentPut("goodIdx", good.getString("idx"));
        for (String key : StockTakingApi.GOOD_FIELDS) {
            row.put(key, good.get(key));
        }
        return row.fluentPut("colorName", color.getString("colorName"));
    }

    /** Goods with exactly this barcode that have stock rows in warehouse STMIDX. */
    private static JSONObject scan(Request req) {
        JSONObject set = req.session().accountSet;
        String stmIdx = req.param("STMIDX");
        JSONArray result = new JSONArray();
        for (JSONObject good : Util.rows(StockApi.list(set, "goods"))) {
            if (good.getString("tiaoMa").equals(req.param("tiaoMa")) && stmIdx != null
                    && !StockApi.stockRows(set, stmIdx, good.getString("idx"), null, null).isEmpty()) {
                result.add(new JSONObject(true).fluentPut("goodIdx", good.getString("idx")).fluentPut("stmIdx", stmIdx)
                        .fluentPut("goodName", good.getString("goodName")).fluentPut("goodCode", good.getString("goodCode")));
            }
        }
        return ErpServer.ok(result);
    }

    /** PD-yyyyMMdd-NNN for the day (today when none), NNN one past the highest number of that day. */
    static String nextNumber(JSONObject set, String billDate) {
        LocalDate day = billDate == null ? LocalDate.now() : Util.day(billDate);
        String prefix = "PD-" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-";
        int last = 0;
        for (JSONObject bill : Util.rows(StockTakingApi.bills(set))) {
            String number = bill.getString("billNumber");
            if (number != null && number.startsWith(prefix)) {
                last = Math.max(last, Integer.parseInt(number.substring(prefix.length())));
            }
        }
        return prefix + String.format("%03d", last + 1);
    }

    /**
     * Stores a new bill from the posted header (isCancle read as cancle; a missing or taken number
     * replaced by the day's next one) and lines; a bad warehouse, employee or line answers 400.
     */
    private static JSONObject save(Request req) {
        Session session = req.session();
        JSONObject set = session.accountSet;
        JSONObject mtb = JSON.parseObject(req.param("deimStoCheckMtb"));
        if (mtb == null || StockApi.warehouse(set, mtb.getString("storageIdx")) == null
                || Util.byId(StockApi.list(set, "employees"), mtb.getString("opratePsnIdx")) == null) {
            throw new ErpServer.HttpError(400, "warehouse and employee required");
        }
        JSONArray bills = StockTakingApi.bills(set);
        int n = bills.size() + 1;
        while (Util.byId(bills, "stc" + n) != null) {
            n++;
        }
        String number = mtb.getString("billNumber");
        for (JSONObject other : Util.rows(bills)) {
            if (other.getString("billNumber").equals(number)) {
                number = null;
            }
        }
        JSONObject bill = new JSONObject(true).fluentPut("idx", "stc" + n)
                .fluentPut("billNumber", number == null ? nextNumber(set, mtb.getString("billDate")) : number);
        Long billDate = Util.epochMs(mtb.get("billDate"));
        bill.put("billDate", billDate == null ? Util.epochMs(LocalDate.now().toString()) : billDate);
        bill.put("buildDate", System.currentTimeMillis());
        for (String key : new String[]{"storageIdx", "departmentIdx", "opratePsnIdx", "remark"}) {
            bill.put(key, mtb.get(key));
        }
        bill.put("billManID", session.usrCod());
        bill.put("cancle", mtb.getBooleanValue("isCancle"));
        bill.put("audit", false);
        bill.put("auditManID", "");
        bill.put("subs", lines(set, bill.getString("idx"), req.param("deimStoCheckSubs")));
        bills.add(bill);
        return StockTakingApi.header(set, bill);
    }

    /** save, then the audit of StockTakingApi (the stock changes); needs the audit right. */
    private static JSONObject saveAndAudit(Request req) {
        Session session = req.session();
        if (!ErpServer.allowed(session, "STOCK_TAKING", "AUDIT")) {
            throw new ErpServer.HttpError(403, ErpServer.denied("STOCK_TAKING", "AUDIT"));
        }
        JSONObject header = save(req);
        JSONObject bill = Util.byId(StockTakingApi.bills(session.accountSet), header.getString("idx"));
        StockTakingApi.audit(session.accountSet, bill, session.usrCod());
        return ErpServer.ok(StockTakingApi.header(session.accountSet, bill));
    }

    /**
     * Replaces the header's fields (not its bill date) and all its lines; an audited or cancelled
     * bill, and a bad line, are refused with errMsg and no result.
     */
    private static JSONObject update(Request req) {
        JSONObject set = req.session().accountSet;
        JSONObject mtb = JSON.parseObject(req.param("deimStoCheckMtb"));
        JSONObject bill = mtb == null ? null : Util.byId(StockTakingApi.bills(set), mtb.getString("idx"));
        if (bill == null) {
            return ErpServer.fail("NOT_FOUND", "单据不存在");
        }
        if (bill.getBooleanValue("audit") || bill.getBooleanValue("cancle")) {
            return ErpServer.fail("STATE", bill.getBooleanValue("audit") ? "当前单据已审核,不能修改" : "当前单据已作废,不能修改");
        }
        JSONArray subs;
        try {
            subs = lines(set, bill.getString("idx"), req.param("deimStoCheckSubs"));
        } catch (ErpServer.HttpError e) {
            return ErpServer.fail("LINES", e.getMessage());
        }
        for (String key : new String[]{"storageIdx", "departmentIdx", "opratePsnIdx", "remark", "billNumber"}) {
            bill.put(key, mtb.get(key));
        }
        bill.put("cancle", mtb.getBooleanValue("isCancle"));
        bill.put("subs", subs);
        return ErpServer.ok(StockTakingApi.header(set, bill));
    }

    /**
     * The posted lines rebuilt from the goods data: the good by goodsIdx, the colour by colorIdx (see color) or
     * else by its name in "colors", and each slot's size by num{n}ChiMaIdx with the posted accNum{n}
     * and num{n}; totals recomputed. None, or an unknown good, colour or size, answers 400.
     */
    private static JSONArray lines(JSONObject set, String billIdx, String posted) {
        JSONArray subs = new JSONArray();
        for (JSONObject sub : Util.rows(JSON.parseArray(posted))) {
            JSONObject good = StockApi.good(set, sub.getString("goodsIdx"));
            JSONObject color = good == null ? null : color(good, sub.getString("colorIdx"));
            if (good != null && color == null) {
                for (JSONObject c : Util.rows(good.getJSONArray("colors"))) {
                    if (c.getString("colorName").equals(sub.getString("colors"))) {
                        color = c;
                    }
                }
            }
            if (color == null) {
                throw new ErpServer.HttpError(400, "商品或颜色不存在");
            }
            JSONObject line = StockTakingApi.line(good, color);
            line.put("mainTableIdx", billIdx);
            for (int n = 1; n <= StockTakingApi.SLOTS; n++) {
                if (StockTakingApi.used(sub, n)) {
                    JSONObject size = StockApi.size(good, sub.getString("num" + n + "ChiMaIdx"));
                    if (size == null) {
                        throw new ErpServer.HttpError(400, "尺码不存在");
                    }
                    StockTakingApi.slot(line, n, size, sub.get("accNum" + n), sub.get("num" + n));
                }
            }
            StockTakingApi.totals(line);
            subs.add(line);
        }
        if (subs.isEmpty()) {
            throw new ErpServer.HttpError(400, "当前商品不能为空");
        }
        return subs;
    }
}
