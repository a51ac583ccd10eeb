package com.wy.guandong.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Order parameters for payments.
 */
public class OrderInfoUtil2_0 {

    /**
     * A new order number: the time down to the second followed by five random digits, for example
     * "081614305248213".
     */
    public static String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        String key = format.format(new Date());
        key = key + (new Random().nextInt(90000) + 10000);
        return key;
    }
}
