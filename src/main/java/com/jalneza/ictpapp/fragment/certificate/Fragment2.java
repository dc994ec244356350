/*
 * Shows the user's submitted certificate applications in a vertical RecyclerView. The views and
 * adapter are built once when the view is first created. The list is requested only from the
 * first-visible hook, and its response either shows the list layout and hands the data to the
 * adapter, or shows the empty layout. onDestroy cancels the tagged request and tells the adapter
 * to unregister its receiver.
 */
package com.jalneza.ictpapp.fragment.certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalneza.ictpapp.ICTPApplication;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.certificate.AlreadyApplyAdapter;
import com.jalneza.ictpapp.base.fragment.BaseFragment;
import com.jalneza.ictpapp.entity.alreadyApply.AlreadyApplyListEntity;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.GsonRequest;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Describe 证书 -> 已申请证书Fragment
 */

public class Fragment2 extends BaseFragment {

    /**
     * The inflated tree is cached, so initView runs only once even if onCreateView is called
     * again.
     */
    private View view;

    private View layout3; //已颁发证书
    private View layout4; //还未获取任何证书

    private RecyclerView rv_already_apply;

    AlreadyApplyAdapter alreadyApplyAdapter;

    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_certificate, null);
            initView();
            initData();
        }
        return view;
    }


    /**
     * Nothing is loaded here; the list request is made from onFragmentFirstVisible.
     */
    private void initData() {

    }

    //初始化控件
    private void initView() {
        requestQueue = ICTPApplication.ICTPRequest();

        layout3 = view.findViewById(R.id.layout3);
        layout4 = view.findViewById(R.id.layout4);
        rv_already_apply = view.findViewById(R.id.rv_already_apply);

        alreadyApplyAdapter = new AlreadyApplyAdapter(getActivity());

        rv_already_apply.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_already_apply.setAdapter(alreadyApplyAdapter);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The list is requested only on the first visibility. onFragmentVisibleChange adds
        // nothing, so later visibility changes do not reload it.
        getApplyListData(SharedPreferencesUtils.getUid());
    }

    //查询提交的证书申请列表
    public void getApplyListData(String userID){
        Map<String,String> params = new HashMap<>();
        params.put("userId", userID);

        GsonRequest<AlreadyApplyListEntity> GetCertificateList =
                new GsonRequest<AlreadyApplyListEntity>(Request.Method.POST, params, URL.QueryCertificateListURL, AlreadyApplyListEntity.class,
                        new Response.Listener<AlreadyApplyListEntity>() {
                            @Override
                            public void onResponse(AlreadyApplyListEntity response) {

                                // Only code "0" changes the screen. Other codes and network errors
                                // leave both layouts as the layout file sets them; a network error
                                // shows a toast.
                                if (response.getCode().equals("0")) {
                                    // A non-empty list shows layout3 with the adapter's rows, and
                                    // an empty list shows the layout4 placeholder instead.
                                    if (response.getDatas().size()>=1) {
                                        layout3.setVisibility(View.VISIBLE);
                                        layout4.setVisibility(View.GONE);

                                        alreadyApplyAdapter.setDataList(response.getDatas());
                                    } else {
                                        layout3.setVisibility(View.GONE);
                                        layout4.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
                            }
                        });

        // 设置标记
        GetCertificateList.setTag("submit_apply");

        // 将请求添加到队列中
        requestQueue.add(GetCertificateList);
    }


    // 销毁界面取消volley请求
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll("submit_apply");
        }
        if (alreadyApplyAdapter != null) {
            // The null check covers a destroy that happens before initView has created the
            // adapter.
            alreadyApplyAdapter.unregisterReceiver();
        }
    }
}
