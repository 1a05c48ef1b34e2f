/*
 * Holds one task plan parsed by Gson from upper-case JSON keys into private fields that are read
 * through getters and setters. Gson fills private fields by reflection, and the Java names differ
 * from the keys, so only the annotations link the two.
 */
package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

public class Plan {

    @SerializedName("TASK_PLAN_ID")
    private String task_plan_id;
    @SerializedName("TASK_DURATION")
    private String task_duration;
    @SerializedName("TASK_MONTH")
    private String task_month;
    @SerializedName("TASK_NAME")
    private String task_name;
    @SerializedName("LEARNS")
    private String learns;
    @SerializedName("RATE")
    private String rate;

    /**
     * These accessors sit above the staMsg declaration; Java allows this, and the field still maps
     * to the key "STAMSG".
     */
    public String getStaMsg() {
        return staMsg;
    }

    public void setStaMsg(String staMsg) {
        this.staMsg = staMsg;
    }

    @SerializedName("STAMSG")
    private String staMsg;



    public String getTask_plan_id() {
        return task_plan_id;
    }

    public void setTask_plan_id(String task_plan_id) {
        this.task_plan_id = task_plan_id;
    }

    public String getTask_duration() {
        return task_duration;
    }

    public void setTask_duration(String task_duration) {
        this.task_duration = task_duration;
    }

    public String getTask_month() {
        return task_month;
    }

    public void setTask_month(String task_month) {
        this.task_month = task_month;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getLearns() {
        return learns;
    }

    public void setLearns(String learns) {
        this.learns = learns;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "Plan{" +
                "task_plan_id='" + task_plan_id + '\'' +
                ", task_duration='" + task_duration + '\'' +
                ", task_month='" + task_month + '\'' +
                ", task_name='" + task_name + '\'' +
                ", learns='" + learns + '\'' +
                ", rate='" + rate + '\'' +
                '}';
    }
}
