/*
 * Lists applied certificates in a RecyclerView and turns each row's status label into a download
 * or open button. Tapping a row whose label reads "下载证书" shows a confirmation dialog and stores
 * the row index in the shared position field. Confirming builds a DownloadApplyUtils with the
 * row's URL and a file name made from that index. When a broadcast with action
 * "apply_download_success" arrives, the receiver relabels the row at that same index "立即打开" and
 * redraws it, so the next tap opens the PDF through openFileEx. Only one pending row is tracked at
 * a time, because each tap on a download label overwrites position.
 */
package com.jalneza.ictpapp.adapter.certificate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.customView.UpdateDialog;
import com.jalneza.ictpapp.downLoadManager.DownloadApplyUtils;
import com.jalneza.ictpapp.entity.alreadyApply.AlreadyApplyEntity;
import com.jalneza.ictpapp.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//已申请证书
public class AlreadyApplyAdapter extends RecyclerView.Adapter<AlreadyApplyAdapter.AlreadyApplyViewHolder> {

    /**
     * Holds the rows shown; binding, the item count, tap handling and the receiver all index into
     * this list by row position.
     */
    private List<AlreadyApplyEntity> alreadyApplyEntities = new ArrayList<>();
    //上下文
    private Context context;
    //提示弹窗
    private UpdateDialog updateDialog;
    //下载管理
    private DownloadApplyUtils downloadApplyUtils;
    //位置
    private int position =0;
    /**
     * Registers the download-finished receiver on the context; the host releases it with
     * unregisterReceiver() when it is destroyed.
     */
    public AlreadyApplyAdapter(Context context) {
        // The context is kept for the receiver, the dialog, the download helper, the Downloads
        // folder lookup and starting the viewer activity.
        this.context = context;
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("apply_download_success"); // 下载完成后发送的广播事件
        // With RECEIVER_NOT_EXPORTED, only broadcasts sent from within this app reach the
        // receiver.
        ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED); // 注册广播接收器
    }

    public void unregisterReceiver() {
        // Must use the same context the receiver was registered on; unregistering a receiver that
        // is not registered throws IllegalArgumentException, so this may be called only once.
        context.unregisterReceiver(broadcastReceiver);
    }

    public void setDataList(List<AlreadyApplyEntity> dataList) {
        // Keeps the caller's list object itself, not a copy, so claer() and the receiver's state
        // change act on that same list; every row is then redrawn.
        alreadyApplyEntities = dataList;
        notifyDataSetChanged();
    }

    public void claer(){
        // Empties the list in place without any notify call, so rows on screen change only after a
        // later notify or setDataList.
        alreadyApplyEntities.clear();
    }

    @NonNull
    @Override
    public AlreadyApplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.already_apply_item, null);
        return new AlreadyApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlreadyApplyViewHolder alreadyApplyViewHolder, int position) {
        alreadyApplyViewHolder.apply_tv1.setText(alreadyApplyEntities.get(position).getCertifivate_type());//结业证书名称
        alreadyApplyViewHolder.apply_tv2.setText(alreadyApplyEntities.get(position).getStudy_begin_time());//学习开始时间
        alreadyApplyViewHolder.apply_tv3.setText(alreadyApplyEntities.get(position).getStudy_end_time());//学习结束时间
        alreadyApplyViewHolder.apply_tv4.setText(alreadyApplyEntities.get(position).getClass_hours());//学习课时
        alreadyApplyViewHolder.apply_tv5.setText(alreadyApplyEntities.get(position).getCertificate_number());//证书编号
        alreadyApplyViewHolder.apply_tv6.setText(alreadyApplyEntities.get(position).getPromulgate_time());//颁证时间
        alreadyApplyViewHolder.apply_tv7.setText(alreadyApplyEntities.get(position).getState_string());//证书状态
        // What a tap does depends on the status text shown: "下载证书" asks to download, and
        // "立即打开", set once the row's download has finished, opens the saved PDF.
        alreadyApplyViewHolder.apply_tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the label text rather than by the entity, so a tap on
                // any other status text does nothing.
                if (alreadyApplyViewHolder.apply_tv7.getText().toString().equals("下载证书")) {
                    // For row 2, position becomes 2 and confirming downloads to
                    // ICTP_CERTIFICATE_2.pdf. After the broadcast the label reads 立即打开, so a later
                    // tap opens that same file.
                    updateDialog(alreadyApplyEntities.get(position).getDownload_url(), "是否下载证书");
                    // Remembers the tapped row so the download-finished receiver knows which row
                    // to relabel, and the download which file to write.
                    AlreadyApplyAdapter.this.position = position;
                }else if (alreadyApplyViewHolder.apply_tv7.getText().toString().equals("立即打开")){
                    // Each row has its own file in the app's external Downloads folder. The name
                    // must match the one passed to DownloadApplyUtils.
                    openFileEx(new File(
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            "ICTP_CERTIFICATE_" + position + ".pdf"
                    ).getPath(), "pdf");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return alreadyApplyEntities.size();
    }

    /**
     * Looks up the seven text views of already_apply_item once per holder, so each bind only sets
     * text.
     */
    public class AlreadyApplyViewHolder extends RecyclerView.ViewHolder {
        private TextView apply_tv1;
        private TextView apply_tv2;
        private TextView apply_tv3;
        private TextView apply_tv4;
        private TextView apply_tv5;
        private TextView apply_tv6;
        private TextView apply_tv7;

        public AlreadyApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            apply_tv1 = itemView.findViewById(R.id.apply_tv1);
            apply_tv2 = itemView.findViewById(R.id.apply_tv2);
            apply_tv3 = itemView.findViewById(R.id.apply_tv3);
            apply_tv4 = itemView.findViewById(R.id.apply_tv4);
            apply_tv5 = itemView.findViewById(R.id.apply_tv5);
            apply_tv6 = itemView.findViewById(R.id.apply_tv6);
            apply_tv7 = itemView.findViewById(R.id.apply_tv7);
        }
    }
    //创建广播接收器
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载完成后显示"立即打开"文件
            alreadyApplyEntities.get(position).setState_string("立即打开");
            // Rebinds only that row, so apply_tv7 shows the new state and its next tap takes the
            // open branch. The row comes from the position field, which is 0 until a download is
            // tapped, so a broadcast arriving before then relabels row 0.
            notifyItemChanged(position);
        }
    };
    //弹窗确认后下载文件
    private void updateDialog(String url,String details){
        // Cancel only closes the dialog. Download closes it, then starts the download with the URL
        // and the tapped row's file name.
        updateDialog = new UpdateDialog(context, details, new UpdateDialog.ButtonListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel://取消
                        updateDialog.dismiss();
                        break;
                    case R.id.tv_downLoad:
                        updateDialog.dismiss();
                        // The position field is read when the button is pressed, not when the
                        // dialog is built. It is set right after the dialog is shown and before a
                        // button can be pressed, so the file name uses the tapped row.
                        downloadApplyUtils = new DownloadApplyUtils(context, url, "ICTP_CERTIFICATE_" + position + ".pdf");
                        break;
                }
            }
        });
        // Back presses and outside taps do not close the dialog, so it ends only through one of
        // its two buttons.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }
    //打开文件
    public void openFileEx(String fileName, String fileType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileName);
        // The URI comes from Utils.getFileUri and the MIME type from Utils.getMap for the given
        // extension, here "pdf".
        intent.setDataAndType(Utils.getFileUri(context, intent, file), Utils.getMap(fileType));
        // Launches an app that handles that type; if none is installed, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }
}
