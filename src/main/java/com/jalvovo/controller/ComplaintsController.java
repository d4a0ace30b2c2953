/*
 * Exposes complaint endpoints under property_management/complaints, each delegating to
 * ComplaintsService and wrapping the result in R. Residents list their own complaints and submit
 * new ones. A submission is screened for banned words by ComplaintsCheck and stored only when it
 * passes. Staff list all complaints and mark one received or finished by id. The remaining
 * endpoints are plain get, save, update and delete by id.
 */
package com.jalvovo.controller;

import com.alibaba.fastjson.JSONObject;
import com.jalvovo.entity.ComplaintsEntity;
import com.jalvovo.service.ComplaintsService;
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
@RequestMapping("property_management/complaints")
public class ComplaintsController {
    /**
     * Injected by Spring; every endpoint below goes through this service.
     */
    @Autowired
    private ComplaintsService complaintsService;

    /**
     * 查询所有投诉
     *
     */
    @RequestMapping("/listall")
    public R listAll(@RequestParam Map<String, Object> params){
        List<ComplaintsEntity> list = complaintsService.listAll();
        return R.ok().put("data",list);
    }


    /**
     * 根据用户查询投诉
     *
     */
    @RequestMapping("/listbyid")
    public R listById(@RequestParam Map<String, Object> params){
        // uid arrives as a string request parameter; a missing or non-numeric value makes parseInt
        // throw NumberFormatException.
        Integer uid = Integer.parseInt((String)params.get("uid"));
        List<ComplaintsEntity> list = complaintsService.listByUid(uid);
        return R.ok().put("data",list);
    }

    /**
     * 用户提交投诉
     *
     */
    @RequestMapping("/submit")
    public R submit(@RequestParam Map<String, Object> params){
        // Round-trips the parameter map through JSON so fastjson fills the entity by matching
        // parameter names to field names; parameters with no matching field are ignored.
        ComplaintsEntity complaintsEntity = JSONObject.parseObject(JSONObject.toJSONString(params), ComplaintsEntity.class);
        // true means the content hit a banned word, so the complaint reaches the service only when
        // this is false.
        boolean flag = judgement(complaintsEntity);
        if(!flag){
            complaintsService.submit(complaintsEntity);
        }else {
            // A rejected submission returns code 500 with a message, and nothing is stored.
            return R.error(500,"提交失败，信息包含违禁词");
        }
        return R.ok().put("msg","提交成功！");
    }

    //违禁词检测
    private boolean judgement(ComplaintsEntity complaintsEntity) {
        // Builds a ComplaintsCheck from the complaint text and then calls its static,
        // argument-less Check(); a true result marks the text as containing a banned word.
        new ComplaintsCheck(complaintsEntity.getContent());
        return ComplaintsCheck.Check();
    }

    /**
     * 物业接受投诉提交
     *
     */

    @RequestMapping("/receive")
    public R receive(@RequestParam Map<String, Object> params){
        // The complaint's own id, not the user's uid, selects the record to mark as received.
        Integer id = Integer.parseInt((String)params.get("id"));
        complaintsService.receive(id);
        return R.ok().put("msg","接收成功！");
    }

    /**
     * 物业完成投诉
     *
     */
    @RequestMapping("/finish")
    public R finish(@RequestParam Map<String, Object> params){
        Integer id = Integer.parseInt((String)params.get("id"));
        complaintsService.finish(id);
        return R.ok().put("msg","完成该项投诉！");
    }


    /**
     * 信息
     */
    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") Integer id){
        ComplaintsEntity complaints = complaintsService.getById(id);

        return R.ok().put("complaints", complaints);
    }

    /**
     * 保存
     */
    @RequestMapping("/save")
    public R save(@RequestBody ComplaintsEntity complaints){
        complaintsService.save(complaints);

        return R.ok();
    }

    /**
     * 修改
     */
    @RequestMapping("/update")
    public R update(@RequestBody ComplaintsEntity complaints){
        complaintsService.updateById(complaints);

        return R.ok();
    }

    /**
     * 删除
     */
    @RequestMapping("/delete")
    public R delete(@RequestBody Integer[] ids){
        // The body is a JSON array of ids, for example [3,5], passed as a list so both records are
        // removed in one call.
        complaintsService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

}
