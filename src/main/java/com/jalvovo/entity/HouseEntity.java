/*
 * One house row of a building, located by buildingId, floor and number. state 0 means the house is
 * free, while uid and name record the resident living there.
 */
package com.jalvovo.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 房屋
 *
 */
@Data
@TableName("house")
public class HouseEntity {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private Integer buildingId;
    private Integer floor;
    private Integer number;
    //0表示空闲
    private Integer state;
    //住户id与姓名，删除用户时置空
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer uid;
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private String name;

    @TableField(exist = false)
    private UserEntity userEntity;
}
