// The stand-in ERP server for the app's tests and local runs (a replacement for the real back end).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the areas: rows, paging, search, dates, amounts. */
public class Util {

    /** The objects of a seed array as a new list (the rows themselves are the live ones); null gives an empty list. */
    public static List<JSONObject> rows(JSONArray array) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if (array != null) {
            for (Object row : array) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The first row whose "idx" equals idx, or null. */
    public static JSONObject byId(JSONArray rows, String idx) {
        for (JSONObject row : rows(rows)) {
            if (row.getString("idx") != null && row.getString("idx").equals(idx)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Rows [(page-1)*pageSize, page*pageSize) as a JSONArray; page is 1-based and null means 1;
     * a null pageSize means all rows; past the end gives [].
     */
    public static JSONArray page(List<?> rows, String page, String pageSize) {
        JSONArray slice = new JSONArray();
        int pageNo = page == null ? 1 : Integer.parseInt(page.trim());
        int size = pageSize == null ? rows.size() : Integer.parseInt(pageSize.trim());
        long from = (long) (pageNo - 1) * size;
        for (long i = Math.max(from, 0); i < from + size && i < rows.size(); i++) {
            slice.add(rows.get((int) i));
        }
        return slice;
    }

    /** Whether value's text contains text, ignoring case; a null text (no filter) always matches. */
    public static boolean contains(Object value, String text) {
        if (text == null) {
            return true;
        }
        return value != null && value.toString().toLowerCase().contains(text.toLowerCase());
    }

    /**
     * OR search: true when none of the named parameters has a value, or when the row's field of
     * the same name contains that parameter's text for at least one of them.
     */
    public static boolean matchesAny(Request req, JSONObject row, String... names) {
        boolean filtered = false;
        for (String name : names) {
            String text = req.param(name);
            if (text != null) {
                filtered = true;
                if (contains(row.get(name), text)) {
                    return true;
                }
            }
        }
        return !filtered;
    }

    /**
     * The calendar day of a value: "yyyy-MM-dd" or "yyyy-M-d", optionally followed by a time
     * part (" HH:mm:ss"), or epoch milliseconds (a Number), in this machine's
     * time zone. Null, "" and "null" give null.
     */
    public static LocalDate day(Object value) {
        if (value instanceof Number) {
            return Instant.ofEpochMilli(((Number) value).longValue()).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        if (value == null) {
            return null;
        }
        String text = value.toString().trim();
        if (text.isEmpty() || text.equals("null")) {
            return null;
        }
        String[] ymd = text.split(" ")[0].split("-");
        return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    /** Whether value's day lies in [begin, end], both inclusive; a null bound is open. */
    public static boolean inRange(Object value, String begin, String end) {
        LocalDate date = day(value);
        LocalDate from = day(begin);
        LocalDate to = day(end);
        if (date == null) {
            return from == null && to == null;
        }
        return (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to));
    }

    /** Epoch milliseconds of the start of value's day (see day), or null. */
    public static Long epochMs(Object value) {
        LocalDate date = day(value);
        return date == null ? null : date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The day this many days before today, as "yyyy-MM-dd". */
    public static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).toString();
    }

    /** An amount as BigDecimal: a number or numeric string; null and "" give 0. */
    public static BigDecimal dec(Object value) {
        if (value == null || value.toString().trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.toString().trim());
    }
}
