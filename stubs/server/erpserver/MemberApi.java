// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Members (seed key "members"): idx, cardNumber, huiyuanName, dengJiName (level, may be absent),
 * birth (may be absent), mobile, teleNo, shenFengNo, jiFenYu (points), chuZhiYu (stored value),
 * xiaoFeiJine (spent), zhuAddress, fakaShop, remark, isStop.
 */
public class MemberApi {

    private static final String[] LIST_FIELDS = {"idx", "huiyuanName", "dengJiName", "cardNumber", "birth", "mobile",
            "jiFenYu", "chuZhiYu", "xiaoFeiJine"};

    public static void register(ErpServer server) {
        server.route("/api/member/items.json", MemberApi::items);
        server.route("/api/member/detail.json", MemberApi::detail);
    }

    /**
     * A page of the members whose name, card number, mobile or phone contains the text (the same
     * text comes under all four names), by card number.
     */
    private static JSONObject items(Request req) {
        List<JSONObject> members = new ArrayList<JSONObject>();
        for (JSONObject member : Util.rows(req.session().list("members"))) {
            if (Util.matchesAny(req, member, "huiyuanName", "cardNumber", "mobile", "teleNo")) {
                JSONObject row = new JSONObject(true);
                for (String field : LIST_FIELDS) {
                    row.put(field, member.get(field));
                }
                members.add(row);
            }
        }
        members.sort(Comparator.comparing((JSONObject row) -> row.getString("cardNumber")));
        return ErpServer.ok(Util.page(members, req.param("page"), req.param("pageSize")));
    }

    /** All fields of the member idx; an unknown idx gives no result. */
    private static JSONObject detail(Request req) {
        return ErpServer.ok(Util.byId(req.session().list("members"), req.param("idx")));
    }
}
