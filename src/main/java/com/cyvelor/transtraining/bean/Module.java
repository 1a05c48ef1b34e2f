/*
 * Holds one course module parsed by Gson from lower-case JSON keys, and implements Serializable so
 * a whole instance can go through Java serialization.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Module implements Serializable {

    @SerializedName("coursename")
    public String coursename;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("edittime")
    public String edittime;
    /**
     * iscomplete is an int but isdone below is a string, unlike Unit where both are ints, so the
     * two flags are tested differently.
     */
    @SerializedName("iscomplete")
    public int iscomplete;//是否已完成
    @SerializedName("usedtime")
    public int usedtime;//已时长
    @SerializedName("id")
    public String id;
    @SerializedName("remark")
    public String remark;
    @SerializedName("theoryid")
    public String theoryid;
    @SerializedName("isdone")
    public String isdone;
    @SerializedName("versionnum")
    public int versionnum;
    @SerializedName("orders")
    public int orders;
    /**
     * The key is spelled "minuts" and must stay so to match the JSON.
     */
    @SerializedName("minuts")
    public int minuts;//有效学习时长
    @SerializedName("media")
    public String media;//模块多媒体   ture 有 false 没有
}
