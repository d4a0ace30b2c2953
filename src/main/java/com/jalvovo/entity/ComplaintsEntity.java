/*
 * One complaint row from resident userId, moved through states 0, 1 and 2 by the complaint
 * handlers. userEntity is not a column; in listings it carries the resident together with their
 * house.
 */
package com.jalvovo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 投诉
 *
 */
@Data
@TableName("complaints")
public class ComplaintsEntity {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private Integer userId;
    private String content;
    //0未接收，1已接收，2已完成
    private Integer state;
    private Date time;

    @TableField(exist = false)
    private UserEntity userEntity;
}
