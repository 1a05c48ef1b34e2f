/*
 * Converts between Java objects, JSON strings, Gson JsonObject and JsonArray trees, lists and
 * string-keyed maps, all through one shared static Gson instance. The list readers turn each array
 * element into a JsonObject and hand it to JsonObjectToBean, so every element must be a JSON
 * object. The map readers build a parameterized Type at run time, so Gson knows the concrete value
 * class despite generic erasure.
 */
package com.cyvelor.transtraining.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Gson工具类 Bean<->JsonObject<->字符串 之间的转换 集合转json
 */
public class GsonUtil {
    /**
     * Public and mutable: a replacement assigned here is used by every method from then on, since
     * each one reads this field when it is called.
     */
    public static Gson gson;

    static {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
    }

    /**
     * 将对象转成字符串
     */
    public static String ObjectToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 将list转成字符串
     */
    public static <T> String ListToString(List<T> list) {
        return ListToJsonArray(list).toString();
    }

    /**
     * 将list转为JsonArray
     */
    public static <T> JsonArray ListToJsonArray(List<T> list) {
        JsonArray array = new JsonArray();
        for (T bean : list) {
            // Each bean is added as a nested JSON object, which JsonArray2List reads back.
            array.add(gson.toJsonTree(bean));
        }
        return array;
    }

    /**
     * 将对象转成json对象
     */
    public static JsonObject BeanToJsonObject(Object object) {
        // Serializes to text and parses the text back as a tree. This only gives a JsonObject when
        // the object serializes to a JSON object, not to an array or a primitive.
        return gson.fromJson(ObjectToString(object),
                new TypeToken<JsonObject>() {
                }.getType());
    }

    /**
     * 将json格式的字符串还原为Bean
     */
    public static <T> T JsonObjectStringToBean(String gsonData, Class<T> cls) {
        // Gson returns null for a null or empty string rather than throwing.
        T t = gson.fromJson(gsonData, cls);
        return t;
    }

    /**
     * 将json对象还原为Bean
     */
    public static <T> T JsonObjectToBean(JsonObject json, Class<T> cls) {
        T re = gson.fromJson(json, cls);
        return re;
    }

    /**
     * 将json格式的字符串还原为Beanlist
     */
    public static <T> List<T> jsonArrayStringToList(String jsonArrayString, Class<T> cls) {
        // A null or empty string leaves jsonArray null, so the loop below throws.
        JsonArray jsonArray = gson.fromJson(jsonArrayString, new TypeToken<JsonArray>() {
        }.getType());
        ArrayList<T> beanlist = new ArrayList<>();
        for (JsonElement je : jsonArray) {
            // getAsJsonObject throws IllegalStateException for a primitive or null element, such
            // as the 1 in [1,{...}].
            JsonObject json = je.getAsJsonObject();
            T bean = JsonObjectToBean(json, cls);
            beanlist.add(bean);
        }
        return beanlist;
    }

    /**
     * 将一串字符转换为JsonArray
     */
    public static JsonArray jsonArrayStringToJsonArray(String jsonArrayString) {
        JsonArray jsonArray = gson.fromJson(jsonArrayString, new TypeToken<JsonArray>() {
        }.getType());
        return jsonArray;
    }

    /**
     * 另一个将json格式的字符串还原为Beanlist的算法
     */
    public static <T> List<T> jsonArrayStringToList1(String jsonString, Class<T[]> cls) {
        // cls must be an array class such as Foo[].class. Arrays.asList returns a fixed-size list
        // backed by that array, so add and remove throw UnsupportedOperationException.
        T[] array = gson.fromJson(jsonString, cls);
        return Arrays.asList(array);
    }

    /**
     * 将JsonArray还原为Beanlist
     */
    public static <T> List<T> JsonArray2List(JsonArray jsonArray, Class<T> cls) {
        ArrayList<T> beanlist = new ArrayList<>();
        for (JsonElement je : jsonArray) {
            // Same requirement as jsonArrayStringToList: each element must be a JSON object.
            JsonObject jo = je.getAsJsonObject();
            T bean = JsonObjectToBean(jo, cls);
            beanlist.add(bean);
        }
        return beanlist;
    }

    /**
     * 将Json数据解析成相应的映射对象 形如{"1":"1"},注意键都是字符串
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonData, Class<T> cls) {
        // cls gives Gson the concrete class to convert the values to.
        Type type = TypeToken.getParameterized(List.class, TypeToken.getParameterized(Map.class, String.class, cls).getType()).getType();
        // Example: [{"a":"1"},{"b":"2"}] with String.class gives two maps, a→"1" and b→"2". Keys
        // are always strings because JSON object keys are.
        return gson.fromJson(gsonData, type);
    }

    /**
     * 将Json数据解析成相应的映射对象类型 {key:vale,key:value}
     */
    public static <T> Map<String, T> GsonToMaps(String json, Class<T> cls) {
        // Same as above: cls is the value class.
        Type type = TypeToken.getParameterized(Map.class, String.class, cls).getType();
        // Example: {"x":1,"y":2} with Integer.class gives x→1 and y→2.
        return gson.fromJson(json, type);
    }
}
