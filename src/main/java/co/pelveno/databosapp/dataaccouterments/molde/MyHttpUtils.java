/*
 * Wraps xUtils HttpUtils for the app's server calls. Every method builds a fresh HttpUtils, gives
 * the request a 10000 ms cache expiry and sends it as a POST. The three instance methods pass
 * success and failure straight through to a MyCallBack, differing only in the parameters and
 * headers they add. The two static checks read a boolean WSResult.result from the reply and call
 * their AuthCallBack only when it is true, handling denial and failure themselves with toasts.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.content.Context;
import android.widget.Toast;

import co.pelveno.databosapp.dataaccouterments.entity.UserContext;
import co.pelveno.databosapp.dataaccouterments.utils.Cst;
import co.pelveno.databosapp.dataaccouterments.utils.ToastUntil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyHttpUtils {

    /**
     * userName and encryptPwd go as query parameters; unlike the token calls, no x-access-token
     * header is added.
     */
    public void send(String url, String userName, String encryptPwd, final MyCallBack myCallBack) {
        HttpUtils http = new HttpUtils();
        // Set on each new HttpUtils, since no instance is shared between calls.
        http.configCurrentHttpCacheExpiry(10000);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userName", userName);
        params.addQueryStringParameter("encryptPwd", encryptPwd);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> res) {
                myCallBack.onSuccess(res);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The library's String message is handed on as MyCallBack's Object argument.
                myCallBack.onFailure(e, s);
            }
        });
    }


    /**
     * Sends whatever parameters and headers the caller built; MemberManagementActivity uses it for
     * page requests with the token header already added.
     */
    public void send(String url, RequestParams params, final MyCallBack myCallBack) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> res) {
                myCallBack.onSuccess(res);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                myCallBack.onFailure(e, s);
            }
        });
    }

    /**
     * Like the userName login send but with usrCod and dataSource, and dataSource is also sent as
     * a header.
     */
    public void sendOperatorLogin(String url, String usrCod, String encryptPwd, String dataSource, final MyCallBack myCallBack) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10000);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("usrCod", usrCod);
        params.addQueryStringParameter("encryptPwd", encryptPwd);
        params.addQueryStringParameter("dataSource", dataSource);
        params.addHeader("dataSource", dataSource);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> res) {
                myCallBack.onSuccess(res);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                myCallBack.onFailure(e, s);
            }
        });
    }

    /**
     * 检测是否有操作权限
     */
    public static void checkAuth(final Context context, String objectId, String oprId, final AuthCallBack myCallBack) {
        // Asks whether the operator may perform oprId on objectId; the current user's token goes
        // in the x-access-token header.
        String url = Cst.SERVER_URL + "/api/alluse/power.json";
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10000);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("oprId", oprId);
        params.addQueryStringParameter("ObjectId", objectId);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> res) {
                JSONObject jsonObject = JSON.parseObject(res.result.toString());
                JSONObject WSResult = (JSONObject) jsonObject.get("WSResult");
                // Expects WSResult.result to be a JSON boolean; a missing WSResult, a null result
                // or a non-boolean value makes this line throw.
                boolean result = (boolean) WSResult.get("result");
                if (result) {
                    myCallBack.onSuccess(res);
                } else {
                    // On denial the callback is never called; the server's error.errMsg text goes
                    // to ToastUntil.showMyToast instead.
                    JSONObject error = (JSONObject) WSResult.get("error");
                    ToastUntil.showMyToast(Toast.makeText(context, error.get("errMsg").toString(), Toast.LENGTH_SHORT), 1200);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only shows a short toast; the callback is not called.
                Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 检测是否修改价格
     */
    public static void checkPricePowerAuth(final Context context, String objectId, final AuthCallBack myCallBack) {
        // Asks whether prices may be changed for objectId; unlike checkAuth, a false result shows
        // nothing, so the caller never hears back.
        String url = Cst.SERVER_URL + "/api/alluse/pricePower.json";
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10000);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("ObjectId", objectId);
        params.addHeader("x-access-token", UserContext.getUserContext().token);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> res) {

                JSONObject jsonObject = JSON.parseObject(res.result.toString());
                JSONObject WSResult = (JSONObject) jsonObject.get("WSResult");
                boolean result = (boolean) WSResult.get("result");
                if (result) {
                    myCallBack.onSuccess(res);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callback for the three instance send methods, each of which forwards both xUtils results to
     * it unchanged.
     */
    public interface MyCallBack {
        void onSuccess(ResponseInfo<Object> res);

        void onFailure(HttpException e, Object s);
    }

    /**
     * Called only when a permission check answers true.
     */
    public interface AuthCallBack {
        void onSuccess(ResponseInfo<Object> res);
    }

    public interface MyCallBack3 {
        void onSuccess(ResponseInfo<Object> res);
    }
}
