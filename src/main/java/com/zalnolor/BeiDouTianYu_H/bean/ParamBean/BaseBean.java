package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

/**
 * 本包中 Gson 返回包装类（Bean_GoodDetails、Bean_GoodList、Bean_OrderStatus）的共同父类
 */
public class BaseBean {
}
