/*
 * Shared controller logic for price settings, stamping the tenant and an owner code onto saves and
 * queries before handing them to MpMpriceService. The type string picks the owner: plat needs no
 * login and leaves the member code null, bus takes the user's company code and user takes the
 * user's own code. saveMpMpriceMain parses JSON first and then runs the same session check as an
 * already built domain. Both query methods share one private path that filters by owner.
 * Subclasses reach all of this through the protected methods.
 */
package cn.com.qj.bff.controller.mpr;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;
import cn.com.qj.bff.service.mpr.MpMpriceService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 描述 价格设置公共服务：type 为价格设置所属（plat 平台，bus 运营即用户所属公司，user 用户），存于 memberCode
 */
public abstract class MpMpriceComCon extends SpringmvcController {

	/**
	 * Prefix of the log keys, giving keys such as mpr.mpMpriceCom.con.saveMpMpriceMain.
	 */
	private static String CODE = "mpr.mpMpriceCom.con";

	@Autowired
	private MpMpriceService mpMpriceService;

	protected HtmlJsonReBean saveMpMpriceMain(HttpServletRequest request, String mpMpriceDomain, String type) {
		if (StringUtils.isBlank(mpMpriceDomain)) {
			logger.error(CODE + ".saveMpMpriceMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		// A body that does not bind to MpMpriceDomain yields null and is answered with a parameter
		// error before any service call.
		MpMpriceDomain mpMpriceDomainPage = JsonUtil.buildNormalBinder().getJsonToObject(mpMpriceDomain, MpMpriceDomain.class);
		if (null == mpMpriceDomainPage) {
			logger.error(CODE + ".saveMpMpriceMain.mpMpriceDomainPage", "param is error");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		return saveMpMpriceMainForCAndOCOP(request, mpMpriceDomainPage, type);
	}

	protected HtmlJsonReBean saveMpMpriceMainForCAndOCOP(HttpServletRequest request, MpMpriceDomain mpMpriceDomain, String type) {
		UserSession userSession = getUserSession(request);
		// Only plat may save without a login, because the other types read their owner code from
		// the session.
		if (!"plat".equals(type) && null == userSession) {
			logger.error(CODE + ".saveMpMpriceMainForCAndOCOP", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户未登录");
		}
		mpMpriceDomain.setTenantCode(getTenantCode(request));
		// For plat, or for any type other than bus or user, the member code is set to null.
		mpMpriceDomain.setMemberCode(getMemberCode(userSession, type));
		return mpMpriceService.saveMpMprice(mpMpriceDomain);
	}

	protected SupQueryResult<MpMpriceReDomain> queryMpMpricePage(HttpServletRequest request, String type) {
		return queryMpMpricePage(request, type, assemMapParam(request));
	}

	/**
	 * 只查一客一价
	 */
	protected SupQueryResult<MpMpriceReDomain> queryMpMpricePageTwo(HttpServletRequest request, String type) {
		Map<String, Object> map = assemMapParam(request);
		// Set after the request parameters are copied, so it replaces any mpriceType the client
		// sent.
		map.put("mpriceType", "6");
		return queryMpMpricePage(request, type, map);
	}

	private SupQueryResult<MpMpriceReDomain> queryMpMpricePage(HttpServletRequest request, String type, Map<String, Object> map) {
		// Plat queries get no memberCode filter and need no login.
		if (!"plat".equals(type)) {
			UserSession userSession = getUserSession(request);
			if (null == userSession) {
				logger.error(CODE + ".queryMpMpricePage", "userSession is null");
				// A missing login yields an empty page instead of an error, so callers still
				// receive a non-null list.
				SupQueryResult<MpMpriceReDomain> supQueryResult = new SupQueryResult<>();
				supQueryResult.setList(new ArrayList<>());
				return supQueryResult;
			}
			map.put("memberCode", getMemberCode(userSession, type));
		}
		return mpMpriceService.queryMpMpricePage(map);
	}

	// 平台不分所属，运营为用户所属公司，用户为用户本人
	private String getMemberCode(UserSession userSession, String type) {
		if ("bus".equals(type)) {
			return userSession.getUserPcode();
		}
		// Types other than bus or user return null without reading the session, which is why plat
		// works with a null session.
		return "user".equals(type) ? userSession.getUserCode() : null;
	}

	protected HtmlJsonReBean updateMpMpriceState(String mpMpriceId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(mpMpriceId)) {
			logger.error(CODE + ".updateMpMpriceState", "mpMpriceId is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// A non-numeric id throws NumberFormatException here, and the service's extra map argument
		// is passed as null.
		return mpMpriceService.updateMpMpriceState(Integer.valueOf(mpMpriceId), dataState, oldDataState, null);
	}

	protected List<Integer> getMpriceIdList(String ids) {
		List<Integer> idList = new ArrayList<>();
		// Entries are split on commas and trimmed, so "1, 2,3" gives [1, 2, 3]; an empty middle
		// entry as in "1,,2" throws NumberFormatException and a null string throws
		// NullPointerException.
		for (String id : ids.split(",")) {
			idList.add(Integer.valueOf(id.trim()));
		}
		return idList;
	}
}
