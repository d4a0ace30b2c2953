/*
 * Service contract for survey submissions. It adds paged listing, submitting, a per-user list, a
 * full list for staff and withdrawal by id. In the implementation, both lists come back newest
 * first, with each entry's house attached.
 */
package com.jalvovo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jalvovo.entity.ReturnStatisticalEntity;
import com.jalvovo.utils.PageUtils;

import java.util.List;
import java.util.Map;

public interface ReturnStatisticalService extends IService<ReturnStatisticalEntity> {

    /**
     * 查询列表
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);

    /**
     * 提交调查问卷信息
     *
     * @param returnStatisticalEntity
     */
    void submit(ReturnStatisticalEntity returnStatisticalEntity);

    /**
     * 根据uid查出
     *
     * @param uid
     * @return
     */
    List<ReturnStatisticalEntity> listById(Integer uid);

    /**
     * 查询结果(物业端)
     *
     * @return
     */
    List<ReturnStatisticalEntity> listAll();

    /**
     * 撤回调查问卷信息(业主端)
     *
     * @param id
     */
    void withdraw(Integer id);
}
