package com.jalvovo.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.jalvovo.entity.RepairEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 报修
 * 
 */
@Mapper
public interface RepairDao extends BaseMapper<RepairEntity> {
	
}
