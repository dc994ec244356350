/*
 * Shows the payment screen for an order whose course lines arrive as a serializable list in the
 * launching intent, and lets the user pay online or upload a payment voucher. initView reads the
 * list and sums the prices, and initData fills the course list, spinner and dialog, opening the
 * upload panel directly for orders with pay mode "02". The spinner, the two radio buttons and the
 * click handler share pay_mode, border, allPirce and bankFee to keep the fee and total labels in
 * step. Online payment posts through Volley, opens the returned URL in a web view under request
 * 10031, and then getPayResult asks for the outcome. Voucher upload picks one image, resolves it
 * to a file path and posts it as multipart through xUtils, and a "200" reply shows a dialog whose
 * button finishes the activity.
 */
package com.jalneza.ictpapp.activity.order;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.MediaUtils;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.adapter.order.OrderCourseAdapter;
import com.jalneza.ictpapp.adapter.order.PaySpinnerAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.CustomDialog6;
import com.jalneza.ictpapp.customView.GlideEngine;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.order.OrderCourseEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Panel hidden, together with ll_pay_way, whenever the screen switches to voucher upload.
     */
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;

    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.rv_order_course)
    RecyclerView rv_order_course;

    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_bankfee)
    TextView tv_bankfee;
    @BindView(R.id.tv_close_order)
    TextView tv_close_order;
    @BindView(R.id.tv_go_pay)
    TextView tv_go_pay;

    @BindView(R.id.rb_pay1)
    RadioButton rb_pay1;
    @BindView(R.id.rb_pay2)
    RadioButton rb_pay2;

    @BindView(R.id.sp_pay_type)
    Spinner sp_pay_type;

    /**
     * Holds the online-payment choices. It is hidden and ll_upload_image is shown when pay_mode is
     * 1 and the user presses tv_go_pay, or when the order arrives with pay mode "02".
     */
    @BindView(R.id.ll_pay_way)
    LinearLayout ll_pay_way;
    @BindView(R.id.tv_pay_hint)
    TextView tv_pay_hint;

    @BindView(R.id.ll_credit_pay_way)
    LinearLayout ll_credit_pay_way;
    @BindView(R.id.tv_pay_hint2)
    TextView tv_pay_hint2;
    /**
     * Gets order_tv33 when rb_pay1 is checked and order_tv34 when rb_pay2 is checked, in either
     * pay mode.
     */
    @BindView(R.id.tv_pay_hint4)
    TextView tv_pay_hint4;

    /**
     * Group holding rb_pay1 and rb_pay2. initData clears it before checking the button that
     * matches the order's border.
     */
    @BindView(R.id.rg_pay_way)
    RadioGroup rg_pay_way;

    /**
     * Renders order_course in rv_order_course. It receives the whole list once, in initData.
     */
    private OrderCourseAdapter orderCourseAdapter;
    /**
     * Backs sp_pay_type with the order_tv48_list strings. setType marks the selected row, 0 for
     * online and 1 for upload.
     */
    private PaySpinnerAdapter paySpinnerAdapter;
    /**
     * Must hold at least one entry, because the order number, id, pay mode, border and remittance
     * URL are all read from entry 0.
     */
    private List<OrderCourseEntity> order_course;

    private int pay_mode=0;// 0 在线支付 1 上传支付凭证
    /**
     * Sum of the course prices, computed once in initView. It never includes the fee; the shown
     * total adds bankFee only in online mode.
     */
    private double allPirce;
    /**
     * Last fee from Utils.priceCount1 or priceCount2 for the current border. Upload mode leaves it
     * unchanged and shows ¥0 instead.
     */
    private double bankFee;
    /**
     * 1 or 2, set by the radio buttons or by the order's border in initData. It picks the fee
     * function and is sent to the server as "0"+border.
     */
    private int border=1;

    /**
     * Created once in initData. Its button dismisses it and finishes the activity, so it serves as
     * the exit after a successful upload.
     */
    private CustomDialog6 customDialog6;

    /**
     * Volley queue taken from ICTPApplication. The online-payment request is tagged so onDestroy
     * can cancel it.
     */
    private RequestQueue requestQueue;

    @BindView(R.id.tv_upload)
    TextView tv_upload;
    /**
     * Upload controls, shown with ll_printscreen_upload when the screen enters voucher mode.
     */
    @BindView(R.id.ll_upload_image)
    LinearLayout ll_upload_image;
    @BindView(R.id.ll_printscreen_upload)
    LinearLayout ll_printscreen_upload;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;

    /**
     * Collects the real path of every picked image. It is appended to on each pick and is never
     * cleared here.
     */
    private List<String> pathURL=new ArrayList<>();
    /**
     * Latest picker selection, replaced on each successful pick. tv_upload sends only its first
     * entry.
     */
    private List<LocalMedia> result;
    /**
     * Shown for the length of uploadImage. Every callback of that request dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog=new LoadingDialog(PayOrderActivity.this);

        // The intent must carry "order_course" as a serialized List of OrderCourseEntity; the cast
        // is unchecked.
        order_course=(List<OrderCourseEntity>)getIntent().getSerializableExtra("order_course");
        tv_title.setText(getResources().getString(R.string.order_tv47));


        // allPirce starts at 0 and sums each course price once. For example, 100.0 and 50.5 give
        // 150.5.
        for(int i=0;i<order_course.size();i++){
            allPirce+=order_course.get(i).getCourse_price();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The queue has to exist before CreditCardPay or getPayResult can add requests to it.
        requestQueue= ICTPApplication.ICTPRequest();

        orderCourseAdapter=new OrderCourseAdapter(PayOrderActivity.this);
        rv_order_course.setLayoutManager(new LinearLayoutManager(PayOrderActivity.this));
        rv_order_course.setAdapter(orderCourseAdapter);
        orderCourseAdapter.setDataList(order_course);


        // The order number comes from the first entry, so the screen treats all entries as a
        // single order.
        tv_order_num.setText(order_course.get(0).getOrder_num());

        paySpinnerAdapter=new PaySpinnerAdapter(getResources().getStringArray(R.array.order_tv48_list),PayOrderActivity.this);
        sp_pay_type.setAdapter(paySpinnerAdapter);
        sp_pay_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paySpinnerAdapter.setType(position);
                // Position 0 is online payment and adds the bank fee chosen by border.
                // Position 1 is voucher upload, which shows a fee of 0 and the bare total.
                if(position == 0){

                    pay_mode=0;
                    tv_pay_hint.setText(getResources().getString(R.string.order_tv35));

                    if(border==1){
                        bankFee= Utils.priceCount1(allPirce);
                        // The shown total is price plus fee, with two decimals. For example, 100.0
                        // plus 0.5 shows "¥100.50".
                        tv_all_price.setText("¥"+String.format(Locale.US,"%.2f",allPirce+bankFee));
                        // The fee uses Double's default text, not two decimals, so a fee of 0.5
                        // shows as "¥0.5".
                        tv_bankfee.setText("¥"+bankFee);
                    }else{
                        bankFee= Utils.priceCount2(allPirce);
                        tv_all_price.setText("¥"+String.format(Locale.US,"%.2f",allPirce+bankFee));
                        tv_bankfee.setText("¥"+bankFee);
                    }


                }else if(position == 1){
                    // pay_mode 1 makes tv_go_pay open the upload panel instead of calling
                    // CreditCardPay.
                    pay_mode=1;
                    tv_bankfee.setText("¥0");
                    if(border==1){
                        // The bare total is concatenated without formatting, so 150.5 shows as
                        // "¥150.5".
                        tv_all_price.setText("¥"+allPirce);
                        tv_pay_hint.setText(getResources().getString(R.string.order_tv36));
                        tv_pay_hint2.setText(getResources().getString(R.string.order_tv36));
                    }else{
                        tv_all_price.setText("¥"+allPirce);
                        tv_pay_hint.setText(getResources().getString(R.string.order_tv38));
                        tv_pay_hint2.setText(getResources().getString(R.string.order_tv38));
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The null check keeps a single dialog instance if initData runs again on the same
        // activity.
        if(customDialog6==null){
            customDialog6=new CustomDialog6(PayOrderActivity.this, new CustomDialog6.ButtonListener() {
                @Override
                public void onclick(View view) {
                    customDialog6.dismiss();
                    finish();
                }
            });
            // With cancel and outside touch disabled, the dialog's button, which finishes the
            // activity, is its only way out.
            customDialog6.setCancelable(false);
            customDialog6.setCanceledOnTouchOutside(false);
        }

        // Orders with pay mode "02" open straight on the voucher-upload panel. Border "01" selects
        // rb_pay1 and border 1; any other value selects rb_pay2 and border 2.
        if(order_course.get(0).getOrder_pay_mode().equals("02")){
            paySpinnerAdapter.setType(1);
            pay_mode=1;
            // rb_pay1 starts checked: clear it, so that checking the order's button below runs the upload branch (fee ¥0, bare total).
            rg_pay_way.clearCheck();
            if(order_course.get(0).getOrder_border().equals("01")){
                rb_pay1.setChecked(true);
                tv_pay_hint2.setText(getResources().getString(R.string.order_tv36));
                border=1;
            }else{
                rb_pay2.setChecked(true);
                tv_pay_hint2.setText(getResources().getString(R.string.order_tv38));
                border=2;
            }
            rl_pay.setVisibility(View.GONE);
            ll_printscreen_upload.setVisibility(View.VISIBLE);
            ll_pay_way.setVisibility(View.GONE);
            ll_upload_image.setVisibility(View.VISIBLE);

            // An order that already has a voucher URL shows that image, so the user sees what was
            // sent before.
            if(order_course.get(0).getRemittance_url()!=null && !order_course.get(0).getRemittance_url().equals("")){
                Glide.with(PayOrderActivity.this)
                        .load(order_course.get(0).getRemittance_url())
                        .into(iv_upload);
            }
        }

    }

    /**
     * Back and close both just finish the activity; closing makes no server call.
     */
    @OnClick({R.id.iv_back,R.id.tv_go_pay,R.id.tv_close_order,R.id.iv_upload,R.id.tv_upload})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.iv_back:{
               finish();
            }
            break;
            case R.id.tv_close_order:{
                finish();
            }
            break;
            case R.id.tv_go_pay:{
                // Same panel switch as the "02" branch of initData, reached after the user chooses
                // upload in the spinner.
                if(pay_mode==1){
                    rl_pay.setVisibility(View.GONE);
                    ll_printscreen_upload.setVisibility(View.VISIBLE);
                    ll_pay_way.setVisibility(View.GONE);
                    ll_upload_image.setVisibility(View.VISIBLE);

                }else{
                    // border is sent as two digits: 1 becomes "01" and 2 becomes "02".
                    // This matches the order_border values read in initData.
                    CreditCardPay(SharedPreferencesUtils.getUtoken(),order_course.get(0).getOrder_id(),"0"+border,"01");
                }
            }
            break;
            case R.id.iv_upload:{
                // The request code must match the case in onActivityResult, or the picked image is
                // never stored.
                PictureSelector.create(PayOrderActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                        .isWeChatStyle(true)
                        .isUseCustomCamera(false)
                        .isPageStrategy(true)
                        .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                        .isMaxSelectEnabledMask(true)
                        .setCaptureLoadingColor(ContextCompat.getColor(PayOrderActivity.this, android.R.color.holo_blue_bright))
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .isReturnEmpty(false)
                        .closeAndroidQChangeWH(true)
                        .isAndroidQTransform(true)
                        .isEditorImage(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(true)
                        .isCamera(false)
                        .setCameraImageFormat(".jpeg")
                        .setCameraVideoFormat(".mp4")
                        .setCameraAudioFormat(".amr")
                        .isEnableCrop(false)// 是否裁剪
                        .isCompress(false)// 是否压缩
                        .synOrAsy(false)
                        .withAspectRatio(0,0)
                        .hideBottomControls(false)
                        .isGif(false)
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }
            break;

            case R.id.tv_upload:{

                // result is set only by the picker callback for CHOOSE_REQUEST, so it stays null
                // until an image has been picked. Only the first entry is sent, since the picker
                // allows exactly one.
                if(result!=null && result.get(0).getPath()!=null){
                    uploadImage(SharedPreferencesUtils.getUtoken(),result.get(0).getPath(),order_course.get(0).getOrder_id(),"0"+border);
                }else{
                    Toast.makeText(PayOrderActivity.this,"请上传支付凭证",Toast.LENGTH_SHORT).show();
                }
            }
            break;

        }
    }

    /**
     * Runs for both checking and unchecking; only the button that became checked updates the
     * labels and border.
     */
    @OnCheckedChanged({R.id.rb_pay1,R.id.rb_pay2})
    public void viewOnCheckedChanged(CompoundButton view, boolean isChecked){
        switch (view.getId()){
            case R.id.rb_pay1:{
                // Sets the state the button just reported, so CompoundButton sees no change and
                // does not call back again.
                rb_pay1.setChecked(isChecked);
                if(isChecked){
                    // border is set before the fee is computed, so the fee function and the later
                    // server value agree.
                    border=1;
                    if(pay_mode==0){
                        tv_pay_hint.setText(getResources().getString(R.string.order_tv35));
                        tv_pay_hint2.setText(getResources().getString(R.string.order_tv35));

                        // For online payment the total is the price plus the border-1 fee,
                        // formatted to two decimals like the spinner branch.
                        bankFee= Utils.priceCount1(allPirce);
                        tv_all_price.setText("¥"+String.format(Locale.US,"%.2f",allPirce+bankFee));
                        tv_bankfee.setText("¥"+bankFee);

                    }else{
                        tv_pay_hint.setText(getResources().getString(R.string.order_tv36));
                        tv_pay_hint2.setText(getResources().getString(R.string.order_tv36));

                        // In upload mode no fee is added: the total is allPirce and the fee label
                        // is fixed at ¥0.
                        tv_all_price.setText("¥"+allPirce);
                        tv_bankfee.setText("¥0");
                    }
                    tv_pay_hint4.setText(R.string.order_tv33);
                }
            }
            break;

            case R.id.rb_pay2:{
                rb_pay2.setChecked(isChecked);

                if(isChecked){
                    // Mirrors the rb_pay1 branch with border 2, priceCount2, order_tv38 and
                    // order_tv34.
                    border=2;
                    if(pay_mode==0){
                        tv_pay_hint.setText(getResources().getString(R.string.order_tv35));
                        tv_pay_hint2.setText(getResources().getString(R.string.order_tv35));
                        bankFee= Utils.priceCount2(allPirce);
                        tv_all_price.setText("¥"+String.format(Locale.US,"%.2f",allPirce+bankFee));
                        tv_bankfee.setText("¥"+bankFee);

                    }else{
                        tv_pay_hint.setText(getResources().getString(R.string.order_tv38));
                        tv_pay_hint2.setText(getResources().getString(R.string.order_tv38));
                        tv_all_price.setText("¥"+allPirce);
                        tv_bankfee.setText("¥0");
                    }
                    tv_pay_hint4.setText(R.string.order_tv34);
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker or web view leaves the
        // state unchanged.
        if(resultCode==RESULT_OK){
            switch(requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    // Replaces any earlier selection, so tv_upload always sends the most recent
                    // pick.
                    result = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : result) {

                        // When the picker reports a width or height of 0, the size is read from
                        // the image file itself.
                        if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                            if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(localMedia.getPath());
                                localMedia.setWidth(imageExtraInfo.getWidth());
                                localMedia.setHeight(imageExtraInfo.getHeight());
                            }
                        }
                        pathURL.add(localMedia.getRealPath());

                        Log.i("1111", "原图:" + localMedia.getPath());
                        Log.i("1111", "是否裁剪:" + localMedia.isCut());
                        Log.i("1111", "裁剪:" + localMedia.getCutPath());

                    }
                    // Previews the first picked image in iv_upload, which also opens the picker
                    // again.
                    Glide.with(PayOrderActivity.this)
                            .load(result.get(0).getPath())
                            .into(iv_upload);
                    break;

                // 10031 is the request code CreditCardPay passes to startActivityForResult for the
                // web view.
                case 10031:{// 在线支付页面返回
                    getPayResult();
                }
                    break;
            }
        }
    }


    /**
     * border arrives already as "01" or "02". The request runs asynchronously, and its handle is
     * kept in post.
     */
    public void uploadImage(String userToken, String url, String orderId, String border){
        loadingDialog.show();
        RequestParams params =new RequestParams(URL.UploadImageURL);
        // Multipart is needed because the body carries the image file under "myFile" next to the
        // text fields.
        params.setMultipart(true);
        params.addBodyParameter("userToken",userToken);
        params.addBodyParameter("orderId",orderId);
        params.addBodyParameter("border",border);
        // The picker path is parsed as a Uri. A plain path has no scheme and is used as is, while
        // a content URI is resolved through MediaStore. A URI that resolves to no file is not sent.
        String path = getRealFilePath(PayOrderActivity.this, Uri.parse(url));
        if(path==null){
            loadingDialog.dismiss();
            Toast.makeText(PayOrderActivity.this,getResources().getString(R.string.order_tv50),Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        params.addBodyParameter("myFile",file);
        // Connect and read timeouts are each 60000 ms, that is one minute, to leave time for large
        // images.
        params.setConnectTimeout(1000*60);
        params.setReadTimeout(1000*60);
        // Stored so onDestroy can cancel an upload still in flight.
        post = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                // On a successful upload, the user leaves through the dialog, which finishes the
                // activity. A refused upload shows the server message and keeps the screen open.
                PublicResultDataEntity response=new Gson().fromJson(result,PublicResultDataEntity.class);
                if(response.getCode().equals("200")){
                    customDialog6.show();
                }else{
                    Toast.makeText(PayOrderActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                Toast.makeText(PayOrderActivity.this,getResources().getString(R.string.order_tv50),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });
    }



    /**
     * Posts the order for online payment with paytype "01". A "200" reply opens its datas URL in
     * WebViewDetailsActivity. Any other code does nothing visible, and a network error shows a
     * toast.
     */
    public void CreditCardPay(String userToken, String orderid, String border,String paytype){
        Map<String, String> parameters=new HashMap<>();
        parameters.put("userToken",userToken);
        parameters.put("orderid",orderid);
        parameters.put("border",border);
        parameters.put("paytype",paytype);

        GsonRequest<PublicResultDataEntity> gsonRequest = new GsonRequest<PublicResultDataEntity>(
                Request.Method.POST, parameters, URL.OnLinePayURL, PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if(response.getCode().equals("200")){
                    Log.e("urlurl",response.getDatas().getUrl());
                    Intent intent=new Intent(PayOrderActivity.this, WebViewDetailsActivity.class);
                    intent.putExtra("detailsURL",response.getDatas().getUrl());
                    Log.e("urlurl",response.getDatas().getUrl());
                    // The web view's result returns to onActivityResult under 10031, which calls
                    // getPayResult.
                    startActivityForResult(intent, 10031);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PayOrderActivity.this,"提交支付失败",Toast.LENGTH_SHORT).show();
            }
        });

        // onDestroy cancels requests by this tag, so the reply cannot start the web view after the
        // activity is gone.
        gsonRequest.setTag("creditcard_pay");
        requestQueue.add(gsonRequest);
    }


    /**
     * Posts to the payment-result URL with no parameters. It shows the server message as a toast
     * whatever the code, and a fixed toast on network error.
     */
    public void getPayResult(){

        GsonRequest<PublicResultDataEntity> gsonRequest = new GsonRequest<PublicResultDataEntity>(
                Request.Method.POST, null, URL.SXYPayResultURL, PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(PublicResultDataEntity response) {
                if(response.getCode().equals("200")){
                    Toast.makeText(PayOrderActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(PayOrderActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PayOrderActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
            }
        });

        // onDestroy does not cancel this tag, so the reply can still arrive after the activity is
        // destroyed.
        gsonRequest.setTag("pay_result");
        requestQueue.add(gsonRequest);

    }



    /**
     * Handle of the latest xUtils upload, or null once onDestroy has cancelled it.
     */
    Callback.Cancelable post;
    /**
     * Turns a picker path or URI into a file path. With no scheme or a file scheme, the URI path
     * is returned, so "/sdcard/a.jpg" comes back unchanged. A content URI is looked up through
     * MediaStore's DATA column, and any other scheme gives null.
     */
    public String getRealFilePath(final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            // Queries only the DATA column and reads the first row. If there are no rows or no
            // such column, data stays null.
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(requestQueue!=null){
            requestQueue.cancelAll("creditcard_pay");
        }
        if(post!=null){
            post.cancel();
            post=null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }
}
