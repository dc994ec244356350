/*
 * Lists a user's orders in a RecyclerView, showing order number, course name, image and two price
 * lines for each MyOrderEntity. Tapping a row opens OrderDetailsActivity and tapping the third
 * option opens OrderCommendListActivity, both passing the order id under the "order_id" extra;
 * tapping the delete icon hands the order id to the ViewOnClick callback so the host decides what
 * to do. Each order's payment status picks which of the three option views are visible.
 */
package com.jalneza.ictpapp.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.order.OrderCommendListActivity;
import com.jalneza.ictpapp.activity.order.OrderDetailsActivity;
import com.jalneza.ictpapp.entity.order.MyOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyOrderViewHolder> {

    private Context context;
    /**
     * Set only through setViewOnClickL; the delete handler calls it without a null check, so it
     * must be set before rows can be tapped.
     */
    private ViewOnClick viewOnClick;
    private List<MyOrderEntity> myOrderEntities = new ArrayList<>();

    public MyOrderAdapter(Context context) {
        this.context = context;
    }
    /**
     * Receives the delete icon view and the order id of its row.
     */
    public interface ViewOnClick{
        void viewonclick(View view,String order_id);
    }
    public void setViewOnClickL(ViewOnClick viewOnClickL){
        this.viewOnClick = viewOnClickL;
    }
    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item, null);
        return new MyOrderViewHolder(view);
    }

    /**
     * Holds the caller's list itself, not a copy, and redraws every row.
     */
    public void setDataList(List<MyOrderEntity> dataList){
        myOrderEntities = dataList;
        notifyDataSetChanged();
    }
    /**
     * Also clears the caller's list passed to setDataList, then redraws so no rows remain.
     */
    public void claer(){
        myOrderEntities.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder myOrderViewHolder, final int position) {
        // Labels come from string resources followed by the entity's value; prices get a "¥"
        // before the amount, so a pay_sum of 99 shows as the order_tv5 text then "¥99".
        myOrderViewHolder.tv_order.setText(context.getResources().getString(R.string.order_tv2)+myOrderEntities.get(position).getOrder_no());
        myOrderViewHolder.tv_price.setText(context.getResources().getString(R.string.order_tv4)+"¥"+myOrderEntities.get(position).getPay_original());
        myOrderViewHolder.tv_order_name.setText(myOrderEntities.get(position).getCourse_name());
        myOrderViewHolder.tv_all_price.setText(context.getResources().getString(R.string.order_tv5)+"¥"+myOrderEntities.get(position).getPay_sum());
        // Glide loads the course image from its URL into the row's ImageView without blocking the
        // bind.
        Glide.with(context)
                .load(myOrderEntities.get(position).getCourse_image())
                .into(myOrderViewHolder.iv_order);
        myOrderViewHolder.rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is read from the list when tapped, using the position captured at
                // bind time.
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("order_id",myOrderEntities.get(position).getOrder_id());
                context.startActivity(intent);
            }
        });
        myOrderViewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewOnClick.viewonclick(v,myOrderEntities.get(position).getOrder_id());
            }
        });
        // Each handled status sets all three option views because holders are reused: status 1
        // shows only option1; 20 shows option2 with order_tv8 text plus option3; 5 and 2 show only
        // option2 with order_tv16 or order_tv31 text. Any other status changes none of them, so
        // they keep what the holder last showed.
        if (myOrderEntities.get(position).getOrder_paystatus()==1){
            myOrderViewHolder.tv_option1.setVisibility(View.VISIBLE);
            myOrderViewHolder.tv_option2.setVisibility(View.GONE);
            myOrderViewHolder.tv_option3.setVisibility(View.GONE);
        }else if (myOrderEntities.get(position).getOrder_paystatus()==20){
            myOrderViewHolder.tv_option1.setVisibility(View.GONE);
            myOrderViewHolder.tv_option2.setVisibility(View.VISIBLE);
            myOrderViewHolder.tv_option2.setText(context.getResources().getString(R.string.order_tv8));
            myOrderViewHolder.tv_option3.setVisibility(View.VISIBLE);
        }else if (myOrderEntities.get(position).getOrder_paystatus()==5){
            myOrderViewHolder.tv_option1.setVisibility(View.GONE);
            myOrderViewHolder.tv_option2.setVisibility(View.VISIBLE);
            myOrderViewHolder.tv_option2.setText(context.getResources().getString(R.string.order_tv16));
            myOrderViewHolder.tv_option3.setVisibility(View.GONE);
        }else if (myOrderEntities.get(position).getOrder_paystatus()==2){
            myOrderViewHolder.tv_option1.setVisibility(View.GONE);
            myOrderViewHolder.tv_option2.setVisibility(View.VISIBLE);
            myOrderViewHolder.tv_option2.setText(context.getResources().getString(R.string.order_tv31));
            myOrderViewHolder.tv_option3.setVisibility(View.GONE);
        }
        // Bound for every row, but only tappable while option3 is visible, which the checks above
        // set only for status 20.
        myOrderViewHolder.tv_option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderCommendListActivity.class);
                intent.putExtra("order_id",myOrderEntities.get(position).getOrder_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myOrderEntities.size();
    }

    public class MyOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_order;
        private TextView tv_price;
        private TextView tv_order_name;
        private ImageView iv_order;
        private RelativeLayout rl_order;
        private TextView tv_all_price;
        private ImageView iv_delete;
        private TextView tv_option1;
        private TextView tv_option2;
        private TextView tv_option3;
        public MyOrderViewHolder(View view) {
            super(view);
            tv_order = view.findViewById(R.id.tv_order);
            tv_price = view.findViewById(R.id.tv_price);
            tv_order_name = view.findViewById(R.id.tv_order_name);
            iv_order = view.findViewById(R.id.iv_order);
            rl_order = view.findViewById(R.id.rl_order);
            tv_all_price = view.findViewById(R.id.tv_all_price);
            iv_delete = view.findViewById(R.id.iv_delete);
            tv_option1 = view.findViewById(R.id.tv_option1);
            tv_option2 = view.findViewById(R.id.tv_option2);
            tv_option3 = view.findViewById(R.id.tv_option3);
        }
    }
}
