/*
 * Displays the courses in an order, one order_course_item row per OrderCourseEntity with its name,
 * image, current price and original price. setDataList swaps in the caller's list and redraws; no
 * click handlers are attached, so the rows are display only.
 */
package com.jalneza.ictpapp.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.order.OrderCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderCourseAdapter extends RecyclerView.Adapter<OrderCourseAdapter.MyOrderCourseViewHolder> {

    private Context context;
    /**
     * Empty until setDataList, so getItemCount is 0 before then.
     */
    private List<OrderCourseEntity> orderCourseEntities = new ArrayList<>();

    public OrderCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyOrderCourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_course_item, null);
        return new MyOrderCourseViewHolder(view);
    }
    public void setDataList(List<OrderCourseEntity> dataList){
        orderCourseEntities = dataList;
        notifyDataSetChanged();
    }
    /**
     * Empties the held list, which is the caller's own list after setDataList; it does not redraw,
     * so the caller refreshes the view afterward.
     */
    public void claer(){
        orderCourseEntities.clear();
    }
    @Override
    public void onBindViewHolder(MyOrderCourseViewHolder myOrderCourseViewHolder, int i) {
        myOrderCourseViewHolder.tv_course_title.setText(orderCourseEntities.get(i).getCourse_name());
        // Both prices are prefixed with "¥", so a course_price of 50 and an original cost of 80
        // read "¥50" and "¥80".
        myOrderCourseViewHolder.tv_now_price.setText("¥"+orderCourseEntities.get(i).getCourse_price());
        myOrderCourseViewHolder.tv_original_cost.setText("¥"+orderCourseEntities.get(i).getCourse_original_cost());
        // Glide loads the image URL into the row's ImageView asynchronously, so binding returns
        // before the image appears.
        Glide.with(context)
                .load(orderCourseEntities.get(i).getImageURL())
                .into(myOrderCourseViewHolder.iv_course_img);
    }

    @Override
    public int getItemCount() {
        return orderCourseEntities.size();
    }

    public class MyOrderCourseViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_course_img;
        private TextView tv_course_title;
        private TextView tv_original_cost;
        private TextView tv_now_price;
        public MyOrderCourseViewHolder(View view) {
            super(view);
            iv_course_img = view.findViewById(R.id.iv_course_img);
            tv_course_title = view.findViewById(R.id.tv_course_title);
            tv_original_cost = view.findViewById(R.id.tv_original_cost);
            tv_now_price = view.findViewById(R.id.tv_now_price);
        }
    }
}
