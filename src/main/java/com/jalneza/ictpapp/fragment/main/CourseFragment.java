/*
 * Shows the signed-in user's courses filtered by one study status code, with four status tabs and
 * a fifth tab that opens course selection. Whenever the fragment becomes visible, or a tab or
 * tv_go is clicked, an empty stored user token leads to a sign-in hint or the login screen.
 * Otherwise the tab icons are reset, the chosen tab's code is posted through the shared Volley
 * queue, and the response fills rv_course through one of two lazily created adapters. initView
 * must run before any fetch, because fetches use the queue and loading dialog it creates, and
 * onDestroy cancels pending fetches by their tag.
 */
package com.jalneza.ictpapp.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.course.SelectNewCourseActivity;
import com.jalneza.ictpapp.adapter.studyCourse.StudyFragmentAdapter1;
import com.jalneza.ictpapp.adapter.studyCourse.StudyFragmentAdapter2;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.studyCourse.StudyStateListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页面-学习界面
 */

public class CourseFragment extends BaseImmersionFragment {
    //课程item
    @BindView(R.id.ll_course1)
    LinearLayout ll_course1;
    @BindView(R.id.ll_course2)
    LinearLayout ll_course2;
    @BindView(R.id.ll_course3)
    LinearLayout ll_course3;
    @BindView(R.id.ll_course4)
    LinearLayout ll_course4;
    @BindView(R.id.ll_course5)
    LinearLayout ll_course5;

    //Recycler View
    @BindView(R.id.rv_course)
    RecyclerView rv_course;

    //课程
    @BindView(R.id.iv_course1)
    ImageView iv_course1;
    @BindView(R.id.iv_course2)
    ImageView iv_course2;
    @BindView(R.id.iv_course3)
    ImageView iv_course3;
    @BindView(R.id.iv_course4)
    ImageView iv_course4;
    @BindView(R.id.iv_course5)
    ImageView iv_course5;

    //开始学习
    @BindView(R.id.ll_notStudy)
    LinearLayout ll_notStudy;
    @BindView(R.id.tv_study_hint)
    TextView tv_study_hint;
    @BindView(R.id.tv_go)
    TextView tv_go;

