/*
 * Holds the server base address and the relative endpoint paths that RetrofitService annotations
 * refer to. Interface fields are implicitly public static final, and as compile-time string
 * constants they can appear inside @POST annotations. The paths have no leading slash, so Retrofit
 * resolves them beneath the base URL rather than from the host root.
 */
package com.cyvelor.transtraining.api;

public interface URLConfig {

    /**
     * Retrofit requires a base URL that ends in a slash, which this one does. Port 80 is written
     * out even though it is the HTTP default.
     */
    String BASE_URL = "http://203.0.113.10:80/";
    //学员登陆
    String studentLogin = "apiAppStudents/doLogin";
    //常见问题列表
    String urlCommonQustion = "apiAppFaqustion/apiAppFaqustionlist";
    //消息推送类别
    String urlMessage = "apiAppMessage/apiAppMessageTypelist";
    //关于我们
    String urlAboutUs = "apiAppAboutUs";
    //意见反馈
    String urlAddFeedback = "apiAppStudentopinion/doAddFeedback";
    //验证码
    String getSMS = "apiAppStudents/getVeCode";
    //修改密码
    String modifyPassword = "apiAppStudents/getUpdatePSW";
    //获取个人信息
    String getStudentInfo = "apiAppStudents/getStudentsInfo";
    //理论类-科目
    String getUnits = "apiAppSynchroAndUpdate/doAddTheory";
    //实操类-零基础训练-课程
    String getModules = "apiAppSynchroAndUpdate/doAddCourse";
    //同步题库
    String synchronousTopic = "apiAppSynchroAndUpdate/doAddSubject";
    //查询训练计划列表
    String planList = "apiAppTaskPlans/list";
    //任务下查训练课程
    String listCourse = "apiAppTaskPlans/listCourse";
    //任务下训练科目
    String listProgram = "apiAppTaskPlans/listProgram";
    //上传学习时间-答题录
    String doUploadStudyTime = "apiAppStudyRecord/doUploadStudyTime";
    //读取学习或答题时长
    String getLearningRecordList = "apiAppStudyRecord/getStudyRecordList";
    //考试
    String doExam = "apiAppPracticetests/doPracticetests";
    //考试记录
    String getExamRecords = "apiAppPracticetests/getPracticetestsList";
    //考试记录详情
    String getExamRecordDetails = "apiAppPracticetests/getExaminationDetails";
    //PDF下载
    String appPDF = "apiAppPDF/appPDF";
    //上传图片
    String doUploadAttachment = "apiAppStudyRecord/doUploadAttachment";
    //上传电子照片
    String uploadPhotoGraph = "apiAppStudents/doUploadPhotoGraph";
    //人脸识别
    String checkFace = "apiAppStudents/checkFace";
    //上传签名图片
    String doUploadSign = "apiAppStudents/doUploadSign";
    //上传签名和人脸识别照片
    String uploadPhoto = "apiAppStudents/doUploadPhoto";
    //版本升级
    String doVersionUpdate = "apiAppPhoneVer/doVersionUpdate";
    //读取所有收藏的题目
    String getAllCollect = "apiAppCollect/getAllCollect";


}
