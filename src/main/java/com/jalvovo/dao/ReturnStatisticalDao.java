/*
 * MyBatis-Plus mapper giving generic CRUD access to survey statistic records, with no custom
 * queries.
 */
package com.jalvovo.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.jalvovo.entity.ReturnStatisticalEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ReturnStatisticalDao extends BaseMapper<ReturnStatisticalEntity> {
	
}
