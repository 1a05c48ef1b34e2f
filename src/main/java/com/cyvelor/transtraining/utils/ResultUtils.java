/*
 * Interprets the app's Result wrapper. A result counts as successful only when it is non-null and
 * OK equals 1. The toast variants show the server's MSG or a caller-supplied text, and the data
 * helpers unwrap result.data or append list payloads to a caller-owned list. Each method returns
 * false or null on a null result rather than throwing.
 */
package com.cyvelor.transtraining.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvelor.transtraining.bean.Result;

import java.util.List;

public class ResultUtils {

    public static boolean isSucceed(Result<?> result) {
        if (result == null) {
            return false;
        }
        return result.OK == 1;
    }

    public static boolean isSucceed(Result<?> result, Context context) {
        if (result == null) {
            return false;
        }
        // The server message is shown before OK is checked, so it appears on failure as well as on
        // success.
        if(context != null && !TextUtils.isEmpty(result.MSG)){
            Toast.makeText(context, result.MSG, Toast.LENGTH_SHORT).show();
        }
        if (result.OK == 1) {
            return true;
        }
        return false;
    }

    public static boolean isSucceed(Result<?> result, Context context, String MSG) {
        if (result == null) {
            return false;
        }
        // The caller's message appears only on success. A failure shows nothing.
        if (result.OK == 1) {
            if(context != null){
                Toast.makeText(context, MSG, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    public static <T> T getData(Result<T> result) {
        if (result == null || result.data == null) {
            return null;
        }
        return result.data;
    }

    public static <T> boolean addData(Result<List<T>> result, List<T> list) {
        // Appends to the existing list by default.
        return addData(result,list,false);
    }

    /**
     *
     * @param isClear 是否清除原来数据
     */
    public static <T> boolean addData(Result<List<T>> result, List<T> list, boolean isClear) {
        // A null or empty page returns false before clearing. So a refresh that comes back as []
        // with isClear true keeps the old items.
        if (list == null || result == null || result.data == null || result.data.isEmpty()) {
            return false;
        }
        if (isClear) {
            list.clear();
        }
        list.addAll(result.data);
        return true;
    }

    public static <T> boolean addData(List<T> result, List<T> list) {
        return addData(result,list,false);
    }

    /**
     *
     * @param isClear 是否清除原来数据
     */
    public static <T> boolean addData(List<T> result, List<T> list , boolean isClear) {
        if (list == null || result == null || result.isEmpty()) {
            return false;
        }
        if (isClear) {
            list.clear();
        }
        list.addAll(result);
        return true;
    }

    public static <T> T getData(Result<T> result,Context context,String noDataHint) {
        if (result != null) {
            if (result.data != null) {
                return result.data;
            }
            // The hint appears only for a successful result with null data. The context must be
            // non-null when this branch runs.
            if (result.OK == 1) {
                Toast.makeText(context, noDataHint, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
