/*
 * Shows the signed-in user's profile, the two newest notification titles, and entry points to the
 * course, score, certificate, order and study-pause screens. When the fragment becomes visible it
 * reads the stored user token. If the token is empty it opens LoginActivity with request code
 * 1011; otherwise it posts the token and id to fetch user info. That response fills the header and
 * writes name, course count and study status back to SharedPreferencesUtils. firstTag picks which
 * visibility callback triggers this fetch. The stored study status decides both the pause-button
 * label and whether the study dialog submits a return or a suspend request.
 */
package com.jalneza.ictpapp.fragment.personcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.certificate.CertificateApplyActiviy;
import com.jalneza.ictpapp.activity.notify.StudentNotifyActivity;
import com.jalneza.ictpapp.activity.order.MyOrderActivity;
import com.jalneza.ictpapp.activity.personCenter.MyCourseDetailsActivity;
import com.jalneza.ictpapp.activity.personCenter.PersonDatumActivity;
import com.jalneza.ictpapp.activity.score.MyScoreActivity;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.customView.StudyDialog;
import com.jalneza.ictpapp.entity.loginEntity.UserInfoListEntity;
import com.jalneza.ictpapp.entity.notify.CenterNotifyListEntity;
import com.jalneza.ictpapp.entity.studyState.StudyStateEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容描述：个人中心
 */
