/*
 * Stores, checks, lists and reads back a doctor's drug groups, also called prescription templates.
 * The save method writes one header row through the group mapper and one relation row per drug
 * through the relation mapper, linked by a generated group id. The savePresTemplate method writes
 * only a header row and keeps the drugs as a JSON string on it. Both save paths reject a group
 * name the doctor already uses, and the save and query methods also reject a drug set the doctor
 * has saved before by comparing common codes regardless of order. The delete method sets status to
 * 0 instead of removing rows, and detailByGroupId rebuilds display records from relation rows with
 * price, usage and unit lookups.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.mapper.DrugFrequencyMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugGroupItemRelMapper;
import com.tormeria.medicalcloud.mapper.MosDrugGroupMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPriceMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUnitMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUsageMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRecordDto;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupItemSaveData;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupListDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupQueryReqDTO;
import com.tormeria.medicalcloud.pojo.dto.drug.group.DrugGroupSaveReqDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupItemRelEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugItemGroupQueryVO;
import com.tormeria.medicalcloud.service.MosDrugGroupService;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * (MosDrugGroup)表服务实现类
 *
 */
@Service("mosDrugGroupService")
public class MosDrugGroupServiceImpl implements MosDrugGroupService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugGroupServiceImpl.class);

    /**
     * Reads and writes the group header rows. Every method that takes a group id uses it.
     */
    @Autowired
    private MosDrugGroupMapper mosDrugGroupMapper;

    /**
     * Holds one row per drug of a group, keyed by group id. The save, delete, listByDoctorId and
     * detailByGroupId methods use it.
     */
    @Autowired
    private MosDrugGroupItemRelMapper mosDrugGroupItemRelMapper;

    /**
     * Used only through getDrugPrice, which detailByGroupId calls once for each drug.
     */
    @Autowired
    private MosDrugPriceMapper drugPriceMapper;

    @Autowired
    private DrugFrequencyMapper drugFrequencyMapper;

    /**
     * detailByGroupId reads a usage row by its id to build the usage text.
     */
    @Autowired
    private MosDrugUsageMapper drugUsageMapper;

    /**
     * Gives the catalog drug, for its measure unit id, and the count of valid drugs that
     * detailByGroupId checks.
     */
    @Autowired
    private DrugItemMapper drugItemMapper;

    /**
     * Resolves a catalog unit id to the unit name shown in the template detail.
     */
    @Autowired
    private MosDrugUnitMapper mosDrugUnitMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public MosDrugGroupEntity queryById(String xId) {
        return this.mosDrugGroupMapper.queryById(xId);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<MosDrugGroupEntity> queryAllByLimit(int offset, int limit) {
        return this.mosDrugGroupMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param mosDrugGroup 实例对象
     * @return 实例对象
     */
    @Override
    public MosDrugGroupEntity insert(MosDrugGroupEntity mosDrugGroup) {
        this.mosDrugGroupMapper.insert(mosDrugGroup);
        // Returns the argument itself, not a row read back from the store.
        return mosDrugGroup;
    }

    /**
     * 修改数据
     *
     * @param mosDrugGroup 实例对象
     * @return 实例对象
     */
    @Override
    public MosDrugGroupEntity update(MosDrugGroupEntity mosDrugGroup) {
        this.mosDrugGroupMapper.update(mosDrugGroup);
        // Reads the row again by its id, so the caller gets the stored state after the update.
        return this.queryById(mosDrugGroup.getXId());
    }

    /**
     * 通过主键删除数据
     *
     * @param xId 主键
     * @return 是否成功
     */
    @Override
    public boolean deleteById(String xId) {
        // True when the mapper reports at least one deleted row.
        return this.mosDrugGroupMapper.deleteById(xId) > 0;
    }

    /**
     * 保存
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> save(DrugGroupSaveReqDTO vo) {
        log.info("=======>保存药品组套参数----->{}", JSON.toJSONString(vo));
        // The entity first serves as the lookup filter by doctor and group name. The same object
        // later becomes the inserted header, so both fields carry over.
        MosDrugGroupEntity entity = new MosDrugGroupEntity();
        entity.setDoctorId(vo.getDoctorId());
        entity.setGroupName(vo.getGroupName());

        List<MosDrugGroupEntity> mosDrugGroupEntities = mosDrugGroupMapper.queryAll(entity);

        // A request with a null or empty item list is rejected before anything is written.
        if (CollectionUtils.isEmpty(vo.getItems())) {
            return BaseResponse.error("请选择药品");
        }
        // Any existing group with the same doctor and name blocks the save.
        if (!CollectionUtils.isEmpty(mosDrugGroupEntities)){
            return BaseResponse.error("处方模板已存在，请重新输入");
        }

        // Duplicate common codes within one request are rejected. For example, codes A, B, A give
        // 2 distinct values against a size of 3, so the request fails.
        List<String> commonCodeList = vo.getItems().stream().map(v -> v.getCommonCode()).collect(Collectors.toList());
        Long count = commonCodeList.stream().distinct().count();
        if (count < commonCodeList.size()) {
            return BaseResponse.error("处方模板内药品项重复");
        }
        // Each returned row describes one saved group of this doctor: its drug count and its
        // common codes joined by semicolons.
        List<DrugItemGroupQueryVO> voList = mosDrugGroupMapper.queryByDoctorId(vo.getDoctorId());
        //判断这种药品组套在数据库里有没有存过
        for (DrugItemGroupQueryVO drugItemGroupQueryVO : voList) {
            //通过判断组套数量与药品数量是否一样，防止组套数量要保存的数量与查询出来的不一样
            if (commonCodeList.size() == drugItemGroupQueryVO.getDrugCount()) {
                //根据;将commonCode分开
                String[] commonCodes = drugItemGroupQueryVO.getCommonCode().split(";");
                // A fresh array is built on each pass because commonCodeEquals sorts its arguments
                // in place. For example, stored "B;A" against request A, B sorts both to A, B and
                // counts as already saved.
                if (commonCodeEquals(commonCodes, commonCodeList.toArray(new String[commonCodeList.size()]))) {
                    return BaseResponse.error("您已保存过这个处方模板了");
                }
            }
        }

        // With no drug type given, this path defaults to the WM value. savePresTemplate defaults
        // to CTM instead.
        if (vo.getDrugType() == null) {
            vo.setDrugType(DrugTypeEnum.WM.getValue());
        }

        // 开始存储
        String groupId = GenSeqUtils.getUniqueNo();
        // Every relation row built below stores this same id as its group id.
        entity.setXId(groupId);
        // The summary names the first item and the item count. For example, first drug X with 3
        // items gives "包含X等3种药品".
        entity.setXRemark("包含" + vo.getItems().get(0).getDrugName() + "等" + vo.getItems().size() + "种药品");
        entity.setDrugType(vo.getDrugType());
        // The header is inserted before the relation rows. Because of rollbackFor = Exception, an
        // exception in the batch insert also undoes this insert.
        this.mosDrugGroupMapper.insert(entity);

        // 开始插入关联数据
        List<MosDrugGroupItemRelEntity> groupItemRelList = new ArrayList<>();
        // Each item becomes one relation row with its own generated id. The request's drugAmount
        // is stored as drug dosage, and drugUsage is stored as usage description.
        for (DrugGroupItemSaveData itemData : vo.getItems()) {
            MosDrugGroupItemRelEntity groupItemRelEntity = new MosDrugGroupItemRelEntity();
            groupItemRelEntity.setXId(GenSeqUtils.getUniqueNo());
            groupItemRelEntity.setUsageId(itemData.getUsageId());
            groupItemRelEntity.setReasonId(itemData.getReasonId());
            groupItemRelEntity.setFrequencyId(itemData.getFrequencyId());
            groupItemRelEntity.setDrugId(itemData.getDrugId());
            groupItemRelEntity.setCommonCode(itemData.getCommonCode());
            groupItemRelEntity.setDrugDosage(itemData.getDrugAmount());
            groupItemRelEntity.setDrugName(itemData.getDrugName());
            groupItemRelEntity.setDrugRemark(itemData.getDrugRemark());
            groupItemRelEntity.setDrugSpecs(itemData.getDrugSpecs());
            groupItemRelEntity.setUsageDesc(itemData.getDrugUsage());
            groupItemRelEntity.setSingleDose(itemData.getSingleDose());
            groupItemRelEntity.setCycle(itemData.getCycle());
            groupItemRelEntity.setMinBillPackingUnit(itemData.getMinBillPackingUnit());
            groupItemRelEntity.setWholePackingUnit(itemData.getWholePackingUnit());
            groupItemRelEntity.setDrugUsageDesc(itemData.getDrugUsageDesc());
            groupItemRelEntity.setFrequencyDesc(itemData.getFrequencyDesc());
            groupItemRelEntity.setReason(itemData.getReason());
            groupItemRelEntity.setMeasureNum(itemData.getMeasureNum());
            groupItemRelEntity.setMinBillPackingNum(itemData.getMinBillPackingNum());
            groupItemRelEntity.setGroupId(groupId);
            groupItemRelEntity.setMeasureUnit(itemData.getMeasureUnit());
            groupItemRelList.add(groupItemRelEntity);
        }

        // The response data is whatever insertBatch returns for the list.
        return BaseResponse.success(mosDrugGroupItemRelMapper.insertBatch(groupItemRelList));
    }

    /**
     * 查询组套是否存在
     *
     * @return
     */
    @Override
    public BaseResponse<Object> query(DrugGroupQueryReqDTO dto) {
        log.info("=======>查询组套是否存在参数----->{}", JSON.toJSONString(dto));
        // Runs the same item, duplicate-code and same-drug-set checks as save, but skips the name
        // check and writes nothing.
        if (CollectionUtils.isEmpty(dto.getItems())) {
            return BaseResponse.error("请选择药品");
        }

        List<String> commonCodeList = dto.getItems().stream().map(v -> v.getCommonCode()).collect(Collectors.toList());
        Long count = commonCodeList.stream().distinct().count();
        if (count < commonCodeList.size()) {
            return BaseResponse.error("处方模板内药品项重复");
        }
        List<DrugItemGroupQueryVO> voList = mosDrugGroupMapper.queryByDoctorId(dto.getDoctorId());
        //判断这种药品组套在数据库里有没有存过
        for (DrugItemGroupQueryVO drugItemGroupQueryVO : voList) {
            //通过判断组套数量与药品数量是否一样，防止组套数量要保存的数量与查询出来的不一样
            if (commonCodeList.size() == drugItemGroupQueryVO.getDrugCount()) {
                //根据;将commonCode分开
                String[] commonCodes = drugItemGroupQueryVO.getCommonCode().split(";");
                if (commonCodeEquals(commonCodes, commonCodeList.toArray(new String[commonCodeList.size()]))) {
                    return BaseResponse.error("您已保存过这个处方模板了");
                }
            }
        }


        // Success means no saved group of this doctor has exactly the same set of common codes.
        return BaseResponse.success();
    }


    /**
     * 判断数组相等（顺序无关）
     *
     * @param args1 String[]
     * @param args2 String[]
     * @return boolean
     */
    public boolean commonCodeEquals(String[] args1, String[] args2) {
        // sort指令不返回任何值
        List<String> list = Arrays.asList(args1);
        // Arrays.asList is a view over the array, so this sort reorders the caller's array itself.
        Collections.sort(list);
        // The list fits in args1, so toArray writes back into that same array and returns it.
        args1 = list.toArray(args1);

        list = Arrays.asList(args2);
        Collections.sort(list);
        args2 = list.toArray(args2);

        // Compares the sorted arrays element by element, so length and content both must match.
        // For example, A, A against A, B is false, and B, A against A, B is true.
        if (Arrays.deepEquals(args1, args2)) {
            return true;
        }

        return false;
    }

    /**
     * 删除
     *
     * @param groupId
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> delete(String groupId) {
        MosDrugGroupEntity mosDrugGroupEntity = mosDrugGroupMapper.queryById(groupId);
        // A missing group is answered with success and a message, so repeating a delete does not
        // report an error.
        if (mosDrugGroupEntity == null) {
            log.info("该处方模板不存在,groupId:{}", groupId);
            return BaseResponse.success("该处方模板不存在");
        }
        // Soft delete: the header row stays and only its status becomes 0.
        mosDrugGroupEntity.setStatus(0);
        int i = mosDrugGroupMapper.update(mosDrugGroupEntity);
        // When the header update affects no row, the method returns before it touches the relation
        // rows.
        if (i == 0) {
            log.error("删除处方模板表失败");
            return BaseResponse.error("no");
        }
        // Relation rows are updated by group id, and the returned count is not checked.
        mosDrugGroupItemRelMapper.updateStatusByGroupId(groupId);
        return BaseResponse.success("删除处方模板成功");
    }

    /**
     * 查询列表
     *
     * @param doctorId
     * @return
     */
    @Override
    public BaseResponse<List<DrugGroupListDTO>> listByDoctorId(String doctorId, Integer drugType, Integer pageIndex, Integer pageSize) {
        List<DrugGroupListDTO> drugGroupListDTOS = new ArrayList<>();
        // PageHelper paging applies to the next query on this thread, so this call must come
        // directly before getListByDoctorId. The order source filter is passed as null here.
        PageHelper.startPage(pageIndex, pageSize);
        List<MosDrugGroupEntity> drugGroupEntities = mosDrugGroupMapper.getListByDoctorId(doctorId, drugType, null);
        if (CollectionUtils.isEmpty(drugGroupEntities)) {
            return BaseResponse.success(drugGroupListDTOS);
        }
        for (MosDrugGroupEntity mosDrugGroupEntity : drugGroupEntities) {
            DrugGroupListDTO drugGroupListDTO = new DrugGroupListDTO();
            drugGroupListDTO.setGroupId(mosDrugGroupEntity.getXId());
            drugGroupListDTO.setGroupName(mosDrugGroupEntity.getGroupName());
            // One relation-row query runs per listed group. A group without relation rows, such as
            // one made by savePresTemplate, gets no context text.
            List<MosDrugGroupItemRelEntity> mosDrugGroupItemRelEntities = mosDrugGroupItemRelMapper.getListGroupId(mosDrugGroupEntity.getXId());
            if (!CollectionUtils.isEmpty(mosDrugGroupItemRelEntities)) {
                drugGroupListDTO.setContext("包含" + mosDrugGroupItemRelEntities.get(0).getDrugName() + "等" + mosDrugGroupItemRelEntities.size() + "种药品");
            }
            drugGroupListDTOS.add(drugGroupListDTO);
        }
        return BaseResponse.success(drugGroupListDTOS);
    }

    /**
     * 查询处方模板详情
     *
     * @param groupId
     * @return
     */
    @Override
    public BaseResponse<DrugGroupDetailDTO> detailByGroupId(String groupId) {
        DrugGroupDetailDTO drugGroupDetailDTO = new DrugGroupDetailDTO();
        MosDrugGroupEntity mosDrugGroupEntity = mosDrugGroupMapper.queryById(groupId);
        if (mosDrugGroupEntity == null) {
            log.error("处方模板不存在groupId:{}", groupId);
            return BaseResponse.error("处方模板不存在");
        }
        drugGroupDetailDTO.setGroupId(mosDrugGroupEntity.getXId());
        drugGroupDetailDTO.setGroupName(mosDrugGroupEntity.getGroupName());
        drugGroupDetailDTO.setDrugType(mosDrugGroupEntity.getDrugType());
        List<DrugRecordDto> drugRecordDtos = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<MosDrugGroupItemRelEntity> mosDrugGroupItemRelEntities = mosDrugGroupItemRelMapper.getListGroupId(groupId);
        if (!CollectionUtils.isEmpty(mosDrugGroupItemRelEntities)) {
            for (MosDrugGroupItemRelEntity mosDrugGroupItemRelEntity : mosDrugGroupItemRelEntities) {
                DrugRecordDto drugRecordDto = new DrugRecordDto();
                // A non-empty single dose is rounded to 4 places with HALF_UP before getNoZeros.
                // For example, 0.12345 becomes 0.1235. An empty dose becomes zero.
                if (StringUtil.isNotEmpty(mosDrugGroupItemRelEntity.getSingleDose())) {
                    BigDecimal bigDecimal = new BigDecimal(mosDrugGroupItemRelEntity.getSingleDose());
                    bigDecimal = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
                    drugRecordDto.setSingleDoes(new BigDecimal(StringUtil.getNoZeros(bigDecimal.toString())));
                } else {
                    drugRecordDto.setSingleDoes(BigDecimal.ZERO);
                }
                drugRecordDto.setDrugCode(mosDrugGroupItemRelEntity.getCommonCode());
                drugRecordDto.setMinBillPackingUnit(mosDrugGroupItemRelEntity.getMinBillPackingUnit());
                drugRecordDto.setCommonName(mosDrugGroupItemRelEntity.getDrugName());
                // The price comes from the price mapper by drug id, not from the stored relation
                // row.
                BigDecimal price = getDrugPrice(mosDrugGroupItemRelEntity.getDrugId());
                drugRecordDto.setPrice(price);
                // The stored dosage string goes through getNoZeros and must parse as a BigDecimal.
                // Otherwise the constructor throws NumberFormatException.
                drugRecordDto.setDrugDosage(new BigDecimal(StringUtil.getNoZeros(mosDrugGroupItemRelEntity.getDrugDosage())));
                drugRecordDto.setMeasureUnit(mosDrugGroupItemRelEntity.getMeasureUnit());
                // This dosage-plus-unit text is kept only for CM groups. Every other type
                // overwrites it further down.
                drugRecordDto.setUsageDesc(StringUtil.getNoZeros(mosDrugGroupItemRelEntity.getDrugDosage()) + mosDrugGroupItemRelEntity.getMeasureUnit()); //用法描述
                // Only non-CM groups get spec, packing, cycle, usage, frequency, reason and
                // measure-number fields. CM records carry just the shared fields set outside this
                // block.
                if (!DrugTypeEnum.CM.getValue().equals(mosDrugGroupEntity.getDrugType())) {
                    drugRecordDto.setDrugSpec(mosDrugGroupItemRelEntity.getDrugSpecs());      //药品规格
                    drugRecordDto.setWholePackingUnit(mosDrugGroupItemRelEntity.getWholePackingUnit());     //整包装单位
                    drugRecordDto.setCycle(mosDrugGroupItemRelEntity.getCycle());   //周期
                    drugRecordDto.setUsageId(mosDrugGroupItemRelEntity.getUsageId());   //用法id
                    // The usage row may be absent. The usage text below then ends with an empty
                    // part after the last comma.
                    DrugUsageEntity drugUsageEntity = drugUsageMapper.queryById(mosDrugGroupItemRelEntity.getUsageId());
                    drugRecordDto.setDrugUsageDesc(mosDrugGroupItemRelEntity.getDrugUsageDesc());   //用法描述
                    drugRecordDto.setFrequencyId(mosDrugGroupItemRelEntity.getFrequencyId());   //频次id
                    drugRecordDto.setFrequencyDesc(mosDrugGroupItemRelEntity.getFrequencyDesc()); //频次描述
                    drugRecordDto.setReasonId(mosDrugGroupItemRelEntity.getReasonId()); //问题id
                    drugRecordDto.setMinBillPackingNum(mosDrugGroupItemRelEntity.getMinBillPackingNum());   //最小包装数量
                    // When both the catalog drug and its unit exist, the catalog's current unit
                    // name replaces the unit stored on the relation row. Otherwise the stored unit
                    // stays.
                    DrugItemEntity drugItemEntity = drugItemMapper.getById(mosDrugGroupItemRelEntity.getDrugId());
                    //关联查询药品单位
                    if (drugItemEntity != null) {
                        DrugUnitEntity drugUnitEntity = mosDrugUnitMapper.queryById(drugItemEntity.getMeasureUnitId());
                        if (drugUnitEntity != null) {
                            drugRecordDto.setMeasureUnit(drugUnitEntity.getUnitName());
                        }
                    }
                    // Built from the normalized single dose and the unit chosen above. For
                    // example, frequency "每日3次", dose 0.5, unit "片" and usage "口服" give
                    // "每日3次,每次0.5片,口服".
                    drugRecordDto.setUsageDesc(mosDrugGroupItemRelEntity.getFrequencyDesc() + ",每次" + drugRecordDto.getSingleDoes() + drugRecordDto.getMeasureUnit() + "," + (drugUsageEntity == null ? "" : drugUsageEntity.getUsageDesc())); //用法描述
                    // Joins price and dosage with a comma, such as "12.5,2".
                    drugRecordDto.setPriceDrugDosage(drugRecordDto.getPrice() + "," + drugRecordDto.getDrugDosage());
                    drugRecordDto.setReason(mosDrugGroupItemRelEntity.getReason()); //开药原因
                    drugRecordDto.setMeasureNum(new BigDecimal(StringUtil.getNoZeros(mosDrugGroupItemRelEntity.getMeasureNum().toString())));       //自定义数量或诊断数量
                }
                drugRecordDto.setRemark(mosDrugGroupItemRelEntity.getDrugRemark());  //备注
                // The record's xId holds the drug id, not the relation row id.
                drugRecordDto.setxId(mosDrugGroupItemRelEntity.getDrugId());
                drugRecordDto.setDrugType(mosDrugGroupEntity.getDrugType());
                // Collects drug ids for the validity count that follows the loop.
                ids.add(mosDrugGroupItemRelEntity.getDrugId());
                drugRecordDtos.add(drugRecordDto);
            }
            // If the mapper counts fewer valid drugs than there are relation rows, the whole
            // template is refused. For example, 3 rows with 2 valid drugs fail.
            int count = drugItemMapper.getValidDrugItemCount(ids);
            if (count < mosDrugGroupItemRelEntities.size()) {
                return BaseResponse.error("模板包含已失效的药品暂无法使用，请删除该模板");
            }
            // Records are set only when relation rows exist. A group without them returns success
            // with no record list.
            drugGroupDetailDTO.setDrugRecordDtos(drugRecordDtos);
        }
        return BaseResponse.success(drugGroupDetailDTO);
    }

    /**
     * 保存处方模板
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> savePresTemplate(DrugGroupSaveReqDTO vo) {
        // Items are checked before logging here, unlike save. This path checks only the name for
        // duplicates, not the drug set.
        if (CollectionUtils.isEmpty(vo.getItems())) {
            return BaseResponse.error("请选择药品");
        }
        log.info("=======>保存处方模板参数----->{}", JSON.toJSONString(vo));
        MosDrugGroupEntity entity = new MosDrugGroupEntity();
        entity.setDoctorId(vo.getDoctorId());
        entity.setGroupName(vo.getGroupName());
        List<MosDrugGroupEntity> mosDrugGroupEntities = mosDrugGroupMapper.queryAll(entity);
        if (!CollectionUtils.isEmpty(mosDrugGroupEntities)){
            return BaseResponse.error("处方模板已存在，请重新输入");
        }

        // With no drug type given, this path defaults to CTM.
        if (vo.getDrugType() == null) {
            vo.setDrugType(DrugTypeEnum.CTM.getValue());
        }
        // 开始存储
        String groupId = GenSeqUtils.getUniqueNo();
        entity.setXId(groupId);
        entity.setXRemark("包含" + vo.getItems().get(0).getDrugName() + "等" + vo.getItems().size() + "种药品");
        entity.setDrugType(vo.getDrugType());
        entity.setOrderSource(vo.getOrderSource());
        List<DrugRecordDto> drugRecordDtoList = new ArrayList<>();
        // Each item is copied into a record that is never saved as its own row. Single dose and
        // drug amount are parsed without rounding, so a non-numeric amount throws before any
        // insert.
        for (DrugGroupItemSaveData itemData : vo.getItems()) {
            DrugRecordDto drugRecordDto = new DrugRecordDto();
            drugRecordDto.setType(vo.getDrugType());
            drugRecordDto.setxId(itemData.getDrugId());
            drugRecordDto.setSingleDoes(StringUtil.isNotEmpty(itemData.getSingleDose()) ? new BigDecimal(itemData.getSingleDose()) : BigDecimal.ZERO);
            drugRecordDto.setDrugCode(itemData.getCommonCode());
            drugRecordDto.setMinBillPackingUnit(itemData.getMinBillPackingUnit());
            drugRecordDto.setCommonName(itemData.getDrugName());
            drugRecordDto.setDrugSpec(itemData.getDrugSpecs());
            drugRecordDto.setPrice(itemData.getPrice());
            drugRecordDto.setWholePackingUnit(itemData.getWholePackingUnit());
            drugRecordDto.setFrequencyDesc(itemData.getFrequencyDesc());
            drugRecordDto.setDrugUsageDesc(itemData.getDrugUsageDesc());
            drugRecordDto.setRemark(itemData.getDrugRemark());
            drugRecordDto.setDrugDosage(new BigDecimal(itemData.getDrugAmount()));
            // The usage description here is the request's drugUsageDesc copied as is, without the
            // frequency and dose text that detailByGroupId builds.
            drugRecordDto.setUsageDesc(itemData.getDrugUsageDesc());
            drugRecordDto.setCycle(itemData.getCycle());
            drugRecordDto.setProductName(itemData.getProductName());
            drugRecordDto.setReason(itemData.getReason());
            drugRecordDto.setMeasureNum(itemData.getMeasureNum());
            drugRecordDto.setMinBillPackingNum(itemData.getMinBillPackingNum());
            drugRecordDto.setUsageId(itemData.getUsageId());
            drugRecordDto.setFrequencyId(itemData.getFrequencyId());
            drugRecordDto.setReasonId(itemData.getReasonId());
            drugRecordDto.setMeasureUnit(itemData.getMeasureUnit());
            drugRecordDtoList.add(drugRecordDto);
        }
        // The whole record list is stored as one JSON string on the header. The single insert
        // below is all that this path writes.
        entity.setDrugDetial(JSON.toJSONString(drugRecordDtoList));
        this.mosDrugGroupMapper.insert(entity);
        return BaseResponse.success();
    }

    /**
     * 获取处方模板列表
     * @param doctorId
     * @param drugType
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Override
    public BaseResponse<List<MosDrugGroupEntity>> presTemplateList(String doctorId, Integer drugType, Integer pageIndex, Integer pageSize,String orderSource) {
        // Paging must come right before the query. Unlike listByDoctorId, this one filters by
        // order source and returns header entities, with their JSON detail, as is.
        PageHelper.startPage(pageIndex, pageSize);
        List<MosDrugGroupEntity> drugGroupEntities = mosDrugGroupMapper.getListByDoctorId(doctorId, drugType, orderSource);
        if (CollectionUtils.isEmpty(drugGroupEntities)) {
            // An empty result is answered with a new empty list.
            return BaseResponse.success(new ArrayList<>());
        }
        return BaseResponse.success(drugGroupEntities);
    }


    public BigDecimal getDrugPrice(String drugId) {
        // Returns the mapper's value unchanged. detailByGroupId puts it on each record and into
        // the price-dosage text.
        BigDecimal price = drugPriceMapper.getDrugPrice(drugId);
        return price;
    }
}
