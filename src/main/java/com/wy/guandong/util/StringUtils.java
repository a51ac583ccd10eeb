package com.wy.guandong.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number and text helpers.
 */
public class StringUtils {

    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Rounds half up to the given number of decimals, for example round(12.345, 2) = 12.35.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The src of every img tag in the html, in document order; an empty array when there is none.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<String>();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[urls.size()]);
    }
}
