/*
 * Splash screen that shows a static logo, then after a 5000 ms delay sends the user to the main
 * screen, the guide screen or the new login screen, based on stored preferences. On API 23 and
 * above the route is scheduled only from a PermissionUtils grant callback, either the one passed
 * with the request or the one passed from onRequestPermissionsResult. Below API 23, init schedules
 * it directly. The route reads the "isGuide" flag from the "FileGuide" preferences and "userID"
 * from the "user" preferences, and copies a non-empty ID into TApplication.userId. A
 * version-update dialog, built in findViews and wired in widgetListener, can show download
 * progress and install the APK. All delayed routes go through mHandler, and onDestroy drops any
 * that are still pending.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_Version;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetAppVersion;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.utils.PermissionUtils;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.util.UpdateApkUtil;

/**
 * widgetListener uses updateApkUtil from init and the update views from findViews, so both of
 * those hooks must have run before it.
 */
public class Activity_Loading extends BaseActivity implements View.OnClickListener {
    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Posts every delayed navigation runnable, so clearing this one handler in onDestroy cancels
     * any route still waiting.
     */
    private Handler mHandler = new Handler();
    /**
     * Created empty in init; it gets mView_VersionUpdate as content only when the server reports a
     * newer version, and is dismissed on cancel or when the download ends.
     */
    private AlertDialog mVerson_UpdateDialog;
    private View mView_VersionUpdate;
    private RelativeLayout mView_Versionupdate_Cancel;
    private RelativeLayout mView_Versionupdate_Confirm;
    /**
     * Set only when the version request succeeds; the confirm click reads the download URL from
     * it.
     */
    private Bean_Version mBean_Version;
    private UpdateApkUtil updateApkUtil;
    private LinearLayout mView_Versionupdate_Hint;
    private ProgressBar mView_Versionupdate_Progress;

    /**
     * 显示dialog
     */
    @Override
    protected void showDialog() {

    }

