/*
 * Holds a summary row of one user's accounts under one brand: user and company details, brand code
 * and name, then the prestored, rebate, used-credit and unused-credit amounts, all as plain fields
 * with getters and setters.
 */
package cn.com.qj.bff.domain.vd;

import java.math.BigDecimal;

/**
 * 描述 账户汇总
 */
public class VdFaccountMhDomain {
	private String userinfoCode;
	private String userinfoCompname;
	private String companyTheme;
	private String brandCode;
	private String brandName;
	// 预存金额
	private BigDecimal preAmount;
	// 返利
	private BigDecimal rebAmount;
	// 已用授信
	private BigDecimal crpAmount;
	// 未用授信
	private BigDecimal crpLimitAmount;

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getUserinfoCompname() {
		return userinfoCompname;
	}

	public void setUserinfoCompname(String userinfoCompname) {
		this.userinfoCompname = userinfoCompname;
	}

	public String getCompanyTheme() {
		return companyTheme;
	}

	public void setCompanyTheme(String companyTheme) {
		this.companyTheme = companyTheme;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * The used and unused credit amounts carry the same meaning as rechargeUmoney and
	 * rechargeBmoney in CrpUrechargeReDomain, going by their field comments.
	 */
	public BigDecimal getPreAmount() {
		return preAmount;
	}

	public void setPreAmount(BigDecimal preAmount) {
		this.preAmount = preAmount;
	}

	public BigDecimal getRebAmount() {
		return rebAmount;
	}

	public void setRebAmount(BigDecimal rebAmount) {
		this.rebAmount = rebAmount;
	}

	public BigDecimal getCrpAmount() {
		return crpAmount;
	}

	public void setCrpAmount(BigDecimal crpAmount) {
		this.crpAmount = crpAmount;
	}

	/**
	 * Every amount is null until set, so a sum over rows must treat null apart from zero.
	 */
	public BigDecimal getCrpLimitAmount() {
		return crpLimitAmount;
	}

	public void setCrpLimitAmount(BigDecimal crpLimitAmount) {
		this.crpLimitAmount = crpLimitAmount;
	}
}
