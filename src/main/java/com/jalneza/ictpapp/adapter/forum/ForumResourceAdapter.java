/*
 * Lists a post's attachments in an AdapterView, showing each one either as a Glide-loaded image or
 * as a JzvdStd video player. getView picks the branch from the attachment extension. For a video
 * it also turns a Base64 cover string into a Bitmap and uses it as the player's thumbnail.
 * setDataList appends to the current list, so to replace the contents a caller first empties it
 * with claer. The last decoded cover stays in the bitmap field until reBitmap recycles it.
 */
package com.jalneza.ictpapp.adapter.forum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.questionComment.ImageURLEntity;

import java.util.ArrayList;
import java.util.List;

public class ForumResourceAdapter  extends BaseAdapter {
    private Context context;
    private List<ImageURLEntity> imgStringList = new ArrayList<>();
    /**
     * Holds only the most recently decoded cover, because each video row that has a cover
     * overwrites it.
     */
    Bitmap bitmap;

    public ForumResourceAdapter(Context context) {
        this.context = context;
    }
    /**
     * Appends rather than replaces: passing the same three attachments twice gives a count of six.
     */
    public void setDataList(List<ImageURLEntity> dataList){
        this.imgStringList.addAll(dataList);
        notifyDataSetChanged();
    }
    /**
     * Does not notify, so the list shows the change only after the next notifyDataSetChanged,
     * which setDataList triggers.
     */
    public void claer(){
        this.imgStringList.clear();
    }
    @Override
    public int getCount() {
        return imgStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The holder is stored in the row view's tag, so a recycled convertView brings its holder
        // back with it.
        ForumResourceViewHoder hoder =null;
        if (convertView == null) {
            hoder = new ForumResourceViewHoder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_resource_item, null);
            convertView.setTag(hoder);
        } else {
            hoder = (ForumResourceViewHoder) convertView.getTag();
        }
        hoder.iv_image = convertView.findViewById(R.id.iv_image);
        hoder.ll_video = convertView.findViewById(R.id.ll_video);
        hoder.js_video = convertView.findViewById(R.id.js_video);
        // Exact, case-sensitive match, so "MP4" shows as an image.
        if(imgStringList.get(position).getAttachment_ext().equals("mp4")){
            hoder.iv_image.setVisibility(View.GONE);
            hoder.ll_video.setVisibility(View.VISIBLE);
            // Gives the player the attachment URL and an empty title.
            hoder.js_video.setUp(imgStringList.get(position).getAttachment_url(),
                    "", 0);
            if (imgStringList.get(position).getAttachment_cover()!=null&&!imgStringList.get(position).getAttachment_cover().equals("")){
                // Base64-decodes the second comma-separated part of the cover. A non-empty cover
                // with no comma throws ArrayIndexOutOfBoundsException. Bytes that are not an image
                // make decodeByteArray return null.
                byte[] decode = Base64.decode(imgStringList.get(position).getAttachment_cover().split(",")[1], Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                Glide.with(this.context).load(bitmap).into(hoder.js_video.thumbImageView);
            }else {
                // A recycled row may still show another video's cover.
                Glide.with(this.context).clear(hoder.js_video.thumbImageView);
            }

        }else{
            // Both visibilities are set on every bind, because this row may have shown a video the
            // last time it was used.
            hoder.iv_image.setVisibility(View.VISIBLE);
            hoder.ll_video.setVisibility(View.GONE);
            Glide.with(this.context).load(imgStringList.get(position).getAttachment_url_yasuo_detail()).
            into(hoder.iv_image);
        }
        // Stores the row index on the player for every row, image rows included.
        hoder.js_video.positionInList = position;
        return convertView;
    }
    public class ForumResourceViewHoder {
        private ImageView iv_image;
        private LinearLayout ll_video;
        private JzvdStd js_video;
    }
    /**
     * Recycles the last decoded cover, drops the reference and asks the runtime to run garbage
     * collection. A recycled Bitmap cannot be drawn, so call this only once no row still shows
     * that cover.
     */
    public void reBitmap(){
        if (bitmap != null) {
         bitmap.recycle();
         bitmap = null;
        }
        System.gc();
   }
}
