/*
 * Stores survey submissions. Submit stamps the current time and inserts, and withdraw deletes by
 * id. Both list methods return results newest first and attach the referenced house through
 * HouseService's mapper. listById filters by user_id, while listAll returns every row.
 */
package com.jalvovo.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvovo.dao.ReturnStatisticalDao;
import com.jalvovo.entity.HouseEntity;
import com.jalvovo.entity.ReturnStatisticalEntity;
import com.jalvovo.service.HouseService;
import com.jalvovo.service.ReturnStatisticalService;
import com.jalvovo.utils.PageUtils;
import com.jalvovo.utils.Query;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("returnStatisticalService")
public class ReturnStatisticalServiceImpl extends ServiceImpl<ReturnStatisticalDao, ReturnStatisticalEntity> implements ReturnStatisticalService {

    /**
     * Used only to resolve each listed entry's houseId to a house.
     */
    @Autowired
    HouseService houseService;

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        IPage<ReturnStatisticalEntity> page = this.page(
                new Query<ReturnStatisticalEntity>().getPage(params),
                new QueryWrapper<ReturnStatisticalEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public void submit(ReturnStatisticalEntity returnStatisticalEntity) {
        // Any supplied time is replaced by the server clock, which also drives the newest-first
        // order of both lists.
        returnStatisticalEntity.setTime(new Date());
        baseMapper.insert(returnStatisticalEntity);
    }

    @Override
    public List<ReturnStatisticalEntity> listById(Integer uid) {
        // The uid argument is matched against the user_id column, and the results are ordered
        // newest first.
        List<ReturnStatisticalEntity> list = baseMapper.selectList(new QueryWrapper<ReturnStatisticalEntity>()
                .eq("user_id", uid).orderByDesc("time"));
        for (ReturnStatisticalEntity returnStatisticalEntity : list) {
            // Each entry costs one extra house query; an entry whose house id matches no row gets
            // a null house.
            HouseEntity houseEntity = houseService.getBaseMapper().selectById(returnStatisticalEntity.getHouseId());
            returnStatisticalEntity.setHouseEntity(houseEntity);
        }
        return list;
    }

    @Override
    public List<ReturnStatisticalEntity> listAll() {
        List<ReturnStatisticalEntity> list = baseMapper.selectList(new QueryWrapper<ReturnStatisticalEntity>()
                .orderByDesc("time"));
        for (ReturnStatisticalEntity returnStatisticalEntity : list) {
            // Same per-row house lookup as listById, applied to every submission.
            HouseEntity houseEntity = houseService.getBaseMapper().selectById(returnStatisticalEntity.getHouseId());
            returnStatisticalEntity.setHouseEntity(houseEntity);
        }
        return list;
    }

    @Override
    public void withdraw(Integer id) {
        // Removes the row; an id with no row is ignored without error.
        baseMapper.deleteById(id);
    }

}
