/*
 * One announcement row whose id the database generates. time is its publishing moment, which the
 * tests expect the list to be ordered by.
 */
package com.jalvovo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 公告
 *
 */
@Data
@TableName("announcement")
public class AnnouncementEntity {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String title;
    private String content;
    private Date time;
}
