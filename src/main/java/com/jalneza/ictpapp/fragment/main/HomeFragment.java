/*
 * Runs the app's home screen: it shows a banner carousel, a recommended course list, an
 * unread-message badge and shortcut buttons, and it checks for a newer app version. On the first
 * onStart the fragment sends four Volley requests through one shared queue, unless the first-run
 * consent dialog is still pending; in that case the dialog's confirm button sends them instead.
 * When the server reports a newer version, an optional or a forced update dialog starts a download
 * through DownloadUtils. A broadcast receiver then tracks that download through "download_loading"
 * and "download_success" actions. For forced updates it polls DownloadManager every 800 ms to
 * drive a progress dialog, and once the download succeeds it installs the APK, first asking for
 * install permission on Android O and above if needed.
 */
package com.jalneza.ictpapp.fragment.main;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.activity.exchangeForum.ExchangeForumActivity;
import com.jalneza.ictpapp.activity.home.SchoolIntroductionActivity;
import com.jalneza.ictpapp.activity.newActivity.NewICTPActivity;
import com.jalneza.ictpapp.activity.newActivity.search.SearchActivity;
import com.jalneza.ictpapp.activity.newsActivity.NewsListActivity;
import com.jalneza.ictpapp.activity.notify.StudentNotifyActivity;
import com.jalneza.ictpapp.activity.oldCourseActivity.OldCourseActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.adapter.newAdapter.home.RecommendCourseAdapter;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.customView.AdviserDialog;
import com.jalneza.ictpapp.customView.CompelUpdateDialog;
import com.jalneza.ictpapp.customView.CustomDialog10;
import com.jalneza.ictpapp.customView.CustomDialog9;
import com.jalneza.ictpapp.customView.DownLoadProgressDialog;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.customView.MyAdGallery;
import com.jalneza.ictpapp.customView.UpdateDialog;
import com.jalneza.ictpapp.downLoadManager.DownloadUtils;
import com.jalneza.ictpapp.entity.homeEntity.BannerAndMessageEntity;
import com.jalneza.ictpapp.entity.homeEntity.BannerEntity;
import com.jalneza.ictpapp.entity.homeEntity.VersionUpdateListEntity;
import com.jalneza.ictpapp.entity.message.MessageDataEntity;
import com.jalneza.ictpapp.entity.newEntity.home.RecommendCourseListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseImmersionFragment {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.gallery)
    MyAdGallery gallery;
    @BindView(R.id.ovalLayout)
    LinearLayout ovalLayout;
    /**
     * Banner image URLs, in the same order as the server's data list, so a gallery index can be
     * used directly as an index into getDatas().
     */
    private List<String> bannerList = new ArrayList<>();
    private RequestQueue requestQueue;
    /**
     * True while the receiver is registered; it stops initView from registering twice and tells
     * onDestroy whether to unregister.
     */
    private boolean mReceiverTag = false;
    private DownLoadProgressDialog downLoadProgressDialog;
    private LoadingDialog loadingDialog;
    @BindView(R.id.rv_recommend_course)
    RecyclerView rv_recommend_course;

    @BindView(R.id.iv_new_ictp)
    ImageView iv_new_ictp;
    @BindView(R.id.iv_old_ictp)
    ImageView iv_old_ictp;
    @BindView(R.id.tv_teacher_resource)
    TextView tv_teacher_resource;
    @BindView(R.id.tv_trends)
    TextView tv_trends;
    @BindView(R.id.tv_forum)
    TextView tv_forum;
    @BindView(R.id.tv_about_school)
    TextView tv_about_school;
    @BindView(R.id.iv_fudao)
    ImageView iv_fudao;
    @BindView(R.id.iv_adviser)
    ImageView iv_adviser;
    @BindView(R.id.message_view)
    View message_view;

    private AdviserDialog adviserDialog;
    private RecommendCourseAdapter recommendCourseAdapter;
    private CustomDialog9 customDialog9;
    private CustomDialog10 customDialog10;
    /**
     * Counts load attempts. The first one takes it from 0 to 1, which passes the "< 2" checks, so
     * the network data is fetched only once per fragment instance, not on every onStart.
     */
    private int num = 0;

    /**
     * Uses the layout's status_bar_view as the status bar spacer, dark status bar icons and a
     * white navigation bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Routes each bound view to its screen. The logo and the about-school text share one target.
     * Teacher resources and trends both open NewsListActivity and differ only in the "type" extra,
     * "1" or "2".
     */
    @OnClick({R.id.iv_logo, R.id.tv_search, R.id.iv_new_ictp, R.id.iv_old_ictp, R.id.tv_teacher_resource, R.id.tv_trends, R.id.tv_forum,
            R.id.tv_about_school, R.id.iv_fudao, R.id.iv_adviser, R.id.iv_message})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
            case R.id.tv_about_school:
                startActivity(new Intent(getActivity(), SchoolIntroductionActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_new_ictp:
                startActivity(new Intent(getActivity(), NewICTPActivity.class));
                break;
            case R.id.iv_old_ictp:
                startActivity(new Intent(getActivity(), OldCourseActivity.class));
                break;
            case R.id.tv_teacher_resource:
                Intent intent1 = new Intent(getActivity(), NewsListActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.tv_trends:
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_forum:
                startActivity(new Intent(getActivity(), ExchangeForumActivity.class));
                break;
            case R.id.iv_fudao:
                // Hands URL.HomeCTCSOLURL to whatever app handles ACTION_VIEW, usually a browser,
                // instead of an in-app screen.
                Uri uri = Uri.parse(URL.HomeCTCSOLURL);
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent2);
                break;
            case R.id.iv_adviser:
                showAdviserDialog();
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), StudentNotifyActivity.class));
                break;
        }
    }

    /**
     * Decides each time the fragment becomes visible whether the first-run dialog must appear or
     * the home data can load.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A stored value of 0 means the first-run dialog was never confirmed. No data loads here
        // in that case; the dialog's confirm button runs the same loading block itself.
        if (SharedPreferencesUtils.getFristCome() == 0) {
            showDialog9();
        } else {
            // First visible start: num goes 0 to 1, and 1 < 2 sends the requests. Returning from
            // another activity: num goes to 2, and nothing is re-fetched.
            num = num + 1;
            if (num < 2) {
                getBannerAndMessage();
                getVersionUpdate();
                // With no token an empty string is sent, so recommendations still load for a
                // guest. Unread messages are only requested with a non-empty token.
                getRecommendCourseData(SharedPreferencesUtils.getUtoken() != null ? SharedPreferencesUtils.getUtoken() : "");
                if (SharedPreferencesUtils.getUtoken() != null && !SharedPreferencesUtils.getUtoken().equals("")) {
                    getMessageData(SharedPreferencesUtils.getUtoken());
                }
            }

            if (SharedPreferencesUtils.getUtoken() != null) {
                Log.e("token", SharedPreferencesUtils.getUtoken());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        Log.e("*-*-token", SharedPreferencesUtils.getUtoken());
        // The loading dialog must exist before the first getRecommendCourseData call, which shows
        // and dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        recommendCourseAdapter = new RecommendCourseAdapter(getActivity());
        rv_recommend_course.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_recommend_course.setAdapter(recommendCourseAdapter);

        // The unread badge starts hidden; only getMessageData turns it on.
        message_view.setVisibility(View.GONE);
        if (!mReceiverTag) {
            mReceiverTag = true;
            IntentFilter filter = new IntentFilter("download_success");
            IntentFilter filter1 = new IntentFilter("download_loading");
            // One receiver handles both actions. RECEIVER_NOT_EXPORTED keeps other apps from
            // delivering these broadcasts.
            ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(getActivity(), receiver, filter1, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Progress poller for the forced update. Each run reads the download row once, updates
        // downLoadProgressDialog, then reschedules itself, so it loops until runnableStop is set
        // or the callbacks are removed.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!runnableStop) {
                    DownloadManager dManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Query query = new DownloadManager.Query();
                    // Looks up the download by the id read from SharedPreferencesUtils; it only
                    // finds the right row if that id was stored for the current download.
                    query.setFilterById(SharedPreferencesUtils.getDownLoadAPIID());
                    Cursor mCursor = dManager.query(query);
                    // Skips the row until the total size is positive. Before then the size may be
                    // unknown, and dividing by it would give no usable percentage.
                    if (mCursor.moveToFirst() && mCursor.getInt(mCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) > 0) {
                        Log.e("--==", mCursor.getFloat(mCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) + "");
                        Log.e("--==", mCursor.getFloat(mCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) + "");
                        Log.e("--==", ((int) ((mCursor.getFloat(mCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) / mCursor.getFloat(mCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))) * 100f)) + "");
                        // Percentage as downloaded / total * 100, truncated to int. For example,
                        // 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25.
                        downLoadProgressDialog.setProgress((int) ((mCursor.getFloat(mCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) / mCursor.getFloat(mCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))) * 100f));
                    }
                    // The cursor is closed on every pass, including when the row is missing or has
                    // no size yet.
                    mCursor.close();
                    // Polls again after 800 ms on the field handler.
                    handler.postDelayed(runnable, 800);
                }
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // Every request method adds to this queue, so it has to exist before any of them runs. It
        // is built on the application context so it does not hold the activity.
        requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
    }

    /**
     * Loads banner data; on success it starts the auto-scrolling gallery and wires clicks to each
     * banner's resource.
     */
    private void getBannerAndMessage() {
        GsonRequest<BannerAndMessageEntity> request = new GsonRequest<BannerAndMessageEntity>(Request.Method.POST, null, URL.BannerURL, BannerAndMessageEntity.class,
                new Response.Listener<BannerAndMessageEntity>() {
                    @Override
                    public void onResponse(final BannerAndMessageEntity bannerListEntity) {
                        // This endpoint signals success with code "200". Any other code, or a
                        // network error, only shows the home_tv10 toast, and the gallery keeps its
                        // current state.
                        if (bannerListEntity.getCode().equals("200")) {
                            // Clearing first means a repeated response replaces the list instead
                            // of appending to it.
                            bannerList.clear();
                            for (BannerEntity bannerEntity : bannerListEntity.getDatas()) {
                                bannerList.add(bannerEntity.getBannerURL());
                            }
                            // Starts the carousel with a 3000 ms interval. ovalLayout holds the
                            // page dots, using lunbotu_pre for the current page and lunbotu_nor
                            // for the others.
                            gallery.start(getActivity(), bannerList, null, 3000, ovalLayout, R.drawable.lunbotu_pre, R.drawable.lunbotu_nor);
                            gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(int curIndex) {
                                    // A click does one of three things. An empty resource does
                                    // nothing. A resource containing "http" opens in an external
                                    // viewer. Anything else is treated as a course id and opens
                                    // VideoStudyActivity along with the banner's package name.
                                    if (!bannerListEntity.getDatas().get(curIndex).getBannerResource().equals("")) {
                                        if (bannerListEntity.getDatas().get(curIndex).getBannerResource().contains("http")) {
                                            Uri uri = Uri.parse(bannerListEntity.getDatas().get(curIndex).getBannerResource());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), VideoStudyActivity.class);
                                            intent.putExtra("package", bannerListEntity.getDatas().get(curIndex).getPackageName());
                                            intent.putExtra("courseId", bannerListEntity.getDatas().get(curIndex).getBannerResource());
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), R.string.home_tv10, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(), R.string.home_tv10, Toast.LENGTH_SHORT).show();
            }
        });
        // Each request is tagged so onDestroy can cancel it by name.
        request.setTag("bannerList");
        requestQueue.add(request);
    }

    //获取未读消息数据
    public void getMessageData(String userToken) {
        // The token goes in the POST body under "userToken".
        Map<String, String> map = new HashMap();

        map.put("userToken", userToken);
        GsonRequest<MessageDataEntity> request = new GsonRequest<MessageDataEntity>(Request.Method.POST, map, URL.MessageURL, MessageDataEntity.class,
                new Response.Listener<MessageDataEntity>() {
                    @Override
                    public void onResponse(MessageDataEntity response) {
                        // This endpoint uses "0" for success, unlike the "200" the other endpoints
                        // here use. On failure the server's own message is shown.
                        if (response.getCode().equals("0")) {
                            // The badge is only ever switched on here; a count of zero leaves it
                            // as it was.
                            if (response.getDatas().getMessage_num() > 0) {
                                message_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), R.string.home_tv11, Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("message");
        requestQueue.add(request);
    }

    /**
     * Loads the recommended course list into the adapter, with a loading dialog shown for the
     * duration of the request.
     */
    private void getRecommendCourseData(String userToken) {
        // Dismissing before showing keeps exactly one loading dialog visible if a request is made
        // again. Skipping show() when the activity is finishing avoids attaching a dialog to a
        // window that is going away.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!getActivity().isFinishing()) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap();

        map.put("userToken", userToken);
        GsonRequest<RecommendCourseListEntity> request = new GsonRequest<RecommendCourseListEntity>(Request.Method.POST, map, URL.RecommendCourseURL, RecommendCourseListEntity.class,
                new Response.Listener<RecommendCourseListEntity>() {
                    @Override
                    public void onResponse(RecommendCourseListEntity response) {
                        // The dialog is dismissed in both the success and the error listener, so
                        // it never outlives the request.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (response.getCode().equals("200")) {
                            recommendCourseAdapter.setDataList(response.getDatas());
                        } else {
                            Toast.makeText(getActivity(), R.string.home_tv11, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // HTTP 302 or 503 is treated as server maintenance. The fragment opens
                // URL.WebMaintenanceURL with type 1 and finishes the host activity, and the error
                // toast still follows.
                if (error != null && error.networkResponse != null && (error.networkResponse.statusCode == 302 || error.networkResponse.statusCode == 503)) {
                    Intent intent = new Intent(getActivity(), WebViewDetailsActivity.class);
                    intent.putExtra("detailsURL", URL.WebMaintenanceURL);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    getActivity().finish();
                }
                Toast.makeText(getActivity(), R.string.home_tv11, Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("recommend_course");
        requestQueue.add(request);
    }

    /**
     * Asks the server for its newest version and, if it is ahead of the installed one, chooses
     * between the optional and the forced update dialog.
     */
    private void getVersionUpdate() {
        GsonRequest<VersionUpdateListEntity> request = new GsonRequest<VersionUpdateListEntity>(Request.Method.POST, null, URL.UpdateAPKURL, VersionUpdateListEntity.class,
                new Response.Listener<VersionUpdateListEntity>() {
                    @Override
                    public void onResponse(VersionUpdateListEntity versionUpdateListEntity) {
                        if (versionUpdateListEntity.getCode().equals("200")) {
                            try {
                                // Compares integer version codes. For example, installed 5 and
                                // server 6 prompts an update, while 6 and 6 does nothing. The
                                // package name is written out in full, so it must match the
                                // installed package for the lookup to succeed.
                                if (getActivity().getPackageManager().getPackageInfo("com.jalneza.ictpapp", 0).versionCode < versionUpdateListEntity.getDatas().getAppNewVersionCode()) {
                                    // ForcedUpdate "0" means optional. Any other value, not only
                                    // "1", leads to the forced dialog.
                                    if (versionUpdateListEntity.getDatas().getForcedUpdate().equals("0")) {
                                        // y_n_update records which kind of update is running, so
                                        // the receiver knows whether to poll progress.
                                        y_n_update = false;
                                        updateDialog(versionUpdateListEntity.getDatas().getDownloadUrl(), versionUpdateListEntity.getDatas().getUpdateContent());
                                    } else {
                                        y_n_update = true;
                                        compelUpdateDialog(versionUpdateListEntity.getDatas().getDownloadUrl(), versionUpdateListEntity.getDatas().getUpdateContent());
                                    }

                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.setTag("version_update");
        requestQueue.add(request);
    }

    private UpdateDialog updateDialog;
    private DownloadUtils downloadUtils;
    private CompelUpdateDialog compelUpdateDialog;
    /**
     * True for a forced update. Only then do "download_loading" broadcasts start the progress
     * poller.
     */
    private boolean y_n_update;
    //可以取消下载的更新提示框
    private void updateDialog(final String DownURL, String details) {
        // The optional update dialog: download closes it and continues in the background with no
        // progress dialog; cancel only closes it.
        updateDialog = new UpdateDialog(getActivity(), details, new UpdateDialog.ButtonListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.tv_downLoad:
                        Toast.makeText(getActivity(), "正在后台下载，请稍后...", Toast.LENGTH_LONG).show();
                        updateDialog.dismiss();
                        // downloadUtils is kept in a field so the receiver and onActivityResult
                        // can call installAPK on it once the file has arrived.
                        downloadUtils = new DownloadUtils(getActivity(), DownURL, URL.DownAppName);
                        break;
                    case R.id.tv_cancel:
                        updateDialog.dismiss();
                        break;
                }

            }
        });
        updateDialog.show();
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. The progress poller runs on it.
     */
    private Handler handler = new Handler();
    /**
     * Handles the two download broadcasts registered in initView.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取广播传递过来的action
            String action = intent.getAction();
            // Any download broadcast re-enables the forced dialog's download button, which was
            // disabled when the download started.
            if (compelUpdateDialog != null)
                compelUpdateDialog.enableDownBtn(true);
            // On success the poller is stopped by both the flag and removeCallbacks, so a run
            // already posted does not reschedule itself, and the progress dialog is closed.
            if (action.equals("download_success")) {
                Log.e("--==", "收到广播");
                runnableStop = true;
                handler.removeCallbacks(runnable);
                if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
                    downLoadProgressDialog.dismiss();
                }
                // From Android O the app needs the user's permission to install packages. Without
                // it, the user is sent to the settings screen and the install waits for
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //先判断有没有安装权限
                    boolean b = getActivity().getPackageManager().canRequestPackageInstalls();
                    if (b == false) {
                        AlertDialog dialog2 = new AlertDialog.Builder(getActivity())
                                .setMessage("需要打开允许来自此来源，请去设置中开启此权限")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    //取消按钮的点击事件
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    //去设置按钮的点击事件
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        //开启设置安装未知来源应用程序的权限界面
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            toInstallPermissionSettingIntent();
                                        }
                                    }
                                }).create();
                        dialog2.setCanceledOnTouchOutside(false);
                        dialog2.show();
                        // Returns without installing; installation resumes in onActivityResult if
                        // the user grants the permission.
                        return;
                    } else {
                        downloadUtils.installAPK();
                    }
                } else {
                    //否则直接安装
                    downloadUtils.installAPK();
                }
            } else if (action.equals("download_loading")) {
                Log.e("--==", "home_loading");
                // Optional updates have no progress dialog, so polling runs only for forced ones.
                if (y_n_update) {
                    runnable.run();
                }
            }
        }
    };
    private Runnable runnable;
    /**
     * Set once the download succeeds; it ends the poller loop even if a run is already queued.
     */
    private boolean runnableStop;

    //强制更新弹框
    private void compelUpdateDialog(final String DownURL, String details) {
        // The forced update dialog cannot be cancelled. The user either downloads, with a progress
        // dialog, or exits the app.
        compelUpdateDialog = new CompelUpdateDialog(getActivity(), details, new CompelUpdateDialog.ButtonListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.tv_downLoad:
                        Toast.makeText(getActivity(), "正在下载，请稍后...", Toast.LENGTH_LONG).show();
                        // Disables the button so the user cannot tap again and start a second
                        // download while this one runs; the receiver turns it back on.
                        compelUpdateDialog.enableDownBtn(false);
                        showDownLoadProgressDialog();
                        downloadUtils = new DownloadUtils(getActivity(), DownURL, URL.DownAppName);
                        break;
                    case R.id.tv_update_exit:
                        compelUpdateDialog.dismiss();
                        // Closes every tracked activity, then ends the process, so the app cannot
                        // be used without updating.
                        ICTPApplication.getInstance().allActivityRemove();
                        System.exit(0);
                        break;
                }

            }
        });
        // Back and outside taps are blocked, so only the dialog's own buttons can close it.
        compelUpdateDialog.setCancelable(false);
        compelUpdateDialog.setCanceledOnTouchOutside(false);
        compelUpdateDialog.show();
    }

    /**
     * Created once and reused; it cannot be cancelled by the user and is closed only by the
     * success broadcast.
     */
    public void showDownLoadProgressDialog() {
        if (downLoadProgressDialog == null) {
            downLoadProgressDialog = new DownLoadProgressDialog(getActivity());
            downLoadProgressDialog.setCanceledOnTouchOutside(false);
            downLoadProgressDialog.setCancelable(false);
        }
        downLoadProgressDialog.show();
    }

    /**
     * 班主任（辅导员）联系方式弹框
     */
    public void showAdviserDialog() {
        // Built lazily and kept, so later taps reuse the same dialog and listener.
        if (adviserDialog == null) {
            adviserDialog = new AdviserDialog(getActivity(), new AdviserDialog.ButtonListener() {
                @Override
                public void onclick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_adviser_wx:
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the adviser_tv1 string to the clipboard, labelled with the
                            // app name, before trying to open the messaging app, so the user can
                            // paste the contact there.
                            ClipData mClipData = ClipData.newPlainText(getActivity().getResources().getString(R.string.app_name), getResources().getString(R.string.adviser_tv1));
                            cm.setPrimaryClip(mClipData);
                            Toast.makeText(getActivity(), getResources().getString(R.string.adviser_tv4), Toast.LENGTH_SHORT).show();
                            if (Utils.isWxAppInstalledAndSupported(getActivity())) {
                                // Launches the app for the package checked by
                                // Utils.isWxAppInstalledAndSupported; if that check fails, a toast
                                // asks the user to install it instead.
                                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.tv_adviser_email:
                            // The email option only shows the adviser_tv4 toast; it does not copy
                            // or open anything.
                            Toast.makeText(getActivity(), getResources().getString(R.string.adviser_tv4), Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.tv_adviser_tel:
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:860000000000"));
                            startActivity(intent);
                            break;
                    }
                }
            });
        }
        adviserDialog.show();
    }

    /**
     * 首次进入app弹出的确认弹框
     */
    public void showDialog9() {
        // Created once, and blocks back and outside taps, so the user has to choose one of the two
        // buttons.
        if (customDialog9 == null) {
            customDialog9 = new CustomDialog9(getActivity(), new CustomDialog9.ButtonListener() {
                @Override
                public void onclick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_dialog11_tv1:
                            customDialog9.dismiss();
                            // Saving 1 stops onStart from showing this dialog again on later
                            // launches.
                            SharedPreferencesUtils.saveFristCome(getActivity(), 1);
                            // Repeats the onStart loading block, because onStart skipped it while
                            // this dialog was pending; the same num check keeps it to a single
                            // load.
                            num = num + 1;
                            if (num < 2) {
                                getBannerAndMessage();
                                getVersionUpdate();
                                getRecommendCourseData(SharedPreferencesUtils.getUtoken() != null ? SharedPreferencesUtils.getUtoken() : "");
                                if (SharedPreferencesUtils.getUtoken() != null && !SharedPreferencesUtils.getUtoken().equals("")) {
                                    getMessageData(SharedPreferencesUtils.getUtoken());
                                }
                            }
                            if (SharedPreferencesUtils.getUtoken() != null) {
                                Log.e("token", SharedPreferencesUtils.getUtoken());
                            }
                            break;
                        case R.id.tv_dialog11_tv2:
                            // The second button does not exit straight away; it asks again through
                            // showDialog10.
                            showDialog10();
                            break;
                    }
                }
            });
            customDialog9.setCancelable(false);
            customDialog9.setCanceledOnTouchOutside(false);
        }
        customDialog9.show();
    }

    /**
     * 首次进入app弹出是否继续退出弹框
     */
    public void showDialog10() {
        // Created once. Its first button closes it, leaving the first-run dialog underneath still
        // showing; its second button ends the process.
        if (customDialog10 == null) {
            customDialog10 = new CustomDialog10(getActivity(), new CustomDialog10.ButtonListener() {
                @Override
                public void onclick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_know:
                            customDialog10.dismiss();
                            break;
                        case R.id.tv_continue_exit:
                            System.exit(0);
                            break;
                    }
                }
            });
            customDialog10.setCancelable(false);
            customDialog10.setCanceledOnTouchOutside(false);
        }
        customDialog10.show();
    }

    /**
     * Opens the system screen where the user allows this package to install other apps; its result
     * is handled in onActivityResult under request code 110.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        Uri packageUri = Uri.parse("package:com.jalneza.ictpapp");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 110);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs only when the settings screen returns RESULT_OK for request code 110.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            if (downloadUtils == null) {
                // If no download object is held, it is rebuilt from URL.DownAppName alone, without
                // a download URL, just to call installAPK.
                downloadUtils = new DownloadUtils(getActivity(), URL.DownAppName);
            }
            downloadUtils.installAPK();
        }
    }

    /**
     * Cancels every tagged request so no callback reaches the destroyed fragment. It then
     * unregisters the receiver and removes any queued poller run.
     */
    @Override
    public void onDestroy() {
        Log.e("homefragment", "onDestroy");
        if (requestQueue != null) {
            requestQueue.cancelAll("bannerList");
            requestQueue.cancelAll("version_update");
            requestQueue.cancelAll("recommend_course");
            requestQueue.cancelAll("message");
        }
        // Clearing the tag before unregistering keeps a second onDestroy call from unregistering
        // twice.
        if (mReceiverTag) {
            mReceiverTag = false;
            getActivity().unregisterReceiver(receiver);
        }
        handler.removeCallbacks(runnable);

        super.onDestroy();
    }
}
