/*
 * Handles the property admin login. Request parameters become an AdminEntity, the service looks
 * for a matching admin, and the reply carries code 200 with that admin or code 500.
 */
package com.jalvovo.controller;

import com.alibaba.fastjson.JSONObject;
import com.jalvovo.entity.AdminEntity;
import com.jalvovo.service.AdminService;
import com.jalvovo.utils.R;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin //解决跨域问题
@RestController
@RequestMapping("property_management/admin")
public class AdminController {
    @Autowired
    private AdminService adminService;

    /**
     * 物业登录
     * 返回200登录成功；返回500登录失败
     *
     */
    @RequestMapping("/login")
    public R login(@RequestParam Map<String, Object> params){
        // The parameters go to JSON and back, so the username and password parameters fill the
        // entity fields of the same names.
        AdminEntity adminEntity = JSONObject.parseObject(JSONObject.toJSONString(params), AdminEntity.class);
        adminEntity = adminService.login(adminEntity);

        if(adminEntity != null)
            return R.ok().put("code",200).put("data",adminEntity);

        // Both replies start from R.ok, so a failed login still carries msg success and callers
        // must read code.
        return R.ok().put("code",500);
    }
}
