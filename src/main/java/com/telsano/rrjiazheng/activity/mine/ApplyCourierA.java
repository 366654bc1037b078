/*
 * Runs a sign-up form for people applying to offer home services. It collects name, ID number,
 * emergency and own mobile numbers, a service tag, education, years of work, an address and four
 * photos, checks them, and sends them to the server on a background thread. Typed fields are saved
 * to the "photo" SharedPreferences on every onStop and read back in onCreate. Each photo is stored
 * in the same preferences as a file path and a Base64 string. The static photoType code ("4" work
 * photo, "1" half-body, "2" ID front, "3" ID back) is set by a click before any photo work starts
 * and picks the slot that work fills. Background results reach the UI thread through photoHandler
 * and expressHandler as numbered messages.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.homepage.TrafficTag;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.photo.ActivityStateManager;
import com.telsano.rrjiazheng.util.photo.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so every clickable view registered in bindViews is routed
 * through the single onClick switch by view id.
 */
public class ApplyCourierA extends BaseActivity implements View.OnClickListener {
    // 界面控件类
    ImageView iv_face, iv_halfBody, iv_idCardPositive, iv_idCardNegative;// 图片视图
    private ImageView iv_back;

    TextView tv_address;// 文本视图
    private TextView tv_submit, tv_traffic, tv_education, tv_occupation;
    private EditText et_name, et_idcard, et_phone, et_phone_self;// 可编辑的文本框
    private LinearLayout ll_adress, ll_traffic, ll_agreement;// 线性布局
    private View ll_education, ll_occupation;
    ProgressDialog loadingDialog;// 加载对话框
    // 图片
    Bitmap faceBitmap, halfBodyBitmap, idCardPositiveBitmap,
            idCardNegativeBitmap;
    private Bitmap cachedBitmap;

    AlertDialog dialog;

    // 用户相关信息
    private String name, idCardNumber, emergencyPhone, address, company, remark, occupation, serviceCode, trafficValue, education, selfPhone, workArea, workTime;
    private static final String[] serviceTypes = {"日常保洁", "家电清洗", "保姆月嫂", "大货车"};
    String provinceName, cityName, countyName;

    // 服务响应信息
    private String expressJson;
    /**
     * Sent as-is in sendApplication; no method in this class assigns it, so it stays 0 unless
     * other code sets it.
     */
    int serviceTypeId;
    /**
     * Request code for the service-tag screen; onActivityResult tells its reply apart from the
     * gallery (2) and camera (56) replies by this value.
     */
    private static final int REQUEST_TRAFFIC = 113; //流派标签请求码
    /**
     * Filled by parseExpressList from the server's list; a name that appears twice keeps the id of
     * its last entry.
     */
    Map<String, Integer> expressIdMap = new HashMap<String, Integer>();

    /**
     * Province index the address spinners open on; the city and county adapters are indexed with
     * the same value, so all three lists start consistent.
     */
    static int defaultIndex = 3;
    String photoFileName, responseResult;
    File tempFile;

    /**
     * Receives message 1, 2, 3 or 4 after the matching bitmap field has been set, so the UI thread
     * can pick which slot to refresh.
     */
    Handler photoHandler;// 图片处理句柄
    /**
     * These are static, so the photo type and the Base64 data survive for the life of the process
     * and are shared by every instance of this activity, not just the current one.
     */
    static String photoType, facePhotoBase64, halfBodyBase64, idCardPositiveBase64, idCardNegativeBase64;// 用户照片类型

    static int pendingState, pendingCode;

    static String cachedName = null;
    static String cachedValue = null;
    // 省市区选项控件
    private View addressView = null;
    Spinner provinceSpinner = null;
    Spinner citySpinner = null;
    Spinner countySpinner = null;
    ArrayAdapter<String> provinceAdapter = null;
    ArrayAdapter<String> cityAdapter = null;
    ArrayAdapter<String> countyAdapter = null;

    /**
     * 描述：提交申请的后台任务
     */
    Runnable submitRunnable = new ApplyCourierSubmitTask(this);
    /**
     * Receives message 7 from fetchExpressCompanies once the server reply has been stored in
     * expressJson.
     */
    Handler expressHandler = new ExpressHandler(this);

