/*
 * Generic wrapper holding a payload of type T in data; Gson matches each unannotated field by its
 * exact name, such as OK and MSG.
 */
package com.cyvelor.transtraining.bean;

public class Result<T> {

    public int OK;
    public String MSG;
    public T data;
    public String token;
    public int totalPage;
    public String downloadPpath;

    public String studyId;

}
