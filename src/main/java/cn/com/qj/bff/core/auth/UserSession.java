/*
 * Holds the logged-in user's codes, role and real name; controllers read it from the HTTP session
 * attribute userSession, and the price controller takes userCode or userPcode from it as the owner
 * code.
 */
package cn.com.qj.bff.core.auth;

/**
 * 描述 登录用户
 */
public class UserSession {
	private String userCode;
	// 用户所属公司
	private String userPcode;
	private String roleCode;
	private String userRelname;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getUserRelname() {
		return userRelname;
	}

	public void setUserRelname(String userRelname) {
		this.userRelname = userRelname;
	}
}
