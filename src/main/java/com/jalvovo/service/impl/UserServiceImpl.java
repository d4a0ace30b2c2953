/*
 * Manages resident accounts stored through the inherited MyBatis-Plus mapper and links each
 * account to a house row fetched through the lazily injected HouseService. Registration and
 * removal find a house by building, floor and number, then write or delete the account and update
 * that house's state, owner id and name. Parking and property renewals use a saved code that a
 * check method compares, while the renewal method charges the balance, pushes the due date forward
 * by whole months and clears the stored code. Balance reads and top-ups read and rewrite the same
 * user row.
 */
package com.jalvovo.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvovo.dao.UserDao;
import com.jalvovo.entity.HouseEntity;
import com.jalvovo.entity.UserEntity;
import com.jalvovo.service.HouseService;
import com.jalvovo.service.UserService;
import com.jalvovo.utils.PageUtils;
import com.jalvovo.utils.Query;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserServiceImpl extends ServiceImpl<UserDao, UserEntity> implements UserService {

    @Lazy
    @Autowired
    private HouseService houseService;

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // Query reads the paging values from params; the empty wrapper adds no filter, so every
        // user row can appear.
        IPage<UserEntity> page = this.page(
                new Query<UserEntity>().getPage(params),
                new QueryWrapper<UserEntity>()
        );
        return new PageUtils(page);
    }

    @Override
    public UserEntity login(UserEntity userEntity) {
        // Looks up the account by phone number and compares passwords with equals. On a match the
        // linked house is attached to the returned entity. A null result means either an unknown
        // phone or a wrong password.
        UserEntity temp = baseMapper.selectOne(new QueryWrapper<UserEntity>()
                .eq("phone_number", userEntity.getPhoneNumber()));
        if (temp == null) {
            return null;
        } else if (temp.getPassword().equals(userEntity.getPassword())) {
            HouseEntity houseEntity =
                    houseService.getBaseMapper()
                            .selectOne(new QueryWrapper<HouseEntity>()
                                    .eq("id", temp.getHouseId()));
            temp.setHouseEntity(houseEntity);
            return temp;
        } else {
            return null;
        }

    }

    @Override
    public boolean addUser(UserEntity userEntity, Integer buildingId, Integer floor, Integer number, Integer state) {
        // The house is identified by building, floor and number, and selectOne expects at most one
        // row to match.
        HouseEntity houseEntity = houseService.getBaseMapper()
                .selectOne(new QueryWrapper<HouseEntity>()
                        .eq("building_id", buildingId)
                        .eq("floor", floor)
                        .eq("number", number)
                );

        UserEntity samePhoneUser = baseMapper.selectOne(
                new QueryWrapper<UserEntity>()
                        .eq("phone_number", userEntity.getPhoneNumber())
        );

        // Registration writes only when the phone is unused and the house exists with state 0; a
        // taken phone, a missing house or any other state returns false with nothing written.
        if (samePhoneUser == null) {
            if (houseEntity != null && houseEntity.getState() == 0) {
                userEntity.setHouseId(houseEntity.getId());
                userEntity.setBalance(0.0);
                userEntity.setParkingTime(new Date());
                userEntity.setPropertyTime(new Date());
                baseMapper.insert(userEntity);
                // The row is read again by phone number so that the stored id is available for the
                // house's uid.
                userEntity = baseMapper.selectOne(new QueryWrapper<UserEntity>()
                        .eq("phone_number", userEntity.getPhoneNumber())
                );
                // The caller's state replaces 0, and the house records this user's id and name as
                // its occupant.
                houseEntity.setState(state);
                houseEntity.setUid(userEntity.getId());
                houseEntity.setName(userEntity.getName());

                houseService.getBaseMapper().updateById(houseEntity);
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }


    }

    @Override
    public boolean deleteUser(Integer id, Integer buildingId, Integer floor, Integer number, Integer state) {
        HouseEntity houseEntity =
                houseService.getBaseMapper()
                        .selectOne(new QueryWrapper<HouseEntity>()
                                .eq("building_id", buildingId)
                                .eq("floor", floor)
                                .eq("number", number)
                        );
        // With no matching house nothing is deleted. Otherwise the user row is removed first, and
        // the house is then released by clearing its uid and name and setting the given state.
        if (houseEntity == null)
            return false;
        baseMapper.deleteById(id);

        System.out.println(buildingId);

        System.out.println(floor);

        System.out.println(number);

        houseEntity.setState(state);
        houseEntity.setUid(null);
        houseEntity.setName(null);
        houseService.getBaseMapper().updateById(houseEntity);
        return true;
    }

    @Override
    public List<UserEntity> listAll() {
        // Each user triggers one further house query by houseId, so n users cost n+1 selects.
        List<UserEntity> list = baseMapper.selectList(new QueryWrapper<>());

        for (UserEntity userEntity : list) {
            HouseEntity houseEntity = houseService.getBaseMapper()
                    .selectOne(new QueryWrapper<HouseEntity>()
                            .eq("id", userEntity.getHouseId()));
            userEntity.setHouseEntity(houseEntity);
        }
        return list;
    }

    @Override
    public void saveProofCode(Integer id, String proofCode) {
        UserEntity userEntity = baseMapper.selectById(id);
        userEntity.setProofCode(proofCode);

        baseMapper.updateById(userEntity);


    }

    @Override
    public boolean check(Integer id, String proofCode, Integer month) {
        UserEntity userEntity = baseMapper.selectById(id);
        // An empty code never matches, so a code cleared by a renewal cannot pass again; month
        // plays no part here.
        if (!proofCode.isEmpty() && proofCode.equals(userEntity.getProofCode())) {

            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean updateParkingTime(Integer id, Integer month) {
        // Parking costs 40.0 a month; for example, 3 months need a balance of at least 120.0,
        // which is then deducted.
        Double ParkingFee = 40.0;
        UserEntity userEntity = baseMapper.selectById(id);
        if(userEntity.getBalance()>=month*ParkingFee) {
            userEntity.setProofCode("");
            Calendar cd = Calendar.getInstance();
            // If setTime throws, for example on a null date, the error is printed and the calendar
            // keeps the current time, so the months are counted from now.
            try {
                cd.setTime(userEntity.getParkingTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Adding to Calendar.MONTH rolls the year over, e.g. November plus 3 months gives
            // February.
            cd.add(Calendar.MONTH, month);
            userEntity.setParkingTime(cd.getTime());
            userEntity.setBalance(userEntity.getBalance()-month*ParkingFee);
            baseMapper.updateById(userEntity);
            return true;
        }else
            return false;

    }

    @Override
    public void savePropertyCode(Integer id, String propertyCode) {
        UserEntity userEntity = baseMapper.selectById(id);
        userEntity.setPropertyCode(propertyCode);

        baseMapper.updateById(userEntity);
    }

    @Override
    public boolean checkPropertyCode(Integer id, String propertyCode, Integer month) {
        UserEntity userEntity = baseMapper.selectById(id);
        // Uses the same rule as check: an empty code is rejected.
        if (!propertyCode.isEmpty() && propertyCode.equals(userEntity.getPropertyCode())) {

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean updatePropertyTime(Integer id, Integer month) {
        // Property costs 50.0 a month, so 2 months need 100.0; the rest of the method works like
        // updateParkingTime.
        Double PropertyFee = 50.0;
        UserEntity userEntity = baseMapper.selectById(id);
        if(userEntity.getBalance()>=month*PropertyFee) {
            userEntity.setPropertyCode("");
            Calendar cd = Calendar.getInstance();
            try {
                cd.setTime(userEntity.getPropertyTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            cd.add(Calendar.MONTH, month);
            userEntity.setPropertyTime(cd.getTime());
            userEntity.setBalance(userEntity.getBalance()-month*PropertyFee);
            baseMapper.updateById(userEntity);
            return true;
        }else
            return false;

    }

    @Override
    public Double getBalance(Integer id) {
        UserEntity userEntity= baseMapper.selectById(id);
        return userEntity.getBalance();
    }

    @Override
    public void reCharge(Integer id, Double balance) {
        UserEntity userEntity= baseMapper.selectById(id);
        // The amount is added to the stored balance and the whole row is written back.
        userEntity.setBalance(userEntity.getBalance()+balance);
        baseMapper.updateById(userEntity);
    }
}
