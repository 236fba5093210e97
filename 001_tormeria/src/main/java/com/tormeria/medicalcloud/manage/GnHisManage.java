/*
 * Pushes local prescriptions, inspection orders and material fees to a remote HIS and writes the
 * returned HIS numbers back into local prescription and detail rows. The push methods first gather
 * context from private lookups: HIS patient id, doctor identity, medical record, clinic number and
 * diagnosis. buildItems or the fee list then supplies the lines, and after the post each returned
 * entry is paired with the line it answers. Payment, refund, cancel and query calls wrap a body in
 * FrontRequest, post it under nodeConfig.getHis() and mostly judge the reply by comparing its code
 * with SUCCESS. The lab and exam application savers post one request per inspection detail and
 * store each returned application number on its row. consumeFeeRPres turns inspection rows into a
 * code string, asks HIS for the matching material fees, pushes them as extra lines, inserts one
 * detail row per fee and raises the prescription price by their total.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.ManagerDoctorListVO;
import com.tormeria.card.common.CardServiceApi;
import com.tormeria.card.common.vo.CardDetailsInfoReqVO;
import com.tormeria.card.common.vo.CardDetailsInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.feign.IDoctorApiClient;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUsageHisMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionBbMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionClassifyMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionDetailMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionItemMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionOtherFeeMapper;
import com.tormeria.medicalcloud.pojo.dto.InspectionExtendDto;
import com.tormeria.medicalcloud.pojo.dto.OprationDrugMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.CsNoDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageHisEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionBbEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionClassifyEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.AdvicePayOrCancelReqVO;
import com.tormeria.medicalcloud.pojo.vo.AdvicePayOrCancelResVO;
import com.tormeria.medicalcloud.pojo.vo.CancelAdviceReqVO;
import com.tormeria.medicalcloud.pojo.vo.CancelAdviceResVO;
import com.tormeria.medicalcloud.pojo.vo.ComfirmPayNewReq;
import com.tormeria.medicalcloud.pojo.vo.ComfirmPayNewReqMsg;
import com.tormeria.medicalcloud.pojo.vo.ComfirmPayNewRes;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.GetDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.GetHisClinicNoReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptResVO;
import com.tormeria.medicalcloud.pojo.vo.IssuedUpdateAdviceReqVO;
import com.tormeria.medicalcloud.pojo.vo.IssuedUpdateAdviceResVO;
import com.tormeria.medicalcloud.pojo.vo.LisApplyRequest;
import com.tormeria.medicalcloud.pojo.vo.MedicalInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.PacsApplyRequest;
import com.tormeria.medicalcloud.pojo.vo.QueryAdviceReqVO;
import com.tormeria.medicalcloud.pojo.vo.QueryAdviceResVO;
import com.tormeria.medicalcloud.pojo.vo.QueryCheckLabProjectReqVO;
import com.tormeria.medicalcloud.pojo.vo.QueryCheckLabProjectResVO;
import com.tormeria.medicalcloud.pojo.vo.QueryOtherCostsReqVO;
import com.tormeria.medicalcloud.pojo.vo.QueryOtherCostsResVO;
import com.tormeria.medicalcloud.pojo.vo.inquiryOrderVO;
import com.tormeria.medicalcloud.pojo.vo.pay.HisPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosInspectionDetailService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.impl.MosDrugMainServiceImpl;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.onlineoutpatient.common.dto.manager.QueryAppealOrderTypeDTO;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * description: 对接His系统远程接口
 *
 */
@Service
public class GnHisManage {

    private static final Logger log = LoggerFactory.getLogger(GnHisManage.class);
    /**
     * Supplies every base URL used here (getHis, getAddress, getNetInquiry) and the organ id that
     * the public getDoctorInfo parses as an integer.
     */
    @Resource
    private NodeConfig nodeConfig;
    @Resource
    private CardServiceApi cardServiceApi;

    /**
     * Used by the private getDoctorInfo and queryPersonnelInfo lookups; the public getDoctorInfo
     * uses iDoctorApiClient, which has the same client type.
     */
    @Resource
    private IDoctorApiClient doctorApiClient;

    /**
     * Used only by buildItems to load drug details by main id; drugDetailService, of the same
     * type, handles the per-detail reads and updates elsewhere.
     */
    @Resource
    private DrugDetailService detailService;
    @Resource
    private DrugItemMapper drugItemMapper;

    @Resource
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Resource
    private MosDrugOrderMapper mosDrugOrderMapper;
    /**
     * Loads and updates single drug detail rows during the push, and lists a main order's details
     * for the payment call.
     */
    @Resource
    private DrugDetailService drugDetailService;
    @Resource
    private MosOutpatientMainRelService mosOutpatientMainRelService;
    @Resource
    private MosInspectionDetailService inspectionDetailService;
    @Resource
    private MosInspectionItemMapper mosInspectionItemMapper;
    @Resource
    private MosDrugUsageHisMapper mosDrugUsageHisMapper;
    @Resource
    private MosDrugMainMapper mosDrugMainMapper;
    /**
     * Used only by the public getDoctorInfo to list the organ's doctors and then query each
     * candidate's personnel record.
     */
    @Resource
    private IDoctorApiClient iDoctorApiClient;
    @Resource
    private MosInspectionDetailMapper mosInspectionDetailMapper;
    @Resource
    private  MosInspectionClassifyMapper mosInspectionClassifyMapper;
    @Resource
    private MosInspectionOtherFeeMapper mosInspectionOtherFeeMapper;

    /**
     * Code a HIS reply must carry to count as success; Objects.equals means a reply with a null
     * code counts as failure, not as an error.
     */
    private static final String SUCCESS = "1";


    @Autowired
    private MosInspectionBbMapper mosInspectionBbMapper;


    @Autowired
    private MosDrugMainServiceImpl mosDrugMainServiceImpl;


