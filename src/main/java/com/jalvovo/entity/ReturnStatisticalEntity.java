/*
 * One return report linking resident userId to the houseId they came back to. houseEntity is not a
 * column; it is filled with that house when reports are listed.
 */
package com.jalvovo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 返乡统计
 *
 */
@Data
@TableName("return_statistical")
public class ReturnStatisticalEntity {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private Integer userId;
    private Integer houseId;
    private Date time;

    @TableField(exist = false)
    private HouseEntity houseEntity;
}
