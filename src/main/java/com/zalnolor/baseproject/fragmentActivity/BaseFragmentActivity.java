/*
 * The receiver is registered only after every setup hook has run, so broadcasts sent during setup
 * are not delivered; it stays registered until onDestroy. Subclasses supply the layout id and the
 * setup hooks, and override setFilterActions and onReceive to handle broadcasts.
 */
package com.zalnolor.baseproject.fragmentActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalnolor.baseproject.util.IntentUtil;

/**
 * FragmentActivity基类: onCreate中依次 setContentView(getContentViewId()) → findViews → initGetData
 * → showDialog(此类中为空) → init → widgetListener, 然后注册setFilterActions中加入filter的广播(onReceive接收)
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Null until the end of onCreate; setFilterActions is the first place it can be filled.
     */
    protected IntentFilter filter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragmentActivity.this.onReceive(context, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before findViews so that view lookups can find their views.
        setContentView(getContentViewId());
        findViews();
        initGetData();
        showDialog();
        init();
        widgetListener();
        // Built after widgetListener, so setup hooks cannot add actions to it.
        filter = new IntentFilter();
        setFilterActions();
        IntentUtil.registerReceiver(this, receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, while the activity is still live.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected abstract int getContentViewId();

    protected abstract void findViews();

    protected abstract void initGetData();

    protected abstract void init();

    protected abstract void widgetListener();

    /** 子类在此向filter加入要接收的广播 */
    protected void setFilterActions() {
    }

    /** 接收到setFilterActions中的广播(主线程) */
    protected void onReceive(Context context, Intent intent) {
    }

    /** 显示dialog; BaseActivity的子类必须实现 */
    protected void showDialog() {
    }
}