    /**
     * @Description:activity初始化流程控制、包含数据加载，UI控件绑定等
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: bindViews must run first because restoreSavedInfo reads and
        // writes the bound views, and et_phone_self must already hold its prefill before it is
        // used as a default.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mine_applycourier);
        bindViews();
        restoreSavedInfo();
        // photoHandler must exist before uploadPhoto or processCapturedPhoto runs, since both post
        // to it without a null check; creating it here, ahead of the restore and cache-loading
        // steps, keeps that order.
        initPhotoHandler();
        // The bundle is null on a first launch and non-null after the system recreates the
        // activity; both cases go to ActivityStateManager.
        restoreInstanceState(savedInstanceState);
        // Starts a photo-reading thread only when external storage is mounted.
        loadCachedPhotos();
    }


    /**
     * Shows a loading dialog, restores saved text from preferences, then starts DataLoadThread;
     * the dialog is not dismissed here.
     */
    private void restoreSavedInfo() {
        // Replaces the dialog created in bindViews, so only this newer instance is held in
        // loadingDialog.
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        loadingDialog.show();
        // 读取已保存的填写信息
        SharedPreferences sp = getSharedPreferences("photo", Activity.MODE_PRIVATE);
        name = sp.getString("name", "");
        idCardNumber = sp.getString("idcard", "");
        emergencyPhone = sp.getString("phone", "");
        // The default is the field's current text, so with no saved value the "userid" prefill
        // from bindViews is kept instead of being cleared.
        selfPhone = sp.getString("phone_self", et_phone_self.getText().toString());
        trafficValue = sp.getString("traffic", "");
        company = sp.getString("company", "");
        education = sp.getString("education", "");
        occupation = sp.getString("occupation", "");
        // 恢复控件
        et_name.setText(name);
        et_idcard.setText(idCardNumber);
        et_phone.setText(emergencyPhone);
        et_phone_self.setText(selfPhone);
        // Education and occupation are read back into the fields but not written to their views,
        // so those two choices come back empty on screen.
        tv_traffic.setText(trafficValue);
        new DataLoadThread(this).start();
    }

    // 获取默认流程控制httpclient、连接后台服务器

