/*
 * Declares the app's HTTP API for Retrofit. Every call is a POST to a relative path from URLConfig
 * and returns an RxJava Observable of Result. The type argument of Result tells the converter
 * which payload to parse, from a login string to lists of units, modules, exercises, plans,
 * learning and exam records, and collected questions. The JSON calls take a ready RequestBody with
 * an explicit JSON content type, so callers must serialize the request themselves. The multipart
 * calls take a list of parts, so files and form fields can go in one upload. No request is sent
 * until the Observable is subscribed.
 */
package com.cyvelor.transtraining.api;

import com.cyvelor.transtraining.bean.Collect;
import com.cyvelor.transtraining.bean.ExamRecord;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.LearningRecord;
import com.cyvelor.transtraining.bean.Module;
import com.cyvelor.transtraining.bean.Plan;
import com.cyvelor.transtraining.bean.Result;
import com.cyvelor.transtraining.bean.Student;
import com.cyvelor.transtraining.bean.Unit;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Calls declared with a raw Result, such as getSMS, modifyPassword, commitExam and the uploads,
 * read no typed payload. doUploadStudyTime expects a string array back. listCourse parses the same
 * Module shape as getModules, and listProgram the same Exercise shape as synchronousTopic. The
 * multipart methods leave out the JSON header because Retrofit sets the multipart content type and
 * its boundary itself.
 */
public interface RetrofitService {

    //用户登陆接口
    @Headers({ "Content-Type: application/json"})
    @POST(URLConfig.studentLogin)
    Observable<Result<String>> userLogin(@Body RequestBody body);

    //用户获取验证码
    @Headers({ "Content-Type: application/json"})
    @POST(URLConfig.getSMS)
    Observable<Result> getSMS(@Body RequestBody body);

    //用户获得学生信息
    @Headers({ "Content-Type: application/json"})
    @POST(URLConfig.getStudentInfo)
    Observable<Result<Student>> getStudentInfo(@Body RequestBody body);

    //用户修改密码接口
    @Headers({ "Content-Type: application/json"})
    @POST(URLConfig.modifyPassword)
    Observable<Result> modifyPassword(@Body RequestBody body);

    //获取理论类科目
    @Headers({ "Content-Type: application/json"})
    @POST(URLConfig.getUnits)
    Observable<Result<List<Unit>>> getUnits(@Body RequestBody body);

    //获取实操类-零基础训练科目
    @Headers({ "Content-Type: application/json"})
    @POST(URLConfig.getModules)
    Observable<Result<List<Module>>> getModules(@Body RequestBody body);

    //练习题库同步
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.synchronousTopic)
    Observable<Result<List<Exercise>>> synchronousTopic(@Body RequestBody body);

    //计划列表
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.planList)
    Observable<Result<List<Plan>>> getPlanList(@Body RequestBody body);

    //发布查询课程
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.listCourse)
    Observable<Result<List<Module>>> listCourse(@Body RequestBody body);

    //任务下训练题库
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.listProgram)
    Observable<Result<List<Exercise>>> listProgram(@Body RequestBody body);

    //上传学习-答题记录
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.doUploadStudyTime)
    Observable<Result<String[]>> doUploadStudyTime(@Body RequestBody body);

    //读取学习或答题时长
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.getLearningRecordList)
    Observable<Result<List<LearningRecord>>> getLearningRecordList(@Body RequestBody body);

    //考试
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.doExam)
    Observable<Result> commitExam(@Body RequestBody body);

    //读取考试记录
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.getExamRecords)
    Observable<Result<List<ExamRecord>>> getExamRecords(@Body RequestBody body);


    //意见反馈
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.urlAddFeedback)
    Observable<Result> addFeedback(@Body RequestBody body);

    //上传图片
    @Multipart
    @POST(URLConfig.doUploadAttachment)
    Observable<Result> doUploadAttachment(@Part List<MultipartBody.Part> parts);

    //上传电子照片
    @Multipart
    @POST(URLConfig.uploadPhotoGraph)
    Observable<Result> uploadPhotoGraph(@Part List<MultipartBody.Part> parts);


    //人脸识别
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.checkFace)
    Observable<Result> checkFace(@Body RequestBody body);

    //登录成功上传签名图片
    @Multipart
    @POST(URLConfig.doUploadSign)
    Observable<Result> doUploadSign(@Part List<MultipartBody.Part> parts);

    //上传签名和人脸识别照片
    @Multipart
    @POST(URLConfig.uploadPhoto)
    Observable<Result> uploadPhoto(@Part List<MultipartBody.Part> parts);

    //版本升级
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.doVersionUpdate)
    Observable<Result> getVersionUpdate(@Body RequestBody body);

    //读取所有收藏的题目
    @Headers({"Content-Type: application/json"})
    @POST(URLConfig.getAllCollect)
    Observable<Result< List<Collect>>> getAllCollect(@Body RequestBody bodyentity);

}
