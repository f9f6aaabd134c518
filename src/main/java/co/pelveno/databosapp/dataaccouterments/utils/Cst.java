package co.pelveno.databosapp.dataaccouterments.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Server address, scan-mode flag, permission names and "yyyy-MM-dd" date helpers.
 */
public class Cst {

    /** Base URL of the server, without a trailing slash. */
    public static String SERVER_URL = "http://localhost:8080";

    /** true: scan with the camera (ScanActivity), false: with the device scanner (ScanningActivity). */
    public static boolean isphoto = true;

    public static class ActionType {
        public static final int reset = 0;
        public static final int append = 1;
    }

    /** Object ids sent as "ObjectId" to the permission check. */
    public static class Item {
        public static final String STOCK_LIST = "STOCK_LIST";
        public static final String ARAP_LIST = "ARAP_LIST";
        public static final String ARAP_LIST_DETAIL = "ARAP_LIST_DETAIL";
        public static final String CASH_BANK = "CASH_BANK";
        public static final String SALE_RANK = "SALE_RANK";
        public static final String MANAGEMENT_STATUS = "MANAGEMENT_STATUS";
        public static final String STOCK_TAKING = "STOCK_TAKING";
        public static final String MEMBER_MANAGEMT = "MEMBER_MANAGEMT";
        public static final String RECE_IVABLES = "RECE_IVABLES";
        public static final String PAYMENT = "PAYMENT";
        public static final String COST = "COST";
        public static final String SUMMARY_TODAY = "SUMMARY_TODAY";
        public static final String SUMMARY_MOUTH = "SUMMARY_MOUTH";
        public static final String SUMMARY_YEAR = "SUMMARY_YEAR";
    }

    /** Operation ids sent as "oprId" to the permission check. */
    public static class Auth {
        public static final String LOOK_AUTH = "LOOK";
        public static final String AUDIT_AUTH = "AUDIT";
        public static final String CANCLE_AUTH = "CANCLE";
        public static final String UNCANCLE_AUTH = "UNCANCLE";
        public static final String UPDATE_AUTH = "UPDATE";
    }

    /** Today moved by amount of field, as "yyyy-MM-dd". */
    private static String format(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    public static String getTuday() {
        return format(Calendar.DAY_OF_MONTH, 0);
    }

    public static String getMingTianday() {
        return format(Calendar.DAY_OF_MONTH, 1);
    }

    public static String getLastMonth() {
        return format(Calendar.MONTH, -1);
    }

    public static String get7day() {
        return format(Calendar.DAY_OF_MONTH, -7);
    }

    public static String get30day() {
        return format(Calendar.DAY_OF_MONTH, -30);
    }

    public static String get1year() {
        return format(Calendar.YEAR, -1);
    }

    /** Start of today. */
    public static String getTadayOneTaday() {
        return getTuday();
    }

    /** End of today. */
    public static String getTodayLastTaday() {
        return getTuday();
    }

    /** First day of this year. */
    public static String getYearTaday() {
        return getTuday().substring(0, 4) + "-01-01";
    }

    /** Last day of this year. */
    public static String getYearLastTaday() {
        return getTuday().substring(0, 4) + "-12-31";
    }

    /** First day of this month. */
    public static String getMonthFirstDay() {
        return getTuday().substring(0, 8) + "01";
    }
}
