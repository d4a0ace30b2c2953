/*
 * Provides paged house listing and a per-building list. The per-building list attaches to each
 * house the user found by its uid, read directly through UserService's mapper.
 */
package com.jalvovo.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvovo.dao.HouseDao;
import com.jalvovo.entity.HouseEntity;
import com.jalvovo.entity.UserEntity;
import com.jalvovo.service.HouseService;
import com.jalvovo.service.UserService;
import com.jalvovo.utils.PageUtils;
import com.jalvovo.utils.Query;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("houseService")
public class HouseServiceImpl extends ServiceImpl<HouseDao, HouseEntity> implements HouseService {

    /**
     * Used only to load the user linked to each house.
     */
    @Autowired
    private UserService userService;

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        IPage<HouseEntity> page = this.page(
                new Query<HouseEntity>().getPage(params),
                new QueryWrapper<HouseEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<HouseEntity> listByBuildId(int id) {
        // Houses in one building are sorted by floor, then by number within a floor, so floor 1
        // numbers 1 and 2 come before floor 2 number 1.
        List<HouseEntity> list = baseMapper.selectList(new QueryWrapper<HouseEntity>()
                .eq("building_id", id).orderByAsc("floor", "number"));
        for (HouseEntity houseEntity : list) {
            // Goes straight to the user mapper; a house whose uid matches no user gets a null user
            // entity.
            UserEntity userEntity = userService.getBaseMapper().selectById(houseEntity.getUid());
            houseEntity.setUserEntity(userEntity);
        }
        return list;
    }
}
