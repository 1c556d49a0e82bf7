/*
 * Fixed path on external storage for a temporary image file; its parent directory is created once
 * when the class loads.
 */
package com.zalnolor.baseproject.config;

import android.os.Environment;

import java.io.File;

public class FileConfigs {

    /** 拍照/裁剪用的临时图片文件(目录在类加载时创建) */
    public static final String PATH_IMAGE_TEMP =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/BeiDouTianYu_H/image_temp.jpg";

    static {
        new File(PATH_IMAGE_TEMP).getParentFile().mkdirs();
    }
}
