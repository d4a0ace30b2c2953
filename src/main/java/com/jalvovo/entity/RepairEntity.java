/*
 * One repair request row from resident userId, with state 0 until the request is taken and 1
 * after. userEntity is not stored; in listings it carries the resident and their house.
 */
package com.jalvovo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 报修
 *
 */
@Data
@TableName("repair")
public class RepairEntity {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private Integer userId;
    private String content;
    //0未接单，1已接单
    private Integer state;
    private Date time;

    @TableField(exist = false)
    private UserEntity userEntity;
}
