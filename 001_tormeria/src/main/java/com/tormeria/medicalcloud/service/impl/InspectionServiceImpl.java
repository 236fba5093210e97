/*
 * Maintains a local catalogue of lab, examination and treatment items, their classification tree,
 * specimen links and executing departments, and answers front-end queries from it. Sync methods
 * pull requisitions and item details from remote services through HttpUtils and gnHisManage and
 * upsert them via the mappers, so syncRequisition must create items before syncRequisitionInfo can
 * enrich them. batchUpdateItems stores specimen codes as a semicolon-joined serviceOid that
 * queryItemListPage splits again. syncImplementDept fills the Redis keys that queryItemListPage
 * reads, so both must build keys with the same layout. convertType translates caller type codes
 * into the stored type column used by most queries.
 */
package com.tormeria.medicalcloud.service.impl;

import cn.hutool.core.util.IdcardUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.manage.GnHisManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionBbMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionClassifyMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionClassifyRelMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionDetailMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionExtendMapper;
import com.tormeria.medicalcloud.mapper.MosInspectionItemMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionBbEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionClassifyEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionClassifyRelEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionItemEntity;
import com.tormeria.medicalcloud.pojo.vo.BbListDTO;
import com.tormeria.medicalcloud.pojo.vo.GetBbReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetClassifyListResDTO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptResVO;
import com.tormeria.medicalcloud.pojo.vo.GetOtherFeeResVO;
import com.tormeria.medicalcloud.pojo.vo.InspectionListReqVO;
import com.tormeria.medicalcloud.pojo.vo.InspectionListResDTO;
import com.tormeria.medicalcloud.pojo.vo.QueryCheckLabProjectReqVO;
import com.tormeria.medicalcloud.pojo.vo.QueryCheckLabProjectResVO;
import com.tormeria.medicalcloud.pojo.vo.QueryOtherCostsReqVO;
import com.tormeria.medicalcloud.pojo.vo.QueryOtherCostsResVO;
import com.tormeria.medicalcloud.pojo.vo.QueryRequisitionReqVO;
import com.tormeria.medicalcloud.pojo.vo.QueryRequisitionResVO;
import com.tormeria.medicalcloud.service.InspectionService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 检验检查服务实现
 *
 */
@Service
public class InspectionServiceImpl implements InspectionService {

    private static final Logger log = LoggerFactory.getLogger(InspectionServiceImpl.class);
    /**
     * Supplies the base URL that the /onlineOutpatient paths are appended to for the HTTP calls in
     * getOtherFee and syncRequisition.
     */
    @Resource
    private NodeConfig nodeConfig;
    @Resource
    private MosInspectionClassifyMapper mosInspectionClassifyMapper;
    @Resource
    private MosInspectionItemMapper mosInspectionItemMapper;
    /**
     * Link table between items and classifications; each row ties one item id to one classify id,
     * and an item may hold links to several classifications.
     */
    @Resource
    private MosInspectionClassifyRelMapper relMapper;
    @Resource
    private MosInspectionExtendMapper mosInspectionExtendMapper;
    @Resource
    private MosInspectionBbMapper mosInspectionBbMapper;
    @Resource
    private GnHisManage gnHisManage;
    @Resource
    private MosDrugMainMapper mosDrugMainMapper;
    @Resource
    private MosDrugPrescriptionService mosDrugPrescriptionService;
    @Resource
    private MosInspectionDetailMapper mosInspectionDetailMapper;

    /**
     * Shared cache for executing-department lists; values are JSON arrays of GetImplementDeptResVO
     * written with an 86400-second expiry.
     */
    @Resource
    private RedisUtil redisUtil;

    /**
     * Maps caller type codes to stored type values as strings; filled once by the static block
     * below and only read afterwards, so the plain HashMap sees no writes after class
     * initialisation.
     */
    private static final Map<Integer, String> TYPE_MAP = new HashMap<>();

    /**
     * Rows fetched per page by syncRequisitionInfo; the offset is pageNumber * 1000, so page 2
     * starts at row 2000.
     */
    private static final int PAGE_SIZE = 1000;

    /**
     * Evaluated once at class load from the processor count the JVM reports; every
     * processItemsConcurrently call builds a fresh pool of this size.
     */
    private static final int THREAD_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    // 定义转换方法
    public static String convertType(Integer cloudType) {
        // Only keys 5, 6 and 7 resolve (6 gives "2", 5 gives "3", 7 gives "4"); containsKey(null)
        // is false on a HashMap, so a null type also reaches the IllegalArgumentException.
        if (TYPE_MAP.containsKey(cloudType)) {
            return TYPE_MAP.get(cloudType);
        } else {
            throw new IllegalArgumentException("Unknown cloud type: " + cloudType);
        }
    }

    static {
        // 初始化映射关系
        TYPE_MAP.put(6, "2");
        TYPE_MAP.put(5, "3");
        TYPE_MAP.put(7, "4");
    }

    // 后台查询本库

