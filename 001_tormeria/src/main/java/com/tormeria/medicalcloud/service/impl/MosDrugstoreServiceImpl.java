/*
 * Drugstore service covering the patient-side store list and, on the management side, detail,
 * paged list, save, logical delete, a paged stock list and stock edits. Each store owns three sets
 * of relation rows keyed by store id: stock per drug, hospitals and doctors, each held by its own
 * mapper. save and delete each run in one transaction, so relation changes and the store row
 * commit or roll back together. When save updates a store, it first sets aside the old hospital
 * and doctor relations through updateBatchByStoreId and then inserts the submitted lists. When it
 * creates a store, it also seeds one stock row for each drug the item mapper returns. Validation
 * failures come back as BaseResponse.error, not as exceptions.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.StoreDoctorRelMapper;
import com.tormeria.medicalcloud.mapper.StoreHospitalRelMapper;
import com.tormeria.medicalcloud.mapper.StoreStockRelMapper;
import com.tormeria.medicalcloud.pojo.dto.drug.DrugItemResultDTO;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StockEditResDTO;
import com.tormeria.medicalcloud.pojo.dto.store.StoreStockResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.StoreStockRelEntity;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.DrugstoreManageDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.DrugstoreManageDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreHospitalResData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.DrugstoreSaveData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.DrugstoreSaveReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.StoreDoctorRelSaveData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.StoreHospitalRelSaveData;
import com.tormeria.medicalcloud.service.MosDrugstoreService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.PageUtil;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 药房信息(MosDrugstore)表服务实现类
 *
 */
