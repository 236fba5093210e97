package com.tormeria.medicalcloud.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionBbEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionItemEntity;
import com.tormeria.medicalcloud.pojo.vo.GetBbReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetClassifyListResDTO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptReqVO;
import com.tormeria.medicalcloud.pojo.vo.GetImplementDeptResVO;
import com.tormeria.medicalcloud.pojo.vo.GetOtherFeeResVO;
import com.tormeria.medicalcloud.pojo.vo.InspectionListReqVO;
import com.tormeria.medicalcloud.pojo.vo.InspectionListResDTO;

import java.io.IOException;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public interface InspectionService {
    /**
     * 检验分页
     *
     * @param page pageRequest
     * @return res
     */
    BaseResponse<PageResult<InspectionListResDTO>> queryItemListPage(PageResult<InspectionListReqVO> page) throws IOException;

    /**
     * patientCard 获取医保信息成功之后，同步医保项目
     *
     * @param cardNo
     */
    void syncRequisition(String cardNo);

    /**
     * 定时同步 requisitionNo 天海开放平台
     *
     * @param requisitionNo requisitionNo
     */
    void syncRequisitionInfo(Integer requisitionNo);

    /**
     * 同步自主调价项目
     */
    void syncHealInfo();

    /**
     * 定时同步执行科室
     */
    void syncImplementDept();

    /**
     * 获取 检验多级选项展示
     *
     * @param reqVO reqVO
     * @return list
     */
    BaseResponse<List<GetClassifyListResDTO>> getClassifyList(InspectionListReqVO reqVO);


    /**
     * 获取 检验多级选项展示 以及医疗价格逻辑
     *
     * @param classifyId classifyId
     * @return priOfLevRes
     */
    BaseResponse<List<MosInspectionItemEntity>> queryItemByClassifyId(String classifyId);

    /**
     * 获取 除合颅费外的 其他费用
     *
     * @param itemCode itemCode
     * @return res
     */
    BaseResponse<GetOtherFeeResVO> getOtherFee(String itemCode);

    /**
     * 智能查询相关附加费用检验项
     *
     * @param codeList codeList
     * @return list
     */
    BaseResponse<List<MosInspectionExtendEntity>> getExtendsInfo(String codeList);

     /**
     * 获取部位
     *
     * @param reqVO reqVO
     * @return list
     */
    BaseResponse<List<MosInspectionBbEntity>> getBb(GetBbReqVO reqVO);

    /**
     * 获取执行科室（院区筛选）
     * @param getImplementDeptReqVO
     * @return
     */
    BaseResponse<List<GetImplementDeptResVO>> getImplementDept(GetImplementDeptReqVO getImplementDeptReqVO);
}
