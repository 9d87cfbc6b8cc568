package com.zaltatia.zhichacha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zaltatia.zhichacha.R;

import java.util.ArrayList;

/**
 * Shows the picked photos, one per item. It reads the list it was given, so the screen refills
 * that same list and calls {@code notifyDataSetChanged()}.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.PhotoViewHolder> {

    private final Context mContext;
    private final ArrayList<Photo> mPhotos;
    private final LayoutInflater mInflater;

    public MainAdapter(Context context, ArrayList<Photo> photos) {
        this.mContext = context;
        this.mPhotos = photos;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_main_adapter, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        //加载图片
        Glide.with(mContext).load(mPhotos.get(position).path).into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return mPhotos == null ? 0 : mPhotos.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
        }
    }
}
