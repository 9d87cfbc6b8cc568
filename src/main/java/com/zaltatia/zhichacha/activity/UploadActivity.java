/*
 * Collects one work-history record (name, ID number, start and end dates, position, a reason
 * picked from a server-supplied list and one photo) and posts it to the server. The photo is
 * uploaded on its own as soon as it is picked. The server's returned path is appended to dataPath
 * with a trailing comma, and submit trims that comma and sends it with the form fields and the
 * stored access token. The two date pickers share startD and endD, so whichever date was confirmed
 * last bounds the other picker's range. The reason list is fetched at creation and fetched again
 * on tap if it is still empty, in which case the picker opens once the response is handled.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.adapter.MainAdapter;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.BaseDialog;
import com.zaltatia.zhichacha.utils.BaseDialogManager;
import com.zaltatia.zhichacha.utils.DateTimeHelper;
import com.zaltatia.zhichacha.utils.GlideEngine;
import com.zaltatia.zhichacha.utils.KeyboardUtils;
import com.zaltatia.zhichacha.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All views are bound by ButterKnife in onCreate, and every network callback writes back into the
 * fields of this screen, so all state lives on the activity instance.
 */
public class UploadActivity extends BaseActivity {
    /**
     * The bound fields stay null until ButterKnife.bind runs in onCreate, so no view may be
     * touched before that call.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIDCard)
    EditText etIDCard;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etGangwei)
    EditText etGangwei;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivExample)
    ImageView ivExample;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.tvYishangchuan)
    TextView tvYishangchuan;
    @BindView(R.id.tvgeshi)
    TextView tvgeshi;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * 开始  结束时间
     */
    private TimePickerView mStartDatePickerView;
    /**
     * Both picker instances are rebuilt on every tap, so each one reads the current startD or endD
     * as its range bound.
     */
    private TimePickerView mEndDatePickerView;

    /**
     * These hold the last confirmed date as "yyyy-MM-dd". Confirming a start clears endD and
     * confirming an end clears startD. Example: pick end 2020-05-01, and the start picker's
     * maximum becomes 2020-05-01. Then pick start 2019-01-01, and endD is null again while the end
     * picker's minimum becomes 2019-01-01.
     */
    private String startD, endD;

    /**
     * 三级选项
     */
    List<String> options1ItemsName = new ArrayList<>();
    /**
     * Filled in parallel with options1ItemsName by initSelector, holding each entry's list index
     * as a string ("0", "1", ...).
     */
    List<String> options1ItemsID = new ArrayList<>();
    /**
     * Built in initView, with options1ItemsName bound as the middle column of three.
     */
    OptionsPickerView pvOptions;

    /**
     * These two lists are passed as the first and third columns of pvOptions in setNPicker.
     */
    private ArrayList<String> food = new ArrayList<>();
    private ArrayList<String> computer = new ArrayList<>();

    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    private MainAdapter adapter;
    /**
     * The same list object is handed to MainAdapter and passed to the album as its preselection,
     * and onActivityResult refills it in place.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    /**
     * Holds the server paths of uploaded files, each followed by a comma; an empty string means no
     * upload has succeeded. Example: one upload returning "a.png" leaves "a.png,".
     */
    private String dataPath = "";

