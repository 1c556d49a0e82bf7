package com.zalnolor.BeiDouTianYu_H.base;

import android.widget.PopupWindow;

/**
 * @描述 : 基础PopupWindow
 */

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * popwindow的基础配置
     */
    protected abstract void setPopConfig();

    /**
     * 控件的监听事件或其他对象的监听事件
     */
    protected abstract void widgetListener();
}
