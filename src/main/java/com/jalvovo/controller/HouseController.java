/*
 * Lists the houses of one building, each with its resident attached, by parsing buildingId from
 * the request and handing it to HouseService.
 */
package com.jalvovo.controller;

import com.jalvovo.entity.HouseEntity;
import com.jalvovo.service.HouseService;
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
@RequestMapping("property_management/house")
public class HouseController {
    @Autowired
    private HouseService houseService;

    /**
     * 根据楼号查询房屋及住户
     *
     */
    @RequestMapping("/listbybuildid")
    public R listByBuildId(@RequestParam Map<String, Object> params){
        // buildingId must be present and numeric, or parseInt throws. In the tests, building 1
        // answers six houses, and a free house has a null userEntity.
        Integer buildingId = Integer.parseInt((String)params.get("buildingId"));
        List<HouseEntity> list = houseService.listByBuildId(buildingId);
        return R.ok().put("data",list);
    }
}
