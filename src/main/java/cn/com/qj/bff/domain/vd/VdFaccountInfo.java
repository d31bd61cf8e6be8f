/*
 * Holds one external account of a user under a brand: the codes, the balance and the account type.
 */
package cn.com.qj.bff.domain.vd;

import java.math.BigDecimal;

/**
 * 描述 外部账户
 */
public class VdFaccountInfo {
	// 用户编码
	private String merchantCode;
	// 品牌编码
	private String memberCode;
	private BigDecimal faccountAmount;
	// 账户类型：201预存
	private String faccountType;

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * The balance as BigDecimal, null until set; the type is text, so it is compared as a string
	 * such as "201".
	 */
	public BigDecimal getFaccountAmount() {
		return faccountAmount;
	}

	public void setFaccountAmount(BigDecimal faccountAmount) {
		this.faccountAmount = faccountAmount;
	}

	public String getFaccountType() {
		return faccountType;
	}

	public void setFaccountType(String faccountType) {
		this.faccountType = faccountType;
	}
}
