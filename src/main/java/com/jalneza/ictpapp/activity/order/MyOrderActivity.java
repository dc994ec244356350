/*
 * Lists the signed-in user's orders in a RecyclerView and lets each row's delete icon remove an
 * order. Both operations are Volley POST requests that carry the user token from
 * SharedPreferencesUtils. GsonRequest parses each response into an entity, and the request goes
 * through the application-wide queue. After a successful delete, the adapter is cleared and the
 * list is fetched again instead of being edited locally. Each request carries a tag, which
 * onDestroy uses to cancel anything still pending.
 */
package com.jalneza.ictpapp.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.order.MyOrderAdapter;
import com.jalneza.ictpapp.base.activity.BaseActivity;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.order.MyOrderListEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener, MyOrderAdapter.ViewOnClick {

    private TextView tv_title;
    private LinearLayout ll_back;
    private RecyclerView rv_order_list;
    private RequestQueue requestQueue;

    //订单列表适配器
    private MyOrderAdapter myOrderAdapter;

    //Loading框
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        setStatusBar(this);

        // Registers this screen in the application's activity list; the back control and onDestroy
        // remove it again.
        ICTPApplication.getInstance().addActivity(this);

        // initView must run before initData, because the fetch uses the loading dialog, queue and
        // adapter created there.
        initView();
        initData();
    }

    private void initData() {
        getOrderListData(SharedPreferencesUtils.getUtoken());
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        requestQueue = ICTPApplication.ICTPRequest();
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.center_text8);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        rv_order_list = findViewById(R.id.rv_order_list);
        myOrderAdapter = new MyOrderAdapter(this);
        myOrderAdapter.setViewOnClickL(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(myOrderAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back is handled only through ICTPApplication.removeActivity; this method makes
                // no finish call of its own.
                ICTPApplication.getInstance().removeActivity(this);
                break;
        }
    }

    /**
     * Callback from MyOrderAdapter for a row's views, where orderid identifies the tapped row's
     * order; only the delete icon triggers an action.
     */
    @Override
    public void viewonclick(View view, String orderid) {
        switch (view.getId()) {
            case R.id.iv_delete:
                deleteOrder(SharedPreferencesUtils.getUtoken(), orderid);
                break;
        }
    }

    public void getOrderListData(String userToken) {
        // The dialog is dismissed in both the success and the error listener, so it stays up until
        // the server answers or the request fails.
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("userToken", userToken);
        GsonRequest<MyOrderListEntity> request = new GsonRequest<MyOrderListEntity>(
                Request.Method.POST, param,
                URL.OrderListURL,
                MyOrderListEntity.class,
                new Response.Listener<MyOrderListEntity>() {
                    @Override
                    public void onResponse(MyOrderListEntity myOrderListEntity) {
                        loadingDialog.dismiss();
                        // The code is compared as the string "200"; any other code keeps the
                        // existing rows and shows no message.
                        if (myOrderListEntity.getCode().equals("200")) {
                            myOrderAdapter.claer();
                            myOrderAdapter.setDataList(myOrderListEntity.getDatas());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                Toast.makeText(MyOrderActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroy cancel this fetch if the screen closes before the answer arrives.
        request.setTag("order_data");
        requestQueue.add(request);

    }


    /**
     * No loading dialog is shown for the delete itself; the follow-up list fetch shows its own.
     */
    public void deleteOrder(String userToken, String orderid) {
        Map<String, String> param = new HashMap<>();
        param.put("userToken", userToken);
        param.put("orderid", orderid);
        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(
                Request.Method.POST, param,
                URL.deleteOrderURL,
                PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity publicResultDataEntity) {
                        // On "200" the whole list is cleared and fetched again; other codes
                        // produce no message at all.
                        if (publicResultDataEntity.getCode().equals("200")) {
                            Toast.makeText(MyOrderActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            myOrderAdapter.claer();
                            getOrderListData(SharedPreferencesUtils.getUtoken());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(MyOrderActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        request.setTag("order_delete");
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled, so neither listener reaches this screen's dialog or adapter
        // after it is destroyed.
        if (requestQueue != null) {
            requestQueue.cancelAll("order_data");
            requestQueue.cancelAll("order_delete");
        }
        ICTPApplication.getInstance().removeActivity(this);
    }
}
