/*
 * Shows the user's courses for study status "03", requested once when the fragment is first made
 * visible, and reuses StudyFragmentAdapter1 for the rows. onAttach keeps the host activity as the
 * page-switch listener, and onCreateView inflates the layout a single time. onFragmentFirstVisible
 * binds views and then posts a tagged request with the stored user ID. The response fills the
 * list, or shows the empty panel with its own hint when no entries come back. onDestroy cancels
 * the request by tag on the shared queue.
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

//已经学习完课程  课程评价列表
public class StudyFragment3 extends BaseFragment implements View.OnClickListener {

    /**
     * Note that the adapter field below holds a StudyFragmentAdapter1.
     */
    private View view;
    /**
     * 接口
     */
    private onSelectPageListener onSelectPageListener;
    /**
     * 列表
     */
    private RecyclerView rv_studying3;
    /**
     * Adapter
     */
    private StudyFragmentAdapter1 studyFragmentAdapter3;
    /**
     * 空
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
        // The host activity must implement onSelectPageListener, or attaching throws
        // ClassCastException.
        onSelectPageListener = (onSelectPageListener) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Inflated once with a null parent; later calls return the cached tree, so fields found in
        // initView stay bound to it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_study3, null);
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
        // initView has to come first, since the request in initData needs loadingDialog and
        // requestQueue.
        initView();
        initData();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        // The dialog is not user-cancelable, so the success or error callback, or onDestroy,
        // closes it.
        loadingDialog.setCancelable(false);
        // Shared application queue; cancellation therefore relies on this fragment's own tag.
        requestQueue = ICTPApplication.ICTPRequest();
        rv_studying3 = view.findViewById(R.id.rv_studying3);
        // The rows use the same adapter class as the status "02" tab, so the item layout and
        // binding are shared.
        studyFragmentAdapter3 = new StudyFragmentAdapter1(getActivity());
        rv_studying3.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_studying3.setAdapter(studyFragmentAdapter3);
        ll_notStudy = view.findViewById(R.id.ll_notStudy);
        tv_study_hint = view.findViewById(R.id.tv_study_hint);
        tv_go = view.findViewById(R.id.tv_go);
        // Registers the only click target handled in onClick.
        tv_go.setOnClickListener(this);
    }

    private void initData() {
        getStudyingDataList(SharedPreferencesUtils.getUid());
    }

    /**
     * 课程评价列表
     */
    private void getStudyingDataList(String userID) {
        // Dismissed in each callback below, and in onDestroy if the fragment goes away first.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userID);
        // "03" is the only request field that differs from the sibling tabs besides the user ID.
        map.put("courseStudyStatus", "03");
        GsonRequest<StudyStateListEntity> studyStateGsonRequest = new GsonRequest<StudyStateListEntity>(Request.Method.POST,
                map, URL.CourseStudyURL,
                StudyStateListEntity.class,
                new Response.Listener<StudyStateListEntity>() {
                    @Override
                    public void onResponse(StudyStateListEntity studyStateListEntity) {
                        loadingDialog.dismiss();
                        // A non-"0" code toasts without touching the views, so stale content from
                        // an earlier state remains.
                        if (studyStateListEntity.getCode().equals("0")) {
                            if (studyStateListEntity.getDatas().size() <= 0) {
                                //没有已经学习完毕课程 学习完毕但是未评价
                                rv_studying3.setVisibility(View.GONE);
                                ll_notStudy.setVisibility(View.VISIBLE);
                                // This tab uses study_tv4 for its empty hint, unlike the study_tv3
                                // used by the status "01" and "02" tabs.
                                tv_study_hint.setText(R.string.study_tv4);
                            } else {
                                // One or more entries: the list is shown, the panel hidden, and
                                // the adapter given the new data before a full redraw.
                                rv_studying3.setVisibility(View.VISIBLE);
                                ll_notStudy.setVisibility(View.GONE);
                                studyFragmentAdapter3.setDataList(studyStateListEntity.getDatas());
                                studyFragmentAdapter3.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and a toast appears; the views stay as they
                // were.
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The distinct tag lets onDestroy cancel this request alone on the shared queue.
        studyStateGsonRequest.setTag("study_state_Request3");
        requestQueue.add(studyStateGsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null here means initView never ran, so loadingDialog is also null; the single check
        // covers both.
        if (requestQueue != null) {
            requestQueue.cancelAll("study_state_Request3");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_go is matched; other views are ignored.
        switch (v.getId()){
            case R.id.tv_go:{
                //跳转课程页
                onSelectPageListener.onSelectPage("go_select_course");
                break;
            }
        }
    }
}
