/*
 * Copies one page result out of an IPage for sending to clients: its records, total row count,
 * page size, current page number and page count.
 */
package com.jalvovo.utils;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import lombok.Data;

/**
 * 分页结果
 *
 */
@Data
public class PageUtils {
    private List<?> list;
    private long totalCount;
    private long pageSize;
    private long currPage;
    private long totalPage;

    public PageUtils(IPage<?> page) {
        this.list = page.getRecords();
        this.totalCount = page.getTotal();
        this.pageSize = page.getSize();
        this.currPage = page.getCurrent();
        this.totalPage = page.getPages();
    }
}
