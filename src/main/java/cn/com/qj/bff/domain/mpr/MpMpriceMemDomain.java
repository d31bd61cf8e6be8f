/*
 * Describes one user-scope row of a price setting: an id, tenant, type, term and value, all with
 * plain getters and setters.
 */
package cn.com.qj.bff.domain.mpr;

/**
 * 描述 价格设置用户范围
 */
public class MpMpriceMemDomain {
	/**
	 * The id the deletion endpoint takes in mpMpriceMemIds; it stays null on a row not yet saved.
	 */
	private Integer mpriceMemId;
	private String tenantCode;
	private String mpriceMemType;
	private String mpriceMemTerm;
	/**
	 * Holds the user or company code the scope applies to, C001 in the tests.
	 */
	private String mpriceMemValue;

	public Integer getMpriceMemId() {
		return mpriceMemId;
	}

	public void setMpriceMemId(Integer mpriceMemId) {
		this.mpriceMemId = mpriceMemId;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getMpriceMemType() {
		return mpriceMemType;
	}

	public void setMpriceMemType(String mpriceMemType) {
		this.mpriceMemType = mpriceMemType;
	}

	public String getMpriceMemTerm() {
		return mpriceMemTerm;
	}

	public void setMpriceMemTerm(String mpriceMemTerm) {
		this.mpriceMemTerm = mpriceMemTerm;
	}

	public String getMpriceMemValue() {
		return mpriceMemValue;
	}

	public void setMpriceMemValue(String mpriceMemValue) {
		this.mpriceMemValue = mpriceMemValue;
	}
}
