/*
 * Holds one student's profile as Gson parses it from camel-case and lower-case JSON keys. Hours
 * and scores are ints, so missing keys read 0, while dates, paths and identifiers stay strings.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

public class Student {

    @SerializedName("stuName")
    public String stuName;
    @SerializedName("studentId")
    public String studentId;
    @SerializedName("trainPro")
    public String trainPro;
    /**
     * completeHours and needHours are separate ints, so any ratio built from them must guard
     * against needHours being 0.
     */
    @SerializedName("completeHours")
    public int completeHours;
    @SerializedName("needHours")
    public int needHours;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("examTime")
    public String examTime;
    @SerializedName("phoneNum")
    public String phoneNum;
    @SerializedName("headPhoto")
    public String headPhoto;
    @SerializedName("schoolName")
    public String schoolName;
    /**
     * testScores, qualifiedScores and testEachScores arrive as plain ints; this class makes no
     * comparison between them.
     */
    @SerializedName("testScores")
    public int testScores;
    @SerializedName("qualifiedScores")
    public int qualifiedScores;
    @SerializedName("testEachScores")
    public int testEachScores;
    @SerializedName("signpath")
    public String signpath;
    /**
     * The platform-prefixed string fields from here on are mapped by their exact lower-case keys
     * and only stored; changing a key string breaks parsing.
     */
    @SerializedName("androidappid")
    public String androidappid;
    @SerializedName("androidagekey")
    public String androidagekey;
    @SerializedName("androidgenderkey")
    public String androidgenderkey;
    @SerializedName("androidfrkey")
    public String androidfrkey;
    @SerializedName("androidfdkey")
    public String androidfdkey;
    @SerializedName("androidftkey")
    public String androidftkey;
    @SerializedName("iosafrdemosdkagekey")
    public String iosafrdemosdkagekey;
    @SerializedName("iosafrdemosdkgenderkey")
    public String iosafrdemosdkgenderkey;
    @SerializedName("iosafrdemosdkfrkey")
    public String iosafrdemosdkfrkey;
    @SerializedName("iosafrdemosdkfdkey")
    public String iosafrdemosdkfdkey;
    @SerializedName("iosafrdemosdkftkey")
    public String iosafrdemosdkftkey;
    @SerializedName("iosafrdemoappid")
    public String iosafrdemoappid;
    @SerializedName("photoGraph")
    public String photoGraph;
}
