/*
 * On creation it requests the camera and storage set when PermissionUtils reports them missing,
 * reads the stored token once and posts it to fetch the name, phone and head image. Tapping the
 * head opens a one-photo album whose result comes back in onActivityResult under request code 101.
 * The picked file is turned into base64 and posted with the same token, and on success the
 * returned address is loaded into the head view. The last pick is kept so the album reopens with
 * it preselected.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.AsynImageLoader;
import com.zaltatia.zhichacha.utils.GlideEngine;
import com.zaltatia.zhichacha.utils.PermissionUtils;
import com.zaltatia.zhichacha.views.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the personal user's head, name and phone; tapping the head picks a new one from the album
 * and uploads it.
 *
 * @Desc 个人资料更改
 */
public class ChangeMineActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * The whole set is checked together and, when the check fails, requested together under
     * request code 0.
     */
    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Passed to the album as its preselection and refilled from each accepted result.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();//选中的图片数据集合
    /**
     * Read once in onCreate; when nothing is stored it holds the default string "access_token",
     * which is then sent as is.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mine);
        ButterKnife.bind(this);
        //检查是否有权限
        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            // The request does not wait for an answer: getUserInfo below runs whether or not
            // permission is granted.
            PermissionUtils.requestPermissions(this, permission, 0);
        }
        token = (String) SPUtils.get(ChangeMineActivity.this, "access_token", "access_token");
        getUserInfo();
    }

    @OnClick({R.id.ivBack, R.id.ivHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHead://更换头像
                // The code given to start must match the 101 checked in onActivityResult, and
                // setCount(1) limits the result to one photo, which is why only index 0 is read
                // there.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                        .setPuzzleMenu(false)
                        .setOriginalMenu(true, true, "")
                        .setCount(1)//参数说明：最大可选择图片数量
                        .setSelectedPhotos(selectedPhotoList)
                        .start(101);
                break;
        }
    }

    private void getUserInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        // Only the key names are logged, so the token value stays out of the log.
        Log.e("获取用户信息maps===", String.valueOf(maps.keySet()));
        HttpClient.post(ChangeMineActivity.this, "https://api.example/job/index.php?s=/Api/getUserInfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jb1 = new JSONObject(response);
                        if (jb1.getString("status").equals("OK")) {
                            // "data" is taken as text and parsed again, so it works whether the
                            // server sends a nested object or a string holding JSON.
                            JSONObject dataObject = new JSONObject(jb1.getString("data"));
                            tvName.setText(dataObject.getString("text1"));
                            tvPhone.setText(dataObject.getString("tel"));
                            new AsynImageLoader().showImageAsyn(ivHead, dataObject.getString("head"), R.mipmap.headicon);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album or any other request code leaves the selection and the head unchanged.
        if (resultCode == RESULT_OK && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // Clearing before adding replaces the old pick rather than appending to it.
            selectedPhotoList.clear();
            selectedPhotoList.addAll(resultPhotos);
            File file = new File(resultPhotos.get(0).path);
            // The picked file is read into one base64 string and sent whole as the "base64" field.
            upload(MineActivity.fileToBase64(file));
        }
    }

    //上传头像
    private void upload(String base64) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("base64", base64);
        maps.put("is_app", "1");
        Log.e("上传头像maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/updateImg_head", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("上传头像===", response);
                        JSONObject jsObj = new JSONObject(response);
                        if (jsObj.getString("status").equals("OK")) {
                            // On success "data" holds the new image address, which is loaded
                            // straight into the head view without fetching the user info again.
                            String dataPath = jsObj.optString("data");
                            Glide.with(ChangeMineActivity.this).load(dataPath).into(ivHead);
                        } else {
                            // On failure the server's "msg" is shown and the previous head stays.
                            Toast.makeText(ChangeMineActivity.this, jsObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
