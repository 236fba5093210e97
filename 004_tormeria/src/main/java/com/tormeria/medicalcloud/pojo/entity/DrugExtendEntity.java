/*
 * Holds the extra workflow data for one prescription record, stored in the mos_drug_extend table
 * through the MyBatis-Plus TableName mapping. The fields cover four stages: review, dispatch,
 * courier shipping and receipt, plus an integer audit status. The entity is filled and read only
 * through plain getters and setters, which do no validation. toString, equals and hashCode all
 * read the declared fields directly or through the getters. Because equals and hashCode depend on
 * every mutable field, an instance should not be changed while it sits in a hash-based collection.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 开方单扩展实体
 */
@TableName(value = "mos_drug_extend")
public class DrugExtendEntity extends BaseEntity {
	/**
	 * Fixed explicitly, so Java serialization does not derive a class version from the member
	 * layout, and adding a field keeps the same value.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * 开方单主表id
     */
	private String mainId;

    /**
     * 审核人姓名
     */
	private String verifier;

    /**
     * 审核时间
     */
	private Date verifyTime;

    /**
     * 审核备注
     */
	private String verifyRemark;

    /**
     * 审核人电子签名
     */
	private String verifySign;

    /**
     * 审核人编码
     */
	private String verifierCode;

    /**
     * 审核人电话
     */
	private String verifierPhone;

    /**
     * 审核人所属科室
     */
	private String verifierDeptName;

    /**
     * 审核人所属机构
     */
	private String verifierOrganName;

    /**
     * 配送人
     */
	private String deployer;

    /**
     * 配送时间
     */
	private Date deployTime;

    /**
     * 配送备注
     */
	private String deployRemark;

    /**
     * 快递公司名称
     */
	private String courierCompany;

    /**
     * 快递公司编码
     */
	private String courierCompanyCode;

    /**
     * 快递单号
     */
	private String courierNum;

    /**
     * 快递费用
     */
	private BigDecimal courierPrice;

    /**
     * 发货人员
     */
	private String sender;

    /**
     * 发货时间
     */
	private Date sendTime;

    /**
     * 发货备注
     */
	private String sendRemark;

    /**
     * 接收时间
     */
	private Date receiptTime;

    /**
     * 审核状态
     */
	private Integer auditStatus;

	/**
	 * Builds the text field by field in a fixed order and leaves out verifySign, verifierPhone,
	 * verifierDeptName, verifierOrganName and anything inherited from BaseEntity, so those values
	 * never reach logs. A null string field prints inside the quotes, for example mainId='null'.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("DrugExtendEntity{");
		sb.append("mainId='").append(mainId).append('\'');
		sb.append(", verifier='").append(verifier).append('\'');
		// Date values are appended through Date.toString, which formats the instant in the JVM
		// default time zone, so the same entity can print differently on hosts with different
		// zones.
		sb.append(", verifyTime=").append(verifyTime);
		sb.append(", verifyRemark='").append(verifyRemark).append('\'');
		sb.append(", verifierCode='").append(verifierCode).append('\'');
		sb.append(", deployer='").append(deployer).append('\'');
		sb.append(", deployTime=").append(deployTime);
		sb.append(", deployRemark='").append(deployRemark).append('\'');
		sb.append(", courierCompany='").append(courierCompany).append('\'');
		sb.append(", courierCompanyCode='").append(courierCompanyCode).append('\'');
		sb.append(", courierNum='").append(courierNum).append('\'');
		// BigDecimal.toString can switch to exponent notation for some scales, so a price may
		// print as 1E+3 rather than 1000.
		sb.append(", courierPrice=").append(courierPrice);
		sb.append(", sender='").append(sender).append('\'');
		sb.append(", sendTime=").append(sendTime);
		sb.append(", sendRemark='").append(sendRemark).append('\'');
		sb.append(", receiptTime=").append(receiptTime);
		sb.append(", auditStatus=").append(auditStatus);
		sb.append('}');
		return sb.toString();
	}

	public String getMainId() {
		return mainId;
	}

	public String getVerifier() {
		return verifier;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that mutates it changes this entity
	 * and its hashCode.
	 */
	public Date getVerifyTime() {
		return verifyTime;
	}

