/*
 * Queries one page of upoints records: the caller's map is stored as JSON under the key map, sent
 * to reb.upoints.queryUpointsPage through HtmlIBaseService, and the reply is bound to
 * RebUpointsReDomain.
 */
package cn.com.qj.bff.service.reb;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import cn.com.qj.bff.service.HtmlIBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * 描述 返利积分服务
 */
@Service
public class RebUpointsService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public SupQueryResult<RebUpointsReDomain> queryUpointsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("reb.upoints.queryUpointsPage");
		// Every key of the caller's map travels inside this one parameter.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReSupObject(pmap, RebUpointsReDomain.class);
	}
}