    /**
     * 使用反射设置对象的String属性值
     *
     * @param obj        传入的实体类
     * @param titleCode  属性名，titleCode
     * @param dictValue 属性值
     */
    public static void setFieldValues(Object obj, String titleCode, String dictValue) {
        // Only fields declared directly on the object's runtime class are found, because
        // getDeclaredField does not search superclasses. A missing name is logged and ignored, and
        // so is a field that is not of type String. A null titleCode makes getDeclaredField throw
        // NullPointerException, which the catch does not handle.
        Class<?> clazz = obj.getClass();

            try {
                Field field =clazz.getDeclaredField(titleCode);
                if (field != null) {
                    field.setAccessible(true);
                    // The type check keeps an extension value from being forced into a non-String
                    // field, where field.set would throw IllegalArgumentException.
                    if (String.class.equals(field.getType())) {
                        field.set(obj, dictValue);
                    } else {
                        log.info("Unsupported field type:{}, for field: {}",field.getType(),titleCode);
                    }
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                log.info("Failed to set value for field:{}, , with value: {}",titleCode,dictValue);
            }
    }
    /**
     * 推送处方给his
     * @param mainEntity 主单
     * @param prescriptionEntity 处方单
     * @param oprationDrugMainDto 电子处方单推送
     */
    public void gnPushMainToHis(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, OprationDrugMainDto oprationDrugMainDto, List<InspectionExtendDto> extendDtos) {
        // The whole push runs in one try. Any exception, including the RuntimeExceptions thrown
        // below when the HIS output does not match, is logged and replaced by a RuntimeException
        // with no message or cause, so the reason is found only in the log. Detail rows already
        // updated in the loop are not rolled back by this method.
        try {
            // The success flag of this lookup is not checked; whatever getData() holds is sent as
            // the patient id.
            BaseResponse<String> queryOrganPmi = queryOrganPmi(mainEntity);

            BaseResponse<DoctorEntityInfoVO> doctorInfo = getDoctorInfo(mainEntity);
            // The lookup failures here and just below are only logged. The request building
            // further down still calls getData() on these responses, so a failed lookup with null
            // data ends in the catch block and the push fails there.
            if (!doctorInfo.isSuccess()) {
                log.info("查询开方医生信息出错");
            }
            BaseResponse<PersonnelInfo> personnelInfoBaseResponse = queryPersonnelInfo(oprationDrugMainDto.getOperationId());
            if (!personnelInfoBaseResponse.isSuccess()) {
                log.info("查询审核医生信息出错");
            }
            BaseResponse<MedicalInfoDTO> medicalInfo = getMedicalInfo(mainEntity);
            if (medicalInfo.getData() ==null) {
                log.info("获取病历详情失败！");
            }
            BaseResponse<String> hisClinicNo = getHisClinicNo(mainEntity);
            if (!hisClinicNo.isSuccess()) {
                log.info("获取hisClinicNo失败！");
            }

            // Card type is fixed to "0" and the card number is the local patient number; the HIS
            // patient id comes from the card service lookup.
            IssuedUpdateAdviceReqVO issuedUpdateAdviceReqVO = new IssuedUpdateAdviceReqVO();
            issuedUpdateAdviceReqVO.setCardType("0");// 卡类型  0=就诊卡号  1=社会保障号  2=院内检查卡号
            issuedUpdateAdviceReqVO.setCardNo(mainEntity.getPatientNo());//卡号
            issuedUpdateAdviceReqVO.setPatientId(queryOrganPmi.getData());//患者id
            issuedUpdateAdviceReqVO.setClinicNo(hisClinicNo.getData());//挂号编码
            issuedUpdateAdviceReqVO.setTotalMoney(String.valueOf(prescriptionEntity.getPrice()));//总金额
            issuedUpdateAdviceReqVO.setDescription(mainEntity.getRemark());//备注
            //处方类型
            Map<Integer, Integer> typeMapping = new HashMap<>();
            typeMapping.put(DrugTypeEnum.WCTM.getValue(), 1);
            typeMapping.put(DrugTypeEnum.CM.getValue(), 3);
            typeMapping.put(DrugTypeEnum.INSPECT.getValue(), 4);
            typeMapping.put(DrugTypeEnum.CHECKOUT.getValue(), 5);
            typeMapping.put(DrugTypeEnum.TREATMENT.getValue(), 6);
            issuedUpdateAdviceReqVO.setType(String.valueOf(typeMapping.get(mainEntity.getPresType())));
            issuedUpdateAdviceReqVO.setPresNo(prescriptionEntity.getxId());//处方号
            // Every pushed prescription carries this fixed department code and name, whatever
            // department the prescribing doctor belongs to.
            issuedUpdateAdviceReqVO.setDeptCode("00100101");//科室编码
            issuedUpdateAdviceReqVO.setDeptName("互联网医院");//科室名称
            issuedUpdateAdviceReqVO.setDoctorIdcardNo(doctorInfo.getData().getCredNo());//开方医生身份证号
            issuedUpdateAdviceReqVO.setDoctorName(mainEntity.getPresDoctorName());//开方医生名字
            issuedUpdateAdviceReqVO.setDoctorCode(mainEntity.getPresDoctorCode());//医生编码
            issuedUpdateAdviceReqVO.setDoctorCaSign(mainEntity.getDoctorSign());//开方CA签名
            issuedUpdateAdviceReqVO.setAuditDoctorCode(personnelInfoBaseResponse.getData().getEmplCode());//审核医生编码
            issuedUpdateAdviceReqVO.setAuditDoctorName(personnelInfoBaseResponse.getData().getDoctorName());//审核医生名字
            issuedUpdateAdviceReqVO.setOpenTime(DateUtils.formatDateTime(mainEntity.getxCreateTime()));//开方时间
            //获取诊断结果
            GetDiagnosticVo gnyfy = getInquiryDiagnostic(mainEntity.getAdmId(), "GNYFY");
            issuedUpdateAdviceReqVO.setMainSuit(medicalInfo.getData().getMainSuit());//主诉
            issuedUpdateAdviceReqVO.setCurrentHistory(medicalInfo.getData().getPrimaryDiagno());//初步诊断
            issuedUpdateAdviceReqVO.setPastHistory(medicalInfo.getData().getPresentHistory());//病史
            issuedUpdateAdviceReqVO.setInspectionPurpose("");//检查目的
            issuedUpdateAdviceReqVO.setPhysicalExam(medicalInfo.getData().getPhysicalExamination());//体格检查
            issuedUpdateAdviceReqVO.setDiagnoseName(gnyfy.getIcdName());//诊断结果名称
            issuedUpdateAdviceReqVO.setDiagnoseCode(gnyfy.getIcdCode());//诊断ICD10编码

            // 按扩展字段设置请求属性
            if (extendDtos!=null && !extendDtos.isEmpty()){
                extendDtos.forEach(extendDto -> {
                    setFieldValues(issuedUpdateAdviceReqVO,extendDto.getTitleCode(),extendDto.getDictValue());
                });
            }

            // Each line carries the local detail id and a ypdm code; both are needed below to find
            // the HIS entry for the line and the row to update.
            List<IssuedUpdateAdviceReqVO.DetailInfo> detailInfoList = buildItems(mainEntity, issuedUpdateAdviceReqVO);
            issuedUpdateAdviceReqVO.setDetailInfoList(detailInfoList);
            FrontRequest<IssuedUpdateAdviceReqVO> request = new FrontRequest<>();
            request.setBody(issuedUpdateAdviceReqVO);
            log.info("处方推送至his-req:{}", JSONObject.toJSONString(request));
            // The body is wrapped in FrontRequest like the other HIS calls here; the reply is
            // parsed into the generic FrontResponse with a TypeReference that names the body class
            // explicitly.
            String result = HttpKit.jsonPost(nodeConfig.getHis() + "/onlineOutpatient/issuedUpdateAdvice",JSON.toJSONString(request));
            TypeReference<FrontResponse<IssuedUpdateAdviceResVO>> timeTypeReference = new TypeReference<FrontResponse<IssuedUpdateAdviceResVO>>(new Type[]{IssuedUpdateAdviceResVO.class}) {
            };
            FrontResponse<IssuedUpdateAdviceResVO> response = JSONObject.parseObject(result, timeTypeReference.getType());
            log.info("处方推送至his-response:{}", JSONObject.toJSONString(response));
            // A non-success code is only logged. Processing goes on with the body, so a failed
            // reply without a body fails at the next line and ends in the catch block.
            if (!Objects.equals(SUCCESS, response.getCode())) {
                log.info( response.getMessage());
            }
            // The doubly nested body holds one entry per line HIS accepted, each with its HIS
            // prescription number, line number, amount and item code.
            List<IssuedUpdateAdviceResVO.BodyDTO.HisPresNoDTO> list = response.getBody().getBody().getList();
            if (list.isEmpty()) {
                throw new RuntimeException("HIS出参处方号为空");
            }
            String hisPresNo = "";
            // At least one returned entry per line sent is required; surplus entries are allowed,
            // and only the last ones are used below.
            if (list.size() < detailInfoList.size()) {
                throw new RuntimeException("HIS出参处方号异常");
            }

            // Multiplier for the amount check: 1 for every type except presType 3, where it is the
            // prescription's dose count, so a 2.50 line with 7 doses is expected back as 17.50.
            Integer ageNum = 1;
            //如果是中药剂数按实际计算
            if (mainEntity.getPresType() == 3) {
                ageNum = prescriptionEntity.getAgeNum();
            }
            // Only the trailing entries are searched, as many as there are lines. With 5 entries
            // and 3 lines, entries 2 to 4 are used. Within that window a line is matched by the
            // first entry whose HIS item code equals its ypdm, so two lines with the same ypdm
            // match the same entry.
            List<IssuedUpdateAdviceResVO.BodyDTO.HisPresNoDTO> hisPresNoDTOArrayList = list.subList(list.size() - detailInfoList.size(), list.size());
            // i runs from n down to 1 and the index n - i runs from 0 to n - 1, so lines are
            // visited in the order buildItems produced them.
            for (int i = detailInfoList.size(); i > 0; i--) {
                IssuedUpdateAdviceReqVO.DetailInfo detailInfo = detailInfoList.get(detailInfoList.size() - i);

                Optional<IssuedUpdateAdviceResVO.BodyDTO.HisPresNoDTO> optionalHisPresNoDTO = hisPresNoDTOArrayList.stream()
                        .filter(hisPresNoDTO1 -> hisPresNoDTO1.getHisYpdm().equals(detailInfo.getYpdm()))
                        .findFirst();

                if (!optionalHisPresNoDTO.isPresent()) {
                    throw new RuntimeException("HIS出参处方号金额异常1");
                }
                IssuedUpdateAdviceResVO.BodyDTO.HisPresNoDTO hisPresNoDTO = optionalHisPresNoDTO.get();



                // The quantity is not part of the product; only the line price times the dose
                // multiplier is compared. Both sides are rounded to two places HALF_UP and
                // compared with compareTo, so scale is ignored: a price of "3.333" with multiplier
                // 1 becomes 3.33 and matches a HIS amount of "3.33" or "3.330".
                BigDecimal multiply = new BigDecimal(detailInfo.getPrice()).multiply(new BigDecimal(ageNum)).setScale(2, RoundingMode.HALF_UP);
                BigDecimal hisJe = new BigDecimal(hisPresNoDTO.getJe()).setScale(2, RoundingMode.HALF_UP);
                log.info("项目:{}，金额：{}，剂数：{}，计算后价格：{}",detailInfo.getItemName(),detailInfo.getPrice(),ageNum,multiply);

                log.info("HIS项目:{}，HIS金额：{}",hisPresNoDTO.getHisYpmc(),hisPresNoDTO.getJe());

                // Any single mismatch throws, which aborts the rest of the loop and the
                // prescription update below.
                if (hisJe.compareTo(multiply) != 0) {
                    throw new RuntimeException("HIS出参处方号金额异常");
                }
                //判断是否检查检验和治疗
                if (mainEntity.getPresType() == 5 || mainEntity.getPresType() == 6 || mainEntity.getPresType() ==7) {
                    MosInspectionDetailEntity inspectionDetailEntity = new MosInspectionDetailEntity();
                    inspectionDetailEntity.setxId(detailInfo.getDetailId());
                    inspectionDetailEntity.setHisDetailNo(hisPresNoDTO.getHisHjmxxh());//明细号
                    inspectionDetailEntity.setHisDetailJe(hisPresNoDTO.getJe());//明细金额
                    inspectionDetailEntity.setHisPresNo(hisPresNoDTO.getHisPresNo());
                    mosInspectionDetailMapper.update(inspectionDetailEntity);
                    // hisPresNo is overwritten on every pass, so the prescription row below keeps
                    // the HIS prescription number of the last line.
                    hisPresNo =  hisPresNoDTO.getHisPresNo();  //处方号
                }else {
                    DrugDetailEntity detailEntity = drugDetailService.getById(detailInfo.getDetailId());
                    detailEntity.setHisDetailNo(hisPresNoDTO.getHisHjmxxh());//处方明细号
                    detailEntity.setHisDetailJe(hisPresNoDTO.getJe());//处方明细金额
                    detailEntity.setIsRefund(2);//未全退
                    drugDetailService.updateById(detailEntity);
                    hisPresNo =  hisPresNoDTO.getHisPresNo();  //处方号
                }

            }

            // The prescription is reloaded through oprationDrugMainDto's main id, not
            // mainEntity's, so the caller must pass both for the same order.
            DrugPrescriptionEntity oldDrugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(oprationDrugMainDto.getMainId());
            //处方表新的his处方号
            oldDrugPrescriptionEntity.setHisRecipeNo(hisPresNo);
            mosDrugPrescriptionService.update(oldDrugPrescriptionEntity);
            log.info("处方更新his处方号:{}", JSONObject.toJSONString(oldDrugPrescriptionEntity));
        } catch (Exception e) {
            log.info("处方推送至his异常", e);
            throw new RuntimeException();
        }
    }


    /**
     * Builds one request line per drug detail when the type maps to 1 or 3, otherwise one per
     * inspection detail of the matching inspection type. Each line gets detailId and ypdm, which
     * gnPushMainToHis uses to pair it with a HIS entry.
     */
    private List<IssuedUpdateAdviceReqVO.DetailInfo> buildItems(DrugMainEntity mainEntity, IssuedUpdateAdviceReqVO issuedUpdateAdviceReqVO) {
        ArrayList<IssuedUpdateAdviceReqVO.DetailInfo> dtoArrayList = new ArrayList<>();
        // This map differs from the header map in gnPushMainToHis: INSPECT maps to 6 and TREATMENT
        // to 7 here, against 4 and 6 there, while the other three codes agree.
        Map<Integer, Integer> typeMapping = new HashMap<>();
        typeMapping.put(DrugTypeEnum.WCTM.getValue(), 1);
        typeMapping.put(DrugTypeEnum.CM.getValue(), 3);

        typeMapping.put(DrugTypeEnum.INSPECT.getValue(), 6);
        typeMapping.put(DrugTypeEnum.CHECKOUT.getValue(), 5);
        typeMapping.put(DrugTypeEnum.TREATMENT.getValue(), 7);

        Integer integer = typeMapping.get(mainEntity.getPresType());
        // The comparison unboxes the mapped code, so a presType missing from the map throws
        // NullPointerException here.
        if (1 == integer || 3 == integer) {
            // The main id is passed wrapped in single quotes, so id abc is sent as 'abc'.
            List<DrugDetailEntity> byMainIds = detailService.getByMainIds("'"+mainEntity.getxId()+"'");
            for (DrugDetailEntity drugDetailData : byMainIds) {
                IssuedUpdateAdviceReqVO.DetailInfo detailInfo = new IssuedUpdateAdviceReqVO.DetailInfo();
                //关联DrugItem查看医院产品编码
                DrugItemEntity byId = drugItemMapper.getById(drugDetailData.getDrugId());
                // A missing drug item is only logged; the next lines still read from byId.
                if (Objects.isNull(byId)){
                    log.info("查询药品药房信息失败");
                }
                detailInfo.setItemCode(byId.getProductCode());//医院产品编码
                detailInfo.setItemName(byId.getCommonName());//通用名称
                detailInfo.setCommonCode(byId.getCommonCode());//通用编码
                detailInfo.setStoreCode(byId.getStoreCode());
                detailInfo.setStoreName(byId.getStoreName());
                detailInfo.setPresTypeCode(String.valueOf(integer));//处方类型编码
                // Herbal lines send the amount unchanged. Other lines send the amount times the
                // minimum billing pack count, so 2 packs of 10 are sent as 20, in the minimum unit
                // named on the next line.
                if (mainEntity.getPresType() == 3) {
                    detailInfo.setItemNum(String.valueOf(drugDetailData.getAmount()));
                }else {
                    detailInfo.setItemNum(String.valueOf(drugDetailData.getAmount().multiply(drugDetailData.getMinBillPackingNum())));//数量乘最小包装数

                }
                detailInfo.setItemNumUnit(String.valueOf(drugDetailData.getMinBillPackingUnit()));//最小单位
                detailInfo.setDrugDay(String.valueOf(drugDetailData.getDuration()));//天数
                // For non-herbal lines the first usage row matching the usage description supplies
                // the hospital usage code and name. Herbal lines, and lines with no matching row,
                // fall back to code "A2" with the fixed name.
                List<DrugUsageHisEntity> entities = mosDrugUsageHisMapper.queryByUsage(drugDetailData.getUsageDesc(),null);
                if (!Objects.isNull(entities) && !entities.isEmpty() && mainEntity.getPresType() != 3) {
                    DrugUsageHisEntity drugUsageHisEntity = entities.get(0);
                    detailInfo.setDrugUseCode(drugUsageHisEntity.getUsageCode());//医院用法编码
                    detailInfo.setDrugUseName(drugUsageHisEntity.getUsageDesc());//医院用法名称
                } else {
                    detailInfo.setDrugUseCode("A2");//医院用法编码
                    detailInfo.setDrugUseName("口服");//医院用法名称
                }
                detailInfo.setDrugFrequency(String.valueOf(drugDetailData.getFrequencyRate()));//频次
                detailInfo.setItemSpec(drugDetailData.getDrugSpec());//规格
                detailInfo.setDoseNoce(String.valueOf(drugDetailData.getSingleDose()));//单次剂量
                detailInfo.setDoseUnit(drugDetailData.getMeasureUnit());//剂量单位
                // This is the unit price; gnPushMainToHis multiplies it only by the dose count
                // when checking the HIS amount.
                detailInfo.setPrice(String.valueOf(drugDetailData.getUnitPrice()));//最小单价
                detailInfo.setPriceUnit("元");
                detailInfo.setOwnFlag("0");

                //煎法编码
                detailInfo.setTcmDecoctCode("");
                //煎法名称
                detailInfo.setTcmDecoctName("");

                // Herbal lines send the prescription's dose count with four zero decimals, so 7
                // doses become "7.0000". The prescription is queried again for every herbal line;
                // other lines send "1.0000".
                if (mainEntity.getPresType() == 3) {//中药取付数
                    DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionService.queryByMainId(mainEntity.getxId());
                    detailInfo.setTcmPasteCnt(prescriptionEntity.getAgeNum() + ".0000");
                }else {
                    detailInfo.setTcmPasteCnt("1.0000");
                }

                detailInfo.setPosition("");// 部位
                detailInfo.setDetailId(drugDetailData.getxId());
                // The common code serves as ypdm, so HIS must return it as the item code of the
                // entry for this line, or the push fails with no match.
                detailInfo.setYpdm(byId.getCommonCode());//通用编码
                dtoArrayList.add(detailInfo);
            }
        } else {
            // Inspection, checkout and treatment become inspection types 2, 3 and 4; any other
            // presType reaching this branch queries with a null type.
            Integer inspectionType = null;
            if (DrugTypeEnum.INSPECT.getValue().equals(mainEntity.getPresType())) {
                inspectionType = 2 ;
            }else if (DrugTypeEnum.CHECKOUT.getValue().equals(mainEntity.getPresType())) {
                inspectionType = 3 ;
            }else if (DrugTypeEnum.TREATMENT.getValue().equals(mainEntity.getPresType())) {
                inspectionType = 4 ;
            }
            List<MosInspectionDetailEntity> listByTypeAndMainId = inspectionDetailService.selectListByTypeAndMainId(inspectionType, mainEntity.getxId());
            for (MosInspectionDetailEntity inspectionDetailData : listByTypeAndMainId) {
                MosInspectionItemEntity itemMapperById = mosInspectionItemMapper.getById(inspectionDetailData.getItemId());
                IssuedUpdateAdviceReqVO.DetailInfo detailInfo = new IssuedUpdateAdviceReqVO.DetailInfo();
                String code;
                // Items of type "1" send their clinical code as the common code; every other item
                // sends its own item code.
                if (Objects.equals(itemMapperById.getItemType(), "1")) {
                    code = itemMapperById.getClinicalCode();
                }else {
                    code = itemMapperById.getItemCode();
                }
                detailInfo.setClinicalCode(itemMapperById.getClinicalCode());
                detailInfo.setCommonCode(code);//通用编码
                // Inspection lines always send item code "0", quantity "1" and dose "0". The price
                // comes from the item master's money, not from the detail row.
                detailInfo.setItemCode("0");//医院产品编码
                detailInfo.setItemName(inspectionDetailData.getItemName());//项目名称
                detailInfo.setItemNum("1");//数量
                detailInfo.setDoseNoce("0");//单次剂量
                detailInfo.setDoseUnit(itemMapperById.getItemUnit());//剂量单位
                detailInfo.setPrice(String.valueOf(itemMapperById.getMoney()));//项目单价
                detailInfo.setPriceUnit("元");//单位
                detailInfo.setTcmPasteCnt("1.0000");//中药取付数
                detailInfo.setImplementDeptId(inspectionDetailData.getImplementDeptId());//执行科室
                detailInfo.setImplementDeptName(inspectionDetailData.getImplementDeptName());//执行科室名称
                detailInfo.setApplyNo(inspectionDetailData.getApplyNo());// 申请单编号
                // The store code and name repeat the executing department, as drug lines fill them
                // from the pharmacy.
                detailInfo.setStoreCode(inspectionDetailData.getImplementDeptId());
                detailInfo.setStoreName(inspectionDetailData.getImplementDeptName());
                detailInfo.setDetailId(inspectionDetailData.getxId());
                // ypdm is the detail's own item code, which may differ from the common code sent
                // above when the item type is "1".
                detailInfo.setYpdm(inspectionDetailData.getItemCode());

                dtoArrayList.add(detailInfo);
            }
        }
        return dtoArrayList;
    }

    /**
     * Finds the amount for one HIS prescription number in a string of JSON objects joined by
     * commas. Returns the "je" text of the first object whose hisPresNo matches, or null when none
     * does.
     */
    public static String findAmountByHisPresNo(String hisRecipeNoOtherFee, String targetHisPresNo) throws Exception {

        ObjectMapper objectMapper = new ObjectMapper();

        // 分割 JSON 字符串
        String[] items = hisRecipeNoOtherFee.split("\\}\\s*,\\s*\\{");

        // Splitting on the "},{" boundary strips the closing brace from every piece but the last
        // and the opening brace from every piece but the first, so both are restored before
        // parsing. For example '{"hisPresNo":"A","je":"5"},{"hisPresNo":"B","je":"7"}' becomes two
        // parsable objects, and target "B" returns "7".
        for (String item : items) {
            if (!item.startsWith("{")) {
                item = "{" + item;
            }
            if (!item.endsWith("}")) {
                item = item + "}";
            }

            // Jackson's get returns null for an absent key, so an object without hisPresNo makes
            // asText throw NullPointerException.
            JsonNode jsonNode = objectMapper.readTree(item);
            String hisPresNo = jsonNode.get("hisPresNo").asText();

            if (targetHisPresNo.equals(hisPresNo)) {
                return jsonNode.get("je").asText();
            }
        }

        // 如果没有找到匹配的 hisPresNo，返回 null
        return null;
    }

    /**
     * 处方支付
     * @param mainId
     */
    public BaseResponse<String> hisPayPressNew(String mainId, PayNotifyReqVO payNotifyReqVO, Integer transType) {
        // Confirms a finished payment to HIS by sending all HIS prescription numbers of the order
        // in one request. Unlike hisPayPress, I/O failures are rethrown as RuntimeException and
        // parse failures are not caught, so both reach the caller.
        log.info("=========================开始支付his处方mainId==========================={},", mainId);
        //判断是处方还是检查检验治疗
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainId);
        //处方
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(mainId);
        // Without a prescription row nothing is sent and an error response is returned.
        if (drugPrescriptionEntity==null) {
            log.info("hisPayPressNew==>未找到处方信息！mainId={}", mainId);
            return BaseResponse.error("未找到处方信息！");
        }
        List<HisPayReqVO> hisPresNoList = new ArrayList<>();
        // Types 5 and 6 collect the HIS prescription number and line amount of every inspection
        // detail. Other types send only the prescription's own HIS recipe number, with no amount.
        // When that number is null the list stays empty and presNo is sent as an empty string.
        if (mainEntity.getPresType() == 5 || mainEntity.getPresType() == 6) {
            List<MosInspectionDetailEntity> detailEntities = mosInspectionDetailMapper.selectList(mainId);
            if (detailEntities != null && !detailEntities.isEmpty()) {
                detailEntities.forEach(detailEntity -> {
                    HisPayReqVO hisPayReqVO = new HisPayReqVO();
                    hisPayReqVO.setHisPresNo(detailEntity.getHisPresNo());
                    hisPayReqVO.setMoney(detailEntity.getHisDetailJe());
                    hisPresNoList.add(hisPayReqVO);
                });
            }
        }else {
            if (drugPrescriptionEntity.getHisRecipeNo() != null) {
                HisPayReqVO hisPayReqVO = new HisPayReqVO();
                hisPayReqVO.setHisPresNo(drugPrescriptionEntity.getHisRecipeNo());
                hisPayReqVO.setMoney(null);
                hisPresNoList.add(hisPayReqVO);
            }
        }
        log.info("hisPayPressNew==>hisPresNoList={}", hisPresNoList);
        // distinct removes entries that HisPayReqVO.equals treats as the same, before the numbers
        // are joined.
        List<HisPayReqVO> hisPresNoListDistinct = hisPresNoList.stream().distinct().collect(Collectors.toList());
        // Numbers P1, P2 and P1 become "P1,P2" if distinct dropped the repeat; the amounts
        // collected above are logged but not sent.
        String hisPresNoString = hisPresNoListDistinct.stream()
                .map(HisPayReqVO::getHisPresNo)   // 将每个 HisPayReqVO 对象转换为 hisPresNo 字符串
                .reduce((a, b) -> a + "," + b)    // 使用 reduce 将所有字符串连接成一个，用逗号分隔
                .orElse("");
        log.info("hisPayPressNew==>hisPresNoString={}", hisPresNoString);


        // The order row supplies the paid amount and the outpatient relation supplies the HIS
        // registration number; both are used unchecked.
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);

        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(mainId);