public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Taken from ICTPApplication in initView and shared by all four requests; each request carries
     * a tag that onDestroy cancels.
     */
    private RequestQueue requestQueue;

    RelativeLayout rl1;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_notify1;
    private TextView tv_notify2;
    private LinearLayout ll_options1;
    private LinearLayout ll_options2;
    private LinearLayout ll_options3;
    private LinearLayout ll_options4;
    private LinearLayout ll_options5;
    private Button btn_login_out;
    private ImageView iv_notify;
    private TextView tv_score;
    private TextView tv_certificate;
    private TextView tv_buy;
    private TextView tv_pause;

    /**
     * Set in onAttach by casting the context, so the host must be a MainActivity or the cast
     * throws; setpager is called on logout and on result code 1010.
     */
    private MainActivity mainActivity;
    /**
     * Starts at 0 and is only ever set to 1, by any user-info response or by logout. While it is 0
     * the login check runs from onFragmentVisibleChange; after that it runs from
     * setUserVisibleHint.
     */
    private int firstTag = 0;

    private StudyDialog studyDialog;
    private int studyDialogType;// the type studyDialog was built with

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 避免每次重复创建Fragment初始化view
        if (view == null) {
            // initView runs only on this first inflate, so the view lookups, click listeners and
            // broadcast registration happen once per fragment instance.
            view = inflater.inflate(R.layout.fragment_main_personcenter, null);
            initView();
        }

        return view;
    }

    /**
     * Root of the inflated layout; it is never cleared, so a later onCreateView returns the same
     * view with its listeners already attached.
     */
    View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("centerfragment", isVisibleToUser + "--isVisibleToUser" + firstTag + "--firstTag");
        // Only acts once firstTag is 1; before that, onFragmentVisibleChange does the same token
        // check. A null or empty token opens login, otherwise user info is refetched on every
        // show.
        if (isVisibleToUser && firstTag == 1) {
            if (SharedPreferencesUtils.getUtoken() == null || SharedPreferencesUtils.getUtoken().equals("")) {
                Log.e("Intent**", "Intent2");
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1011);
            } else {
                getUserInfo(SharedPreferencesUtils.getUtoken(), SharedPreferencesUtils.getUid());

            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            Log.e("centerfragment", firstTag + "");
            // First-visibility path: the same token check as setUserVisibleHint, used until a
            // user-info response or logout sets firstTag to 1.
            if (firstTag == 0) {

                if (SharedPreferencesUtils.getUtoken() == null || SharedPreferencesUtils.getUtoken().equals("")) {
                    Log.e("Intent**", "Intent1");
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1011);
                } else {
                    getUserInfo(SharedPreferencesUtils.getUtoken(), SharedPreferencesUtils.getUid());
                }
            }
        }

        // Runs on every visibility change, including when the fragment becomes hidden, whenever a
        // non-empty uid is stored; it does not depend on firstTag.
        if (SharedPreferencesUtils.getUid() != null && !SharedPreferencesUtils.getUid().equals("")) {
            getNotifyDataList(SharedPreferencesUtils.getUid());
        }
    }

    /**
     * Posts userToken and userId to GetUserInfoURL; GsonRequest parses the reply into
     * UserInfoListEntity, and the callback runs on Volley's delivery thread.
     */
    private void getUserInfo(String uToken, String uId) {
        // 有用户token 时拿着token取个人信息
        // 拿着用户信息token取用户信息
        Map<String, String> map = new HashMap<>();
        map.put("userToken", uToken);
        map.put("userId", uId);
        GsonRequest<UserInfoListEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.GetUserInfoURL, UserInfoListEntity.class, new Response.Listener<UserInfoListEntity>() {
            @Override
            public void onResponse(UserInfoListEntity userInfoListEntity) {
                // Set before the code check, so both success and a rejected token switch later
                // refreshes to the setUserVisibleHint path; a network error leaves firstTag
                // unchanged.
                firstTag = 1;
                if (userInfoListEntity.getCode().equals("0")) {
                    Log.e("uid", SharedPreferencesUtils.getUid());
                    Glide.with(getActivity()).load(userInfoListEntity.getDatas().getUser_head()).into(iv_head);
                    tv_name.setText(userInfoListEntity.getDatas().getUserName());
                    // These cached values are read elsewhere; the study status saved here drives
                    // the tv_pause click and the dialog's confirm branch.
                    SharedPreferencesUtils.saveUName(getActivity(), userInfoListEntity.getDatas().getUserName());
                    SharedPreferencesUtils.saveUBuyCourse(getActivity(), userInfoListEntity.getDatas().getCoursenum());
                    SharedPreferencesUtils.saveUStudy_status(getActivity(), userInfoListEntity.getDatas().getStudy_status());
                    // Example: status "06" gives the start_learning label, and a tap then opens
                    // the dialog with type 1; any other status gives pause_learning and type 0.
                    if (userInfoListEntity.getDatas().getStudy_status().equals("06")) {
                        tv_pause.setText(getResources().getString(R.string.start_learning));
                    } else {
                        tv_pause.setText(getResources().getString(R.string.pause_learning));
                    }
                    Log.e("uid", SharedPreferencesUtils.getUid());
                    Log.e("uToken", SharedPreferencesUtils.getUStudy_status());
                } else {
                    // A non-"0" code clears uid and token, so every later check treats the user as
                    // logged out; login then opens with code 1011, so its result returns to
                    // onActivityResult.
                    Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                    SharedPreferencesUtils.saveUid(getActivity(), "");
                    SharedPreferencesUtils.saveUtoken(getActivity(), "");
                    Log.e("Intent**", "Intent3");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1011);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only shows a toast: the stored token stays, and no login
                // screen is opened.
                Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
            }
        });
        // Tag matched by cancelAll in onDestroy.
        request.setTag("getUserInfoRequest");
        requestQueue.add(request);
    }

    private void initView() {

        // Must be assigned before any request is added; every fetch path runs after onCreateView
        // has called initView.
        requestQueue = ICTPApplication.ICTPRequest();

        rl1 = view.findViewById(R.id.rl1);
        rl1.setOnClickListener(this);

        iv_head = view.findViewById(R.id.iv_head);
        tv_name = view.findViewById(R.id.tv_name);
        tv_notify1 = view.findViewById(R.id.tv_notify1);
        tv_notify2 = view.findViewById(R.id.tv_notify2);
        ll_options1 = view.findViewById(R.id.ll_options1);
        ll_options1.setOnClickListener(this);
        ll_options2 = view.findViewById(R.id.ll_options2);
        ll_options2.setOnClickListener(this);
        ll_options3 = view.findViewById(R.id.ll_options3);
        ll_options3.setOnClickListener(this);
        ll_options4 = view.findViewById(R.id.ll_options4);
        ll_options4.setOnClickListener(this);
        ll_options5 = view.findViewById(R.id.ll_options5);
        ll_options5.setOnClickListener(this);
        btn_login_out = view.findViewById(R.id.btn_login_out);
        btn_login_out.setOnClickListener(this);
        iv_notify = view.findViewById(R.id.iv_notify);
        iv_notify.setOnClickListener(this);
        tv_score = view.findViewById(R.id.tv_score);
        tv_score.setOnClickListener(this);
        tv_certificate = view.findViewById(R.id.tv_certificate);
        tv_certificate.setOnClickListener(this);
        tv_buy = view.findViewById(R.id.tv_buy);
        tv_buy.setOnClickListener(this);
        tv_pause = view.findViewById(R.id.tv_pause);
        tv_pause.setOnClickListener(this);

        //创建广播过滤器
        IntentFilter filter = new IntentFilter();
        //添加接收的广播类型
        filter.addAction("dismiss_study_dialog");
        // Together with dismiss_study_dialog, this lets other components of the app hide or
        // re-show the study dialog. The receiver is registered on the host activity as not
        // exported, so only this app's broadcasts reach it; onDestroy unregisters it.
        filter.addAction("show_study_dialog");
        //注册广播,第二个广播参数：IntentFilter 中的 Action 的对象
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl1:
                intent = new Intent(getActivity(), PersonDatumActivity.class);
                // Started for result with 1011 so that its result codes 1010, 1020 and 1030 are
                // handled in onActivityResult.
                startActivityForResult(intent, 1011);
                break;
            case R.id.ll_options1:
                intent = new Intent(getActivity(), MyCourseDetailsActivity.class);
                // The five option rows open the same activity and differ only in this positionPage
                // extra, passed as the strings "1" to "5".
                intent.putExtra("positionPage", "1");
                startActivity(intent);
                break;
            case R.id.ll_options2:
                intent = new Intent(getActivity(), MyCourseDetailsActivity.class);
                intent.putExtra("positionPage", "2");
                startActivity(intent);
                break;
            case R.id.ll_options3:
                intent = new Intent(getActivity(), MyCourseDetailsActivity.class);
                intent.putExtra("positionPage", "3");
                startActivity(intent);
                break;
            case R.id.ll_options4:
                intent = new Intent(getActivity(), MyCourseDetailsActivity.class);
                intent.putExtra("positionPage", "4");
                startActivity(intent);
                break;
            case R.id.ll_options5:
                intent = new Intent(getActivity(), MyCourseDetailsActivity.class);
                intent.putExtra("positionPage", "5");
                startActivity(intent);
                break;
            case R.id.btn_login_out:
                // Logout clears uid and token and sets firstTag to 1, so the next time the
                // fragment is shown, setUserVisibleHint finds an empty token and opens login;
                // MainActivity.setpager runs right after.
                SharedPreferencesUtils.saveUid(getActivity(), "");
                SharedPreferencesUtils.saveUtoken(getActivity(), "");
                firstTag = 1;
                mainActivity.setpager();
                break;
            case R.id.iv_notify:
                //  跳转至  通知页面
                startActivity(new Intent(getActivity(), StudentNotifyActivity.class));
                break;
            case R.id.tv_score:
                //  跳转至   我的成绩
                startActivity(new Intent(getActivity(), MyScoreActivity.class));
                break;
            case R.id.tv_certificate:
                // 跳转至   申请证书
                startActivity(new Intent(getActivity(), CertificateApplyActiviy.class));
                break;
            case R.id.tv_buy:
                //跳转到订单页面
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.tv_pause:
                // Chooses the dialog type from the cached status: "06" gives type 1, anything else
                // gives type 0.
                if (SharedPreferencesUtils.getUStudy_status().equals("06")) {
                    showStudyDialog(1);
                } else {
                    showStudyDialog(0);
                }
                break;
        }

    }

    //拿着 uid 获取通知栏数据  前2条
    private void getNotifyDataList(String uid) {
        // Posts only the userId to NotifyURL and fills at most the two notification text views
        // from the reply.
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        GsonRequest<CenterNotifyListEntity> request = new GsonRequest<CenterNotifyListEntity>(Request.Method.POST, map, URL.NotifyURL, CenterNotifyListEntity.class, new Response.Listener<CenterNotifyListEntity>() {
            @Override
            public void onResponse(CenterNotifyListEntity centerNotifyListEntity) {
                if (centerNotifyListEntity.getCode().equals("0")) {
                    // Each slot is written only when the list is long enough, so with a single
                    // item tv_notify2 keeps its earlier text. For example, titles ["A", ""] give
                    // "・A" and "・无".
                    if (centerNotifyListEntity.getDatas().size() >= 1) {
                        if (centerNotifyListEntity.getDatas().get(0).getNotify_title().equals("")) {
                            tv_notify1.setText("・无");
                        } else {
                            tv_notify1.setText("・" + centerNotifyListEntity.getDatas().get(0).getNotify_title());
                        }
                    }
                    if (centerNotifyListEntity.getDatas().size() >= 2) {
                        if (centerNotifyListEntity.getDatas().get(1).getNotify_title().equals("")) {
                            tv_notify2.setText("・无");
                        } else {
                            tv_notify2.setText("・" + centerNotifyListEntity.getDatas().get(1).getNotify_title());
                        }
                    }

                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored; both text views keep whatever they showed last.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        request.setTag("getNotify");
        requestQueue.add(request);
    }

    public void showStudyDialog(int type) {
        // The dialog is rebuilt only when `type` differs from the one it was built with; otherwise
        // the existing instance is shown. The action on confirm does not depend on `type`: it reads
        // the stored study status when the button is pressed.
        if (studyDialog != null && studyDialogType == type) {
            studyDialog.show();
        } else {
            studyDialogType = type;
            studyDialog = new StudyDialog(getActivity(), type, new StudyDialog.StudyButtonListener() {
                @Override
                public void onclick(View v, String date) {
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                            studyDialog.dismiss();
                            break;
                        case R.id.tv_confirm:
                            // A date equal to the literal 请选择 is rejected with a toast, and the
                            // dialog stays open so a time can still be picked.
                            if (date.equals("请选择")){
                                Toast.makeText(getActivity(),"请选择时间",Toast.LENGTH_LONG).show();
                            }else {
                                // The status is read at press time: "06" sends a return request
                                // with returnDate, otherwise a suspend request with suspendDate.
                                // The dialog closes right after sending, before any reply arrives.
                                if (SharedPreferencesUtils.getUStudy_status().equals("06")) {
                                    getStartStudyData(SharedPreferencesUtils.getUid(), date);
                                } else {
                                    getEndStudyData(SharedPreferencesUtils.getUid(), date);
                                }
                                studyDialog.dismiss();
                            }

                            break;
                    }
                }
            });
            // Not cancelable, so the back key does not close it; it closes only through tv_cancel,
            // a valid confirm, the dismiss broadcast or onDestroy.
            studyDialog.setCancelable(false);
            studyDialog.show();
        }
    }

    /**
     * Acts on the dialog last built by showStudyDialog. Dismiss only when it is showing and show
     * only when it is hidden, so repeated broadcasts of the same action have no further effect.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("dismiss_study_dialog")) {
                if (studyDialog.isShowing()) {
                    studyDialog.dismiss();
                }

            } else if (intent.getAction().equals("show_study_dialog")) {
                //  未显示时才显示
                if (!studyDialog.isShowing()) {
                    studyDialog.show();
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from screens started with 1011: 1010 asks MainActivity to switch page
        // through setpager.
        if (resultCode == 1010 && requestCode == 1011) {
            mainActivity.setpager();
        }
        // 1020 repeats the visibility check: an empty token reopens login, otherwise user info is
        // refetched.
        if (resultCode == 1020 && requestCode == 1011) {
            if (SharedPreferencesUtils.getUtoken() == null || SharedPreferencesUtils.getUtoken().equals("")) {
                Log.e("Intent**", "Intent4");
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1011);
            } else {
                getUserInfo(SharedPreferencesUtils.getUtoken(), SharedPreferencesUtils.getUid());

            }
        }
        // 1030 refreshes user info only when a token is present; an empty token leaves the screen
        // as it is.
        if (resultCode == 1030 && requestCode == 1011) {
            if (SharedPreferencesUtils.getUtoken() == null || SharedPreferencesUtils.getUtoken().equals("")) {
                // 为空 不操作
            } else {
                getUserInfo(SharedPreferencesUtils.getUtoken(), SharedPreferencesUtils.getUid());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every tag this fragment uses, so no response listener runs against the destroyed
        // fragment's views or its null activity.
        if (requestQueue != null) {
            requestQueue.cancelAll("getUserInfoRequest");
            requestQueue.cancelAll("getNotify");
            requestQueue.cancelAll("getStartStudyRequest");
            requestQueue.cancelAll("getEndStudyRequest");
        }
        //  注销广播
        getActivity().unregisterReceiver(broadcastReceiver);
        // The dialog cannot be cancelled, so it may still be showing when the host goes.
        if (studyDialog != null && studyDialog.isShowing()) {
            studyDialog.dismiss();
        }
    }

    /**
     * Posts userId and returnDate to ApplyReturnURL. Code "0" shows a success toast; any other
     * code or a network error shows a failure toast. The stored status and the tv_pause label stay
     * as they are until the next getUserInfo call.
     */
    public void getStartStudyData(String uid, String date) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("returnDate", date);
        GsonRequest<StudyStateEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.ApplyReturnURL, StudyStateEntity.class, new Response.Listener<StudyStateEntity>() {
            @Override
            public void onResponse(StudyStateEntity studyStateEntity) {
                if (studyStateEntity.getCode().equals("0")) {
                    Toast.makeText(getActivity(), "提交成功，请等待回复", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
            }
        });
        request.setTag("getStartStudyRequest");
        requestQueue.add(request);
    }

    /**
     * Mirrors getStartStudyData, but sends suspendDate to ApplySuspendURL, with the same toasts
     * and no local status change.
     */
    public void getEndStudyData(String uid, String date) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("suspendDate", date);
        GsonRequest<StudyStateEntity> request = new GsonRequest<>(Request.Method.POST, map, URL.ApplySuspendURL, StudyStateEntity.class, new Response.Listener<StudyStateEntity>() {
            @Override
            public void onResponse(StudyStateEntity studyStateEntity) {
                if (studyStateEntity.getCode().equals("0")) {

                    Toast.makeText(getActivity(), "提交成功，请等待回复", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
            }
        });
        // Tag matched by cancelAll in onDestroy.
        request.setTag("getEndStudyRequest");
        requestQueue.add(request);
    }
}
