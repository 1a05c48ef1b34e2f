package com.cyvelor.transtraining.application;

import android.app.Application;

import com.cyvelor.greendao.gen.DaoSession;
import com.cyvelor.transtraining.bean.Student;
import com.cyvelor.transtraining.db.DbManager;

/**
 * The app's Application: holds the logged-in student's token, the current plan and the local
 * database session for every screen.
 */
public class MyApplication extends Application {
    public static MyApplication mInstance;
    public static DaoSession daoSession;
    public static String token;
    public static String taskPlansId;
    public static Student student;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        daoSession = DbManager.getDaoSession(this);
    }
}
