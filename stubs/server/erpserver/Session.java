// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** An operator logged into one account set; made by /api/auth/userLogin.json. */
public class Session {

    /** The live account-set object of this server's data (changes made to it stay). */
    public final JSONObject accountSet;
    /** The operator's object in accountSet.operators: usrCod, name, password, rights. */
    public final JSONObject operator;

    Session(JSONObject accountSet, JSONObject operator) {
        this.accountSet = accountSet;
        this.operator = operator;
    }

    /** The account set's array under key (an area's seed data), created empty when absent. */
    public JSONArray list(String key) {
        return StockApi.list(accountSet, key);
    }

    public String usrCod() {
        return operator.getString("usrCod");
    }

    public String operatorName() {
        return operator.getString("name");
    }
}
