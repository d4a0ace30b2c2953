/*
 * Provides user, login, fee-payment and balance endpoints under property_management/user on top of
 * UserService. Login, the fee lookups and the payment checks return R.ok() and signal success or
 * failure through a code entry of 200 or 500 in the body. Paying a parking or property fee takes
 * two calls: a send endpoint generates a code, stores it for the user and emails it on a
 * background thread. The matching check endpoint then verifies the code and only then applies the
 * payment for the given months. Staff add and delete users together with a building, floor and
 * number, and residents query and recharge their balance.
 */
package com.jalvovo.controller;

import com.alibaba.fastjson.JSONObject;
import com.jalvovo.entity.UserEntity;
import com.jalvovo.service.UserService;
import com.jalvovo.utils.Email;
import com.jalvovo.utils.R;
import com.jalvovo.utils.RandomGen;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin //解决跨域问题
@RestController
@RequestMapping("property_management/user")
public class UserController {
    @Autowired
    private UserService userService;

    /**
     * 列表
     */
    @RequestMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        // Returns the full user list under the data key.
        List<UserEntity> list = userService.listAll();

        return R.ok().put("data",list);
    }


    /**
     * 信息
     */
    @RequestMapping("/info/{id}")
    public R info(@PathVariable("id") Integer id){
		UserEntity user = userService.getById(id);

        return R.ok().put("user", user);
    }

    /**
     * 保存
     */
    @RequestMapping("/save")
    public R save(@RequestBody UserEntity user){
		userService.save(user);

        return R.ok();
    }

    /**
     * 修改
     */
    @RequestMapping("/update")
    public R update(@RequestBody UserEntity user){
		userService.updateById(user);

        return R.ok();
    }

    /**
     * 删除
     */
    @RequestMapping("/delete")
    public R delete(@RequestBody Integer[] ids){
		userService.removeByIds(Arrays.asList(ids));

        return R.ok();
    }

    /**
     * 用户登录
     * 返回200登录成功；返回500登录失败
     *
     */
    @RequestMapping("/login")
    public R login(@RequestParam Map<String, Object> params){
        //将params转为UserEntity
        UserEntity userEntity = JSONObject.parseObject(JSONObject.toJSONString(params), UserEntity.class);
        //userEntity表示登录成功并返回该用户对象;返回null表示登录失败
        userEntity = userService.login(userEntity);

        // A null from login means no match; both outcomes use R.ok(), so clients must read the
        // code entry, which is 500 when login returns null.
        if(userEntity != null)
            return R.ok().put("code",200).put("data",userEntity);

        return R.ok().put("code",500);
    }

    /**
     * 物业添加用户
     *
     */
    @RequestMapping("/adduser")
    public R addUser(@RequestParam Map<String, Object> params){
        //将params转为UserEntity
        UserEntity userEntity = JSONObject.parseObject(JSONObject.toJSONString(params), UserEntity.class);
        // The location fields are parsed separately from the entity because addUser takes them as
        // arguments; each must be present and numeric, or Integer.valueOf throws
        // NumberFormatException.
        Integer buildingId = Integer.valueOf((String)params.get("buildingId"));
        Integer floor = Integer.valueOf((String)params.get("floor"));
        Integer number = Integer.valueOf((String)params.get("number"));
        Integer state = Integer.valueOf((String)params.get("state"));
        boolean flag = userService.addUser(userEntity,buildingId,floor,number,state);

        // true from the service becomes an ok message, and false becomes R.error().
        if(flag)
            return R.ok().put("msg","添加成功");

        return R.error().put("msg","添加失败");
    }


    /**
     * 物业删除用户/撤销已经添加的用户
     *
     */
    @RequestMapping("/deleteUser")
    public R deleteUser(@RequestParam Map<String, Object> params){

        Integer id= Integer.parseInt((String)params.get("id"));

        Integer buildingId = Integer.valueOf((String)params.get("buildingId"));
        Integer floor = Integer.valueOf((String)params.get("floor"));
        Integer number = Integer.valueOf((String)params.get("number"));
        // state is fixed at 0 for deletion, whereas addUser takes state from the request.
        Integer state = 0;

        // The user id and the building, floor and number all go to the service, which reports
        // success as a boolean.
        boolean flag=userService.deleteUser(id,buildingId,floor,number,state);
        if(flag)
            return R.ok().put("msg","删除成功");
        return R.error().put("msg","删除失败");
    }

    /**
     * 给车主发送停车费缴纳验证码
     *
     */
    @RequestMapping("/sendparkingcode")
    public R sendParkingCode(@RequestParam Map<String, Object> params){
        String email = (String) params.get("email");
        Integer id = Integer.parseInt((String)params.get("id"));
        // A fresh code is generated for each request.
        String proofCode = RandomGen.codeGen();

        // The code is stored before the email is sent, so the check endpoint can match it once the
        // user receives it.
        userService.saveProofCode(id,proofCode);

        // Sending mail on a separate thread lets the response return at once; the reply says the
        // code was sent even if delivery later fails.
        new Thread(new Runnable() {
            // @SneakyThrows lets run() propagate checked exceptions from sendEmail, which
            // Runnable.run cannot declare; such an exception only ends this thread.
            @SneakyThrows
            @Override
            public void run() {
                Email.sendEmail(email,"为了您的隐私，请勿将验证码发送给他人。\n"+"停车费缴纳验证码:" + proofCode);
            }
        }).start();

        return R.ok().put("msg","发送成功");

    }

    /**
     * 验证码校验
     * 验证成功：停车费余额更新
     *
     */
    @RequestMapping("/check")
    public R check(@RequestParam Map<String, Object> params){
        String proofCode = (String) params.get("proofCode");
        Integer id = Integer.parseInt((String)params.get("id"));
        Integer month = Integer.parseInt((String)params.get("month"));

        // Verifies the stored parking code for this user; month is passed along as well.
        boolean flag = userService.check(id,proofCode,month);
        if(!flag)
            return R.ok().put("code",500).put("msg", "验证失败");
        else{
            // Payment runs only after a successful check; for example, month=3 is passed to
            // updateParkingTime, and false from it is reported as insufficient balance.
            flag = userService.updateParkingTime(id,month);
            if(flag)
                return R.ok().put("code",200).put("msg", "缴费成功");
            else
                return R.ok().put("code",500).put("msg", "余额不足");
        }
    }

    /**
     * 获取停车费余额
     */
    @RequestMapping("/getparkingtime")
    public R getParkingTime(@RequestParam Map<String, Object> params){
        Integer id = Integer.parseInt((String)params.get("id"));
        // Returns the whole user entity rather than a single field; the code is 500 when getById
        // finds no user.
        UserEntity userEntity = userService.getById(id);
        if(userEntity != null)
            return R.ok().put("code",200).put("data", userEntity);
        else
            return R.ok().put("code",500);
    }

    /**
     * 给用户发送物业费缴纳验证码
     *
     */
    @RequestMapping("/sendpropertycode")
    public R sendPropertyCode(@RequestParam Map<String, Object> params){
        String email = (String) params.get("email");
        Integer id = Integer.parseInt((String)params.get("id"));
        String proofCode = RandomGen.codeGen();

        // Same flow as the parking code, but stored with savePropertyCode and emailed with
        // property-fee wording.
        userService.savePropertyCode(id,proofCode);

        new Thread(new Runnable() {
            @SneakyThrows
            @Override
            public void run() {
                Email.sendEmail(email,"为了您的隐私，请勿将验证码发送给他人。\n"+"物业费缴纳验证码:" + proofCode);
            }
        }).start();

        return R.ok().put("msg","发送成功");

    }

    /**
     * 验证码校验
     * 验证成功：物业费余额更新
     *
     */
    @RequestMapping("/checkpropertycode")
    public R checkPropertyCode(@RequestParam Map<String, Object> params){
        // This endpoint reads the code from propertyCode, whereas the parking check reads
        // proofCode.
        String propertyCode = (String) params.get("propertyCode");
        Integer id = Integer.parseInt((String)params.get("id"));
        Integer month = Integer.parseInt((String)params.get("month"));

        boolean flag = userService.checkPropertyCode(id,propertyCode,month);
        if(!flag)
            return R.ok().put("code",500).put("msg", "验证失败");
        else{
            // Runs only after the code is verified; false from updatePropertyTime is reported as
            // insufficient balance.
            flag = userService.updatePropertyTime(id,month);
            if(flag)
                return R.ok().put("code",200).put("msg", "缴费成功");
            else
                return R.ok().put("code",500).put("msg", "余额不足");
        }
    }

    /**
     * 获取物业费余额
     */
    @RequestMapping("/getpropertytime")
    public R getPropertyTime(@RequestParam Map<String, Object> params){
        Integer id = Integer.parseInt((String)params.get("id"));
        // Identical lookup to getParkingTime: the whole user entity, or code 500 when no user has
        // this id.
        UserEntity userEntity = userService.getById(id);
        if(userEntity != null)
            return R.ok().put("code",200).put("data", userEntity);
        else
            return R.ok().put("code",500);
    }

    /**
     * 查询余额
     */
    @RequestMapping("/getBalance")
    public R getBalance(@RequestParam Map<String, Object> params){
        Integer id = Integer.parseInt((String)params.get("id"));
        Double balance = userService.getBalance(id);
        // The balance goes out under the balance key, without the code entry that the fee
        // endpoints add.
        return R.ok().put("balance", balance);
    }

    /**
     * 充值
     */
    @RequestMapping("/recharge")
    public R reCharge(@RequestParam Map<String, Object> params){
        Integer id = Integer.parseInt((String)params.get("id"));
        // money arrives as a string; for example, "50" parses to 50.0, while non-numeric text
        // makes parseDouble throw NumberFormatException.
        Double balance = Double.parseDouble((String)params.get("money"));
        // Zero and negative amounts are rejected before the service is called; for example,
        // money=-5 returns an error and changes nothing.
        if (balance <= 0)
            return R.error().put("msg", "充值失败！");
        userService.reCharge(id,balance);
        return R.ok().put("msg", "充值成功！");
    }
}
