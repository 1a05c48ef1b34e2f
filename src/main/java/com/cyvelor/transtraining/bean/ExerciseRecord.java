package com.cyvelor.transtraining.bean;

public class ExerciseRecord {

    public int choice = 0;//用户选择，0-未选 1-A 2-B 3-C 4-D 5-E
    public boolean Right = false; //用户做对了没有
    public boolean done = false;//用户做了没有
    /**
     * Always four entries, and each instance gets its own array.
     */
    public boolean[] bOps = {false, false, false, false};//用户选择了哪些选项
}
