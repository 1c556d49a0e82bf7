/*
 * The receiver is registered in onCreate, before any view exists, and stays registered until
 * onDestroy, so it keeps receiving while the view is destroyed and rebuilt. onCreateView reruns
 * the whole setup chain each time the view is created again.
 */
package com.zalnolor.baseproject.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnolor.baseproject.util.IntentUtil;

/**
 * Fragment基类: onCreateView中把getViews()加载为view_Parent, 依次 findViews → initGetData → showDialog
 * → init → widgetListener; setFilterActions中加入filter的广播在onCreate至onDestroy之间由onReceive接收
 */
public abstract class BaseFragment extends Fragment {

    protected View view_Parent;
    /**
     * Created anew in each onCreate; setFilterActions is the only point to add actions before it
     * is registered.
     */
    protected IntentFilter filter;

    /**
     * Forwards to the fragment's own onReceive, so subclasses override a plain method instead of
     * building receivers.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = new IntentFilter();
        setFilterActions();
        // Registered through the host activity, the same one onDestroy unregisters from.
        IntentUtil.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to container.
        view_Parent = inflater.inflate(getViews(), container, false);
        // findViews runs first so the later hooks can use the views.
        findViews();
        initGetData();
        showDialog();
        init();
        widgetListener();
        return view_Parent;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected abstract int getViews();

    protected abstract void findViews();

    public abstract void initGetData();

    protected abstract void showDialog();

    protected abstract void init();

    protected abstract void widgetListener();

    /** 子类在此向filter加入要接收的广播 */
    protected void setFilterActions() {
    }

    /** 接收到setFilterActions中的广播(主线程) */
    protected void onReceive(Context context, Intent intent) {
    }
}
