/*
 * Handles announcements: paged and full listing, creation stamped with the server time, and
 * withdrawal as a delete by id. listAll orders by the time column that submit fills in, so the
 * newest announcements come first.
 */
package com.jalvovo.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvovo.dao.AnnouncementDao;
import com.jalvovo.entity.AnnouncementEntity;
import com.jalvovo.service.AnnouncementService;
import com.jalvovo.utils.PageUtils;
import com.jalvovo.utils.Query;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("announcementService")
public class AnnouncementServiceImpl extends ServiceImpl<AnnouncementDao, AnnouncementEntity> implements AnnouncementService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        IPage<AnnouncementEntity> page = this.page(
                new Query<AnnouncementEntity>().getPage(params),
                new QueryWrapper<AnnouncementEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<AnnouncementEntity> listAll() {
        // Sorted newest first on the time column, which submit sets.
        return baseMapper.selectList(new QueryWrapper<AnnouncementEntity>().orderByDesc("time"));
    }

    @Override
    public void submit(AnnouncementEntity announcementEntity) {
        // The time is always overwritten with the current server clock, so any value supplied by
        // the client is discarded.
        announcementEntity.setTime(new Date());
        baseMapper.insert(announcementEntity);
    }

    @Override
    public void withdraw(Integer id) {
        // Withdraw removes the row outright; an id with no row deletes nothing and raises no
        // error.
        baseMapper.deleteById(id);
    }
}
