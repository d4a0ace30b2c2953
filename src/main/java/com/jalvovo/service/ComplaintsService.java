package com.jalvovo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jalvovo.entity.ComplaintsEntity;
import com.jalvovo.utils.PageUtils;

import java.util.List;
import java.util.Map;

/**
 * A complaint moves through three states. Submit sets it to 0, receive moves it from 0 to 1, and
 * finish moves it from 1 to 2.
 */
public interface ComplaintsService extends IService<ComplaintsEntity> {

    /**
     * 查询列表
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);

    /**
     * 查询所有
     *
     * @return
     */
    List<ComplaintsEntity> listAll();

    /**
     * 根据uid查所有
     *
     * @param uid
     * @return
     */
    List<ComplaintsEntity> listByUid(Integer uid);

    /**
     * 提交投诉
     *
     * @param complaintsEntity
     */
    void submit(ComplaintsEntity complaintsEntity);

    /**
     * 物业接单
     *
     * @param id
     */
    void receive(Integer id);

    /**
     * 物业完成
     *
     * @param id
     */
    void finish(Integer id);

}
