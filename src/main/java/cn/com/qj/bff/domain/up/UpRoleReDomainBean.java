/*
 * Holds one role, its code and name; RoleService returns a list of these from the
 * up.role.queryRoleList call.
 */
package cn.com.qj.bff.domain.up;

/**
 * 描述 岗位
 */
public class UpRoleReDomainBean {
	private String roleCode;
	private String roleName;

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
