/*
 * One resident row holding the login phone number and password, the linked house and a money
 * balance. Paying months from the balance pushes the two due dates forward, and the two code
 * fields hold the codes that are mailed before paying.
 */
package com.jalvovo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 用户（业主）
 *
 */
@Data
@TableName("user")
public class UserEntity {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String name;
    private String phoneNumber;
    private String password;
    private Integer houseId;
    private Double balance;
    //停车费到期时间
    private Date parkingTime;
    //物业费到期时间
    private Date propertyTime;
    //停车费缴纳验证码
    private String proofCode;
    //物业费缴纳验证码
    private String propertyCode;

    @TableField(exist = false)
    private HouseEntity houseEntity;
}
