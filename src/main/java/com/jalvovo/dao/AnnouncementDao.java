/*
 * MyBatis-Plus mapper giving generic CRUD access to announcement records, with no custom queries.
 */
package com.jalvovo.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.jalvovo.entity.AnnouncementEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AnnouncementDao extends BaseMapper<AnnouncementEntity> {
	
}
