package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.UserAddressReq;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.OutAddressResVO;

import java.util.List;

/**
 * (UserAddress)表服务接口
 */
public interface UserAddressService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    UserAddressEntity queryById(String id);



    /**
     * 新增数据
     *
     * @param userAddress 实例对象
     * @return 实例对象
     */
    UserAddressEntity insert(UserAddressEntity userAddress);

    /**
     * 修改数据
     *
     * @param userAddress 实例对象
     */
    int update(UserAddressEntity userAddress);

    /**
     * Saves a shipping address built from the request and returns the stored entity wrapped in a
     * response.
     */
    BaseResponse<UserAddressEntity> saveUserShipAddress(UserAddressReq userAddressReq);

    /**
     * Takes a list of main ids and returns the outpatient addresses for them in one call.
     */
    BaseResponse<List<OutAddressResVO>> getOutpatientAddress(List<String> mainId);

    /**
     * Looks up the address tied to one main id rather than by its own primary key.
     */
    UserAddressEntity queryByMainId(String mainId);

    /**
     * 查询处方邮寄地址
     * @param mainId
     */
    BaseResponse<UserAddressEntity> getPresAddress(String mainId);
}
