/*
 * Holds a customer's user record as a page receives it: user code, company name, userinfoOpcode
 * and channel code, each a String that stays null until its setter runs.
 */
package cn.com.qj.bff.domain.um;

/**
 * 描述 用户（客户）信息
 */
public class UmUserinfoReDomainBean {
	private String userinfoCode;
	private String userinfoCompname;
	private String userinfoOpcode;
	// 渠道编码
	private String userinfoDischannelcode;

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

	public String getUserinfoOpcode() {
		return userinfoOpcode;
	}

	public void setUserinfoOpcode(String userinfoOpcode) {
		this.userinfoOpcode = userinfoOpcode;
	}

	public String getUserinfoDischannelcode() {
		return userinfoDischannelcode;
	}

	public void setUserinfoDischannelcode(String userinfoDischannelcode) {
		this.userinfoDischannelcode = userinfoDischannelcode;
	}
}
