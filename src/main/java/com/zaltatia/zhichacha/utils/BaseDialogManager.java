package com.zaltatia.zhichacha.utils;

import android.content.Context;

/**
 * Hands out the app's message dialog.
 */
public class BaseDialogManager {

    /**
     * Returns a new message dialog for the context.
     */
    public static BaseDialog getInstance(Context context) {
        return new BaseDialog(context);
    }
}
