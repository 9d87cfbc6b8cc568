/*
 * Shows a numbered list of company names from a GET endpoint and lets the user check one company
 * name against a POST endpoint. onCreate starts getList and then calls initPop, which inflates the
 * result popup's view once and wires its close buttons. The search click sends the typed keyword,
 * and a data value of "1" or "0" goes to showPop, which creates a new PopupWindow around the
 * shared popView. The cover view is visible while a popup is open and is hidden by the dismiss
 * listener. MyAdapter renders listD through a ViewHolder.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.info.DenameCompInfo;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchDenameActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.etNameM)
    EditText etNameM;
    @BindView(R.id.llClickSearch)
    LinearLayout llClickSearch;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.rlRootView)
    RelativeLayout rlRootView;
    @BindView(R.id.lv)
    ListView lv;

    //PopupWindow
    private PopupWindow popupWindow;
    View popView;
    TextView tvConfirm;
    TextView tvResult;
    TextView tvCompName;
    ImageView ivClose;
    /**
     * Filled by getList with rows numbered from 1; getView reads this list directly.
     */
    ArrayList<DenameCompInfo> listD = new ArrayList<>();
    /**
     * aa is only written to the log when a row's number cell is clicked.
     */
    MyAdapter myAdapter ;String aa = "aaa";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dename);
        ButterKnife.bind(this);

        getList();

        initPop();

    }

    /**
     * The request has no parameters; only the success callback is handled here.
     */
    private void getList() {
        HttpClient.get(this, "https://app.example/job/index.php?s=/Api/getChinaList", new HashMap<>(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // This return comes before the try block, so on an empty response the finally
                // block never runs and no adapter is set.
                if (TextUtils.isEmpty(response)) return;
                Log.e("获取已加入除名查询企业" + "===", response);


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "status", "msg" or "data" key throws JSONException, which the
                    // catch below prints.
                    if (jsonObject.getString("status").equals("OK")) {
                        String data = jsonObject.getString("data");
                        JSONArray jsonArray = new JSONArray(data);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object obj = jsonArray.get(i);
                            // Each element is turned back into a string and parsed again as an
                            // object, so an element that is not an object throws here.
                            JSONObject object1 = new JSONObject(String.valueOf(obj));
                            String name = object1.getString("name");
                            // The display number is the index plus one, so element 0 gets "1" and
                            // element 4 gets "5".
                            DenameCompInfo info = new DenameCompInfo(String.valueOf(i + 1), name);
                            listD.add(info);
                            Log.e("获取已加入除名查询企业xxx" , info.getNum() + "\t" + info.getName());
                        }

                    }
                    else {
                        Toast.makeText(SearchDenameActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    // finally runs after an OK status, a non-OK status or a parse exception, so
                    // the list shows every row added before a failure; if the third element fails,
                    // two rows show.
                    myAdapter = new MyAdapter(SearchDenameActivity.this, listD);
                    lv.setAdapter(myAdapter);
                    try {
                        // Sleeps 300 ms on the callback's thread before simulating a click on the
                        // name input.
                        Thread.sleep(300);
                        etNameM.performClick();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @OnClick({R.id.ivBack, R.id.llClickSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llClickSearch:
                // An empty keyword shows a prompt and sends no request.
                if (etNameM.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, Object> maps1 = new HashMap<>();
                    maps1.put("keyword", etNameM.getText().toString());
                    Log.e("查询除名企业" + "maps===", String.valueOf(maps1));
                    HttpClient.post(this, "https://app.example/job/index.php?s=/Api/checkCompanyAddDelisting", maps1
                            , new HttpResponseHandler() {
                            @Override
                            public void onSuccess(String response) {
                                super.onSuccess(response);
                                if (TextUtils.isEmpty(response)) return;

                                Log.e("查询除名企业" + "===", response);

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("status").equals("OK")) {
                                        String data = jsonObject.getString("data");

                                        // Only "1" and "0" open the popup; any other data value
                                        // shows a generic "error" toast.
                                        if (data.equals("1")) {
                                            //已加入
                                            showPop(data);
                                        } else if (data.equals("0")) {
                                            showPop(data);
                                        } else {
                                            Toast.makeText(SearchDenameActivity.this, "error", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(SearchDenameActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                }
                break;
        }
    }

    private void initPop() {
        // Inflated once with no parent, and reused as the content of every PopupWindow that
        // showPop creates.
        popView = LayoutInflater.from(this).inflate(R.layout.result_popup, null);

        tvConfirm = popView.findViewById(R.id.tvConfirm);
        tvResult = popView.findViewById(R.id.tvResult);
        tvCompName = popView.findViewById(R.id.tvCompName);
        ivClose = popView.findViewById(R.id.ivClose);

        // Both buttons dismiss the current window, which runs the dismiss listener that hides
        // cover.
        ivClose.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

    }

    /**
     * Needs initPop to have run first, since popView and its text views are set there.
     */
    private void showPop(String status) {
        // A new 850×850 pixel window is built on every call; it is focusable, and outside touches
        // are not set to dismiss it.
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setHeight(850);
        popupWindow.setWidth(850);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(rlRootView, Gravity.CENTER, 0, 0);

        // The company name is read from the input when the popup opens, not when the request was
        // sent.
        tvCompName.setText(etNameM.getText().toString());
        // Any other status leaves tvResult with its earlier text; the callers pass only "1" or
        // "0".
        if (status.equals("1")) {
            tvResult.setText("已加入");
        } else if (status.equals("0")) {
            tvResult.setText("未加入");
        }

        // The cover stays visible until the popup's dismiss listener hides it again.
        cover.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(() -> {
            cover.setVisibility(View.INVISIBLE);
        });

    }


    public class MyAdapter extends BaseAdapter {


        private List<DenameCompInfo> list; // 数据集合
        private Context context;// 环境

        // 构造函数
        public MyAdapter(Context context, List<DenameCompInfo> list) {
            this.list = list;
            this.context = context;
        }

        /**
         * Replaces the list reference rather than appending, and does not notify the ListView.
         */
        public void add(List<DenameCompInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Only getCount checks for a null list; getItem would throw on a null list.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is given; the holder stored as its
            // tag saves the findViewById lookups later.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = View.inflate(context, R.layout.dename_comp_list_item, null);

                viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
                viewHolder.tvCompName = (TextView) convertView.findViewById(R.id.tvCompName);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Text is read from the activity's listD, which matches getCount only while list is
            // that same object, as it is when getList builds the adapter.
            viewHolder.tvNum.setText(listD.get(position).getNum());
            viewHolder.tvCompName.setText(listD.get(position).getName());

            // A new listener is set on each bind, replacing the one from the row's earlier
            // position.
            viewHolder.tvNum.setOnClickListener(v -> {
                Log.e("Aaaaaaaaaaaa", aa);
            });

            return convertView;
        }

        class ViewHolder {

            private TextView tvNum;
            private TextView tvCompName;

        }
    }


}
