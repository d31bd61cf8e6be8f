/*
 * Maps each price-setting operation to a gateway API code and sends it through HtmlIBaseService.
 * Each method builds a fresh PostParamMap, stores its arguments as JSON under fixed parameter
 * names and returns either the call's HtmlJsonReBean or a page of MpMpriceReDomain. These
 * parameter names are what the remote side receives, so renaming a key changes the request.
 */
package cn.com.qj.bff.service.mpr;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;
import cn.com.qj.bff.service.HtmlIBaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * 描述 价格设置服务
 */
@Service
public class MpMpriceService {
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	public HtmlJsonReBean saveMpMprice(MpMpriceDomain mpMpriceDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mp.mprice.saveMprice");
		pmap.putParamToJson("mpMpriceDomain", mpMpriceDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveMpMpriceBatch(List<MpMpriceDomain> mpMpriceDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mp.mprice.saveMpriceBatch");
		pmap.putParamToJson("mpMpriceDomainList", mpMpriceDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<MpMpriceReDomain> queryMpMpricePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mp.mprice.queryMpricePage");
		pmap.putParamToJson("map", map);
		// The page is bound to MpMpriceReDomain, the type MpMpriceComCon hands back to its
		// callers.
		return htmlIBaseService.senReSupObject(pmap, MpMpriceReDomain.class);
	}

	public HtmlJsonReBean updateMpMpriceState(Integer mpriceId, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mp.mprice.updateMpriceState");
		// All four keys are put unconditionally, so each one is present in the request even when
		// its argument is null.
		pmap.putParamToJson("mpriceId", mpriceId);
		pmap.putParamToJson("dataState", dataState);
		pmap.putParamToJson("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteMpMpriceMemByIds(List<Integer> mpriceMemIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mp.mprice.deleteMpriceMemBatch");
		// All ids go in one call, as a single JSON parameter holding the whole list.
		pmap.putParamToJson("mpriceMemIds", mpriceMemIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteMpMpriceConfByIds(List<Integer> mpriceConfIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mp.mprice.deleteMpriceConfBatch");
		// As with member deletion, the whole id list travels as one JSON parameter.
		pmap.putParamToJson("mpriceConfIds", mpriceConfIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
