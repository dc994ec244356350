/*
 * Lets the user rate and review a course. It shows the image and title of a CourseInfoEntity
 * passed in the launching intent, collects a star rating, a text and an anonymous flag, and posts
 * them to the comment endpoint. initView reads the intent extras and hooks the rating listener,
 * and initData obtains the shared request queue. The submit click sends the collected values
 * through submitCommendResp. The server's message is shown as a toast whatever code it returns,
 * and the screen stays open afterwards.
 */
package com.jalneza.ictpapp.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseActivity;
import com.jalneza.ictpapp.entity.courseContent.CourseInfoEntity;
import com.jalneza.ictpapp.entity.publicResult.PublicResultDataEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import per.wsj.library.AndRatingBar;

public class OrderCommendActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.tv_course_title)
    TextView tv_course_title;

    @BindView(R.id.et_commend)
    EditText et_commend;

    @BindView(R.id.start_score1)
    AndRatingBar start_score1;

    @BindView(R.id.tv_submit_commend)
    TextView tv_submit_commend;


    /**
     * Holds the latest value reported by the rating bar. It stays 0.0 until the user changes the
     * rating and is sent as text, for example "4.0".
     */
    private float starNum; //接收星星数据

    //用户是否匿名
    private String anonymous = "false";

    @BindView(R.id.ll_anonymous)
    LinearLayout ll_anonymous;

    @BindView(R.id.iv_img1)
    ImageView iv_img1;


    private CourseInfoEntity courseInfoEntity;


    private RequestQueue requestQueue;
    private String courseID;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commend;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText(R.string.comment_tv5);
        // The launching intent must carry courseInfoEntity, which is read just below to fill the
        // header, and courseID, which is sent with each comment.
        courseInfoEntity = (CourseInfoEntity) getIntent().getSerializableExtra("courseInfoEntity");
        courseID = getIntent().getStringExtra("courseID");
        // Every rating change overwrites starNum, so only the last value is submitted.
        start_score1.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating) {
                starNum = rating;
            }
        });

        // Glide loads the course image into iv_image asynchronously.
        Glide.with(this).load(courseInfoEntity.getVideo_image())
                .into(iv_image);
        tv_course_title.setText(courseInfoEntity.getVideo_title());


    }

    @Override
    protected void initData() {
        super.initData();
        // The queue is created here, so both submitting and onDestroy depend on initData having
        // run.
        requestQueue = ICTPApplication.ICTPRequest();
    }

    @OnClick({R.id.ll_back,R.id.tv_submit_commend,R.id.ll_anonymous})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit_commend:
                // Only a completely empty text is rejected; text made only of spaces is still
                // submitted.
                if (et_commend.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写评论内容", Toast.LENGTH_LONG).show();
                } else {
                    // The rating is turned into text by concatenation: 3.5f becomes "3.5", and an
                    // untouched bar sends "0.0".
                    submitCommendResp(SharedPreferencesUtils.getUtoken(), courseID, et_commend.getText().toString(), starNum + "", anonymous);
                }
                break;
             case R.id.ll_anonymous:
                // Each tap flips the flag and swaps the checkbox image: commend_img2 means
                // anonymous and commend_img1 means not anonymous.
                if (anonymous.equals("false")) {
                    iv_img1.setImageDrawable(OrderCommendActivity.this.getResources().getDrawable(R.drawable.commend_img2, null));
                    anonymous = "true";
                } else {
                    iv_img1.setImageDrawable(OrderCommendActivity.this.getResources().getDrawable(R.drawable.commend_img1, null));
                    anonymous = "false";
                }
                break;
        }
    }

    //提交评论
    public void submitCommendResp(String userToken, String courseId, String comment, String contentStar, String isAnonymous) {
        // All five values go as POST parameters, and courseId comes from the intent extra, not
        // from courseInfoEntity.
        Map<String, String> param = new HashMap<>();
        param.put("userToken", userToken);
        param.put("courseId", courseId);
        param.put("comment", comment);
        param.put("contentStar", contentStar);
        param.put("isAnonymous", isAnonymous);
        GsonRequest<PublicResultDataEntity> request = new GsonRequest<PublicResultDataEntity>(
                Request.Method.POST, param,
                URL.AddCommentURL,
                PublicResultDataEntity.class,
                new Response.Listener<PublicResultDataEntity>() {
                    @Override
                    public void onResponse(PublicResultDataEntity publicResultDataEntity) {
                        // Both branches show the server's message, so a success and a rejection
                        // look the same to the user, and neither closes the screen.
                        if (publicResultDataEntity.getCode().equals("200")) {
                            Toast.makeText(OrderCommendActivity.this, publicResultDataEntity.getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(OrderCommendActivity.this, publicResultDataEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or parse failures show a fixed text instead of a server message.
                        Toast.makeText(OrderCommendActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        request.setTag("submit_comment");
        requestQueue.add(request);
    }


    //取消请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a submission that is still pending, so its listener does not show a toast after
        // the screen has closed.
        requestQueue.cancelAll("submit_comment");
    }
}