    @Override
    public BaseResponse<PageResult<InspectionListResDTO>> queryItemListPage(PageResult<InspectionListReqVO> param) {
        // Only the first element of param.getContent() is read as the filter; an empty content
        // list makes the get(0) below throw IndexOutOfBoundsException.
        log.info("查询本库==》queryItemListPage param:{}", JSON.toJSONString(param));
        Map<String, String> map = null;
        PageResult<InspectionListResDTO> result = new PageResult<>();
        // 获取入参信息集合
        InspectionListReqVO reqVO = param.getContent().get(0);
        //检验 5 检查 6 治疗 7
        if (reqVO.getType() == null) {
            return BaseResponse.error("类型不能为空");
        }
        // Caller type 5, 6 or 7 selects the numeric code that ends the Redis department key, the
        // same three codes syncImplementDept iterates; any other type has no entry, but
        // convertType below then throws before relType is used.
        Map<Integer, Long> typeMapping = new HashMap<Integer, Long>() {{
            put(5, 98071L);
            put(6, 98078L);
            put(7, 98098L);
        }};
        Long relType = typeMapping.get(reqVO.getType());
        // 转换类型2查询
        String convertType = convertType(param.getContent().get(0).getType());
        // PageHelper applies only to the next mapper query on this thread, so startPage must stay
        // directly before queryItemListPage; the returned Page carries the total and page counts
        // used at the end.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        // 定义Entity集合接收
        Page<MosInspectionItemEntity> entityList = mosInspectionItemMapper.queryItemListPage(
                Integer.valueOf(convertType), reqVO.getItemName(), reqVO.getClassifyId());
        // 检测拿到的数据量
        if (entityList == null || entityList.isEmpty()) {
            // An empty page returns a PageResult with no fields set, not even the requested page
            // number.
            return BaseResponse.success(result);
        }
        List<InspectionListResDTO> resDTOList = new ArrayList<>();
        // Each entity becomes one DTO: copyProperties copies matching bean properties, then the
        // specimen and department lists are filled per row, costing one Redis read per row and one
        // specimen query per serviceOid segment.
        entityList.forEach(item -> {
            InspectionListResDTO resDTO = new InspectionListResDTO();
            // 复制属性
            BeanUtils.copyProperties(item, resDTO);
            // Only stored type 3 rows carry specimens; serviceOid is the semicolon-joined list
            // written by batchUpdateItems, so "A;B" yields two lookups whose results are flattened
            // into one list, and blank segments such as the one after a trailing ";" are dropped.
            if (item.getType() == 3 && item.getServiceOid() != null) {
                List<BbListDTO> bbList = Arrays.stream(item.getServiceOid().split(";"))
                        .filter(StringUtils::isNotBlank)
                        .flatMap(serviceOid -> mosInspectionBbMapper.getListByOid(serviceOid, "GNYFY").stream())
                        .map(bb -> {
                            BbListDTO bbListDTO = new BbListDTO();
                            bbListDTO.setBbName(bb.getBbName());
                            bbListDTO.setBbdm(bb.getBbdm());
                            return bbListDTO;
                        })
                        .collect(Collectors.toList());
                resDTO.setBbList(bbList);
            } else {
                // Other types get an empty list, so bbList is never null in the response.
                resDTO.setBbList(Collections.emptyList());
            }
            // 执行科室列表
            List<GetImplementDeptResVO> deptList = new ArrayList<>();
            //redis key
            String key = "GNYFY" +
                    "_" +
                    reqVO.getCampusCode() +
                    "_" +
                    "implement_dept" +
                    "_" +
                    relType;
            // The key built above, for example GNYFY_<campusCode>_implement_dept_98071 for caller
            // type 5, has the layout syncImplementDept writes; a cache miss leaves deptResVOS null
            // and the item gets an empty department list.
            Object object = redisUtil.get(key);
            log.info("query-- redis key:{}, value:{}", key, object);
            List<GetImplementDeptResVO> deptResVOS = null;
            if (object != null) {
                deptResVOS = JSONObject.parseArray(object.toString(), GetImplementDeptResVO.class);
            }
            //查询执行科室
            if (CollectionUtils.isNotEmpty(deptResVOS)) {
                for (GetImplementDeptResVO deptResVO : deptResVOS) {
                    List<GetImplementDeptResVO.ClinicalOrderFlowConditionList> conditionList = deptResVO.getConditionList();
                    if (CollectionUtils.isEmpty(conditionList)) {
                        continue;
                    }
                    boolean shouldAdd = conditionList.stream().anyMatch(condition -> {
                        // 治疗项目直接添加
                        if (item.getType() == 4) {
                            return true;
                        }
                        // 检查不同条件类型
                        if ("临床服务类型代码".equals(condition.getCliOrderFlowConditionName())) {
                            // Objects.equals treats two nulls as equal, so a null condition value
                            // matches an item whose csTypeCode is null.
                            return Objects.equals(condition.getConditionValue(), item.getCsTypeCode());
                        } else if ("临床服务".equals(condition.getCliOrderFlowConditionName())) {
                            return Objects.equals(condition.getConditionValue(), item.getCsId());
                        }
                        return false;
                    });
                    if (shouldAdd) {
                        // Only the id and name are copied, so the condition lists are not exposed
                        // per item.
                        GetImplementDeptResVO resVO = new GetImplementDeptResVO();
                        resVO.setImplementDeptId(deptResVO.getImplementDeptId());
                        resVO.setImplementDeptName(deptResVO.getImplementDeptName());
                        deptList.add(resVO);
                    }
                }
            }
            // 去重 ImplementDeptId
            deptList = new ArrayList<>(deptList.stream()
                    .collect(Collectors.toMap(
                            GetImplementDeptResVO::getImplementDeptId,
                            deptItem -> deptItem,
                            (existing, replacement) -> existing
                    ))
                    .values());
            // The dedup above keeps the first department seen for each id; toMap collects into a
            // HashMap, so the final order need not follow the cache order.
            resDTO.setImplementDeptList(deptList);
            resDTOList.add(resDTO);
        });
        // Paging figures come from the PageHelper Page, so total counts all matching rows rather
        // than resDTOList size; the int cast truncates counts above Integer.MAX_VALUE.
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(entityList.getPages());
        result.setTotal((int) entityList.getTotal());
        result.setContent(resDTOList);
        return BaseResponse.success(result);
    }

    @Override
    public BaseResponse<List<GetClassifyListResDTO>> getClassifyList(InspectionListReqVO param) {
        // Any exception, including the IllegalArgumentException from convertType for an unknown
        // type, is logged and turned into an error response instead of being propagated.
        try {
            // 构建查询条件
            MosInspectionClassifyEntity classifyEntity = new MosInspectionClassifyEntity();
            // Caller type becomes the stored type, for example 6 gives 2, and the filter entity is
            // reused for the root query.
            classifyEntity.setType(Integer.valueOf(convertType(param.getType())));

            // 查询一级分类
            List<MosInspectionClassifyEntity> oneLevelList = fetchClassificationsByLevel(classifyEntity, 1, null);
            log.info("查询出来的一级分类信息: {}", JSON.toJSONString(oneLevelList));

            // No first-level rows yields a successful empty list.
            if (CollectionUtils.isEmpty(oneLevelList)) {
                return BaseResponse.success(new ArrayList<>()); // 返回空列表而不是错误
            }

            // 转换一级分类为VO包装类
            List<GetClassifyListResDTO> responseList = new ArrayList<>();
            // Each root is expanded recursively with one selectList per node, so a tree of n nodes
            // costs n + 1 queries in total counting the root query.
            for (MosInspectionClassifyEntity oneItem : oneLevelList) {
                GetClassifyListResDTO dto = convertToDtoWithChildren(oneItem);
                responseList.add(dto);
            }

            return BaseResponse.success(responseList);
        } catch (Exception e) {
            log.error("获取分类列表时发生错误", e);
            return BaseResponse.error("获取分类列表失败");
        }
    }

