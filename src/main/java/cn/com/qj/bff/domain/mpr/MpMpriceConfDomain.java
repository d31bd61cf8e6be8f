/*
 * Describes one product-scope row of a price setting: an id, tenant, type, term and value, plus
 * three display fields, all with plain getters and setters.
 */
package cn.com.qj.bff.domain.mpr;

/**
 * 描述 价格设置商品范围
 */
public class MpMpriceConfDomain {
	/**
	 * The id the scope-deletion endpoint takes in mpMpriceConfIds; the tests read it back from a
	 * saved setting, and a list naming an unknown id deletes none of them.
	 */
	private Integer mpriceConfId;
	private String tenantCode;
	private String mpriceConfType;
	private String mpriceConfTerm;
	/**
	 * In the tests a saved product scope carries the product code here, for example S001.
	 */
	private String mpriceConfValue;
	// 分类名称
	private String mpriceConfValue1;
	// 商品中文名
	private String mpriceConfValuen;
	// 商品条形码
	private String mpriceConfValueno;

	/**
	 * Integer rather than int, so an unsaved row reads as null, not 0.
	 */
	public Integer getMpriceConfId() {
		return mpriceConfId;
	}

	public void setMpriceConfId(Integer mpriceConfId) {
		this.mpriceConfId = mpriceConfId;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getMpriceConfType() {
		return mpriceConfType;
	}

	public void setMpriceConfType(String mpriceConfType) {
		this.mpriceConfType = mpriceConfType;
	}

	public String getMpriceConfTerm() {
		return mpriceConfTerm;
	}

	public void setMpriceConfTerm(String mpriceConfTerm) {
		this.mpriceConfTerm = mpriceConfTerm;
	}

	public String getMpriceConfValue() {
		return mpriceConfValue;
	}

	public void setMpriceConfValue(String mpriceConfValue) {
		this.mpriceConfValue = mpriceConfValue;
	}

	public String getMpriceConfValue1() {
		return mpriceConfValue1;
	}

	public void setMpriceConfValue1(String mpriceConfValue1) {
		this.mpriceConfValue1 = mpriceConfValue1;
	}

	public String getMpriceConfValuen() {
		return mpriceConfValuen;
	}

	public void setMpriceConfValuen(String mpriceConfValuen) {
		this.mpriceConfValuen = mpriceConfValuen;
	}

	public String getMpriceConfValueno() {
		return mpriceConfValueno;
	}

	public void setMpriceConfValueno(String mpriceConfValueno) {
		this.mpriceConfValueno = mpriceConfValueno;
	}
}
