/*
 * Lets the user write a forum post with a title, a body and picked media, then uploads it all as
 * one multipart request. Tapping the grid's add cell opens the media picker. Its result in
 * onActivityResult replaces the grid contents and recomputes three pieces of state that the submit
 * check reads: the file paths, their summed byte size and whether any JPEG, WebP or PNG is among
 * them. The submit tap checks title, body, size and image presence in that order. submitForum then
 * resolves each path, posts everything and, on server code "200", sets result 1020 and closes the
 * page. A total over the size limit opens a dialog whose buttons either close the dialog or leave
 * the page.
 */
package com.jalneza.ictpapp.activity.exchangeForum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.adapter.GridImageAdapter;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.customView.CustomDialog8;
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

/**
 * 发布和投稿的页面
 */
public class SubmitManuscriptActivity extends BaseActivity implements GridImageAdapter.onAddPicClickListener, CustomDialog8.ButtonListener {
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回
    @BindView(R.id.et_title)
    EditText et_title;//标题
    @BindView(R.id.et_content)
    EditText et_content;//内容
    @BindView(R.id.rv_select_img)
    RecyclerView rv_select_img;
    @BindView(R.id.tv_submit_forum)
    TextView tv_submit_forum;//发布论坛
    private GridImageAdapter mAdapter;//图片适配器
    private LoadingDialog loadingDialog;//加载弹窗
    /**
     * Real paths from the last picker result, in its order; submitForum parses each one back as a
     * URI before attaching it.
     */
    private List<String> pathURL =new ArrayList<>();//选择图片的Url
    /**
     * Handle of the running upload, kept so onDestroy can cancel it; it stays null until the first
     * send.
     */
    private Callback.Cancelable post;
    /**
     * Bytes summed over the last picker result; on submit it is compared in whole mebibytes
     * against 200.
     */
    private long fileSize=0;//所有选中图片的大小
    private CustomDialog8 customDialog8;//选择图片超出大小选择弹窗
    /**
     * True only when the last picker result held at least one JPEG, WebP or PNG, so a pick of only
     * videos leaves it false.
     */
    private boolean selectPic=false;//是否选择了图片

