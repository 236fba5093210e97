package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifyStatusEnum;
import com.tormeria.medicalcloud.common.enums.sdyHisEnums.HisSexEnum;
import com.tormeria.medicalcloud.common.enums.sdyHisEnums.HispMedicalTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUnitMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.pres.AskFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.DistributionFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugRemarkData;
import com.tormeria.medicalcloud.pojo.dto.pres.OtherFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.AddMedicalOrderInfoReqDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.AddMedicalOrderInfoReqExamDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.AddMedicalOrderInfoReqExamItemDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.AddMedicalOrderInfoReqLabDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.AddMedicalOrderInfoReqLabItemDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.AddMedicalOrderInfoReqPrescriptionDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.AddMedicalOrderInfoReqPrescriptionDrugDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfOrderRegReqVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfServiceBillPushReqVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfServiceBillPushResDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfServiceConfigQueryResData;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.items.OrderItems;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.items.OrderItemsLabs;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
* @Description: 推送his处方信息
*/
@Service
@Component
public class PushSdyPrescriptionHisManage {
    private static final Logger log = LoggerFactory.getLogger(PushSdyPrescriptionHisManage.class);

    /**
     * Saves the changed DrugMainEntity after a successful push in InspectionInformationPushNew and
     * InspectionInformationPushSelf.
     */
    @Autowired
    private MosDrugMainService mosDrugMainService;
    /**
     * Loads drug item rows by main id; setDrugDetaillData keys them by id to get the approval
     * number, special-drug flag and billing unit for each detail line.
     */
    @Autowired
    private DrugItemMapper drugItemMapper;
    /**
     * Supplies the delivery address attached to a main id in setPresDetailData.
     */
    @Autowired
    private UserAddressMapper userAddressMapper;
    /**
     * getZryh gives an organ code that turns on the longer dosage text in setDrugDetaillData and
     * the herbal remark format in setPresDetailData.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    /**
     * Source of the per-drug detail rows that become DrugDetailData entries.
     */
    @Autowired
    private DrugDetailMapper drugDetailMapper;
    /**
     * Resolves the dispensing drugstore either by id or by organ code plus store id; that store's
     * express and service fees feed setFeeData.
     */
    @Autowired
    private MosDrugstoreMapper drugstoreMapper;
    /**
     * Used only by setDrugRemarkData to read the remarks of a main id.
     */
    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;
    /**
     * getSdyPayCenter is the base URL that every outbound call in this class appends its path to.
     */
    @Autowired
    private NodeConfig nodeConfig;
    /**
     * Looks up the name and code of a drug item's minimum billing packing unit, which is sent as
     * the dose unit.
     */
    @Autowired
    private MosDrugUnitMapper mosDrugUnitMapper;

