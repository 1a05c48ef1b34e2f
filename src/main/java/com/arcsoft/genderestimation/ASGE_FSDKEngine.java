package com.arcsoft.genderestimation;

import java.util.List;

//引擎接口
public class ASGE_FSDKEngine {
    static {
        // Both libraries load once, when the class is first used; if either fails to load, the
        // class cannot initialize and no engine call is reachable.
        System.loadLibrary("mpbase");
        System.loadLibrary("ArcSoft_GEEngine");
    }
    private final String TAG = this.getClass().toString();

    //分类帧源图像数据格式CP_PAF_NV21
    public static final int CP_PAF_NV21 = 2050;
    //分类帧源图像方向0度
    public final static int ASGE_FOC_0 = 1;
    //分类帧源图像方向90度
    public final static int ASGE_FOC_90 = 2;
    //分类帧源图像方向270度
    public final static int ASGE_FOC_270 = 3;
    //分类帧源图像方向180度
    public final static int ASGE_FOC_180 = 4;
    //分类帧源图像方向30度
    public final static int ASGE_FOC_30 = 5;
    //分类帧源图像方向60度
    public final static int ASGE_FOC_60 = 6;
    //分类帧源图像方向120度
    public final static int ASGE_FOC_120 = 7;
    //分类帧源图像方向150度
    public final static int ASGE_FOC_150 = 8;
    //分类帧源图像方向210度
    public final static int ASGE_FOC_210 = 9;
    //分类帧源图像方向240度
    public final static int ASGE_FOC_240 = 10;
    //分类帧源图像方向300度
    public final static int ASGE_FOC_300 = 11;
    //分类帧源图像方向330度
    public final static int ASGE_FOC_330 = 12;

    /**
     * A handle of 0 means no engine is initialized; every public call checks it and reports code 5
     * instead of calling native code.
     */
    private Integer handle = 0;
    /**
     * One error object is returned by every call and overwritten by the next, so read its code
     * before calling again.
     */
    private ASGE_FSDKError error = new ASGE_FSDKError();
    /**
     * Gender objects are reused across calls, so results added to listGender by an earlier call
     * change when a later call runs.
     */
    private ASGE_FSDKGender[] mGenders = new ASGE_FSDKGender[16];
    private int mFaceCount = 0;

    /**
     * Returns an array with at least faceCount filled slots; it may be longer, and only the first
     * faceCount entries belong to this call.
     */
    private ASGE_FSDKGender[] obtainGenderArray(int faceCount) {
        // mFaceCount counts slots that already hold objects and never shrinks, so a smaller face
        // count allocates nothing.
        if (mFaceCount < faceCount) {
            if (mGenders.length < faceCount) {
                // 扩容时保留已创建的对象
                ASGE_FSDKGender[] grown = new ASGE_FSDKGender[(faceCount / 16 + 1) * 16];
                System.arraycopy(mGenders, 0, grown, 0, mFaceCount);
                mGenders = grown;
            }
            // Fills only the new slots, from the old count up to faceCount.
            for (int i = mFaceCount; i < faceCount; ++i)
                mGenders[i] = new ASGE_FSDKGender();
            mFaceCount = faceCount;
        }
        return mGenders;
    }

    ////////////////// 以下为接口函数 ///////////////////
    // 错误码: 0 成功, 2 参数为空, 5 引擎未初始化

    /**
     * @param appKey 申请 SDK 时获取的 appKey
     * @param secretKey 申请 SDK 时获取的 secretKey
     * @return 初始化结果, 错误码由 native 层写入
     */
    public ASGE_FSDKError ASGE_FSDK_InitgGenderEngine(String appKey, String secretKey) {
        // The native layer writes the result code into error; the returned handle is stored either
        // way.
        handle = GE_Init(appKey, secretKey, error);
        return error;
    }


    /**
     * @return 卸载结果; 引擎未初始化时错误码为 5
     */
    public ASGE_FSDKError ASGE_FSDK_UninitGenderEngine() {
        if (handle != 0) {
            error.mCode = GE_UnInit(handle);
            // Resetting the handle makes later calls report code 5 rather than pass a released
            // handle to native code.
            handle = 0;
        }
        else
            error.mCode = 5;
        return error;
    }


