package com.cyvelor.transtraining.db;

import android.content.Context;

import com.cyvelor.greendao.gen.DaoMaster;
import com.cyvelor.greendao.gen.DaoSession;

/**
 * One greenDAO session over the app's SQLite file.
 */
public class DbManager {
    private static final String DB_NAME = "transtraining.db";
    private static DaoSession daoSession;
    private static Context sessionContext;

    public static synchronized DaoSession getDaoSession(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession == null || sessionContext != app) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            sessionContext = app;
        }
        return daoSession;
    }
}
