/*
 * Fetches one page of urecharge records by sending the caller's query map to the gateway API
 * crp.urecharge.queryUrechargePage and binding the reply to CrpUrechargeReDomain.
 */
package cn.com.qj.bff.service.crp;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;
import cn.com.qj.bff.service.HtmlIBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * 描述 授信服务
 */
@Service
public class CrpUrechargeService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public SupQueryResult<CrpUrechargeReDomain> queryCrpUrechargePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("crp.urecharge.queryUrechargePage");
		// The whole map goes as a single JSON parameter named map, so its keys reach the remote
		// side unchanged.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReSupObject(pmap, CrpUrechargeReDomain.class);
	}
}
