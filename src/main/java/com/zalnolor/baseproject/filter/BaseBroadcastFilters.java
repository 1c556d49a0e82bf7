package com.zalnolor.baseproject.filter;

/**
 * 广播Action常量类的基类(应用的BroadcastFilters继承并定义自己的Action)
 */
public class BaseBroadcastFilters {
}