    /**
     * Matched in onRequestPermissionsResult to pick out the answer to the request made in
     * onCreate.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    String[] permission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds the last picked photo's file as it is handed to uploadMultiFile.
     */
    File file;
    /**
     * Read once in onCreate and sent only by submit.
     */
    private String token;
    /**
     * Decoded once by UseBitmap and reused by bigImageLoader each time the example is enlarged.
     */
    Bitmap exampleBitmap = null;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // Binding must happen before the permission check, the pickers and the adapter, because
        // all of them use bound views.
        ButterKnife.bind(this);
        // Asks for camera and storage access only when the group is not already granted. The
        // answer only produces a toast in onRequestPermissionsResult; nothing on this screen waits
        // for it.
        if (!PermissionUtils.checkPermissionsGroup(UploadActivity.this, permission)) {
            PermissionUtils.requestPermissions(UploadActivity.this, permission, PERMISSION_REQUEST_CODE);
        }
        // The value is fetched from SPUtils with "access_token" passed for both arguments.
        token = (String) SPUtils.get(this, "access_token", "access_token");
        // Type "0" loads the reason list without opening the picker. pvOptions is built by
        // initView right after, and the type "1" path relies on it.
        initSelector("0");
        initView();
        UseBitmap(this, ivExample, R.drawable.example);
        ivExample.setOnClickListener(v -> bigImageLoader(exampleBitmap));
        // In the starting state the add button shows and the photo strip is hidden;
        // onActivityResult swaps the two once a photo is picked.
        ivAdd.setVisibility(View.VISIBLE);
        rvImage.setVisibility(View.GONE);
        initAdapter();
    }

    /**
     * Shows the bitmap in a plain dialog with a transparent window background; tapping the image
     * cancels the dialog.
     */
    private void bigImageLoader(Bitmap exampleBitmap) {
        Dialog imageDialog = new Dialog(this);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(exampleBitmap);
        imageDialog.setContentView(imageView);
        Window mWindow = imageDialog.getWindow();
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        imageDialog.show();
        imageView.setOnClickListener(v -> {
            imageDialog.cancel();
        });
        // Each call also sets on rvImage a click listener that opens the same one-photo album as
        // ivAdd, replacing any listener set before.
        rvImage.setOnClickListener(v -> {
            Log.e("Sssss", "Ssssss");
            EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                    .setPuzzleMenu(false)
                    .setOriginalMenu(true, true, "")
                    .setCount(1)
                    .setSelectedPhotos(selectedPhotoList)
                    .start(101);
        });
    }

    /**
     * Decodes the drawable and keeps the result in exampleBitmap before showing it, so the
     * enlarged view shows the same bitmap object.
     */
    public void UseBitmap(Context context, ImageView imageView, int resId) {
        exampleBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
         /* 设置Bitmap */
        imageView.setImageBitmap(exampleBitmap);
    }

    /**
     * Dispatches all clicks on this screen by view id. Only the submit branch validates input, and
     * it returns at the first empty field.
     */
    @OnClick({R.id.ivBack, R.id.tvStartTime, R.id.tvEndTime, R.id.tvReason, R.id.rv_image, R.id.ivAdd, R.id.tvYishangchuan, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvStartTime:
                // The keyboard is hidden first because the picker is drawn inside rootView and
                // would otherwise sit under an open keyboard.
                KeyboardUtils.hideKeyboard(tvStartTime);
                // The picker is rebuilt before it is shown so its range uses the current endD.
                initStartTimePicker();
                mStartDatePickerView.show();
                break;
            case R.id.tvEndTime:
                KeyboardUtils.hideKeyboard(tvEndTime);
                initEndTimePicker();
                mEndDatePickerView.show();
                break;
            case R.id.tvReason:
                // peekDecorView returns null rather than creating the decor, so the keyboard is
                // hidden only when a window already exists.
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // An empty list means the first fetch has not filled it. Fetching with "1" opens
                // the picker from the response handler; otherwise the loaded picker is shown
                // directly.
                if (options1ItemsName.size() == 0) {
                    initSelector("1");
                } else {
                    pvOptions.show();
                }
                break;
            case R.id.rv_image:
            // Both views open the album with a limit of one photo and the current selection
            // preselected. The result comes back to onActivityResult under request code 101.
            case R.id.ivAdd:
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                        .setPuzzleMenu(false)
                        .setOriginalMenu(true, true, "")
                        .setCount(1)
                        .setSelectedPhotos(selectedPhotoList)
                        .start(101);
                break;
            case R.id.tvYishangchuan:
                // Opens WebPageActivity, passing "CMCX" under the key "where".
                Intent intent1 = new Intent(UploadActivity.this, WebPageActivity.class);
                intent1.putExtra("where", "CMCX");
                startActivity(intent1);
                break;
            case R.id.tvSubmit:
                // Checks run in screen order and only the first empty field is reported. The
                // comparison is with the empty string, so text made only of spaces passes.
                if (etName.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入员工姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (etIDCard.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (tvStartTime.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入开始时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (tvEndTime.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入离职时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (etGangwei.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入岗位", Toast.LENGTH_SHORT).show();
                    return;
                } else if (tvReason.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择除名原由", Toast.LENGTH_SHORT).show();
                    return;
                } else if (dataPath.equals("")) {
                    Toast.makeText(this, "请上传资料", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    submit();
                }
                break;
        }

    }

    /**
     * 出/离职时间
     */
    private void initStartTimePicker() {
        // The default selection is today. If a date string fails to parse, the matching bound
        // keeps the current time from Calendar.getInstance.
        Calendar selectedDate = Calendar.getInstance();
        Calendar mincalendar = Calendar.getInstance();

        // 起始时间
        try {
            // The lower bound is a fixed 1970-01-01.
            mincalendar.setTime(DateTimeHelper.parseStringToDate("1970-01-01"));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar maxcalendar = Calendar.getInstance();

        // 结束时间
        try {
            // Without a confirmed end date the upper bound is 2050-12-31; otherwise the start
            // cannot be later than the chosen end.
            if (endD == null) {
                maxcalendar.setTime(DateTimeHelper.parseStringToDate("2050-12-31"));
            } else {
                maxcalendar.setTime(DateTimeHelper.parseStringToDate(endD));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On confirm, the date is written as "yyyy-MM-dd" and read back into startD. endD is
        // cleared so the next end picker takes this start as its minimum.
        mStartDatePickerView = new TimePickerBuilder(this, (date, view) -> {
            String timeStr = DateTimeHelper.formatToString(date, "yyyy-MM-dd");
            tvStartTime.setText(timeStr);
            startD = tvStartTime.getText().toString();
            endD = null;
        }).setDecorView((ViewGroup) this.findViewById(R.id.rootView))
                .setType(new boolean[]{true, true, true, false, false, false})
                // 默认全部显示
                .setLabel("", "", "", "", "", "")
                // 默认设置为年月日时分秒
                .isCenterLabel(false)
                // 是否只显示中间选中项的label文字
                .setTitleText("开始日期")// 标题文字
                .setTitleSize(20)// 标题文字大小
                .setTitleColor(getResources().getColor(R.color.black))// 标题文字颜色
                .setCancelText("取消")// 取消按钮文字
                .setCancelColor(getResources().getColor(R.color.black))// 取消按钮文字颜色
                .setSubmitText("确定")// 确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_title_text_color))// 确定按钮文字颜色
                .setContentTextSize(20)// 滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))// 设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)// 设置两横线之间的间隔倍数
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))// 设置分割线的颜色
                .setRangDate(mincalendar, maxcalendar)// 起始终止年月日设定
                .setDate(selectedDate)// 默认选中的时间
                .build();
    }

    /**
     * 离/出职时间
     */
    private void initEndTimePicker() {
        // This mirrors initStartTimePicker: the upper bound is fixed and the lower bound follows
        // startD.
        Calendar selectedDate = Calendar.getInstance();
        Calendar mincalendar = Calendar.getInstance();
        // 起始时间
        try {
            // Without a confirmed start the lower bound is 1970-01-01; otherwise the end cannot be
            // earlier than the chosen start.
            if (startD == null) {
                mincalendar.setTime(DateTimeHelper.parseStringToDate("1970-01-01"));
            } else {
                mincalendar.setTime(DateTimeHelper.parseStringToDate(startD));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar maxcalendar = Calendar.getInstance();
        // 结束时间
        try {
            maxcalendar.setTime(DateTimeHelper.parseStringToDate("2050-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On confirm, the date is stored in endD and startD is cleared, so the next start picker
        // is capped by this end.
        mEndDatePickerView = new TimePickerBuilder(this, (date, view) -> {
            String timeStr = DateTimeHelper.formatToString(date, "yyyy-MM-dd");
            tvEndTime.setText(timeStr);
            endD = tvEndTime.getText().toString();
            startD = null;
        }).setDecorView((ViewGroup) this.findViewById(R.id.rootView))
                .setType(new boolean[]{true, true, true, false, false, false})
                // 默认全部显示
                .setLabel("", "", "", "", "", "")
                // 默认设置为年月日时分秒
                .isCenterLabel(false)
                // 是否只显示中间选中项的label文字
                .setTitleText("结束日期")// 标题文字
                .setTitleSize(20)// 标题文字大小
                .setTitleColor(getResources().getColor(R.color.black))// 标题文字颜色
                .setCancelText("取消")// 取消按钮文字
                .setCancelColor(getResources().getColor(R.color.black))// 取消按钮文字颜色
                .setSubmitText("确定")// 确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_title_text_color))// 确定按钮文字颜色
                .setContentTextSize(20)// 滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))// 设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)// 设置两横线之间的间隔倍数
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))// 设置分割线的颜色
                .setRangDate(mincalendar, maxcalendar)// 起始终止年月日设定
                .setDate(selectedDate)// 默认选中的时间
                .build();
    }

    /**
     * 原由
     */
    private void initView() {
        //选项选择器初始化
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1ItemsName.get(option2);
            // The name is read at the second-column index, because options1ItemsName is bound as
            // the middle column. Setting tvReason is what lets the reason check in submit
            // validation pass.
            tvReason.setText(tx);
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1ItemsName.get(options2);
        }).setItemVisibleCount(5)
        .setBgColor(getResources().getColor(R.color.main))
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.out))//设置非选中项的颜色
                .build();

        //绑定联动数据
        pvOptions.setNPicker(food, options1ItemsName, computer);
        //设置选项
        pvOptions.setSelectOptions(0, 1, 0);
    }

    /**
     * 图片查看
     */
    private void initAdapter() {
        // A horizontal, non-reversed layout shows the picked photos in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter shares selectedPhotoList, so notifyDataSetChanged after refilling that list
        // is enough to redraw.
        adapter = new MainAdapter(this, selectedPhotoList);
        rvImage.setLayoutManager(layoutManager);
        rvImage.setAdapter(adapter);
        //限制只能滑动一位
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // The snap helper settles scrolling on one item at a time, page-style.
        pagerSnapHelper.attachToRecyclerView(rvImage);
    }

    /**
     * 下拉框选择器接口
     *
     * @param type 0首次加载   1点击原由打开选择器
     */
    private void initSelector(String type) {
        // The request sends an empty parameter map; the log just records that map.
        Map<String, Object> maps = new HashMap<>();
        Log.e("获取原因列表maps===", String.valueOf(maps));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getReasonList", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response is ignored. The finally block sits inside the else, so for
                // type "1" the picker does not open in that case.
                if (TextUtils.isEmpty(response)) {
                } else {
                    try {
                        Log.e("获取原因列表===", response);
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // On "OK", "data" is read as a string and parsed as a JSON array. Example:
                        // ["a","b"] gives names [a, b] and IDs ["0", "1"].
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            JSONArray array = new JSONArray(data);

                            // Both lists are cleared first so a repeated fetch replaces the
                            // entries instead of appending duplicates.
                            options1ItemsName.clear();
                            options1ItemsID.clear();
                            for (int i = 0; i < array.length(); i++) {
                                options1ItemsName.add(array.get(i).toString());
                                options1ItemsID.add(String.valueOf(i));
                            }
                            Log.e("获取原因列表xxx", options1ItemsName + "\n" + options1ItemsID);
                        } else {
                            // For any other status the server's "msg" is shown and the lists keep
                            // their previous contents.
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(UploadActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // For type "1" the picker opens even after a parse error or a non-OK
                        // status, in which case the list may still be empty.
                        if (type.equals("1")) {
                            pvOptions.show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used in onCreate is handled; other request codes go only to the super
        // call.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                // The first denied entry is enough to report. An empty grantResults array leaves
                // isAllGranted true and shows no toast.
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }


            // A denial only produces a toast; the screen keeps working and the request is not
            // repeated.
            if (!isAllGranted) {
                Toast.makeText(UploadActivity.this, "授权被禁止",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a prompt from BaseDialogManager using the application context, with a positive button
     * that leads to this app's settings page.
     */
    private void showPermissionDialog() {
        BaseDialog baseDialog = BaseDialogManager.getInstance(getApplicationContext());
        baseDialog.setMessage(getString(R.string.app_name) + getString(R.string.camera_qx));
        baseDialog.setPositiveButton("去设置", (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The settings page is chosen by the hard-coded package name after the "package:"
            // scheme.
            intent.setData(Uri.parse("package:" + "com.zaltatia.zhichacha"));
            // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of this
            // task's back stack and out of recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            dialog.dismiss();
        });
        baseDialog.setNegativeButton("暂不设置", (dialog, which) -> dialog.dismiss());
        baseDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer is processed; a cancel is only logged, and the selection,
        // dataPath and views stay as they were.
        if (Activity.RESULT_OK == resultCode) {//保证返回数据的方法是回调
            // 101 matches the request code passed to start in both album launches.
            if (requestCode == 101) {
                //data携带返回的信息
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // The selection is replaced, not appended to, so the strip shows only the latest
                // pick.
                selectedPhotoList.clear();
                selectedPhotoList.addAll(resultPhotos);
                adapter.notifyDataSetChanged();
                // Once a photo exists the add button is hidden; from then on a new album is opened
                // through the strip.
                ivAdd.setVisibility(View.GONE);
                rvImage.setVisibility(View.VISIBLE);
                rvImage.smoothScrollToPosition(0);
                // The path list is reset before uploading, so a new pick replaces the old path
                // instead of adding to it.
                dataPath = "";
                // With the album limited by setCount(1), this loop normally runs once.
                for (int i = 0; i < resultPhotos.size(); i++) {
                    Log.e("选择照片回调path", String.valueOf(resultPhotos.get(i).path));
                    // The File is built from the first photo's path on every pass.
                    file = new File(resultPhotos.get(0).path);
                    uploadMultiFile(file);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.d("选择照片回调", "cancel");
        }
    }

    /**
     * 上传文件接口
     */
    private void uploadMultiFile(File file) {
        // Submit is disabled and the progress bar shown while the upload is in flight; both are
        // restored in either callback.
        tvSubmit.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // The file is sent as image/png whatever its real format.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The form carries the file under part name "file" with the filename ".png", plus a text
        // field "imagetype".
        MultipartBody multiBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", ".png", imageBody)
                .addFormDataPart("imagetype", "multipart/form-data")
                .build();
        Log.e("上传文件maps===", multiBody + "");
        Request request = new Request.Builder().url("http://api.example/job/index.php?s=/Api/update_file").post(multiBody).build();
        // A new OkHttpClient is created for each upload.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
        // enqueue runs the call off the main thread, and OkHttp delivers both callbacks on a
        // background thread, so each one switches back to the UI thread before touching views.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("result", "error");
                runOnUiThread(() -> {
                    Toast.makeText(UploadActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    tvSubmit.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread before switching threads, since
                // string() performs the read.
                String body = response.body().string();
                Log.e("上传文件===", body);
                // 回调在子线程，界面和 Toast 操作需切回主线程
                runOnUiThread(() -> {
                    // Submit is re-enabled before parsing, so it comes back even when the body is
                    // empty or invalid.
                    tvSubmit.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(body)) {
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String status = jsonObject.getString("status");
                            // On "OK" the returned path is appended with a comma; "" becomes
                            // "uploads/x.png,", which submit trims to "uploads/x.png".
                            if (status.equals("OK")) {
                                String data = jsonObject.optString("data");
                                Log.e("上传文件xxx===", data);
                                dataPath += data + ",";
                                Log.e("dataPath", dataPath);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(UploadActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Sends the form as entered, with the trimmed path list under "image". Validation in
     * onViewClicked ensures dataPath is not empty before this runs, which the trim depends on.
     */
    private void submit() {
        // 去掉末尾的逗号，不改动 dataPath 以便重复提交
        String image = dataPath.substring(0, dataPath.length() - 1);
        // Keys match the server's field names. Dates are sent exactly as shown in their TextViews,
        // in the "yyyy-MM-dd" format.
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("name", etName.getText().toString());
        maps.put("card", etIDCard.getText().toString());
        maps.put("start", tvStartTime.getText().toString());
        maps.put("end", tvEndTime.getText().toString());
        maps.put("work", etGangwei.getText().toString());
        maps.put("reason", tvReason.getText().toString());
        // After a single upload this is one path with no comma.
        maps.put("image", image);
        // The flag is sent as the string "1" on every submit.
        maps.put("is_app", "1");
        // 日志中不输出 access_token
        Map<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("access_token");
        Log.e("上传除名maps===", String.valueOf(logMaps));
        // The full map, token included, is what is posted; only the logged copy leaves the token
        // out.
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/addChuInfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (TextUtils.isEmpty(response)) {
                } else {
                    try {
                        Log.e("上传除名===", response);
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // On "OK" the server message is shown and the screen closes.
                        if (status.equals("OK")) {
                            String data = jsonObject.optString("data");
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(UploadActivity.this, msg, Toast.LENGTH_SHORT).show();
                            Log.e("上传除名xxx", data + msg);
                            finish();
                        } else {
                            // On any other status the server's message is shown and the screen
                            // stays open with every field kept, so the user can submit again.
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(UploadActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
