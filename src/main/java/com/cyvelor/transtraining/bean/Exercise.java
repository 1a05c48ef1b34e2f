/*
 * Holds one question with its options, parsed by Gson from upper-case JSON keys, plus practice
 * fields that carry no @SerializedName. The options arrive under the key "options" and land in
 * answers as Answer objects, and ExerciseConverter writes such a list to a JSON array string. Gson
 * would match index, done, wrong, fav and hide by their own field names, so unless the JSON has
 * those keys they start at 0 and are set through their setters during practice. Getters and
 * setters mirror the public fields one to one.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Exercise {

    /**
     * Kept as the raw string from the JSON; this class does not parse it or check it against the
     * options in answers.
     */
    @SerializedName("CORRECTRESPONSE")
    public String CORRECTRESPONSE;
    @SerializedName("PICTURE")
    public String PICTURE;
    @SerializedName("EDITTIME")
    public String EDITTIME;
    @SerializedName("DIFFICULTY")
    public String DIFFICULTY;
    @SerializedName("AGENT")
    public String AGENT;
    @SerializedName("AGENTTIME")
    public String AGENTTIME;
    @SerializedName("TRAINPRO")
    public String TRAINPRO;
    @SerializedName("EXPLAIN")
    public String EXPLAIN;
    @SerializedName("MEDIA")
    public String MEDIA;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("ID")
    public String ID;
    @SerializedName("CREATETIME")
    public String CREATETIME;
    /**
     * TYPE and VERSIONNUM are ints, so they read 0 when their keys are absent.
     */
    @SerializedName("TYPE")
    public int TYPE;
    @SerializedName("VERSIONNUM")
    public int VERSIONNUM;
    /**
     * Kept as text rather than parsed to a number or boolean.
     */
    @SerializedName("ISUSED")
    public String ISUSED;
    /**
     * The JSON key "options" differs from the field name answers; Gson fills the list from an
     * array of option objects and leaves it null when the key is missing.
     */
    @SerializedName("options")
    public List<Answer> answers;

    /**
     * 以下index 、done 、wrong为练习专用字段
     */
    public int index;//序号
    /**
     * Only the codes 0, 1 and 2 are described, but the field is a plain int and nothing here
     * enforces that range.
     */
    public int done;//0-未做，1-做对了，2-做错了
    /**
     * setWrong replaces the count rather than adding to it, so callers must read, add one and
     * write back.
     */
    public int wrong;//错了多少次
    /**
     * A 0/1 flag by its comment; the int itself accepts any value.
     */
    public int fav;//0-没收藏，1-收藏了
    /**
     * No meaning is given for hide in this class; it is only stored and returned.
     */
    public int hide;

    /**
     * Takes the practice fields first and ISUSED last, an order unlike the field declarations, so
     * positional calls must follow this signature exactly; answers is stored by reference, so
     * later changes to the caller's list show here.
     */
    public Exercise(int index, int done, int wrong, int fav, int hide, String CORRECTRESPONSE, String PICTURE, String EDITTIME, String DIFFICULTY, String AGENT, String AGENTTIME, String TRAINPRO, String EXPLAIN, String MEDIA, String CONTENT, String ID, String CREATETIME, int TYPE, int VERSIONNUM, List<Answer> answers, String ISUSED) {
        this.index = index;
        this.done = done;
        this.wrong = wrong;
        this.fav = fav;
        this.hide = hide;
        this.CORRECTRESPONSE = CORRECTRESPONSE;
        this.PICTURE = PICTURE;
        this.EDITTIME = EDITTIME;
        this.DIFFICULTY = DIFFICULTY;
        this.AGENT = AGENT;
        this.AGENTTIME = AGENTTIME;
        this.TRAINPRO = TRAINPRO;
        this.EXPLAIN = EXPLAIN;
        this.MEDIA = MEDIA;
        this.CONTENT = CONTENT;
        this.ID = ID;
        this.CREATETIME = CREATETIME;
        this.TYPE = TYPE;
        this.VERSIONNUM = VERSIONNUM;
        this.answers = answers;
        this.ISUSED = ISUSED;
    }

    /**
     * Gson uses this no-arg constructor, so practice fields start at 0 and object fields at null
     * unless the JSON supplies them.
     */
    public Exercise() {
    }

    public String getCORRECTRESPONSE() {
        return CORRECTRESPONSE;
    }

    public void setCORRECTRESPONSE(String CORRECTRESPONSE) {
        this.CORRECTRESPONSE = CORRECTRESPONSE;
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

    public String getDIFFICULTY() {
        return DIFFICULTY;
    }

    public void setDIFFICULTY(String DIFFICULTY) {
        this.DIFFICULTY = DIFFICULTY;
    }

    public String getAGENT() {
        return AGENT;
    }

    public void setAGENT(String AGENT) {
        this.AGENT = AGENT;
    }

    public String getAGENTTIME() {
        return AGENTTIME;
    }

    public void setAGENTTIME(String AGENTTIME) {
        this.AGENTTIME = AGENTTIME;
    }

    public String getTRAINPRO() {
        return TRAINPRO;
    }

    public void setTRAINPRO(String TRAINPRO) {
        this.TRAINPRO = TRAINPRO;
    }

    public String getEXPLAIN() {
        return EXPLAIN;
    }

    public void setEXPLAIN(String EXPLAIN) {
        this.EXPLAIN = EXPLAIN;
    }

    public String getMEDIA() {
        return MEDIA;
    }

    public void setMEDIA(String MEDIA) {
        this.MEDIA = MEDIA;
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

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public int getVERSIONNUM() {
        return VERSIONNUM;
    }

    public void setVERSIONNUM(int VERSIONNUM) {
        this.VERSIONNUM = VERSIONNUM;
    }

    /**
     * Returns the stored list itself, so edits through it change this exercise.
     */
    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public String getISUSED() {
        return ISUSED;
    }

    public void setISUSED(String ISUSED) {
        this.ISUSED = ISUSED;
    }
}
