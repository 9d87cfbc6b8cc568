// Stand-in for EasyPhotos' AlbumBuilder (not served by any registry): keeps the album settings and
// starts the stand-in album screen (ui.EasyPhotosActivity) for a result.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private boolean showPuzzleMenu = true;
    private boolean showOriginalMenu;
    private boolean originalMenuUsable;
    private String originalMenuUnusableHint;
    private int count = 1;
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public AlbumBuilder(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        this.showPuzzleMenu = show;
        return this;
    }

    public AlbumBuilder setOriginalMenu(boolean show, boolean usable, String unusableHint) {
        this.showOriginalMenu = show;
        this.originalMenuUsable = usable;
        this.originalMenuUnusableHint = unusableHint;
        return this;
    }

    /** The most photos that can be picked (at least 1). */
    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos == null ? new ArrayList<>() : selectedPhotos;
        return this;
    }

    public void start(int requestCode) {
        EasyPhotosActivity.start(activity, requestCode, imageEngine, count, selectedPhotos);
    }
}
