/*
 * Service contract for houses: generic MyBatis-Plus operations plus paged listing and a
 * per-building list that the implementation fills with each house's user.
 */
package com.jalvovo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jalvovo.entity.HouseEntity;
import com.jalvovo.utils.PageUtils;

import java.util.List;
import java.util.Map;

public interface HouseService extends IService<HouseEntity> {

    /**
     * 查询列表
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);

    /**
     * 根据楼号查找房屋
     *
     * @param id
     * @return
     */
    List<HouseEntity> listByBuildId(int id);
}
