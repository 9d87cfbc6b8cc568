package com.zaltatia.zhichacha.utils;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application. Keeps activities under a key so that another screen can finish them.
 */
public class ActivityManagerApplication extends Application {

    private static final Map<String, Activity> destoryMap = new HashMap<>();

    /**
     * 添加到销毁队列
     */
    public static void addDestoryActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, activity);
    }

    /**
     * 销毁指定Activity
     */
    public static void destoryActivity(String activityName) {
        Activity activity = destoryMap.remove(activityName);
        if (activity != null) {
            activity.finish();
        }
    }
}