    /**
     * 获取资源layout布局
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_loading;
    }

    /**
     * 查找布局中的控件
     */
    @Override
    protected void findViews() {
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.activity_loading_logo);
        // Inflated with no parent because it is not part of the activity layout; it becomes the
        // dialog content, so its children are looked up on it rather than on the activity.
        mView_VersionUpdate = View.inflate(this, R.layout.view_versionupdate, null);
        mView_Versionupdate_Cancel = (RelativeLayout) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Cancel);
        mView_Versionupdate_Confirm = (RelativeLayout) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Confirm);
        mView_Versionupdate_Hint = (LinearLayout) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Hint);
        mView_Versionupdate_Progress = (ProgressBar) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Progress);
    }

    /**
     * 业务数据初始
     */
    @Override
    protected void init() {
        mSimpleDraweeView.setBackgroundResource(R.mipmap.bg_welcome1_logo);        //加载静态图片为后台
        // Only created here; it shows nothing until CustomDialogUtil attaches the update view to
        // it.
        mVerson_UpdateDialog = new AlertDialog.Builder(this).create();
        // Must exist before widgetListener, which registers the download listener on it.
        updateApkUtil = new UpdateApkUtil(this);

        if (Build.VERSION.SDK_INT >= 23) {      //6.0才用动态权限
            CheckPermissions();
        } else {
            // The flag defaults to true when it was never stored, so on a first run with no saved
            // user the route goes to Activity_Guide; a stored false sends the user to
            // Activity_Login_New instead.
            boolean isGuide = SpUtil.getSpUtil(TApplication.context, "FileGuide", Activity.MODE_PRIVATE).getSPValue("isGuide", true);
            if (isGuide){
                //延时进入主页或引导页
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An empty string is the default when no ID was saved; any non-empty value
                        // counts as logged in, is copied into TApplication.userId, and opens
                        // Activity_Main while finishing this screen.
                        String uesrID = SpUtil.getSpUtil(Activity_Loading.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                        if (!"".equals(uesrID)){
                            TApplication.userId = uesrID;
                            IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                        }else {
                            IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Guide.class);
                        }
                    }
                }, 5000);
            }else {
                // Same 5000 ms route as above, except that a missing user ID leads to
                // Activity_Login_New rather than the guide.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String uesrID = SpUtil.getSpUtil(Activity_Loading.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                        if (!"".equals(uesrID)){
                            TApplication.userId = uesrID;
                            IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                        }else {
                            IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Login_New.class);
                        }
                    }
                }, 5000);
            }
        }
    }

    /**
     * 申请所需的权限
     */
    private void CheckPermissions() {
        // The grant callback holds the same guide/login routing as the pre-23 path in init, so on
        // newer systems nothing leaves this screen unless this callback runs.
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                boolean isGuide = SpUtil.getSpUtil(TApplication.context, "FileGuide", Activity.MODE_PRIVATE).getSPValue("isGuide", true);
                if (isGuide){
                    //延时进入主页或引导页
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String uesrID = SpUtil.getSpUtil(Activity_Loading.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                            if (!"".equals(uesrID)){
                                TApplication.userId = uesrID;
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                            }else {
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Guide.class);
                            }
                        }
                    }, 5000);
                }else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String uesrID = SpUtil.getSpUtil(Activity_Loading.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                            if (!"".equals(uesrID)){
                                TApplication.userId = uesrID;
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                            }else {
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Login_New.class);
                            }
                        }
                    }, 5000);
                }
            }
        }, new String[]{Manifest.permission.RECEIVE_SMS
                , Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 注册权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to PermissionUtils with another copy of the routing callback,
        // so routing can still start after the user replies to the permission prompt.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults
                , new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        boolean isGuide = SpUtil.getSpUtil(TApplication.context, "FileGuide", Activity.MODE_PRIVATE).getSPValue("isGuide", true);
                        if (isGuide){
                            //延时进入主页或引导页
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String uesrID = SpUtil.getSpUtil(Activity_Loading.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                                    if (!"".equals(uesrID)){
                                        TApplication.userId = uesrID;
                                        IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                                    }else {
                                        IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Guide.class);
                                    }
                                }
                            }, 5000);
                        }else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String uesrID = SpUtil.getSpUtil(Activity_Loading.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                                    if (!"".equals(uesrID)){
                                        TApplication.userId = uesrID;
                                        IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                                    }else {
                                        IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Login_New.class);
                                    }
                                }
                            }, 5000);
                        }
                    }
                });
    }

    /**
     * 初始化传过来的参数（getIntent())
     */
    @Override
    protected void initGetData() {

    }

    /**
     * 监听
     */
    @Override
    protected void widgetListener() {
        mView_Versionupdate_Cancel.setOnClickListener(this);
        mView_Versionupdate_Confirm.setOnClickListener(this);
        updateApkUtil.setDownListener(new UpdateApkUtil.DownListener() {
            @Override
            public void progress(int progress, int lenth) {
                // Casting to float before dividing keeps the fraction. For example, progress 512
                // of lenth 2048 gives 0.25, times 100 gives 25; plain int division would stay at 0
                // until the download finished.
                int pro = (int)(((float)progress / lenth) * 100);
                mView_Versionupdate_Progress.setProgress(pro);
            }

            @Override
            public void downLoadOver() {
                // The dialog is closed first, then the installer is started for the downloaded
                // APK.
                mVerson_UpdateDialog.dismiss();
                updateApkUtil.installApk();
            }
        });
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_Versionupdate_Cancel:
                mVerson_UpdateDialog.dismiss();
                // Skipping the update routes by the "isHaveLogin" int in "FileLogin": 1 opens
                // Activity_Main, and anything else, including the default -1, opens
                // Activity_Login_New. This differs from the userID check used by the delayed
                // routes.
                int isHaveLogin = SpUtil.getSpUtil(TApplication.context, "FileLogin", Activity.MODE_PRIVATE).getSPValue("isHaveLogin", -1);
                if (isHaveLogin == 1) {
                    IntentUtil.startActivityAndFinish(this, Activity_Main.class);
                } else {
                    IntentUtil.startActivityAndFinish(this, Activity_Login_New.class);
                }
                break;
            case R.id.view_Versionupdate_Confirm:
                // Swaps the hint text for the progress bar, which the DownListener then fills as
                // bytes arrive.
                mView_Versionupdate_Hint.setVisibility(View.INVISIBLE);
                mView_Versionupdate_Progress.setVisibility(View.VISIBLE);
                // Needs mBean_Version, which only a successful versionCode_Request sets.
                updateApkUtil.startDownLoading(mBean_Version.getDownLoadUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 版本升级
     *
     * @param currentVersonCode 当前版本号
     */
    private void versionCode_Request(final int currentVersonCode) {
        // Runs the version lookup through RequestExecutor; onSuccess and onFail receive the
        // result.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetAppVersion.GetAppVersion();
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                mBean_Version = (Bean_Version) responseBean.getData();
                // Integer.parseInt throws NumberFormatException unless the server version is a
                // plain integer. With server 12 and current 11 the update dialog appears; with 11
                // against 11 the user is routed after 5000 ms without the guide check.
                int serverVersionCode = Integer.parseInt(mBean_Version.getVersion());
                if (serverVersionCode > currentVersonCode) {
                    // Not cancelable, so the back key cannot close the dialog; only the cancel or
                    // confirm view moves on from here.
                    mVerson_UpdateDialog.setCancelable(false);
                    CustomDialogUtil.createDialog(mVerson_UpdateDialog, Activity_Loading.this, mView_VersionUpdate);
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String uesrID = SpUtil.getSpUtil(Activity_Loading.this, "user", MODE_PRIVATE).getSPValue("userID", "");
                            if (!"".equals(uesrID)){
                                TApplication.userId = uesrID;
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                            }else {
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Login_New.class);
                            }
                        }
                    }, 5000);
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // A failed lookup only shows a toast and schedules no route.
                ToastUtil.showToast(Activity_Loading.this, ResponseConfigs.VERSION_RESPONSE_FIAL);
            }
        });
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void onStart() {
        super.onStart();
        //调用工具类设置状态栏的颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message on this handler, so no
        // startActivityAndFinish runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
