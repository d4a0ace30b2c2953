/*
 * Serves repair requests under property_management/repair through RepairService. Residents list
 * their own requests and submit new ones, while staff list all of them and confirm one through
 * checkRepair. Submissions reuse the same ComplaintsCheck banned-word screen as complaints and are
 * added only when it passes. The other endpoints are plain get, save, update and delete by id.
 */
package com.jalvovo.controller;

import com.alibaba.fastjson.JSONObject;
import com.jalvovo.entity.RepairEntity;
import com.jalvovo.service.RepairService;
import com.jalvovo.utils.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
@RequestMapping("property_management/repair")
public class RepairController {
    @Autowired
    private RepairService repairService;




    /**
     * 根据用户id查询报修（用户端）
     *
     */
    @RequestMapping("/listbyuid")
    public R listByUid(@RequestParam Map<String, Object> params){
        // The user id is read from the parameter named id, not uid; a missing or non-numeric value
        // makes parseInt throw NumberFormatException.
        Integer uid = Integer.parseInt((String)params.get("id"));
        List<RepairEntity> list = repairService.getListByUid(uid);
        return R.ok().put("data",list);
    }

    /**
     * 查询所有报修（物业）
     *
     */
    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        List<RepairEntity> list = repairService.listAll();
        return R.ok().put("data",list);
    }


    /**
     * 提交报修申请
     *
     */
    @RequestMapping("/submit")
    public R submit(@RequestParam Map<String, Object> params){
        // Builds the entity from the request parameters through a JSON round trip, so parameter
        // names must match entity field names.
        RepairEntity repairEntity = JSONObject.parseObject(JSONObject.toJSONString(params), RepairEntity.class);
        boolean flag = judgement(repairEntity);
        // Only content that passes the screen is added; otherwise control falls through to the 500
        // error below without touching the service.
        if(!flag){
            repairService.add(repairEntity);
            return R.ok().put("msg","提交成功！");
        }
        return R.error(500,"提交失败，信息包含违禁词");
    }

    //违禁词检测
    private boolean judgement(RepairEntity repairEntity) {
        new ComplaintsCheck(repairEntity.getContent());
        return ComplaintsCheck.Check();
    }

    @RequestMapping("/checkrepair")
    public R checkRepair(@RequestParam Map<String, Object> params){
        // The whole parameter map becomes the entity handed to checkRepair, so whichever fields
        // the caller sends are the ones checkRepair receives.
        RepairEntity repairEntity = JSONObject.parseObject(JSONObject.toJSONString(params), RepairEntity.class);
        repairService.checkRepair(repairEntity);
        return R.ok().put("msg","确认成功");
    }

    /**
     * 信息
     */
    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") Integer id){
        RepairEntity repair = repairService.getById(id);

        return R.ok().put("repair", repair);
    }

    /**
     * 保存
     */
    @RequestMapping("/save")
    public R save(@RequestBody RepairEntity repair){
        repairService.save(repair);

        return R.ok();
    }

    /**
     * 修改
     */
    @RequestMapping("/update")
    public R update(@RequestBody RepairEntity repair){
        repairService.updateById(repair);

        return R.ok();
    }

    /**
     * 删除
     */
    @RequestMapping("/delete")
    public R delete(@RequestBody Integer[] ids){
        // Accepts a JSON array of ids in the body and removes them all in one call.
        repairService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

}
