/*
 * Handles complaints through a three-step state flow. Submit stores state 0 with the current time,
 * receive moves 0 to 1, and finish moves 1 to 2. Both list methods sort by state ascending, then
 * by newest time. They then attach each complainant's user record and, when that user exists, the
 * user's house, using UserService and HouseService.
 */
package com.jalvovo.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvovo.dao.ComplaintsDao;
import com.jalvovo.entity.ComplaintsEntity;
import com.jalvovo.entity.HouseEntity;
import com.jalvovo.entity.UserEntity;
import com.jalvovo.service.ComplaintsService;
import com.jalvovo.service.HouseService;
import com.jalvovo.service.UserService;
import com.jalvovo.utils.PageUtils;
import com.jalvovo.utils.Query;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("complaintsService")
public class ComplaintsServiceImpl extends ServiceImpl<ComplaintsDao, ComplaintsEntity> implements ComplaintsService {

    /**
     * Used only to load the complainant of each listed complaint.
     */
    @Autowired
    UserService userService;
    /**
     * Used to attach the complainant's house once the user has been found.
     */
    @Autowired
    HouseService houseService;

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        IPage<ComplaintsEntity> page = this.page(
                new Query<ComplaintsEntity>().getPage(params),
                new QueryWrapper<ComplaintsEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<ComplaintsEntity> listAll() {
        // Ascending state puts state 0 before 1 before 2, and within one state the latest
        // complaint comes first.
        List<ComplaintsEntity> list = baseMapper.selectList(
                new QueryWrapper<ComplaintsEntity>()
                        .orderByAsc("state")
                        .orderByDesc("time")
        );
        // Each complaint costs one user lookup plus one house lookup, so listing n complaints runs
        // up to 2n extra queries.
        for (ComplaintsEntity complaintsEntity : list) {
            UserEntity userEntity = userService.getById(complaintsEntity.getUserId());
            // If the user row is missing, the complaint keeps a null user entity instead of
            // failing on getHouseId.
            if (userEntity != null) {
                HouseEntity houseEntity = houseService.getById(userEntity.getHouseId());
                userEntity.setHouseEntity(houseEntity);
            }
            complaintsEntity.setUserEntity(userEntity);
        }
        return list;
    }

    @Override
    public List<ComplaintsEntity> listByUid(Integer uid) {
        // Same ordering and enrichment as listAll, restricted to rows whose user_id equals uid.
        List<ComplaintsEntity> list = baseMapper.selectList(
                new QueryWrapper<ComplaintsEntity>()
                        .eq("user_id", uid)
                        .orderByAsc("state")
                        .orderByDesc("time")
        );
        for (ComplaintsEntity complaintsEntity : list) {
            UserEntity userEntity = userService.getById(complaintsEntity.getUserId());
            if (userEntity != null) {
                HouseEntity houseEntity = houseService.getById(userEntity.getHouseId());
                userEntity.setHouseEntity(houseEntity);
            }
            complaintsEntity.setUserEntity(userEntity);
        }
        return list;
    }

    @Override
    public void submit(ComplaintsEntity complaintsEntity) {
        // New complaints always start at state 0, whatever state the caller sent.
        complaintsEntity.setState(0);
        complaintsEntity.setTime(new Date());
        baseMapper.insert(complaintsEntity);
    }

    @Override
    public void receive(Integer id) {
        ComplaintsEntity complaintsEntity = baseMapper.selectById(id);
        // Only state 0 advances; calling receive on a complaint already at 1 or 2 changes nothing
        // and reports nothing.
        if (complaintsEntity.getState() == 0) {
            complaintsEntity.setState(1);
            baseMapper.updateById(complaintsEntity);
        }
    }

    @Override
    public void finish(Integer id) {
        ComplaintsEntity complaintsEntity = baseMapper.selectById(id);
        // Finish requires state 1, so a complaint must be received first; for example, a complaint
        // still at 0 stays at 0.
        if (complaintsEntity.getState() == 1) {
            complaintsEntity.setState(2);
            baseMapper.updateById(complaintsEntity);
        }
    }

}
