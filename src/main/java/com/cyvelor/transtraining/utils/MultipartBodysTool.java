/*
 * Accumulates form-data parts in one MultipartBody.Builder and hands them out as a part list. Text
 * fields and image files are added through chained calls, and parts() ends the chain.
 */
package com.cyvelor.transtraining.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBodysTool {

    private MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    private MultipartBodysTool() {

    }

    public static MultipartBodysTool build() {
        return new MultipartBodysTool();
    }

    public MultipartBodysTool put(String key, String value) {
        // A null or empty key or value drops the field silently. The image overloads have no such
        // check and always add a part.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            builder.addFormDataPart(key, value);
        }
        return this;
    }

    public MultipartBodysTool putImage(String fileTag, String imagePath) {
        // Without a file name, the part is sent as "photo".
        return this.putImage(fileTag, "photo", imagePath);
    }


    public MultipartBodysTool putImage(String fileTag, String fileName, String imagePath) {
        builder.addFormDataPart(fileTag, fileName,
                RequestBody.create(MediaType.parse("image/*"), FileUtil.getFile(imagePath)));
        return this;
    }

    public MultipartBodysTool putImage(String fileTag, File file) {
        return this.putImage(fileTag, "photo", file);
    }

    public MultipartBodysTool putImage(String fileTag, String fileName, File file) {
        builder.addFormDataPart(fileTag, fileName,
                RequestBody.create(MediaType.parse("image/*"), file));
        return this;
    }

    public List<MultipartBody.Part> parts() {
        // Builds a fresh body from the same builder on each call, so parts from earlier calls stay
        // included. OkHttp throws IllegalStateException if no part was added.
        return builder.build().parts();
    }
}
