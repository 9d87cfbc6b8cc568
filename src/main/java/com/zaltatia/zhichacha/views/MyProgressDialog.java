package com.zaltatia.zhichacha.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The download progress dialog.
 */
@SuppressWarnings("deprecation")
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
    }
}
