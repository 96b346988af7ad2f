/*
 * Parses amounts and renders them with two decimals, either as HTML-styled text with a small
 * symbol and fraction or as plain strings built from rounded cents.
 */
package app.util;

import android.text.Html;

import java.text.DecimalFormat;

public class MoneyFormat {

    public static double parseAmount(String s) {
        // Null and unparsable text both return 0.
        if (s == null) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static CharSequence formatYuan(double amount, String unit) {
        return formatHtml(amount, "￥", unit);
    }

    public static CharSequence formatHtml(double amount, String symbol, String unit) {
        // Gives text such as "12.50", split at the dot into integer and fraction parts; text
        // without a dot separator returns an empty result.
        String f = new DecimalFormat("#0.00").format(amount);
        String[] arr = f.split("\\.");
        if (arr.length != 2) return "";
        if (unit == null) unit = "";
        if (symbol == null) symbol = "";

        // Only the integer part stays full size; symbol, fraction and unit are wrapped in small
        // tags.
        return Html.fromHtml(
                "<small>" + symbol + "</small>" + arr[0] + "." + "<small>" + arr[1] + unit + "</small>"
        );
    }

    public static String formatCents(double amount) {
        // Example: 3.05 rounds to 305 cents, giving "3", then a padding "0" because 5 is below 10,
        // then "5", which is "3.05".
        long cents = Math.round(amount * 100);
        StringBuilder sb = new StringBuilder();
        sb.append(cents / 100).append(".");
        if (cents % 100 < 10) sb.append("0");
        sb.append(cents % 100);
        return sb.toString();
    }

    public static String formatCentsWithUnit(double amount, String unit) {
        // Same arithmetic as formatCents with the unit appended after the fraction.
        long cents = Math.round(amount * 100);
        StringBuilder sb = new StringBuilder();
        sb.append(cents / 100).append(".");
        if (cents % 100 < 10) sb.append("0");
        sb.append(cents % 100).append(unit);
        return sb.toString();
    }
}
