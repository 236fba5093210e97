/*
 * Serializable holder for a stop-medication reason, pairing a code with its description; Lombok
 * supplies getters, setters and the empty constructor.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 停药原因 实体类
 */
@Getter
@Setter
@NoArgsConstructor
public class MosDrugReasonEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the JVM from deriving one from the class shape.
	 */
	private static final long serialVersionUID = -42293230466867543L;

	private String xId;

	private Date xCreateTime; 

	private Date xUpdateTime; 
 
	private Long xVersion;

	private String xRemark; 
	
	private String xDateSign;

	private Integer xRowid; 

	private String reasonDesc;

	private String reasonCode;
 
}
