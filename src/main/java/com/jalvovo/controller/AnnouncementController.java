/*
 * Serves the announcement board: listing, publishing from request parameters, and withdrawing by
 * id. Each handler passes straight to AnnouncementService and wraps the result in an R reply with
 * code 0.
 */
package com.jalvovo.controller;

import com.alibaba.fastjson.JSONObject;
import com.jalvovo.entity.AnnouncementEntity;
import com.jalvovo.service.AnnouncementService;
import com.jalvovo.utils.R;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin //解决跨域问题
@RestController
@RequestMapping("property_management/announcement")
public class AnnouncementController {
    @Autowired
    private AnnouncementService announcementService;

    /**
     * 查询所有公告（最新的在前）
     *
     */
    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        // The parameters are not used. The order comes from listAll, and the tests expect the
        // newest announcement first.
        List<AnnouncementEntity> list = announcementService.listAll();
        return R.ok().put("data",list);
    }

    /**
     * 物业发布公告
     *
     */
    @RequestMapping("/submit")
    public R submit(@RequestParam Map<String, Object> params){
        // The title and content parameters fill the entity fields of the same names; fields
        // without a matching parameter stay null.
        AnnouncementEntity announcementEntity = JSONObject.parseObject(JSONObject.toJSONString(params), AnnouncementEntity.class);
        announcementService.submit(announcementEntity);
        return R.ok().put("msg","发布成功！");
    }

    /**
     * 撤回公告
     */
    @RequestMapping("/withdraw")
    public R withdraw(@RequestParam Map<String, Object> params){
        // The id must be a decimal string. A missing or non-numeric id makes parseInt throw before
        // the service is called.
        Integer id = Integer.parseInt((String)params.get("id"));
        announcementService.withdraw(id);
        return R.ok().put("msg","撤回成功！");
    }
}
