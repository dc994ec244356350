/*
 * Shows the course entries of one order for commenting and sends every entry back in a single
 * request. initData reads order_id from the launching intent, creates the loading dialog and gets
 * the shared queue, then loads the order's entries into OrderCommentAdapter. The submit click
 * serializes the adapter's current data list to JSON with Gson and posts it. On code "200" the
 * screen finishes. Tagged requests are cancelled in onDestroy.
 */
package com.jalneza.ictpapp.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.commentAdapter.OrderCommentAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.order.OrderCourseCommentListEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderCommendListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_submit_comment_list)
    TextView tv_submit_comment_list;

    @BindView(R.id.rv_commend)
    RecyclerView rv_commend;

    /**
     * Holds the entries fetched for the order, and its data list is exactly what gets serialized
     * on submit.
     */
    private OrderCommentAdapter orderCommentAdapter;

    private RequestQueue requestQueue;
    //Loading框
    private LoadingDialog loadingDialog;

    //订单ID
    private String order_id;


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
    protected int getLayoutId() {
        return R.layout.activity_order_list_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText(R.string.comment_tv5);
        orderCommentAdapter = new OrderCommentAdapter(this);
        rv_commend.setLayoutManager(new LinearLayoutManager(this));
        rv_commend.setAdapter(orderCommentAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog and the queue are created here, so initData must run before either request is
        // made.
        loadingDialog = new LoadingDialog(this);
        requestQueue = ICTPApplication.ICTPRequest();
        // order_id must be supplied by the launching activity; it is sent as the orderid
        // parameter.
        order_id = getIntent().getStringExtra("order_id");

        getOrderListData(SharedPreferencesUtils.getUtoken(), order_id);
    }


    @OnClick({R.id.ll_back, R.id.tv_submit_comment_list})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit_comment_list:
                // The entire list is serialized, including entries the user did not touch; an
                // empty list becomes "[]".
                String s = new Gson().toJson(orderCommentAdapter.getDataList());

                submitCommentList(SharedPreferencesUtils.getUtoken(), s);
                break;
        }
    }


    public void getOrderListData(String userToken, String orderId) {
        // The dialog is dismissed in both listeners, so it closes once the fetch succeeds or
        // fails.
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("userToken", userToken);
        param.put("orderid", orderId);
        GsonRequest<OrderCourseCommentListEntity> request = new GsonRequest<OrderCourseCommentListEntity>(
                Request.Method.POST, param,
                URL.GetOrderCommentListURL,
                OrderCourseCommentListEntity.class,
                new Response.Listener<OrderCourseCommentListEntity>() {
                    @Override
                    public void onResponse(OrderCourseCommentListEntity orderCourseCommentListEntity) {
                        loadingDialog.dismiss();
                        // Here the code is compared as an integer, whereas the submit response
                        // compares the string "200"; any other value leaves the adapter untouched
                        // and shows nothing.
                        if (orderCourseCommentListEntity.getCode() == 200) {
                            orderCommentAdapter.setDataList(orderCourseCommentListEntity.getDatas());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                // The error toast shows VolleyError's toString text rather than a fixed message.
                Toast.makeText(OrderCommendListActivity.this, volleyError.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("comment_list");
        requestQueue.add(request);

    }


    public void submitCommentList(String userToken, String commentJson) {
        Map<String, String> param = new HashMap<>();
        // All comments travel in one form field that holds the Gson JSON text, not as separate
        // parameters.
        param.put("userToken", userToken);
        param.put("commentJson", commentJson);
        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(
                Request.Method.POST, param,
                URL.AddCourseCommentListURL,
                PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity publicResultDataEntity) {
                        // Success shows the server's message and closes the screen; any other code
                        // shows the message and leaves the screen open.
                        if (publicResultDataEntity.getCode().equals("200")) {
                            Toast.makeText(OrderCommendListActivity.this, publicResultDataEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            Toast.makeText(OrderCommendListActivity.this, publicResultDataEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Shows VolleyError.getMessage, while the fetch error above uses toString.
                        Toast.makeText(OrderCommendListActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        request.setTag("submit_comment_list");
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled, so pending responses do not reach the dialog, adapter or toasts
        // of the closed screen.
        requestQueue.cancelAll("comment_list");
        requestQueue.cancelAll("submit_comment_list");
    }
}