        Map<Integer, Integer> typeMapping = new HashMap<>();
        typeMapping.put(DrugTypeEnum.WCTM.getValue(), 1);
        typeMapping.put(DrugTypeEnum.CM.getValue(), 3);
        typeMapping.put(DrugTypeEnum.INSPECT.getValue(), 4);
        typeMapping.put(DrugTypeEnum.CHECKOUT.getValue(), 5);
        typeMapping.put(DrugTypeEnum.TREATMENT.getValue(), 6);
        FrontRequest<ComfirmPayNewReq> frontRequest = new FrontRequest<>();
        // Always marks the payment as successful, with the accounting time taken from the
        // notification's pay time.
        ComfirmPayNewReqMsg payNewReqMsg = new ComfirmPayNewReqMsg();
        payNewReqMsg.setSuccess("Y");//支付状态  Y=支付成功
        payNewReqMsg.setAccdate(DateUtils.formatDateTime(payNotifyReqVO.getPayTime()));

        ComfirmPayNewReq payNewReq = new ComfirmPayNewReq();
        payNewReq.setId(outpatientMainRelEntity.getHisRegNo());// 挂号编码
        // The charged amount is the order's total paid amount, not a sum of the per-line amounts
        // collected above.
        payNewReq.setAmount(String.valueOf(drugOrderEntity.getPayAmount()));//收费金额
        payNewReq.setPayType("owePay");// 缴费类型  owePay:欠费补缴
        payNewReq.setPaychannel(payNotifyReqVO.getPayChannel());//缴费渠道
        payNewReq.setFlowNo(payNotifyReqVO.getTradeNo());//平台交易号
        payNewReq.setPresNo(hisPresNoString);//his处方号，逗号分隔
        payNewReq.setPresType(String.valueOf(typeMapping.get(mainEntity.getPresType())));// 分类编码
        payNewReq.setSourceType("ONLINE");
        payNewReq.setRespmsg(payNewReqMsg);

        frontRequest.setBody(payNewReq);

