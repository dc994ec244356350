/*
 * Shows a course package and lets the user buy it. initData posts the user token and type
 * "package" to the old-course list endpoint. A successful response fills the RecyclerView adapter
 * with the package's assist courses, writes price text into three hints and remembers the package
 * id. The buy view submits an order for that remembered id and, on success, opens
 * OrderDetailsActivity with the returned order_id. Both requests use the application-wide Volley
 * queue with fixed tags that onDestroy cancels.
 */
package com.jalneza.ictpapp.fragment.oldCourse;

import android.content.Intent;
import android.view.View;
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
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.adapter.newAdapter.home.OldCoursePackageAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.oldCourseEntity.OldCoursePackageListEntity;
import com.jalneza.ictpapp.entity.order.SubmitOrderDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class CoursePackageFragment extends BaseImmersionFragment {

    @BindView(R.id.rv_oldCourse)
    RecyclerView rv_oldCourse;
    @BindView(R.id.tv_hint3)
    TextView tv_hint3;       //提示3：原价及优惠价
    @BindView(R.id.tv_hint1)
    TextView tv_hint1;       //提示1：课程数量及原价
    @BindView(R.id.tv_hint2)
    TextView tv_hint2;       //提示2：优惠价
    @BindView(R.id.tv_buy_old_coursepackage)
    TextView tv_buy_old_coursepackage;

    /**
     * Assigned in initData rather than at construction. The null check in onDestroy covers the
     * case where it was never assigned.
     */
    private RequestQueue requestQueue;
    private OldCoursePackageAdapter oldCoursePackageAdapter;
    /**
     * Assigned only by a code-200 list response. This is the id the buy click submits.
     */
    private String courseId;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sizes status_bar_view to the status bar, uses dark status-bar icons and a white
        // navigation bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_course_package;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts empty and must exist before the list response arrives, because the
        // response listener writes into it through setDataList.
        oldCoursePackageAdapter = new OldCoursePackageAdapter(getActivity());
        rv_oldCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_oldCourse.setAdapter(oldCoursePackageAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The queue is shared by the whole application, so onDestroy cancels only this fragment's
        // tagged requests instead of stopping the queue.
        requestQueue = ICTPApplication.ICTPRequest();
        getPackageCourseList("package",SharedPreferencesUtils.getUtoken());
    }

    /**
     * 获取打包课程 OldCoursePackageListEntity
     */

    public void getPackageCourseList(String coursetype,String token) {
        // Sends coursetype and userToken as POST form fields; GsonRequest parses the reply into
        // OldCoursePackageListEntity.
        Map<String, String> map = new HashMap<>();
        map.put("coursetype", coursetype);
        map.put("userToken",token);
        GsonRequest<OldCoursePackageListEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.OldCourseListURL, OldCoursePackageListEntity.class, new Response.Listener<OldCoursePackageListEntity>() {
            @Override
            public void onResponse(OldCoursePackageListEntity response) {
                // Only code 200 updates the screen. Any other code shows the server's message and
                // leaves courseId, the list and the hints unchanged.
                if (response.getCode() == 200) {
                    courseId = response.getDatas().getPackageInfo().getId();
                    oldCoursePackageAdapter.setDataList(response.getDatas().getAssistCourseList());
                    // The text is built by plain concatenation: old_tv7, the assist-course count,
                    // old_tv6, the course price, then "（RMB）". For example, 3 courses at price 600
                    // give old_tv7 + "3" + old_tv6 + "600（RMB）", with no spaces added.
                    tv_hint1.setText(getResources().getString(R.string.old_tv7)+response.getDatas().getAssistCourseList().size()+getResources().getString(R.string.old_tv6)+response.getDatas().getPackageInfo().getCourseprice()+"（RMB）");
                    tv_hint2.setText(response.getDatas().getPackageInfo().getDiscountprice()+"（RMB）");
                    tv_hint3.setText(getResources().getString(R.string.old_tv7)+response.getDatas().getPackageInfo().getCourseprice()+"（RMB）"+getResources().getString(R.string.old_tv8)+response.getDatas().getPackageInfo().getDiscountprice()+"（RMB）");

                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parsing failure shows the fixed home_tv11 message. No retry is
                // made.
                Toast.makeText(getActivity(), R.string.home_tv11, Toast.LENGTH_SHORT).show();
            }
        });
        // Must match the tag cancelled in onDestroy.
        request.setTag("old_package_course_list");
        requestQueue.add(request);
    }


    /**
     * 订单提交 SubmitOrderDataEntity
     */

    public void submitOrder(String userToken, String courseId, String courseType) {
        // All three values go out as POST form fields; the buy click passes courseType "package".
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("courseId", courseId);
        map.put("courseType", courseType);
        GsonRequest<SubmitOrderDataEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.SubmitOrderURL, SubmitOrderDataEntity.class, new Response.Listener<SubmitOrderDataEntity>() {
            @Override
            public void onResponse(SubmitOrderDataEntity response) {
                // On success the new order's id is passed to OrderDetailsActivity under the key
                // "order_id". Other codes only show the server message and no screen opens.
                if (response.getCode() == 200) {
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("order_id", response.getDatas().getOrder_id());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "订单提交失败~", Toast.LENGTH_SHORT).show();
            }
        });
        // Must match the tag cancelled in onDestroy.
        request.setTag("submit_order");
        requestQueue.add(request);
    }

    @OnClick({R.id.tv_buy_old_coursepackage})
    public void viewOnclick(View view) {
        // The buy view is the only id handled. It reads the token at click time and uses the
        // courseId stored by the last successful list response.
        switch (view.getId()) {
            case R.id.tv_buy_old_coursepackage:
                submitOrder(SharedPreferencesUtils.getUtoken(),courseId,"package");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //防止页面关闭，过久未返回数据
        if (requestQueue != null) {
            requestQueue.cancelAll("old_package_course_list");
            requestQueue.cancelAll("submit_order");
        }
    }
}
