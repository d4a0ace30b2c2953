/*
 * Manages repair requests for owners and property staff. Add stores state 0 with the current time,
 * and checkRepair advances state 0 to 1. The two list methods return requests in ascending state
 * order, newest first, with the requester attached. The owner list attaches only the user, while
 * the staff list also attaches the user's house.
 */
package com.jalvovo.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvovo.dao.RepairDao;
import com.jalvovo.entity.HouseEntity;
import com.jalvovo.entity.RepairEntity;
import com.jalvovo.entity.UserEntity;
import com.jalvovo.service.HouseService;
import com.jalvovo.service.RepairService;
import com.jalvovo.service.UserService;
import com.jalvovo.utils.PageUtils;
import com.jalvovo.utils.Query;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("repairService")
public class RepairServiceImpl extends ServiceImpl<RepairDao, RepairEntity> implements RepairService {

    /**
     * Loads the requester for every listed repair.
     */
    @Autowired
    UserService userService;

    /**
     * Used only by listAll to attach the requester's house.
     */
    @Autowired
    HouseService houseService;

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        IPage<RepairEntity> page = this.page(
                new Query<RepairEntity>().getPage(params),
                new QueryWrapper<RepairEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<RepairEntity> getListByUid(Integer uid) {
        // Restricted to one user; lower states come first, and newer requests come first within
        // each state.
        List<RepairEntity> list = baseMapper.selectList(
                new QueryWrapper<RepairEntity>()
                        .eq("user_id",uid)
                        .orderByAsc("state")
                        .orderByDesc("time")
        );
        for (RepairEntity repairEntity : list) {
            // No house lookup here, unlike listAll; a missing user leaves the user entity null.
            UserEntity userEntity = userService.getById(repairEntity.getUserId());
            repairEntity.setUserEntity(userEntity);
        }

        return list;
    }

    @Override
    public void add(RepairEntity repairEntity) {
        // State is forced to 0 and time to now, whatever values the caller sent.
        repairEntity.setState(0);
        repairEntity.setTime(new Date());
        baseMapper.insert(repairEntity);
    }

    @Override
    public List<RepairEntity> listAll() {
        List<RepairEntity> list = baseMapper.selectList(new QueryWrapper<RepairEntity>()
                .orderByAsc("state")
                .orderByDesc("time"));
        for (RepairEntity repairEntity : list) {
            UserEntity userEntity = userService.getById(repairEntity.getUserId());
            // The guard is needed because getHouseId is read from the user; a missing user simply
            // leaves a null user entity.
            if (userEntity != null) {
                HouseEntity houseEntity = houseService.getById(userEntity.getHouseId());
                userEntity.setHouseEntity(houseEntity);
            }
            repairEntity.setUserEntity(userEntity);
        }
        return list;
    }

    @Override
    public void checkRepair(RepairEntity repairEntity) {
        // The check reads the state of the entity as passed in, not a fresh database read.
        // updateById then writes that entity's non-null fields, so other caller-supplied values
        // reach the row too.
        if (repairEntity.getState()==0){
            repairEntity.setState(1);
            baseMapper.updateById(repairEntity);
        }
    }

}
