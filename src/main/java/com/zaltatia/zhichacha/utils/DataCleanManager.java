package com.zaltatia.zhichacha.utils;

import android.content.Context;
import android.os.Environment;

import com.zaltatia.zhichacha.activity.SettingActivity;

import java.io.File;

/**
 * The app's cache: its size as text, and clearing it. The cache is the internal cache directory
 * plus, when external storage is mounted, the external cache directory. Sizes are counted and
 * formatted by SettingActivity's helpers.
 */
public class DataCleanManager {

    /**
     * Returns the total cache size as text, e.g. "0.0Byte", "12.50KB", "1.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = SettingActivity.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += SettingActivity.getFolderSize(context.getExternalCacheDir());
        }
        return SettingActivity.getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside the cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the files and folders inside the directory.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