    /**
     * 根据层级查询分类列表
     */
    private List<MosInspectionClassifyEntity> fetchClassificationsByLevel(MosInspectionClassifyEntity entity,
                                                                          int level,
                                                                          String parentId) {
        // Mutates the passed entity, overwriting any level and parentId it held; parentId is null
        // for the root query and the parent's id below that.
        entity.setClassifyLevel(level);
        entity.setParentId(parentId);
        return mosInspectionClassifyMapper.selectList(entity);
    }

    /**
     * 转换实体为DTO
     */
    private GetClassifyListResDTO convertToDto(MosInspectionClassifyEntity entity) {
        // Copies only name, id and level; isHasChild and child are set afterwards by
        // convertToDtoWithChildren.
        GetClassifyListResDTO dto = new GetClassifyListResDTO();
        dto.setClassifyName(entity.getClassifyName());
        dto.setClassifyId(entity.getId());
        dto.setClassifyLevel(entity.getClassifyLevel());
        return dto;
    }

    /**
     * 递归转换实体及其子节点为DTO
     */
    private GetClassifyListResDTO convertToDtoWithChildren(MosInspectionClassifyEntity entity) {
        // Depth-first: children are looked up at level + 1 under this node's id with the same
        // type, each child recurses until a level returns no rows, and isHasChild is set to 1 or 0
        // to match.
        GetClassifyListResDTO dto = convertToDto(entity);
        // 查询下一级分类
        MosInspectionClassifyEntity childEntity = new MosInspectionClassifyEntity();
        childEntity.setType(entity.getType());
        List<MosInspectionClassifyEntity> children = fetchClassificationsByLevel(
                childEntity,
                entity.getClassifyLevel() + 1,
                entity.getId()
        );

        if (!children.isEmpty()) {
            dto.setIsHasChild(1);
            dto.setChild(children.stream().map(this::convertToDtoWithChildren).collect(Collectors.toList()));
        } else {
            dto.setIsHasChild(0);
        }
        return dto;
    }

    /**
     * 根据分类id查询项目信息
     *
     * @param classifyId 分类id
     * @return 项目信息
     */
    @Override
    public BaseResponse<List<MosInspectionItemEntity>> queryItemByClassifyId(String classifyId) {
        // A null or empty mapper result is replaced with a new empty list, so the response body is
        // never null.
        log.info("===根据classifyId查询项目信息: {}", classifyId);
        List<MosInspectionItemEntity> entityList = mosInspectionItemMapper.queryItemByClassifyId(classifyId);
        if (CollectionUtils.isEmpty(entityList)) {
            return BaseResponse.success(new ArrayList<>());
        }
        return BaseResponse.success(entityList);
    }

    /**
     * Produces one segment per detail, each ending in ";", made of six comma-separated fields:
     * type flag joined to the exam number, specimen code, a fixed 0, a fixed 060502, the apply
     * value and the prescription number. Details whose item or prescription cannot be loaded are
     * skipped, and a null or empty list gives "". Each detail costs two lookups.
     */
    private String buildCodeString(List<MosInspectionDetailEntity> detailList) {
        if (detailList == null || detailList.isEmpty()) {
            return "";
        }

        StringBuilder codeStringBuilder = new StringBuilder();

        for (MosInspectionDetailEntity detail : detailList) {
            MosInspectionItemEntity item = mosInspectionItemMapper.getById(detail.getItemId());
            DrugPrescriptionEntity prescription = mosDrugPrescriptionService.queryById(detail.getPresId());

            if (item == null || prescription == null) {
                continue;
            }

            // The flag is "0" only when itemType equals "1" exactly; any other value, including
            // null, produces "1".
            String itemType = "0";

            if (!Objects.equals("1", item.getItemType())) {
                itemType = "1";
            }

            // Both fields default to "0"; a detail with any applyNo sends the item's clinicalCode
            // in that position, not the applyNo itself, and a present HIS recipe number replaces
            // presNo.
            String applyNo = "0";
            String presNo = "0";
            if (Objects.nonNull(detail.getApplyNo())) {
                applyNo = item.getClinicalCode();
            }
            if (Objects.nonNull(prescription.getHisRecipeNo())) {
                presNo = prescription.getHisRecipeNo();
            }

            // Example: itemType "1", exam number E01, specimen S1, applyNo present with
            // clinicalCode C9 and recipe R7 give "0E01,S1,0,060502,C9,R7;". String.join writes a
            // null element as the text null.
            String code = String.join(",",
                    itemType + item.getCsNoOrExamItemNo(),
                    detail.getBbdm(),
                    "0",
                    "060502",
                    applyNo,
                    presNo);

            codeStringBuilder.append(code).append(";");
        }

        return codeStringBuilder.toString();
    }

    @Override
    public BaseResponse<GetOtherFeeResVO> getOtherFee(String mainId) {
        // 根据mainId查询其他费用
        log.info("===获取其他费用: {}", mainId);
        // 根据处方id查询处方信息
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainId);

