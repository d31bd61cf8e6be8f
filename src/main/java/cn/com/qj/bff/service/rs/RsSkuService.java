/*
 * Fetches one page of SKU records by sending the caller's map, as JSON under the key map, to
 * rs.sku.querySkuPage and binding the result to RsSkuReDomain.
 */
package cn.com.qj.bff.service.rs;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.HtmlIBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * 描述 商品SKU服务
 */
@Service
public class RsSkuService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.querySkuPage");
		// No key is added here, so tenant or other filters must already be in the map.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReSupObject(pmap, RsSkuReDomain.class);
	}
}