    /**
     * @Description: his处方信息推送
     * @param mainEntity
     * @param detailResultDTO
     */
    public void diagnosticInformationPush(DrugMainEntity mainEntity, PresDetailResultDTO detailResultDTO) throws BusinessException {
        // Pushes one drug prescription. It fills detailResultDTO in place, builds one order entry
        // per drug line and posts the whole list in a single request. It returns normally only
        // when the reply parses and carries a non-empty code other than "0". A transport error and
        // any other reply both end in BusinessException.
        log.info("======>示例医院His处方信息推送mainEntity={},detailResultDTO={}",JSON.toJSONString(mainEntity),JSON.toJSONString(detailResultDTO));
        // A null detailResultDTO is refused with a RuntimeException rather than a
        // BusinessException, so a caller that catches only BusinessException will not catch it.
        if (detailResultDTO==null){
            log.error("======>示例医院处方信息空");
            throw new RuntimeException("处方信息空");
        }
        //组装要推送的处方信息
        setDrugDetaillData(detailResultDTO);
        // setDrugDetaillData, just above, has already set the drug lines and the drugstore.
        // setPresDetailData needs that drugstore for the fee totals in setFeeData, and it fills
        // areaInfo, which is sent below as the patient address, so the two calls must stay in this
        // order.
        setPresDetailData(detailResultDTO);

        // Counter appended to orderSn to give each later entry its own record flow; the first
        // entry keeps the HLW-prefixed unique number set on the template.
        Integer i=0;
        //主单号（处方号）
        String  orderSn="HLW" + GenSeqUtils.getUniqueNoSdy();
        //备用处方主键
        String presNo = "HLW"+mainEntity.getxId();
        //门诊号生产规则
        String ioepid = "HLW" + DateUtils.getDateformat(mainEntity.getxCreateTime()) + mainEntity.getxId().substring(mainEntity.getxId().length() - 5);
        // The visit serial is "HLW", then the formatted creation time of the main record, then the
        // last five characters of its xId, so xId must be at least five characters long; an xId
        // ending in "ab123" contributes "ab123". Every push method here uses the same rule, so the
        // same main record yields the same serial in each of them.
        log.info("======>生成的就诊流水号：{}",ioepid);
        //组装处方主体
        List<AddMedicalOrderInfoReqDTO> addMedicalOrderInfoReqDTOList=new ArrayList<>();
        // Template for every entry. Patient, visit, diagnosis and doctor fields are set once here,
        // and the drug loop overwrites only frequency, order type, record flow and the
        // prescription part before each copy.
        AddMedicalOrderInfoReqDTO addMedicalOrderInfoReqDTO = new AddMedicalOrderInfoReqDTO();
        // 医嘱记录流水号 [unique]
        addMedicalOrderInfoReqDTO.setRecordFlow("HLW" + GenSeqUtils.getUniqueNoSdy());
        //住院次数：住院患者显示住院次数
        addMedicalOrderInfoReqDTO.setTreatTimes("");
        //院内就诊号
        addMedicalOrderInfoReqDTO.setIpId(mainEntity.getMedicalRecordNo());
        //挂号流水号（数据来源住院表：ZY_BRRY的ID字段）
        addMedicalOrderInfoReqDTO.setOpId(mainEntity.getHisMessage());
        //急诊转住院流水号
        addMedicalOrderInfoReqDTO.setEpId("");
        //His病患id
        addMedicalOrderInfoReqDTO.setPatId(mainEntity.getPatientHisId());
        //就诊流水号
        addMedicalOrderInfoReqDTO.setIoepId(ioepid);
        //挂号流水号
        addMedicalOrderInfoReqDTO.setRegisterSn(mainEntity.getTransactionId());
        //姓名
        addMedicalOrderInfoReqDTO.setPatientName(detailResultDTO.getPatientName());
        //证件号码
        addMedicalOrderInfoReqDTO.setCertNo(detailResultDTO.getPatientCredNo());
        //性别代码：1（男）/2（女）
        addMedicalOrderInfoReqDTO.setSexCode(detailResultDTO.getPatientGender());
        //性别 与性别代码对应
        addMedicalOrderInfoReqDTO.setSex(HisSexEnum.getDesc(detailResultDTO.getPatientGender()));
        //出生日期
        addMedicalOrderInfoReqDTO.setDataOfBirth(mainEntity.getPatientCredNo().substring(6, 14));
        //金卡卡号：保留字段，可不传
        addMedicalOrderInfoReqDTO.setJKKH("");
        //诊疗卡号：暂时可不传
        addMedicalOrderInfoReqDTO.setCardNo("");
        //费用类型代码：暂时可不传
        addMedicalOrderInfoReqDTO.setFeeTypeCode("");
        //费用类型描述
        addMedicalOrderInfoReqDTO.setFeeType("");
        //身份类型
        addMedicalOrderInfoReqDTO.setIdenType("");
        //电话
        addMedicalOrderInfoReqDTO.setMobilePhone(detailResultDTO.getPatientPhone());
        //年龄
        addMedicalOrderInfoReqDTO.setAge(detailResultDTO.getPatientAge());
        //患者地址
        addMedicalOrderInfoReqDTO.setAddress(detailResultDTO.getAreaInfo());
        //婚否
        addMedicalOrderInfoReqDTO.setMaritalStatus("");
        //婚否代码
        addMedicalOrderInfoReqDTO.setMaritalStatusCode("");
        //床位号：住院患者显示床位号
        addMedicalOrderInfoReqDTO.setBedNo("");
        //入院时间
        addMedicalOrderInfoReqDTO.setAdmissionTime("");
        //诊断代码：此处处方信息对应诊断时，必填
        addMedicalOrderInfoReqDTO.setDiagCode(detailResultDTO.getIcdCode());
        //诊断描述：此处处方信息对应诊断时，必填
        addMedicalOrderInfoReqDTO.setDiagName(detailResultDTO.getIcdName());
        //医嘱创建人代码
        addMedicalOrderInfoReqDTO.setCreateId("");
        //创建人姓名
        addMedicalOrderInfoReqDTO.setCreateName("");
        //创建时间
        addMedicalOrderInfoReqDTO.setCreateTime(DateUtils.conversionTimeYMD(detailResultDTO.getCreateTime()));
        //修改者代码
        addMedicalOrderInfoReqDTO.setModifyId("");
        //修改者名称
        addMedicalOrderInfoReqDTO.setModifyName("");
        //修改时间
        addMedicalOrderInfoReqDTO.setModifyTime("");
        //长期标志,长期（Y） 临时（N）
        addMedicalOrderInfoReqDTO.setLongFlag("N");
        //医嘱类型
        addMedicalOrderInfoReqDTO.setOrderType(HispMedicalTypeEnum.WESTERN.getValue());
        //医嘱状态
        addMedicalOrderInfoReqDTO.setOrderStatus("060");
        //医嘱操作人ID
        addMedicalOrderInfoReqDTO.setOperatorID(detailResultDTO.getPresDoctorCode());
        //医嘱操作人姓名
        addMedicalOrderInfoReqDTO.setOperatorName("");
        //操作类型：进退医嘱、撤销医嘱集合：TZ、CH、XH、DS
        addMedicalOrderInfoReqDTO.setOperateType("DS");
        //开始时间
        addMedicalOrderInfoReqDTO.setStartTime("");
        //结束时间
        addMedicalOrderInfoReqDTO.setStopTime("");
        //开立科室代码
        addMedicalOrderInfoReqDTO.setDeptCode(mainEntity.getPresHisDeptCode());
        //开立科室
        addMedicalOrderInfoReqDTO.setDeptName(mainEntity.getPresDeptName());
        //开立病区代码
        addMedicalOrderInfoReqDTO.setWardCode("");
        //开立病区名称
        addMedicalOrderInfoReqDTO.setWardName("");
        //开立房间ID
        addMedicalOrderInfoReqDTO.setRoomID("");
        //开立房间名称
        addMedicalOrderInfoReqDTO.setRoomName("");
        //是否急诊
        addMedicalOrderInfoReqDTO.setIsEmergency("N");
        //个性标记
        addMedicalOrderInfoReqDTO.setPersonalizationMark("");
        //成组序号
        addMedicalOrderInfoReqDTO.setGroupBill("");
        //折扣
        addMedicalOrderInfoReqDTO.setDiscountRate("");
        // Fields from here to the drug loop, apart from the doctor code and name, go out as empty
        // strings; fastjson writes those into the JSON, whereas a null field would be left out by
        // default.
        addMedicalOrderInfoReqDTO.setSpeciDiagCode("");
        addMedicalOrderInfoReqDTO.setAffirmTimeD("");
        //处方医生代码
        addMedicalOrderInfoReqDTO.setAffirmIDD(detailResultDTO.getPresDoctorCode());
        //处方医生姓名
        addMedicalOrderInfoReqDTO.setAffirmNameD(detailResultDTO.getPresDoctorName());
        addMedicalOrderInfoReqDTO.setAffirmTimeN("");
        addMedicalOrderInfoReqDTO.setAffirmIDN("");
        addMedicalOrderInfoReqDTO.setAffirmNameN("");
        addMedicalOrderInfoReqDTO.setTubeDoctorCode("");
        addMedicalOrderInfoReqDTO.setTubeDoctorName("");
        addMedicalOrderInfoReqDTO.setTreatLeaderCode("");
        addMedicalOrderInfoReqDTO.setTreatLeaderName("");
        addMedicalOrderInfoReqDTO.setInfantFlag("");
        addMedicalOrderInfoReqDTO.setEatCardFlag("");
        addMedicalOrderInfoReqDTO.setExcluBackTime("");
        addMedicalOrderInfoReqDTO.setExcluActOrderNo("");
        addMedicalOrderInfoReqDTO.setDelFlag("");
        addMedicalOrderInfoReqDTO.setSelfBuy("");
        //////////////////////以下信息为药品信息中值，每个药品生成一条医嘱//////////////////////
        //频次代码：取自该药品的用药频次
        List<DrugDetailData> drugDetailData = detailResultDTO.getDrugDetailData();
        // setDrugDetaillData throws when the main id has no detail rows, so at least one drug
        // reaches this loop.
        log.info("======>开始组装推送his处方药品信息，药品数量{}",drugDetailData.size());
        // One order entry per drug. Each pass writes drug-level fields onto the shared template
        // and onto a new prescription object, then snapshots the template into the list.
        for (DrugDetailData drug : drugDetailData) {
            // Frequency sits on the template itself, so it is overwritten on each pass and each
            // copy keeps the value of its own drug.
            addMedicalOrderInfoReqDTO.setFrequencyCode(drug.getFrequencyId());
            //频次描述
            addMedicalOrderInfoReqDTO.setFrequencyName(drug.getFrequencyDesc());
            //医嘱类型固定为西药
            addMedicalOrderInfoReqDTO.setOrderType(HispMedicalTypeEnum.WESTERN.getValue());
            // A new prescription object per drug. All entries share presNo ("HLW" plus the main
            // record's xId) as prescription number, which ties them to one main record.
            AddMedicalOrderInfoReqPrescriptionDTO addMedicalOrderInfoReqPrescriptionDTO = new AddMedicalOrderInfoReqPrescriptionDTO();
            //处方单号
            addMedicalOrderInfoReqPrescriptionDTO.setNo(presNo);
            //处方名称
            addMedicalOrderInfoReqPrescriptionDTO.setName("");
            //付数
            addMedicalOrderInfoReqPrescriptionDTO.setCount("");
            //用药方法代码
            addMedicalOrderInfoReqPrescriptionDTO.setRouteCode(drug.getUsageId());
            //用药方法描述
            addMedicalOrderInfoReqPrescriptionDTO.setRouteName(drug.getUsageDesc());
            //天数
            addMedicalOrderInfoReqPrescriptionDTO.setDays("1");
            addMedicalOrderInfoReqPrescriptionDTO.setForFriedFlagCode("");
            addMedicalOrderInfoReqPrescriptionDTO.setForFriedFlag("");
            addMedicalOrderInfoReqPrescriptionDTO.setOneStopSn("");
            addMedicalOrderInfoReqPrescriptionDTO.setIsDaySurgery("");
            addMedicalOrderInfoReqPrescriptionDTO.setIsOneStop("");
            //特殊处方类标识
            addMedicalOrderInfoReqPrescriptionDTO.setPrescriptionType(drug.getSpecialDrugFlag());
            addMedicalOrderInfoReqPrescriptionDTO.setIsAgreement("");
            addMedicalOrderInfoReqPrescriptionDTO.setPurposeCode("");
            addMedicalOrderInfoReqPrescriptionDTO.setPurposeName("");
            addMedicalOrderInfoReqPrescriptionDTO.setSkinInfo("");
            addMedicalOrderInfoReqPrescriptionDTO.setDrugGroup("");
            // The same prescription-level remark from detailResultDTO is repeated on every drug's
            // prescription part.
            addMedicalOrderInfoReqPrescriptionDTO.setRemarkInfo(detailResultDTO.getRemark());
            addMedicalOrderInfoReqPrescriptionDTO.setIsVirtualMarker("");
            addMedicalOrderInfoReqPrescriptionDTO.setLimitFlag("");
            // Drug-level part. Its orderSn is the main record's xId plus three random digits, e.g.
            // xId "M100" with digits "456" gives "M100456", while every drug's ParentOrderSn is
            // the one orderSn generated before the loop.
            AddMedicalOrderInfoReqPrescriptionDrugDTO addMedicalOrderInfoReqPrescriptionDrugDTO = new AddMedicalOrderInfoReqPrescriptionDrugDTO();
            //子单号
            addMedicalOrderInfoReqPrescriptionDrugDTO.setOrderSn(mainEntity.getxId()+genRandomSeq(3));
            //医保药品名称码（医嘱代码，通用代码）
            addMedicalOrderInfoReqPrescriptionDrugDTO.setOrderCode(drug.getDrugCommonCode());
            //主单号
            addMedicalOrderInfoReqPrescriptionDrugDTO.setParentOrderSn(orderSn);
            //是否子医嘱
            addMedicalOrderInfoReqPrescriptionDrugDTO.setIsSubOrder("N");
            //药品名称
            addMedicalOrderInfoReqPrescriptionDrugDTO.setOrderContent(drug.getDrugName());
            //单次剂量：加单位
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDoctorMemo(drug.getDosage());
            //规格
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDrugSpec(drug.getDrugSpec());
            //自带药标志
            addMedicalOrderInfoReqPrescriptionDrugDTO.setSelfDrug("N");
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDecoctionCode("");
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDecoctionName("");
            //单次剂量：不加单位
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDose(drug.getDose());
            //剂量单位代码
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDoseUnitCode(drug.getDoseUnitCode());
            //剂量单位描述
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDoseUnit(drug.getDoseUnit());
            //数量：数值型
            addMedicalOrderInfoReqPrescriptionDrugDTO.setQuantity(drug.getAmount()+"");
            //数量单位
            addMedicalOrderInfoReqPrescriptionDrugDTO.setQuantityUnit(drug.getAmountUnit());
            //开方药房代码
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDrugStoreCode(detailResultDTO.getDrugstore()==null?"":detailResultDTO.getDrugstore().getStoreCode());
            //开方药房描述
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDrugStore(detailResultDTO.getDrugstore()==null?"":detailResultDTO.getDrugstore().getStoreName());
            addMedicalOrderInfoReqPrescriptionDrugDTO.setIsSelfFlag("");
            //是否出院带药
            Integer orderType = mainEntity.getOrderType();
            // The discharge flag comes from the main record's orderType: 1 gives "1", 2 gives "0",
            // and any other value leaves it null, which fastjson leaves out of the JSON.
            String isDischarge = null;
            // orderType is an Integer compared with an int literal, so it is unboxed here and must
            // not be null.
            if(1 == orderType){
                isDischarge = "1";
            }else if(2 == orderType) {
                isDischarge = "0";
            }
            addMedicalOrderInfoReqPrescriptionDrugDTO.setIsDischarge(isDischarge);
            addMedicalOrderInfoReqPrescriptionDrugDTO.setLimitId("");
            addMedicalOrderInfoReqPrescriptionDrugDTO.setLimitType("");
            addMedicalOrderInfoReqPrescriptionDrugDTO.setXzCode("");
            addMedicalOrderInfoReqPrescriptionDrugDTO.setXzComment("");
            addMedicalOrderInfoReqPrescriptionDrugDTO.setType("");
            // Serial carries the approval number that setDrugDetaillData copied from the matching
            // drug item row.
            addMedicalOrderInfoReqPrescriptionDrugDTO.setSerial(drug.getDrugApprovalNumber());
            //用法代码
            addMedicalOrderInfoReqPrescriptionDrugDTO.setRouteCode(drug.getUsageId());
            //用法描述
            addMedicalOrderInfoReqPrescriptionDrugDTO.setRouteName(drug.getUsageDesc());
            //频次代码
            addMedicalOrderInfoReqPrescriptionDrugDTO.setFrequencyCode(drug.getFrequencyId());
            //频次说明
            addMedicalOrderInfoReqPrescriptionDrugDTO.setFrequencyName(drug.getFrequencyDesc());
            //天数
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDays("1");
            //皮试结果
            addMedicalOrderInfoReqPrescriptionDrugDTO.setSkinInfo("");
            addMedicalOrderInfoReqPrescriptionDrugDTO.setDrugGroup("");
            // The drug part nests inside the prescription part, which is attached to the template
            // just before the copy.
            addMedicalOrderInfoReqPrescriptionDTO.setAddMedicalOrderInfoReqPrescriptionDrugDTO(addMedicalOrderInfoReqPrescriptionDrugDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqPrescriptionDTO(addMedicalOrderInfoReqPrescriptionDTO);
            // BeanUtils.copyProperties copies each property value into a new object, so each list
            // entry keeps its own top-level fields while nested objects are shared by reference.
            // That is why a new prescription object is built on every pass instead of reusing one.
            AddMedicalOrderInfoReqDTO addMedicalOrder=new AddMedicalOrderInfoReqDTO();
            BeanUtils.copyProperties(addMedicalOrderInfoReqDTO, addMedicalOrder); //复制，
            addMedicalOrderInfoReqDTOList.add(addMedicalOrder);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqPrescriptionDTO(null);//每次置空，防止覆盖前面数据
            // With three drugs the entries carry the HLW unique number, then orderSn followed by
            // "1", then orderSn followed by "2".
            addMedicalOrderInfoReqDTO.setRecordFlow(orderSn+(++i));//每次更改医嘱记录流水号，防止重复
        }
        log.info("=======>订单待推送数:{}",addMedicalOrderInfoReqDTOList.size());
         //调用his api接口
        String httpResult ="";
        // The list is posted as a bare JSON array, not wrapped in a FrontRequest as in the
        // self-service push.
        try {
            String url=nodeConfig.getSdyPayCenter()+"/medicalOrder/issuing/Order";
            log.info("推送url----------->{}",url);
            log.info("=======>示例医院His处方信息推送参数----->{}",JSON.toJSONString(addMedicalOrderInfoReqDTOList));
            // Posted with UTF-8 and the application/json content type; any exception from the call
            // is turned into a BusinessException, so callers see one failure type for transport
            // problems.
            httpResult= HttpUtils.doPost(url, JSON.toJSONString(addMedicalOrderInfoReqDTOList), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>示例医院His处方信息推送返回结果----->{}",httpResult);
        } catch (Exception e) {
            log.error("=======>示例医院His处方信息推送 - 获取异常",e.getMessage());
            throw new BusinessException("处方信息同步医院异常");
        }
        // The reply is parsed into a FrontResponse with a String body; fastjson returns null for
        // an empty reply.
        FrontResponse<String> frontResponse= JSON.parseObject(httpResult, new TypeReference<FrontResponse<String>>(){});
        //判断返回信息
        if (!ObjectUtils.isEmpty(frontResponse)&&!StringUtils.isEmpty(frontResponse.getCode())&&!frontResponse.getCode().equals("0")) {
            // Reached only when the reply has a non-empty code that is not "0". A null response, a
            // missing or empty code, or code "0" all fall through to the exception below.
            log.info("=======>订单待推送处方药品完成");
            return;
        }
        throw new BusinessException("处方同步医院失败");
    }

/**
 * @Description: his检验检查申请信息推送
 * @param mainEntity
 * @param obtainPresReq
 */
public void InspectionInformationPush(DrugMainEntity mainEntity, ObtainPresReq obtainPresReq,DiagnosticEntity diagnosticEntity,String source) throws BusinessException {
    // Pushes lab and exam requests for one main record, with each invoice item becoming one order
    // entry in a single posted list. Unlike the drug push, patient data comes from mainEntity and
    // diagnosis from diagnosticEntity, and source and hospital code are also set. The generated
    // order numbers are not recorded; InspectionInformationPushNew is the variant that stores
    // them.
    log.info("======>示例医院His检验检查信息推送mainEntity={},obtainPresReq={}",JSON.toJSONString(mainEntity),JSON.toJSONString(obtainPresReq));
    // obtainPresReq and its invoice list must be non-null; an empty list is refused with a
    // RuntimeException before any request is built.
    if (obtainPresReq.getInvoceInfoDtoList().size()<=0){
        log.error("======>示例医院检验检查信息信息空");
        throw new RuntimeException("检验检查信息信息空");
    }
    Integer i=0;
    //门诊号生产规则
    String ioepid = "HLW" + DateUtils.getDateformat(mainEntity.getxCreateTime()) + mainEntity.getxId().substring(mainEntity.getxId().length() - 5);
    // Same visit serial rule as the drug push: HLW, the formatted creation time, then the last
    // five characters of xId.
    log.info("======>生成的就诊流水号：{}",ioepid);
    //组装处方主体
    List<AddMedicalOrderInfoReqDTO> addMedicalOrderInfoReqDTOList=new ArrayList<>();
    // Filled once with patient, visit and diagnosis fields; the loop swaps only order type, the
    // lab or exam part and the record flow.
    AddMedicalOrderInfoReqDTO addMedicalOrderInfoReqDTO = new AddMedicalOrderInfoReqDTO();
    //订单来源
    addMedicalOrderInfoReqDTO.setOrderSource(source);
    //院区编码
    addMedicalOrderInfoReqDTO.setHospitalCode(mainEntity.getHospitalCode());
    //住院次数：住院患者显示住院次数
    addMedicalOrderInfoReqDTO.setTreatTimes("");
    //院内就诊号
    addMedicalOrderInfoReqDTO.setIpId(mainEntity.getMedicalRecordNo());
    // 医嘱记录流水号 [unique]
    addMedicalOrderInfoReqDTO.setRecordFlow("HLW" + GenSeqUtils.getUniqueNoSdy());
    //挂号流水号（数据来源住院表：ZY_BRRY的ID字段）
    addMedicalOrderInfoReqDTO.setOpId(mainEntity.getMedicalRecordNo());
    //急诊转住院流水号
    addMedicalOrderInfoReqDTO.setEpId("");
    //His病患id
    addMedicalOrderInfoReqDTO.setPatId(mainEntity.getPatientHisId());
    //就诊流水号
    addMedicalOrderInfoReqDTO.setIoepId(ioepid);
    //挂号流水号
    addMedicalOrderInfoReqDTO.setRegisterSn(mainEntity.getTransactionId());
    //姓名
    addMedicalOrderInfoReqDTO.setPatientName(mainEntity.getPatientName());
    //证件号码
    addMedicalOrderInfoReqDTO.setCertNo(mainEntity.getPatientCredNo());
    //性别代码：1（男）/2（女）
    addMedicalOrderInfoReqDTO.setSexCode(String.valueOf(mainEntity.getPatientGender()));
    //性别 与性别代码对应
    addMedicalOrderInfoReqDTO.setSex(HisSexEnum.getDesc(String.valueOf(mainEntity.getPatientGender())));
    //出生日期
    addMedicalOrderInfoReqDTO.setDataOfBirth(mainEntity.getPatientCredNo().substring(6, 14));
    //金卡卡号：保留字段，可不传
    addMedicalOrderInfoReqDTO.setJKKH("");
    //诊疗卡号：暂时可不传
    addMedicalOrderInfoReqDTO.setCardNo("");
    //费用类型代码：暂时可不传
    addMedicalOrderInfoReqDTO.setFeeTypeCode("");
    //费用类型描述
    addMedicalOrderInfoReqDTO.setFeeType("");
    //身份类型
    addMedicalOrderInfoReqDTO.setIdenType("");
    //电话
    addMedicalOrderInfoReqDTO.setMobilePhone(mainEntity.getPatientPhone());
    //年龄
    addMedicalOrderInfoReqDTO.setAge(String.valueOf(mainEntity.getPatientAge()));
    //患者地址
    addMedicalOrderInfoReqDTO.setAddress("");
    //婚否
    addMedicalOrderInfoReqDTO.setMaritalStatus("");
    //婚否代码
    addMedicalOrderInfoReqDTO.setMaritalStatusCode("");
    //床位号：住院患者显示床位号
    addMedicalOrderInfoReqDTO.setBedNo("");
    //入院时间
    addMedicalOrderInfoReqDTO.setAdmissionTime("");
    //诊断代码：此处处方信息对应诊断时，必填
    addMedicalOrderInfoReqDTO.setDiagCode(diagnosticEntity.getIcdCode());
    //诊断描述：此处处方信息对应诊断时，必填
    addMedicalOrderInfoReqDTO.setDiagName(diagnosticEntity.getIcdName());
    //医嘱创建人代码
    addMedicalOrderInfoReqDTO.setCreateId("");
    //创建人姓名
    addMedicalOrderInfoReqDTO.setCreateName("");
    //创建时间
    addMedicalOrderInfoReqDTO.setCreateTime(DateUtils.getDateformatNew(mainEntity.getxCreateTime()));
    //修改者代码
    addMedicalOrderInfoReqDTO.setModifyId("");
    //修改者名称
    addMedicalOrderInfoReqDTO.setModifyName("");
    //修改时间
    addMedicalOrderInfoReqDTO.setModifyTime("");
    //长期标志,长期（Y） 临时（N）
    addMedicalOrderInfoReqDTO.setLongFlag("N");
    //医嘱状态
    addMedicalOrderInfoReqDTO.setOrderStatus("060");
    //医嘱操作人ID
    addMedicalOrderInfoReqDTO.setOperatorID(mainEntity.getPresDoctorCode());
    //医嘱操作人姓名
    addMedicalOrderInfoReqDTO.setOperatorName("");
    //操作类型：进退医嘱、撤销医嘱集合：TZ、CH、XH、DS
    addMedicalOrderInfoReqDTO.setOperateType("DS");
    //开始时间
    addMedicalOrderInfoReqDTO.setStartTime("");
    //结束时间
    addMedicalOrderInfoReqDTO.setStopTime("");
    //开立科室代码
    addMedicalOrderInfoReqDTO.setDeptCode(mainEntity.getPresHisDeptCode());
    //开立科室
    addMedicalOrderInfoReqDTO.setDeptName(mainEntity.getPresDeptName());
    //开立病区代码
    addMedicalOrderInfoReqDTO.setWardCode("");
    //开立病区名称
    addMedicalOrderInfoReqDTO.setWardName("");
    //开立房间ID
    addMedicalOrderInfoReqDTO.setRoomID("");
    //开立房间名称
    addMedicalOrderInfoReqDTO.setRoomName("");
    //是否急诊
    addMedicalOrderInfoReqDTO.setIsEmergency("N");
    //个性标记
    addMedicalOrderInfoReqDTO.setPersonalizationMark("");
    //成组序号
    addMedicalOrderInfoReqDTO.setGroupBill("");
    //折扣
    addMedicalOrderInfoReqDTO.setDiscountRate("");
    addMedicalOrderInfoReqDTO.setSpeciDiagCode("");
    addMedicalOrderInfoReqDTO.setAffirmTimeD("");
    //处方医生代码
    addMedicalOrderInfoReqDTO.setAffirmIDD(mainEntity.getPresDoctorCode());
    //处方医生姓名
    addMedicalOrderInfoReqDTO.setAffirmNameD(mainEntity.getPresDoctorName());
    //开立人员
    addMedicalOrderInfoReqDTO.setCreateId(mainEntity.getPresDoctorCode());
    // CreateId and CreateName were set empty earlier in the template. These lines overwrite them
    // with the prescribing doctor's code and name, so the earlier empty values never reach the
    // output.
    addMedicalOrderInfoReqDTO.setCreateName(mainEntity.getPresDoctorName());
    addMedicalOrderInfoReqDTO.setAffirmTimeN("");
    addMedicalOrderInfoReqDTO.setAffirmIDN("");
    addMedicalOrderInfoReqDTO.setAffirmNameN("");
    addMedicalOrderInfoReqDTO.setTubeDoctorCode("");
    addMedicalOrderInfoReqDTO.setTubeDoctorName("");
    addMedicalOrderInfoReqDTO.setTreatLeaderCode("");
    addMedicalOrderInfoReqDTO.setTreatLeaderName("");
    addMedicalOrderInfoReqDTO.setInfantFlag("");
    addMedicalOrderInfoReqDTO.setEatCardFlag("");
    addMedicalOrderInfoReqDTO.setExcluBackTime("");
    addMedicalOrderInfoReqDTO.setExcluActOrderNo("");
    addMedicalOrderInfoReqDTO.setDelFlag("");
    addMedicalOrderInfoReqDTO.setSelfBuy("");
    // Invoice items drive the loop; each item's type decides whether it is sent as a lab (JY) or
    // an exam (JC) order.
    List<MosInvoicDetailEntity> invoceInfoDtoList = obtainPresReq.getInvoceInfoDtoList();
    log.info("======>开始组装推送his处方药品信息，药品数量{}",invoceInfoDtoList.size());
    // orderSn is new for every item here (xId plus three random digits), unlike the drug push
    // where one orderSn is shared. presNo is a fresh HLW unique number used as the apply flow of
    // that item's lab or exam request.
    for (MosInvoicDetailEntity invoic : invoceInfoDtoList) {
        //主单号（处方号）
        String  orderSn=mainEntity.getxId()+genRandomSeq(3);
        String  presNo="HLW"+ GenSeqUtils.getUniqueNoSdy();
        //检验
        if (invoic.getType().equals(HispMedicalTypeEnum.JY.getValue())){
            // invoic.getType() must be non-null because equals is called on it. A lab item sets
            // the lab part and clears the exam part, so a copy never carries both.
            addMedicalOrderInfoReqDTO.setOrderType(HispMedicalTypeEnum.JY.getValue());
            AddMedicalOrderInfoReqLabDTO addMedicalOrderInfoReqLabDTO = new AddMedicalOrderInfoReqLabDTO();
            addMedicalOrderInfoReqLabDTO.setLabApplyFlow(presNo);
            // Status "AS" is sent for every new lab request; the exam branch uses the same value.
            addMedicalOrderInfoReqLabDTO.setLabStatus("AS");
            addMedicalOrderInfoReqLabDTO.setPerformedDeptCode(invoic.getInvoicDeptCode());
            addMedicalOrderInfoReqLabDTO.setPerformedDept(invoic.getInvoicDept());
            AddMedicalOrderInfoReqLabItemDTO addMedicalOrderInfoReqLabItemDTO = new AddMedicalOrderInfoReqLabItemDTO();
            addMedicalOrderInfoReqLabItemDTO.setOrderSn(orderSn);
            addMedicalOrderInfoReqLabItemDTO.setLabItemCode(invoic.getItemId());
            addMedicalOrderInfoReqLabItemDTO.setLabItemName(invoic.getItemName());
            addMedicalOrderInfoReqLabItemDTO.setItemPrice(String.valueOf(invoic.getPrice()));
            addMedicalOrderInfoReqLabItemDTO.setIsUrgent("N");
            addMedicalOrderInfoReqLabDTO.setAddMedicalOrderInfoReqLabItemDTO(addMedicalOrderInfoReqLabItemDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqLabDTO(addMedicalOrderInfoReqLabDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqExamDTO(null);
        }//检查
        else if (invoic.getType().equals(HispMedicalTypeEnum.JC.getValue())){
            // Exam items mirror the lab branch. They add the apply time from the main record's
            // creation time and the item's reason as the requested study, and they clear the lab
            // part.
            addMedicalOrderInfoReqDTO.setOrderType(HispMedicalTypeEnum.JC.getValue());
            AddMedicalOrderInfoReqExamDTO addMedicalOrderInfoReqExamDTO = new AddMedicalOrderInfoReqExamDTO();
            addMedicalOrderInfoReqExamDTO.setExamApplyFlow(presNo);
            addMedicalOrderInfoReqExamDTO.setApplyTime(DateUtils.getDateformatNew(mainEntity.getxCreateTime()));
            addMedicalOrderInfoReqExamDTO.setApplyStudy(invoic.getReason());
            addMedicalOrderInfoReqExamDTO.setExamStatus("AS");
            addMedicalOrderInfoReqExamDTO.setPerformedDeptCode(invoic.getInvoicDeptCode());
            addMedicalOrderInfoReqExamDTO.setPerformedDept(invoic.getInvoicDept());
            AddMedicalOrderInfoReqExamItemDTO addMedicalOrderInfoReqExamItemDTO = new AddMedicalOrderInfoReqExamItemDTO();
            addMedicalOrderInfoReqExamItemDTO.setOrderSn(orderSn);
            addMedicalOrderInfoReqExamItemDTO.setExamItemCode(invoic.getItemId());
            addMedicalOrderInfoReqExamItemDTO.setExamItemName(invoic.getItemName());
            addMedicalOrderInfoReqExamItemDTO.setItemPrice(String.valueOf(invoic.getPrice()));
            addMedicalOrderInfoReqExamItemDTO.setIsUrgent("N");
            addMedicalOrderInfoReqExamDTO.setAddMedicalOrderInfoReqExamItemDTO(addMedicalOrderInfoReqExamItemDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqExamDTO(addMedicalOrderInfoReqExamDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqLabDTO(null);
        }
        // An item whose type is neither JY nor JC changes nothing on the template, so its copy
        // carries whatever order type and lab or exam part the previous item left.
        AddMedicalOrderInfoReqDTO addMedicalOrder=new AddMedicalOrderInfoReqDTO();
        // Shallow copy as in the drug push: the list entry gets its own top-level fields while
        // sharing the lab or exam object built on this pass. This works because a new one is built
        // on every pass.
        BeanUtils.copyProperties(addMedicalOrderInfoReqDTO, addMedicalOrder); //复制，
        addMedicalOrderInfoReqDTOList.add(addMedicalOrder);
        addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqPrescriptionDTO(null);//每次置空，防止覆盖前面数据
        // The next item's record flow is this item's orderSn plus the counter, e.g. the second
        // entry gets the first item's orderSn followed by "1"; only the first entry uses the HLW
        // unique number.
        addMedicalOrderInfoReqDTO.setRecordFlow(orderSn+(++i));//每次更改医嘱记录流水号，防止重复
    }
    log.info("=======>订单待推送数:{}",addMedicalOrderInfoReqDTOList.size());
    //调用his api接口
    String httpResult ="";
    try {
        // Same endpoint and the same bare-array body as the drug push.
        String url=nodeConfig.getSdyPayCenter()+"/medicalOrder/issuing/Order";
        log.info("推送url----------->{}",url);
        log.info("=======>示例医院His检验检查信息推送参数----->{}",JSON.toJSONString(addMedicalOrderInfoReqDTOList));
        httpResult= HttpUtils.doPost(url, JSON.toJSONString(addMedicalOrderInfoReqDTOList), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        log.info("=======>示例医院His检验检查信信息推送返回结果----->{}",httpResult);
    } catch (Exception e) {
        log.error("=======>示例医院His检验检查信信息推送 - 获取异常",e.getMessage());
        throw new BusinessException("检验检查信息信息同步医院异常");
    }
    FrontResponse<String> frontResponse= JSON.parseObject(httpResult, new TypeReference<FrontResponse<String>>(){});
    //判断返回信息
    if (!ObjectUtils.isEmpty(frontResponse)&&!StringUtils.isEmpty(frontResponse.getCode())&&!frontResponse.getCode().equals("0")) {
        // Same success test as the drug push: only a non-empty code other than "0" returns;
        // everything else falls through to BusinessException.
        log.info("=======>订单待推送处方药品完成");
        return;
    }
    throw new BusinessException("检验检查信息同步医院失败");
}

    /**
     * Returns len digits taken from the string of a random double between 10^len and 2*10^len,
     * skipping its leading "1". With length 3, Math.random() giving 0.4567 makes dd 1456.7,
     * String.valueOf gives "1456.7", and substring(1, 4) returns "456". A length below 1 falls
     * back to 4 digits.
     */
    public static String genRandomSeq(int length) {
        int len = length < 1 ? 4 : length;
        // Adding 1 before scaling keeps the integer part at exactly len+1 digits starting with 1,
        // so with the length 3 used here the substring holds only digits. Leading zeros are kept,
        // e.g. 1045.2 yields "045".
        double dd = (1 + Math.random()) * Math.pow(10, len);
        return String.valueOf(dd).substring(1, len + 1);
    }



/**
 * @Description: his检验检查申请信息推送，推送成功后记录子单号
 * @param mainEntity
 * @param obtainPresReq
 */
public void InspectionInformationPushNew(DrugMainEntity mainEntity, ObtainPresReq obtainPresReq,DiagnosticEntity diagnosticEntity,String source) throws BusinessException {
    // Builds and posts the same request as InspectionInformationPush, with one addition: each
    // item's orderSn is collected. After a successful reply, that list is stored as JSON in the
    // main record's complementDrug field and the record is saved through mosDrugMainService. On
    // failure nothing is saved, so complementDrug keeps its previous value.
    log.info("======>示例医院His检验检查信息推送mainEntity={},obtainPresReq={}",JSON.toJSONString(mainEntity),JSON.toJSONString(obtainPresReq));
    if (obtainPresReq.getInvoceInfoDtoList().size()<=0){
        log.error("======>示例医院检验检查信息信息空");
        throw new RuntimeException("检验检查信息信息空");
    }
    // Collects orderSn values in item order; they are the same values placed on each lab or exam
    // item, so a stored entry can be matched to what the HIS received.
    List<String> list=new ArrayList<>();
    Integer i=0;
    //门诊号生产规则
    String ioepid = "HLW" + DateUtils.getDateformat(mainEntity.getxCreateTime()) + mainEntity.getxId().substring(mainEntity.getxId().length() - 5);
    log.info("======>生成的就诊流水号：{}",ioepid);
    //组装处方主体
    List<AddMedicalOrderInfoReqDTO> addMedicalOrderInfoReqDTOList=new ArrayList<>();
    // Template filled once as in InspectionInformationPush; the loop swaps only order type, the
    // lab or exam part and the record flow.
    AddMedicalOrderInfoReqDTO addMedicalOrderInfoReqDTO = new AddMedicalOrderInfoReqDTO();
    //订单来源
    addMedicalOrderInfoReqDTO.setOrderSource(source);
    //院区编码
    addMedicalOrderInfoReqDTO.setHospitalCode(mainEntity.getHospitalCode());
    // 医嘱记录流水号 [unique]
    addMedicalOrderInfoReqDTO.setRecordFlow("HLW" + GenSeqUtils.getUniqueNoSdy());
    //住院次数：住院患者显示住院次数
    addMedicalOrderInfoReqDTO.setTreatTimes("");
    //院内就诊号
    addMedicalOrderInfoReqDTO.setIpId(mainEntity.getMedicalRecordNo());
    //挂号流水号（数据来源住院表：ZY_BRRY的ID字段）
    addMedicalOrderInfoReqDTO.setOpId(mainEntity.getMedicalRecordNo());
    //急诊转住院流水号
    addMedicalOrderInfoReqDTO.setEpId("");
    //His病患id
    addMedicalOrderInfoReqDTO.setPatId(mainEntity.getPatientHisId());
    //就诊流水号
    addMedicalOrderInfoReqDTO.setIoepId(ioepid);
    //挂号流水号
    addMedicalOrderInfoReqDTO.setRegisterSn(mainEntity.getTransactionId());
    //姓名
    addMedicalOrderInfoReqDTO.setPatientName(mainEntity.getPatientName());
    //证件号码
    addMedicalOrderInfoReqDTO.setCertNo(mainEntity.getPatientCredNo());
    //性别代码：1（男）/2（女）
    addMedicalOrderInfoReqDTO.setSexCode(String.valueOf(mainEntity.getPatientGender()));
    //性别 与性别代码对应
    addMedicalOrderInfoReqDTO.setSex(HisSexEnum.getDesc(String.valueOf(mainEntity.getPatientGender())));
    //出生日期
    addMedicalOrderInfoReqDTO.setDataOfBirth(mainEntity.getPatientCredNo().substring(6, 14));
    //金卡卡号：保留字段，可不传
    addMedicalOrderInfoReqDTO.setJKKH("");
    //诊疗卡号：暂时可不传
    addMedicalOrderInfoReqDTO.setCardNo("");
    //费用类型代码：暂时可不传
    addMedicalOrderInfoReqDTO.setFeeTypeCode("");
    //费用类型描述
    addMedicalOrderInfoReqDTO.setFeeType("");
    //身份类型
    addMedicalOrderInfoReqDTO.setIdenType("");
    //电话
    addMedicalOrderInfoReqDTO.setMobilePhone(mainEntity.getPatientPhone());
    //年龄
    addMedicalOrderInfoReqDTO.setAge(String.valueOf(mainEntity.getPatientAge()));
    //患者地址
    addMedicalOrderInfoReqDTO.setAddress("");
    //婚否
    addMedicalOrderInfoReqDTO.setMaritalStatus("");
    //婚否代码
    addMedicalOrderInfoReqDTO.setMaritalStatusCode("");
    //床位号：住院患者显示床位号
    addMedicalOrderInfoReqDTO.setBedNo("");
    //入院时间
    addMedicalOrderInfoReqDTO.setAdmissionTime("");
    //诊断代码：此处处方信息对应诊断时，必填
    addMedicalOrderInfoReqDTO.setDiagCode(diagnosticEntity.getIcdCode());
    //诊断描述：此处处方信息对应诊断时，必填
    addMedicalOrderInfoReqDTO.setDiagName(diagnosticEntity.getIcdName());
    //医嘱创建人代码
    addMedicalOrderInfoReqDTO.setCreateId("");
    //创建人姓名
    addMedicalOrderInfoReqDTO.setCreateName("");
    //创建时间
    addMedicalOrderInfoReqDTO.setCreateTime(DateUtils.getDateformatNew(mainEntity.getxCreateTime()));
    //修改者代码
    addMedicalOrderInfoReqDTO.setModifyId("");
    //修改者名称
    addMedicalOrderInfoReqDTO.setModifyName("");
    //修改时间
    addMedicalOrderInfoReqDTO.setModifyTime("");
    //长期标志,长期（Y） 临时（N）
    addMedicalOrderInfoReqDTO.setLongFlag("N");
    //医嘱状态
    addMedicalOrderInfoReqDTO.setOrderStatus("060");
    //医嘱操作人ID
    addMedicalOrderInfoReqDTO.setOperatorID(mainEntity.getPresDoctorCode());
    //医嘱操作人姓名
    addMedicalOrderInfoReqDTO.setOperatorName("");
    //操作类型：进退医嘱、撤销医嘱集合：TZ、CH、XH、DS
    addMedicalOrderInfoReqDTO.setOperateType("DS");
    //开始时间
    addMedicalOrderInfoReqDTO.setStartTime("");
    //结束时间
    addMedicalOrderInfoReqDTO.setStopTime("");
    //开立科室代码
    addMedicalOrderInfoReqDTO.setDeptCode(mainEntity.getPresHisDeptCode());
    //开立科室
    addMedicalOrderInfoReqDTO.setDeptName(mainEntity.getPresDeptName());
    //开立病区代码
    addMedicalOrderInfoReqDTO.setWardCode("");
    //开立病区名称
    addMedicalOrderInfoReqDTO.setWardName("");
    //开立房间ID
    addMedicalOrderInfoReqDTO.setRoomID("");
    //开立房间名称
    addMedicalOrderInfoReqDTO.setRoomName("");
    //是否急诊
    addMedicalOrderInfoReqDTO.setIsEmergency("N");
    //个性标记
    addMedicalOrderInfoReqDTO.setPersonalizationMark("");
    //成组序号
    addMedicalOrderInfoReqDTO.setGroupBill("");
    //折扣
    addMedicalOrderInfoReqDTO.setDiscountRate("");
    addMedicalOrderInfoReqDTO.setSpeciDiagCode("");
    addMedicalOrderInfoReqDTO.setAffirmTimeD("");
    //处方医生代码
    addMedicalOrderInfoReqDTO.setAffirmIDD(mainEntity.getPresDoctorCode());
    //处方医生姓名
    addMedicalOrderInfoReqDTO.setAffirmNameD(mainEntity.getPresDoctorName());

    // Overwrites the empty CreateId set earlier in the template with the prescribing doctor code;
    // CreateName gets the doctor's name just below.
    addMedicalOrderInfoReqDTO.setCreateId(mainEntity.getPresDoctorCode());
    //开药医生姓名
    addMedicalOrderInfoReqDTO.setCreateName(mainEntity.getPresDoctorName());

    addMedicalOrderInfoReqDTO.setAffirmTimeN("");
    addMedicalOrderInfoReqDTO.setAffirmIDN("");
    addMedicalOrderInfoReqDTO.setAffirmNameN("");
    addMedicalOrderInfoReqDTO.setTubeDoctorCode("");
    addMedicalOrderInfoReqDTO.setTubeDoctorName("");
    addMedicalOrderInfoReqDTO.setTreatLeaderCode("");
    addMedicalOrderInfoReqDTO.setTreatLeaderName("");
    addMedicalOrderInfoReqDTO.setInfantFlag("");
    addMedicalOrderInfoReqDTO.setEatCardFlag("");
    addMedicalOrderInfoReqDTO.setExcluBackTime("");
    addMedicalOrderInfoReqDTO.setExcluActOrderNo("");
    addMedicalOrderInfoReqDTO.setDelFlag("");
    addMedicalOrderInfoReqDTO.setSelfBuy("");
    List<MosInvoicDetailEntity> invoceInfoDtoList = obtainPresReq.getInvoceInfoDtoList();
    log.info("======>开始组装推送his处方药品信息，药品数量{}",invoceInfoDtoList.size());
    // The loop body matches InspectionInformationPush; the only change is that each orderSn is
    // also appended to list.
    for (MosInvoicDetailEntity invoic : invoceInfoDtoList) {
        //主单号（处方号）
        String  orderSn=mainEntity.getxId()+genRandomSeq(3);
        String  presNo="HLW"+ GenSeqUtils.getUniqueNoSdy();
        // Added before the type check, so items of any type, including one that matches neither JY
        // nor JC, get an entry in the stored list.
        list.add(orderSn);
        //检验
        if (invoic.getType().equals(HispMedicalTypeEnum.JY.getValue())){
            addMedicalOrderInfoReqDTO.setOrderType(HispMedicalTypeEnum.JY.getValue());
            AddMedicalOrderInfoReqLabDTO addMedicalOrderInfoReqLabDTO = new AddMedicalOrderInfoReqLabDTO();
            addMedicalOrderInfoReqLabDTO.setLabApplyFlow(presNo);
            addMedicalOrderInfoReqLabDTO.setLabStatus("AS");
            addMedicalOrderInfoReqLabDTO.setPerformedDeptCode(invoic.getInvoicDeptCode());
            addMedicalOrderInfoReqLabDTO.setPerformedDept(invoic.getInvoicDept());
            AddMedicalOrderInfoReqLabItemDTO addMedicalOrderInfoReqLabItemDTO = new AddMedicalOrderInfoReqLabItemDTO();
            addMedicalOrderInfoReqLabItemDTO.setOrderSn(orderSn);
            addMedicalOrderInfoReqLabItemDTO.setLabItemCode(invoic.getItemId());
            addMedicalOrderInfoReqLabItemDTO.setLabItemName(invoic.getItemName());
            addMedicalOrderInfoReqLabItemDTO.setItemPrice(String.valueOf(invoic.getPrice()));
            addMedicalOrderInfoReqLabItemDTO.setIsUrgent("N");
            // Lab branch as in InspectionInformationPush: set the lab part, clear the exam part.
            addMedicalOrderInfoReqLabDTO.setAddMedicalOrderInfoReqLabItemDTO(addMedicalOrderInfoReqLabItemDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqLabDTO(addMedicalOrderInfoReqLabDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqExamDTO(null);
        }//检查
        else if (invoic.getType().equals(HispMedicalTypeEnum.JC.getValue())){
            addMedicalOrderInfoReqDTO.setOrderType(HispMedicalTypeEnum.JC.getValue());
            AddMedicalOrderInfoReqExamDTO addMedicalOrderInfoReqExamDTO = new AddMedicalOrderInfoReqExamDTO();
            addMedicalOrderInfoReqExamDTO.setExamApplyFlow(presNo);
            addMedicalOrderInfoReqExamDTO.setApplyTime(DateUtils.getDateformatNew(mainEntity.getxCreateTime()));
            addMedicalOrderInfoReqExamDTO.setApplyStudy(invoic.getReason());
            addMedicalOrderInfoReqExamDTO.setExamStatus("AS");
            addMedicalOrderInfoReqExamDTO.setPerformedDeptCode(invoic.getInvoicDeptCode());
            addMedicalOrderInfoReqExamDTO.setPerformedDept(invoic.getInvoicDept());
            AddMedicalOrderInfoReqExamItemDTO addMedicalOrderInfoReqExamItemDTO = new AddMedicalOrderInfoReqExamItemDTO();
            addMedicalOrderInfoReqExamItemDTO.setOrderSn(orderSn);
            addMedicalOrderInfoReqExamItemDTO.setExamItemCode(invoic.getItemId());
            addMedicalOrderInfoReqExamItemDTO.setExamItemName(invoic.getItemName());
            addMedicalOrderInfoReqExamItemDTO.setItemPrice(String.valueOf(invoic.getPrice()));
            addMedicalOrderInfoReqExamItemDTO.setIsUrgent("N");
            addMedicalOrderInfoReqExamDTO.setAddMedicalOrderInfoReqExamItemDTO(addMedicalOrderInfoReqExamItemDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqExamDTO(addMedicalOrderInfoReqExamDTO);
            addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqLabDTO(null);
        }
        AddMedicalOrderInfoReqDTO addMedicalOrder=new AddMedicalOrderInfoReqDTO();
        // Shallow copy; the lab or exam object is new on each pass, so entries do not overwrite
        // one another.
        BeanUtils.copyProperties(addMedicalOrderInfoReqDTO, addMedicalOrder); //复制，
        addMedicalOrderInfoReqDTOList.add(addMedicalOrder);
        addMedicalOrderInfoReqDTO.setAddMedicalOrderInfoReqPrescriptionDTO(null);//每次置空，防止覆盖前面数据
        // As in the other loops, the next entry's record flow is this item's orderSn followed by
        // the counter.
        addMedicalOrderInfoReqDTO.setRecordFlow(orderSn+(++i));//每次更改医嘱记录流水号，防止重复
    }
    log.info("=======>订单待推送数:{}",addMedicalOrderInfoReqDTOList.size());
    //调用his api接口
    String httpResult ="";
    try {
        String url=nodeConfig.getSdyPayCenter()+"/medicalOrder/issuing/Order";
        log.info("推送url----------->{}",url);
        log.info("=======>示例医院His检验检查信息推送参数----->{}",JSON.toJSONString(addMedicalOrderInfoReqDTOList));
        httpResult= HttpUtils.doPost(url, JSON.toJSONString(addMedicalOrderInfoReqDTOList), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        log.info("=======>示例医院His检验检查信信息推送返回结果----->{}",httpResult);
    } catch (Exception e) {
        log.error("=======>示例医院His检验检查信信息推送 - 获取异常",e.getMessage());
        throw new BusinessException("检验检查信息信息同步医院异常");
    }
    FrontResponse<String> frontResponse= JSON.parseObject(httpResult, new TypeReference<FrontResponse<String>>(){});
    //判断返回信息
    if (!ObjectUtils.isEmpty(frontResponse)&&!StringUtils.isEmpty(frontResponse.getCode())&&!frontResponse.getCode().equals("0")) {
        log.info("=======>订单待推送处方药品完成");
        // complementDrug receives a JSON array of strings such as ["M100456","M100123"]; the
        // update runs only after the success test, so a failed push leaves the stored record
        // unchanged.
        mainEntity.setComplementDrug(JSON.toJSONString(list));
        mosDrugMainService.update(mainEntity);
        log.info("=======>orderSnList{}",JSON.toJSONString(list));
        return;
    }
    throw new BusinessException("检验检查信息同步医院失败");
}

    /**
     * Fetches the self-service billing settings (billing doctor and department) from the HIS by
     * posting a FrontRequest with an empty SelfOrderRegReqVO body. Any exception during the call
     * returns null, which InspectionInformationPushSelf turns into a RuntimeException. The parsed
     * body is returned whatever code the reply carries.
     */
    private SelfServiceConfigQueryResData queryHisConfig(){
        SelfOrderRegReqVO reqVO=new SelfOrderRegReqVO();
        FrontRequest<SelfOrderRegReqVO> frontRequest = new FrontRequest<>();
        frontRequest.setBody(reqVO);
        // Channel, channel name and organ code are fixed values shared with the bill push in
        // InspectionInformationPushSelf; the transaction id is a new UUID on each call.
        frontRequest.setChannel("自助开单");
        frontRequest.setTransactionId(UUIDUtils.getUUID());
        frontRequest.setChannelName("自助开单");
        frontRequest.setOrganCode("sdy");
        String result= null;
        try {
            String url=nodeConfig.getSdyPayCenter()+"/self/selfServiceConfigQuery";
            // Uses HttpKit.jsonPost, a different helper from the HttpUtils.doPost used by the
            // order pushes.
            result=HttpKit.jsonPost(url,JSON.toJSONString(frontRequest));
            log.info("查询配置返回结果："+result);
        } catch (Exception e) {
            return null;
        }
        FrontResponse<SelfServiceConfigQueryResData> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<SelfServiceConfigQueryResData>>() {});
        log.info("查询配置返回结果转换后1："+JSON.toJSONString(frontResponse));
        // The body carries the billing doctor id and name and the billing department code and name
        // that the self-service push copies into every order item.
        SelfServiceConfigQueryResData regResDTO = frontResponse.getBody();
        log.info("查询配置返回结果转换后2："+JSON.toJSONString(regResDTO));
        return regResDTO;
    }

    /**
     * Self-service billing push. Each invoice item becomes one OrderItems with one lab block
     * holding one lab item, and all of them are sent inside a FrontRequest envelope to the
     * selfServiceBillPush path. Doctor and department come from the HIS configuration rather than
     * from mainEntity. On success the HIS order number is stored as hisAdmId and the sent envelope
     * as complementDrug, the record is saved and the reply body is returned; anything else throws
     * BusinessException.
     */
    public SelfServiceBillPushResDTO InspectionInformationPushSelf(DrugMainEntity mainEntity, ObtainPresReq obtainPresReq,DiagnosticEntity diagnosticEntity,String source) throws BusinessException {
        log.info("======>示例医院His自助开单推送mainEntity={},obtainPresReq={}",JSON.toJSONString(mainEntity),JSON.toJSONString(obtainPresReq));

    // An empty invoice list is refused before the configuration call, so no HIS request is made
    // for it.
    if (obtainPresReq.getInvoceInfoDtoList().size()<=0){
        log.error("======>示例医院检验、检查信息信息空");
        throw new RuntimeException("检验检查信息信息空");
    }
    //查询配置信息
        SelfServiceConfigQueryResData configQueryResData = queryHisConfig();
        // A null configuration means the lookup call threw; the push is refused without a billing
        // doctor.
        if (configQueryResData==null){
            throw new RuntimeException("查询HIS配置失败");
        }

        SelfServiceBillPushReqVO selfServiceBillPushReqVO = new SelfServiceBillPushReqVO();

        // Collects one OrderItems per invoice item; each is a new object, so no template copy is
        // needed as in the other pushes.
        List<OrderItems> orderItemsList = new ArrayList<>();

    List<MosInvoicDetailEntity> invoceInfoDtoList = obtainPresReq.getInvoceInfoDtoList();
    // Each pass builds a complete OrderItems with its own record flow, orderSn and presNo; nothing
    // carries over between items.
    for (MosInvoicDetailEntity invoic : invoceInfoDtoList) {
        //组装处方主体
        OrderItems orderItems = new OrderItems();
        //门诊号生产规则
        String ioepid = "HLW" + DateUtils.getDateformat(mainEntity.getxCreateTime()) + mainEntity.getxId().substring(mainEntity.getxId().length() - 5);
        // ioepid is recomputed on each pass but from the same inputs, so every item carries the
        // same visit serial.
        log.info("======>ZZKD生成的就诊流水号为：{}",ioepid);
        // 医嘱记录流水号 [unique]
        orderItems.setRecordFlow("HLW" + GenSeqUtils.getUniqueNoSdy());
        //院内就诊号
        orderItems.setIpId(mainEntity.getMedicalRecordNo());
        //挂号流水号（数据来源住院表：ZY_BRRY的ID字段）
        orderItems.setOpId(mainEntity.getMedicalRecordNo());
        //His病患id
        orderItems.setPatId(mainEntity.getPatientHisId());
        //就诊流水号
        orderItems.setIoepId(ioepid);
        //挂号流水号
        orderItems.setRegisterSn(mainEntity.getTransactionId());
        //开单医生
        orderItems.setDoctorId(configQueryResData.getBillingDoctorID());
        // The billing doctor id is sent as doctor, operator and prescribing doctor id, and the
        // billing doctor name as doctor and prescribing doctor name.
        orderItems.setDoctorName(configQueryResData.getBillingDoctor());
        //医嘱操作人ID
        orderItems.setOperatorID(configQueryResData.getBillingDoctorID());
        // 开立科室代码
        orderItems.setDeptCode(configQueryResData.getBillingDeptCode());
        //开立科室
        orderItems.setDeptName(configQueryResData.getBillingDeptName());
        //处方医生代码
        orderItems.setAffirmID(configQueryResData.getBillingDoctorID());
        //处方医生姓名
        orderItems.setAffirmName(configQueryResData.getBillingDoctor());

        // Patient fields come from mainEntity; the sex code is the gender turned into text, and
        // the sex description is looked up from that same text.
        orderItems.setPatientName(mainEntity.getPatientName());
        orderItems.setCertNo(mainEntity.getPatientCredNo());
        orderItems.setSexCode(String.valueOf(mainEntity.getPatientGender()));
        orderItems.setSex(HisSexEnum.getDesc(String.valueOf(mainEntity.getPatientGender())));
        // Characters 6 to 13 of the credential number, eight in all, are sent as the birth date,
        // so the credential number must have at least 14 characters or substring throws.
        orderItems.setDataOfBirth(mainEntity.getPatientCredNo().substring(6, 14));
        orderItems.setMobilePhone(mainEntity.getPatientPhone());
        orderItems.setAge(String.valueOf(mainEntity.getPatientAge()));
        orderItems.setAddress("");

        // Diagnosis comes from diagnosticEntity, which must be non-null.
        orderItems.setDiagCode(diagnosticEntity.getIcdCode());
        //诊断描述
        orderItems.setDiagName(diagnosticEntity.getIcdName());

        orderItems.setCreateTime(DateUtils.getDateformatNew(mainEntity.getxCreateTime()));
        // The hospital code here comes from obtainPresReq, while the other inspection pushes take
        // it from mainEntity.
        orderItems.setHospitalCode(obtainPresReq.getHospitalCode());

        // Order type is JY or JC according to the item type. For any other type it stays unset,
        // but the item is still sent inside a lab block below.
        if (invoic.getType().equals(HispMedicalTypeEnum.JY.getValue())){
            orderItems.setOrderType(HispMedicalTypeEnum.JY.getValue());

        }
        if (invoic.getType().equals(HispMedicalTypeEnum.JC.getValue())){
            orderItems.setOrderType(HispMedicalTypeEnum.JC.getValue());
        }

        // Every item, lab or exam, is wrapped as a lab block: one OrderItemsLabs in a
        // single-element list, holding one LabItems in another single-element list.
        ArrayList<OrderItemsLabs> orderItemsLabsArrayList = new ArrayList<>();
            //主单号（处方号）
            String  orderSn=mainEntity.getxId()+genRandomSeq(3);
        // orderSn (xId plus three random digits) goes on the lab item, and presNo (an HLW unique
        // number) becomes the lab apply flow.
        String  presNo="HLW"+ GenSeqUtils.getUniqueNoSdy();
        //检验
        OrderItemsLabs orderItemsLabs = new OrderItemsLabs();
        orderItemsLabs.setLabApplyFlow(presNo);
        // Status "AS" is fixed for every item, as in the other inspection pushes.
        orderItemsLabs.setLabStatus("AS");
        orderItemsLabs.setPerformedDeptCode(invoic.getInvoicDeptCode());
        orderItemsLabs.setPerformedDept(invoic.getInvoicDept());

        ArrayList<OrderItemsLabs.LabItems> labItems = new ArrayList<>();
        OrderItemsLabs.LabItems items = new OrderItemsLabs.LabItems();
        items.setIsUrgent("N");
        items.setItemPrice(String.valueOf(invoic.getPrice()));
        items.setLabItemCode(invoic.getItemId());
        items.setLabItemName(invoic.getItemName());
        items.setOrderSn(orderSn);

        labItems.add(items);
        orderItemsLabs.setLabItem(labItems);
        orderItemsLabsArrayList.add(orderItemsLabs);

        orderItems.setLab(orderItemsLabsArrayList);
        orderItemsList.add(orderItems);
    }
        // All items go in one request; the request body also repeats obtainPresReq's hospital code
        // at top level.
        selfServiceBillPushReqVO.setOrder(orderItemsList);
        selfServiceBillPushReqVO.setHospitalCode(obtainPresReq.getHospitalCode());

        // Envelope fields match queryHisConfig: fixed channel, channel name and organ code, with a
        // new UUID transaction id.
        FrontRequest<SelfServiceBillPushReqVO> frontRequest = new FrontRequest<>();
        frontRequest.setBody(selfServiceBillPushReqVO);
        frontRequest.setChannel("自助开单");
        frontRequest.setTransactionId(UUIDUtils.getUUID());
        frontRequest.setChannelName("自助开单");
        frontRequest.setOrganCode("sdy");

    //调用his api接口
    String httpResult ="";
    try {
        String url=nodeConfig.getSdyPayCenter()+"/self/selfServiceBillPush";
        log.info("ZZKD推送url----------->{}",url);
        // Only the inner VO is logged, while the posted body is the full FrontRequest envelope.
        log.info("=======>示例医院ZZKD推送参数----->{}",JSON.toJSONString(selfServiceBillPushReqVO));
        httpResult= HttpUtils.doPost(url, JSON.toJSONString(frontRequest), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        log.info("=======>示例医院ZZKD推送返回结果----->{}",httpResult);
    } catch (Exception e) {
        // The exception message is appended to the BusinessException text, unlike in the other
        // pushes.
        throw new BusinessException("自助开单推送医院异常"+e.getMessage());
    }
        // The reply body type is SelfServiceBillPushResDTO, which holds the HIS order number.
        FrontResponse<SelfServiceBillPushResDTO> frontResponse = JSON.parseObject(httpResult, new TypeReference<FrontResponse<SelfServiceBillPushResDTO>>() {
        });
        ///判断返回信息
    if (!ObjectUtils.isEmpty(frontResponse)&&!StringUtils.isEmpty(frontResponse.getCode())&&!frontResponse.getCode().equals("0")) {
        // Same success test as the other pushes: a non-empty code other than "0".
        log.info("=======>ZZKD出参转换结果----->{}",JSON.toJSONString(frontResponse));
        SelfServiceBillPushResDTO body = frontResponse.getBody();
        // The body must be present here, because getOrderNo is called on it directly.
        String orderNo = body.getOrderNo();
        log.info("=======>ZZKD出参转换结果----->{}",JSON.toJSONString(frontResponse));
        // complementDrug stores the entire request envelope as JSON, whereas
        // InspectionInformationPushNew stores a list of order numbers, so the field's JSON shape
        // depends on which push wrote it.
        mainEntity.setComplementDrug(JSON.toJSONString(frontRequest));
        // hisAdmId takes the HIS order number; the update below saves both fields together.
        mainEntity.setHisAdmId(orderNo);
        mosDrugMainService.update(mainEntity);
        return frontResponse.getBody()  ;
    }
    throw new BusinessException("自助开单推送医院失败");
    }

    /**
    * @Description: 设置处方详情额外返回字段
    */
    void setPresDetailData(PresDetailResultDTO reqDTO) {
        // 处方状态映射
        Map<String,String> map=null;
        // 是否要判断是退款信息的标志
        boolean remarkFlag=false;
        // Fills display fields of the prescription DTO in place: verify status from the item
        // status, pay method, type and status texts, a recipe-date fallback, delivery address, the
        // herbal remark for the zryh organ, and finally the fee totals via setFeeData.
        // getItemStatus is unboxed into an int, so it must be non-null.
        int itemStatus = reqDTO.getItemStatus();
        // Statuses ranked above PHARMACIST_BACK count as verified, one equal to it as not
        // verified, and APPROVING as under review. Any other value falls back to the audit status
        // text, or "" when auditStatus is null.
        if(itemStatus>DrugMainStatusEnum.PHARMACIST_BACK.getValue()){
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY.getDesc());
        }else if(itemStatus==DrugMainStatusEnum.PHARMACIST_BACK.getValue()){
            // A PHARMACIST_BACK prescription must already hold at least one drug remark, since
            // get(0) throws on an empty list; setDrugRemarkData is the method that fills that
            // list.
            String remarkContent=reqDTO.getDrugRemarkData().get(0).getRemarkContent();
            if(StringUtils.isNotEmpty(remarkContent)&&remarkContent.equals("审核不通过退款")){
                remarkFlag=true;
            }
            reqDTO.setVerifyStatus(VerifyStatusEnum.NO_VERIFY.getDesc());
        }else if(itemStatus==DrugMainStatusEnum.APPROVING.getValue()){
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY_ING.getDesc());
        }else{
            reqDTO.setVerifyStatus(reqDTO.getAuditStatus()==null?"":VerifyStatusEnum.getDesc(reqDTO.getAuditStatus()));
        }
        // 支付方式
        reqDTO.setPayMethod(StringUtils.isEmpty(reqDTO.getPayMethod())?"":PayTypeEnum.getDesc(reqDTO.getPayMethod()));
        // Type, order type and order status texts are enum lookups of the stored codes.
        reqDTO.setPresTypeMsg(DrugTypeEnum.getDesc(reqDTO.getPresType()));
        reqDTO.setOrderTypeMsg(OrderTypeEnum.getDesc(reqDTO.getOrderType()));
        reqDTO.setOrderStatusMsg(OrderStatusEnum.getDesc(reqDTO.getOrderStatus()));
        // 如果处方时间为空 则取创建时间
        if(StringUtils.isEmpty(reqDTO.getRecipeDate())){
            // Falls back to the creation time, formatted by DateUtils.getDateString, when the
            // recipe date is empty.
            reqDTO.setRecipeDate(DateUtils.getDateString(reqDTO.getCreateTime()));
        }
        // The main status text comes from the same itemStatus used for the verify status.
        reqDTO.setMainStatus(DrugMainStatusEnum.getDesc(itemStatus));
        //患者地址

        UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(reqDTO.getMainId());
        // Without an address row, the area, detail address and combined address stay as they were.
        // Otherwise the address is the area info followed directly by the detail address with no
        // separator, e.g. "A" and "B" give "AB".
        if (userAddressEntity != null) {
            reqDTO.setAreaInfo(userAddressEntity.getAreaInfo());
            reqDTO.setDetailAddress(userAddressEntity.getDetailAddress());
            reqDTO.setAddress(userAddressEntity.getAreaInfo()+userAddressEntity.getDetailAddress());
        }
        // Applies only when the prescribing organ equals the zryh code and the prescription type
        // is CM; getZryh must be non-null, since equals is called on it.
        if(specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())&&reqDTO.getPresType()!=null&&DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
            // The remark becomes amount剂，每日useMethod剂，decoction，old remark. If getNoZeros prints
            // the amount as 7, use method 1, decoction 水煎服 and remark 饭后 give 7剂，每日1剂，水煎服，饭后.
            // getDrugAmount must be non-null.
            reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString())+"剂，每日"+reqDTO.getUseMethod()+"剂，"+reqDTO.getDecoction()+"，"+reqDTO.getPresRemark());
            if(StringUtils.isEmpty(reqDTO.getPresRemark())){
                reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString())+"剂，每日"+reqDTO.getUseMethod()+"剂，"+reqDTO.getDecoction());
            }
        }
        // Must run after setDrugDetaillData has set the drugstore, since the fees are read from
        // it.
        setFeeData(reqDTO);
    }

    /**
     * Rebuilds the prescription DTO's drug lines from the database: detail rows by main id, drug
     * item rows keyed by id, the dispensing drugstore, then one DrugDetailData per detail row with
     * dosage text, dose, unit, prices and codes. It also sets drugKind and a one-line summary. The
     * main id must have at least one detail row and every detail's drugId must match a drug item.
     */
    void setDrugDetaillData(PresDetailResultDTO reqDTO){
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        List<DrugDetailData> list = new ArrayList<>();
        drugDetailEntity.setMainId(reqDTO.getMainId());
        // mainId is the only field set on the probe entity, so the detail rows are selected by
        // main id.
        List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
        List<DrugItemEntity> drugItemEntities = drugItemMapper.selectDrugItemByMainId(reqDTO.getMainId());
        // Keyed by each item's xId, which detail rows reference as drugId; Collectors.toMap throws
        // IllegalStateException if two items share an id.
        Map<String, DrugItemEntity> drugItemEntityMap = CollectionUtils.isEmpty(drugItemEntities) ? new HashMap<>() : drugItemEntities.stream().collect(Collectors.toMap(BaseEntity::getxId, Function.identity()));
        String storeId = reqDTO.getStoreId();
        // A storeId on the DTO wins. Only without it is the store looked up from the first detail
        // row's organ code and store id, and with neither the drugstore stays as it was.
        if(StringUtils.isNotBlank(storeId)){
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(storeId);
            reqDTO.setDrugstore(drugstoreEntity);
        } else if (CollectionUtils.isNotEmpty(drugDetailList)) {
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(drugDetailList.get(0).getOrganCode(),
                    drugDetailList.get(0).getStoreId());
            reqDTO.setDrugstore(drugstoreEntity);
        }

        // drugKind counts detail rows, not distinct drugs.
        reqDTO.setDrugKind(drugDetailList.size());
        for(DrugDetailEntity entity:drugDetailList){
            // A detail row without a matching drug item stops the whole build with a
            // RuntimeException. No partial list reaches the DTO, because the list is set only
            // after the loop.
            if(!drugItemEntityMap.containsKey(entity.getDrugId())){
                log.info("药品没有对应组号编码，请更正信息MainId{}",reqDTO.getMainId());
                throw new RuntimeException("药品没有对应组号编码，请更正信息");
            }
            DrugItemEntity drugItemEntity = drugItemEntityMap.get(entity.getDrugId());
            DrugDetailData drugDetailData = new DrugDetailData();
            drugDetailData.setPresDetailId(entity.getxId());
            drugDetailData.setDrugName(entity.getDrugName());
            drugDetailData.setDrugSpec(entity.getDrugSpec());
            drugDetailData.setDuration(entity.getDuration());
            drugDetailData.setManufacturer(entity.getManufacturer());
            // Dosage text is built only when single dose, measure unit, usage and duration are all
            // present; otherwise it stays unset. The zryh organ adds the treatment days, e.g.
            // 每次2片,口服,每日三次,用药7天, while other organs stop after the frequency.
            if (entity.getSingleDose()!=null&&StringUtils.isNotEmpty(entity.getMeasureUnit())
                    &&StringUtils.isNotEmpty(entity.getUsageDesc())&&entity.getDuration()!=null){
                if(specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage("每次"+StringUtil.getNoZeros(entity.getSingleDose().toString())+entity.getMeasureUnit()+","+entity.getUsageDesc()
                            +","+entity.getFrequencyDesc()+",用药"+entity.getDuration()+"天");
                }else {
                    drugDetailData.setDosage("每次"+ StringUtil.getNoZeros(entity.getSingleDose().toString())+entity.getMeasureUnit()+","+entity.getUsageDesc()
                            +","+entity.getFrequencyDesc());
                }

            }
            // The amount passes through StringUtil.getNoZeros and back to BigDecimal; a null
            // amount leaves it unset, which the drug push then sends as the text "null".
            if (entity.getAmount()!=null){
                drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(entity.getAmount().toString())));
            }
            // Dose is the single dose divided by the measure number, rounded to two places
            // half-up: 0.5 over 0.25 gives 2.00, and 1 over 3 gives 0.33. Both must be non-null
            // even when the dosage text above was skipped, and measureNum must be non-zero or
            // divide throws ArithmeticException.
            drugDetailData.setDose(entity.getSingleDose().divide(entity.getMeasureNum(), 2, RoundingMode.HALF_UP).toPlainString());
            // The dose unit is the drug item's minimum billing packing unit, looked up for each
            // detail row; the unit row must exist.
            DrugUnitEntity unitEntity = mosDrugUnitMapper.queryById(drugItemEntity.getMinBillPackingUnitId());
            drugDetailData.setDoseUnit(unitEntity.getUnitName());
            drugDetailData.setDoseUnitCode(unitEntity.getUnitCode());
            // Prices are rounded to two places half-up, e.g. 12.345 becomes 12.35 and 3 becomes
            // 3.00; both prices must be non-null.
            drugDetailData.setUnitPrice(entity.getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setTotalPrice(entity.getTotalPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setReasonDesc(entity.getReasonDesc());
            drugDetailData.setDocRemark(entity.getDocRemark());
            drugDetailData.setVerifyRemark(entity.getVerifyRemark());
            drugDetailData.setDrugCommonCode(entity.getDrugCommonCode());
            drugDetailData.setFrequencyId(entity.getFrequencyId());
            drugDetailData.setFrequencyDesc(entity.getFrequencyDesc());
            drugDetailData.setUsageDesc(entity.getUsageDesc());
            drugDetailData.setUsageId(entity.getUsageId());
            // The approval number and special-drug flag come from the matched drug item; the drug
            // push sends the flag as the prescription type.
            drugDetailData.setDrugApprovalNumber(drugItemEntityMap.get(entity.getDrugId()).getDrugApprovalNumber());
            drugDetailData.setSpecialDrugFlag(drugItemEntityMap.get(entity.getDrugId()).getSpecialDrugFlag());
            // A blank amount unit falls back to the whole packing unit.
            if (StringUtils.isBlank(entity.getAmountUnit())) {
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
            } else {
                drugDetailData.setAmountUnit(entity.getAmountUnit());
            }
            // Herbal (CM) prescriptions override the above: dosage is blanked and the amount unit
            // is forced to grams. Only for organ HYT does the dosage become usage and frequency
            // joined by a comma.
            if(DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
                // 单次用量处理，默认为空
                drugDetailData.setDosage("");
                drugDetailData.setAmountUnit("g");
                if("HYT".equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage(entity.getUsageDesc()+","+entity.getFrequencyDesc());
                }
            }
            list.add(drugDetailData);
        }
        // Summary text: one drug gives 含name共1种药品, several give 含first name...等共n种药品; an empty
        // list makes list.get(0) throw.
        if(list.size()==1){
            reqDTO.setDrugKindSpec("含"+list.get(0).getDrugName()+"共"+list.size()+"种药品");
        }else{
            reqDTO.setDrugKindSpec("含"+list.get(0).getDrugName()+"...等共"+list.size()+"种药品");
        }
        // Replaces the whole drug list on the DTO in one step.
        reqDTO.setDrugDetailData(list);
    }
    /**
     * @Description: 设置处方备注信息
     */
    void setDrugRemarkData(PresDetailResultDTO reqDTO){
        // Loads all remarks for the main id and replaces the DTO's remark list with display
        // entries that carry a remark-type text from RemarkTypeEnum. This is the list
        // setPresDetailData reads for PHARMACIST_BACK prescriptions.
        List<DrugRemarkData> list = new ArrayList<>();
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(reqDTO.getMainId());
        List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
        for(DrugRemarkEntity entity:drugRemarkEntityList){
            DrugRemarkData data = new DrugRemarkData();
            data.setRemarkUser(entity.getRemarkUser());
            data.setRemarkContent(entity.getRemarkContent());
            data.setRemarkType(entity.getRemarkType());
            data.setRemarkTypeMsg(RemarkTypeEnum.getDesc(entity.getRemarkType()));
            // Remark time is whole seconds since the epoch; integer division truncates, so 2999 ms
            // gives 2. Each remark's creation time must be non-null.
            data.setRemarkTime(entity.getxCreateTime().getTime()/1000);
            list.add(data);
        }
        reqDTO.setDrugRemarkData(list);
    }
    /**
     * Computes two fee views from the prescription price and the drugstore fees: askFee (price
     * plus service fee) and distributionFee (that plus the courier fee), plus otherAmount by order
     * type. Price 100, service fee 5 and courier fee 10 give askFee total 105, distributionFee
     * total 115, and otherAmount 5 for order type 1 or 15 for any other non-null type. Without a
     * drugstore both fees are zero.
     */
    void setFeeData(PresDetailResultDTO reqDTO){
        // 总价格，即处方价格加上药事服务费用和配送费
        BigDecimal totalPrice=new BigDecimal("0.0");
        // 总费用
        BigDecimal totalAmount=new BigDecimal("0.0");
        // 总的其他费用，即医院在这个处方额外处理了那些费用
        BigDecimal otherAmount=new BigDecimal("0.0");
        // 到店自取的额外费用
        List<OtherFeeData> askFeeDataList=new ArrayList<>();
        // 配送处方额外费用
        List<OtherFeeData> distributionFeeDataList=new ArrayList<>();
        // 服务费
        OtherFeeData serviceData=null;
        // 配送费
        OtherFeeData courierData=null;
        // 配送费
        BigDecimal courierPrice=BigDecimal.ZERO;
        // 服务费
        BigDecimal serviceFee=BigDecimal.ZERO;
        // 组装其他费用
        if(reqDTO.getDrugstore()!=null){
            // The fees come from the drugstore set by setDrugDetaillData.
            courierPrice = reqDTO.getDrugstore().getExpressFee();
            serviceFee=reqDTO.getDrugstore().getServiceFee();
        }
        serviceData=new OtherFeeData("药师服务费及保险费",serviceFee,1);
        courierData=new OtherFeeData("配送费",courierPrice,1);

        AskFeeData askFeeData = new AskFeeData();
        // The prescription price must be non-null. BigDecimal is immutable, so askFeeData keeps
        // 105 in the example even after totalPrice is raised to 115 for the delivery view below.
        totalPrice = totalPrice.add(reqDTO.getPrice()).add(serviceFee);
        totalAmount=totalPrice;
        askFeeData.setTotalPrice(totalPrice);
        askFeeData.setTotalAmount(totalAmount);
        askFeeDataList.add(serviceData);
        askFeeData.setOtherFeeData(askFeeDataList);
        reqDTO.setAskFee(askFeeData);

        DistributionFeeData distributionFeeData = new DistributionFeeData();
        // The delivery total builds on the pickup total, so these two blocks must stay in this
        // order.
        totalPrice = totalPrice.add(courierPrice);
        totalAmount=totalPrice;
        distributionFeeData.setTotalPrice(totalPrice);
        distributionFeeData.setTotalAmount(totalAmount);
        // The same serviceData object appears in both fee lists.
        distributionFeeDataList.add(serviceData);
        distributionFeeDataList.add(courierData);
        distributionFeeData.setOtherFeeData(distributionFeeDataList);
        reqDTO.setDistributionFee(distributionFeeData);

        // A null orderType leaves otherAmount unset on the DTO; 1 counts only the service fee, and
        // any other value adds the courier fee as well.
        if(reqDTO.getOrderType()!=null){
            if(reqDTO.getOrderType()==1){
                otherAmount=otherAmount.add(serviceFee);
            }else{
                otherAmount=otherAmount.add(serviceFee).add(courierPrice);
            }
            reqDTO.setOtherAmount(otherAmount);
        }
    }
}
