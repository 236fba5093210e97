/*
 * Declares a MyBatis lookup that returns one String for a given ybCode.
 */
package com.tormeria.medicalcloud.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlatformDrugMapper  {

    String getByYbCode(@Param("ybCode") String ybCode);
}