        log.info("处方支付 his-req:{}",JSONObject.toJSONString(frontRequest));
        String result = null;
        try {
            // Posted to the HIS base with "outpatient/outpatientPay" appended directly to the base
            // URL.
            result = HttpKit.jsonPost(nodeConfig.getHis() + "outpatient/outpatientPay", JSON.toJSONString(frontRequest));
        } catch (IOException | ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        TypeReference<FrontResponse<ComfirmPayNewRes>> timeTypeReference = new TypeReference<FrontResponse<ComfirmPayNewRes>>(new Type[]{ ComfirmPayNewRes.class }){};
        FrontResponse<ComfirmPayNewRes> response = JSONObject.parseObject(result, timeTypeReference.getType());
        // On a non-success code the HIS message becomes the error message returned to the caller.
        if (!Objects.equals(SUCCESS, response.getCode())){
            log.info( "处方支付his出错---》{}",response.getMessage());
            return BaseResponse.error(response.getMessage());
        }
        log.info("=========================结束支付/his处方==================================");
        return BaseResponse.success("医嘱支付HIS成功" + mainId);
    }

    /**
     * 处方支付/退款
     * @param mainId
     */
    public Boolean hisPayPress(String mainId,  PayNotifyReqVO payNotifyReqVO,Integer transType) {
        // transType 1 is logged as payment and any other value as refund; the value itself is sent
        // unchanged as the transaction type.
        if(transType==1){
            log.info("===========支付==========");
        }else{
            log.info("===========退款==========");
        }
        // Every exception, including I/O and parse errors, is logged with its message and turned
        // into false, so callers learn only success or failure.
        try {
            log.info("=========================开始支付/退款his处方mainId==========================={},", mainId);
            mosDrugMainMapper.queryById(mainId);
            //处方
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(mainId);
            if (drugPrescriptionEntity==null) {
                log.info("未找到处方信息！mainId={}", mainId);
                return false;
            }
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            List<DrugDetailEntity> drugDetailEntityList = drugDetailService.listByMainId(mainId);

            MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(mainId);

            Map<Integer, Integer> typeMapping = new HashMap<>();
            typeMapping.put(DrugTypeEnum.WCTM.getValue(), 1);
            typeMapping.put(DrugTypeEnum.CM.getValue(), 3);
            typeMapping.put(DrugTypeEnum.INSPECT.getValue(), 4);
            typeMapping.put(DrugTypeEnum.CHECKOUT.getValue(), 5);
            typeMapping.put(DrugTypeEnum.TREATMENT.getValue(), 6);
            // The HIS category here comes from the prescription's presType, through the same map
            // as the push header.
            AdvicePayOrCancelReqVO reqVO = new AdvicePayOrCancelReqVO();
            //挂号编码
            reqVO.setClinicNo(outpatientMainRelEntity.getHisRegNo());
            //分类编码
            reqVO.setType(String.valueOf(typeMapping.get(drugPrescriptionEntity.getPresType())));
            //处方号
            reqVO.setPresNo(drugPrescriptionEntity.getHisRecipeNo());
            // Only the first drug detail's common code is sent as the item code; with no details
            // the field is left unset.
            if (CollectionUtils.isNotEmpty(drugDetailEntityList)){
                reqVO.setItemCode(drugDetailEntityList.get(0).getDrugCommonCode());//项目编码，取第一个项目
            }
            reqVO.setTransType(String.valueOf(transType));//交易类型
            // The amount is the order's total paid amount for both payment and refund.
            reqVO.setTotalAmount(String.valueOf(drugOrderEntity.getPayAmount()));//金额
            reqVO.setDealSeq(payNotifyReqVO.getDealTradeNo());//平台交易流水号
            // Order status is the fixed value "1" for both transaction types.
            reqVO.setOrderStatus("1");//订单状态，1=支付成功
            // The pay time is sent as String.valueOf of whatever getPayTime returns, while
            // hisPayPressNew formats it with DateUtils.formatDateTime.
            reqVO.setPayTime(String.valueOf(payNotifyReqVO.getPayTime()));//支付时间
            reqVO.setBankTradeNo(payNotifyReqVO.getTradeNo());//平台交易号

            reqVO.setBusiType("3");   //业务类型
            reqVO.setOrderSeq(drugOrderEntity.getOrderSeq());   //互联网医院订单号

            FrontRequest<AdvicePayOrCancelReqVO> request = new FrontRequest<>();
            request.setBody(reqVO);
            log.info("处方支付/退款his-req:{}", JSONObject.toJSONString(request));
            // The endpoint path is appended directly to the HIS base URL, with no leading slash.
            String result = HttpKit.jsonPost(nodeConfig.getHis() + "onlineOutpatient/advicePayOrCancel", JSON.toJSONString(request));
            TypeReference<FrontResponse<AdvicePayOrCancelResVO>> timeTypeReference = new TypeReference<FrontResponse<AdvicePayOrCancelResVO>>(new Type[]{ AdvicePayOrCancelResVO.class }){};
            FrontResponse<AdvicePayOrCancelResVO> response = JSONObject.parseObject(result, timeTypeReference.getType());

            // A non-success code logs the HIS message and returns false.
            if (!Objects.equals(SUCCESS, response.getCode())){
                log.info( "处方支付/退款his出错---》{}",response.getMessage());
                return false;
            }
            log.info("=========================结束支付/退款his处方==================================");
           return true;
        } catch (Exception e) {
            log.info("处方支付/退款his异常--->{}",e.getMessage());
            return false;
        }
    }

    /**
     * 处方撤销his通知
     * @param mainId
     */
    public BaseResponse<Object> gnCancelPres(String mainId,String clinicNo) {
        // Tells HIS to cancel the advice of one clinic visit. An unknown prescription type throws
        // before the try block, so it reaches the caller as an exception, not as an error
        // response.
        log.info("=========================开始撤销处方==========================={},", mainId);
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(mainId);
        DrugMainEntity drugMain = mosDrugMainMapper.getById(mainId); // 获取完整的处方对象
        // This switch uses its own mapping: 1 to 1, 2 and 3 to 2, 5 to 5, 6 to 4 and 7 to 6. It
        // runs before the null check on the prescription, so a missing main row fails here first.
        Integer mappedType;
        switch (drugMain.getPresType()) {
            case 1:
                mappedType = 1;
                break;
            case 2:
            case 3:
                mappedType = 2;
                break;
            case 5:
                mappedType = 5;
                break;
            case 6:
                mappedType = 4;
                break;
            case 7:
                mappedType = 6;
                break;
            // Any other type, 4 for example, throws IllegalArgumentException naming the value.
            default:
                throw new IllegalArgumentException("未知的处方类型: " + drugMain.getPresType());
        }
        // Only reached once the type has been mapped, so a missing prescription with a valid type
        // yields an error response.
        if (drugPrescriptionEntity==null) {
            log.info("撤销处方未找到处方信息！mainId={}", mainId);
            return BaseResponse.error("未找到处方信息！");
        }
        try {
            CancelAdviceReqVO cancelAdviceReqVO = new CancelAdviceReqVO();
            // The request names only the caller's clinic number, the current time and the mapped
            // type; no prescription number is sent.
            cancelAdviceReqVO.setClinicNo(clinicNo);
            cancelAdviceReqVO.setCancelTime(DateUtils.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
            cancelAdviceReqVO.setType(String.valueOf(mappedType));
            FrontRequest<CancelAdviceReqVO> request = new FrontRequest<>();
            request.setBody(cancelAdviceReqVO);
            // Errors inside the try, I/O or parsing, become an error response carrying the
            // exception message.
            String result = HttpKit.jsonPost(nodeConfig.getHis() + "onlineOutpatient/cancelAdvice", JSON.toJSONString(request));
            TypeReference<FrontResponse<CancelAdviceResVO>> timeTypeReference = new TypeReference<FrontResponse<CancelAdviceResVO>>(new Type[]{ CancelAdviceResVO.class }){};
            FrontResponse<CancelAdviceResVO> response = JSONObject.parseObject(result, timeTypeReference.getType());
            if (!Objects.equals(SUCCESS, response.getCode())){
                log.info( "撤销处方失效出错---》{}",response.getMessage());
                return BaseResponse.error(response.getMessage());
            }
            // On success the raw HIS body is returned as the data.
            return BaseResponse.success(response.getBody());
        } catch (Exception e) {
            log.info("撤销处方异常--->{}",e.getMessage());
            return BaseResponse.error(e.getMessage());
        }
    }

    public BaseResponse<QueryAdviceResVO> hisPres(QueryAdviceReqVO request, String mainId) {
        // Fills the caller's query with the clinic number and HIS patient id of the given main
        // order and keeps its other fields. Neither lookup's success flag is checked, so either
        // value may be null.
        DrugMainEntity mainEntity = mosDrugMainServiceImpl.queryById(mainId);

        BaseResponse<String> queryOrganPmi = queryOrganPmi(mainEntity);
        BaseResponse<String> hisClinicNo = getHisClinicNo(mainEntity);

        request.setClinicNo(hisClinicNo.getData());
        request.setPatientId(queryOrganPmi.getData());

        return gnQueryPres(request);

    }

    /**
     * 获取处方列表
     * @param request 查询参数
     * @return
     */
    public BaseResponse<QueryAdviceResVO> gnQueryPres(QueryAdviceReqVO request) {
        // Shared HIS advice query used by hisPres and syncHisPres; any exception becomes an error
        // response carrying its message.
        try {
            FrontRequest<QueryAdviceReqVO> frontRequest = new FrontRequest<>();
            frontRequest.setBody(request);

            String result = HttpKit.jsonPost(nodeConfig.getHis() + "onlineOutpatient/queryAdvice", JSON.toJSONString(frontRequest));
            TypeReference<FrontResponse<QueryAdviceResVO>> timeTypeReference = new TypeReference<FrontResponse<QueryAdviceResVO>>(new Type[]{ QueryAdviceResVO.class }){};
            FrontResponse<QueryAdviceResVO> response = JSONObject.parseObject(result, timeTypeReference.getType());

            // A non-success code returns the HIS message as the error message.
            if (!Objects.equals(SUCCESS, response.getCode())){
                log.info( "查询his处方出错---》{}",response.getMessage());
                return BaseResponse.error(response.getMessage());
            }
            return BaseResponse.success(response.getBody());
        } catch (Exception e) {
            log.info("查询his处方异常--->{}",e.getMessage());
            return BaseResponse.error(e.getMessage());
        }
    }


    /**
     * @description 获取诊断结果接口
     * @return 诊断结果
     */
    private GetDiagnosticVo getInquiryDiagnostic(String admId, String appCode) {
        // Fetches the diagnosis of a follow-up admission. It returns an empty GetDiagnosticVo
        // unless the reply code equals ReturnCodeEnum.SUCCEED's value and "data" is a JSON object.
        log.info("===========传入参数admId:{},appCode:{}",admId,appCode);
        // The app code becomes a path segment right after the base address, so "GNYFY" yields
        // address + "GNYFY/netinquiry/admission/queryFollowUpCaseRecord".
        String url = nodeConfig.getAddress() + appCode + "/netinquiry/admission/queryFollowUpCaseRecord";
        QueryAppealOrderTypeDTO queryAppealOrderTypeDTO = new QueryAppealOrderTypeDTO();
        queryAppealOrderTypeDTO.setAdmissionId(admId);
        String result;
        GetDiagnosticVo diagnosticVo = new GetDiagnosticVo();

        try {
            result = HttpUtils.doPost(url,JSON.toJSONString(queryAppealOrderTypeDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("获取在线复诊的复诊病历诊断结果result:{}",result);
            // The reply text is parsed again for each check and once more to bind "data" to
            // GetDiagnosticVo.
            if(ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")){
                diagnosticVo = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),GetDiagnosticVo.class);

            }
        } catch (IOException e) {
            // Only I/O failures are turned into a BusinessException; other errors propagate
            // unchanged.
            log.info("调用系统服务获取复诊病历诊断结果异常");
            throw new BusinessException("出现异常");
        }
        return diagnosticVo;
    }

    /**
     * 同步处方列表数据
     */
    public void syncHisPres(PatientListResDTO patientListResDTO){
        // Queries HIS by patient id alone: clinic number, type and prescription number are sent
        // empty and the source type is OFFLINE.
        QueryAdviceReqVO queryAdviceReqVO = new QueryAdviceReqVO();
        queryAdviceReqVO.setClinicNo("");
        // Only the first patient id is used; an empty list throws IndexOutOfBoundsException.
        queryAdviceReqVO.setPatientId(patientListResDTO.getPatientIdList().get(0));
        queryAdviceReqVO.setType("");
        queryAdviceReqVO.setSourceType("OFFLINE");
        queryAdviceReqVO.setPresNo("");
        BaseResponse<QueryAdviceResVO> queryAdviceResVOBaseResponse = gnQueryPres(queryAdviceReqVO);
        if (queryAdviceResVOBaseResponse.isSuccess()) {
            QueryAdviceResVO presList = queryAdviceResVOBaseResponse.getData();
            List<QueryAdviceResVO.AdviceDTO> adviceList = presList.getAdviceList();
            log.info("======获取处方列表adviceList:{}",adviceList);
            List<QueryAdviceResVO.AdviceDTO> adviceListFilter = new ArrayList<>();
            if (!adviceList.isEmpty()) {
                // equals is called on each advice's source type, so an entry with a null source
                // type throws NullPointerException.
                adviceListFilter = adviceList.stream().filter(adviceDTO -> adviceDTO.getSourceType().equals("OFFLINE")).collect(Collectors.toList());

                log.info("=====过滤处方列表adviceListFilter:{}",adviceListFilter);
                if (!adviceListFilter.isEmpty()) {
                    for (QueryAdviceResVO.AdviceDTO adviceDTO : adviceListFilter) {
                    }
                }
            }
        }
    }

    /**
     * 获取医生信息（多条，按名称匹配code）
     * @param emplCode  工号（不一定是身份证号）
     * @return
     */
    public PersonnelInfo getDoctorInfo(String emplCode,String doctorName) {
        // Finds a doctor's personnel record by name and staff number. It returns null when no
        // doctor of the organ has that exact name, and an empty PersonnelInfo when names match but
        // no staff number does. With two doctors named X holding staff numbers 001 and 002, asking
        // for X and 002 returns the second record, while asking for X and 003 returns an empty
        // one.
        BaseDTO baseDTO = new BaseDTO();
        // The configured organ id is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException.
        baseDTO.setId(Integer.valueOf(nodeConfig.getOrganId()));
        BaseResponse<List<ManagerDoctorListVO>> listBaseResponse = iDoctorApiClient.queryOrganDoctorList(baseDTO);
        List<ManagerDoctorListVO> listBaseResponseFilter = new ArrayList<>();
        // A failed list call or null data leaves the filtered list empty, and the method then
        // returns null.
        if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null) {
            listBaseResponseFilter = listBaseResponse.getData().stream()
                    .filter(doctor -> doctor.getName().equals(doctorName))
                    .collect(Collectors.toList());
        }
        if (!listBaseResponseFilter.isEmpty()) {
            PersonnelInfo personnelInfo = new PersonnelInfo();
            for (ManagerDoctorListVO doctor : listBaseResponseFilter) {
                QueryPersonnelInfoReq personnelInfoReq = new QueryPersonnelInfoReq();
                personnelInfoReq.setDoctorId(String.valueOf(doctor.getDoctorId()));
                BaseResponse<PersonnelInfo> personnelInfoBaseResponse = iDoctorApiClient.queryPersonnelInfo(personnelInfoReq);
                if (!personnelInfoBaseResponse.isSuccess() || personnelInfoBaseResponse.getData() == null) {
                    continue;
                }
                // Candidates whose personnel lookup fails or returns no data were skipped above;
                // the first remaining one with an equal staff number wins and ends the loop.
                String emplCode1 = personnelInfoBaseResponse.getData().getEmplCode();
                if (emplCode1.equals(emplCode)) {
                    personnelInfo = personnelInfoBaseResponse.getData();
                    break;
                }
            }
            return personnelInfo;
        }else {
            return null;
        }
    }

