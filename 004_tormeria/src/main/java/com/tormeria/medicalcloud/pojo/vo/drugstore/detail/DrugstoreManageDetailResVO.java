package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 药店详情响应
 */
@Data
public class DrugstoreManageDetailResVO {
    @ApiModelProperty(value = "关联医院")
    private List<StoreHospitalResData> hospitalList;

    @ApiModelProperty(value = "关联医生")
    private List<StoreDoctorResData> doctorList;
}
