/*
 * Shared constants: a log tag, a storage folder and the image file names kept in it for face and
 * signature photos, network type codes, and intent extra keys for a plan.
 */
package com.cyvelor.transtraining.business;

import android.os.Environment;

public class Constant {
    public static final String TAG = "DrivingLearning";
    /**
     * Built once when the class loads, from the external storage root; it ends with a slash so a
     * file name can be appended directly.
     */
    public static final String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/driving_learning/";
    public static final String FACE = "face.png";
    public static final String USER_FACE = "user_face.png";
    public static final String USER_SIGN = "user_sign.png";

    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_CMWAP = 2;
    public static final int NETTYPE_CMNET = 3;

    public static final String  EXTRA_PLAN_ID ="plan_id";
    public static final String  EXTRA_PLAN_NAME="plan_name";
}
