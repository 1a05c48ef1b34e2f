/*
 * Holds one option of an exercise as Gson maps it from JSON objects whose keys are the upper-case
 * strings given in each @SerializedName. Exercise keeps a list of these under its "options" key,
 * and ExerciseConverter turns that list to and from a JSON array string for greenDAO storage.
 * Fields are public and are also reached through plain getters and setters, so both routes read
 * the same value.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

public class Answer {

    /**
     * The annotation string, not the field name, decides the JSON key, so renaming the field keeps
     * parsing working but changing the string breaks it for existing data.
     */
    @SerializedName("PROGRAMMINGEXERCISESOPID")
    public String PROGRAMMINGEXERCISESOPID;
    @SerializedName("OPTIONNAME")
    public String OPTIONNAME;
    @SerializedName("PICTURE")
    public String PICTURE;
    @SerializedName("EDITTIME")
    public String EDITTIME;
    @SerializedName("ORDERS")
    public int ORDERS;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("ID")
    public String ID;
    @SerializedName("CREATETIME")
    public String CREATETIME;
    @SerializedName("VERSIONNUM")
    public int VERSIONNUM;

    /**
     * Stores each argument as given with no checks, so null strings are kept as null.
     */
    public Answer(String PROGRAMMINGEXERCISESOPID, String OPTIONNAME, String PICTURE, String EDITTIME, int ORDERS, String CONTENT, String ID, String CREATETIME, int VERSIONNUM) {
        this.PROGRAMMINGEXERCISESOPID = PROGRAMMINGEXERCISESOPID;
        this.OPTIONNAME = OPTIONNAME;
        this.PICTURE = PICTURE;
        this.EDITTIME = EDITTIME;
        this.ORDERS = ORDERS;
        this.CONTENT = CONTENT;
        this.ID = ID;
        this.CREATETIME = CREATETIME;
        this.VERSIONNUM = VERSIONNUM;
    }

    /**
     * Gson builds objects through this no-arg constructor, so keys missing from the JSON leave
     * String fields null and int fields such as ORDERS and VERSIONNUM at 0.
     */
    public Answer() {
    }

    public String getPROGRAMMINGEXERCISESOPID() {
        return PROGRAMMINGEXERCISESOPID;
    }

    public void setPROGRAMMINGEXERCISESOPID(String PROGRAMMINGEXERCISESOPID) {
        this.PROGRAMMINGEXERCISESOPID = PROGRAMMINGEXERCISESOPID;
    }

    public String getOPTIONNAME() {
        return OPTIONNAME;
    }

    public void setOPTIONNAME(String OPTIONNAME) {
        this.OPTIONNAME = OPTIONNAME;
    }

    public String getPICTURE() {
        return PICTURE;
    }

    public void setPICTURE(String PICTURE) {
        this.PICTURE = PICTURE;
    }

    public String getEDITTIME() {
        return EDITTIME;
    }

    public void setEDITTIME(String EDITTIME) {
        this.EDITTIME = EDITTIME;
    }

    public int getORDERS() {
        return ORDERS;
    }

    public void setORDERS(int ORDERS) {
        this.ORDERS = ORDERS;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public int getVERSIONNUM() {
        return VERSIONNUM;
    }

    public void setVERSIONNUM(int VERSIONNUM) {
        this.VERSIONNUM = VERSIONNUM;
    }
}
