// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Tenant login, its account sets, operator login and the permission check. */
public class LoginApi {

    public static void register(final ErpServer server) {
        server.route("/api/multidatasource/accountLogin.json", req -> ErpServer.ok(login(server, req) != null));
        server.route("/api/multidatasource/accounts.json", req -> accounts(server, req));
        server.route("/api/auth/userLogin.json", req -> userLogin(server, req));
        server.route("/api/alluse/power.json", LoginApi::power);
    }

    /** The login whose userName and 32-hex MD5 password match, or null. */
    private static JSONObject login(ErpServer server, Request req) {
        for (JSONObject login : Util.rows(server.data().getJSONArray("logins"))) {
            if (login.getString("userName").equals(req.param("userName"))
                    && login.getString("password").equalsIgnoreCase(req.param("encryptPwd"))) {
                return login;
            }
        }
        return null;
    }

    private static JSONObject accounts(ErpServer server, Request req) {
        JSONArray result = new JSONArray();
        JSONObject login = login(server, req);
        if (login != null) {
            for (Object dataSource : login.getJSONArray("accountSets")) {
                JSONObject set = server.accountSet(dataSource.toString());
                JSONObject row = new JSONObject(true);
                row.put("encryptDatabaseName", set.getString("encryptDatabaseName"));
                row.put("actName", set.getString("actName"));
                row.put("yeard", set.getString("yeard"));
                result.add(row);
            }
        }
        return ErpServer.ok(result);
    }

    /** The client sends MD5(password).substring(8, 24); the seed holds the whole MD5. */
    private static JSONObject userLogin(ErpServer server, Request req) {
        String dataSource = req.param("dataSource") != null ? req.param("dataSource") : req.header("dataSource");
        JSONObject set = server.accountSet(dataSource);
        String pwd = req.param("encryptPwd");
        if (set != null && pwd != null) {
            for (JSONObject operator : Util.rows(set.getJSONArray("operators"))) {
                if (operator.getString("usrCod").equals(req.param("usrCod"))
                        && operator.getString("password").substring(8, 24).equalsIgnoreCase(pwd)) {
                    return ErpServer.ok(server.login(set, operator));
                }
            }
        }
        throw new ErpServer.HttpError(401, "bad operator, password or account set");
    }

    private static JSONObject power(Request req) {
        String item = req.param("ObjectId");
        String auth = req.param("oprId");
        if (ErpServer.allowed(req.session(), item, auth)) {
            return ErpServer.ok(true);
        }
        return ErpServer.refuse("AUTH", ErpServer.denied(item, auth));
    }
}
