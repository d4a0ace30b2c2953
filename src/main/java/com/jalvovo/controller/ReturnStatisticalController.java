/*
 * Handles residents' applications under property_management/returnstatistical via
 * ReturnStatisticalService. A resident submits an application built from request parameters, lists
 * their own by uid and withdraws one by its id. Staff list every application, and get, save,
 * update and delete by id are also exposed. Unlike complaints and repairs, submissions here go
 * straight to the service with no banned-word screen.
 */
package com.jalvovo.controller;

import com.alibaba.fastjson.JSONObject;
import com.jalvovo.entity.ReturnStatisticalEntity;
import com.jalvovo.service.ReturnStatisticalService;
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

@CrossOrigin //解决跨域问题
@RestController
@RequestMapping("property_management/returnstatistical")
public class ReturnStatisticalController {
    /**
     * Injected by Spring; every endpoint delegates to this service.
     */
    @Autowired
    private ReturnStatisticalService returnStatisticalService;
    /**
     * 信息
     */
    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") Integer id){
        ReturnStatisticalEntity returnStatistical = returnStatisticalService.getById(id);

        return R.ok().put("returnStatistical", returnStatistical);
    }

    /**
     * 保存
     */
    @RequestMapping("/save")
    public R save(@RequestBody ReturnStatisticalEntity returnStatistical){
        returnStatisticalService.save(returnStatistical);

        return R.ok();
    }

    /**
     * 修改
     */
    @RequestMapping("/update")
    public R update(@RequestBody ReturnStatisticalEntity returnStatistical){
        returnStatisticalService.updateById(returnStatistical);

        return R.ok();
    }

    /**
     * 删除
     */
    @RequestMapping("/delete")
    public R delete(@RequestBody Integer[] ids){
        // The body is a JSON array of ids, for example [1,2], removed together.
        returnStatisticalService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

    /**
     * 用户提交申请
     *
     */
    @RequestMapping("/submit")
    public R submit(@RequestParam Map<String, Object> params){
        // Parameters are serialized to JSON and parsed back into the entity, so only those whose
        // names match entity fields carry over.
        ReturnStatisticalEntity returnStatisticalEntity = JSONObject.parseObject(JSONObject.toJSONString(params), ReturnStatisticalEntity.class);
        returnStatisticalService.submit(returnStatisticalEntity);

        return R.ok().put("msg","提交成功！");
    }

    /**
     * 获取用户申请
     */
    @RequestMapping("/listbyid")
    public R listById(@RequestParam Map<String, Object> params){
        // Reads the user id from uid; parseInt throws NumberFormatException if it is missing or
        // not a number.
        Integer uid = Integer.parseInt((String)params.get("uid"));
        List<ReturnStatisticalEntity> list = returnStatisticalService.listById(uid);
        return R.ok().put("data",list);
    }

    /**
     * 获取所有申请
     */
    @RequestMapping("/list")
    public R listAll(@RequestParam Map<String, Object> params){
        List<ReturnStatisticalEntity> list = returnStatisticalService.listAll();
        return R.ok().put("data",list);
    }

    /**
     * 撤回申请
     */
    @RequestMapping("/withdraw")
    public R withdraw(@RequestParam Map<String, Object> params){
        // Withdrawal is keyed by the application's own id, not the user's uid, and the success
        // message is returned without inspecting any result from the service.
        Integer id = Integer.parseInt((String)params.get("id"));
        returnStatisticalService.withdraw(id);
        return R.ok().put("msg","撤回成功！");
    }
}
