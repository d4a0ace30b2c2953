/*
 * MyBatis-Plus mapper giving generic CRUD access to complaint records, with no custom queries.
 */
package com.jalvovo.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.jalvovo.entity.ComplaintsEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ComplaintsDao extends BaseMapper<ComplaintsEntity> {
	
}
