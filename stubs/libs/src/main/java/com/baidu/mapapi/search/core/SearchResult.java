package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's SearchResult, not the real SDK. */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        /** 起终点或途经点地址有歧义（拼写同 SDK） */
        AMBIGUOUS_ROURE_ADDR
    }
}
