/*
 * Shows a student the course packages they have not yet studied and lets them pick one or both to
 * apply for. When the fragment first becomes visible, it binds its views and POSTs the stored user
 * id. The reply fills two package headers and two lists, and the stored purchase value picks the
 * greeting text or swaps the content for the no-study layout. Tapping the two package areas shows
 * or hides a second view for each and records the choice in view1 and view2. The submit button
 * combines those flags with the stored purchase value to either show a toast or open a
 * confirmation dialog, whose confirm button posts the chosen package id.
 */
package com.jalneza.ictpapp.fragment.studyFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.courseContent.CourseContentAAdapter;
import com.jalneza.ictpapp.adapter.courseContent.CourseContentBAdapter;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.customView.CustomDialog2;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.courseContent.SelectCourseListResult;
import com.jalneza.ictpapp.entity.studyCourse.SelectClassListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class StudyFragment5 extends BaseFragment implements View.OnClickListener {
    private View view;
    private LoadingDialog loadingDialog;
    private RequestQueue requestQueue;
    private NestedScrollView nsv_content;
    private LinearLayout ll_nostudy;
    private RecyclerView rv_package1, rv_package2;
    private CourseContentAAdapter courseContentAAdapter;
    private CourseContentBAdapter courseContentBAdapter;
    private CustomDialog2 customDialog2;
    private TextView tv_text1, tv_text2, tv_package1, tv_package2, tv_submit;
    private View view_packageA1, view_packageA2, view_packageB1, view_packageB2;
    /**
     * view1 and view2 become 1 when view_packageA2 or view_packageB2 is shown and 0 when it is
     * hidden; the submit case in onClick reads them as the package A and package B selections.
     */
    private int view1 = 0;
    private int view2 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and returns the cached view on later calls; inflating with a null
        // parent means the container's layout params are not applied to the layout root.
        if (view == null) {
            view = inflater
                    .inflate(R.layout.fragment_study5, null);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // initView must run first because it creates loadingDialog, the request queue and the
        // adapters that the request started by initData and its response depend on; it also reads
        // the cached view, so onCreateView must already have run.
        initView();
        initData();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(false);
        requestQueue = ICTPApplication.ICTPRequest();
        nsv_content = view.findViewById(R.id.nsv_content);
        ll_nostudy = view.findViewById(R.id.ll_nostudy);
        tv_text1 = view.findViewById(R.id.tv_text1);
        tv_text2 = view.findViewById(R.id.tv_text2);
        tv_package1 = view.findViewById(R.id.tv_package1);
        tv_package2 = view.findViewById(R.id.tv_package2);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        view_packageA1 = view.findViewById(R.id.view_packageA1);
        view_packageA1.setOnClickListener(this);
        view_packageB1 = view.findViewById(R.id.view_packageB1);
        view_packageB1.setOnClickListener(this);
        view_packageA2 = view.findViewById(R.id.view_packageA2);
        view_packageA2.setOnClickListener(this);
        view_packageB2 = view.findViewById(R.id.view_packageB2);
        view_packageB2.setOnClickListener(this);
        rv_package1 = view.findViewById(R.id.rv_package1);
        rv_package2 = view.findViewById(R.id.rv_package2);
        courseContentAAdapter = new CourseContentAAdapter(getActivity());
        courseContentBAdapter = new CourseContentBAdapter(getActivity());
        //初始化recyclerView的LayoutManager
        rv_package1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_package2.setLayoutManager(new LinearLayoutManager(getActivity()));
        //添加adapter
        rv_package1.setAdapter(courseContentAAdapter);
        rv_package2.setAdapter(courseContentBAdapter);
        ((DefaultItemAnimator) rv_package1.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) rv_package2.getItemAnimator()).setSupportsChangeAnimations(false);
    }



    private void initData() {
        getSelectCourseData(SharedPreferencesUtils.getUid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_packageA1:
                // Each tap switches view_packageA2 between GONE and VISIBLE and keeps view1 in
                // step: 1 after it is shown, 0 after it is hidden.
                if (view_packageA2.getVisibility() == View.GONE) {
                    view_packageA2.setVisibility(View.VISIBLE);
                    view1 = 1;
                } else {
                    view_packageA2.setVisibility(View.GONE);
                    view1 = 0;
                }
                break;
            case R.id.view_packageB1:
                if (view_packageB2.getVisibility() == View.GONE) {
                    view_packageB2.setVisibility(View.VISIBLE);
                    view2 = 1;
                } else {
                    view_packageB2.setVisibility(View.GONE);
                    view2 = 0;
                }
                break;
            case R.id.tv_submit:
                // Nothing happens when the stored purchase value is null or empty. The branches
                // are tried in order, so the second "10" branch only runs when both flags are 0,
                // because any flag set to 1 is caught by the "10" branch before it.
                if (SharedPreferencesUtils.getUBuyCourse() != null && !SharedPreferencesUtils.getUBuyCourse().equals("")) {
                    if (SharedPreferencesUtils.getUBuyCourse().equals("Package A") && view1 == 1 && view2 == 0) {
                        Toast.makeText(getActivity(), "您已经购买此课程包", Toast.LENGTH_LONG).show();
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("Package B") && view2 == 1 && view1 == 0) {
                        Toast.makeText(getActivity(), "您已经购买此课程包", Toast.LENGTH_LONG).show();
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("10") && (view1 == 1 || view2 == 1)) {
                        Toast.makeText(getActivity(), "您已经购买此课程包", Toast.LENGTH_LONG).show();
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("10") && (view1 == 0 || view2 == 0)) {
                        Toast.makeText(getActivity(), "您还没有选择课程包", Toast.LENGTH_LONG).show();
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("TBD") && view1 == 1 && view2 == 0) {
                        newDialog("1", "A");
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("TBD") && view1 == 0 && view2 == 1) {
                        newDialog("2", "B");
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("TBD") && view1 == 1 && view2 == 1) {
                        newDialog("3", "A&B");
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("Package A") && view1 == 1 && view2 == 1) {
                        newDialog("2", "B");
                    } else if (SharedPreferencesUtils.getUBuyCourse().equals("Package B") && view2 == 1 && view1 == 1) {
                        newDialog("1", "A");
                    }
                }
                break;
        }
    }

    private void getSelectCourseData(String uid) {
        // The loading dialog cannot be cancelled (set in initView), so both the response and the
        // error path dismiss it.
        loadingDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", uid);
        GsonRequest<SelectClassListEntity> strRequest = new GsonRequest<SelectClassListEntity>
                (Request.Method.POST, map, URL.toCheckCoursesURL, SelectClassListEntity.class, new Response.Listener<SelectClassListEntity>() {
                    @Override
                    public void onResponse(SelectClassListEntity selectClassListEntity) {
                        loadingDialog.dismiss();
                        // Only code "0" counts as success; any other code shows a failure toast
                        // and leaves the views unchanged.
                        if (selectClassListEntity.getCode().equals("0")) {
                            Log.e("userbucourse",SharedPreferencesUtils.getUBuyCourse().toString());
                            // The stored purchase value, not the response, picks the text.
                            // "Package A" and "Package B" fill the recommendation with the studied
                            // and unstudied package names. "10" hides the content and the submit
                            // button and shows the no-study layout. "TBD" names the studied
                            // courses instead. The package lists below are filled in every success
                            // case.
                            if (SharedPreferencesUtils.getUBuyCourse().equals("Package A")) {
                                tv_text1.setText("　　亲爱的" + SharedPreferencesUtils.getUName() + "同学，" + "您已经学习了" + selectClassListEntity.getDatas().getAlready_package_name() + "课程，推荐您继续学习" + selectClassListEntity.getDatas().getNot_package_name() + "课程。");

                                tv_text2.setText(R.string.study_tv9);
                            } else if (SharedPreferencesUtils.getUBuyCourse().equals("Package B")) {
                                tv_text1.setText("　　亲爱的" + SharedPreferencesUtils.getUName() + "同学，" + "您已经学习了" + selectClassListEntity.getDatas().getAlready_package_name() + "课程，推荐您继续学习" + selectClassListEntity.getDatas().getNot_package_name() + "课程。");
                                tv_text2.setText(R.string.study_tv8);
                            } else if (SharedPreferencesUtils.getUBuyCourse().equals("10")) {
                                nsv_content.setVisibility(View.GONE);
                                tv_submit.setVisibility(View.GONE);
                                ll_nostudy.setVisibility(View.VISIBLE);
                            } else if (SharedPreferencesUtils.getUBuyCourse().equals("TBD")) {
                                tv_text1.setText("　　亲爱的" + SharedPreferencesUtils.getUName() + "同学，" + "您已经学习了" + selectClassListEntity.getDatas().getAlready_course_name() + "课程，推荐您继续关注我们的其他课程，完成一个课程包内的课程方可获得证书。");
                            }
                            // Only lists of size 1 or 2 change the views; a null, empty or longer
                            // list leaves the headers and lists as they were. With one entry the
                            // second header and list are hidden. With two entries the first goes
                            // to adapter A and the second to adapter B.
                            if (selectClassListEntity.getDatas().getNot_study_package() == null || selectClassListEntity.getDatas().getNot_study_package().size() == 0) {

                            } else if (selectClassListEntity.getDatas().getNot_study_package().size() == 1) {
                                tv_package1.setText(selectClassListEntity.getDatas().getNot_study_package().get(0).getPackage_name());
                                courseContentAAdapter.setDataList(selectClassListEntity.getDatas().getNot_study_package().get(0).getCourse_list());
                                courseContentAAdapter.notifyDataSetChanged();
                                tv_package2.setVisibility(View.GONE);
                                rv_package2.setVisibility(View.GONE);
                            } else if (selectClassListEntity.getDatas().getNot_study_package().size() == 2) {
                                tv_package1.setText(selectClassListEntity.getDatas().getNot_study_package().get(0).getPackage_name());
                                tv_package2.setText(selectClassListEntity.getDatas().getNot_study_package().get(1).getPackage_name());
                                courseContentAAdapter.setDataList(selectClassListEntity.getDatas().getNot_study_package().get(0).getCourse_list());
                                courseContentAAdapter.notifyDataSetChanged();
                                courseContentBAdapter.setDataList(selectClassListEntity.getDatas().getNot_study_package().get(1).getCourse_list());
                                courseContentBAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors also dismiss the loading dialog before showing the failure toast.
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
        // The tag lets onDestroy cancel this request so its callbacks do not run after the
        // fragment is destroyed.
        strRequest.setTag("study_new_Request");
        requestQueue.add(strRequest);
    }

    private void newDialog(String type, final String packageId) {
        // A new dialog is built on each call and kept in customDialog2 so the listener can dismiss
        // it; type is passed straight to CustomDialog2.
        customDialog2 = new CustomDialog2(getActivity(), type, new CustomDialog2.ButtonListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        customDialog2.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // Confirm dismisses the dialog and then posts the selection with the
                        // stored user id; packageId is "A", "B" or "A&B", as chosen in onClick.
                        customDialog2.dismiss();
                        sendSelectPackage(SharedPreferencesUtils.getUid(), packageId);
                        break;
                }
            }
        });
        customDialog2.show();
    }

    /**
     * Unlike getSelectCourseData, this shows no loading dialog. The only feedback is a toast.
     */
    public void sendSelectPackage(String uid, String packageid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", uid);
        map.put("coursePackageId", packageid);
        // Posts userId and coursePackageId. Code "0" shows a success toast, while any other code
        // or an error shows the failure toast; neither path changes the fragment's state.
        GsonRequest<SelectCourseListResult> strRequest = new GsonRequest<SelectCourseListResult>(Request.Method.POST, map, URL.CommitCoursePackageChoseURL, SelectCourseListResult.class, new Response.Listener<SelectCourseListResult>() {
            @Override
            public void onResponse(SelectCourseListResult selectCourseListResult) {
                if (selectCourseListResult.getCode().equals("0")) {
                    Toast.makeText(getActivity(), "申请成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "申请失败", Toast.LENGTH_SHORT).show();
            }
        });
        strRequest.setTag("study_send_select_package");
        requestQueue.add(strRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue and loadingDialog are both set in initView, so a null queue means initView
        // never ran and there is no dialog to dismiss.
        if (requestQueue != null) {
            requestQueue.cancelAll("study_new_Request");
            requestQueue.cancelAll("study_send_select_package");
            loadingDialog.dismiss();
        }
    }
}
