/*
 * Fetches role records through the gateway: the caller's filter map goes under the name map of an
 * up.role.queryRoleList request, and the reply is bound to UpRoleReDomainBean.
 */
package cn.com.qj.bff.service.up;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.up.UpRoleReDomainBean;
import cn.com.qj.bff.service.HtmlIBaseService;

/**
 * 描述 岗位服务
 */
@Service
public class RoleService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public List<UpRoleReDomainBean> queryUpRoleInfo(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.queryRoleList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReList(pmap, UpRoleReDomainBean.class);
	}
}
