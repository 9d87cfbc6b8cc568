// Stand-in for EasyPhotos' AlbumBuilder (not served by any registry): takes the app's album
// settings and starts the stand-in album screen (ui.EasyPhotosActivity) for a result. Every
// caller asks for one picture, which is all the album picks, so the settings change nothing.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {
    private final Activity activity;
    private final ImageEngine imageEngine;

    public AlbumBuilder(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setOriginalMenu(boolean show, boolean usable, String unusableHint) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        return this;
    }

    public void start(int requestCode) {
        EasyPhotosActivity.start(activity, requestCode, imageEngine);
    }
}
