package com.jalvovo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jalvovo.entity.UserEntity;
import com.jalvovo.utils.PageUtils;

import java.util.List;
import java.util.Map;

/**
 * Besides accounts, each user has parking and property dues. For each due, a code is saved per
 * uid, checked together with a time value, and the matching expiry time is then updated. Balance
 * is read and recharged per uid.
 */
public interface UserService extends IService<UserEntity> {

    /**
     * 查询列表
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);

    /**
     * 登录
     *
     * @param user
     * @return
     */
    UserEntity login(UserEntity user);

    /**
     * 添加用户
     *
     * @param user
     * @param building
     * @param floor
     * @param number
     * @param isOwner
     * @return
     */
    boolean addUser(UserEntity user, Integer building, Integer floor, Integer number, Integer isOwner);

    /**
     * 删除用户
     *
     * @param id
     * @param buildingId
     * @param floor
     * @param number
     * @param state
     * @return
     */
    boolean deleteUser(Integer id, Integer buildingId, Integer floor, Integer number, Integer state);

    /**
     * 查询所有用户
     *
     * @return
     */
    List<UserEntity> listAll();

    /**
     * 保存车位时间码
     *
     * @param uid
     * @param code
     */
    void saveProofCode(Integer uid, String code);

    /**
     * 校验车位码
     *
     * @param uid
     * @param code
     * @param time
     * @return
     */
    boolean check(Integer uid, String code, Integer time);

    /**
     * 更新车位到期时间
     *
     * @param uid
     * @param time
     * @return
     */
    boolean updateParkingTime(Integer uid, Integer time);

    /**
     * 保存物业时间码
     *
     * @param uid
     * @param code
     */
    void savePropertyCode(Integer uid, String code);

    /**
     * 校验物业码
     *
     * @param uid
     * @param code
     * @param time
     * @return
     */
    boolean checkPropertyCode(Integer uid, String code, Integer time);

    /**
     * 更新物业到期时间
     *
     * @param uid
     * @param time
     * @return
     */
    boolean updatePropertyTime(Integer uid, Integer time);

    /**
     * 获得账户余额
     *
     * @param uid
     * @return
     */
    Double getBalance(Integer uid);

    /**
     * 账户充值
     *
     * @param uid
     * @param number
     */
    void reCharge(Integer uid, Double number);
}