    protected void fetchExpressCompanies() {
        // Blocking network call; it must run off the UI thread. Only a 200 reply stores the body;
        // any other status or an I/O error leaves expressJson as it was and sends no message.
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(
                HttpUtil.serverUrl("http://203.0.113.10:80/jiaz/findExpress.action?type=K"));
        try {
            HttpResponse response = client.execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                expressJson = StringUtil.streamToString(response.getEntity().getContent());
                System.out.println("快递公司：" + expressJson);
                // The handler is signalled only when a body was read, so its handler code can
                // count on expressJson being set.
                if (expressJson != null) {
                    expressHandler.sendEmptyMessage(7);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a single-choice list with the first item preselected; the listener receives the target
     * view and the same item array, so a tapped index maps back to its text.
     */
    private void showChoiceDialog(final String[] items, final TextView tv) {
        new AlertDialog.Builder(this).setSingleChoiceItems(
                items,
                0,
                new ChoiceClickListener(this, tv, items))
                .show();
    }

    /**
     * 初始化界面控件并设置监听
     */
    private void bindViews() {
        // 查找控件
        iv_face = (ImageView) findViewById(R.id.iv_face);
        // These ids must exist in activity_mine_applycourier, or findViewById returns null and the
        // listener calls below throw.
        iv_halfBody = (ImageView) findViewById(R.id.iv_halfBody);
        iv_idCardPositive = (ImageView) findViewById(R.id.iv_idCardPositive);
        iv_idCardNegative = (ImageView) findViewById(R.id.iv_idCardNegative);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone_self = (EditText) findViewById(R.id.et_phone_self);
        // The self-phone field is pre-filled with the stored "userid" setting except when
        // defaultFlLabel is "FL". restoreSavedInfo runs afterwards and overwrites this field with
        // the saved "phone_self" value, which defaults to this prefill.
        if (!AppConstants.defaultFlLabel.equals("FL")) {
            et_phone_self.setText(UserApi.getSetting(
                    getApplicationContext(), "userid"));
        }

        // Education and occupation react to taps on their text views, not on the surrounding
        // ll_education and ll_occupation layouts.
        ll_adress = (LinearLayout) findViewById(R.id.ll_adress);
        ll_traffic = (LinearLayout) findViewById(R.id.ll_traffic);
        ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
        tv_traffic = (TextView) findViewById(R.id.tv_traffic);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        ll_education = findViewById(R.id.ll_education);
        ll_occupation = findViewById(R.id.ll_occupation);
        tv_education = (TextView) findViewById(R.id.tv_education);
        tv_occupation = (TextView) findViewById(R.id.tv_occupation);
        // 创建
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        // 设置监听
        iv_face.setOnClickListener(this);
        iv_halfBody.setOnClickListener(this);
        iv_idCardPositive.setOnClickListener(this);
        iv_idCardNegative.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_adress.setOnClickListener(this);

        ll_traffic.setOnClickListener(this);
        ll_agreement.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        tv_education.setOnClickListener(this);
        tv_occupation.setOnClickListener(this);
    }

    /**
     * @Description:控件点击事件监听
     * @param view
     *            当前产生点击事件的控件
     * @Called By:Android控件点击监听机制
     */
    @Override
    public void onClick(View view) {
        // Branches are keyed by view id, so a view reaches a case only if it was given this
        // listener in bindViews.
        switch (view.getId()) {
            case R.id.iv_back:
                // 点击返回按钮
                finish();
                break;
            case R.id.tv_submit:
                // 提交申请
                submitApplication();
                break;
            // Passes type "1" to the option dialog; this case runs only if a view with id ll_time
            // is given this listener.
            case R.id.ll_time:
                // 选择工作时间段
                showOptionDialog("请选择开始时间", "1");
                break;
            case R.id.ll_traffic:
                // 选择流派标签
                startActivityForResult(new Intent(this,
                        TrafficTag.class), REQUEST_TRAFFIC);
                break;
            // Each photo case sets photoType before opening the source dialog, because the later
            // capture, pick or upload code reads the static value to decide which bitmap and
            // preference keys to fill.
            case R.id.iv_face:
                // 设置头像
                photoType = "4";
                showPhotoSourceDialog();
                break;
            case R.id.ll_adress:
                // 选择联系地址
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new address view is inflated on every tap, so the spinners start again at
                // defaultIndex each time instead of keeping the last choice.
                addressView = inflater.inflate(
                        R.layout.mine_apply_address, null);
                initAddressSpinners();
                showAddressDialog(addressView);
                break;
            case R.id.iv_halfBody:
                // 上传半身照
                photoType = "1";
                showPhotoSourceDialog();
                break;
            case R.id.iv_idCardPositive:
                // 上传身份证正面照
                photoType = "2";
                showPhotoSourceDialog();
                break;
            case R.id.iv_idCardNegative:
                photoType = "3";
                // 上传身份证反面照
                showPhotoSourceDialog();
                break;

            case R.id.tv_education:
                // 学历
                showChoiceDialog(
                        new String[] { "初中", "高中/中专技校", "大专", "本科及以上" },
                        tv_education);
                break;
            case R.id.tv_occupation:
                // 工作年限
                showChoiceDialog(new String[] { "一年以下", "1-3年", "3-5年", "5-10年",
                        "10年以上" }, tv_occupation);
                break;
            // Opens the agreement screen with a plain startActivity, so it returns no result.
            case R.id.ll_agreement:
                startActivity(new Intent(this, MineAgreementA.class));
                break;
        }
    }

    /**
     * @Description:提交申请表到后台系统，包含数据校验等
     *
     */
    private void submitApplication() {
        // 更新可编辑EditText内容
        address = tv_address.getText().toString();
        // Copies the current inputs into fields first so that sendApplication, running later on
        // another thread, sends exactly what was checked here.
        name = et_name.getText().toString();
        idCardNumber = et_idcard.getText().toString();
        emergencyPhone = et_phone.getText().toString();
        selfPhone = et_phone_self.getText().toString();
        trafficValue = tv_traffic.getText().toString();
        education = tv_education.getText().toString();
        occupation = tv_occupation.getText().toString();
        // Checks stop at the first failure and show one toast. For example, with every input empty
        // the user sees only the service-type message, and the name check is not reached until a
        // tag is chosen and a work photo is taken. Mobile format checks run only after the
        // matching field is known to be non-empty.
        if (StringUtil.isEqual(trafficValue, "")) {
            Toast.makeText(this, "服务类型不能为空！", Toast.LENGTH_SHORT).show();
        } else if (faceBitmap == null) {
            Toast.makeText(this, "请上传工作照！", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEqual(name, "")) {
            Toast.makeText(this, "真实姓名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEqual(idCardNumber, "")) {
            Toast.makeText(this, "身份证号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEqual(emergencyPhone, "")) {
            Toast.makeText(this, "紧急联络人手机号码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.isMobileNumber(emergencyPhone)) {
            Toast.makeText(this, "紧急联络人手机号码不符合规范，请认真填写", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEqual(selfPhone, "")) {
            Toast.makeText(this, "本人手机号码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.isMobileNumber(selfPhone)) {
            Toast.makeText(this, "本人手机号码不符合规范，请确认无误", Toast.LENGTH_SHORT).show();
        } else if (halfBodyBitmap == null) {
            Toast.makeText(this, "请上传手持身份证正面！", Toast.LENGTH_SHORT).show();
        } else if (idCardPositiveBitmap == null) {
            Toast.makeText(this, "请上传身份证正面照！", Toast.LENGTH_SHORT).show();
        } else if (idCardNegativeBitmap == null) {
            Toast.makeText(this, "请上传身份证反面照！", Toast.LENGTH_SHORT).show();
        } else if ("".equals(tv_education.getText().toString())) {
            Toast.makeText(this, "请选择学历！", Toast.LENGTH_SHORT).show();
        } else if ("".equals(tv_occupation.getText().toString())) {
            Toast.makeText(this, "请选择工作年限！", Toast.LENGTH_SHORT).show();
        } else {
            // A new loading dialog is created for the submit, and the request runs on a plain new
            // thread, so a second tap after passing the checks starts a second request.
            loadingDialog = new LoadingDialog(this, "正在提交中...", R.anim.frame_anim);
            loadingDialog.show();
            new Thread(submitRunnable).start();
        }
    }


    /**
     * Builds one UserInfo from the fields and the four static Base64 strings, then submits it
     * synchronously; it must not be called on the UI thread.
     */
    public String sendApplication() {
        String userId = UserPrefs.getUserId(this);
        try {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(userId);
            userInfo.setPhoto(facePhotoBase64);
            userInfo.setAddress(address);
            userInfo.setCity(cityName);
            userInfo.setName(name);
            userInfo.setIdCard(idCardNumber);
            userInfo.setContactPhone(emergencyPhone);
            userInfo.setHalfPhoto(halfBodyBase64);
            userInfo.setCardPositivePhoto(idCardPositiveBase64);
            userInfo.setCardNegativePhoto(idCardNegativeBase64);
            userInfo.setServiceCode(serviceCode);
            // Latitude and longitude are read from the application object at send time, so they
            // are whatever values it holds at that moment.
            userInfo.setLatitude(((JiaZhengApplication)this.getApplicationContext()).latitude);
            userInfo.setLongitude(((JiaZhengApplication)this.getApplicationContext()).longitude);
            userInfo.setCompany(company);
            userInfo.setEducation(education);
            userInfo.setOccupation(occupation);
            userInfo.setTraffic(trafficValue);
            userInfo.setServiceTypeId(serviceTypeId);
            userInfo.setSelfPhone(selfPhone);
            // If anything throws, the exception is only printed and the method returns the
            // responseResult left from an earlier call, which is null if no call has succeeded
            // yet.
            responseResult = RequestApi.submitUserInfo(userInfo).getResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseResult;
    }

    /**
     * 描述：将快递公司信息转化为名称到id的映射
     */
    final void parseExpressList() {
        // Expects a body shaped like {"messageHelper":{"list":[{"name":...,"id":...}]}}. A
        // JSONException stops the loop, and entries already put in the map stay there.
        try {
            JSONObject jo = new JSONObject(expressJson);
            JSONArray ja = jo.getJSONObject("messageHelper").getJSONArray(
                    "list");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject expressObj = ja.getJSONObject(i);
                String key = expressObj.getString("name");
                int value = expressObj.getInt("id");
                // HashMap.put replaces an earlier value, so if "A" appears with id 1 and then with
                // id 5, the map ends with "A" mapped to 5.
                expressIdMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description:初始化省市区联动控件
     */
    private void initAddressSpinners() {
        // These spinners live inside the inflated addressView, so addressView must be set before
        // this runs, as the ll_adress case does.
        provinceSpinner = (Spinner) addressView.findViewById(R.id.sp_province);
        citySpinner = (Spinner) addressView.findViewById(R.id.sp_city);
        countySpinner = (Spinner) addressView.findViewById(R.id.sp_county);
        provinceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                AppConstants.CITY_NAMES);
        provinceSpinner.setAdapter(provinceAdapter);// 省份数据源
        // defaultIndex is the default province, and the city and county adapters below start from
        // DISTRICT_NAMES[defaultIndex] and AREA_NAMES[defaultIndex][0] to match it.
        provinceSpinner.setSelection(defaultIndex, true);
        cityAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                AppConstants.DISTRICT_NAMES[defaultIndex]);
        citySpinner.setAdapter(cityAdapter); // 设置数据源
        citySpinner.setSelection(0, true);
        countyAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                AppConstants.AREA_NAMES[defaultIndex][0]);
        countySpinner.setAdapter(countyAdapter); // 设置数据源
        countySpinner.setSelection(0, true);
        // Drop-down rows use the system single-choice layout, so the open list shows a radio mark
        // on the current item.
        provinceAdapter
                .setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        cityAdapter
                .setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        countyAdapter
                .setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        // Province and city changes are handled by their listeners; the county spinner has none,
        // so only its current position is read later.
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(
                this)); // 省份监听
        citySpinner.setOnItemSelectedListener(new CitySelectListener(this)); // 城市监听
    }

    /**
     * @Description:显示地址选择对话框
     * @param view
     *            自定义视图
     */
    private void showAddressDialog(View view) {
        // The dialog is kept in the shared dialog field, which the address, photo-source and
        // option dialogs all reuse, so it always holds the last one opened.
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(
                        "确定",
                        new ConfirmListener(this))
                .setNegativeButton("取消",
                        new CancelListener(this)).show();
    }

    /**
     * @Description:在后台线程加载页面数据
     */
    final void fetchInitialData() {
        // 数据加载线程
        new Thread(new AddressLoadTask(this)).start();
    }

    /**
     * 描述：恢复用户之前选择的照片
     *
     * @param savedInstanceState
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        // 从instanceState 还原
        ActivityStateManager.getInstance().restoreState(savedInstanceState,
                new ApplyCourierPhotoCallback(this));
    }

    /**
     * Decoding and Base64 encoding run on a new thread so large images do not block the UI thread.
     */
    void uploadPhoto(File file) {
        new Thread(new PhotoUploadTask(file)).start();
    }

    /**
     * Re-encodes a picked image file into the slot chosen by photoType and saves both its path and
     * its Base64 text.
     */
    private class PhotoUploadTask implements Runnable {
        File imageFile;

        public PhotoUploadTask(File file) {
            imageFile = file;
        }

        @Override
        public void run() {
            // A ByteArrayOutputStream lives only in memory; closing it in finally is harmless, and
            // the bytes stay readable after close.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // decodeFile returns null for a file it cannot read; the compress call on the next
                // line then throws, the catch prints it, and no field or preference is written.
                Bitmap bm = BitmapFactory.decodeFile(imageFile
                        .getAbsolutePath());
                // Quality 100 keeps as much detail as JPEG allows, so the Base64 text can be
                // several times larger than the image in a lower-quality encoding.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // 根据类型赋值给相应的BitMap
                if ("4".equals(photoType)) {
                    faceBitmap = bm;
                    photoHandler.sendEmptyMessage(4);
                } else if ("1".equals(photoType)) {
                    halfBodyBitmap = bm;
                    photoHandler.sendEmptyMessage(1);
                } else if ("2".equals(photoType)) {
                    idCardPositiveBitmap = bm;
                    photoHandler.sendEmptyMessage(2);
                } else if ("3".equals(photoType)) {
                    idCardNegativeBitmap = bm;
                    photoHandler.sendEmptyMessage(3);
                }
                // Base64.DEFAULT inserts line breaks every 76 characters, so the stored and
                // submitted strings contain newlines.
                byte[] photoBytes = Base64.encode(stream.toByteArray(),
                        Base64.DEFAULT);
                // Any photoType other than "1", "2" or "3" lands in the work-photo slot here under
                // keys "p4" and "photo", even though the bitmap branch above sets a bitmap only
                // for "4".
                if ("1".equals(photoType)) {
                    halfBodyBase64 = new String(photoBytes);
                    savePhotoRecord("p1", imageFile, "halfPhoto",
                            halfBodyBase64);
                } else if ("2".equals(photoType)) {
                    idCardPositiveBase64 = new String(photoBytes);
                    savePhotoRecord("p2", imageFile, "cardPositivePhoto",
                            idCardPositiveBase64);
                } else if ("3".equals(photoType)) {
                    idCardNegativeBase64 = new String(photoBytes);
                    savePhotoRecord("p3", imageFile, "cardNegativePhoto",
                            idCardNegativeBase64);
                } else {
                    facePhotoBase64 = new String(photoBytes);
                    savePhotoRecord("p4", imageFile, "photo", facePhotoBase64);
                }
                // This removes the class-level tempFile when it has been set, not imageFile, so
                // the picked source file is left in place.
                if (tempFile != null) {
                    tempFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 描述：Activity停止时，立即存储当前填写信息
     */
    @Override
    protected void onStop() {
        // Saving in onStop stores the text whenever the screen leaves view, including before the
        // process may be killed in the background.
        super.onStop();
        saveInfoToPrefs();
    }

    /**
     * Reads the five on-screen text fields again before writing, while company, education and
     * occupation are written from their fields as they were last set.
     */
    private void saveInfoToPrefs() {
        SharedPreferences sp = getSharedPreferences("photo",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        name = et_name.getText().toString();
        idCardNumber = et_idcard.getText().toString();
        emergencyPhone = et_phone.getText().toString();
        selfPhone = et_phone_self.getText().toString();
        trafficValue = tv_traffic.getText().toString();
        editor.putString("name", name);
        editor.putString("idcard", idCardNumber);
        editor.putString("phone", emergencyPhone);
        editor.putString("phone_self", selfPhone);
        editor.putString("traffic", trafficValue);
        editor.putString("company", company);
        editor.putString("education", education);
        editor.putString("occupation", occupation);
        // commit writes synchronously and returns only after the file is updated, so the data is
        // on disk before onStop finishes.
        editor.commit();
    }

    /**
     * @Function： prepareTakePhoto
     * @Description: 按照片类型分配照片文件名并启动拍照准备线程
     */
    final void prepareTakePhoto() {
        // Reset first so that with no mounted storage, or an unknown photoType, the name stays
        // null for the task started below.
        photoFileName = null;
        // File names are fixed per type, so a new photo of the same type reuses and overwrites the
        // previous file.
        if (isStorageMounted()) {
            if ("4".equals(photoType)) {
                photoFileName = "temp_photo.jpg";
            } else if ("1".equals(photoType)) {
                photoFileName = "halfbody.jpg";
            } else if ("2".equals(photoType)) {
                photoFileName = "idcardpositive.jpg";
            } else if ("3".equals(photoType)) {
                photoFileName = "idcardnegative.jpg";
            }
        }
        // TempPhotoTask is started whether or not a name was chosen, and receives this activity to
        // read photoFileName.
        new Thread(new TempPhotoTask(this)).start();
    }

    private void loadCachedPhotos() {
        if (isStorageMounted()) {
            // 启动线程读取照片
            new Thread(new LoadPhotosTask(this)).start();
        }
    }

    /**
     * Writes the file path under photonName and the Base64 text under photoKey in one commit, so
     * both values for a slot are updated together.
     */
    private void savePhotoRecord(String photonName, File imageFile,
                                 String photoKey, String photoValue) {
        SharedPreferences sp = getSharedPreferences("photo",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(photonName, imageFile.getAbsolutePath());
        editor.putString(photoKey, photoValue);
        editor.commit();
    }

    /**
     * @Function： showPhotoSourceDialog
     * @Description: 显示照片来源选择对话框
     */
    private void showPhotoSourceDialog() {
        // Stored in the shared dialog field, replacing any earlier dialog reference; the first
        // option is preselected.
        dialog = new AlertDialog.Builder(this)
                .setTitle("上传照片")
                // 设置对话框标题
                .setSingleChoiceItems(
                        AppConstants.PHOTO_OPTIONS,
                        0, // 设置默认选中的选项
                        new PhotoSourceListener(this))
                .setNegativeButton("取消",
                        new CancelListener(this))
                .show();
    }

    private void initPhotoHandler() {
        photoHandler = new PhotoHandler(this);
    }

    /**
     * @Function： processCapturedPhoto
     * @Description: 对拍照后的图片进行转码及压缩
     */
    void processCapturedPhoto(Bitmap captureBitmap) {
        // Two-stage save: the raw capture goes to takePhoto/temp.jpg, then a resized copy is
        // written to a timestamped file that is decoded, encoded and recorded.
        try {
            if (captureBitmap != null) {
                // 为拍摄的图片创建一个目录
                String pathName = "takePhoto";
                // All files from this method go into the directory returned for "takePhoto", so a
                // new temp.jpg replaces the last one.
                File pathFile = ImageUtil.getPhotoDir(pathName, this);
                // 临时图片文件名字
                String tempFileName = "temp" + ".jpg";
                // This local tempFile hides the class field of the same name, so the delete
                // further down removes this temp.jpg and not the field's file.
                File tempFile = new File(pathFile, tempFileName);
                // The pattern uses hh, a 12-hour clock, so the name holds no AM/PM marker.
                DateFormat df = new DateFormat();// 日期格式
                // 调用系统时间
                String date = df.format("yyyy_MMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)).toString();
                String newFileName = date + ".jpg";
                File file = new File(pathFile, newFileName);
                //第一步处理照片，保存为临时文件
                boolean copyed = ImageUtil.saveBitmap(captureBitmap,
                        tempFile.getAbsolutePath());
                // 第二步处理照片，保存为正式文件
                boolean resized = copyed && ImageUtil.resizeImage(tempFile.getAbsolutePath(),
                        file.getAbsolutePath(), 960, 1280);//进行缩放
                // resized is false whenever the first save failed, because the && above skips
                // resizeImage in that case, so nothing is decoded from a file that was never
                // written.
                if (copyed && resized) {
                    // The handler is sent its message right after the bitmap is decoded, before
                    // the JPEG bytes are produced, so the UI may show the photo before its Base64
                    // text is ready.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if ("4".equals(photoType)) {
                        faceBitmap = BitmapFactory.decodeFile(file
                                .getAbsolutePath());
                        photoHandler.sendEmptyMessage(4);
                        faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                stream);
                    } else if ("1".equals(photoType)) {
                        halfBodyBitmap = BitmapFactory.decodeFile(file
                                .getAbsolutePath());
                        photoHandler.sendEmptyMessage(1);
                        halfBodyBitmap.compress(Bitmap.CompressFormat.JPEG,
                                100, stream);
                    } else if ("2".equals(photoType)) {
                        idCardPositiveBitmap = BitmapFactory.decodeFile(file
                                .getAbsolutePath());
                        photoHandler.sendEmptyMessage(2);
                        idCardPositiveBitmap.compress(
                                Bitmap.CompressFormat.JPEG, 100, stream);
                    } else if ("3".equals(photoType)) {
                        idCardNegativeBitmap = BitmapFactory.decodeFile(file
                                .getAbsolutePath());
                        photoHandler.sendEmptyMessage(3);
                        idCardNegativeBitmap.compress(
                                Bitmap.CompressFormat.JPEG, 100, stream);
                    }
                    // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray
                    // still returns the compressed bytes.
                    stream.flush();
                    stream.close();
                    byte[] photoBytes = Base64.encode(stream.toByteArray(),
                            Base64.DEFAULT);
                    if ("1".equals(photoType)) {
                        halfBodyBase64 = new String(photoBytes);
                        savePhotoRecord("p1", file, "halfPhoto", halfBodyBase64);
                    } else if ("2".equals(photoType)) {
                        idCardPositiveBase64 = new String(photoBytes);
                        savePhotoRecord("p2", file, "cardPositivePhoto",
                                idCardPositiveBase64);
                    } else if ("3".equals(photoType)) {
                        idCardNegativeBase64 = new String(photoBytes);
                        savePhotoRecord("p3", file, "cardNegativePhoto",
                                idCardNegativeBase64);
                    } else {
                        facePhotoBase64 = new String(photoBytes);
                        savePhotoRecord("p4", file, "photo", facePhotoBase64);
                    }
                }
                // The temp file is deleted even when the resize step failed, so a failed capture
                // leaves no temp.jpg behind.
                if (tempFile != null) {
                    tempFile.delete();
                }
                // The captured bitmap is recycled here, so the caller must not draw or reuse it
                // after this method returns.
                recycleBitmap(captureBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description:显示菜单对话框
     * @param title
     *            对话框标题
     * @param showType
     *            选择界面类型
     */
    private void showOptionDialog(String title, String showType) {
        // Lists AppConstants.HOUR_TIMES with the first entry preselected; showType is passed
        // through so the listener can tell which choice is being made.
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                // 设置对话框标题
                .setSingleChoiceItems(
                        AppConstants.HOUR_TIMES,
                        0, // 设置默认选中的选项
                        new OptionSelectListener(this, showType))
                .setNegativeButton("取消",
                        new CancelListener(this))
                .show();
    }

    /**
     * 描述：检测SD卡插入并检测状态
     *
     * @return sdcard插入标志
     */
    private boolean isStorageMounted() {
        // Only MEDIA_MOUNTED counts as usable; read-only media or a missing card return false.
        boolean isMounted = false;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            isMounted = true;
        }
        return isMounted;
    }

    /**
     * Skips null and already-recycled bitmaps, so calling it twice on the same bitmap does nothing
     * the second time.
     */
    private void recycleBitmap(Bitmap releaseBitmap) {
        if (releaseBitmap != null && !releaseBitmap.isRecycled()) {
            releaseBitmap.recycle();
            // System.gc only asks the runtime to collect; it gives no promise that memory is freed
            // right away.
            System.gc();
        }
    }

    @Override
    protected void onDestroy() {
        // After these calls the four photo bitmaps are recycled but still referenced, so nothing
        // may draw them once the activity is destroyed.
        super.onDestroy();
        // 回收缓存图片所占用的空间
        recycleBitmap(cachedBitmap);
        // 回收Bitmap占用的资源
        recycleBitmap(faceBitmap);
        recycleBitmap(halfBodyBitmap);
        recycleBitmap(idCardPositiveBitmap);
        recycleBitmap(idCardNegativeBitmap);
    }

    /**
     * @Description:系统功能回调跳转回来的处理模块
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked in any branch; a gallery cancel is caught by its null-data
        // test, while the other two branches rely on their own handling.
        switch (requestCode) {
            // Gallery pick: a null intent, as on cancel, is ignored; otherwise the returned Uri is
            // decoded on a background thread.
            case 2:
                // 打开图库
                if (data != null) {
                    try {
                        final Uri uri = data.getData();
                        processPickedImage(uri);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            // Camera return: handed to ActivityStateManager only when storage is mounted;
            // otherwise the user gets a toast and the capture is not used.
            case 56:
                // 拍照跳转返回
                try {
                    if (isStorageMounted()) {
                        // 恢复照片存储引用
                        ActivityStateManager.getInstance().onActivityResult(
                                requestCode, resultCode, data);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Service tag: a null data intent, as when the user backs out, throws inside the try
            // and is only logged, so the label keeps its earlier text.
            case REQUEST_TRAFFIC:
                try {
                    //服务标签
                    tv_traffic.setText(data.getStringExtra("result"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * @Function： processPickedImage
     * @Description: 处理从图库选择的图片
     */
    private void processPickedImage(Uri uri) {
        // Decoding a gallery image can be slow, so it runs on a new thread with the activity and
        // the Uri.
        new Thread(new UriDecodeTask(this, uri)).start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // ActivityStateManager writes its state before super runs, and restoreInstanceState in
        // onCreate reads it back from the same bundle after recreation.
        ActivityStateManager.getInstance().saveState(outState);
        super.onSaveInstanceState(outState);
    }
}
