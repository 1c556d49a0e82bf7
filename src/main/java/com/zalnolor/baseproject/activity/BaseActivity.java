/*
 * Turns BaseFragmentActivity's empty showDialog hook into one that each subclass must implement.
 */
package com.zalnolor.baseproject.activity;

import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;

/**
 * Activity基类: 与BaseFragmentActivity相同, 但子类必须实现showDialog (在init之前执行)
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    @Override
    protected abstract void showDialog();
}
