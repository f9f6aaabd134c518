// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Trading units (seed key "tradeUnits") in categories ("tradeUnitSorts") with their receivable and
 * payable ledgers ("arapEntries"), and cash/bank accounts ("cashAccounts") with their journals
 * ("cashEntries"). Balances are the sums of the entries' signed amounts.
 */
public class ArapApi {

    public static void register(ErpServer server) {
        // Entries are seeded daysAgo; their billDate is fixed once per server instance.
        for (JSONObject set : Util.rows(server.data().getJSONArray("accountSets"))) {
            for (String key : new String[] {"arapEntries", "cashEntries"}) {
                for (JSONObject entry : Util.rows(set.getJSONArray(key))) {
                    entry.put("billDate", Util.daysAgo(entry.getIntValue("daysAgo")));
                }
            }
        }
        server.route("/api/alluse/tradeunitsorts/all.json", req -> ErpServer.ok(req.session().list("tradeUnitSorts")));
        server.route("/api/AccountUser/AccountUser/all.json", ArapApi::units);
        server.route("/api/AccountUser/detail/list.json", ArapApi::unitLedger);
        server.route("/api/cashbank/items/all.json", ArapApi::accounts);
        server.route("/api/cashbank/detail/list.json", ArapApi::accountJournal);
    }

    /** The sum of the amounts of the entries whose field key equals value (and whose side is side, when given). */
    private static BigDecimal balance(JSONArray entries, String key, String value, String side) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject entry : Util.rows(entries)) {
            if (value.equals(entry.getString(key)) && (side == null || side.equals(entry.getString("side")))) {
                sum = sum.add(Util.dec(entry.get("amount")));
            }
        }
        return sum;
    }

    /**
     * Units of category sortIdx whose unitName or unitCode contains the text, by unitCode, with
     * their balances as numeric strings; {items: that page, sum: totals of all of them}.
     */
    private static JSONObject units(Request req) {
        Session session = req.session();
        String sortIdx = req.param("sortIdx");
        List<JSONObject> units = new ArrayList<JSONObject>();
        BigDecimal receiveAll = BigDecimal.ZERO;
        BigDecimal payAll = BigDecimal.ZERO;
        for (JSONObject unit : Util.rows(session.list("tradeUnits"))) {
            if ((sortIdx == null || sortIdx.equals(unit.getString("sortIdx")))
                    && Util.matchesAny(req, unit, "unitName", "unitCode")) {
                BigDecimal receive = balance(session.list("arapEntries"), "tradeUnitIdx", unit.getString("idx"), "receive");
                BigDecimal pay = balance(session.list("arapEntries"), "tradeUnitIdx", unit.getString("idx"), "pay");
                JSONObject row = new JSONObject(true);
                row.put("tradeUnitIdx", unit.getString("idx"));
                row.put("unitCode", unit.getString("unitCode"));
                row.put("unitName", unit.getString("unitName"));
                row.put("shouldReceive", receive.toPlainString());
                row.put("shouldPay", pay.toPlainString());
                units.add(row);
                receiveAll = receiveAll.add(receive);
                payAll = payAll.add(pay);
            }
        }
        units.sort(Comparator.comparing((JSONObject row) -> row.getString("unitCode")));
        JSONObject sum = new JSONObject(true);
        sum.put("shouldReceiveAll", receiveAll);
        sum.put("shouldPayAll", payAll);
        JSONObject result = new JSONObject(true);
        result.put("items", Util.page(units, req.param("page"), req.param("pageSize")));
        result.put("sum", sum);
        return ErpServer.ok(result);
    }

    /** A page of the unit's receivable (biaoShi 1) or payable (2) ledger in the date range. */
    private static JSONObject unitLedger(Request req) {
        String side = "2".equals(req.param("biaoShi")) ? "pay" : "receive";
        List<JSONObject> entries = new ArrayList<JSONObject>();
        for (JSONObject entry : Util.rows(req.session().list("arapEntries"))) {
            if (entry.getString("tradeUnitIdx").equals(req.param("tradeUnitIdx")) && entry.getString("side").equals(side)) {
                entries.add(entry);
            }
        }
        return ErpServer.ok(Util.page(journal(entries, req), req.param("page"), req.param("pageSize")));
    }

    /** All accounts with their balances (sumMoney). */
    private static JSONObject accounts(Request req) {
        Session session = req.session();
        JSONArray result = new JSONArray();
        for (JSONObject account : Util.rows(session.list("cashAccounts"))) {
            JSONObject row = new JSONObject(true);
            row.put("idx", account.getString("idx"));
            row.put("accountCode", account.getString("accountCode"));
            row.put("accountName", account.getString("accountName"));
            row.put("sumMoney", balance(session.list("cashEntries"), "accountIdx", account.getString("idx"), null));
            result.add(row);
        }
        return ErpServer.ok(result);
    }

    /** A page of the account's journal in the date range. */
    private static JSONObject accountJournal(Request req) {
        List<JSONObject> entries = new ArrayList<JSONObject>();
        for (JSONObject entry : Util.rows(req.session().list("cashEntries"))) {
            if (entry.getString("accountIdx").equals(req.param("accountIdx"))) {
                entries.add(entry);
            }
        }
        return ErpServer.ok(Util.page(journal(entries, req), req.param("page"), req.param("pageSize")));
    }

    /**
     * The entries dated in [beginDate, endDate] by date, each as a line with addMoney/decMoney and
     * retainMoney, the balance after it (carried from the entries before beginDate).
     */
    private static List<JSONObject> journal(List<JSONObject> entries, Request req) {
        String begin = req.param("beginDate");
        String end = req.param("endDate");
        entries.sort(Comparator.comparing((JSONObject entry) -> Util.day(entry.get("billDate"))));
        BigDecimal balance = BigDecimal.ZERO;
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (JSONObject entry : entries) {
            BigDecimal amount = Util.dec(entry.get("amount"));
            if (begin != null && Util.day(entry.get("billDate")).isBefore(Util.day(begin))) {
                balance = balance.add(amount);
            } else if (Util.inRange(entry.get("billDate"), begin, end)) {
                balance = balance.add(amount);
                JSONObject line = new JSONObject(true);
                line.put("billDate", entry.getString("billDate"));
                line.put("billTypeName", entry.getString("billTypeName"));
                line.put("billNumber", entry.getString("billNumber"));
                line.put("addMoney", amount.signum() > 0 ? amount : BigDecimal.ZERO);
                line.put("decMoney", amount.signum() < 0 ? amount.negate() : BigDecimal.ZERO);
                line.put("retainMoney", balance);
                for (String key : new String[] {"itemName", "employeeName", "remark"}) {
                    if (entry.containsKey(key)) {
                        line.put(key, entry.getString(key));
                    }
                }
                lines.add(line);
            }
        }
        return lines;
    }
}
