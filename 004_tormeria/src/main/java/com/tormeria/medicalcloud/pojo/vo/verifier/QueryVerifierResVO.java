/*
 * Response that groups queried verifiers into two lists: herbal medicine, and western or patent
 * medicine.
 */
package com.tormeria.medicalcloud.pojo.vo.verifier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class QueryVerifierResVO {

    /**
     * Either list stays null unless it is set.
     */
    @ApiModelProperty(value = "中药审核药师")
    private List<QueryVerifierData> cmVerifierList;

    @ApiModelProperty(value = "西药/中成药审核药师")
    private List<QueryVerifierData> wmVerifierList;
}
