/*
 * Triggers the remote vd.faccount.loadOuterCtrlProcess call with a PostParamMap that holds only
 * its API code and no entries, and returns the gateway's HtmlJsonReBean reply.
 */
package cn.com.qj.bff.service.vd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.HtmlIBaseService;

/**
 * 描述 开户推进服务
 */
@Service
public class VdFaccountService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public HtmlJsonReBean loadOuterCtrlProcess() {
		return htmlIBaseService.sendMesReBean(new PostParamMap<String, Object>("vd.faccount.loadOuterCtrlProcess"));
	}
}
