/*
 * Formats a count of seconds as zero-padded clock text, either minutes:seconds or
 * hours:minutes:seconds.
 */
package com.cyvelor.transtraining.utils;

public class TimeStringUtil {
    /**
     * 秒转为 xx:xx的格式
     * @param second 秒
     * @return 转换好的格式
     */
    public static String seconds2Minutes(int second) {
        int s = second % 60;
        // Minutes are not wrapped at 60: 3725 seconds gives "62:05".
        int m = second / 60;
        String result = "";
        if (m < 10) {
            result += "0";
        }
        result += m + ":";
        if (s < 10) {
            result += "0";
        }
        result += s;
        return result;
    }

    /**
     * 秒转为 xx:xx:xx的格式
     * @param second 秒
     * @return 转换好的格式
     */
    public static String seconds2HourMinutes(int second) {
        // 3725 seconds gives h=1, m=(3725-3600)/60=2 and s=5, so the result is "01:02:05".
        int h = second / 3600;
        int m = (second - h * 3600) / 60;
        int s = second % 60;
        String result = "";
        if (h < 10) {
            result += "0";
        }
        result += h + ":";
        if (m < 10) {
            result += "0";
        }
        result += m + ":";
        if (s < 10) {
            result += "0";
        }
        result += s;
        return result;
    }
}
