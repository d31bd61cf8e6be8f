/*
 * Holds one qualification entry for a user: the user code, company name and three further values,
 * as plain fields with getters and setters; the subclass UmUserinfoQuaReDomain adds nothing to it.
 */
package cn.com.qj.bff.domain.um;

/**
 * 描述 用户资质
 */
public class UmUserinfoQuaDomain {
	private String userinfoCode;
	private String userinfoCompname;
	// 品牌编码
	private String userinfoQuaUrl;
	// 公司主体
	private String userinfoQuaVaule;
	// 品牌名称
	private String userinfoQuaVaule2;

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

	public String getUserinfoQuaUrl() {
		return userinfoQuaUrl;
	}

	public void setUserinfoQuaUrl(String userinfoQuaUrl) {
		this.userinfoQuaUrl = userinfoQuaUrl;
	}

	/**
	 * All three values are stored as given, with no trimming or checks, and read back as null
	 * until set.
	 */
	public String getUserinfoQuaVaule() {
		return userinfoQuaVaule;
	}

	public void setUserinfoQuaVaule(String userinfoQuaVaule) {
		this.userinfoQuaVaule = userinfoQuaVaule;
	}

	public String getUserinfoQuaVaule2() {
		return userinfoQuaVaule2;
	}

	public void setUserinfoQuaVaule2(String userinfoQuaVaule2) {
		this.userinfoQuaVaule2 = userinfoQuaVaule2;
	}
}
