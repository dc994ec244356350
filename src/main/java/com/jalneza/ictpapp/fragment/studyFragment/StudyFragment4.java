/*
 * Lists the user's entries for study status "04" in a RecyclerView backed by
 * StudyFragmentAdapter1, loaded when the fragment is first shown. As in the sibling tabs, onAttach
 * stores the host as the page-switch listener, and onFragmentFirstVisible binds views and then
 * posts a tagged Volley request with the stored user ID. When the list is empty this tab also
 * changes the button text, and its button sends the key "go_study" instead of "go_select_course".
 * onDestroy cancels the tagged request on the shared queue and closes the dialog.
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

//合格证
public class StudyFragment4 extends BaseFragment implements View.OnClickListener {

    /**
     * Cached after the first inflation, so every onCreateView call returns this same tree.
     */
    private View view;
    /**
     * 接口选择页面
     */
    private onSelectPageListener onSelectPageListener;
    /**
     * 列表数据
     */
    private RecyclerView rv_studying4;
    /**
     * Adapter
     */
    private StudyFragmentAdapter1 studyFragmentAdapter4;
    /**
     * 无内容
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
        // Attaching fails with ClassCastException unless the host implements onSelectPageListener.
        onSelectPageListener = (onSelectPageListener) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent is passed, so the root's layout params are not taken from container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_study4, null);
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
        // The request started by initData depends on the dialog and queue created in initView.
        initView();
        initData();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        // The dialog cannot be cancelled by the user; the callbacks below or onDestroy dismiss it.
        loadingDialog.setCancelable(false);
        // Shared application queue; the fragment's tag is what keeps cancellation limited to its
        // own request.
        requestQueue = ICTPApplication.ICTPRequest();
        rv_studying4 = view.findViewById(R.id.rv_studying3);
        studyFragmentAdapter4 = new StudyFragmentAdapter1(getActivity());
        rv_studying4.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_studying4.setAdapter(studyFragmentAdapter4);
        ll_notStudy = view.findViewById(R.id.ll_notStudy);
        tv_go = view.findViewById(R.id.tv_go);
        // tv_go is the only view that reaches onClick.
        tv_go.setOnClickListener(this);
        tv_study_hint = view.findViewById(R.id.tv_study_hint);
    }

    private void initData() {
        getStudyingDataList(SharedPreferencesUtils.getUid());
    }

    private void getStudyingDataList(String userID) {
        // Every response path and onDestroy dismiss this dialog.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userID);
        // "04" selects this tab's entries from the same endpoint the other tabs query.
        map.put("courseStudyStatus", "04");
        GsonRequest<StudyStateListEntity> studyStateGsonRequest = new GsonRequest<StudyStateListEntity>(Request.Method.POST,
                map, URL.CourseStudyURL,
                StudyStateListEntity.class,
                new Response.Listener<StudyStateListEntity>() {
                    @Override
                    public void onResponse(StudyStateListEntity studyStateListEntity) {
                        loadingDialog.dismiss();
                        // Success needs code "0". Any other code toasts and leaves the current
                        // views unchanged.
                        if (studyStateListEntity.getCode().equals("0")) {
                            if (studyStateListEntity.getDatas().size() <= 0) {
                                //没有合格证
                                rv_studying4.setVisibility(View.GONE);
                                ll_notStudy.setVisibility(View.VISIBLE);
                                tv_study_hint.setText(R.string.study_tv5);
                                // Unlike the other tabs, the empty state also relabels tv_go,
                                // whose click goes to a different page key.
                                tv_go.setText(R.string.study_tv1);
                            } else {
                                // For a non-empty result the adapter takes the list and redraws
                                // every row.
                                rv_studying4.setVisibility(View.VISIBLE);
                                ll_notStudy.setVisibility(View.GONE);
                                studyFragmentAdapter4.setDataList(studyStateListEntity.getDatas());
                                studyFragmentAdapter4.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures dismiss the dialog and toast, leaving the screen as it was.
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The unique tag lets onDestroy cancel only this fragment's request.
        studyStateGsonRequest.setTag("study_state_Request4");
        requestQueue.add(studyStateGsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If initView never ran, both requestQueue and loadingDialog are null, and this guard
        // skips both calls.
        if (requestQueue != null) {
            requestQueue.cancelAll("study_state_Request4");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than tv_go do nothing.
        switch (v.getId()){
            case R.id.tv_go:{
                //前往课程
                onSelectPageListener.onSelectPage("go_study");
                break;
            }
        }
    }
}
