/*
 * Lists news search results, one fragment_home3_item row per entry with the trend image, title and
 * source. Clicking a row opens NewsDetailsActivity with that entry's trend id and type.
 * setDataList swaps in the caller's list and refreshes, while claer empties the held list without
 * notifying the RecyclerView. The Context given at construction is used for Glide and for starting
 * the activity.
 */
package com.jalneza.ictpapp.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.newsActivity.NewsDetailsActivity;
import com.jalneza.ictpapp.entity.search.SearchResultEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchThreeAdapter extends RecyclerView.Adapter<SearchThreeAdapter.SearchThreeViewHolder> {

    private Context context;
    private List<SearchResultEntity> searchResultEntities = new ArrayList<>();

    public SearchThreeAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<SearchResultEntity> dataList) {
        // Keeps the caller's list itself rather than a copy of it, so later changes the caller
        // makes appear on the next bind. A null list makes getItemCount throw.
        this.searchResultEntities = dataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list, which is also the caller's list, and does not notify the RecyclerView.
     * The caller must refresh the view itself afterwards, for example through setDataList.
     */
    public void claer() {
        searchResultEntities.clear();
    }

    @NonNull
    @Override
    public SearchThreeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout_ attributes aren't resolved against the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_home3_item, null);
        return new SearchThreeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchThreeViewHolder searchThreeViewHolder, final int i) {
        Glide.with(context).load(searchResultEntities.get(i).getTrends_img_url()).into(searchThreeViewHolder.iv_image);
        searchThreeViewHolder.tv_title.setText(searchResultEntities.get(i).getTrends_title());
        searchThreeViewHolder.tv_source.setText(searchResultEntities.get(i).getTrends_source());
        // The captured position i is read again at click time to fetch the entity's trend id and
        // type.
        searchThreeViewHolder.ll_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("newsID", searchResultEntities.get(i).getTrends_id());
                intent.putExtra("newsType", searchResultEntities.get(i).getTrends_type());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchResultEntities.size();
    }

    public class SearchThreeViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title, tv_tag, tv_source;
        private ImageView iv_image;
        private LinearLayout ll_item3;

        /**
         * Finds the row's views by id in fragment_home3_item. ll_item3 is the clickable container.
         */
        public SearchThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_source = itemView.findViewById(R.id.tv_source);
            iv_image = itemView.findViewById(R.id.iv_image);
            ll_item3 = itemView.findViewById(R.id.ll_item3);
        }
    }
}
