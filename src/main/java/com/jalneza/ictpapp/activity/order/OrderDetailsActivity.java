/*
 * Shows one order's details and a grid of recommended courses, and lets the user cancel the order
 * or go on to payment. initView reads the order id from the launching intent and sets up the grid.
 * initData then sends two independent POST requests through the shared Volley queue, each carrying
 * the stored user token. The details reply is kept in orderDetailsDataEntity, and its pay status
 * picks which detail block is shown; status 1 also starts a countdown. Cancelling posts a request
 * and reloads the details on success, while paying reads the kept reply and hands it to
 * PayOrderActivity.
 */
package com.jalneza.ictpapp.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.order.OrderRecommendAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.newEntity.home.RecommendCourseListEntity;
import com.jalneza.ictpapp.entity.order.OrderCourseEntity;
import com.jalneza.ictpapp.entity.order.OrderDetailsDataEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Taken from the application in initData; onDestroy cancels pending requests on it by tag.
     */
    private RequestQueue requestQueue;
    /**
     * Shown by getOrderDetailsData and closed by that request's callbacks; the recommendation
     * callbacks close it only if it is still showing.
     */
    private LoadingDialog loadingDialog;
    private OrderRecommendAdapter orderRecommendAdapter;
    private String order_id;
    /**
     * Holds the last details reply, stored even when its code is not "200". The pay button reads
     * from it, so details must have loaded before that button is handled.
     */
    private OrderDetailsDataEntity orderDetailsDataEntity;
    /**
     * Remaining countdown, filled from the details reply and lowered by 1000 on each tick of
     * myRunnale.
     */
    private long time = 0; //毫秒为单位
    /**
     * Created with the activity, so it runs countdown ticks on the activity's main thread, where
     * views may be touched.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the single order passed to the payment screen; it is cleared before each use.
     */
    private List<OrderCourseEntity> orderCourseEntityList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_go_pay)
    TextView tv_go_pay;

    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    /**
     * Exactly one of the four detail blocks is made visible for each handled pay status; see
     * getOrderDetailsData.
     */
    @BindView(R.id.layout_details1)
    View layout_details1;
    @BindView(R.id.layout_details2)
    View layout_details2;
    @BindView(R.id.layout_details3)
    View layout_details3;
    @BindView(R.id.layout_details4)
    View layout_details4;

    @BindView(R.id.iv_order_details_img1)
    ImageView iv_order_details_img1;
    @BindView(R.id.iv_order_details_img2)
    ImageView iv_order_details_img2;
    @BindView(R.id.iv_order_details_img3)
    ImageView iv_order_details_img3;

    @BindView(R.id.rv_like)
    RecyclerView rv_like;

    @BindView(R.id.tv_order_num1)
    TextView tv_order_num1;
    @BindView(R.id.tv_order_name1)
    TextView tv_order_name1;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_pay_type1)
    TextView tv_pay_type1;
    @BindView(R.id.tv_all_price1)
    TextView tv_all_price1;
    @BindView(R.id.tv_price1)
    TextView tv_price1;

    @BindView(R.id.tv_order_num2)
    TextView tv_order_num2;
    @BindView(R.id.tv_order_name2)
    TextView tv_order_name2;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_pay_type2)
    TextView tv_pay_type2;
    @BindView(R.id.tv_all_price2)
    TextView tv_all_price2;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    @BindView(R.id.tv_order_num3)
    TextView tv_order_num3;
    @BindView(R.id.tv_order_name3)
    TextView tv_order_name3;
    @BindView(R.id.tv_time3)
    TextView tv_time3;
    @BindView(R.id.tv_pay_type3)
    TextView tv_pay_type3;
    @BindView(R.id.tv_all_price3)
    TextView tv_all_price3;
    @BindView(R.id.tv_price3)
    TextView tv_price3;

    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_order3)
    TextView tv_order3;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Pads the status bar placeholder view, uses dark status bar text and sets a white
        // navigation bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)//设置顶部Color view
                .statusBarDarkFont(true)//顶部颜色，深色或浅色
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        super.initView();

        tv_title.setText(R.string.order_tv27);
        // Sent unchanged as the orderid parameter of both the details and the cancel requests.
        order_id = getIntent().getStringExtra("order_id");
        loadingDialog = new LoadingDialog(OrderDetailsActivity.this);
        orderRecommendAdapter = new OrderRecommendAdapter(OrderDetailsActivity.this);
        // Lays out the recommended courses in two columns.
        rv_like.setLayoutManager(new GridLayoutManager(OrderDetailsActivity.this, 2));
        rv_like.setAdapter(orderRecommendAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        requestQueue = ICTPApplication.ICTPRequest();
        // The two requests run in parallel and may finish in either order, so the recommendation
        // callbacks check the dialog before dismissing it.
        getOrderDetailsData(SharedPreferencesUtils.getUtoken(), order_id);
        getRecommendCourseData(SharedPreferencesUtils.getUtoken());
    }

    @OnClick({R.id.ll_back, R.id.tv_cancel_order, R.id.tv_go_pay})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cancel_order:
                cancelOrderReq(SharedPreferencesUtils.getUtoken(), order_id);
                break;
            case R.id.tv_go_pay:
                // Clearing first keeps exactly one entry in the list, even if the button is
                // handled more than once.
                orderCourseEntityList.clear();
                OrderCourseEntity entity = new OrderCourseEntity();
                // Only the first course name is carried. The entity's original cost gets the
                // order's total price, and its price gets the order's original price.
                entity.setCourse_name(orderDetailsDataEntity.getDatas().getOrder_course_name().get(0));
                entity.setCourse_original_cost(orderDetailsDataEntity.getDatas().getCourse_total_price());
                entity.setImageURL(orderDetailsDataEntity.getDatas().getOrder_img());
                entity.setCourse_price(orderDetailsDataEntity.getDatas().getOrder_original_price());
                entity.setOrder_num(orderDetailsDataEntity.getDatas().getOrderno());
                entity.setCourse_type(orderDetailsDataEntity.getDatas().getCourse_type());
                entity.setOrder_id(order_id);
                entity.setOrder_pay_mode(orderDetailsDataEntity.getDatas().getOrder_pay_mode());
                entity.setOrder_border(orderDetailsDataEntity.getDatas().getOrder_border());
                entity.setRemittance_url(orderDetailsDataEntity.getDatas().getRemittance_url());
                orderCourseEntityList.add(entity);
                Intent intent = new Intent(OrderDetailsActivity.this, PayOrderActivity.class);
                // ArrayList is Serializable, so the whole list travels as one extra under
                // "order_course".
                intent.putExtra("order_course", (Serializable) orderCourseEntityList);
                startActivity(intent);
                // Finishing removes this screen, so going back from payment does not return to it.
                finish();
                break;
        }
    }

    /**
     * Each run subtracts one second, shows the new value and reposts itself one second later while
     * time stays positive. Starting from 3000, it shows 2000, then 1000, then 0; the next run sees
     * 0 and stops without posting.
     */
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                Log.e("coursedetails", "daojishi");
                time = time - 1000;
                tv_count_down.setText(Utils.DataChange(time));
                mHandler.postDelayed(myRunnale, 1000);
            }
        }
    };

    public void getOrderDetailsData(String userToken, String orderid) {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("orderid", orderid);

        // POSTs the token and order id to the details URL; GsonRequest parses the reply into
        // OrderDetailsDataEntity.
        GsonRequest<OrderDetailsDataEntity> request = new GsonRequest<>(Request.Method.POST, params, URL.OrderDetailsURL,
                OrderDetailsDataEntity.class, new Response.Listener<OrderDetailsDataEntity>() {
            @Override
            public void onResponse(final OrderDetailsDataEntity response) {
                loadingDialog.dismiss();
                orderDetailsDataEntity = response;
                // Only code "200" updates the screen; any other code leaves the views as they
                // were, although the reply is still stored above.
                if (response.getCode().equals("200")) {
                    // Loaded for every status, but the countdown is started only in the status 1
                    // branch.
                    time = response.getDatas().getOrder_count_down();
                    // Status 1 shows the second block, hides the recommendations and shows the pay
                    // bar. The other handled statuses are 20, 3, 5 and 2; any other value changes
                    // no layout.
                    if (response.getDatas().getOrder_paystatus() == 1) {
                        layout_details1.setVisibility(View.GONE);
                        layout_details2.setVisibility(View.VISIBLE);
                        layout_details3.setVisibility(View.GONE);
                        layout_details4.setVisibility(View.GONE);
                        rv_like.setVisibility(View.GONE);
                        rl_pay.setVisibility(View.VISIBLE);

                        tv_order_num2.setText(response.getDatas().getOrderno());
                        tv_order_name2.setText(response.getDatas().getOrder_course_name().get(0));
                        tv_time2.setText(response.getDatas().getOrder_time());
                        tv_pay_type2.setText(payMode(response.getDatas().getOrder_pay_mode()));
                        tv_all_price2.setText("¥" + response.getDatas().getCourse_total_price());
                        tv_price2.setText("¥" + response.getDatas().getOrder_original_price());
                        // post runs the first tick at once, and that tick subtracts before it
                        // displays. So the first value shown is already one second below the
                        // server's figure.
                        mHandler.post(myRunnale);
                        tv_all_price.setText("¥" + response.getDatas().getOrder_original_price());
                        Glide.with(OrderDetailsActivity.this).load(response.getDatas().getOrder_img()).into(iv_order_details_img2);
                    } else if (response.getDatas().getOrder_paystatus() == 20) {
                        layout_details1.setVisibility(View.VISIBLE);
                        layout_details2.setVisibility(View.GONE);
                        layout_details3.setVisibility(View.GONE);
                        layout_details4.setVisibility(View.GONE);
                        rv_like.setVisibility(View.VISIBLE);
                        rl_pay.setVisibility(View.GONE);

                        tv_order_num1.setText(response.getDatas().getOrderno());
                        tv_order_name1.setText(response.getDatas().getOrder_course_name().get(0));
                        tv_time1.setText(response.getDatas().getOrder_time());
                        tv_pay_type1.setText(payMode(response.getDatas().getOrder_pay_mode()));
                        tv_all_price1.setText("¥" + response.getDatas().getCourse_total_price());
                        tv_price1.setText("¥" + response.getDatas().getOrder_original_price());
                        tv_all_price.setText("¥" + response.getDatas().getOrder_original_price());
                        Glide.with(OrderDetailsActivity.this).load(response.getDatas().getOrder_img()).into(iv_order_details_img1);
                    } else if (response.getDatas().getOrder_paystatus() == 3) {
                        layout_details1.setVisibility(View.GONE);
                        layout_details2.setVisibility(View.GONE);
                        layout_details3.setVisibility(View.GONE);
                        layout_details4.setVisibility(View.VISIBLE);
                        rv_like.setVisibility(View.VISIBLE);
                        tv_all_price.setText("¥" + response.getDatas().getOrder_original_price());
                    } else if (response.getDatas().getOrder_paystatus() == 5) {
                        layout_details1.setVisibility(View.GONE);
                        layout_details2.setVisibility(View.GONE);
                        layout_details3.setVisibility(View.VISIBLE);
                        layout_details4.setVisibility(View.GONE);
                        rv_like.setVisibility(View.VISIBLE);

                        tv_order_num3.setText(response.getDatas().getOrderno());
                        tv_order_name3.setText(response.getDatas().getOrder_course_name().get(0));
                        tv_time3.setText(response.getDatas().getOrder_time());
                        tv_pay_type3.setText(payMode(response.getDatas().getOrder_pay_mode()));
                        tv_all_price3.setText("¥" + response.getDatas().getCourse_total_price());
                        tv_price3.setText("¥" + response.getDatas().getOrder_totalsum());
                        tv_all_price.setText("¥" + response.getDatas().getOrder_original_price());
                        tv_order3.setText(getResources().getString(R.string.order_tv24));
                        Glide.with(OrderDetailsActivity.this).load(response.getDatas().getOrder_img()).into(iv_order_details_img3);
                    } else if (response.getDatas().getOrder_paystatus() == 2) {
                        layout_details1.setVisibility(View.GONE);
                        layout_details2.setVisibility(View.GONE);
                        layout_details3.setVisibility(View.VISIBLE);
                        layout_details4.setVisibility(View.GONE);
                        rv_like.setVisibility(View.VISIBLE);
                        rl_pay.setVisibility(View.GONE);

                        tv_order3.setText(getResources().getString(R.string.order_tv30));
                        tv_order_num3.setText(response.getDatas().getOrderno());
                        tv_order_name3.setText(response.getDatas().getOrder_course_name().get(0));
                        tv_time3.setText(response.getDatas().getOrder_time());
                        tv_pay_type3.setText(payMode(response.getDatas().getOrder_pay_mode()));
                        tv_all_price3.setText("¥" + response.getDatas().getCourse_total_price());
                        tv_price3.setText("¥" + response.getDatas().getOrder_totalsum());
                        tv_all_price.setText("¥" + response.getDatas().getOrder_original_price());
                        Glide.with(OrderDetailsActivity.this).load(response.getDatas().getOrder_img()).into(iv_order_details_img3);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
            }
        });
        request.setTag("order_details");
        requestQueue.add(request);
    }

    /**
     * Fills the recommendation grid; only the user token is sent.
     */
    private void getRecommendCourseData(String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("userToken", userToken);
        GsonRequest<RecommendCourseListEntity> request = new GsonRequest<>(Request.Method.POST, params, URL.RecommendCourseURL,
                RecommendCourseListEntity.class, new Response.Listener<RecommendCourseListEntity>() {
            @Override
            public void onResponse(final RecommendCourseListEntity response) {
                // Guarded because the details reply may already have closed the dialog.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.getCode().equals("200")) {
                    // Hands the returned course list to the adapter behind rv_like.
                    orderRecommendAdapter.setDataList(response.getDatas());
                } else {
                    Toast.makeText(OrderDetailsActivity.this, R.string.home_tv11, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(OrderDetailsActivity.this, R.string.home_tv11, Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("recommend_course");
        requestQueue.add(request);
    }

    /**
     * Sends no loading dialog. On "200" it shows a toast and reloads the details, so the layout
     * switches to the order's new status. Any other code shows the server's message, and a network
     * error shows a fixed text.
     */
    public void cancelOrderReq(String userToken, String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("orderid", orderid);

        GsonRequest<PublicResultDataEntity> request = new GsonRequest<>(Request.Method.POST,
                params, URL.CancelOrderURL,
                PublicResultDataEntity.class, new Response.Listener<PublicResultDataEntity>() {
            @Override
            public void onResponse(final PublicResultDataEntity response) {
                if (response.getCode().equals("200")) {
                    Toast.makeText(OrderDetailsActivity.this, "订单已取消", Toast.LENGTH_SHORT).show();
                    // The reload shows the dialog again and re-runs the whole status switch with
                    // the fresh reply.
                    getOrderDetailsData(SharedPreferencesUtils.getUtoken(), order_id);
                } else {
                    Toast.makeText(OrderDetailsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(OrderDetailsActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
        // onDestroy cancels pending requests under this tag, so a reply does not reload a page
        // that is gone.
        request.setTag("cancel_order");
        requestQueue.add(request);
    }

    /**
     * Maps a pay mode code to a display label. "04" and "01" each get their own label, and every
     * other code falls through to the bank remittance label. str must be non-null, since equals is
     * called on it.
     */
    public String payMode(String str) {
        if (str.equals("04")) {
            return "微信、支付宝";
        } else if (str.equals("01")) {
            return "信用卡";
        } else {
            return "银行汇款";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // requestQueue is still null if the activity is destroyed before initData ran.
        if (requestQueue != null) {
            requestQueue.cancelAll("order_details");
            requestQueue.cancelAll("cancel_order");
        }
        if (mHandler != null) {
            // Passing null removes every pending callback, including a queued countdown tick, so
            // no tick runs after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (myRunnale != null) {
            myRunnale = null;
        }
    }
}
