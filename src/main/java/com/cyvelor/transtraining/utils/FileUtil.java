package com.cyvelor.transtraining.utils;

import java.io.File;

public class FileUtil {

    /**
     * The file of that name in the given folder; the folder is made when it is missing.
     */
    public static File getDCIMFile(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }

    public static File getFile(String path) {
        return new File(path);
    }
}