    /**
     *
     * @param data		    视频帧图像数据
     * @param width		    分类帧源图像	宽度
     * @param height		分类帧源图像	高度
     * @param format	    分类帧源图像数据格式
     * @param listFace		人脸框信息
     * @param listGender	性别信息
     * @return 分类结果; 参数为空时错误码为 2, 引擎未初始化时为 5
     */
    public ASGE_FSDKError ASGE_FSDK_GenderEstimation_Video(byte[] data, int width, int height,	int format, List<ASGE_FSDKFace> listFace, List<ASGE_FSDKGender> listGender) {
        // Null arguments are checked before the handle, so they give code 2 even when the engine
        // is not initialized.
        if (listFace != null && data != null) {
            if (handle != 0) {
                ASGE_FSDKGender[]	arrGender = obtainGenderArray(listFace.size());
                error.mCode = GE_Process(handle, data, width, height, format, listFace.toArray(new ASGE_FSDKFace[0]), arrGender,1);
                // Results are appended to listGender, which is never cleared, and only on success.
                if (error.mCode == 0)
                    for (int i = 0; i < listFace.size(); ++i)
                        listGender.add(arrGender[i]);
            }
            else
                error.mCode = 5;
        }
        else
            error.mCode = 2;
        return error;
    }



    /**
     *
     * @param data		    静态图像数据
     * @param width		    分类帧源图像	宽度
     * @param height		分类帧源图像	高度
     * @param format	    分类帧源图像数据格式
     * @param listFace		人脸框信息
     * @param listGender	性别信息
     * @return 分类结果; 参数为空时错误码为 2, 引擎未初始化时为 5
     */
    public ASGE_FSDKError ASGE_FSDK_GenderEstimation_Image(byte[] data, int width, int height, int format, List<ASGE_FSDKFace> listFace, List<ASGE_FSDKGender> listGender) {
        if (listFace != null && data != null) {
            if (handle != 0) {
                ASGE_FSDKGender[] arrGender = obtainGenderArray(listFace.size());
                error.mCode = GE_Process(handle, data, width, height, format, listFace.toArray(new ASGE_FSDKFace[0]), arrGender,0);
                if (error.mCode == 0) {
                    for (int i = 0; i < listFace.size(); ++i) {
                        listGender.add(arrGender[i]);
                    }
                }
            }
            else
                error.mCode = 5;
        }
        else
            error.mCode = 2;
        return error;
    }

    /**
     * @param version 开发者获取到 SDK 的版本信息
     * @return 获取成功错误码为 0; version 为空时为 2, 引擎未初始化时为 5
     */
    public ASGE_FSDKError ASGE_FSDK_GetVersion(ASGE_FSDKVersion version) {
        // A null version gives code 2 before the handle is checked.
        if (version == null) {
            error.mCode = 2;
        } else if (handle != 0) {
            error.mCode = 0;
            version.mVersion = GE_Version(handle);
        } else {
            error.mCode = 5;
        }
        return error;
    }



    ////////////////// 以下为 native 函数 ///////////////////

    /**
     * @param appKey 申请 SDK 时获取的 appKey
     * @param secretKey 申请 SDK 时获取的 secretKey
     * @param error SDK错误码类，SDK结果信息由该类带回
     * @return 引擎句柄
     */
    private native int GE_Init(String appKey, String secretKey, ASGE_FSDKError error);

    /**
     * @param handle 引擎句柄
     * @param data 图像数据
     * @param width  宽度
     * @param height 高度
     * @param format 图像格式
     * @param oriArr 人脸信息
     * @param genders 性别信息
     * @param dtType 1 为视频, 0 为图片
     * @return 错误码
     */
    private native int GE_Process(int handle, byte[] data, int width, int height, int format, ASGE_FSDKFace[] oriArr, ASGE_FSDKGender[] genders, int dtType);

    /**
     * @param handle 引擎句柄
     * @return 错误码
     */
    private native int GE_UnInit(int handle);

    /**
     * @param handle 引擎句柄
     * @return 版本号
     */
    private native String GE_Version(int handle);
}
