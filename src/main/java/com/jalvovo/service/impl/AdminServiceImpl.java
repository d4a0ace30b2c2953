/*
 * Admin service backed by AdminDao. It pages over the whole admin table and checks a login by
 * comparing the stored password string with the supplied one.
 */
package com.jalvovo.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvovo.dao.AdminDao;
import com.jalvovo.entity.AdminEntity;
import com.jalvovo.service.AdminService;
import com.jalvovo.utils.PageUtils;
import com.jalvovo.utils.Query;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service("adminService")
public class AdminServiceImpl extends ServiceImpl<AdminDao, AdminEntity> implements AdminService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // Query turns the params into a page request, and the empty wrapper applies no filter, so
        // every admin row can appear.
        IPage<AdminEntity> page = this.page(
                new Query<AdminEntity>().getPage(params),
                new QueryWrapper<AdminEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public AdminEntity login(AdminEntity adminEntity) {
        // selectOne expects at most one row per username, and MyBatis throws if several rows
        // match.
        AdminEntity temp = baseMapper.selectOne(new QueryWrapper<AdminEntity>().eq("username", adminEntity.getUsername()));
        // Null comes back both for an unknown username and for a wrong password, so a caller
        // cannot tell the two apart.
        if (temp != null && temp.getPassword().equals(adminEntity.getPassword()))
            return temp;
        return null;
    }
}
