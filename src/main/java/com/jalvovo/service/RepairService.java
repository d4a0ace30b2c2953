package com.jalvovo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jalvovo.entity.RepairEntity;
import com.jalvovo.utils.PageUtils;

import java.util.List;
import java.util.Map;

/**
 * 报修
 * 
 */
public interface RepairService extends IService<RepairEntity> {

    /**
     * 查询列表
     *
     * @param params
     * @return
     */
    PageUtils queryPage(Map<String, Object> params);

    /**
     * 获取列表(业主端)
     *
     * @param uid
     * @return
     */
    List<RepairEntity> getListByUid(Integer uid);

    /**
     * 添加(业主端)
     *
     * @param repairEntity
     */
    void add(RepairEntity repairEntity);

    /**
     * 查询所有(物业端)
     *
     * @return
     */
    List<RepairEntity> listAll();

    /**
     * 接单(物业端)
     *
     * @param repairEntity
     */
    void checkRepair(RepairEntity repairEntity);
}
