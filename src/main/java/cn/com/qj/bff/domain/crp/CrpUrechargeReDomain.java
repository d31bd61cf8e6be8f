/*
 * Holds one user's credit figures under a brand, the used and unused amounts, as plain fields with
 * getters and setters.
 */
package cn.com.qj.bff.domain.crp;

import java.math.BigDecimal;

/**
 * 描述 授信
 */
public class CrpUrechargeReDomain {
	private String userinfoCode;
	// 品牌编码
	private String memberCode;
	// 已用
	private BigDecimal rechargeUmoney;
	// 未用
	private BigDecimal rechargeBmoney;

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * Returns null until set; compare amounts with compareTo, because BigDecimal.equals also
	 * weighs scale, so 1.0 and 1.00 differ.
	 */
	public BigDecimal getRechargeUmoney() {
		return rechargeUmoney;
	}

	public void setRechargeUmoney(BigDecimal rechargeUmoney) {
		this.rechargeUmoney = rechargeUmoney;
	}

	public BigDecimal getRechargeBmoney() {
		return rechargeBmoney;
	}

	public void setRechargeBmoney(BigDecimal rechargeBmoney) {
		this.rechargeBmoney = rechargeBmoney;
	}
}
