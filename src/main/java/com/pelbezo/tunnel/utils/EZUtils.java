/*
 * Helpers for the videogo SDK: picking one camera channel from a device with bounds checks, and
 * writing a captured Bitmap to a JPEG file.
 */
package com.pelbezo.tunnel.utils;

import android.graphics.Bitmap;

import com.videogo.exception.InnerException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 萤石设备工具
 */
public class EZUtils {

    /**
     * 取设备的第 cameraIndex 个通道，没有时返回 null
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int cameraIndex) {
        if (deviceInfo == null) return null;
        List<EZCameraInfo> list = deviceInfo.getCameraInfoList();
        // A null list, a negative index or one past the end gives null rather than an exception.
        if (list == null || cameraIndex < 0 || cameraIndex >= list.size()) return null;
        return list.get(cameraIndex);
    }

    /**
     * 保存截图为 JPEG（自动创建目录）
     */
    public static void saveCapturePictrue(String filePath, Bitmap bitmap) throws InnerException {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when writing fails; an IOException is rethrown
        // as the SDK's InnerException with the same message.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new InnerException(e.getMessage());
        }
    }
}