    /**
     * @Description 从HIS查询检查检验项目
     *
     * @param param 查询参数
     * @return 检查检验项目列表，响应异常或为空时返回空列表
     * @throws IOException 请求失败时抛出
     */
    public List<QueryCheckLabProjectResVO.ItemDTO> getInspections(QueryCheckLabProjectReqVO param) throws IOException {
        // Queries HIS for inspection and lab items. The reply code is not checked: a missing
        // reply, body or item list, or an empty list, all return an empty list, so callers cannot
        // tell no items apart from a failed call.
        log.info("queryItemList param:{}", JSON.toJSONString(param));
        FrontRequest<QueryCheckLabProjectReqVO> frontRequest = new FrontRequest<>();
        frontRequest.setBody(param);

        // 调用HIS接口获取JSON响应（异常传递给上层）
        String responseJson;
        try {
            // I/O failures are logged and rethrown unchanged, as the throws clause declares.
            responseJson = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/queryCheckLabProject", JSON.toJSONString(frontRequest));
        } catch (IOException e) {
            log.error("HTTP POST 请求失败: {}", e.getMessage(), e); // 记录日志
            throw e; // 继续抛出异常，让调用方处理
        }

        // 解析JSON为对象
        TypeReference<FrontResponse<QueryCheckLabProjectResVO>> typeRef =
                new TypeReference<FrontResponse<QueryCheckLabProjectResVO>>() {};
        FrontResponse<QueryCheckLabProjectResVO> response = JSONObject.parseObject(responseJson, typeRef.getType());

        // 验证响应数据
        if (response == null || response.getBody() == null || response.getBody().getItem() == null ||
                response.getBody().getItem().isEmpty()) {
            // Callers get a new empty list here, never null.
            log.warn("检查检验响应异常或为空");
            return new ArrayList<>();
        }
        log.info("HIS查询检查检验项目出参===》{}", JSON.toJSONString(response.getBody().getItem()));

        return response.getBody().getItem();

    }