        // Every early exit below returns a zero total with an empty item list instead of an error.
        GetOtherFeeResVO otherFeeResVO = new GetOtherFeeResVO();
        // Only prescriptions of type 5 are priced; convertType(5) gives "3", so only stored type 3
        // details are read.
        if (mainEntity == null || mainEntity.getPresType() == null || !Objects.equals(mainEntity.getPresType(), 5)) {
            otherFeeResVO.setTotalPrice(new BigDecimal(0));
            otherFeeResVO.setItems(new ArrayList<>());
            return BaseResponse.success(otherFeeResVO);
        }
        // 根据处方id查询检验/检查/治疗项信息
        String presTypeCode = convertType(mainEntity.getPresType());
        List<MosInspectionDetailEntity> listByTypeAndMainId = mosInspectionDetailMapper.selectListByTypeAndMainId(Integer.valueOf(presTypeCode), mainId);
        if (CollectionUtils.isEmpty(listByTypeAndMainId)) {
            otherFeeResVO.setTotalPrice(new BigDecimal(0));
            otherFeeResVO.setItems(new ArrayList<>());
            return BaseResponse.success(otherFeeResVO);
        }
        // 拼接该处方下项目的编码串
        String codeString = buildCodeString(listByTypeAndMainId);
        QueryOtherCostsReqVO reqVO = new QueryOtherCostsReqVO();
        // Age is derived by Hutool from the patient's ID-card number; the remote service receives
        // only this age and the code string.
        reqVO.setAge(IdcardUtil.getAgeByIdCard(mainEntity.getPatientCredNo()));
        reqVO.setCodeString(codeString);
        // 构造请求Body
        FrontRequest<QueryOtherCostsReqVO> request = new FrontRequest<>();
        request.setBody(reqVO);
        // 发送HTTP POST请求并获取响应结果
        String resultString = "";
        // An IOException is logged and not rethrown, so parsing continues with the empty
        // resultString.
        try {
            resultString = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/queryOtherCosts", JSON.toJSONString(request));
        } catch (IOException e) {
            log.error("HTTP POST 请求失败: {}", e.getMessage(), e);
        }
        // 解析HTTP响应结果为FrontResponse对象
        FrontResponse<List<QueryOtherCostsResVO.MaterialFeeInfo>> response = JSONObject.parseObject(
                resultString,
                new TypeReference<FrontResponse<List<QueryOtherCostsResVO.MaterialFeeInfo>>>() {
                }
        );
        // A missing body and an empty list are handled the same way as having no fees.
        if (response == null || response.getBody() == null) {
            otherFeeResVO.setTotalPrice(new BigDecimal(0));
            otherFeeResVO.setItems(new ArrayList<>());
            return BaseResponse.success(otherFeeResVO);
        }
        List<QueryOtherCostsResVO.MaterialFeeInfo> data = response.getBody();
        if (CollectionUtils.isEmpty(data)) {
            otherFeeResVO.setTotalPrice(new BigDecimal(0));
            otherFeeResVO.setItems(new ArrayList<>());
            return BaseResponse.success(otherFeeResVO);
        }
        // 由body转换为VO包装类
        ArrayList<GetOtherFeeResVO.ItemDto> itemDtos = new ArrayList<>();
        //对data循环将其属性赋值给ItemDto
        data.forEach(item -> {
            GetOtherFeeResVO.ItemDto itemDto = new GetOtherFeeResVO.ItemDto();
            itemDto.setItemName(item.getHisOrderName());
            itemDto.setPrice(item.getPrice());
            itemDto.setItemType(item.getItemType());
            itemDto.setSqty(item.getSqty());
            itemDtos.add(itemDto);
        });
        // 计算总费用
        BigDecimal total = data.stream()
                .map(item -> new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getSqty())))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        otherFeeResVO.setTotalPrice(total);
        otherFeeResVO.setItems(itemDtos);
        return BaseResponse.success(otherFeeResVO);
    }

    /**
     * Returns the mapper rows for appCode unchanged, with no filtering or empty-list handling.
     */
    @Override
    public BaseResponse<List<MosInspectionExtendEntity>> getExtendsInfo(String appCode) {
        return BaseResponse.success(mosInspectionExtendMapper.getByAppCode(appCode));
    }

    /**
     * Looks up specimens by name within appCode; the matching rule lives in the mapper query.
     */
    @Override
    public BaseResponse<List<MosInspectionBbEntity>> getBb(GetBbReqVO reqVO) {
        return BaseResponse.success(mosInspectionBbMapper.selectByBbName(reqVO.getBbName(), reqVO.getAppCode()));
    }

    @Override
    public BaseResponse<List<GetImplementDeptResVO>> getImplementDept(GetImplementDeptReqVO reqVO) {
        log.info("获取执行科室 reqVO:{}", JSON.toJSONString(reqVO));
        //redis key
        String key = reqVO.getAppCode() +
                "_" +
                "implement_dept" +
                "_" +
                reqVO.getType() +
                "_" +
                reqVO.getCampusCode();
        // Cache-aside read with key appCode_implement_dept_type_campusCode, a different layout
        // from the keys syncImplementDept writes, so this method only finds entries it cached
        // itself.
        Object object = redisUtil.get(key);
        log.info("query redis key:{},value:{}", key, object);
        List<GetImplementDeptResVO> deptResVOS = null;
        if (object != null) {
            deptResVOS = JSONObject.parseArray(object.toString(), GetImplementDeptResVO.class);
        }
        // A cached empty array parses to an empty, non-null list and is returned as is; only a
        // missing key falls through to the remote call.
        if (deptResVOS != null) {
            return BaseResponse.success(deptResVOS);
        }
        // Unlike convertType, an unknown type here does not throw but falls back to 0 for
        // csTypeCode.
        Map<String, Integer> typeMapping = new HashMap<String, Integer>() {{
            put("5", 98071);
            put("6", 98078);
            put("7", 98098);
        }};
        // 获取类型对应的整数值，默认返回0
        int myType = typeMapping.getOrDefault(reqVO.getType(), 0);
        // Mutates the caller's reqVO; campusCode must be numeric, since Long.valueOf throws
        // NumberFormatException for null or non-numeric text.
        reqVO.setHospitalSOID(Long.valueOf(reqVO.getCampusCode()));
        reqVO.setHospitalAreaIds(reqVO.getCampusCode());
        reqVO.setCsTypeCode((long) myType);
        List<GetImplementDeptResVO> deptList = gnHisManage.getDeptList(reqVO);
        // Empty results are not cached, so the next call goes to the remote service again.
        if (deptList == null || deptList.isEmpty()) {
            return BaseResponse.success(new ArrayList<>());
        }
        // 保存到Redis，过期时间设置为1天
        redisUtil.set(key, JSON.toJSONString(deptList), 86400L);
        log.info("save redis key:{},value:{}", key, object);
        return BaseResponse.success(deptList);
    }

    /**
     * Runs as one Spring transaction, so a runtime exception from any mapper call rolls back every
     * insert and update of this run; the HTTP request itself is not undone.
     */
    @Override
    @Transactional
    public void syncRequisition(String type) {
        // 定义type到整数的映射
        Map<String, Integer> typeMapping = new HashMap<String, Integer>() {{
            // Requisition type codes map to stored type 2 or 3; any other code gives 0, which
            // still creates first-level rows with type 0 but skips both item branches below.
            put("399298578", 2);
            put("399298577", 3);
        }};
        // 获取类型对应的整数值，默认返回0
        int myType = typeMapping.getOrDefault(type, 0);
        //请求前置查询申请单
        QueryRequisitionReqVO reqVO = new QueryRequisitionReqVO();
        // Fixed method, hospital and empty filters are sent, so each run requests the whole
        // requisition catalogue of the given type.
        reqVO.setMethod("8960-0002-03");
        reqVO.setHospitalSOID("994035");
        reqVO.setRequisitionTypeCode(type);
        reqVO.setRequisitionIdlist(new ArrayList<>());
        reqVO.setKeyword("");
        // 构造请求Body
        FrontRequest<QueryRequisitionReqVO> request = new FrontRequest<>();
        request.setBody(reqVO);
        // 发送HTTP POST请求并获取响应结果
        String resultString = "";
        // An IOException is logged and not rethrown, so execution continues with an empty
        // resultString.
        try {
            resultString = HttpUtils.postNew(nodeConfig.getHis() + "/onlineOutpatient/queryRequisition", JSON.toJSONString(request));
        } catch (IOException e) {
            log.error("HTTP POST 请求失败: {}", e.getMessage(), e);
        }
        FrontResponse<QueryRequisitionResVO> response = JSONObject.parseObject(
                resultString,
                new TypeReference<FrontResponse<QueryRequisitionResVO>>() {
                }
        );
        // 处理响应结果
        List<QueryRequisitionResVO.RequisitionDTO> requisition = response.getBody().getRequisition();
        //遍历申请单
        requisition.forEach(item -> {
            // 生成唯一 ID
            String uniqueNo = GenSeqUtils.getUniqueNo();

            // 查询一级分类是否存在
            MosInspectionClassifyEntity byCodeAndLevel = mosInspectionClassifyMapper.getByCodeAndLevel(
                    item.getRequisitionDefId(), item.getRequisitionDefName(), 1, null
            );

            // Upsert by code, name and level 1: a matching row lends its id as the parent for
            // everything below, otherwise a new row takes the id generated above, which is
            // discarded when a row already exists.
            if (byCodeAndLevel == null) {
                // 创建并插入一级分类
                MosInspectionClassifyEntity first = new MosInspectionClassifyEntity();
                first.setAppCode("GNYFY");
                first.setId(uniqueNo);
                first.setClassifyName(item.getRequisitionDefName());
                first.setClassifyCode(item.getRequisitionDefId());
                first.setCreateTime(new Date());
                first.setUpdateTime(new Date());
                first.setClassifyLevel(1);
                first.setType(myType);
                mosInspectionClassifyMapper.insert(first);
                log.info("保存一级分类:{}", JSON.toJSONString(first));
            } else {
                uniqueNo = byCodeAndLevel.getId();
                log.info("已存在一级分类，分类id：{},分类名称：{}", byCodeAndLevel.getId(),
                        byCodeAndLevel.getClassifyName());
            }

            // Type 2 builds three tiers, requisition then exam category then item, and links items
            // to the second level; type 3 links items straight to the first level.
            if (myType == 2) {
                // 处理二级分类
                String finalUniqueNo = uniqueNo;
                item.getRequisitionExamCategoryList().forEach(category -> {
                    String levelUniqueNo = GenSeqUtils.getUniqueNo();

                    // 查询二级分类是否存在
                    MosInspectionClassifyEntity level = mosInspectionClassifyMapper.getByCodeAndLevel(
                            category.getExamItemCategoryId(), category.getExamItemCategoryName(), 2, finalUniqueNo
                    );

                    // Second-level rows are matched by category id, name, level 2 and this parent,
                    // so the same category under another requisition gets its own row.
                    if (level == null) {
                        // 创建并插入二级分类
                        MosInspectionClassifyEntity second = new MosInspectionClassifyEntity();
                        second.setId(levelUniqueNo);
                        second.setAppCode("GNYFY");
                        second.setCreateTime(new Date());
                        second.setUpdateTime(new Date());
                        second.setClassifyName(category.getExamItemCategoryName());
                        second.setClassifyCode(category.getExamItemCategoryId());
                        second.setClassifyLevel(2);
                        second.setParentId(finalUniqueNo);
                        second.setType(myType);
                        second.setClassifyNo(category.getExamItemCategoryNo());
                        mosInspectionClassifyMapper.insert(second);
                        log.info("保存二级分类:{}", JSON.toJSONString(second));
                    } else {
                        // Existing second-level rows get their classifyNo refreshed on each run;
                        // their other fields stay unchanged.
                        levelUniqueNo = level.getId();
                        level.setClassifyNo(category.getExamItemCategoryNo());
                        mosInspectionClassifyMapper.update(level);
                        log.info("已存在二级分类，分类id：{},分类名称：{}", level.getId(), level.getClassifyName());
                    }

                    // 处理检查项目
                    String finalLevelUniqueNo = levelUniqueNo;
                    // The lookup passes exam number, stored type and name; when it finds nothing,
                    // a new item row and its link to this category are created together.
                    category.getRequisitionExamItemList().forEach(examItem -> {
                        MosInspectionItemEntity byCodeAndType = mosInspectionItemMapper.getByCodeAndType(
                                examItem.getExamItemNo(), myType, examItem.getExamItemName()
                        );

                        if (byCodeAndType == null) {
                            String itemIDUU = GenSeqUtils.getUniqueNo();
                            MosInspectionItemEntity mosInspectionItemEntity = new MosInspectionItemEntity();
                            mosInspectionItemEntity.setxId(itemIDUU);
                            mosInspectionItemEntity.setCsNoOrExamItemNo(examItem.getExamItemNo());
                            mosInspectionItemEntity.setItemName(examItem.getExamItemName());
                            mosInspectionItemEntity.setType(myType);
                            mosInspectionItemEntity.setxCreateTime(new Date());
                            mosInspectionItemEntity.setCsId(examItem.getCsId());
                            mosInspectionItemEntity.setCsNo(examItem.getCsNo());
                            mosInspectionItemEntity.setCsName(examItem.getCsName());
                            mosInspectionItemEntity.setCsTypeCode(examItem.getCsTypeCode());
                            mosInspectionItemMapper.insert(mosInspectionItemEntity);
                            log.info("保存检查项目:{}", JSON.toJSONString(mosInspectionItemEntity));
                            saveRel(itemIDUU, finalLevelUniqueNo);
                        } else {
                            // An existing item has its cs fields refreshed and gains a link to
                            // this category only when none exists, so reruns do not duplicate
                            // links and links to other categories are kept.
                            byCodeAndType.setCsId(examItem.getCsId());
                            byCodeAndType.setCsNo(examItem.getCsNo());
                            byCodeAndType.setCsName(examItem.getCsName());
                            byCodeAndType.setCsTypeCode(examItem.getCsTypeCode());
                            mosInspectionItemMapper.update(byCodeAndType);
                            log.info("更新检查项目:{}", JSON.toJSONString(byCodeAndType));
                            //查询关联项目
                            MosInspectionClassifyRelEntity relEntity = relMapper.selectByItemIdAndClassifyId(
                                    byCodeAndType.getxId(), finalLevelUniqueNo
                            );
                            if (relEntity == null) {
                                saveRel(byCodeAndType.getxId(), finalLevelUniqueNo);
                            }
                        }
                    });
                });
            } else if (myType == 3) {
                // 处理检验项目
                String finalUniqueNo = uniqueNo;
                item.getRequisitionExamItemList().forEach(examItem -> {
                    MosInspectionItemEntity byCodeAndType = mosInspectionItemMapper.getByCodeAndType(
                            examItem.getExamItemNo(), myType, examItem.getExamItemName()
                    );

                    // Same upsert as the type 2 branch, except the link target is the first-level
                    // classification.
                    if (byCodeAndType == null) {
                        String uniqueNo1 = GenSeqUtils.getUniqueNo();
                        MosInspectionItemEntity mosInspectionItemEntity = new MosInspectionItemEntity();
                        mosInspectionItemEntity.setxId(uniqueNo1);
                        mosInspectionItemEntity.setCsNoOrExamItemNo(examItem.getExamItemNo());
                        mosInspectionItemEntity.setItemName(examItem.getExamItemName());
                        mosInspectionItemEntity.setType(myType);
                        mosInspectionItemEntity.setxCreateTime(new Date());
                        mosInspectionItemEntity.setCsId(examItem.getCsId());
                        mosInspectionItemEntity.setCsNo(examItem.getCsNo());
                        mosInspectionItemEntity.setCsName(examItem.getCsName());
                        mosInspectionItemEntity.setCsTypeCode(examItem.getCsTypeCode());
                        log.info("保存检验项目:{}", JSON.toJSONString(mosInspectionItemEntity));
                        mosInspectionItemMapper.insert(mosInspectionItemEntity);
                        saveRel(uniqueNo1, finalUniqueNo);
                    } else {
                        byCodeAndType.setCsId(examItem.getCsId());
                        byCodeAndType.setCsNo(examItem.getCsNo());
                        byCodeAndType.setCsName(examItem.getCsName());
                        byCodeAndType.setCsTypeCode(examItem.getCsTypeCode());
                        mosInspectionItemMapper.update(byCodeAndType);
                        log.info("更新检验项目:{}", JSON.toJSONString(byCodeAndType));
                        //查询关联项目
                        MosInspectionClassifyRelEntity relEntity = relMapper.selectByItemIdAndClassifyId(
                                byCodeAndType.getxId(), finalUniqueNo
                        );
                        log.info("已存在分类关联信息检验项目id:{},分类id:{}",
                                byCodeAndType.getCsNoOrExamItemNo(), finalUniqueNo);
                        if (relEntity == null) {
                            saveRel(byCodeAndType.getxId(), finalUniqueNo);
                        }
                    }
                });
            }
        });
    }


    /**
     * Inserts a link without checking for an existing one; callers query
     * selectByItemIdAndClassifyId first wherever the item already existed, unlike
     * saveClassifyRelation, which checks itself.
     */
    private void saveRel(String itemId, String ClassifyId) {
        //关联项目
        MosInspectionClassifyRelEntity relEntity = new MosInspectionClassifyRelEntity();
        relEntity.setCreateTime(new Date());
        relEntity.setUpdateTime(new Date());
        relEntity.setAppCode("GNYFY");
        relEntity.setStatus(1);
        relEntity.setItemId(itemId);
        relEntity.setClassifyId(ClassifyId);
        relEntity.setId(GenSeqUtils.getUniqueNo());
        relMapper.insert(relEntity);
        log.info("保存分类关联信息{}", JSON.toJSONString(relEntity));
    }

    @Override
    public void syncRequisitionInfo(Integer type) {
        // Walks items of the given stored type in pages of PAGE_SIZE by offset until a page comes
        // back empty, finishing each page's concurrent refresh and updates before reading the
        // next.
        int pageNumber = 0;
        boolean hasMoreData = true;
        while (hasMoreData) {
            int offset = pageNumber * PAGE_SIZE;
            List<MosInspectionItemEntity> items = mosInspectionItemMapper.getByTypeWithPagination(type,
                    offset,
                    PAGE_SIZE);
            if (CollectionUtils.isEmpty(items)) {
                hasMoreData = false;
                break;
            }
            processItemsConcurrently(items, type);
            pageNumber++;
        }
    }

    /**
     * 同步治疗信息
     */
    @Override
    public void syncHealInfo() {
        // Requests remote items of type "4" and upserts each through processInspectionItem in
        // response order; an empty response ends the run with only a log line.
        QueryCheckLabProjectReqVO reqVO = new QueryCheckLabProjectReqVO();
        reqVO.setType("4");
        try {
            List<QueryCheckLabProjectResVO.ItemDTO> inspections = gnHisManage.getInspections(reqVO);
            if (CollectionUtils.isEmpty(inspections)) {
                log.info("===查询治疗项目前置机返回空");
                return;
            }
            inspections.forEach(this::processInspectionItem);
        } catch (IOException e) {
            // IOException is rethrown unchecked here, unlike the other sync paths, which log it
            // and continue.
            throw new RuntimeException("获取检验项目失败", e);
        }
    }

    // 执行科室
    @Override
    public void syncImplementDept() {
        // Refreshes the department cache for two fixed hospital codes times three service-type
        // codes, six remote calls and six Redis writes per run, using keys shaped
        // GNYFY_hospital_implement_dept_csType as read by queryItemListPage.
        List<Long> hosCode = Arrays.asList(994035L, 994049L);
        for (Long hos : hosCode) {
            List<Long> typeList = Arrays.asList(98071L, 98078L, 98098L);
            for (Long csType : typeList) {
                String key = "GNYFY" +
                        "_" +
                        hos +
                        "_" +
                        "implement_dept" +
                        "_" +
                        csType;
                // 构建reqVO 查询
                GetImplementDeptReqVO deptReqVO = new GetImplementDeptReqVO();
                deptReqVO.setHospitalSOID(hos);
                deptReqVO.setCsTypeCode(csType);
                deptReqVO.setHospitalAreaIds(String.valueOf(hos));
                List<GetImplementDeptResVO> deptList = gnHisManage.getDeptList(deptReqVO);
                // Written without checking the result, so an empty list also replaces an earlier
                // non-empty value for the next day.
                redisUtil.set(key, JSON.toJSONString(deptList), 86400L);
                log.info("===保存执行科室信息到redis key:{}", key);
                log.info("===保存执行科室信息到redis value:{}", JSON.toJSONString(deptList));
            }
        }
    }

    /**
     * 处理单个检验项目
     */
    private void processInspectionItem(QueryCheckLabProjectResVO.ItemDTO item) {
        // Upsert keyed by item code, type 4 and name: an existing row is updated in place, while a
        // new row is inserted and linked to the single "治疗项目" classification; existing rows are
        // not re-linked.
        MosInspectionItemEntity existingItem = mosInspectionItemMapper.getByItemCodeAndType(
                item.getItemCode(), 4, item.getItemName());
        if (existingItem != null) {
            updateExistingItem(existingItem, item);
        } else {
            String newItemId = insertNewItem(item);
            associateWithClassify(item, newItemId);
        }
    }

    /**
     * 更新现有项目
     */
    private void updateExistingItem(MosInspectionItemEntity existingItem, QueryCheckLabProjectResVO.ItemDTO item) {
        // Refreshes the detail fields and update time only; the id, code, name and classification
        // links stay as they were.
        existingItem.setxUpdateTime(new Date());
        existingItem.setItemUnit(item.getItemUnit());
        existingItem.setMoney(new BigDecimal(item.getMoney()));
        existingItem.setType(Integer.valueOf(item.getType()));
        existingItem.setDeptCode(item.getDeptCode());
        existingItem.setDeptName(item.getDeptName());
        existingItem.setRemark(item.getRemark());
        existingItem.setMedItemCode(item.getMedItemCode());
        existingItem.setMedItemName(item.getMedItemName());
        existingItem.setItemType(item.getItemType());
        existingItem.setClinicalCode(item.getClinicalCode());
        mosInspectionItemMapper.update(existingItem);
    }

    /**
     * 插入新项目
     */
    private String insertNewItem(QueryCheckLabProjectResVO.ItemDTO item) {
        // The id is generated here and set before insert, and it is returned so
        // associateWithClassify can link the new row without reading it back.
        String uniqueNo = GenSeqUtils.getUniqueNo();
        MosInspectionItemEntity newItem = new MosInspectionItemEntity();
        newItem.setxId(uniqueNo);
        newItem.setxCreateTime(new Date());
        newItem.setxUpdateTime(new Date());
        newItem.setAppCode("GNYFY");
        newItem.setItemCode(item.getItemCode());
        newItem.setItemName(item.getItemName());
        newItem.setItemUnit(item.getItemUnit());
        newItem.setMoney(new BigDecimal(item.getMoney()));
        newItem.setType(Integer.valueOf(item.getType()));
        newItem.setDeptCode(item.getDeptCode());
        newItem.setDeptName(item.getDeptName());
        newItem.setRemark(item.getRemark());
        newItem.setMedItemCode(item.getMedItemCode());
        newItem.setMedItemName(item.getMedItemName());
        newItem.setItemType(item.getItemType());
        newItem.setClinicalCode(item.getClinicalCode());
        mosInspectionItemMapper.insert(newItem);
        log.info("保存治疗项目: {}", JSON.toJSONString(newItem));
        return uniqueNo;
    }

    /**
     * 关联项目与分类
     */
    private void associateWithClassify(QueryCheckLabProjectResVO.ItemDTO item, String itemId) {
        // 查询治疗项目分类
        MosInspectionClassifyEntity classifyEntity = mosInspectionClassifyMapper.selectTypeAndKeyWords(4,
                "治疗项目");
        // The treatment classification is created the first time a new item needs it and found
        // again afterwards by type 4 and its name.
        if (classifyEntity == null) {
            classifyEntity = createNewClassifyEntity();
            mosInspectionClassifyMapper.insert(classifyEntity);
            log.info("保存治疗项目分类信息{}", JSON.toJSONString(classifyEntity));
        }
        // 保存分类关联信息
        saveClassifyRelation(itemId, classifyEntity.getId());
    }

    /**
     * 创建新分类实体
     */
    private MosInspectionClassifyEntity createNewClassifyEntity() {
        // The code gets its own generated number separate from the id, and the row is a level-1
        // root with no parent.
        MosInspectionClassifyEntity entity = new MosInspectionClassifyEntity();
        entity.setId(GenSeqUtils.getUniqueNo());
        entity.setClassifyCode(GenSeqUtils.getUniqueNo());
        entity.setType(4);
        entity.setClassifyLevel(1);
        entity.setClassifyName("治疗项目");
        entity.setUpdateTime(new Date());
        entity.setCreateTime(new Date());
        entity.setAppCode("GNYFY");
        return entity;
    }

    /**
     * 保存分类关联信息
     */
    private void saveClassifyRelation(String itemId, String classifyId) {
        // Checks for an existing link first, so repeated syncs keep a single link per item and
        // classification pair.
        MosInspectionClassifyRelEntity relEntity = relMapper.selectByItemIdAndClassifyId(itemId, classifyId);
        if (relEntity == null) {
            relEntity = new MosInspectionClassifyRelEntity();
            relEntity.setCreateTime(new Date());
            relEntity.setUpdateTime(new Date());
            relEntity.setAppCode("GNYFY");
            relEntity.setStatus(1);
            relEntity.setItemId(itemId);
            relEntity.setClassifyId(classifyId);
            relEntity.setId(GenSeqUtils.getUniqueNo());
            relMapper.insert(relEntity);
            log.info("保存治疗项目分类关联信息{}", JSON.toJSONString(relEntity));
        } else {
            log.info("治疗项目分类关联信息已存在{}", JSON.toJSONString(relEntity));
        }
    }

    /**
     * 并发处理项目列表
     */
    private void processItemsConcurrently(List<MosInspectionItemEntity> items, Integer type) {
        // A new fixed pool is created for each page; every item triggers one remote lookup by its
        // exam number, and the first returned entry, if any, is copied onto the entity in the
        // worker thread, while database writes happen afterwards on the calling thread in
        // batchUpdateItems.
        ExecutorService executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        List<CompletableFuture<MosInspectionItemEntity>> futures = new ArrayList<>();
        for (MosInspectionItemEntity item : items) {
            // A task returns null when the remote list is empty or the call fails with
            // IOException, and such items are left unchanged.
            CompletableFuture<MosInspectionItemEntity> future = CompletableFuture.supplyAsync(() -> {
                QueryCheckLabProjectReqVO reqVO = new QueryCheckLabProjectReqVO();
                reqVO.setType(String.valueOf(type));
                reqVO.setItemCode(item.getCsNoOrExamItemNo());
                try {
                    List<QueryCheckLabProjectResVO.ItemDTO> inspections = gnHisManage.getInspections(reqVO);
                    if (!CollectionUtils.isEmpty(inspections)) {
                        return updateItemFromInspection(item, inspections.get(0));
                    }
                    log.info("===通过ItemCode查询前置返回空");
                } catch (IOException e) {
                    log.error("Error querying inspection data for item code {}", item.getCsNoOrExamItemNo(), e);
                }
                return null;
            }, executor);
            futures.add(future);
        }
        // shutdown only stops new submissions; tasks already submitted still run, and join below
        // waits for each one.
        executor.shutdown();

        // 收集所有非空结果进行批量更新
        List<MosInspectionItemEntity> updatedItems = futures.stream()
                .map(CompletableFuture::join)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // Only items that received remote data reach the update step.
        if (!updatedItems.isEmpty()) {
            batchUpdateItems(updatedItems);
        }

        // By this point join has completed every task, so the wait normally returns at once; on
        // interruption the pool is stopped and the interrupt flag is restored for the caller.
        executor.shutdown();
        try {
            if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 从检查项目信息更新实体
     */
    private MosInspectionItemEntity updateItemFromInspection(MosInspectionItemEntity item,
                                                             QueryCheckLabProjectResVO.ItemDTO inspection) {
        // Mutates and returns the same entity; each entity belongs to exactly one task, so no two
        // threads write the same object.
        item.setItemCode(inspection.getItemCode());
        item.setItemUnit(inspection.getItemUnit());
        item.setMoney(new BigDecimal(inspection.getMoney()));
        item.setDeptCode(inspection.getDeptCode());
        item.setDeptName(inspection.getDeptName());
        item.setRemark(inspection.getRemark());
        item.setMedItemCode(inspection.getMedItemCode());
        item.setMedItemName(inspection.getMedItemName());
        item.setItemType(inspection.getItemType());
        item.setClinicalCode(inspection.getClinicalCode());
        item.setxUpdateTime(new Date());
        return item;
    }

    /**
     * 批量更新项目
     */
    private void batchUpdateItems(List<MosInspectionItemEntity> updatedItems) {
        // Items are written one at a time in separate mapper calls; an exception from any item is
        // logged, stops the remaining ones and leaves earlier updates in place.
        try {
            updatedItems.forEach(item -> {
                // Every item has serviceOid rewritten: stored type 3 items get their specimen
                // codes, while other items and type 3 items with no codes get an empty string,
                // clearing any earlier value.
                String serviceOid = "";
                if (item.getType() == 3) {
                    // 查询标本代码
                    QueryCheckLabProjectReqVO reqVO = new QueryCheckLabProjectReqVO();
                    reqVO.setItemName(item.getItemName());
                    List<String> bbcdm = gnHisManage.getBbcdm(reqVO);
                    if (!CollectionUtils.isEmpty(bbcdm)) {
                        // Nulls and duplicates are removed before joining, so [A, null, A, B]
                        // becomes "A;B", the format queryItemListPage splits on ";".
                        serviceOid = bbcdm.stream()
                                .filter(Objects::nonNull) // 过滤掉null值
                                .distinct() // 去除重复值
                                .collect(Collectors.joining(";")); // 使用分号连接
                    }
                }
                item.setServiceOid(serviceOid);
                mosInspectionItemMapper.update(item);
            });
        } catch (Exception e) {
            log.error("Batch update failed", e);
        }
    }

}
