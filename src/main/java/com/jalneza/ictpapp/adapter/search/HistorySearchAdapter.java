/*
 * Feeds an AdapterView with past search terms, one tag per HistorySearchEntity showing its title.
 * setData appends entries and refreshes the view. Tapping a tag's text hands the position and
 * title to the ViewOnclickListener given at construction, so the caller receives the chosen term.
 */
package com.jalneza.ictpapp.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.search.HistorySearchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:HistorySearchAdapter
 *
 */
public class HistorySearchAdapter extends BaseAdapter {

    private List<HistorySearchEntity> searchEntities = new ArrayList<>();
    private ViewOnclickListener viewOnclickListener;
    private Context mContext;

    public HistorySearchAdapter(Context context, ViewOnclickListener viewOnclickListener) {
        this.viewOnclickListener = viewOnclickListener;
        this.mContext = context;
    }

    /**
     * Appends rather than replaces: calling it twice with the same two-entry list shows four tags.
     * No method here removes entries.
     */
    public void setData(List<HistorySearchEntity> entityList) {
        searchEntities.addAll(entityList);
        notifyDataSetChanged();
    }

    public interface ViewOnclickListener {
        void onclick(View view, int positon, String text);
    }

    @Override
    public int getCount() {
        return searchEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return searchEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes if the entries before it change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the views only when no recycled view is offered; otherwise it reuses
        // the holder stored in the tag and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history_search_tag, parent, false);
            holder = new ViewHolder();
            holder.ll_tag = convertView.findViewById(R.id.ll_tag);
            holder.tv_tag = convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_tag.setText(searchEntities.get(position).getH_search_title());//历史搜索
        // The listener is replaced on every call, so a recycled view reports its current position
        // and title, not those of the entry it showed before.
        holder.tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewOnclickListener.onclick(view, position, searchEntities.get(position).getH_search_title());
            }
        });
        return convertView;
    }

    class ViewHolder {
        public LinearLayout ll_tag;
        public TextView tv_tag;
    }
}
