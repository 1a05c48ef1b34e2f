package com.cyvelor.transtraining.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today's date and time in the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String getDateString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
