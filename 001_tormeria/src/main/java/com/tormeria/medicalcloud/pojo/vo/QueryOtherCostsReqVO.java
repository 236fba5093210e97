/*
 * Holds the parameters of a cost query request: client machine details, operator login details,
 * patient type, a search string, and an age with its unit. The two nested static classes group the
 * client and login fields, and the outer object holds one of each by reference. Nothing here
 * validates or defaults a value, so every field stays null until its setter is called. Each of the
 * three classes defines equals, hashCode and toString over all of its fields, and the outer
 * class's versions call the nested classes' own methods, so comparison and hashing reach the
 * nested field values.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

/**
 * 描述：查询费用
 */

public class QueryOtherCostsReqVO {
	
	/**
	 * Null until set; a request whose nested object was never set compares equal only to another
	 * whose same nested object is also null.
	 */
	@ApiModelProperty(value = "客户端信息的对象")
	private ClientInfoDTO clientInfo;

	@ApiModelProperty(value = "登录信息的对象")
	private LoginUserInfoDTO loginUserInfo;
	
	/**
	 * Stored as free text: this class does not check the value against the codes the annotation
	 * lists, so any other string passes through unchanged.
	 */
	@ApiModelProperty(value = "病人类型 0-门诊，1-住院，3,4-体检")
	private String brlx;
	
	@ApiModelProperty(value = "查询内容")
	private String codeString;
	
	/**
	 * Boxed so that a missing age stays null rather than becoming 0; it is read together with
	 * ageUnit, which gives the unit the number is counted in.
	 */
	@ApiModelProperty(value = "年龄")
	private Integer age;
	
	@ApiModelProperty(value = "年龄单位")
	private String ageUnit;



	public ClientInfoDTO getClientInfo() {
		return clientInfo;
	}

	public LoginUserInfoDTO getLoginUserInfo() {
		return loginUserInfo;
	}

	public String getBrlx() {
		return brlx;
	}

	public String getCodeString() {
		return codeString;
	}

	public Integer getAge() {
		return age;
	}

	public String getAgeUnit() {
		return ageUnit;
	}


