/*
 * Builds a MyBatis-Plus Page from the page and limit request parameters.
 */
package com.jalvovo.utils;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Map;

/**
 * 由请求参数page（从1开始）与limit构造分页
 *
 */
public class Query<T> {

    public IPage<T> getPage(Map<String, Object> params) {
        // Absent values default to page 1 and size 10, so page=3 alone gives Page(3, 10). A
        // non-numeric value throws NumberFormatException.
        long current = params.get("page") == null ? 1 : Long.parseLong(params.get("page").toString());
        long size = params.get("limit") == null ? 10 : Long.parseLong(params.get("limit").toString());
        return new Page<>(current, size);
    }
}