    /**
     * Both adapters are created on the first non-empty response that needs them and then reused.
     * adapter1 serves only code "06" and adapter2 every other code, so both can exist at once, and
     * rv_course points at whichever one matches the latest fetch.
     */
    private StudyFragmentAdapter1 studyFragmentAdapter1;
    private StudyFragmentAdapter2 studyFragmentAdapter2;
    //全局的请求队列
    private RequestQueue requestQueue;
    //加载框
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_course;
    }

    /**
     * Draws the status bar over the layout's status_bar_view with dark icons and sets a white
     * navigation bar; none of it applies until init() ends the chain.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //init方法里面的函数一定要写
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // getStudyingDataList shows this dialog and adds to this queue without checking either for
        // null, so both must exist before the first fetch. The queue comes from the application,
        // so it is shared with other screens.
        requestQueue = ICTPApplication.ICTPRequest();
        loadingDialog=new LoadingDialog(getActivity());
        rv_course.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // This runs on every show, not only the first. Returning to this page while signed in
        // therefore always resets to the "06" tab and refetches, whichever tab was selected
        // before.
        if (isVisible) {
            // An empty stored token means nobody is signed in. Only the list and the hint change
            // here; the tab icons and the tv_go text stay as they were.
            if (SharedPreferencesUtils.getUtoken().equals("")) {
                rv_course.setVisibility(View.GONE);
                ll_notStudy.setVisibility(View.VISIBLE);
                tv_study_hint.setText(R.string.study_tv3);
            } else {
                tv_go.setText(R.string.study_tv6);
                // All branches use the same icon scheme: the selected slot gets its alternate
                // drawable and the others keep their default. Slots 1 to 4 default to course_2,
                // course_4, course_6 and course_8, with alternates course_1, course_3, course_5
                // and course_7. Selecting tab 1 therefore gives course_1, course_4, course_6,
                // course_8, and slot 5 always keeps course_9.
                iv_course1.setImageDrawable(getResources().getDrawable(R.drawable.course_1,null));
                iv_course2.setImageDrawable(getResources().getDrawable(R.drawable.course_4,null));
                iv_course3.setImageDrawable(getResources().getDrawable(R.drawable.course_6,null));
                iv_course4.setImageDrawable(getResources().getDrawable(R.drawable.course_8,null));
                iv_course5.setImageDrawable(getResources().getDrawable(R.drawable.course_9,null));
                //初始默认状态为在学
                getStudyingDataList(SharedPreferencesUtils.getUid(), "06");
            }
        }
    }

    /**
     * 课程tab的点击事件
     */
    @OnClick({R.id.ll_course1, R.id.ll_course2, R.id.ll_course3, R.id.ll_course4, R.id.ll_course5})
    public void viewOnclick(View view) {
        // The first four tabs map to the status codes ll_course1 "06", ll_course2 "01", ll_course3
        // "04" and ll_course4 "03". When signed out, each tab shows its own hint instead
        // (study_tv10, study_tv3, study_tv5, study_tv4) and leaves the icons unchanged.
        switch (view.getId()) {
            case R.id.ll_course1:
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    rv_course.setVisibility(View.GONE);
                    ll_notStudy.setVisibility(View.VISIBLE);
                    tv_study_hint.setText(R.string.study_tv10);
                } else {
                    tv_go.setText(R.string.study_tv6);
                    iv_course1.setImageDrawable(getResources().getDrawable(R.drawable.course_1,null));
                    iv_course2.setImageDrawable(getResources().getDrawable(R.drawable.course_4,null));
                    iv_course3.setImageDrawable(getResources().getDrawable(R.drawable.course_6,null));
                    iv_course4.setImageDrawable(getResources().getDrawable(R.drawable.course_8,null));
                    iv_course5.setImageDrawable(getResources().getDrawable(R.drawable.course_9,null));
                    getStudyingDataList(SharedPreferencesUtils.getUid(), "06");
                }
                break;
            case R.id.ll_course2:
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    rv_course.setVisibility(View.GONE);
                    ll_notStudy.setVisibility(View.VISIBLE);
                    tv_study_hint.setText(R.string.study_tv3);
                } else {
                    tv_go.setText(R.string.study_tv6);
                    iv_course1.setImageDrawable(getResources().getDrawable(R.drawable.course_2,null));
                    iv_course2.setImageDrawable(getResources().getDrawable(R.drawable.course_3,null));
                    iv_course3.setImageDrawable(getResources().getDrawable(R.drawable.course_6,null));
                    iv_course4.setImageDrawable(getResources().getDrawable(R.drawable.course_8,null));
                    iv_course5.setImageDrawable(getResources().getDrawable(R.drawable.course_9,null));
                    getStudyingDataList(SharedPreferencesUtils.getUid(), "01");
                }
                break;
            //完成
            case R.id.ll_course3:
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    rv_course.setVisibility(View.GONE);
                    ll_notStudy.setVisibility(View.VISIBLE);
                    tv_study_hint.setText(R.string.study_tv5);
                } else {
                    // This is the only tab that sets tv_go to study_tv1. That text makes
                    // viewOnClick treat the next tv_go tap as a return to the "06" tab rather than
                    // opening course selection.
                    tv_go.setText(R.string.study_tv1);
                    iv_course1.setImageDrawable(getResources().getDrawable(R.drawable.course_2,null));
                    iv_course2.setImageDrawable(getResources().getDrawable(R.drawable.course_4,null));
                    iv_course3.setImageDrawable(getResources().getDrawable(R.drawable.course_5,null));
                    iv_course4.setImageDrawable(getResources().getDrawable(R.drawable.course_8,null));
                    iv_course5.setImageDrawable(getResources().getDrawable(R.drawable.course_9,null));
                    getStudyingDataList(SharedPreferencesUtils.getUid(), "04");
                }
                break;
            //过期
            case R.id.ll_course4:
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    rv_course.setVisibility(View.GONE);
                    ll_notStudy.setVisibility(View.VISIBLE);
                    tv_study_hint.setText(R.string.study_tv4);
                } else {
                    tv_go.setText(R.string.study_tv6);
                    iv_course1.setImageDrawable(getResources().getDrawable(R.drawable.course_2,null));
                    iv_course2.setImageDrawable(getResources().getDrawable(R.drawable.course_4,null));
                    iv_course3.setImageDrawable(getResources().getDrawable(R.drawable.course_6,null));
                    iv_course4.setImageDrawable(getResources().getDrawable(R.drawable.course_7,null));
                    iv_course5.setImageDrawable(getResources().getDrawable(R.drawable.course_9,null));
                    getStudyingDataList(SharedPreferencesUtils.getUid(), "03");
                }
                break;
            case R.id.ll_course5:
                // Opens course selection whether or not the user is signed in, and changes nothing
                // on this page.
                startActivity(new Intent(getActivity(), SelectNewCourseActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前用户的学习状态的数据
     */
    private void getStudyingDataList(String uid, String type) {
        // Posts userToken and courseStudyStatus=type, then renders the result in whichever
        // listener fires; the dialog stays up until one of the two listeners dismisses it.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userToken", SharedPreferencesUtils.getUtoken());
        params.put("courseStudyStatus", type);
        GsonRequest<StudyStateListEntity> gsonRequest = new GsonRequest<>(Request.Method.POST, params, URL.CourseStudyURL,
                StudyStateListEntity.class, new Response.Listener<StudyStateListEntity>() {
            @Override
            public void onResponse(StudyStateListEntity response) {
                loadingDialog.dismiss();
                // Only a code of "200" counts as success. Any other code toasts and leaves the
                // list and hint as they were.
                if (response.getCode().equals("200")) {
                    // An empty list hides rv_course and shows the study_tv3 hint, whichever tab
                    // was requested. Only adapter1 has claer called here, and only if it was ever
                    // created.
                    if (response.getDatas().size() <= 0) {
                        if (studyFragmentAdapter1 != null) {
                            studyFragmentAdapter1.claer();
                        }
                        rv_course.setVisibility(View.GONE);
                        ll_notStudy.setVisibility(View.VISIBLE);
                        tv_study_hint.setText(R.string.study_tv3);
                    } else {
                        rv_course.setVisibility(View.VISIBLE);
                        ll_notStudy.setVisibility(View.GONE);
                        // The captured type picks the adapter. For example, "04" from the third
                        // tab is shown through adapter2, and "06" is shown through adapter1.
                        if (type.equals("06")) {
                            if (studyFragmentAdapter1 == null) {
                                studyFragmentAdapter1 = new StudyFragmentAdapter1(getActivity());
                            }
                            // setAdapter runs on every response because the previous fetch may
                            // have left the other adapter attached; then claer is called before
                            // setDataList with this response's data.
                            rv_course.setAdapter(studyFragmentAdapter1);
                            studyFragmentAdapter1.claer();
                            studyFragmentAdapter1.setDataList(response.getDatas());
                        } else {
                            if (studyFragmentAdapter2 == null) {
                                studyFragmentAdapter2 = new StudyFragmentAdapter2(getActivity());
                            }
                            rv_course.setAdapter(studyFragmentAdapter2);
                            studyFragmentAdapter2.claer();
                            studyFragmentAdapter2.setDataList(response.getDatas());
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse failure closes the dialog and toasts. The list keeps
                // whatever it showed before.
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // onDestroy passes this same tag to cancelAll, so the two strings must be changed
        // together.
        gsonRequest.setTag("study_state_Request1");
        //请求添加到队列中
        requestQueue.add(gsonRequest);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_go})
    public void viewOnClick(View view) {
        // This is a separate method from viewOnclick, differing only in letter case. Signed out,
        // tv_go opens login. Signed in, the action depends on its text: study_tv1, set only by the
        // third tab, switches back to "06" and refetches, and any other text opens course
        // selection.
        switch (view.getId()) {
            case R.id.tv_go:
                if (SharedPreferencesUtils.getUtoken().equals("")) {
                    //登录页面
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (tv_go.getText().equals(getString(R.string.study_tv1))) {
                        //去学习
                        tv_go.setText(R.string.study_tv6);
                        iv_course1.setImageDrawable(getResources().getDrawable(R.drawable.course_1,null));
                        iv_course2.setImageDrawable(getResources().getDrawable(R.drawable.course_4,null));
                        iv_course3.setImageDrawable(getResources().getDrawable(R.drawable.course_6,null));
                        iv_course4.setImageDrawable(getResources().getDrawable(R.drawable.course_8,null));
                        iv_course5.setImageDrawable(getResources().getDrawable(R.drawable.course_9,null));
                        getStudyingDataList(SharedPreferencesUtils.getUid(), "06");
                    } else {
                        //选择课程
                        startActivity(new Intent(getActivity(), SelectNewCourseActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged study_state_Request1, so their listeners are not called
        // after destruction. The dialog is dismissed under the same guard because initView creates
        // both together.
        if (requestQueue != null) {
            requestQueue.cancelAll("study_state_Request1");
            loadingDialog.dismiss();
        }
    }
}
