/*
 * Lets the user write a question with a title, an optional body and up to nine images, then posts
 * it as a multipart upload with the stored user token. initView builds a four-column image grid
 * whose add tile opens the PictureSelector gallery. The chosen media come back through
 * onActivityResult, which fills in missing sizes and replaces the grid's list. Tapping the send
 * icon checks the title, collects each item's cropped or original path into pathURL and passes
 * them to sendQuestion. sendQuestion resolves each path to a file and posts with xUtils. On code
 * "200" it sets result 1020 and finishes; the request handle in post lets onDestroy cancel it.
 */
package com.jalneza.ictpapp.activity.questionsAndAnswers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.adapter.GridImageAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.FullyGridLayoutManager;
import com.jalneza.ictpapp.customView.GlideEngine;
import com.jalneza.ictpapp.customView.LoadingDialog;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SendQuestionActivity extends BaseActivity {
    /**
     * These view fields are assigned by SendQuestionActivity_ViewBinding in its constructor and
     * set back to null by its unbind.
     */
    @BindView(R.id.rv_select_img)
    RecyclerView rv_select_img;
    @BindView(R.id.et_question_title)
    EditText et_question_title;
    @BindView(R.id.et_question_content)
    EditText et_question_content;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    /**
     * Default style object, passed only to the video and image previews.
     */
    private PictureParameterStyle mPictureParameterStyle=new PictureParameterStyle();
    private GridImageAdapter mAdapter;
    /**
     * Shared by onActivityResult, which appends real paths, and onClick, which clears it and
     * refills it before sending, so only what onClick puts here reaches sendQuestion.
     */
    private List<String> pathURL=new ArrayList<>();
    /**
     * Created in initView, shown when sendQuestion starts and dismissed on each way out of the
     * request.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_questions;
    }

    @Override
    protected void initView() {
        super.initView();
        ICTPApplication.getInstance().addActivity(this);
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // Nine matches maxSelectNum(9) in the gallery builder, so the grid and the picker share
        // one limit.
        mAdapter.setSelectMax(9);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rv_select_img.setLayoutManager(layoutManager);
        // The 8 dp gap is converted to pixels for the current screen density before it is used as
        // grid spacing.
        rv_select_img.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        rv_select_img.setAdapter(mAdapter);
        // Previews the tapped item by its MIME type; position indexes the adapter's getData list.
        mAdapter.setOnItemClickListener((view, position)->{
            List<LocalMedia> selectList = mAdapter.getData();
            // Guards the preview calls against an empty list.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(SendQuestionActivity.this).themeStyle(R.style.picture_default_style).setPictureStyle(mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(SendQuestionActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(SendQuestionActivity.this).themeStyle(R.style.picture_default_style).setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // The dialog cannot be closed by an outside touch or the back key, so only the request
        // callbacks or an early return in sendQuestion close it.
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)// 自定义状态栏的View
                .statusBarDarkFont(true)// 状态栏深色字体
                .navigationBarColor(R.color.white)// 导航栏颜色
                .init();
    }

    /**
     * Opens the gallery for images only and passes the current grid data through selectionData, so
     * earlier picks stay selected; the result then replaces the grid list in onActivityResult
     * instead of adding to it.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(SendQuestionActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    . setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .isPageStrategy(true)// 是否开启分页策略
                    .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
                    .isWithVideoImage(true)// 图片和视频是否可以同选
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                    .setCaptureLoadingColor(ContextCompat.getColor(SendQuestionActivity.this, android.R.color.holo_blue_bright))// 自定义相机拍摄加载颜色
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .maxVideoSelectNum(1) // 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数 int
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .isDisplayOriginalSize(true)//原图按钮上是否显示原图大小
                    .isEditorImage(true)
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(true)// 是否可预览视频
                    .isEnablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .setCameraImageFormat(".jpeg")// 相机保存图片格式后缀
                    .setCameraVideoFormat(".mp4")// 相机保存视频格式后缀
                    .setCameraAudioFormat(".amr")// 录音保存文件格式后缀
                    .isEnableCrop(false) // 是否裁剪
                    .isCompress(false)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .withAspectRatio(0, 0)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .selectionData(mAdapter.getData())// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    // 结果回调onActivityResult code
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_send})
    public void onClick(View view) {
        // Both icons share this handler, so the view id picks the action.
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_send) {
            // Only the title is required; an empty body is sent as an empty string.
            if(et_question_title.getText().toString().length()==0){
                Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            }else {
                // Clearing first keeps repeated taps, and paths added in onActivityResult, from
                // being sent twice.
                pathURL.clear();
                for (LocalMedia localMedia:mAdapter.getItemList()) {
                    // Cropped items upload their crop output, and all others upload their original
                    // path.
                    if(localMedia.isCut()){
                        pathURL.add(localMedia.getCutPath());
                    }else {
                        pathURL.add(localMedia.getPath());
                    }
                }
                // "1" is sent as the is_draft value.
                sendQuestion(SharedPreferencesUtils.getUtoken(),"1",et_question_title.getText().toString(),et_question_content.getText().toString(),pathURL);

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with CHOOSE_REQUEST is handled, so a cancelled picker leaves
        // the grid as it was.
        if(resultCode==RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    // 补全缺失的宽高信息
                    if (media.getWidth() == 0 || media.getHeight() == 0) {
                        if (PictureMimeType.isHasImage(media.getMimeType())) {
                            MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                            media.setWidth(imageExtraInfo.getWidth());
                            media.setHeight(imageExtraInfo.getHeight());
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                            media.setWidth(videoExtraInfo.getWidth());
                            media.setHeight(videoExtraInfo.getHeight());
                        }
                    }
                    pathURL.add(media.getRealPath());
                    Log.i("1111","原图:"+media.getPath());
                    Log.i("1111","是否裁剪:"+media.isCut());
                    Log.i("1111","裁剪:"+media.getCutPath());
                }
                // The returned list replaces the whole adapter list, then a full refresh redraws
                // the grid.
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
            }
        }


    }
    /**
     * Holds the handle of the latest request; it stays null until the first send, and each send
     * overwrites it.
     */
    private Callback.Cancelable post;
    private void sendQuestion(String userToken, String is_draft,String issue_title,String issue_content,List<String> file){
        loadingDialog.show();
        RequestParams params=new RequestParams(URL.SendQuestionURL);
        // Multipart lets the file parts and text fields share one body; both timeouts are 60
        // seconds.
        params.setMultipart(true);
        params.setReadTimeout(60000);
        params.setConnectTimeout(60000);

        // Each path adds another part named "file", so several images arrive as repeated fields;
        // with no images, only the text fields are sent.
        if(file.size()>0){
            for (String path:file) {
                // Each path string is parsed as a Uri and resolved to a file path before upload. A
                // URI that resolves to no file stops the send.
                String realPath = Utils.getRealFilePath(this, Uri.parse(path));
                if (realPath == null) {
                    loadingDialog.dismiss();
                    Toast.makeText(SendQuestionActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                params.addBodyParameter("file",new File(realPath));
            }
        }
        params.addBodyParameter("userToken",userToken);
        params.addBodyParameter("issue_title",issue_title);
        params.addBodyParameter("issue_content",issue_content);
        params.addBodyParameter("is_draft",is_draft);
         // The dialog is dismissed in each outcome callback and again in onFinished.
         post=x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.e("sendquestion",result);
                Gson gson=new Gson();
                // The body is parsed with Gson, and its code is compared as a string, not as a
                // number.
                PublicResultDataEntity publicResultDataEntity=gson.fromJson(result,PublicResultDataEntity.class);
                // Only a "200" closes the screen; any other code shows the server's message and
                // keeps the typed question and images.
                if(publicResultDataEntity.getCode().equals("200")){
                    Toast.makeText(SendQuestionActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    // Returns result code 1020 with an empty intent to whatever started this
                    // screen.
                    setResult(1020,intent);
                    finish();
                }else {
                    Toast.makeText(SendQuestionActivity.this, publicResultDataEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP errors show a general failure toast; the exception message is
                // logged.
                loadingDialog.dismiss();
                Toast.makeText(SendQuestionActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                Log.e("sendquestion",String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // post is null if the user never sent a question, so the check avoids calling cancel on
        // nothing.
        if(post!=null){
            post.cancel();
        }
    }
}
