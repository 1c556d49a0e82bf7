/*
 * Shows the shipper agreement for one order in an AppWebView by loading a server page with the
 * order id passed as cargoUuid. It adds no broadcast actions of its own, handles no received
 * action, and sets no listeners.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails;

import android.content.Context;
import android.content.Intent;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.AppWebView;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpUtils;

public class Fragment_Sign extends BaseFragment {

    private AppWebView fragment_sign_webview;

    private RotateAnimationProgressDialog mDialog;

    private String orderId = "";

    public Fragment_Sign() {
    }

    @Override
    protected void showDialog() {

    }

    @Override
    protected int getViews() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void findViews() {
        fragment_sign_webview = (AppWebView) view_Parent.findViewById(R.id.fragment_sign_webview);
    }

    @Override
    public void initGetData() {
        // Read from the hosting activity's extras; init uses it to build the page address.
        orderId = getActivity().getIntent().getExtras().getString("orderId");
    }

    @Override
    protected void init() {
        // Builds the address from getServerUrl plus a fixed path and query. If init ran before
        // initGetData, cargoUuid would carry the empty default.
        fragment_sign_webview.loadUrl(HttpUtils.getServerUrl() + "api/contract/agreement/shipper?cargoUuid=" + orderId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // The switch has no cases, so every action is ignored here after the base handling.
        switch (intent.getAction()) {

        }
    }

    @Override
    protected void widgetListener() {
    }
}
