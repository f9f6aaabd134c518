// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reports computed from the sale and return lines of seed key "sales" ({store, goodCode, goodName,
 * tiaoMa, kind "sale" or "return", quantity, amount, cost, moLing}): the goods sales ranking, the
 * business statement and the per-store summaries, each over a date range.
 */
public class ReportApi {

    public static void register(ErpServer server) {
        // Lines are seeded daysAgo; their billDate is fixed once per server instance.
        for (JSONObject set : Util.rows(server.data().getJSONArray("accountSets"))) {
            for (JSONObject line : Util.rows(set.getJSONArray("sales"))) {
                line.put("billDate", Util.daysAgo(line.getIntValue("daysAgo")));
            }
        }
        server.route("/api/salerank/salerankitems.json", ReportApi::saleRank);
        server.route("/api/businessstate/items.json", ReportApi::businessState);
        server.route("/api/storesummary/storesummaries.json", ReportApi::storeSummaries);
    }

    /** The session's lines dated in [beginDate, endDate]. */
    private static List<JSONObject> lines(Request req) {
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (JSONObject line : Util.rows(req.session().list("sales"))) {
            if (Util.inRange(line.get("billDate"), req.param("beginDate"), req.param("endDate"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static boolean isReturn(JSONObject line) {
        return "return".equals(line.getString("kind"));
    }

    /** The line's field as a signed amount: negative for a return. */
    private static BigDecimal net(JSONObject line, String key) {
        BigDecimal value = Util.dec(line.get(key));
        return isReturn(line) ? value.negate() : value;
    }

    private static void add(JSONObject row, String key, BigDecimal value) {
        row.put(key, ((BigDecimal) row.get(key)).add(value));
    }

    /**
     * Goods whose code, name or barcode contains the text, with net quantity, amount and profit
     * (amount less cost) over the range, by sortType ("1" quantity, "2" amount, "3" profit)
     * descending, then by code; a page of them.
     */
    private static JSONObject saleRank(Request req) {
        Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
        for (JSONObject line : lines(req)) {
            if (!Util.matchesAny(req, line, "goodCode", "goodName", "tiaoMa")) {
                continue;
            }
            JSONObject row = goods.get(line.getString("goodCode"));
            if (row == null) {
                row = new JSONObject(true);
                row.put("goodCode", line.getString("goodCode"));
                row.put("goodName", line.getString("goodName"));
                row.put("tiaoMa", line.getString("tiaoMa"));
                row.put("saleCount", BigDecimal.ZERO);
                row.put("saleAmt", BigDecimal.ZERO);
                row.put("profit", BigDecimal.ZERO);
                goods.put(line.getString("goodCode"), row);
            }
            add(row, "saleCount", net(line, "quantity"));
            add(row, "saleAmt", net(line, "amount"));
            add(row, "profit", net(line, "amount").subtract(net(line, "cost")));
        }
        String key = "3".equals(req.param("sortType")) ? "profit" : "2".equals(req.param("sortType")) ? "saleAmt" : "saleCount";
        List<JSONObject> rows = new ArrayList<JSONObject>(goods.values());
        rows.sort(Comparator.comparing((JSONObject row) -> (BigDecimal) row.get(key)).reversed()
                .thenComparing(row -> row.getString("goodCode")));
        return ErpServer.ok(Util.page(rows, req.param("page"), req.param("pageSize")));
    }

    /**
     * The statement over the range: headings (level "1") with their lines (level "2"). itemType "1"
     * is income, "2" cost or expense, "3" profit.
     */
    private static JSONObject businessState(Request req) {
        BigDecimal sales = BigDecimal.ZERO;
        BigDecimal returns = BigDecimal.ZERO;
        BigDecimal salesCost = BigDecimal.ZERO;
        BigDecimal returnsCost = BigDecimal.ZERO;
        BigDecimal moLing = BigDecimal.ZERO;
        for (JSONObject line : lines(req)) {
            if (isReturn(line)) {
                returns = returns.add(Util.dec(line.get("amount")));
                returnsCost = returnsCost.add(Util.dec(line.get("cost")));
            } else {
                sales = sales.add(Util.dec(line.get("amount")));
                salesCost = salesCost.add(Util.dec(line.get("cost")));
            }
            moLing = moLing.add(Util.dec(line.get("moLing")));
        }
        BigDecimal income = sales.subtract(returns);
        BigDecimal cost = salesCost.subtract(returnsCost);
        BigDecimal gross = income.subtract(cost);
        JSONArray result = new JSONArray();
        result.add(item("1", "一、销售收入", income, "1", "1"));
        result.add(item("101", "商品销售", sales, "1", "2"));
        result.add(item("102", "销售退货", returns.negate(), "1", "2"));
        result.add(item("2", "二、销售成本", cost, "2", "1"));
        result.add(item("201", "销售成本", salesCost, "2", "2"));
        result.add(item("202", "退货成本", returnsCost.negate(), "2", "2"));
        result.add(item("3", "三、毛利", gross, "3", "1"));
        result.add(item("4", "四、费用", moLing, "2", "1"));
        result.add(item("401", "抹零", moLing, "2", "2"));
        result.add(item("5", "五、净利润", gross.subtract(moLing), "3", "1"));
        return ErpServer.ok(result);
    }

    private static JSONObject item(String itemCode, String itemName, BigDecimal sumMoney, String itemType, String level) {
        JSONObject item = new JSONObject(true);
        item.put("itemCode", itemCode);
        item.put("itemName", itemName);
        item.put("sumMoney", sumMoney);
        item.put("itemType", itemType);
        item.put("level", level);
        return item;
    }

    /** One row per store that has lines in the range, by store name: sales and returns (quantity, amount) and rounding. */
    private static JSONObject storeSummaries(Request req) {
        Map<String, JSONObject> stores = new TreeMap<String, JSONObject>();
        for (JSONObject line : lines(req)) {
            JSONObject row = stores.get(line.getString("store"));
            if (row == null) {
                row = new JSONObject(true);
                row.put("dianName", line.getString("store"));
                for (String key : new String[] {"saleCount", "saleAmt", "withdrawAmt", "withdrawCount", "moLing"}) {
                    row.put(key, BigDecimal.ZERO);
                }
                stores.put(line.getString("store"), row);
            }
            String prefix = isReturn(line) ? "withdraw" : "sale";
            add(row, prefix + "Count", Util.dec(line.get("quantity")));
            add(row, prefix + "Amt", Util.dec(line.get("amount")));
            add(row, "moLing", Util.dec(line.get("moLing")));
        }
        return ErpServer.ok(new JSONArray(new ArrayList<Object>(stores.values())));
    }
}
