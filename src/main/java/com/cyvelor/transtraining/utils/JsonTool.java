/*
 * Builds a JSON request body step by step. put calls add entries to one org.json JSONObject per
 * instance, and getRequestBody then serializes the accumulated object as an application/json UTF-8
 * body. setTag only changes the log tag. getFileRequestBody ignores the collected JSON and wraps a
 * file as an image body.
 */
package com.cyvelor.transtraining.utils;

import android.util.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json数据处理util
 */
public class JsonTool {
    //数据标签
    private String TAG = "jsonString";
    //json数据
    private JSONObject jsonObject = new JSONObject();

    private JsonTool() {}

    public static JsonTool build(String TAG) {
        JsonTool jsonTool = JsonTool.build();
        jsonTool.setTag(TAG);
        return jsonTool;
    }

    public static JsonTool build() {
        return new JsonTool();
    }

    public JsonTool put(String key, Object value) {
        // A null value is skipped, so the key is left out of the body entirely.
        if (value == null) {
            return this;
        }
        try {
            // JSONObject.put throws for a null key or a non-finite number such as NaN. The failure
            // is logged and the chain continues without that entry.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "put: ", e);
        }
        return this;
    }

    public JsonTool setTag(String TAG) {
        this.TAG = TAG;
        return this;
    }
    /**
     * JSON对象转换String
     */
    private String Json2String() {
        return jsonObject.toString();
    }

    /**
     * 将Json String数据转RequestBody
     */
    public RequestBody getRequestBody() {
        String jsonString = Json2String();
        if (jsonString == null) {
            return null;
        }
        Log.i(TAG, "jsonString: " + jsonString);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
    }

    /**
     * 将File数据转RequestBody
     */
    public RequestBody getFileRequestBody(String path) {
        // The body streams the file's contents when the request is written.
        File file = FileUtil.getFile(path);
        return RequestBody.create(MediaType.parse("image/*"), file);
    }
}
