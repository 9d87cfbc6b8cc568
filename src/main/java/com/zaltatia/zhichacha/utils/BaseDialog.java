package com.zaltatia.zhichacha.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain message dialog with a positive and a negative button, built on an
 * {@link AlertDialog.Builder}. Set its parts, then call {@link #show()}.
 */
public class BaseDialog {

    private final AlertDialog.Builder mBuilder;

    public BaseDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    /**
     * Sets the message text.
     */
    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    /**
     * Sets the positive button's text and its click listener.
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
    }

    /**
     * Sets the negative button's text and its click listener.
     */
    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
    }

    /**
     * Creates the dialog and shows it.
     */
    public void show() {
        mBuilder.create().show();
    }
}
