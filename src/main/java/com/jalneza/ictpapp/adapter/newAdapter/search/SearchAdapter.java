/*
 * Shows a numbered list of search titles in a RecyclerView, each row reading its 1-based position,
 * a "、" separator and the entity's title. The caller supplies the list through setDataList and
 * receives taps through the ViewOnclickListener given to the constructor, which gets the tapped
 * view, the position and that row's title.
 */
package com.jalneza.ictpapp.adapter.newAdapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.newEntity.search.SearchEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data is set; setDataList replaces it with
     * the caller's own list object, so a later claer empties that same list.
     */
    private List<SearchEntity> searchData = new ArrayList<>();
    private ViewOnclickListener viewOnclickListener;

    public SearchAdapter(Context context,ViewOnclickListener viewOnclickListener) {
        this.context = context;
        this.viewOnclickListener = viewOnclickListener;
    }
    public void setDataList(List<SearchEntity> dataList){
        searchData = dataList;
        notifyDataSetChanged();
    }
    public void claer(){
        searchData.clear();
    }
    /**
     * Callback for a tap on a row's title text; text is the title at the tapped position.
     */
    public interface ViewOnclickListener{
        void onclick(View view, int position, String text);
    }
    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_search_item, null);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder searchViewHolder, int position) {
        // Position is shown 1-based, so the first entity reads "1、" followed by its title.
        searchViewHolder.tv_title.setText((position+1)+"、"+searchData.get(position).getR_title());
        searchViewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The title is read from the list again at tap time, using the position captured
                // when this row was bound.
                viewOnclickListener.onclick(view,position,searchData.get(position).getR_title());
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchData.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView iv_type;
        public SearchViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_type = view.findViewById(R.id.iv_type);
        }
    }

}
