/*
 * Carries one record parsed by Gson from lower-case JSON keys; the field conntent maps to the key
 * "conntent" exactly as spelled, so both must change together.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

public class Collect {

    @SerializedName("id")
    public String id;
    @SerializedName("conntent")
    public String conntent;
    @SerializedName("businessid")
    public String businessid;
    @SerializedName("studentid")
    public String studentid;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("type")
    public int type;


}
