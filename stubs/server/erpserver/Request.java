// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: the query-string parameters merged with those of an urlencoded (UTF-8) body, the
 * headers, and the session named by header x-access-token.
 */
public class Request {

    private final ErpServer server;
    private final HttpExchange exchange;
    private final Map<String, String> params = new HashMap<String, String>();

    Request(ErpServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        addForm(exchange.getRequestURI().getRawQuery());
        addForm(ErpServer.readUtf8(exchange.getRequestBody()));
    }

    /** The parameter's value, or null when it is absent, "" or "null" (meaning "no filter"). */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() || value.equals("null") ? null : value;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The session of header x-access-token; an unknown token ends the request with refuse("TOKEN", ..). */
    public Session session() {
        Session session = server.session(header("x-access-token"));
        if (session == null) {
            throw new ErpServer.Refusal("TOKEN", "登录已失效,请重新登入");
        }
        return session;
    }

    private void addForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
