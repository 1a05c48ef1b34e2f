/*
 * Reports whether a click falls too soon after the previous one, using a single static last-click
 * timestamp that every caller shares.
 */
package com.cyvelor.transtraining.utils;

import java.util.Calendar;

/**
 * Describe：点击工具类，控制用户重复点击事件
 */
public class ClickUtil {
    //实例化一个静态变量
    private static long lastClickTime;
    //控制在多长时间内重复点击
    private static final int CLICK_DELAY_TIME = 1000;

    public static boolean check(long delayTime) {
        //Calendar 日历工具类很好用
        long time = Calendar.getInstance().getTimeInMillis();
        // Every call stores its own time, including rejected ones. So clicks at 0, 800 and 1700 ms
        // return false, true, true: 1700 < 800 + 1000.
        if (time < lastClickTime + delayTime) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static boolean check() {
        return check(CLICK_DELAY_TIME);
    }
}
