/*
 * Static helpers over the local exercise table and the device IP: exercises are saved or replaced
 * in one transaction, read back filtered to those marked in use, or all deleted, and the public IP
 * is fetched off the main thread into BusinessData.IP.
 */
package com.cyvelor.transtraining.business;

import android.content.Context;

import com.cyvelor.greendao.gen.ExerciseDao;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.db.DbManager;
import com.cyvelor.transtraining.utils.NetUtil;
import com.cyvelor.transtraining.utils.scheduler.RxScheduler;

import java.util.List;

public class Business {

    public static void saveTopics(List<Exercise> list) {
        MyApplication.daoSession.getExerciseDao().insertOrReplaceInTx(list);
    }

    public static List<Exercise> getTopics(Context context) {
        // Opens the session through DbManager with the given context, unlike the other methods
        // here, which use MyApplication.daoSession.
        return DbManager.getDaoSession(context).getExerciseDao().queryBuilder().where(ExerciseDao.Properties.ISUSED.eq("1")).list();
    }

    public static void clearTopics() {
        MyApplication.daoSession.getExerciseDao().deleteAll();
    }

    /**
     * 异步获取IP地址，并保存
     */
    public static void getIP() {
        RxScheduler.doOnIOThread(new RxScheduler.IOTask<String>() {
            @Override
            public void doOnIOThread() {
                BusinessData.IP = NetUtil.getNetIp();
            }
        });
    }

    public static void loadExercise(int page) {

    }

    public static int getExerciseCount(int diffcult){
        return 0;
    }
}
