/*
 * Shows the signed-in user's course list for study status "02", loaded once when the fragment
 * first becomes visible. onAttach takes the host activity as the page-switch listener, and
 * onCreateView inflates the layout. onFragmentFirstVisible then wires the views and posts a Volley
 * request carrying the user ID from SharedPreferencesUtils. A successful response either fills the
 * RecyclerView through StudyFragmentAdapter1 or swaps in the empty panel with a hint, while
 * failures only toast. The request is tagged so onDestroy can cancel it on the shared application
 * queue, and the panel's button asks the host to switch pages.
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
import com.jalneza.ictpapp.adapter.studyCourse.StudyFragmentAdapter1;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.customInterface.onSelectPageListener;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.studyCourse.StudyStateListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class StudyFragment1 extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated once and then kept, so later onCreateView calls return the same view tree that
     * initView searched.
     */
    private View view;
    /**
     * 接口
     */
    private onSelectPageListener onSelectPageListener;
    /**
     * 正在学习的课程列表
     */
    private RecyclerView rv_studying;
    /**
     * Adapter
     */
    private StudyFragmentAdapter1 studyFragmentAdapter1;
    /**
     * 无学习课程
     */
    private LinearLayout ll_notStudy;
    /**
     * 提示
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
        // The host activity must implement onSelectPageListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        onSelectPageListener = (onSelectPageListener) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. Because the parent is null, the root gets no layout
        // params from container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_study1, null);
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
        // initView must run before initData, because the request shows loadingDialog and is added
        // to requestQueue, and both are set in initView.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        // The user cannot dismiss the dialog; the response or error callback, or onDestroy,
        // closes it.
        loadingDialog.setCancelable(false);
        // The queue comes from the application and is shared, so this fragment cancels only its
        // own tagged request rather than stopping the queue.
        requestQueue = ICTPApplication.ICTPRequest();
        rv_studying = view.findViewById(R.id.rv_studying);
        studyFragmentAdapter1 = new StudyFragmentAdapter1(getActivity());
        rv_studying.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_studying.setAdapter(studyFragmentAdapter1);
        ll_notStudy = view.findViewById(R.id.ll_notStudy);
        tv_go = view.findViewById(R.id.tv_go);
        // Only tv_go gets this fragment as its click listener, which matches the single case in
        // onClick.
        tv_go.setOnClickListener(this);
        tv_study_hint = view.findViewById(R.id.tv_study_hint);
    }

    /**
     * 初始化课程数据
     */
    private void initData() {
        getStudyingDataList(SharedPreferencesUtils.getUid());
    }

    /**
     * 获取正在学习的课程列表
     */
    private void getStudyingDataList(String userID) {
        // Shown before the request is queued; every callback path below dismisses it.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userID);
        // Status "02" is what selects this tab's list. The sibling fragments send "01", "03" and
        // "04" to the same URL.
        map.put("courseStudyStatus", "02");
        GsonRequest<StudyStateListEntity> studyStateGsonRequest = new GsonRequest<StudyStateListEntity>(Request.Method.POST,
                map, URL.CourseStudyURL,
                StudyStateListEntity.class,
                new Response.Listener<StudyStateListEntity>() {
                    @Override
                    public void onResponse(StudyStateListEntity studyStateListEntity) {
                        loadingDialog.dismiss();
                        // A code of "0" means success. Any other code toasts and leaves the list
                        // and the empty panel as they were.
                        if (studyStateListEntity.getCode().equals("0")) {
                            //正在学习课程
                            if (studyStateListEntity.getDatas().size() <= 0) {
                                //没有正在学习的课程
                                rv_studying.setVisibility(View.GONE);
                                ll_notStudy.setVisibility(View.VISIBLE);
                                // The hint is set in code, so each tab can show its own message in
                                // a panel with the same ids.
                                tv_study_hint.setText(R.string.study_tv3);
                            } else {
                                // With one or more entries the list is shown and the panel hidden.
                                // The adapter receives the new list and is then told to redraw
                                // every row.
                                rv_studying.setVisibility(View.VISIBLE);
                                ll_notStudy.setVisibility(View.GONE);
                                studyFragmentAdapter1.setDataList(studyStateListEntity.getDatas());
                                studyFragmentAdapter1.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse failures close the dialog and toast; the views keep their
                // current state.
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // This tag is unique to this fragment among the four, so cancelAll in onDestroy touches no
        // other tab's request.
        studyStateGsonRequest.setTag("study_state_Request1");
        requestQueue.add(studyStateGsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is null when the fragment is destroyed before it was first shown, and
        // loadingDialog is then null too, so this one check guards both calls.
        if (requestQueue != null) {
            requestQueue.cancelAll("study_state_Request1");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_go is handled; clicks on any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_go: {
                //跳转课程页
                onSelectPageListener.onSelectPage("go_select_course");
                break;
            }
        }
    }
}