	public String getVerifyRemark() {
		return verifyRemark;
	}

	public String getVerifySign() {
		return verifySign;
	}

	public String getVerifierCode() {
		return verifierCode;
	}

	public String getVerifierPhone() {
		return verifierPhone;
	}

	public String getVerifierDeptName() {
		return verifierDeptName;
	}

	public String getVerifierOrganName() {
		return verifierOrganName;
	}

	public String getDeployer() {
		return deployer;
	}

	public Date getDeployTime() {
		return deployTime;
	}

	public String getDeployRemark() {
		return deployRemark;
	}

	public String getCourierCompany() {
		return courierCompany;
	}

	public String getCourierCompanyCode() {
		return courierCompanyCode;
	}

	public String getCourierNum() {
		return courierNum;
	}

	/**
	 * BigDecimal is immutable, so handing out this reference cannot alter the entity's state.
	 */
	public BigDecimal getCourierPrice() {
		return courierPrice;
	}

	public String getSender() {
		return sender;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public String getSendRemark() {
		return sendRemark;
	}

	public Date getReceiptTime() {
		return receiptTime;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	/**
	 * Setters store the argument as given and accept null. Changing any field after the entity has
	 * been put into a HashMap key or HashSet leaves it under the wrong hash bucket.
	 */
	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}

	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that object show
	 * through in this entity.
	 */
	public void setVerifyTime(Date verifyTime) {
		this.verifyTime = verifyTime;
	}

	public void setVerifyRemark(String verifyRemark) {
		this.verifyRemark = verifyRemark;
	}

	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}

	public void setVerifierCode(String verifierCode) {
		this.verifierCode = verifierCode;
	}

	public void setVerifierPhone(String verifierPhone) {
		this.verifierPhone = verifierPhone;
	}

	public void setVerifierDeptName(String verifierDeptName) {
		this.verifierDeptName = verifierDeptName;
	}

	public void setVerifierOrganName(String verifierOrganName) {
		this.verifierOrganName = verifierOrganName;
	}

	public void setDeployer(String deployer) {
		this.deployer = deployer;
	}

	public void setDeployTime(Date deployTime) {
		this.deployTime = deployTime;
	}

	public void setDeployRemark(String deployRemark) {
		this.deployRemark = deployRemark;
	}

	public void setCourierCompany(String courierCompany) {
		this.courierCompany = courierCompany;
	}

	public void setCourierCompanyCode(String courierCompanyCode) {
		this.courierCompanyCode = courierCompanyCode;
	}

	public void setCourierNum(String courierNum) {
		this.courierNum = courierNum;
	}

	public void setCourierPrice(BigDecimal courierPrice) {
		this.courierPrice = courierPrice;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public void setSendRemark(String sendRemark) {
		this.sendRemark = sendRemark;
	}

	public void setReceiptTime(Date receiptTime) {
		this.receiptTime = receiptTime;
	}

	/**
	 * No range check is applied; any Integer, including null, is stored, and the meaning of the
	 * values is defined outside this class.
	 */
	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}

