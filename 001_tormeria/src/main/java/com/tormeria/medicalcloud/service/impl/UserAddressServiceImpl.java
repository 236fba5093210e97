/*
 * Saves and reads one shipping address per prescription main record, keyed by mainId.
 * saveUserShipAddress first confirms the main record exists through MosDrugMainService, then looks
 * for an address by mainId. If none is found it builds a new entity and inserts it; otherwise it
 * overwrites the stored one and updates it. When both coordinates are given, a delivery distance
 * from a fixed point is recomputed. getOutpatientAddress and getPresAddress are read paths that
 * wrap mapper results in a BaseResponse.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.UserAddressReq;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.OutAddressResVO;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.UserAddressService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.GenSeqUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAddressServiceImpl implements UserAddressService {
    private final static Logger log = LoggerFactory.getLogger(UserAddressServiceImpl.class);


    /**
     * Mapper behind every read and write here; all lookups are by mainId or order ids.
     */
    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private MosDrugMainService drugMainService;

    @Override
    public UserAddressEntity queryById(String xId) {
        return null;
    }

    @Override
    public UserAddressEntity insert(UserAddressEntity userAddressEntity) {
        userAddressMapper.insert(userAddressEntity);

        return queryById(userAddressEntity.getxId());
    }

    @Override
    public int update(UserAddressEntity userAddressEntity) {
        // Passes the mapper's return count straight through to the caller.
        return userAddressMapper.update(userAddressEntity);
    }

    @Override
    public BaseResponse<UserAddressEntity> saveUserShipAddress(UserAddressReq userAddressReq) {
        // An unknown mainId ends the call with an error response before any address is read or
        // written.
        DrugMainEntity drugMainEntity = drugMainService.queryById(userAddressReq.getMainId());
       if(drugMainEntity==null){
           return BaseResponse.error("没有此处方，请确认处方id是否正确");
       }
        //判断原来的地址是否存在
        UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(userAddressReq.getMainId());
        //不存在则新建地址
        if (userAddressEntity == null) {
            // New-record branch: the id comes from GenSeqUtils, and the create and update times
            // both come from the current time.
            userAddressEntity = new UserAddressEntity();
            userAddressEntity.setAreaInfo(userAddressReq.getAreaInfo());
            userAddressEntity.setDetailAddress(userAddressReq.getDetailAddress());
            // Request userName is stored as receiver, and telphone as telephone.
            userAddressEntity.setReceiver(userAddressReq.getUserName());
            userAddressEntity.setTelephone(userAddressReq.getTelphone());
            userAddressEntity.setxId(GenSeqUtils.getUniqueNo());
            userAddressEntity.setCommaAreaInfo(userAddressReq.getCommaAreaInfo());
            userAddressEntity.setMainId(userAddressReq.getMainId());
            userAddressEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            // Optional fields are copied only when non-empty, so on a new record they otherwise
            // stay unset.
            if (StringUtils.isNotEmpty(userAddressReq.getInvoiceTitle())) {
                userAddressEntity.setInvoiceTitle(userAddressReq.getInvoiceTitle());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getInvoiceNum())) {
                userAddressEntity.setInvoiceNum(userAddressReq.getInvoiceNum());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getAddressId())) {
                userAddressEntity.setAddressId(userAddressReq.getAddressId());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getLatitude())) {
                userAddressEntity.setLatitude(userAddressReq.getLatitude());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getLongitude())) {
                userAddressEntity.setLongitude(userAddressReq.getLongitude());
            }
            //计算距离
            if (StringUtils.isNotEmpty(userAddressReq.getLongitude())&&
                    StringUtils.isNotEmpty(userAddressReq.getLatitude())){
                    // Runs only when both latitude and longitude are non-empty. The fixed latitude
                    // 39.974106 and longitude 116.428726 come first, then the request's values. A
                    // non-numeric string makes Double.parseDouble throw NumberFormatException,
                    // which leaves the method before insert.
                    Double deliveryDistance = DistanceUtil.distance(39.974106, 116.428726, Double.parseDouble(userAddressReq.getLatitude()),
                            Double.parseDouble(userAddressReq.getLongitude()));
                    log.info("计算距离deliveryDistance: "+deliveryDistance);
                    // Stored as text using Double.toString, so a result such as 3.5 is saved as
                    // "3.5".
                    userAddressEntity.setDeliveryDistance(deliveryDistance.toString());
                }
            // The return value of insert is ignored; the response carries the locally built
            // entity.
            insert(userAddressEntity);
        } else {
            //原始的地址存在，则更新地址信息
            userAddressEntity.setDetailAddress(userAddressReq.getDetailAddress());
            userAddressEntity.setCommaAreaInfo(userAddressReq.getCommaAreaInfo());
            userAddressEntity.setAreaInfo(userAddressReq.getAreaInfo());
            userAddressEntity.setTelephone(userAddressReq.getTelphone());
            userAddressEntity.setReceiver(userAddressReq.getUserName());
            if (StringUtils.isNotEmpty(userAddressReq.getInvoiceTitle())) {
                userAddressEntity.setInvoiceTitle(userAddressReq.getInvoiceTitle());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getInvoiceNum())) {
                userAddressEntity.setInvoiceNum(userAddressReq.getInvoiceNum());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getAddressId())) {
                userAddressEntity.setAddressId(userAddressReq.getAddressId());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getLatitude())) {
                userAddressEntity.setLatitude(userAddressReq.getLatitude());
            }
            if (StringUtils.isNotEmpty(userAddressReq.getLongitude())) {
                userAddressEntity.setLongitude(userAddressReq.getLongitude());
            }
            // If either coordinate is missing, the previously stored deliveryDistance is kept
            // unchanged.
            if (StringUtils.isNotEmpty(userAddressReq.getLongitude())&&
                    StringUtils.isNotEmpty(userAddressReq.getLatitude())){
                Double deliveryDistance = DistanceUtil.distance(39.974106, 116.428726, Double.parseDouble(userAddressReq.getLatitude()),
                        Double.parseDouble(userAddressReq.getLongitude()));
                log.info("计算距离deliveryDistance: "+deliveryDistance);
                userAddressEntity.setDeliveryDistance(deliveryDistance.toString());
            }
            // Only the update time is refreshed; the stored create time is left as it was.
            userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            update(userAddressEntity);
        }
        // Both branches return the entity as it was modified in memory, not a copy re-read from
        // storage.
        return BaseResponse.success(userAddressEntity);
    }

    @Override
    public BaseResponse<List<OutAddressResVO>> getOutpatientAddress(List<String> orderIds) {
        List<OutAddressResVO> list = new ArrayList<>();
        // A null or empty orderIds list skips the mapper and returns an empty list, not null.
        if (CollectionUtils.isNotEmpty(orderIds)) {
            list = userAddressMapper.queryByOrderIds(orderIds);
        }
        return BaseResponse.success(list);
    }

    @Override
    public UserAddressEntity queryByMainId(String mainId) {
        // Returns null when no address exists for the mainId, which getPresAddress relies on.
        return userAddressMapper.queryByMainId(mainId);
    }

    @Override
    public BaseResponse<UserAddressEntity> getPresAddress(String mainId) {
        UserAddressEntity userAddressEntity = queryByMainId(mainId);
        // Turns a missing address into an error response instead of a success with a null body.
        if (userAddressEntity!=null){
            return BaseResponse.success(userAddressEntity);
        }
        return BaseResponse.error("此处方没有收货地址");
    }
}
