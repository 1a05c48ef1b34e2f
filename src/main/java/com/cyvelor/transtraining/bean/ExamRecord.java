/*
 * Holds one exam attempt as Gson parses it from lower-case JSON keys; score and ispass are ints
 * and read 0 when their keys are missing, while totalpoints is kept as a string.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

public class ExamRecord {

    @SerializedName("id")
    public String id;
    @SerializedName("studentid")
    public String studentid;
    @SerializedName("examtime")
    public String examtime;
    @SerializedName("starttime")
    public String starttime;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("score")
    public int score;
    @SerializedName("totalpoints")
    public String totalpoints;
    @SerializedName("ispass")
    public int ispass;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("ip")
    public String ip;
}
