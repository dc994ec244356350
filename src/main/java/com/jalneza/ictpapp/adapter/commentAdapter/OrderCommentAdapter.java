/*
 * Builds an editable list for commenting on ordered courses. Each row shows the course image and
 * name and lets the user type a comment, pick a star rating and toggle anonymity. Edits are
 * written back into the row's OrderCourseCommentEntity and its nested course_comment object.
 * getDataList hands that same list back, so the host can read what was entered. Each bind first
 * copies course_comment's text and anonymous flag into the entity's own commentContent and
 * anonymousState fields.
 */
package com.jalneza.ictpapp.adapter.commentAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.order.OrderCourseCommentEntity;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

//评论页面的评论适配器
public class OrderCommentAdapter extends RecyclerView.Adapter<OrderCommentAdapter.OrderCommendViewHoder> {

    /**
     * The list that every listener writes into; getDataList returns this same object.
     */
    private List<OrderCourseCommentEntity> orderCourseCommentEntities = new ArrayList<>();


    private Context context;
    public OrderCommentAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<OrderCourseCommentEntity> dataList) {
        orderCourseCommentEntities = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so the host reads the comment, stars and
     * anonymous choice exactly as the listeners left them.
     */
    public List<OrderCourseCommentEntity> getDataList(){
        return orderCourseCommentEntities;
    }

    public void claer(){
        // Clears without notifying, so the rows on screen change only after a later notify or
        // setDataList.
        orderCourseCommentEntities.clear();
    }

    @NonNull
    @Override
    public OrderCommendViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_commend_item, null);
        return new OrderCommendViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderCommendViewHoder orderCommendViewHoder, int position) {

        // Copying on every bind makes commentContent and anonymousState match course_comment as of
        // that row's latest bind.
        orderCourseCommentEntities.get(position).setCommentContent(orderCourseCommentEntities.get(position).getCourse_comment().getComment());//评论内容
        orderCourseCommentEntities.get(position).setAnonymousState(orderCourseCommentEntities.get(position).getCourse_comment().isAnonymous());//匿名状态
        // true shows commend_img2 and false shows commend_img1; the anonymous toggle below uses
        // the same pairing.
        if (orderCourseCommentEntities.get(position).getCourse_comment().isAnonymous()){//是否匿名
            orderCommendViewHoder.iv_img1.setImageDrawable(context.getResources().getDrawable(R.drawable.commend_img2,null));
        }else{
            orderCommendViewHoder.iv_img1.setImageDrawable(context.getResources().getDrawable(R.drawable.commend_img1,null));
        }
        // Loading into a recycled ImageView through Glide cancels that view's earlier request, so
        // an old course image is not shown here.
        Glide.with(context).load(orderCourseCommentEntities.get(position).getOrder_course_img()).into(orderCommendViewHoder.iv_image);//课程图片
        // The previous bind's watcher and rating listener are dropped first, and this bind's are
        // attached after the text and rating are set, so neither is written back to any row.
        orderCommendViewHoder.et_comment.removeTextChangedListener(orderCommendViewHoder.commentWatcher);
        orderCommendViewHoder.start_score1.setOnRatingChangeListener(null);
        orderCommendViewHoder.et_comment.setText(orderCourseCommentEntities.get(position).getCourse_comment().getComment()); //EditText控件评论内容
        orderCommendViewHoder.start_score1.setRating(orderCourseCommentEntities.get(position).getCourse_comment().getContentstar());//星数
        orderCommendViewHoder.tv_title.setText(orderCourseCommentEntities.get(position).getOrder_course_name());//课程名称
        //评论
        orderCommendViewHoder.et_comment.addTextChangedListener(orderCommendViewHoder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text goes to the entity through setComment, and to course_comment, which a
                // later bind of this row shows and copies into commentContent. It uses the position
                // captured at bind time.
                orderCourseCommentEntities.get(position).setComment(orderCommendViewHoder.et_comment.getText().toString());//保存内容
                // Both writes read the EditText's current text, so after any edit setComment and
                // course_comment hold the same string.
                orderCourseCommentEntities.get(position).getCourse_comment().setComment(orderCommendViewHoder.et_comment.getText().toString());
            }
        });
        //星数选择
        orderCommendViewHoder.start_score1.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating) {
                // A rating change goes into course_comment's contentstar, which a rebind shows,
                // and into the entity's starNum; choosing 4 stars sets both to 4.0.
                orderCourseCommentEntities.get(position).getCourse_comment().setContentstar(rating);//课程评论星数评价
                orderCourseCommentEntities.get(position).setStarNum(rating);
            }
        });

        //选择是否匿名
        orderCommendViewHoder.ll_anonymous.setOnClickListener(new View.OnClickListener() {
            // setOnClickListener replaces the previous bind's listener, so only this row's
            // position is handled. The tap flips course_comment's flag and anonymousState together
            // and swaps the icon directly, without a rebind.
            @Override
            public void onClick(View v) {
                if (orderCourseCommentEntities.get(position).getCourse_comment().isAnonymous()) {//是否匿名
                    orderCommendViewHoder.iv_img1.setImageDrawable(context.getResources().getDrawable(R.drawable.commend_img1, null));
                    orderCourseCommentEntities.get(position).getCourse_comment().setAnonymous(false);
                    orderCourseCommentEntities.get(position).setAnonymousState(false);
                } else {
                    orderCommendViewHoder.iv_img1.setImageDrawable(context.getResources().getDrawable(R.drawable.commend_img2, null));
                    orderCourseCommentEntities.get(position).getCourse_comment().setAnonymous(true);
                    orderCourseCommentEntities.get(position).setAnonymousState(true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderCourseCommentEntities.size();
    }

    /**
     * Finds the six views of order_commend_item once per holder and keeps the current comment
     * watcher beside them.
     */
    public class OrderCommendViewHoder extends RecyclerView.ViewHolder {
        private ImageView iv_image;         //课程图片
        private ImageView iv_img1;         //匿名状态图片
        private TextView tv_title;        //课程名称
        private EditText et_comment;       //评论内容
        private AndRatingBar start_score1;      //评论课程星数
        private LinearLayout ll_anonymous;//选择是否匿名
        /**
         * Holds the watcher attached by the latest bind; it is null until the first bind.
         */
        private TextWatcher commentWatcher;

        public OrderCommendViewHoder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image); //课程图片
            iv_img1 = itemView.findViewById(R.id.iv_img1);  //匿名状态图片
            tv_title = itemView.findViewById(R.id.tv_title);//课程名称
            et_comment = itemView.findViewById(R.id.et_comment);//评论内容
            start_score1 = itemView.findViewById(R.id.start_score1);//评论课程星数
            ll_anonymous= itemView.findViewById(R.id.ll_anonymous);//选择是否匿名
        }
    }
}