    /**==============================================================
     ********************************沉浸式效果
     ===============================================================*/
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)      //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white)
                .init();
    }
    /**==============================================================
     ********************************初始化
     ===============================================================*/
    @Override
    protected void initView() {
        super.initView();
        tv_title.setText(getResources().getString(R.string.forum_tv1));//设置标题
        loadingDialog=new LoadingDialog(this);
        // The activity itself is passed as the add-picture listener, so the grid's add cell calls
        // onAddPicClick.
        mAdapter = new GridImageAdapter(SubmitManuscriptActivity.this, this);
        mAdapter.setSelectMax(9);
        // The grid uses four columns with 8 dp gaps, the same column count the picker uses for its
        // own grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_select_img.setLayoutManager(manager);
        rv_select_img.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        rv_select_img.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }
    /**==============================================================
     ***********************************点击事件
     ===============================================================*/
    @OnClick({R.id.iv_back,R.id.tv_submit_forum})
    public void viewOnclick(View view){
        // Both bound views route here; the submit branch checks title, body, total size and image
        // presence in that order, and the first check that fails shows its message and sends
        // nothing.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit_forum://提交
                // Only an empty field is rejected; a field holding only spaces has a length above
                // zero and passes.
                if (et_title.getText().toString().length()<=0){
                    Toast.makeText(this, getResources().getString(R.string.forum_tv2), Toast.LENGTH_SHORT).show();//标题为空
                }else if (et_content.getText().toString().length()<=0){
                    Toast.makeText(this, getResources().getString(R.string.forum_tv3), Toast.LENGTH_SHORT).show();//内容为空
                }else {
                    // Integer division truncates to whole mebibytes, so 210,763,776 bytes (201
                    // MiB) opens the dialog, while 200 MiB plus a few extra bytes still passes.
                    if ((fileSize/1024/1024)>200){//文件大小不能超过200M
                        showDialog();
                    }else {
                        // This is checked after the size, so an oversized pick gets the dialog
                        // even when it contains no image.
                        if (!selectPic){
                            Toast.makeText(this, "请上传一张图片", Toast.LENGTH_SHORT).show();//至少上传一张图片
                        }else {
                            // The user token is read from stored preferences, and the title and
                            // body are sent exactly as typed, without trimming.
                            submitForum(SharedPreferencesUtils.getUtoken(),
                                    et_title.getText().toString(),
                                    et_content.getText().toString(),
                                    pathURL);
                        }
                    }
                }
                break;
        }
    }

    public void applySinglePermission() {
    }
    /**==============================================================
     ***********************************选择文件
     ===============================================================*/
    @Override
    public void onAddPicClick() {
        // The request code must match the case in onActivityResult. At most 8 files, of which at
        // most 3 are videos; files under 100 KB are not compressed.
        PictureSelector.create(SubmitManuscriptActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())//动画效果
                .isWeChatStyle(true)
                .isUseCustomCamera(false)//是否使用自定义相机
                .isPageStrategy(true)
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .isWithVideoImage(true)//选择图片的时候是否显示视频
                .isMaxSelectEnabledMask(true)//是否显示最大限制的选项
                .setCaptureLoadingColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                .maxSelectNum(8)//视频和图片最大选择数
                .minSelectNum(1)//视频和图片的最小选择
                .maxVideoSelectNum(3)//最大视频选择数量
                .imageSpanCount(4)//图片显示列数
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//方向模式
                .isOriginalImageControl(false)
                .isDisplayOriginalSize(true)
                .isEditorImage(false)//是否开启文件编辑
                .selectionMode(PictureConfig.MULTIPLE)//多选模式
                .isPreviewImage(true)//是否可预览图片
                .isPreviewVideo(false)//是否预览视频(也就是播放)
                .isEnablePreviewAudio(true) //是否播放音频
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")//拍照保存图片格式后缀
                .setCameraVideoFormat(".mp4")//拍视频保存格式后缀
                .setCameraAudioFormat(".amr")//录音保存的文件格式
                .isEnableCrop(false)//是否裁剪
                .isCompress(true)//是否压缩
                .synOrAsy(false)//同步和异步函数
                .withAspectRatio(0,0)//裁切比例
                .hideBottomControls(false)//显示底部工具条
                .isGif(false)//是否显示GIF图片
                .selectionData(mAdapter.getData())//当前已选中的图片
                .cutOutQuality(90)//裁剪输出质量
                .minimumCompressSize(100)//小于100kb不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**==============================================================
     **********************************图片选择返回结果
     ===============================================================*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply is handled; any other result leaves the paths, size, flag and
        // grid untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            // 图片/视频/音频选择结果回调
            switch (requestCode) {
                // The request code passed to forResult in onAddPicClick.
                case PictureConfig.CHOOSE_REQUEST:
                    // The list already includes the earlier picks because onAddPicClick passes the
                    // grid's data as the starting selection, so it replaces the grid rather than
                    // adding to it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 返回结果包含之前已选中的文件，重新收集路径
                    // The totals are reset here, not when the picker opens, so a picker left
                    // without choosing keeps them with the grid's selection.
                    pathURL.clear();
                    fileSize=0;
                    selectPic=false;
                    for (LocalMedia media : selectList) {
                        // Entries that arrive without dimensions are measured from the file by
                        // MIME type; only images and videos are handled, so other types keep zero.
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
                        // The real path, not getPath, is stored, because submitForum turns it back
                        // into a file for upload.
                        pathURL.add(media.getRealPath());
                        Log.i("1111", "原图:" + media.getPath());
                        Log.i("1111", "是否裁剪:" + media.isCut());
                        Log.i("1111", "裁剪:" + media.getCutPath());
                        // Summed over the full returned list, from the reset above.
                        fileSize=fileSize+media.getSize();
                        Log.e("type", media.getMimeType());
                        // Only these three exact MIME strings set the flag; a video or any other
                        // type does not.
                        if (media.getMimeType().equals("image/jpeg")||media.getMimeType().equals("image/webp")||media.getMimeType().equals("image/png")){
                            selectPic=true;
                        }
                    }
                    // The adapter receives the picker's own list, so the dimensions filled in
                    // above stay with the grid items.
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**==============================================================
     **********************************彈窗
     ===============================================================*/
    public void showDialog(){
        // The dialog is created on first need and then reused; the activity serves as both its
        // context and its button listener.
        if (customDialog8==null){
            customDialog8=new CustomDialog8(this,this);
        }
        customDialog8.show();
    }
    /**
     * 点击事件
     */
    @Override
    public void onclick(View view) {
        // These are the size dialog's buttons: continue only closes the dialog so the user can
        // change the pick, while cancel finishes the page and the typed text is lost.
        switch (view.getId()){
            case R.id.tv_continue:
                customDialog8.dismiss();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
    /**==============================================================
     **********************************发布论坛接口
     ===============================================================*/
    public void submitForum(String userToken,String forum_title,String forum_content,List<String> file){
        // The loading dialog is shown before the paths are resolved, so every exit below must
        // dismiss it, as the early return and each callback do.
        loadingDialog.show();
        RequestParams requestParams=new RequestParams(URL.AddForumURL);
        // The request is multipart so that files travel as parts; each path is added under the
        // same name "file", one part per file.
        requestParams.setMultipart(true);
        // The read and connect timeouts are each 600000 ms, which is ten minutes, for large
        // uploads.
        requestParams.setReadTimeout(600000);
        requestParams.setConnectTimeout(600000);
        if (file.size()>0){
            for (String url:file){
                // A URI that resolves to no file stops the send.
                String realPath = Utils.getRealFilePath(this, Uri.parse(url));
                if (realPath == null){
                    loadingDialog.dismiss();
                    Toast.makeText(SubmitManuscriptActivity.this,"发布失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestParams.addBodyParameter("file",new File(realPath));
            }
        }
        requestParams.addBodyParameter("userToken",userToken);
        requestParams.addBodyParameter("forum_title",forum_title);
        requestParams.addBodyParameter("forum_content",forum_content);
        post = x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.e("sendquestion",result);
                Gson gson=new Gson();
                // The body is parsed as PublicResultDataEntity, and its code is compared as the
                // string "200", not as a number.
                PublicResultDataEntity publicResultDataEntity=gson.fromJson(result,PublicResultDataEntity.class);
                // Result 1020 tells the caller that a post was accepted and awaits review. Any
                // other code shows the server's message and keeps the page with its input.
                if (publicResultDataEntity.getCode().equals("200")){
                    Toast.makeText(SubmitManuscriptActivity.this,"发布成功,等待审核", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    setResult(1020,intent);
                    finish();
                }else {
                    Toast.makeText(SubmitManuscriptActivity.this,publicResultDataEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                Toast.makeText(SubmitManuscriptActivity.this,"发布失败", Toast.LENGTH_SHORT).show();
                Log.e("sendquestion",String.valueOf(ex.getMessage()));
            }
            @Override
            public void onCancelled(CancelledException cex) {
                loadingDialog.dismiss();
            }
            @Override
            public void onFinished() {
                // onFinished follows the other callbacks, so every outcome ends with the loading
                // dialog hidden.
                loadingDialog.dismiss();
            }
        });
    }
    /**==============================================================
     **********************************布局文件
     ===============================================================*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_manuscript;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops an upload still in progress when the page is destroyed; post is null if
        // nothing was ever sent.
        if (post != null) {
            post.cancel();
        }
    }

}
