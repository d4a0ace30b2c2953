/*
 * Service contract for announcements. It adds four things to the generic MyBatis-Plus operations:
 * paged listing, a full list, submitting a new announcement and withdrawing one by id, which the
 * implementation does as a delete.
 */
package com.jalvovo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jalvovo.entity.AnnouncementEntity;
import com.jalvovo.utils.PageUtils;

import java.util.List;
import java.util.Map;

public interface AnnouncementService extends IService<AnnouncementEntity> {

    /**
     * 查询列表
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);

    /**
     * 查询所有
     *
     * @return
     */
    List<AnnouncementEntity> listAll();

    /**
     * 提交
     *
     * @param announcementEntity
     */
    void submit(AnnouncementEntity announcementEntity);

    /**
     * 撤回
     *
     * @param id
     */
    void withdraw(Integer id);
}
