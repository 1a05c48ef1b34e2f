package com.cyvelor.transtraining.bean;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class StudyRecord {

    @Id
    @SerializedName("id")
    public String id;
    @SerializedName("studentId")
    public String studentId;
    @SerializedName("type")
    public String type;
    @SerializedName("iscomplete")
    public int iscomplete;
    @SerializedName("businessId")
    public String businessId;
    @SerializedName("time")
    public int time;
    @SerializedName("trainingscenarios")
    public String trainingscenarios;
    @SerializedName("IP")
    public String IP;
    @SerializedName("TASK_PLANS_ID")
    public String TASK_PLANS_ID;
    @Generated(hash = 1846741159)
    public StudyRecord(String studentId, String id, String type, int iscomplete,
            String businessId, int time, String trainingscenarios, String IP,
            String TASK_PLANS_ID) {
        this.studentId = studentId;
        this.id = id;
        this.type = type;
        this.iscomplete = iscomplete;
        this.businessId = businessId;
        this.time = time;
        this.trainingscenarios = trainingscenarios;
        this.IP = IP;
        this.TASK_PLANS_ID = TASK_PLANS_ID;
    }
    @Generated(hash = 36206647)
    public StudyRecord() {
    }
    @Override
    public String toString() {
        return "StudyRecord{" +
                "studentId='" + studentId + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", iscomplete=" + iscomplete +
                ", businessId='" + businessId + '\'' +
                ", time=" + time +
                ", trainingscenarios='" + trainingscenarios + '\'' +
                ", IP='" + IP + '\'' +
                ", TASK_PLANS_ID='" + TASK_PLANS_ID + '\'' +
                '}';
    }
    public String getStudentId() {
        return this.studentId;
    }
    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public int getIscomplete() {
        return this.iscomplete;
    }
    public void setIscomplete(int iscomplete) {
        this.iscomplete = iscomplete;
    }
    public String getBusinessId() {
        return this.businessId;
    }
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
    public int getTime() {
        return this.time;
    }
    public void setTime(int time) {
        this.time = time;
    }
    public String getTrainingscenarios() {
        return this.trainingscenarios;
    }
    public void setTrainingscenarios(String trainingscenarios) {
        this.trainingscenarios = trainingscenarios;
    }
    public String getIP() {
        return this.IP;
    }
    public void setIP(String IP) {
        this.IP = IP;
    }
    public String getTASK_PLANS_ID() {
        return this.TASK_PLANS_ID;
    }
    public void setTASK_PLANS_ID(String TASK_PLANS_ID) {
        this.TASK_PLANS_ID = TASK_PLANS_ID;
    }

}
