/*
 * MyBatis mapper for user address rows keyed by String id: CRUD, lookup by main id, a query
 * filtered by an entity, a full listing, and output address views for a list of order ids.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.OutAddressResVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**地址信息表(UserAddress)表数据库访问层
 */
@Mapper
@Component("userAddressMapper")
public interface UserAddressMapper {
    int deleteById(String id);

    int insert(UserAddressEntity entity);

    UserAddressEntity getById(String id);

    int update(UserAddressEntity entity);

    /**
     * Single result: MyBatis throws if a main id matches more than one address.
     */
    UserAddressEntity queryByMainId(String mainId);

    List<UserAddressEntity> query(UserAddressEntity address);

    List<OutAddressResVO> queryByOrderIds(@Param("list") List<String> list);

    List<UserAddressEntity> selectAll();
}