    /**
     * @Description 查询标本长代码
     *
     * @param param 查询参数
     * @return List<String>

     */
    public List<String> getBbcdm(QueryCheckLabProjectReqVO param) {

        // Returns the reply's "body" array as a list of strings. The reply code is not checked,
        // and I/O failures become RuntimeException.
        log.info("getBbcdm param:{}", JSON.toJSONString(param));
        FrontRequest<QueryCheckLabProjectReqVO> frontRequest = new FrontRequest<>();
        frontRequest.setBody(param);

        String responseJson = null;
        try {
            responseJson = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/queryBbdm", JSON.toJSONString(frontRequest));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        log.info("HIS查询标本长代码出参===》{}", responseJson);

        // If the reply has no "body" array, getJSONArray returns null and the next call throws
        // NullPointerException.
        JSONObject jsonObject = JSONObject.parseObject(responseJson);
        JSONArray body = jsonObject.getJSONArray("body");
        log.info("HIS查询标本长代码出参===》{}", body);

        return body.toJavaList(String.class);

    }

    /**
     * @Description 查询执行科室
     *
     * @param param 查询参数
     * @return List<GetImplementDeptResVO>

     */
    public List<GetImplementDeptResVO> getDeptList(GetImplementDeptReqVO param) {

        // Fetches executing departments. A missing reply, body or empty list returns an empty
        // list, and I/O failures become RuntimeException.
        FrontRequest<GetImplementDeptReqVO> frontRequest = new FrontRequest<>();
        frontRequest.setBody(param);

        String responseJson = null;
        try {
            responseJson = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/queryDeptList", JSON.toJSONString(frontRequest));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        log.info("HIS查询执行科室出参===》{}", responseJson);

        TypeReference<FrontResponse<List<GetImplementDeptResVO>>> typeRef =
                new TypeReference<FrontResponse<List<GetImplementDeptResVO>>>() {};
        FrontResponse<List<GetImplementDeptResVO>> response = JSONObject.parseObject(responseJson, typeRef.getType());
        if (response == null || response.getBody() == null || response.getBody() == null ||
                response.getBody().isEmpty()) {
            log.warn("执行科室响应异常或为空");
            return new ArrayList<>();
        }
        return response.getBody();

    }

    /**
     * 互联网医院-smb010108-保存检验申请单
     * @param drugMainEntity
     * @param drugPrescriptionEntity
     * @param fromOutlineVO
     * @return
     */
    public BaseResponse<String> saveLisApply(DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity, FromOutlineVO fromOutlineVO) {
        //获取患者ID
        BaseResponse<String> queryOrganPmi = queryOrganPmi(drugMainEntity);
        // A failed patient lookup stops the save before anything is posted, and its message is
        // returned.
        if (!queryOrganPmi.isSuccess()) {
            return BaseResponse.error(queryOrganPmi.getMsg());
        }
        //查询管理项目信息
        List<MosInspectionDetailEntity> detailList = mosInspectionDetailMapper.selectListByTypeAndMainId(null, drugMainEntity.getxId());
        // With no inspection details for the main order nothing is posted.
        if (CollectionUtils.isEmpty(detailList)) {
            return BaseResponse.error("未查询到检验项目信息，mainId：" + drugMainEntity.getxId());
        }
        //获取诊断结果
        GetDiagnosticVo diagnostic = getInquiryDiagnostic(drugMainEntity.getAdmId(), "GNYFY");
        //获取病历详情
        BaseResponse<MedicalInfoDTO> medicalInfo = getMedicalInfo(drugMainEntity);
        if (!medicalInfo.isSuccess()) {
            return BaseResponse.error(medicalInfo.getMsg());
        }
        //开方医生信息查询
        BaseResponse<PersonnelInfo> infoBaseResponse = queryPersonnelInfo(drugMainEntity.getPresDoctorId());
        if (!infoBaseResponse.isSuccess()) {
            return BaseResponse.error(infoBaseResponse.getMsg());
        }
        // The loop stops at the first failed save. Details saved before it keep their stored
        // application numbers, and the method then returns one generic error.
        boolean failFlag = false;
        for (MosInspectionDetailEntity detail : detailList) {
            //查询检验项目对应的临床编码
            MosInspectionItemEntity itemMapperById = mosInspectionItemMapper.getById(detail.getItemId());
            //查询标本名称
            MosInspectionBbEntity bbEntity = mosInspectionBbMapper.selectByDm(detail.getBbdm(), "GNYFY");
            log.info("标本详情信息：{}", JSON.toJSONString(bbEntity));
            //查询检验项目分类
            MosInspectionClassifyEntity classifyEntity = mosInspectionClassifyMapper.selectByPrimaryKey(detail.getClassifyId());

            // One request per detail, all sharing the prescription id as exam number and the same
            // patient, diagnosis and doctor.
            LisApplyRequest lisApplyRequest = new LisApplyRequest();
            //处方ID
            lisApplyRequest.setExamNo(drugPrescriptionEntity.getxId());
            //患者ID
            lisApplyRequest.setPatientId(queryOrganPmi.getData());
            //执行科室系统编码
            lisApplyRequest.setPerformedBy(detail.getImplementDeptId());
            //申请科室系统编码
            lisApplyRequest.setReqDeptCode("060502");
            //申请科室名字
            lisApplyRequest.setReqDept("检验科");
            //患者姓名
            lisApplyRequest.setName(drugMainEntity.getPatientName());
            //标本名称
            if (classifyEntity != null) {
                // The classification's name and code fill the sample fields; without a
                // classification row both stay unset.
                lisApplyRequest.setSpcm(classifyEntity.getClassifyName());
                //标本编码
                lisApplyRequest.setSpcmCode(classifyEntity.getClassifyCode());
            }
            //病史
            lisApplyRequest.setMedicalHistory(fromOutlineVO.getDescription());
            //临床诊断
            lisApplyRequest.setClinDiag(diagnostic.getIcdName());
            //临床诊断编码
            lisApplyRequest.setClinDiagCode(diagnostic.getIcdCode());
            //检验代码
            lisApplyRequest.setItemCode(itemMapperById.getClinicalCode());
            //检验名称
            lisApplyRequest.setItemName(detail.getItemName());
            //标本类型
            if (bbEntity != null) {
                // Sample type comes from the sample row's name, not from the classification.
                lisApplyRequest.setSampleType(bbEntity.getBbName());
            }
            //开方医生账号
            lisApplyRequest.setDocNo(infoBaseResponse.getData().getEmplCode());
            //门诊流水号
            lisApplyRequest.setJzlsh(fromOutlineVO.getClinicCode());
            //开方医生账号
            lisApplyRequest.setOperator1(infoBaseResponse.getData().getEmplCode());
            //主诉
            lisApplyRequest.setMainSuit(medicalInfo.getData().getMainSuit());
            //现病史
            lisApplyRequest.setPhi(medicalInfo.getData().getPresentHistory());

            //保存检验申请单
            BaseResponse<String> response = saveLisApplyReal(lisApplyRequest);
            // On failure the data is logged as the application number and the loop ends with
            // failFlag set.
            if (!response.isSuccess()) {
                log.error("保存检验申请单失败，applyNo：{}", response.getData());
                failFlag = true;
                break;
            }
            //更新检验申请单号
            detail.setApplyNo(response.getData());
            log.info("更新检验申请单号成功，applyNo：{}", response.getData());
            // Stores the application number HIS returned on the detail row before the next detail
            // is posted.
            mosInspectionDetailMapper.update(detail);
        }
        // The per-detail HIS message is not passed on; callers receive a fixed failure text.
        if (failFlag) {
            return BaseResponse.error("保存检验申请单失败");
        }
        return BaseResponse.success("保存检验申请单成功");
    }

    /**
     * 互联网医院-smb010108-保存检验申请单
     * @param lisApplyRequest 申请单信息
     * @return
     */
    private BaseResponse<String> saveLisApplyReal(LisApplyRequest lisApplyRequest) {

        // 调用HIS接口获取JSON响应
        String responseJson;
        // Posts one lab application and returns the HIS body as its application number.
        try {
            // The request is posted as is, not wrapped in FrontRequest as the query calls are.
            responseJson = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/saveLisApply", JSON.toJSONString(lisApplyRequest));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        log.info("保存检验申请单出参===》{}", responseJson);

        // 解析JSON为对象
        TypeReference<FrontResponse<String>> typeRef =
                new TypeReference<FrontResponse<String>>() {};
        // Unlike the SUCCESS check elsewhere, only a code equal to "0" counts as failure. Code
        // "1", any other value or a null code is treated as success and the body is returned, even
        // when it is null.
        FrontResponse<String> response = JSONObject.parseObject(responseJson, typeRef.getType());

        // 验证响应数据
        if (Objects.equals("0", response.getCode())) {
            log.error("保存检验申请单失败：{}", response.getMessage());
            return BaseResponse.error(response.getMessage());
        }

        return BaseResponse.success(response.getBody());
    }

    /**
     * 互联网医院-保存检查申请单
     * @param drugMainEntity
     * @param drugPrescriptionEntity
     * @param fromOutlineVO
     * @return
     */
    public BaseResponse<String> savePacsApply(DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity, FromOutlineVO fromOutlineVO) {
        //获取患者ID
        BaseResponse<String> queryOrganPmi = queryOrganPmi(drugMainEntity);
        // Same checks and order as saveLisApply: patient id, inspection details, diagnosis,
        // medical record, then the prescribing doctor; a failure of any check except the diagnosis
        // returns before anything is posted.
        if (!queryOrganPmi.isSuccess()) {
            return BaseResponse.error(queryOrganPmi.getMsg());
        }
        //查询管理项目信息
        List<MosInspectionDetailEntity> detailList = mosInspectionDetailMapper.selectListByTypeAndMainId(null, drugMainEntity.getxId());
        if (CollectionUtils.isEmpty(detailList)) {
            return BaseResponse.error("未查询到检验项目信息，mainId：" + drugMainEntity.getxId());
        }
        //获取诊断结果
        GetDiagnosticVo diagnostic = getInquiryDiagnostic(drugMainEntity.getAdmId(), "GNYFY");
        //获取病历详情
        BaseResponse<MedicalInfoDTO> medicalInfo = getMedicalInfo(drugMainEntity);
        if (!medicalInfo.isSuccess()) {
            return BaseResponse.error(medicalInfo.getMsg());
        }
        //开方医生信息查询
        BaseResponse<PersonnelInfo> infoBaseResponse = queryPersonnelInfo(drugMainEntity.getPresDoctorId());
        if (!infoBaseResponse.isSuccess()) {
            return BaseResponse.error(infoBaseResponse.getMsg());
        }
        // errorMsg keeps the message of the first failed save so it can be returned after the
        // loop.
        boolean failFlag = false;
        String errorMsg = "";
        for (MosInspectionDetailEntity detail : detailList) {
            //查询检查项目对应的临床编码
            MosInspectionItemEntity itemMapperById = mosInspectionItemMapper.getById(detail.getItemId());
            //查询检查项目分类
            MosInspectionClassifyEntity classifyEntity = mosInspectionClassifyMapper.selectByPrimaryKey(detail.getClassifyId());

            // The classification row is used without a null check here, unlike in saveLisApply.
            // The requesting department is the detail's executing department, and sex is 男 only
            // when gender equals 1, otherwise 女.
            PacsApplyRequest pacsApplyRequest = new PacsApplyRequest();
            //年龄
            pacsApplyRequest.setAge(drugMainEntity.getPatientAge());
            //医保类型
            pacsApplyRequest.setChargeType("0");
            //临床诊断
            pacsApplyRequest.setClinDiag(diagnostic.getIcdName());
            //临床诊断编码
            pacsApplyRequest.setClinDiagCode(diagnostic.getIcdCode());
            //临床症状
            pacsApplyRequest.setClinSymp(medicalInfo.getData().getMainSuit());
            //检查细项目名称
            pacsApplyRequest.setDescription(itemMapperById.getItemName());
            //检查细项目代码
            pacsApplyRequest.setDescriptionCode(itemMapperById.getClinicalCode());
            //影像检查部位名称
            pacsApplyRequest.setDescriptionName(itemMapperById.getItemName());
            //影像检查部位代码
            pacsApplyRequest.setDescriptionNameCode(itemMapperById.getClinicalCode());
            //开方医生账号
            pacsApplyRequest.setDocNo(infoBaseResponse.getData().getEmplCode());
            //检查项目名称
            pacsApplyRequest.setExamClass(itemMapperById.getCsName());
            //检查项目代码
            pacsApplyRequest.setExamClassNo(itemMapperById.getCsNo());
            //处方编号
            pacsApplyRequest.setExamNo(drugPrescriptionEntity.getxId());
            //检查子项目名称
            pacsApplyRequest.setExamSubClass(classifyEntity.getClassifyName());
            //检查子项目代码
            pacsApplyRequest.setExamSubClassNo(classifyEntity.getClassifyNo());
            //辅助检查
            pacsApplyRequest.setHealthCheckup(medicalInfo.getData().getPhysicalExamination());
            //门诊流水号
            pacsApplyRequest.setJzlsh(fromOutlineVO.getClinicCode());
            //主诉
            pacsApplyRequest.setMainSuit(medicalInfo.getData().getMainSuit());
            //患者姓名
            pacsApplyRequest.setName(drugMainEntity.getPatientName());
            //患者ID
            pacsApplyRequest.setPatientId(queryOrganPmi.getData());
            //执行科室系统编码
            pacsApplyRequest.setPerformedBy(detail.getImplementDeptId());
            //现病史
            pacsApplyRequest.setPhi(medicalInfo.getData().getPrimaryDiagno());
            //申请科室名称
            pacsApplyRequest.setReqDept(detail.getImplementDeptName());
            //申请科室代码
            pacsApplyRequest.setReqDeptCode(detail.getImplementDeptId());
            //服务类型
            pacsApplyRequest.setServiceType("检查");
            //性别
            pacsApplyRequest.setSex(drugMainEntity.getPatientGender() == 1 ? "男" : "女");

            // The extension JSON is read as an array of objects. Every entry whose titleCode is
            // "pushBed" sets the body position from its dictValue, so when several match the last
            // one wins. For example [{"titleCode":"pushBed","dictValue":"X"}] sets "X".
            if (detail.getExtendJson() != null && !detail.getExtendJson().isEmpty()) {
                JSONArray jsonArray = JSONObject.parseArray(detail.getExtendJson());
                jsonArray.forEach(item -> {
                    JSONObject jsonObject = (JSONObject) item;
                    if (Objects.equals(jsonObject.get("titleCode"), "pushBed")) {
                        //体位
                        pacsApplyRequest.setTcType(jsonObject.get("dictValue").toString());
                    }
                });

            }

            //保存检查申请单
            BaseResponse<String> response = savePacsApplyReal(pacsApplyRequest);
            // The first failed detail stops the loop and its message becomes the error returned to
            // the caller.
            if (!response.isSuccess()) {
                log.error("保存检查申请单失败，applyNo：{}", response.getMsg());
                failFlag = true;
                errorMsg = response.getMsg();
                break;
            }
            //更新检查申请单号
            detail.setApplyNo(response.getData());
            log.info("更新检查申请单号成功，applyNo：{}", response.getData());
            // Saves the returned application number on the detail before the next one is posted.
            mosInspectionDetailMapper.update(detail);
        }
        if (failFlag) {
            return BaseResponse.error(errorMsg);
        }
        return BaseResponse.success("保存检查申请单成功");
    }

    /**
     * 互联网医院-保存检查申请单
     * @param pacsApplyRequest 申请单信息
     * @return
     */
    private BaseResponse<String> savePacsApplyReal(PacsApplyRequest pacsApplyRequest) {

        // 调用HIS接口获取JSON响应
        String responseJson;
        // Posts one exam application without a FrontRequest wrapper; I/O failures become
        // RuntimeException.
        try {
            responseJson = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/savePacsApply", JSON.toJSONString(pacsApplyRequest));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        log.info("保存检查申请单出参===》{}", responseJson);

        // 解析JSON为对象
        TypeReference<FrontResponse<String>> typeRef =
                new TypeReference<FrontResponse<String>>() {};
        // Success is judged only by a non-empty body; the reply code is not checked.
        FrontResponse<String> response = JSONObject.parseObject(responseJson, typeRef.getType());

        // 验证响应数据
        if (response == null || response.getBody() == null || response.getBody() == null ||
                response.getBody().isEmpty()) {
            // A missing reply or empty body returns an error with a fixed text.
            log.warn("保存检查申请单为空");
            return BaseResponse.error("保存检查申请单为空");
        }
        return BaseResponse.success(response.getBody());
    }


    /**
     * @Description 查询患者信息(获取HIS中的patientId)
     * @param drugMainEntity

     * @return BaseResponse<String>
     */
    private BaseResponse<String>  queryOrganPmi(DrugMainEntity drugMainEntity){
        // Resolves the HIS patient id through the card service, keyed by the local patient number.
        CardDetailsInfoReqVO cardDetailsInfoReqVO  = new CardDetailsInfoReqVO();
        cardDetailsInfoReqVO.setCardNo(drugMainEntity.getPatientNo());
        BaseResponse<CardDetailsInfoRespVO> cardResponse = cardServiceApi.getHisCardDetails(cardDetailsInfoReqVO);
        // Both a missing reply and missing data give an error; otherwise the card's organPmi is
        // returned as success even when it is null.
        if (null == cardResponse   || null == cardResponse.getData()){
            return BaseResponse.error("获取患者his信息失败！");
        }

        return BaseResponse.success(cardResponse.getData().getOrganPmi());
    }

    /**
     * 获取医生身份证号
     * @param drugMainEntity
     * @return
     */
    private BaseResponse<DoctorEntityInfoVO> getDoctorInfo (DrugMainEntity drugMainEntity){
        // Loads the prescribing doctor's details, whose credential number is sent as the doctor's
        // ID number.
        BaseDTO baseDTO = new BaseDTO();
        // The doctor id is parsed with Integer.valueOf, so a null or non-numeric id throws
        // NumberFormatException.
        baseDTO.setId(Integer.valueOf(drugMainEntity.getPresDoctorId()));
        BaseResponse<DoctorEntityInfoVO> doctorDetailInfo = doctorApiClient.endQueryDoctorDetailInfo(baseDTO);
        if (null == doctorDetailInfo || doctorDetailInfo.getData() == null){
            return BaseResponse.error("获取医生身份证号失败");
        }

        // The client reply is returned as is, so its own success flag decides isSuccess for
        // callers.
        return doctorDetailInfo;
    }

    /**
     * 查询医生人员信息
     *
     * @return
     */
    private BaseResponse<PersonnelInfo> queryPersonnelInfo(String doctorId) {
        // Loads a doctor's personnel record, which supplies the staff number and name. It returns
        // an error only when the reply or its data is missing.
        QueryPersonnelInfoReq infoReq = new QueryPersonnelInfoReq();
        infoReq.setDoctorId(doctorId);
        BaseResponse<PersonnelInfo> doctorDetailById = doctorApiClient.queryPersonnelInfo(infoReq);
        if (null == doctorDetailById || doctorDetailById.getData() == null) {
            return BaseResponse.error("-查询医生出错");
        }
        return doctorDetailById;
    }

    /**
     * 获取病历相关信息
     * @param drugMainEntity
     * @return
     */
    private BaseResponse<MedicalInfoDTO> getMedicalInfo (DrugMainEntity drugMainEntity){
        // Reads the medical record of an admission from the net-inquiry service and keeps only
        // four fields.
        GetHisClinicNoReqVO admId = new GetHisClinicNoReqVO();
        admId.setAdmId(drugMainEntity.getAdmId());
        String jsonnedPost = null;
        try {
            // I/O, execution and interrupt failures are rethrown as RuntimeException, so callers
            // see them as exceptions, not as an error response.
            jsonnedPost = HttpKit.jsonPost(nodeConfig.getNetInquiry() + "/api/prescase/v1/getMedicalInfoByAdmId", JSON.toJSONString(admId));
        } catch (IOException | ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }

        JSONObject jsonObject = JSON.parseObject(jsonnedPost,JSONObject.class);
        log.info("inquiryOrderVO========>>>>>:{}",JSONObject.toJSONString(jsonObject));

        // The code must be the JSON string "1"; a numeric 1 parses as a number, fails the equals
        // and gives an error.
        if (null == jsonObject  || jsonObject.get("code")==null  || !jsonObject.get("code").equals("1")){
            return BaseResponse.error("获取病历详情编码失败！");
        }

        JSONObject detail = null;
        JSONObject medicalDetail = null;
        // "data" and its "medicalDetail" are each read as text and parsed again. Chief complaint
        // and preliminary diagnosis come from data, while present history and physical examination
        // come from the nested detail.
        String data = jsonObject.getString("data");
        detail =  JSON.parseObject(data,JSONObject.class);
        String data2 = detail.getString("medicalDetail");
        medicalDetail = JSON.parseObject(data2, JSONObject.class);

        MedicalInfoDTO infoDTO = new MedicalInfoDTO();
        infoDTO.setMainSuit(detail.getString("mainSuit"));
        infoDTO.setPrimaryDiagno(detail.getString("primaryDiagno"));
        infoDTO.setPresentHistory(medicalDetail.getString("presentHistory"));
        infoDTO.setPhysicalExamination(medicalDetail.getString("physicalExamination"));

        return BaseResponse.success(infoDTO);
    }


    /**
     * 获取his挂号编码
     * @param drugMainEntity
     * @return
     */
    private BaseResponse<String> getHisClinicNo (DrugMainEntity drugMainEntity){
        // Looks up the HIS clinic number of an admission from the net-inquiry service.
        GetHisClinicNoReqVO reqVO = new GetHisClinicNoReqVO();
        reqVO.setAdmId(drugMainEntity.getAdmId());
        String clinicNo = null;
        try {
            // Transport failures are rethrown as RuntimeException.
            clinicNo = HttpKit.jsonPost(nodeConfig.getNetInquiry() + "/admission/getHisClinicNoByAdmId", JSON.toJSONString(reqVO));
        } catch (IOException | ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }

        //解析JSON数据
        TypeReference<BaseResponse<inquiryOrderVO>> icdCodeTypeReference = new TypeReference<BaseResponse<inquiryOrderVO>>(new Type[]{inquiryOrderVO.class}) {};
        BaseResponse<inquiryOrderVO> inquiryOrderVO = JSONObject.parseObject(clinicNo, icdCodeTypeReference.getType());
        log.info("getHisClinicNo========>>>>>:{}",JSONObject.toJSONString(inquiryOrderVO));

        // Only a missing reply or missing data gives an error; the reply's own success flag is not
        // consulted.
        if (null == inquiryOrderVO  || null == inquiryOrderVO.getData()){
            log.info("获取his挂号编码失败！");
            return BaseResponse.error("获取his挂号编码失败！");
        }

        // The clinic code may still be null inside a successful response.
        return BaseResponse.success(inquiryOrderVO.getData().getClinicCode());
    }

    /**
     * 耗材处方提交
     * @param mainEntity
     * @param prescriptionEntity
     * @param oprationDrugMainDto
     * @return
     */
    public BaseResponse<String> consumeFeeRPres(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, OprationDrugMainDto oprationDrugMainDto) {
        //查询重新开具的耗材费用
        BaseResponse<List<QueryOtherCostsResVO.MaterialFeeInfo>> otherFee = getOtherFee(mainEntity.getxId());
        // If the fee query fails, its message is returned and nothing is posted.
        if (!otherFee.isSuccess()) {
            return BaseResponse.error(otherFee.getMsg());
        }
        //如果没有耗材需要重新开具的医嘱，则直接返回
        if (otherFee.getData().isEmpty()) {
            // An empty fee list ends the call with success and no HIS request.
            return BaseResponse.success("没有耗材需要重新开具的医嘱");
        }
        //获取HIS患者ID
        BaseResponse<String> queryOrganPmi = queryOrganPmi(mainEntity);
        // 查询开方医生身份证
        BaseResponse<DoctorEntityInfoVO> doctorInfo = getDoctorInfo(mainEntity);
        // As in gnPushMainToHis, these lookup failures are only logged, and the header below still
        // reads their data.
        if (!doctorInfo.isSuccess()) {
            log.info("【耗材】查询开方医生信息出错");
        }
        // 查询审核医生工号
        BaseResponse<PersonnelInfo> personnelInfoBaseResponse = queryPersonnelInfo(oprationDrugMainDto.getOperationId());
        if (!personnelInfoBaseResponse.isSuccess()) {
            log.info("【耗材】查询审核医生信息出错");
        }
        //获取病历详情
        BaseResponse<MedicalInfoDTO> medicalInfo = getMedicalInfo(mainEntity);
        if (medicalInfo.getData() ==null) {
            log.info("【耗材】获取病历详情失败！");
        }
        //获取挂号编码
        BaseResponse<String> hisClinicNo = getHisClinicNo(mainEntity);
        if (!hisClinicNo.isSuccess()) {
            log.info("【耗材】获取hisClinicNo失败！");
        }

        // The header is built the same way as in gnPushMainToHis, including the fixed department
        // and the prescription's current total price.
        IssuedUpdateAdviceReqVO issuedUpdateAdviceReqVO = new IssuedUpdateAdviceReqVO();
        issuedUpdateAdviceReqVO.setCardType("0");// 卡类型  0=就诊卡号  1=社会保障号  2=院内检查卡号
        issuedUpdateAdviceReqVO.setCardNo(mainEntity.getPatientNo());//卡号
        issuedUpdateAdviceReqVO.setPatientId(queryOrganPmi.getData());//患者id
        issuedUpdateAdviceReqVO.setClinicNo(hisClinicNo.getData());//挂号编码
        issuedUpdateAdviceReqVO.setTotalMoney(String.valueOf(prescriptionEntity.getPrice()));//总金额
        issuedUpdateAdviceReqVO.setDescription(mainEntity.getRemark());//备注
        //处方类型
        Map<Integer, Integer> typeMapping = new HashMap<>();
        typeMapping.put(DrugTypeEnum.WCTM.getValue(), 1);
        typeMapping.put(DrugTypeEnum.CM.getValue(), 3);
        typeMapping.put(DrugTypeEnum.INSPECT.getValue(), 4);
        typeMapping.put(DrugTypeEnum.CHECKOUT.getValue(), 5);
        typeMapping.put(DrugTypeEnum.TREATMENT.getValue(), 6);
        issuedUpdateAdviceReqVO.setType(String.valueOf(typeMapping.get(mainEntity.getPresType())));
        issuedUpdateAdviceReqVO.setPresNo(prescriptionEntity.getxId());//处方号
        issuedUpdateAdviceReqVO.setDeptCode("00100101");//科室编码
        issuedUpdateAdviceReqVO.setDeptName("互联网医院");//科室名称
        issuedUpdateAdviceReqVO.setDoctorIdcardNo(doctorInfo.getData().getCredNo());//开方医生身份证号
        issuedUpdateAdviceReqVO.setDoctorName(mainEntity.getPresDoctorName());//开方医生名字
        issuedUpdateAdviceReqVO.setDoctorCode(mainEntity.getPresDoctorCode());//医生编码
        issuedUpdateAdviceReqVO.setDoctorCaSign(mainEntity.getDoctorSign());//开方CA签名
        issuedUpdateAdviceReqVO.setAuditDoctorCode(personnelInfoBaseResponse.getData().getEmplCode());//审核医生编码
        issuedUpdateAdviceReqVO.setAuditDoctorName(personnelInfoBaseResponse.getData().getDoctorName());//审核医生名字
        issuedUpdateAdviceReqVO.setOpenTime(DateUtils.formatDateTime(mainEntity.getxCreateTime()));//开方时间
        //获取诊断结果
        GetDiagnosticVo gnyfy = getInquiryDiagnostic(mainEntity.getAdmId(), "GNYFY");
        issuedUpdateAdviceReqVO.setMainSuit(medicalInfo.getData().getMainSuit());//主诉
        issuedUpdateAdviceReqVO.setCurrentHistory(medicalInfo.getData().getPrimaryDiagno());//初步诊断
        issuedUpdateAdviceReqVO.setPastHistory(medicalInfo.getData().getPresentHistory());//病史
        issuedUpdateAdviceReqVO.setInspectionPurpose("");//检查目的
        issuedUpdateAdviceReqVO.setPhysicalExam(medicalInfo.getData().getPhysicalExamination());//体格检查
        issuedUpdateAdviceReqVO.setDiagnoseName(gnyfy.getIcdName());//诊断结果名称
        issuedUpdateAdviceReqVO.setDiagnoseCode(gnyfy.getIcdCode());//诊断ICD10编码
        //获取检查检验项目的执行科室信息
        List<CsNoDTO> csNoListByMainId = mosInspectionDetailMapper.getCsNoListByMainId(mainEntity.getxId());
        // Maps each fee to a line by its position, so the order of this list decides the pairing
        // with the HIS entries below.
        List<IssuedUpdateAdviceReqVO.DetailInfo> detailInfoList = new ArrayList<>();
        // Fee lines send "0" for item code, dose and clinical code. Their common code, name,
        // quantity and price come from the HIS fee record.
        otherFee.getData().forEach(fee -> {
            IssuedUpdateAdviceReqVO.DetailInfo detailInfo = new IssuedUpdateAdviceReqVO.DetailInfo();
            detailInfo.setItemCode("0");
            detailInfo.setDoseNoce("0");
            detailInfo.setClinicalCode("0");
            detailInfo.setCommonCode(fee.getHisOrderCode());
            detailInfo.setItemName(fee.getHisOrderName());
            detailInfo.setItemNum(fee.getSqty());
            detailInfo.setPrice(String.valueOf(fee.getPrice()));
            detailInfo.setPriceUnit("元");
            detailInfo.setTcmPasteCnt("1.0000");
            // 从xmdms的第一项中获取csNo
            String[] xmdms = fee.getMaterilRelateXmdms().split(",");
            // Takes the first comma-separated entry of the related codes and drops its first
            // character, so "0C01,1C02" gives "C01". An empty first entry stays empty.
            String xmdm = "";
            //去除第一位字符
            if (xmdms[0] != null && !xmdms[0].isEmpty()) {
                xmdm = xmdms[0].substring(1);
            }else{
                xmdm = xmdms[0];
            }
            String finalXmdms = xmdm;
            log.info("【耗材】xmdms:{}", finalXmdms);
            // The first inspection row whose csNo equals that code supplies the executing
            // department and store; with no match they stay unset.
            csNoListByMainId.stream()
                    .filter(csNoDTO -> csNoDTO.getCsNo().equals(finalXmdms))
                    .findFirst()
                    .ifPresent(csNoDTO -> {
                        detailInfo.setImplementDeptId(csNoDTO.getImplementDeptId());
                        detailInfo.setImplementDeptName(csNoDTO.getImplementDeptName());
                        detailInfo.setStoreCode(csNoDTO.getImplementDeptId());
                        detailInfo.setStoreName(csNoDTO.getImplementDeptName());
                    });

            detailInfoList.add(detailInfo);

        });

        issuedUpdateAdviceReqVO.setDetailInfoList(detailInfoList);
        FrontRequest<IssuedUpdateAdviceReqVO> request = new FrontRequest<>();
        request.setBody(issuedUpdateAdviceReqVO);
        log.info("【耗材】处方推送至his-req:{}", JSONObject.toJSONString(request));
        String result = null;
        try {
            // I/O, execution and interrupt failures are rethrown as RuntimeException; this method
            // has no catch of its own.
            result = HttpKit.jsonPost(nodeConfig.getHis() + "/onlineOutpatient/issuedUpdateAdvice",JSON.toJSONString(request));
        } catch (IOException | ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        TypeReference<FrontResponse<IssuedUpdateAdviceResVO>> timeTypeReference = new TypeReference<FrontResponse<IssuedUpdateAdviceResVO>>(new Type[]{IssuedUpdateAdviceResVO.class}) {
        };
        FrontResponse<IssuedUpdateAdviceResVO> response = JSONObject.parseObject(result, timeTypeReference.getType());
        log.info("【耗材】处方推送至his-response:{}", JSONObject.toJSONString(response));
        // A non-success code is only logged and the body is read anyway.
        if (!Objects.equals(SUCCESS, response.getCode())) {
            log.info( response.getMessage());
        }
        List<IssuedUpdateAdviceResVO.BodyDTO.HisPresNoDTO> list = response.getBody().getBody().getList();
        String hisPresNo = "";
        // Amounts are not compared here as in gnPushMainToHis; only the entry count is checked.
        if (list.size() < detailInfoList.size()) {
            throw new RuntimeException("HIS出参处方号异常");
        }
        BigDecimal[] totalPrice = new BigDecimal[]{BigDecimal.ZERO};
        // Fees are paired with the trailing entries by position. With 5 entries and 2 fees, fee 0
        // gets entry 3 and fee 1 gets entry 4, with no check of item codes.
        for (int i = otherFee.getData().size(); i > 0; i--) {
            QueryOtherCostsResVO.MaterialFeeInfo other = otherFee.getData().get(otherFee.getData().size() - i);
            IssuedUpdateAdviceResVO.BodyDTO.HisPresNoDTO hisPresNoDTO = list.get(list.size() - i);

            MosInspectionDetailEntity mosInspectionDetailEntity = new MosInspectionDetailEntity();
            // Each fee becomes a new inspection detail row of type 5 with a fresh unique id, the
            // current time, refund state 2 and the HIS numbers of its paired entry.
            mosInspectionDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            mosInspectionDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            mosInspectionDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            mosInspectionDetailEntity.setAppCode("GNYFY");
            mosInspectionDetailEntity.setMainId(mainEntity.getxId());
            mosInspectionDetailEntity.setPresId(prescriptionEntity.getxId());
            mosInspectionDetailEntity.setPrice(new BigDecimal(other.getPrice()));
            //type=5 表示耗材
            mosInspectionDetailEntity.setType(5);
            mosInspectionDetailEntity.setItemName(other.getHisOrderName());
            mosInspectionDetailEntity.setItemCode(other.getHisOrderCode());
            mosInspectionDetailEntity.setOtherFeeJson(JSON.toJSONString(other));
            mosInspectionDetailEntity.setOtherSqty(other.getSqty());
            mosInspectionDetailEntity.setOtherTotalPrice(new BigDecimal(other.getSummatMoney()));
            mosInspectionDetailEntity.setOtherXmdm(other.getMaterilRelateXmdms());
            //订单完全未退
            mosInspectionDetailEntity.setIsRefund(2);
            mosInspectionDetailEntity.setHisPresNo(hisPresNoDTO.getHisPresNo());
            mosInspectionDetailEntity.setHisDetailNo(hisPresNoDTO.getHisHjmxxh());
            mosInspectionDetailEntity.setHisDetailJe(hisPresNoDTO.getJe());
            // Rows are inserted one by one; a failure on a later fee leaves the earlier rows in
            // place.
            mosInspectionDetailMapper.insert(mosInspectionDetailEntity);
            // The running total is the sum of the fee line totals as stored. For example, two at
            // 6.25 (12.50) and one at 3.00 give 15.50.
            totalPrice[0] = totalPrice[0].add(mosInspectionDetailEntity.getOtherTotalPrice());
            // As in the push, the last fee's HIS prescription number is the one kept on the
            // prescription.
            hisPresNo = hisPresNoDTO.getHisPresNo();
            log.info("保存耗材实体===》{}", JSON.toJSONString(mosInspectionDetailEntity));
        }
        // Reloaded through oprationDrugMainDto's main id, so it must name the same order as
        // mainEntity.
        DrugPrescriptionEntity oldDrugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(oprationDrugMainDto.getMainId());
        //更新原处方的his耗材处方号
        oldDrugPrescriptionEntity.setHisRecipeNoOtherFee(hisPresNo);
        mosDrugPrescriptionService.update(oldDrugPrescriptionEntity);
        log.info("【耗材】处方更新his处方号:{}", JSONObject.toJSONString(oldDrugPrescriptionEntity));
        //更新处方表的价格
        DrugPrescriptionEntity prescription = new DrugPrescriptionEntity();
        //处方id
        prescription.setxId(prescriptionEntity.getxId());
        // Both price and store price become the passed-in prescription's price plus the fee total,
        // so 100.00 with 15.50 of fees gives 115.50 for both. The update entity carries only the
        // id and these two prices.
        prescription.setPrice(prescriptionEntity.getPrice().add(totalPrice[0]));
        prescription.setStorePrice(prescriptionEntity.getPrice().add(totalPrice[0]));
        log.info("===更新处方表的价格: {}", JSON.toJSONString(prescription));
        mosDrugPrescriptionService.update(prescription);
        return BaseResponse.success();

    }

    /**
     * 获取耗材需要重新开具的医嘱及金额
     * @param mainId 主单id
     * @return BaseResponse<List<QueryOtherCostsResVO.MaterialFeeInfo>>
     */
    private BaseResponse<List<QueryOtherCostsResVO.MaterialFeeInfo>> getOtherFee(String mainId) {
        // Asks HIS for the material fees tied to the order's type-3 inspection details. Success
        // needs code "1" and a non-null body.
        log.info("===获取其他费用: {}", mainId);
        // The main row is used only for the patient age sent with the query.
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainId);
        // Only details of inspection type 3 take part; the others add no code to the string.
        List<MosInspectionDetailEntity> listByTypeAndMainId = mosInspectionDetailMapper.selectListByTypeAndMainId(3, mainId);
        String codeString = buildCodeString(listByTypeAndMainId);

        QueryOtherCostsReqVO reqVO = new QueryOtherCostsReqVO();
        reqVO.setAge(mainEntity.getPatientAge());
        reqVO.setCodeString(codeString);
        FrontRequest<QueryOtherCostsReqVO> request = new FrontRequest<>();
        request.setBody(reqVO);
        String resultString = "";
        try {
                // An I/O failure is only logged, and the empty result string is then parsed.
                resultString = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/queryOtherCosts", JSON.toJSONString(request));
        } catch (IOException e) {
            log.error("HTTP POST 请求失败: {}", e.getMessage(), e); // 记录日志
        }
        // The fee list is parsed with an anonymous TypeReference, so the generic body type comes
        // from the declaration.
        FrontResponse<List<QueryOtherCostsResVO.MaterialFeeInfo>> response = JSONObject.parseObject(resultString,new TypeReference<FrontResponse<List<QueryOtherCostsResVO.MaterialFeeInfo>>>() {});

        log.info("查询耗材费转换==={}",JSON.toJSONString(response));
        // A non-"1" code or a missing body returns the HIS message as the error.
        if (!Objects.equals("1", response.getCode()) || response.getBody()==null){
            return BaseResponse.error(response.getMessage());
        }else {
            return BaseResponse.success(response.getBody());
        }

    }


    /**
     * Builds one entry per detail that has both its item and its prescription. Each entry is six
     * comma-separated fields ending in a semicolon; an empty or null list gives "".
     */
    private String  buildCodeString(List<MosInspectionDetailEntity> detailList) {

        if (detailList == null || detailList.isEmpty()) {
            return "";
        }
        StringBuilder codeStringBuilder = new StringBuilder();
        for (MosInspectionDetailEntity detail : detailList) {
            // Details whose item or prescription cannot be found are skipped without notice.
            MosInspectionItemEntity item = mosInspectionItemMapper.getById(detail.getItemId());

            DrugPrescriptionEntity prescription = mosDrugPrescriptionService.queryById(detail.getPresId());

            if (item != null && prescription != null) {
                // The type flag is "0" for items of type "1" and "1" for every other type, and it
                // is prefixed to the item's csNo or exam item number.
                String itemType = "0";
                if (!Objects.equals("1",item.getItemType())) {
                    itemType = "1";
                }
                // "0" stands in for a missing application number or HIS recipe number.
                String applyNo = "0";
                String presNo = "0";
                // When the detail has an application number, the field carries the item's clinical
                // code, not the application number itself.
                if (Objects.nonNull(detail.getApplyNo())) {
                    applyNo = item.getClinicalCode();

                }
                // Uses the prescription's HIS recipe number once the push has stored one.
                if (Objects.nonNull(prescription.getHisRecipeNo())) {//已有his处方号时使用
                    presNo = prescription.getHisRecipeNo();
                }
                // Fields are type plus code, sample code, "0", "060502", the application field and
                // the prescription field. Item type "1", code C01, sample B2, an application
                // number, clinical code K9 and no recipe number give "0C01,B2,0,060502,K9,0". A
                // null sample code is written as the text "null".
                String code = String.join(",",
                        itemType + item.getCsNoOrExamItemNo(),
                        detail.getBbdm(),
                        "0",
                        "060502",
                        applyNo,
                        presNo
                );
                // Every entry, the last included, ends with a semicolon.
                codeStringBuilder.append(code).append(";");
            }
        }
        return codeStringBuilder.toString();
    }

}
