/*
 * MyBatis-Plus mapper giving generic CRUD access to house records, with no custom queries.
 */
package com.jalvovo.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.jalvovo.entity.HouseEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HouseDao extends BaseMapper<HouseEntity> {
	
}
