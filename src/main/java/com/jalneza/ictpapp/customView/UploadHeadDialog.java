/*
 * Centered avatar picker. onCreate lays out a HeadListAdapter in a four-column grid over the given
 * HeadEntity list and passes each item tap, with its position, to ButtonListener, which leaves the
 * choice and the dismissal to the caller.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.head.HeadListAdapter;
import com.jalneza.ictpapp.entity.head.HeadEntity;

import java.util.List;

// 头像选择框
public class UploadHeadDialog extends Dialog {

    private Context context;
    /**
     * Only handed to the adapter in onCreate, so the list must be filled before the dialog is
     * first shown.
     */
    private List<HeadEntity> headEntities;
    private ButtonListener buttonListener;

    public UploadHeadDialog(Context context, List<HeadEntity> headEntities, ButtonListener buttonListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.headEntities = headEntities;
        this.buttonListener = buttonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.dialog_upload_head);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        RecyclerView rv_head = findViewById(R.id.rv_head);
        // Four avatars per row.
        rv_head.setLayoutManager(new GridLayoutManager(context, 4));
        HeadListAdapter headListAdapter = new HeadListAdapter(context, new HeadListAdapter.ImageListener() {
            @Override
            public void onclick(View view, int position) {
                // The adapter's position is passed on as is; the caller maps it back to its own
                // list.
                buttonListener.onclick(view, position);
            }
        });
        rv_head.setAdapter(headListAdapter);
        headListAdapter.setDataList(headEntities);
    }

    public interface ButtonListener {
        void onclick(View view, int position);
    }
}
