/*
 * Models the reply to a requisition definition query as nested Lombok data classes. Each
 * requisition holds categories, and each category holds its own exam items. The requisition also
 * keeps an item list of its own, typed with the same nested item class.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

import java.util.List;

/**
 * 描述：申请单定义信息查询返回VO
 */
@Data
public class QueryRequisitionResVO {
    private List<RequisitionDTO> requisition;


    /**
     * Nested classes are static, so each can be built and filled without an outer instance.
     */
    @Data
    public static class RequisitionDTO {
        private String requisitionDefId;
        private String requisitionDefName;
        private List<RequisitionExamCategoryListDTO> requisitionExamCategoryList;
        /**
         * Reuses the item class declared inside the category class, so items here have the same
         * fields as items under a category.
         */
        private List<RequisitionExamCategoryListDTO.RequisitionExamItemListDTO> requisitionExamItemList;

        @Data
        public static class RequisitionExamCategoryListDTO {
            private String examItemCategoryId;
            private String examItemCategoryName;
            private String examItemCategoryNo;
            private List<RequisitionExamItemListDTO> requisitionExamItemList;

            @Data
            public static class RequisitionExamItemListDTO {
                private String examItemNo;
                private String examItemName;
                private String csId;
                private String csName;
                private String csNo;
                private String csTypeCode;
            }
        }

    }
}
