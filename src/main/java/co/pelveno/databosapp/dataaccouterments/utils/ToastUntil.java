package co.pelveno.databosapp.dataaccouterments.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Toast and text helpers used by the screens and adapters.
 */
public class ToastUntil {

    /** Shows the toast and cancels it after ms milliseconds. */
    public static void showMyToast(final Toast toast, int ms) {
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, ms);
    }

    /** "" for null, else o.toString(). */
    public static String NullData(Object o) {
        return o == null ? "" : o.toString();
    }

    /** "12.50" gives "12.5", "3.00" gives "3"; integers and other text are returned unchanged. */
    public static String subZeroAndDot(String s) {
        if (s != null && s.matches("-?\\d*\\.\\d+")) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }

    public static String formatData(Object o) {
        return NullData(o);
    }

    public static String billNumberData(Object o) {
        return NullData(o);
    }

    public static String itemNameData(Object o) {
        return NullData(o);
    }

    /** Epoch milliseconds to "yyyy-MM-dd"; "" for "". */
    public static String stampToDate(String s) {
        return formatStamp(s, "yyyy-MM-dd");
    }

    /** Epoch milliseconds to "yyyy-MM-dd HH:mm:ss"; "" for "". */
    public static String stampDate(String s) {
        return formatStamp(s, "yyyy-MM-dd HH:mm:ss");
    }

    private static String formatStamp(String s, String pattern) {
        if (s == null || s.trim().equals("")) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(s.trim())));
    }

    /** Bill status text from the "cancle" and "audit" flags ("true"/"false"). */
    public static String getstatusText(String cancle, String audit) {
        if ("true".equals(audit)) {
            return "已审核";
        }
        if ("true".equals(cancle)) {
            return "已作废";
        }
        return "未审核";
    }
}
