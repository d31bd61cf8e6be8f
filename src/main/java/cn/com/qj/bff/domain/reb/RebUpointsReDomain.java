/*
 * Holds the rebate points a user has under one brand, as three plain fields with getters and
 * setters.
 */
package cn.com.qj.bff.domain.reb;

import java.math.BigDecimal;

/**
 * 描述 返利积分
 */
public class RebUpointsReDomain {
	private String userinfoCode;
	// 品牌编码
	private String memberCode;
	/**
	 * BigDecimal, so fractional points keep their exact value; null until set.
	 */
	private BigDecimal upointsNum;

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

	public BigDecimal getUpointsNum() {
		return upointsNum;
	}

	public void setUpointsNum(BigDecimal upointsNum) {
		this.upointsNum = upointsNum;
	}
}