@Service
public class MosDrugstoreServiceImpl implements MosDrugstoreService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugstoreServiceImpl.class);

    /**
     * Reads and writes the store rows themselves.
     */
    @Autowired
    private MosDrugstoreMapper mosDrugstoreMapper;

    /**
     * Holds the per-store, per-drug stock rows used by list, save, delete and the stock methods.
     */
    @Autowired
    private StoreStockRelMapper storeStockRelMapper;

    /**
     * Holds the store-to-hospital links that save replaces and delete sets aside.
     */
    @Autowired
    private StoreHospitalRelMapper storeHospitalRelMapper;

    /**
     * Holds the store-to-doctor links, handled in the same way as the hospital links.
     */
    @Autowired
    private StoreDoctorRelMapper storeDoctorRelMapper;

    /**
     * Supplies the drug list used to seed stock rows for a new store.
     */
    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public DrugstoreEntity queryById(String xId) {
        return this.mosDrugstoreMapper.queryById(xId);
    }

    /**
     * 新增数据
     *
     * @param mosDrugstore 实例对象
     * @return 实例对象
     */
    @Override
    public DrugstoreEntity insert(DrugstoreEntity mosDrugstore) {
        this.mosDrugstoreMapper.insert(mosDrugstore);
        return mosDrugstore;
    }

    /**
     * 修改数据
     *
     * @param mosDrugstore 实例对象
     * @return 实例对象
     */
    @Override
    public DrugstoreEntity update(DrugstoreEntity mosDrugstore) {
        this.mosDrugstoreMapper.update(mosDrugstore);
        return this.queryById(mosDrugstore.getxId());
    }

    @Override
    public BaseResponse<List<DrugStoreListResDTO>> list(DrugStoreListResDTO param) {
        log.info("=======>患者端药房列表参数----->{}", JSON.toJSONString(param));
        // The organ code is replaced by its AppCodeUtil.tranCode form before the query, so the
        // mapper only sees the translated code.
        param.setOrganCode(AppCodeUtil.tranCode(param.getOrganCode()));
        List<DrugStoreListResDTO> list = mosDrugstoreMapper.queryPatient(param);

        for(DrugStoreListResDTO dto:list){
            // Stock and business-hours flags are filled only when the request carries a mainId;
            // otherwise each store comes back exactly as queried.
            if (StringUtils.isNotEmpty(param.getMainId())) {
                System.out.println(dto.getxId());
                // Loads the stock rows for this mainId in this store.
                List<StoreStockRelEntity> storeStockRelEntities = storeStockRelMapper.queryStockByMainId(param.getMainId(),dto.getxId());
                for(StoreStockRelEntity entity : storeStockRelEntities){
                    // Both status and stockStatus must be non-zero for a row to count as
                    // available, and a null value in either makes this line throw.
                    if (Integer.valueOf(entity.getStatus()) != 0 && Integer.valueOf(entity.getStockStatus()) != 0){
                        dto.setStockStatus("");
                    }else{
                        dto.setStockStatus("部分药品已售空，请谨慎选择！");
                        // The first unavailable row sets the warning and stops the scan, so later
                        // available rows cannot clear it. For example, rows with statuses (1,1)
                        // then (0,1) end with the warning set.
                        break;
                    }
                }

                // 判断当前时间是否在营业时间内
                if (!DateUtils.judgeBusinessTime(dto.getBusinessDay(),dto.getBusinessTime())){
                    dto.setBusinessStatus("不在营业时间内");
                }else {
                    dto.setBusinessStatus("");
                }
            }
        }
        return BaseResponse.success(list);
    }

    /**
     * 管理端 药房详情
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<DrugstoreManageDetailResVO> manageDetail(DrugstoreManageDetailReqVO vo) {
        log.info("=======>管理端药房详情----->{}", JSON.toJSONString(vo));
        DrugstoreManageDetailResVO resVO = new DrugstoreManageDetailResVO();
        // The query uses an example entity with only xId set, and the first match is taken.
        DrugstoreEntity drugstoreEntity = new DrugstoreEntity();
        drugstoreEntity.setxId(vo.getxId());
        List<DrugstoreEntity> list = mosDrugstoreMapper.query(drugstoreEntity);
        // When no store matches, the method still succeeds and returns an empty response object,
        // with no hospital or doctor lists.
        if (CollectionUtils.isNotEmpty(list)) {
            drugstoreEntity = list.get(0);
            // Copies the properties whose names match from the entity into the response before the
            // relation lists are attached.
            BeanUtils.copyProperties(drugstoreEntity, resVO);
            List<StoreHospitalResData> hospitalList = storeHospitalRelMapper.queryByStoreId(vo.getxId());
            List<StoreDoctorResData> doctorList = storeDoctorRelMapper.queryByStoreId(vo.getxId());

            resVO.setHospitalList(hospitalList);
            resVO.setDoctorList(doctorList);
        }
        return BaseResponse.success(resVO);
    }

    /**
     * 管理端 分页药房列表
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<PageResult<DrugStoreManageListResVO>> managePagingList(DrugStoreManageListReqVO vo) {
        log.info("=======>分页药房列表参数----->{}", JSON.toJSONString(vo));
        int count = 0;
        int totalPage = 0;
        PageResult<DrugStoreManageListResVO> result = new PageResult<>();
        List<DrugStoreManageListResVO> list = new ArrayList<>();
        List<Integer> statusList = vo.getOnlineStatus();
        // When no online status filter is given, nothing is queried, and the result carries zero
        // total, zero pages and empty content while still echoing the page number and size.
        if (CollectionUtils.isNotEmpty(statusList)) {
            // PageHelper's startPage applies to the next query run on this thread, so it pages
            // managePageQuery, and the total comes from the separate managePageCount query.
            PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
            list = mosDrugstoreMapper.managePageQuery(vo, statusList);
            count = mosDrugstoreMapper.managePageCount(vo, statusList);
            totalPage = PageUtil.getTotalPage(count, vo.getPageSize());
        }

        result.setPageNum(vo.getPageNum());
        result.setPageSize(vo.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);

        return BaseResponse.success(result);
    }

    /**
     * 管理端 保存药房（新增/修改）
     *
     * @param vo
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<Object> save(DrugstoreSaveReqVO vo) {
        log.info("=======>保存药房参数----->{}", JSON.toJSONString(vo));
        String storeId = null;
        int count = 0;
        DrugstoreSaveData storeParam = vo.getStoreParam();
        //配送状态为0时 配送费置0
        if(storeParam.getDistributionStatus()==0){
            storeParam.setExpressFee(BigDecimal.ZERO);
        }
        DrugstoreEntity entity = new DrugstoreEntity();
        entity.setAppCode(vo.getAppCode());
        BeanUtils.copyProperties(storeParam, entity);
        List<StoreHospitalRelSaveData> hospitalList = vo.getHospitalList();
        List<StoreDoctorRelSaveData> doctorList = vo.getDoctorList();

        DrugstoreEntity drugstoreEntity = new DrugstoreEntity();
        drugstoreEntity.setStoreCode(storeParam.getStoreCode());
        drugstoreEntity.setAppCode(vo.getAppCode());
        // Looks up stores with the submitted store code under the same appCode, to catch duplicate
        // codes in both branches below.
        List<DrugstoreEntity> list = mosDrugstoreMapper.query(drugstoreEntity);
        // A non-empty xId means an update of an existing store, and an empty one means a new
        // store.
        if (StringUtils.isNotEmpty(storeParam.getxId())) {
            storeId = storeParam.getxId();
            DrugstoreEntity storeEntity = mosDrugstoreMapper.queryById(storeParam.getxId());
            if (storeEntity == null) {
                return BaseResponse.error("药房信息不存在");
            }
            // On update, a matching code counts as a conflict only if the submitted code differs
            // from the store's current code. Resubmitting code S1 for the store that already has
            // S1 passes, while changing to S2 fails if another store holds S2.
            if (CollectionUtils.isNotEmpty(list) && !storeParam.getStoreCode().equals(storeEntity.getStoreCode())) {
                return BaseResponse.error("药房编号不能重复");
            }
            // 修改
            // 先改成无效，再重新添加
            List<String> hospitalStoreIds = new ArrayList<>();
            hospitalStoreIds.add(storeId);
            // Existing hospital and doctor links are set aside before the inserts further down, so
            // the submitted lists replace the old links instead of adding to them.
            storeHospitalRelMapper.updateBatchByStoreId(hospitalStoreIds);
            List<String> doctorStoreIds = new ArrayList<>();
            doctorStoreIds.add(storeId);
            storeDoctorRelMapper.updateBatchByStoreId(doctorStoreIds);
            // The entity carries the xId copied from storeParam, which picks the row to update.
            mosDrugstoreMapper.update(entity);

        } else {
            if (CollectionUtils.isNotEmpty(list)) {
                return BaseResponse.error("药房编号不能重复");
            }
            // A new store gets a fresh UUID, which also keys its relation rows.
            storeId = UUIDUtils.getUUID();
            // 新增
            entity.setxId(storeId);
            mosDrugstoreMapper.insert(entity);

            // 新建药房需要增加全量库存
            // 药品库存数据
            List<StoreStockRelEntity> stockList = new ArrayList<>();
            // Fetches the drugs for this appCode, and one stock row is built for each drug
            // returned.
            List<DrugItemResultDTO> drugItemEntityList = drugItemMapper.getItemAndPriceList(1, vo.getAppCode());
            for (DrugItemResultDTO itemResultDTO : drugItemEntityList) {
                StoreStockRelEntity stockRelEntity = new StoreStockRelEntity();
                stockRelEntity.setxId(UUIDUtils.getUUID());
                stockRelEntity.setStoreId(storeId);
                stockRelEntity.setDrugId(itemResultDTO.getDrugId());

                stockList.add(stockRelEntity);
            }
            // insertBatch is skipped when no drugs came back.
            if (CollectionUtils.isNotEmpty(stockList)) {
                count = storeStockRelMapper.insertBatch(stockList);
                log.info("======>添加库存 - 添加数量:{},成功数量:{}", stockList.size(), count);
            }
        }

        // 批量新增医院
        if (CollectionUtils.isNotEmpty(hospitalList)) {
            for (StoreHospitalRelSaveData hospitalRelEntity : hospitalList) {
                hospitalRelEntity.setxId(UUIDUtils.getUUID());
                hospitalRelEntity.setStoreId(storeId);
            }
            count = storeHospitalRelMapper.insertBatch(hospitalList);
            log.info("======>添加医院 - 添加数量:{},成功数量:{}", hospitalList.size(), count);
        }

        // 批量新增药师
        if (CollectionUtils.isNotEmpty(doctorList)) {
            for (StoreDoctorRelSaveData doctorRelEntity : doctorList) {
                doctorRelEntity.setxId(UUIDUtils.getUUID());
                doctorRelEntity.setStoreId(storeId);
            }
            count = storeDoctorRelMapper.insertBatch(doctorList);
            log.info("======>添加药师 - 添加数量:{},成功数量:{}", doctorList.size(), count);
        }

        // Returns the store id, whether newly generated or the existing one.
        return BaseResponse.success(storeId);
    }

    /**
     * 管理端 删除药房（逻辑删除）
     *
     * @param storeIds
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<Object> delete(List<String> storeIds) {
        log.info("=======>删除药房参数----->{}", JSON.toJSONString(storeIds));
        // If any of the given stores has unsigned orders, the whole batch is refused and nothing
        // is changed.
        int count = mosDrugstoreMapper.queryUnsignedOrderByIds(storeIds);
        if (count > 0) {
            return BaseResponse.error("药房存在未签收的订单不可删除");
        }
        // 无误的话进行批量逻辑删除
        // 库存
        storeStockRelMapper.updateBatchByStoreId(storeIds);
        // 医院
        storeHospitalRelMapper.updateBatchByStoreId(storeIds);
        // 药师
        storeDoctorRelMapper.updateBatchByStoreId(storeIds);
        // 药房
        return BaseResponse.success(mosDrugstoreMapper.updateStatusBatch(storeIds));
    }

    /**
     * 管理端 分页库存列表
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse<PageResult<StoreStockResDTO>> stockPagingList(PageResult<StoreStockResDTO> param) {
        log.info("=======>分页库存列表参数----->{}", JSON.toJSONString(param));
        // The page set here applies to pageQuery, the first query after it, while count runs
        // separately to give the total.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        // A blank orderBy falls back to the x_create_time column.
        String orderBy = StringUtils.isBlank(param.getOrderBy()) ? "x_create_time" : param.getOrderBy();
        param.setOrderBy(orderBy);

        List<StoreStockResDTO> list = storeStockRelMapper.pageQuery(param);
        int count = storeStockRelMapper.count(param);

        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        param.setTotalPages(totalPage);
        param.setTotal(count);
        // The request object is filled with the totals and content and returned as the response.
        param.setContent(list);

        return BaseResponse.success(param);
    }

    @Override
    public BaseResponse<Object> stockEdit(StockEditResDTO param) {
        // Only xId and stockStatus are set, so only the stock status of that one stock row is
        // meant to change.
        StoreStockRelEntity entity = new StoreStockRelEntity();
        entity.setxId(param.getStockId());
        entity.setStockStatus(param.getStockStatus());
        return BaseResponse.success(storeStockRelMapper.updateById(entity));
    }

}
