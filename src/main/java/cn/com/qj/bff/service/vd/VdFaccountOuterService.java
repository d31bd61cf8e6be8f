/*
 * Fetches one page of outer fund accounts by sending the caller's map, stored as JSON under the
 * key map, to vd.faccountOuter.queryFaccountOuterPage and binding each record to VdFaccountInfo.
 */
package cn.com.qj.bff.service.vd;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.HtmlIBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * 描述 外部账户服务
 */
@Service
public class VdFaccountOuterService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public SupQueryResult<VdFaccountInfo> queryFaccountOuterPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("vd.faccountOuter.queryFaccountOuterPage");
		// Nothing is added to the caller's map before it is sent.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReSupObject(pmap, VdFaccountInfo.class);
	}
}
