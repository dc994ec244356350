/*
 * Lists the signed-in user's courses for study status "01", fetched the first time the fragment
 * becomes visible. The host activity, cast in onAttach, receives page-switch requests.
 * onFragmentFirstVisible binds the views and then posts a tagged Volley request with the stored
 * user ID. The response fills the RecyclerView through StudyFragmentAdapter2, shows the empty
 * panel with a hint when no entries come back, or toasts on a non-zero code. onDestroy cancels the
 * tagged request on the shared queue and closes the dialog.
 */
package com.jalneza.ictpapp.fragment.studyFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalneza.ictpapp.adapter.studyCourse.StudyFragmentAdapter2;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.customInterface.onSelectPageListener;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.studyCourse.StudyStateListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class StudyFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls, so the same inflated tree, and the views initView found in
     * it, are reused.
     */
    private View view;
    /**
     * 接口选择页面
     */
    private onSelectPageListener onSelectPageListener;
    /**
     * 正在学习的列表
     */
    private RecyclerView rv_studying2;
    /**
     * Adapter
     */
    private StudyFragmentAdapter2 studyFragmentAdapter2;
    /**
     * 无学习
     */
    private LinearLayout ll_notStudy;
    /**
     * 学习提示
     */
    private TextView tv_study_hint;
    /**
     * 前往学习
     */
    private TextView tv_go;
    /**
     * 请求对象
     */
    private RequestQueue requestQueue;
    /**
     * 加载对话框
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time unless the host activity implements
        // onSelectPageListener.
        onSelectPageListener = (onSelectPageListener) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once. The null parent means container does not supply layout params to the
        // root.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_study2, null);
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
        // The order matters: initData shows loadingDialog and uses requestQueue, and both are
        // created in initView.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        // The user cannot cancel the dialog; the success or error callback, or onDestroy,
        // dismisses it.
        loadingDialog.setCancelable(false);
        // This is the application-wide queue, which is why the request is tagged and cancelled by
        // tag instead of the queue being stopped.
        requestQueue = ICTPApplication.ICTPRequest();
        rv_studying2 = view.findViewById(R.id.rv_studying2);
        studyFragmentAdapter2 = new StudyFragmentAdapter2(getActivity());
        rv_studying2.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_studying2.setAdapter(studyFragmentAdapter2);
        tv_go = view.findViewById(R.id.tv_go);
        // tv_go is the only view routed to onClick here.
        tv_go.setOnClickListener(this);
        ll_notStudy = view.findViewById(R.id.ll_notStudy);
        tv_study_hint = view.findViewById(R.id.tv_study_hint);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        getStudyingDataList(SharedPreferencesUtils.getUid());
    }

    /**
     * 正在学习的列表
     */
    private void getStudyingDataList(String userID) {
        // Opened before queuing; both the success and the error callbacks close it.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userID);
        // "01" picks this tab's status list from the shared course-study endpoint; the other tabs
        // differ only in this value.
        map.put("courseStudyStatus", "01");
        GsonRequest<StudyStateListEntity> studyStateGsonRequest = new GsonRequest<StudyStateListEntity>(Request.Method.POST,
                map, URL.CourseStudyURL,
                StudyStateListEntity.class,
                new Response.Listener<StudyStateListEntity>() {
                    @Override
                    public void onResponse(StudyStateListEntity studyStateListEntity) {
                        loadingDialog.dismiss();
                        // Only "0" counts as success. Other codes just toast, and the previous
                        // list or panel stays visible.
                        if (studyStateListEntity.getCode().equals("0")) {
                            //正在学习课程
                            if (studyStateListEntity.getDatas().size() <= 0) {
                                //没有正在学习的课程
                                rv_studying2.setVisibility(View.GONE);
                                ll_notStudy.setVisibility(View.VISIBLE);
                                // The empty-panel hint is set here rather than fixed in the
                                // layout.
                                tv_study_hint.setText(R.string.study_tv3);
                            } else {
                                // For a non-empty list the RecyclerView replaces the panel. The
                                // adapter receives the whole list and then redraws every row.
                                rv_studying2.setVisibility(View.VISIBLE);
                                ll_notStudy.setVisibility(View.GONE);
                                studyFragmentAdapter2.setDataList(studyStateListEntity.getDatas());
                                studyFragmentAdapter2.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures dismiss the dialog and toast, and the screen keeps whatever it showed
                // before.
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // This tag differs from the sibling fragments' tags, so each fragment cancels only its own
        // request.
        studyStateGsonRequest.setTag("study_state_Request2");
        requestQueue.add(studyStateGsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue stays null until initView runs, and loadingDialog is created in the same
        // place, so a fragment that was never shown skips both calls safely.
        if (requestQueue != null) {
            requestQueue.cancelAll("study_state_Request2");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than tv_go falls through this switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_go: {
                //跳转课程页
                onSelectPageListener.onSelectPage("go_select_course");
                break;
            }
        }
    }
}
