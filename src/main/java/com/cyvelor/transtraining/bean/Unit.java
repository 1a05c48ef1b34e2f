/*
 * Holds one unit parsed by Gson from lower-case JSON keys; both iscomplete and isdone are int
 * flags that read 0 when their keys are missing.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

public class Unit {

    @SerializedName("id")
    public String id;
    @SerializedName("theoryname")
    public String theoryname;
    @SerializedName("remark")
    public String remark;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("edittime")
    public String edittime;
    @SerializedName("versionnum")
    public int versionnum;
    @SerializedName("orders")
    public int orders;
    @SerializedName("iscomplete")
    public int iscomplete;//模块是否完成
    @SerializedName("isdone")
    public int isdone;//是否已经开课
}
