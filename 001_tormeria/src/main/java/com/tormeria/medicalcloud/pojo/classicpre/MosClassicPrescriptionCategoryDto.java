/*
 * Carries one classic-prescription category sent by a client (its id, sort position, name and
 * image reference) as a serializable object described for Swagger.
 */
package com.tormeria.medicalcloud.pojo.classicpre;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 *  经典处方分类dto
 * </p>
 *
 */
@ApiModel(value="MosClassicPrescriptionCategoryDto对象", description="经典处方分类dto")
public class MosClassicPrescriptionCategoryDto implements Serializable {

    private static final long serialVersionUID=1L;

    /**
     * The API note says id is sent only when modifying, so on a create request it is expected to
     * be null.
     */
    @ApiModelProperty("名方类别id  修改时传入")
    private Integer id;

    /**
     * sort is a boxed Integer, so it is null when the client leaves it out; nothing here supplies
     * a default order.
     */
    @ApiModelProperty("排序")
    private Integer sort;

    @ApiModelProperty("类别名称")
    private String categoryName;

    @ApiModelProperty("类别图片")
    private String icon;

    public Integer getId() {
        return id;
    }

    public Integer getSort() {
        return sort;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
