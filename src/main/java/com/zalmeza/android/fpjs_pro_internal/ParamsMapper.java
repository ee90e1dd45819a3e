/*
 * Declares the query parameters, headers, load result and version string an implementation
 * supplies.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

public interface ParamsMapper {
    Map getParams(QueryParams params);

    Map getHeaders();

    LoadResult getLoadResult();

    String getVersion();
}
