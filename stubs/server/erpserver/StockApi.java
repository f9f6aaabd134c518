// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stock inquiry and its pickers, on the account set's seed keys "warehouses" {idx, stmCod, stmNam},
 * "goodsSorts" {idx, sortCode, sortName}, "goods" (each with its "colors" {idx, colorSubIdx, colorName},
 * "sizes" {idx, chiMaSubIdx, chiMa} and prices) and "stock" {stmIdx, goodIdx, colorIdx, chiMaIdx,
 * storageNumber}, one row per (warehouse, good, colour, size). The helpers are used by the stock-taking
 * classes too.
 */
public class StockApi {

    public static void register(ErpServer server) {
        server.route("/api/stock/stockitems/list.json", StockApi::items);
        server.route("/api/stock/stockitems/detail.json", StockApi::detail);
        server.route("/api/alluse/deimstms/all.json", StockApi::warehouses);
        server.route("/api/alluse/beimgoodsort/list.json", StockApi::sorts);
    }

    /** The account set's array under key, created empty when absent. */
    static JSONArray list(JSONObject set, String key) {
        JSONArray list = set.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            set.put(key, list);
        }
        return list;
    }

    public static JSONObject good(JSONObject set, String goodIdx) {
        return Util.byId(list(set, "goods"), goodIdx);
    }

    public static JSONObject warehouse(JSONObject set, String stmIdx) {
        return Util.byId(list(set, "warehouses"), stmIdx);
    }

    /** The good's colour row of this idx, or null. */
    public static JSONObject color(JSONObject good, String colorIdx) {
        return Util.byId(good.getJSONArray("colors"), colorIdx);
    }

    /** The good's size row of this idx, or null. */
    public static JSONObject size(JSONObject good, String chiMaIdx) {
        return Util.byId(good.getJSONArray("sizes"), chiMaIdx);
    }

    /** Stock rows of the good; a null stmIdx, colorIdx or chiMaIdx matches any. */
    public static List<JSONObject> stockRows(JSONObject set, String stmIdx, String goodIdx, String colorIdx, String chiMaIdx) {
        return Util.rows(list(set, "stock")).stream()
                .filter(r -> r.getString("goodIdx").equals(goodIdx))
                .filter(r -> stmIdx == null || stmIdx.equals(r.getString("stmIdx")))
                .filter(r -> colorIdx == null || colorIdx.equals(r.getString("colorIdx")))
                .filter(r -> chiMaIdx == null || chiMaIdx.equals(r.getString("chiMaIdx")))
                .collect(Collectors.toList());
    }

    /** Sum of storageNumber over the rows. */
    public static BigDecimal sum(List<JSONObject> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            sum = sum.add(Util.dec(row.get("storageNumber")));
        }
        return sum;
    }

    /** Book stock of one (warehouse, good, colour, size); 0 when there is no row. */
    public static BigDecimal storageNumber(JSONObject set, String stmIdx, String goodIdx, String colorIdx, String chiMaIdx) {
        return sum(stockRows(set, stmIdx, goodIdx, colorIdx, chiMaIdx));
    }

    /** Adds delta to the stock of one (warehouse, good, colour, size), making the row when there is none. */
    public static void addStock(JSONObject set, String stmIdx, String goodIdx, String colorIdx, String chiMaIdx, BigDecimal delta) {
        List<JSONObject> rows = stockRows(set, stmIdx, goodIdx, colorIdx, chiMaIdx);
        if (rows.isEmpty()) {
            JSONObject row = new JSONObject(true);
            row.put("stmIdx", stmIdx);
            row.put("goodIdx", goodIdx);
            row.put("colorIdx", colorIdx);
            row.put("chiMaIdx", chiMaIdx);
            row.put("storageNumber", delta);
            list(set, "stock").add(row);
        } else {
            rows.get(0).put("storageNumber", Util.dec(rows.get(0).get("storageNumber")).add(delta));
        }
    }

    /**
     * One row per good that has stock rows in the chosen warehouse (any warehouse when none is
     * chosen), stock summed over them; filtered by category and by name, code or barcode; by code.
     */
    private static JSONObject items(Request req) {
        JSONObject set = req.session().accountSet;
        String stmIdx = req.param("stmIdx");
        String sortIdx = req.param("sortIdx");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject good : Util.rows(list(set, "goods"))) {
            List<JSONObject> stock = stockRows(set, stmIdx, good.getString("idx"), null, null);
            if (stock.isEmpty() || (sortIdx != null && !sortIdx.equals(good.getString("sortIdx")))
                    || !Util.matchesAny(req, good, "goodName", "goodCode", "tiaoMa")) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("idx", good.getString("idx"));
            if (stmIdx != null) {
                row.put("stmIdx", stmIdx);
            }
            row.put("goodName", good.getString("goodName"));
            row.put("goodCode", good.getString("goodCode"));
            row.put("tiaoMa", good.getString("tiaoMa"));
            row.put("goodSpec", good.getString("goodSpec"));
            row.put("goodUnitName", good.getString("goodUnit"));
            row.put("storageNumber", sum(stock));
            rows.add(row);
        }
        rows.sort(Comparator.comparing(r -> r.getString("goodCode")));
        return ErpServer.ok(Util.page(rows, req.param("page"), req.param("pageSize")));
    }

    /** The good's codes, category and prices, and its stock per warehouse, colour and size; null for an unknown good. */
    private static JSONObject detail(Request req) {
        JSONObject set = req.session().accountSet;
        JSONObject good = good(set, req.param("idx"));
        if (good == null) {
            return ErpServer.ok(null);
        }
        JSONObject result = new JSONObject(true);
        for (String key : new String[]{"idx", "goodCode", "goodName", "tiaoMa", "goodSpec",
                "huiYuanJia", "cuXiaoJia", "piFaJia", "lingShouJia", "biaoPaiJia"}) {
            result.put(key, good.get(key));
        }
        JSONObject sort = Util.byId(list(set, "goodsSorts"), good.getString("sortIdx"));
        result.put("sortName", sort == null ? null : sort.getString("sortName"));
        JSONArray stms = new JSONArray();
        for (JSONObject stm : Util.rows(list(set, "warehouses"))) {
            String stmIdx = stm.getString("idx");
            List<JSONObject> inStm = stockRows(set, stmIdx, good.getString("idx"), null, null);
            if (inStm.isEmpty() || (req.param("stmIdx") != null && !req.param("stmIdx").equals(stmIdx))) {
                continue;
            }
            JSONArray colors = new JSONArray();
            for (JSONObject color : Util.rows(good.getJSONArray("colors"))) {
                JSONArray sizes = new JSONArray();
                for (JSONObject size : Util.rows(good.getJSONArray("sizes"))) {
                    List<JSONObject> cell = stockRows(set, stmIdx, good.getString("idx"), color.getString("idx"), size.getString("idx"));
                    if (!cell.isEmpty()) {
                        JSONObject sizeRow = new JSONObject(true);
                        sizeRow.put("chiMaIdx", size.getString("idx"));
                        sizeRow.put("chiMaName", size.getString("chiMa"));
                        sizeRow.put("storageNumber", sum(cell));
                        sizes.add(sizeRow);
                    }
                }
                if (!sizes.isEmpty()) {
                    JSONObject colorRow = new JSONObject(true);
                    colorRow.put("colorIdx", color.getString("idx"));
                    colorRow.put("colorName", color.getString("colorName"));
                    colorRow.put("storageNumber", sum(stockRows(set, stmIdx, good.getString("idx"), color.getString("idx"), null)));
                    colorRow.put("sizeDetails", sizes);
                    colors.add(colorRow);
                }
            }
            JSONObject block = new JSONObject(true);
            block.put("stmIdx", stmIdx);
            block.put("stmName", stm.getString("stmNam"));
            block.put("storageNumber", sum(inStm));
            block.put("colorDetails", colors);
            stms.add(block);
        }
        result.put("goodStockStms", stms);
        return ErpServer.ok(result);
    }

    /** All warehouses, after a first row {idx "", stmNam 全部仓库, stmCod 无编码} that stands for all of them. */
    private static JSONObject warehouses(Request req) {
        JSONArray result = new JSONArray();
        JSONObject all = new JSONObject(true);
        all.put("idx", "");
        all.put("stmNam", "全部仓库");
        all.put("stmCod", "无编码");
        result.add(all);
        result.addAll(list(req.session().accountSet, "warehouses"));
        return ErpServer.ok(result);
    }

    /** Goods categories whose code or name contains the text, by code, paged. */
    private static JSONObject sorts(Request req) {
        List<JSONObject> rows = Util.rows(list(req.session().accountSet, "goodsSorts")).stream()
                .filter(s -> Util.matchesAny(req, s, "sortCode", "sortName"))
                .sorted(Comparator.comparing(s -> s.getString("sortCode")))
                .collect(Collectors.toList());
        return ErpServer.ok(Util.page(rows, req.param("page"), req.param("pageSize")));
    }
}
