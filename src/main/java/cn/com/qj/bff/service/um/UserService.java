/*
 * Looks up user data through the gateway: one user by code and tenant, bound to
 * UmUserinfoReDomainBean, and a list of userinfoQua records for a query map, bound to
 * UmUserinfoQuaReDomain.
 */
package cn.com.qj.bff.service.um;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.HtmlIBaseService;

/**
 * 描述 用户服务
 */
@Service
public class UserService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.getUserinfoByCode");
		// The two codes are put directly rather than through putParamToJson, so they are stored as
		// plain strings, not JSON text.
		pmap.put("userinfoCode", userinfoCode);
		pmap.put("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}

	public List<UmUserinfoQuaReDomain> queryUserinfoQuaList(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userinfoQua.queryUserinfoQuaList");
		pmap.putParamToJson("map", map);
		// Returns a plain list rather than a page result.
		return htmlIBaseService.senReList(pmap, UmUserinfoQuaReDomain.class);
	}
}
