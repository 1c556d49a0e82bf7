package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's TransitRouteResult, not the real SDK (only the type is used). */
public class TransitRouteResult extends SearchResult {
}
