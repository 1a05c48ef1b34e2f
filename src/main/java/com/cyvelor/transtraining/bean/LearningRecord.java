/*
 * Holds one learning session parsed by Gson from lower-case JSON keys; times stay strings, and
 * validtime is an int that reads 0 when its key is absent.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

public class LearningRecord {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("starttime")
    public String starttime;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("validtime")
    public int validtime;
    @SerializedName("trainingscenarios")
    public String trainingscenarios;
}
