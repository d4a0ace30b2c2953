/*
 * MyBatis-Plus mapper giving generic CRUD access to admin records, with no custom queries.
 */
package com.jalvovo.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.jalvovo.entity.AdminEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminDao extends BaseMapper<AdminEntity> {
}
