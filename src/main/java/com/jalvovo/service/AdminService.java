/*
 * Service contract for admins: generic MyBatis-Plus operations plus paged listing and a login
 * check.
 */
package com.jalvovo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jalvovo.entity.AdminEntity;
import com.jalvovo.utils.PageUtils;

import java.util.Map;

public interface AdminService extends IService<AdminEntity> {

    /**
     * 查询列表
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);


    /**
     * The implementation returns the stored admin when username and password both match, otherwise
     * null.
     */
    AdminEntity login(AdminEntity admin);
}