	public void setClientInfo(ClientInfoDTO clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setLoginUserInfo(LoginUserInfoDTO loginUserInfo) {
		this.loginUserInfo = loginUserInfo;
	}

	public void setBrlx(String brlx) {
		this.brlx = brlx;
	}

	public void setCodeString(String codeString) {
		this.codeString = codeString;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}



    /**
     * Two requests are equal when each of the six fields matches, checked in declaration order,
     * and the method returns false at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QueryOtherCostsReqVO)) return false;
        final QueryOtherCostsReqVO other = (QueryOtherCostsReqVO) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse to equal a plain instance, and the result stays the same whichever side
        // equals is called on.
        if (!other.canEqual((Object) this)) return false;
        final Object this$clientInfo = this.getClientInfo();
        final Object other$clientInfo = other.getClientInfo();
        // Null-safe comparison: two nulls count as equal, null against non-null is unequal, and
        // otherwise the nested object's own equals decides, so the comparison is by field values
        // rather than by object identity.
        if (this$clientInfo == null ? other$clientInfo != null : !this$clientInfo.equals(other$clientInfo))
            return false;
        final Object this$loginUserInfo = this.getLoginUserInfo();
        final Object other$loginUserInfo = other.getLoginUserInfo();
        if (this$loginUserInfo == null ? other$loginUserInfo != null : !this$loginUserInfo.equals(other$loginUserInfo))
            return false;
        final Object this$brlx = this.getBrlx();
        final Object other$brlx = other.getBrlx();
        if (this$brlx == null ? other$brlx != null : !this$brlx.equals(other$brlx)) return false;
        final Object this$codeString = this.getCodeString();
        final Object other$codeString = other.getCodeString();
        if (this$codeString == null ? other$codeString != null : !this$codeString.equals(other$codeString))
            return false;
        // Integer values are compared with equals, so two separately boxed ages of 200 still match
        // even though they are different objects.
        final Object this$age = this.getAge();
        final Object other$age = other.getAge();
        if (this$age == null ? other$age != null : !this$age.equals(other$age)) return false;
        final Object this$ageUnit = this.getAgeUnit();
        final Object other$ageUnit = other.getAgeUnit();
        if (this$ageUnit == null ? other$ageUnit != null : !this$ageUnit.equals(other$ageUnit)) return false;
        return true;
    }

    /**
     * Overriding this in a subclass is the hook for narrowing equality; the base version accepts
     * any instance of this class or of a subclass.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QueryOtherCostsReqVO;
    }

    /**
     * Folds each field into the result in the same order equals checks them, so equal objects get
     * equal hashes. A null field adds 43: with every field null the result goes 1 → 102 → 6061 → …
     * and passes the int range at the sixth field, where it wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $clientInfo = this.getClientInfo();
        // Uses ClientInfoDTO's own hashCode, so changing a nested field through its setter changes
        // this hash too; a request stored in a hash-based collection cannot be found again after
        // such a change.
        result = result * PRIME + ($clientInfo == null ? 43 : $clientInfo.hashCode());
        final Object $loginUserInfo = this.getLoginUserInfo();
        result = result * PRIME + ($loginUserInfo == null ? 43 : $loginUserInfo.hashCode());
        final Object $brlx = this.getBrlx();
        result = result * PRIME + ($brlx == null ? 43 : $brlx.hashCode());
        final Object $codeString = this.getCodeString();
        result = result * PRIME + ($codeString == null ? 43 : $codeString.hashCode());
        final Object $age = this.getAge();
        result = result * PRIME + ($age == null ? 43 : $age.hashCode());
        final Object $ageUnit = this.getAgeUnit();
        result = result * PRIME + ($ageUnit == null ? 43 : $ageUnit.hashCode());
        return result;
    }
    
    /**
     * Builds the text from the getters, so a null field prints as "null", and the nested objects
     * appear through their own toString output.
     */
    @Override
    public String toString() {
		return "QueryOtherCostsReqVO(clientInfo=" + this.getClientInfo() + ", loginUserInfo=" + this.getLoginUserInfo() + ", brlx=" + this.getBrlx() + ", codeString=" + this.getCodeString() + ", age=" + this.getAge() + ", ageUnit=" + this.getAgeUnit()
		+ ")";
	}
	
	
	
	 
	
	

	/**
	 * Client machine details sent with a request; it is a plain mutable holder whose equality
	 * depends only on its four strings.
	 */
	public static class ClientInfoDTO {
		
		@ApiModelProperty(value = "操作人计算机名")
		private String computerName;
		
		@ApiModelProperty(value = "操作人计算机地址")
		private String ipAddress;
		
		@ApiModelProperty(value = "MAC地址")
		private String macAddress;
		
		@ApiModelProperty(value = "cpu标识")
		private String cpu;

		
		public String getComputerName() {
			return computerName;
		}

		public String getIpAddress() {
			return ipAddress;
		}

		public String getMacAddress() {
			return macAddress;
		}

		public String getCpu() {
			return cpu;
		}

		public void setComputerName(String computerName) {
			this.computerName = computerName;
		}

		public void setIpAddress(String ipAddress) {
			this.ipAddress = ipAddress;
		}

		public void setMacAddress(String macAddress) {
			this.macAddress = macAddress;
		}

		public void setCpu(String cpu) {
			this.cpu = cpu;
		}
		
		/**
		 * Same pattern as the outer equals: exact type check, a canEqual check against the other
		 * object, then a null-safe match of computerName, ipAddress, macAddress and cpu in turn.
		 */
		@Override
		public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof ClientInfoDTO)) return false;
			final ClientInfoDTO other = (ClientInfoDTO) o;
			if (!other.canEqual((Object) this)) return false;
			final Object this$computerName = this.getComputerName();
			final Object other$computerName = other.getComputerName();
			if (this$computerName == null ? other$computerName != null : !this$computerName.equals(other$computerName)) return false;
			final Object this$ipAddress = this.getIpAddress();
			final Object other$ipAddress = other.getIpAddress();
			if (this$ipAddress == null ? other$ipAddress != null : !this$ipAddress.equals(other$ipAddress)) return false;
			final Object this$macAddress = this.getMacAddress();
			final Object other$macAddress = other.getMacAddress();
			if (this$macAddress == null ? other$macAddress != null : !this$macAddress.equals(other$macAddress)) return false;
			final Object this$cpu = this.getCpu();
			final Object other$cpu = other.getCpu();
			if (this$cpu == null ? other$cpu != null : !this$cpu.equals(other$cpu)) return false;
			return true;
		}

		protected boolean canEqual(Object other) {
			return other instanceof ClientInfoDTO;
		}

		/**
		 * Worked case: with all four fields null, the result goes 1 → 102 → 6061 → 357642 →
		 * 21100921, so every empty instance hashes to 21100921.
		 */
		@Override
		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			final Object $computerName = this.getComputerName();
			result = result * PRIME + ($computerName == null ? 43 : $computerName.hashCode());
			final Object $ipAddress = this.getIpAddress();
			result = result * PRIME + ($ipAddress == null ? 43 : $ipAddress.hashCode());
			final Object $macAddress = this.getMacAddress();
			result = result * PRIME + ($macAddress == null ? 43 : $macAddress.hashCode());
			final Object $cpu = this.getCpu();
			result = result * PRIME + ($cpu == null ? 43 : $cpu.hashCode());
			return result;
		}
		
		/**
		 * Concatenates the four fields, each written as it is stored with no masking or trimming.
		 */
		@Override
		public String toString() {
			return "QueryOtherCostsReqVO.ClientInfoDTO(computerName=" + this.getComputerName() + ", ipAddress=" + this.getIpAddress() + ", macAddress=" + this.getMacAddress() + ", cpu=" + this.getCpu()
			+ ")";
		}
	
		
		
		
		
	}
	
	
	
	/**
	 * Operator login details carried with the request, grouped like ClientInfoDTO with the same
	 * value semantics over its four strings.
	 */
	public static class LoginUserInfoDTO {
		
		@ApiModelProperty(value = "医疗机构 检验系统医疗机构，院内HIS机构代码需要实施提供 - 必传")
		private String hospitalCode;
		
		@ApiModelProperty(value = "系统代码 检验默认为LIMS")
		private String sysCode;
		
		@ApiModelProperty(value = "操作员工号 检验系统外码工号（HIS工号）")
		private String logCode;
		
		@ApiModelProperty(value = "操作员LIS身份票据")
		private String token;

		public String getHospitalCode() {
			return hospitalCode;
		}

		public String getSysCode() {
			return sysCode;
		}

		public String getLogCode() {
			return logCode;
		}

		public String getToken() {
			return token;
		}

		public void setHospitalCode(String hospitalCode) {
			this.hospitalCode = hospitalCode;
		}

		public void setSysCode(String sysCode) {
			this.sysCode = sysCode;
		}

		public void setLogCode(String logCode) {
			this.logCode = logCode;
		}

		public void setToken(String token) {
			this.token = token;
		}
		
		/**
		 * Two login objects match only when hospitalCode, sysCode, logCode and token all match,
		 * with null equal only to null.
		 */
		@Override
		public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof LoginUserInfoDTO)) return false;
			final LoginUserInfoDTO other = (LoginUserInfoDTO) o;
			if (!other.canEqual((Object) this)) return false;
			final Object this$hospitalCode = this.getHospitalCode();
			final Object other$hospitalCode = other.getHospitalCode();
			if (this$hospitalCode == null ? other$hospitalCode != null : !this$hospitalCode.equals(other$hospitalCode)) return false;
			final Object this$sysCode = this.getSysCode();
			final Object other$sysCode = other.getSysCode();
			if (this$sysCode == null ? other$sysCode != null : !this$sysCode.equals(other$sysCode)) return false;
			final Object this$logCode = this.getLogCode();
			final Object other$logCode = other.getLogCode();
			if (this$logCode == null ? other$logCode != null : !this$logCode.equals(other$logCode)) return false;
			final Object this$token = this.getToken();
			final Object other$token = other.getToken();
			if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
			return true;
		}

		protected boolean canEqual(Object other) {
			return other instanceof LoginUserInfoDTO;
		}

		/**
		 * Follows the same 59/43 scheme as the other classes, so an all-null instance also hashes
		 * to 21100921, the same as an empty ClientInfoDTO; the two are still unequal because
		 * equals first checks the type.
		 */
		@Override
		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			final Object $hospitalCode = this.getHospitalCode();
			result = result * PRIME + ($hospitalCode == null ? 43 : $hospitalCode.hashCode());
			final Object $sysCode = this.getSysCode();
			result = result * PRIME + ($sysCode == null ? 43 : $sysCode.hashCode());
			final Object $logCode = this.getLogCode();
			result = result * PRIME + ($logCode == null ? 43 : $logCode.hashCode());
			final Object $token = this.getToken();
			result = result * PRIME + ($token == null ? 43 : $token.hashCode());
			return result;
		}
		
		/**
		 * Writes each of the four fields, token included, exactly as stored, so a logged request
		 * shows these values as they are.
		 */
		@Override
		public String toString() {
			return "QueryOtherCostsReqVO.LoginUserInfoDTO(hospitalCode=" + this.getHospitalCode() + ", sysCode=" + this.getSysCode() + ", logCode=" + this.getLogCode() + ", token=" + this.getToken()
			+ ")";
		}
	
		
		
	}
	
	
	
	
	


}
