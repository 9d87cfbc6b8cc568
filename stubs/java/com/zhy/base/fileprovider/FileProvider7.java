// Stand-in for FileProvider7 (not served by any registry): hands file URIs to androidx.core's
// FileProvider under the authority <packageName>.android7.fileprovider on Android 7+.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    /**
     * This is private here, unlike the library's public getUriForFile, which picks the same URI.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context,
                    context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type,
                                            File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), type);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
