/*
 * One row of the admin table, built from the login parameters and sent back whole in the reply's
 * data when a match is found.
 */
package com.jalvovo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 物业管理员
 *
 */
@Data
@TableName("admin")
public class AdminEntity {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String username;
    private String password;
}