	/**
	 * Returns true at once for the same reference and false for a non-DrugExtendEntity. It then
	 * compares the 20 declared fields in declaration order and returns false at the first
	 * mismatch. super.equals is not called, so whatever BaseEntity declares plays no part: two
	 * instances with identical field values are equal even if their inherited data differs.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof DrugExtendEntity)) return false;
		final DrugExtendEntity other = (DrugExtendEntity) o;
		// The check is reversed, asking the other object whether it accepts this one. A subclass
		// that overrides canEqual to require its own type then fails in both directions, which
		// keeps equals symmetric.
		if (!other.canEqual((Object) this)) return false;
		final Object this$mainId = this.getMainId();
		final Object other$mainId = other.getMainId();
		// Null-safe comparison: two nulls count as equal, while one null against a value ends the
		// method with false.
		if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
		final Object this$verifier = this.getVerifier();
		final Object other$verifier = other.getVerifier();
		if (this$verifier == null ? other$verifier != null : !this$verifier.equals(other$verifier)) return false;
		// Date.equals compares the millisecond time values, so two distinct Date objects for the
		// same instant match.
		final Object this$verifyTime = this.getVerifyTime();
		final Object other$verifyTime = other.getVerifyTime();
		if (this$verifyTime == null ? other$verifyTime != null : !this$verifyTime.equals(other$verifyTime))
			return false;
		final Object this$verifyRemark = this.getVerifyRemark();
		final Object other$verifyRemark = other.getVerifyRemark();
		if (this$verifyRemark == null ? other$verifyRemark != null : !this$verifyRemark.equals(other$verifyRemark))
			return false;
		final Object this$verifySign = this.getVerifySign();
		final Object other$verifySign = other.getVerifySign();
		if (this$verifySign == null ? other$verifySign != null : !this$verifySign.equals(other$verifySign))
			return false;
		final Object this$verifierCode = this.getVerifierCode();
		final Object other$verifierCode = other.getVerifierCode();
		if (this$verifierCode == null ? other$verifierCode != null : !this$verifierCode.equals(other$verifierCode))
			return false;
		final Object this$verifierPhone = this.getVerifierPhone();
		final Object other$verifierPhone = other.getVerifierPhone();
		if (this$verifierPhone == null ? other$verifierPhone != null : !this$verifierPhone.equals(other$verifierPhone))
			return false;
		final Object this$verifierDeptName = this.getVerifierDeptName();
		final Object other$verifierDeptName = other.getVerifierDeptName();
		if (this$verifierDeptName == null ? other$verifierDeptName != null : !this$verifierDeptName.equals(other$verifierDeptName))
			return false;
		final Object this$verifierOrganName = this.getVerifierOrganName();
		final Object other$verifierOrganName = other.getVerifierOrganName();
		if (this$verifierOrganName == null ? other$verifierOrganName != null : !this$verifierOrganName.equals(other$verifierOrganName))
			return false;
		final Object this$deployer = this.getDeployer();
		final Object other$deployer = other.getDeployer();
		if (this$deployer == null ? other$deployer != null : !this$deployer.equals(other$deployer)) return false;
		final Object this$deployTime = this.getDeployTime();
		final Object other$deployTime = other.getDeployTime();
		if (this$deployTime == null ? other$deployTime != null : !this$deployTime.equals(other$deployTime))
			return false;
		final Object this$deployRemark = this.getDeployRemark();
		final Object other$deployRemark = other.getDeployRemark();
		if (this$deployRemark == null ? other$deployRemark != null : !this$deployRemark.equals(other$deployRemark))
			return false;
		final Object this$courierCompany = this.getCourierCompany();
		final Object other$courierCompany = other.getCourierCompany();
		if (this$courierCompany == null ? other$courierCompany != null : !this$courierCompany.equals(other$courierCompany))
			return false;
		final Object this$courierCompanyCode = this.getCourierCompanyCode();
		final Object other$courierCompanyCode = other.getCourierCompanyCode();
		if (this$courierCompanyCode == null ? other$courierCompanyCode != null : !this$courierCompanyCode.equals(other$courierCompanyCode))
			return false;
		final Object this$courierNum = this.getCourierNum();
		final Object other$courierNum = other.getCourierNum();
		if (this$courierNum == null ? other$courierNum != null : !this$courierNum.equals(other$courierNum))
			return false;
		// BigDecimal.equals also compares scale, so a price of 10.0 against 10.00 makes the two
		// entities unequal.
		final Object this$courierPrice = this.getCourierPrice();
		final Object other$courierPrice = other.getCourierPrice();
		if (this$courierPrice == null ? other$courierPrice != null : !this$courierPrice.equals(other$courierPrice))
			return false;
		final Object this$sender = this.getSender();
		final Object other$sender = other.getSender();
		if (this$sender == null ? other$sender != null : !this$sender.equals(other$sender)) return false;
		final Object this$sendTime = this.getSendTime();
		final Object other$sendTime = other.getSendTime();
		if (this$sendTime == null ? other$sendTime != null : !this$sendTime.equals(other$sendTime)) return false;
		final Object this$sendRemark = this.getSendRemark();
		final Object other$sendRemark = other.getSendRemark();
		if (this$sendRemark == null ? other$sendRemark != null : !this$sendRemark.equals(other$sendRemark))
			return false;
		final Object this$receiptTime = this.getReceiptTime();
		final Object other$receiptTime = other.getReceiptTime();
		if (this$receiptTime == null ? other$receiptTime != null : !this$receiptTime.equals(other$receiptTime))
			return false;
		final Object this$auditStatus = this.getAuditStatus();
		final Object other$auditStatus = other.getAuditStatus();
		if (this$auditStatus == null ? other$auditStatus != null : !this$auditStatus.equals(other$auditStatus))
			return false;
		return true;
	}

	/**
	 * Protected hook used by equals. Subclasses that add state can override it so that instances
	 * of the parent type never compare equal to them.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof DrugExtendEntity;
	}

	/**
	 * Mixes the same 20 fields that equals compares, in the same order, so equal instances always
	 * hash alike. Inherited state is left out here as it is in equals.
	 */
	@Override
	public int hashCode() {
		// 59 multiplies the running result and 43 stands in for a null field. With mainId and
		// verifier both null, result goes from 1 to 1*59+43 = 102, then to 102*59+43 = 6061. Int
		// overflow wraps silently, which does no harm because only consistency with equals
		// matters.
		final int PRIME = 59;
		int result = 1;
		final Object $mainId = this.getMainId();
		result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
		final Object $verifier = this.getVerifier();
		result = result * PRIME + ($verifier == null ? 43 : $verifier.hashCode());
		final Object $verifyTime = this.getVerifyTime();
		result = result * PRIME + ($verifyTime == null ? 43 : $verifyTime.hashCode());
		final Object $verifyRemark = this.getVerifyRemark();
		result = result * PRIME + ($verifyRemark == null ? 43 : $verifyRemark.hashCode());
		final Object $verifySign = this.getVerifySign();
		result = result * PRIME + ($verifySign == null ? 43 : $verifySign.hashCode());
		final Object $verifierCode = this.getVerifierCode();
		result = result * PRIME + ($verifierCode == null ? 43 : $verifierCode.hashCode());
		final Object $verifierPhone = this.getVerifierPhone();
		result = result * PRIME + ($verifierPhone == null ? 43 : $verifierPhone.hashCode());
		final Object $verifierDeptName = this.getVerifierDeptName();
		result = result * PRIME + ($verifierDeptName == null ? 43 : $verifierDeptName.hashCode());
		final Object $verifierOrganName = this.getVerifierOrganName();
		result = result * PRIME + ($verifierOrganName == null ? 43 : $verifierOrganName.hashCode());
		final Object $deployer = this.getDeployer();
		result = result * PRIME + ($deployer == null ? 43 : $deployer.hashCode());
		final Object $deployTime = this.getDeployTime();
		result = result * PRIME + ($deployTime == null ? 43 : $deployTime.hashCode());
		final Object $deployRemark = this.getDeployRemark();
		result = result * PRIME + ($deployRemark == null ? 43 : $deployRemark.hashCode());
		final Object $courierCompany = this.getCourierCompany();
		result = result * PRIME + ($courierCompany == null ? 43 : $courierCompany.hashCode());
		final Object $courierCompanyCode = this.getCourierCompanyCode();
		result = result * PRIME + ($courierCompanyCode == null ? 43 : $courierCompanyCode.hashCode());
		final Object $courierNum = this.getCourierNum();
		result = result * PRIME + ($courierNum == null ? 43 : $courierNum.hashCode());
		final Object $courierPrice = this.getCourierPrice();
		// BigDecimal.hashCode depends on scale as well, which matches the scale-sensitive equals
		// check above.
		result = result * PRIME + ($courierPrice == null ? 43 : $courierPrice.hashCode());
		final Object $sender = this.getSender();
		result = result * PRIME + ($sender == null ? 43 : $sender.hashCode());
		final Object $sendTime = this.getSendTime();
		result = result * PRIME + ($sendTime == null ? 43 : $sendTime.hashCode());
		final Object $sendRemark = this.getSendRemark();
		result = result * PRIME + ($sendRemark == null ? 43 : $sendRemark.hashCode());
		final Object $receiptTime = this.getReceiptTime();
		result = result * PRIME + ($receiptTime == null ? 43 : $receiptTime.hashCode());
		final Object $auditStatus = this.getAuditStatus();
		result = result * PRIME + ($auditStatus == null ? 43 : $auditStatus.hashCode());
		return result;
	}
}
