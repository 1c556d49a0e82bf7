/*
 * Wraps a list of parsed beans; it keeps the given ArrayList itself, so changes to that list show
 * through getModelList.
 */
package com.zalnolor.baseproject.bean;

import java.util.ArrayList;

/**
 * 列表数据的封装类
 */
public class ListBean<T> {

    private ArrayList<T> modelList;

    public ListBean(ArrayList<T> modelList) {
        this.modelList = modelList;
    }

    public ArrayList<T> getModelList() {
        return modelList;
    }
}
