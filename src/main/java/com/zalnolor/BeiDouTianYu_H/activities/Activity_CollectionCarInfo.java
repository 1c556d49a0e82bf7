/*
 * Presents a form screen with four editable text fields plus a back control and a confirm control,
 * built by filling in the BaseActivity hooks for layout id, view lookup, listener wiring and
 * progress-dialog creation. Both controls report to the single onClick switch, where back closes
 * the screen. The status bar colour is applied again each time the activity starts.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.StatusBarUtils;

/**
 * 收藏车信息填写界面
 *
 */
public class Activity_CollectionCarInfo extends BaseActivity implements View.OnClickListener {
    private View mActivity_CollectionCarInfo_Back;
    private EditText mActivity_CollectionCarInfo_CarMask;
    private EditText mActivity_CollectionCarInfo_Address;
    private EditText mActivity_CollectionCarInfo_DriverName;
    private EditText mActivity_CollectionCarInfo_Mobile;
    private TextView mActivity_CollectionCarInfo_Confirm;
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        // Only builds the rotating progress dialog and keeps it in mDialog; nothing in this class
        // shows it.
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collectioncarinfo;
    }

    @Override
    protected void findViews() {
        // Back is kept as a plain View, so any view type in the layout can serve. The casts below
        // throw ClassCastException if the layout declares a different widget type for those ids.
        mActivity_CollectionCarInfo_Back = findViewById(R.id.mActivity_CollectionCarInfo_Back);
        mActivity_CollectionCarInfo_CarMask = (EditText) findViewById(R.id.mActivity_CollectionCarInfo_CarMask);
        mActivity_CollectionCarInfo_Address = (EditText) findViewById(R.id.mActivity_CollectionCarInfo_Address);
        mActivity_CollectionCarInfo_DriverName = (EditText) findViewById(R.id.mActivity_CollectionCarInfo_DriverName);
        mActivity_CollectionCarInfo_Mobile = (EditText) findViewById(R.id.mActivity_CollectionCarInfo_Mobile);
        mActivity_CollectionCarInfo_Confirm = (TextView) findViewById(R.id.mActivity_CollectionCarInfo_Confirm);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void widgetListener() {
        // Both controls share this activity as listener, so onClick tells them apart by view id.
        // findViews must have run first, or these calls throw NullPointerException.
        mActivity_CollectionCarInfo_Back.setOnClickListener(this);
        mActivity_CollectionCarInfo_Confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.mActivity_CollectionCarInfo_Back:
                finish();
                break;
            case R.id.mActivity_CollectionCarInfo_Confirm:
                // 添加收藏车
                Intent mIntent = new Intent();
                // 参数有5项 UserId CarMask Address DriverName Mobile
                String[] pargrams = {TApplication.userId,
                        mActivity_CollectionCarInfo_CarMask.getText().toString(),
                        mActivity_CollectionCarInfo_Address.getText().toString(),
                        mActivity_CollectionCarInfo_DriverName.getText().toString(),
                        mActivity_CollectionCarInfo_Mobile.getText().toString()};
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the colour is set again whenever the screen becomes visible.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
