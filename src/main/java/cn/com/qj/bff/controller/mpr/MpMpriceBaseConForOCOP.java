/*
 * Exposes HTTP endpoints for price settings, including the one-customer-one-price flow that adds
 * per-customer prices (type "6") on top of channel prices (type "5"). Single saves and lookups
 * mostly delegate to the inherited helpers, passing a scope constant. The single one-customer save
 * and the batch import both look up the channel price for the SKU, reject duplicates, fill in
 * derived fields and then save. The batch path gathers rejected rows into an Excel file, writes it
 * to /tmp, uploads it through the file service and returns its URL.
 */
package cn.com.qj.bff.controller.mpr;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.mpr.MpMpriceConfDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.up.UpRoleReDomainBean;
import cn.com.qj.bff.service.mpr.MpMpriceService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.up.RoleService;
import cn.com.qj.bff.springmvc.excelTemplate.OrderExcel;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jsoup.helper.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述 价格设置基础服务
 */
@Controller
@RequestMapping(value = "/web/mpr/mpMpriceBaseForOCOP", name = "价格设置基础服务(一客一价)")
public class MpMpriceBaseConForOCOP extends MpMpriceComCon {
	/**
	 * Fills the two channel dictionaries on each new instance; channelNameMap is already created
	 * by its field initializer, which runs before this body, so the puts here are valid.
	 */
	public MpMpriceBaseConForOCOP() {
		//渠道字典翻译
		channelNameMap.put("1","一级/线上经销");
		channelNameMap.put("2","二级/线下经销");
		channelNameMap.put("3","KA");
		channelNameMap.put("4","门店");

		channelCodeMap = new HashMap<>();

		// Only the values of this map are read, by the batch import, to accept a customer's
		// distribution channel code; the keys "1" to "4" mirror those of channelNameMap.
		channelCodeMap.put("1","796759704660738087");
		channelCodeMap.put("2","796759704660738135");
		channelCodeMap.put("3","796759704660738078");
		channelCodeMap.put("4","796759704660738112");
	}

	/**
	 * Prefix for every log tag written by this controller, such as CODE + ".saveMpMpriceBatch".
	 */
	private static String CODE = "mpr.mpMpriceBase.con";

	/**
	 * Supplies the context string "mpMprice" through this override of the parent's method.
	 */
	@Override
	protected String getContext() {
		return "mpMprice";
	}

	/**
	 * Spring injects these four services; the price service handles queries, saves and state
	 * changes, while the SKU, user and role services feed the validation and enrichment in the
	 * batch import.
	 */
	@Autowired
	private MpMpriceService mpMpriceService;
	@Autowired
	private RsSkuService rsSkuService;
	@Autowired
	private UserService userService;
	@Autowired
	private RoleService roleService;

	/**
	 * The three scope markers are passed unchanged to the inherited save and query helpers, which
	 * use them to pick platform, operator or user handling.
	 */
	protected static String TYPE_PLAT = "plat";

	protected static String TYPE_BUS = "bus";

	protected static String TYPE_USER = "user";
	//渠道名称字典
	Map<String,String> channelNameMap = new HashMap<>();
	//渠道编码字典
	Map<String,String> channelCodeMap ;

	/**
	 * 创建价格设置(平台)
	 * 
	 * @return
	 */
	@RequestMapping(value = "saveMpMpriceByPlat.json", name = "增加价格设置(平台)")
	@ResponseBody
	public HtmlJsonReBean saveMpMpriceByPlat(HttpServletRequest request, String mpMpriceDomain) {
		// Hands the raw JSON string to the inherited saver with the platform scope; parsing and
		// validation happen there.
		return saveMpMpriceMain(request, mpMpriceDomain, TYPE_PLAT);
	}

	/**
	 * 查询分页列表(平台)
	 *
	 * @return
	 */
	@RequestMapping(value = "queryMpMpricePageByPlat.json", name = "查询价格设置分页列表（平台）")
	@ResponseBody
	public SupQueryResult<MpMpriceReDomain> queryMpMpricePageByPlat(HttpServletRequest request) {
		// Runs the inherited paged query with the platform scope.
		return queryMpMpricePage(request, TYPE_PLAT);
	}

	/**
	 * 创建价格设置(运营)
	 * 
	 * @return
	 */
	@RequestMapping(value = "saveMpMpriceByBus.json", name = "增加价格设置(运营)")
	@ResponseBody
	public HtmlJsonReBean saveMpMpriceByBus(HttpServletRequest request, String mpMpriceDomain) {
		// Same as the platform save, but with the operator scope.
		return saveMpMpriceMain(request, mpMpriceDomain, TYPE_BUS);
	}

	/**
	 * 创建一客一价
	 * @param request
	 * @param mpMpriceDomain
	 * @return
	 */
	@RequestMapping(value = "saveMpMpriceByBusNew.json", name = "增加价格设置(增加校验逻辑)")
	@ResponseBody
	public HtmlJsonReBean saveMpMpriceByBusNew(HttpServletRequest request, String mpMpriceDomain) {
		// Only a null body is caught here; an empty or malformed string goes on to the JSON
		// binder.
		if (null == mpMpriceDomain) {
			logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceDomain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");

		}
		// Binds the JSON body to the rich domain so the member list and all opcode fields can be
		// checked.
		MpMpriceReDomain mpMpriceDomainPage = JsonUtil.buildNormalBinder().getJsonToObject(mpMpriceDomain, MpMpriceReDomain.class);
		//参数设置
		mpMpriceDomainPage.setChannelSort("0");
		// These fixed values overwrite whatever the client sent for sort, type, pro, version and
		// weight, so every one-customer price saved here starts from the same defaults.
		mpMpriceDomainPage.setChannelType("0");
		mpMpriceDomainPage.setMpricePro("2");
		mpMpriceDomainPage.setMpriceVer(0);
		mpMpriceDomainPage.setMpriceWeight(1);

		//参数校验
		if (null==mpMpriceDomainPage.getMpriceSydate()||null==mpMpriceDomainPage.getMpriceEydate()
				||StringUtils.isEmpty(mpMpriceDomainPage.getMpricePrice())
				||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode1()) ||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode2())
				||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode3())||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode4())
				||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode5()) ||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode7())
				||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode8()) ||com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainPage.getChannelCode())) {
			// Reached when either date, the price, the channel code or any of opcode 1, 2, 3, 4,
			// 5, 7 or 8 is missing; opcode 6 is not required.
			logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceDomainPage", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必传参数没有传");
		}
		// The tenant code scopes both lookups below, so a price only counts as existing within the
		// caller's tenant.
		String tenantCode = getTenantCode(request);

		//校验用户范围
		List<MpMpriceMemDomain>mpMpriceMemDomainList = mpMpriceDomainPage.getMpMpriceMemDomainList();
		// A one-customer price with no member rows would not be tied to any customer, so the
		// request is rejected.
		if (ListUtil.isEmpty(mpMpriceMemDomainList)) {
			logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceMemDomainList", "mpMpriceMemDomainList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "必传参数没有传");

		}

		//校验渠道价格
		Map<String,Object>map = new HashMap<>();
		// Query keys: channel, tenant, SKU code (opcode1) and type "5", which finds the channel
		// price this customer price must build on.
		map.put("channelCode",mpMpriceDomainPage.getChannelCode());
		map.put("tenantCode",tenantCode);
		map.put("mpriceOpcode1",mpMpriceDomainPage.getMpriceOpcode1());
		map.put("mpriceType","5");

		// Only the first row of the first page is used, so if several channel prices match, the
		// service's ordering decides which one supplies the base values.
		SupQueryResult<MpMpriceReDomain> mpMpriceReDomainSupQueryResult = mpMpriceService.queryMpMpricePage(map);
		List<MpMpriceReDomain>list =mpMpriceReDomainSupQueryResult.getList();
		// Without a channel price the one-customer price cannot be created; the message tells the
		// user to set the channel price first.
		if (null==list||ListUtil.isEmpty(list)){
			logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceReDomainSupQueryResult.getList()", "mpMpriceReDomainSupQueryResult.getList() is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "先有渠道价后才可以设置一客一价");
		}
		//获取渠道价
		MpMpriceReDomain mpMpriceCommonReDomain = list.get(0);
		// The channel price becomes mpriceMprice, and its channel code, channel name and price
		// name replace the request's values. The price the client sent stays in mpricePrice.
		mpMpriceDomainPage.setMpriceMprice(mpMpriceCommonReDomain.getMpricePrice());
		mpMpriceDomainPage.setChannelCode(mpMpriceCommonReDomain.getChannelCode());
		mpMpriceDomainPage.setChannelName(mpMpriceCommonReDomain.getChannelName());
		mpMpriceDomainPage.setMpriceName(mpMpriceCommonReDomain.getMpriceName());

		//判断一客一价是否存在
		map.put("mpriceType","6");
		// Reuses the same map, so channel, tenant and SKU stay as they were, while the type
		// changes to "6" and the customer code (opcode7) is added. Any match means this customer
		// already has a price for this SKU in this channel.
		map.put("mpriceOpcode7",mpMpriceDomainPage.getMpriceOpcode7());
		SupQueryResult<MpMpriceReDomain> mpMpriceReDomainSupQueryResultOCOP = mpMpriceService.queryMpMpricePage(map);
		// A duplicate stops the request before anything is written.
		if (null!=mpMpriceReDomainSupQueryResultOCOP.getList()&&ListUtil.isNotEmpty(mpMpriceReDomainSupQueryResultOCOP.getList()))	{
			logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceReDomainSupQueryResultOCOP.getList()", "mpMpriceReDomainSupQueryResultOCOP.getList() is no null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该渠道下商品已经设置过一客一价，不可以重复设置");
		}

		//添加一客一价
		return saveMpMpriceMainForCAndOCOP(request, mpMpriceDomainPage, TYPE_BUS);
	}

	/**
	 * 查询分页列表(一客一价)
	 *
	 * @return
	 */
	@RequestMapping(value = "queryMpMpricePageByBusForOCOP.json", name = "查询价格设置分页列表（一客有一价）")
	@ResponseBody
	public SupQueryResult<MpMpriceReDomain> queryMpMpricePageByBusForOCOP(HttpServletRequest request) {
		// Delegates to the inherited second paged query, passing the platform scope marker.
		return queryMpMpricePageTwo(request, TYPE_PLAT);

	}

	/**
	 * 查询分页列表(运营)
	 *
	 * @return
	 */
	@RequestMapping(value = "queryMpMpricePageByBus.json", name = "查询价格设置分页列表（运营）")
	@ResponseBody
	public SupQueryResult<MpMpriceReDomain> queryMpMpricePageByBus(HttpServletRequest request) {
		// Runs the inherited paged query with the operator scope.
		return queryMpMpricePage(request, TYPE_BUS);

	}

	/**
	 * 创建价格设置(用户)
	 * 
	 * @return
	 */
	@RequestMapping(value = "saveMpMpriceByUser.json", name = "增加价格设置(用户)")
	@ResponseBody
	public HtmlJsonReBean saveMpMpriceByUser(HttpServletRequest request, String mpMpriceDomain) {
		return saveMpMpriceMain(request, mpMpriceDomain, TYPE_USER);

	}

	/**
	 * 查询分页列表(用户)
	 *
	 * @return
	 */
	@RequestMapping(value = "queryMpMpricePageByUser.json", name = "查询价格设置分页列表（用户）")
	@ResponseBody
	public SupQueryResult<MpMpriceReDomain> queryMpMpricePageByUser(HttpServletRequest request) {
		// Runs the inherited paged query with the user scope.
		return queryMpMpricePage(request, TYPE_USER);

	}

	/**
	 * 开启状态
	 *
	 * @param mpMpriceId
	 * @return
	 */
	@RequestMapping(value = "openMpMpriceState.json", name = "启动价格设置")
	@ResponseBody
	public HtmlJsonReBean openMpMpriceState(String mpMpriceId) {

		// Passes the values 1 and 0 for this id to the inherited state update; the stop endpoint
		// below passes -1 and 2.
		return updateMpMpriceState(mpMpriceId, 1, 0);
	}

	/**
	 * 关闭状态
	 *
	 * @param mpMpriceId
	 * @return
	 */
	@RequestMapping(value = "stoppeMpMpriceState.json", name = "关闭价格设置")
	@ResponseBody
	public HtmlJsonReBean stoppeMpMpriceState(String mpMpriceId) {

		// Passes the values -1 and 2 for this id to the inherited state update.
		return updateMpMpriceState(mpMpriceId, -1, 2);
	}

	/**
	 * 描述 批量删除 价格设置用户范围
	 *
	 * @param mpMpriceMemIds
	 * @return
	 */
	@RequestMapping(value = "deleteMpMpriceMemByIds.json", name = "批量删除价格设置用户范围")
	@ResponseBody
	public HtmlJsonReBean deleteMpMpriceMemByIds(String mpMpriceMemIds) {
		// Blank input is rejected before the id string is split, so the service never receives an
		// empty id list from here.
		if (com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceMemIds)) {
			logger.error(CODE + ".deleteMpMpriceMemByIds", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The inherited getMpriceIdList turns the request string into the id list the service
		// deletes.
		return mpMpriceService.deleteMpMpriceMemByIds(getMpriceIdList(mpMpriceMemIds));

	}

	/**
	 * 描述 批量删除 价格设置商品范围
	 *
	 * @param mpMpriceConfIds
	 * @return
	 */
	@RequestMapping(value = "deleteMpMpriceConfByIds.json", name = "批量删除价格设置商品范围")
	@ResponseBody
	public HtmlJsonReBean deleteMpMpriceConfByIds(String mpMpriceConfIds) {
		// Same guard as the member delete: blank input returns an error with message "null".
		if (com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceConfIds)) {
			logger.error(CODE + ".deleteMpMpriceConfByIds", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Converts the id string and deletes the product-scope rows in one service call.
		return mpMpriceService.deleteMpMpriceConfByIds(getMpriceIdList(mpMpriceConfIds));

	}

	/**
	 * 批量导入价格策略（一客一价）
	 * @param request
	 * @param mpMpriceDomainList
	 * @return
	 */
	@RequestMapping(value = "saveMpMpriceBatch.json", name = "批量导入价格策略(一客一价)")
	@ResponseBody
	public HtmlJsonReBean saveMpMpriceBatch(HttpServletRequest request, String mpMpriceDomainList) {
		//请求参数校验
		if (com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(mpMpriceDomainList)) {
			// The body is a JSON array of price rows, one per SKU and customer pair, as read from
			// an import sheet.
			logger.error(CODE + ".saveMpMpriceBatch", "mpMpriceReDomainList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		// Every SKU, user and price lookup in the loop is limited to this tenant.
		String tenantCode=getTenantCode(request);
		//参数转换
		List<MpMpriceDomain> mpMpriceReDomainListPage = JsonUtil.buildNormalBinder().getJsonToList(mpMpriceDomainList, MpMpriceDomain.class);
		// A body that binds to no list is rejected here; an empty array passes and yields an empty
		// batch.
		if (null == mpMpriceReDomainListPage) {
			logger.error(CODE + ".saveMpMpriceBatch.mpMpriceReDomainListPage", "mpMpriceReDomainListPage is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格设置为空");
		}

		// Holds one map per rejected row; any entry makes the whole batch fail with a downloadable
		// error file.
		List<Map<String,Object>> errorUserInfoList = new ArrayList<>();
		List<MpMpriceDomain>mpMpriceReDomainResult ;

		//获取用户信息
		UserSession userSession = getUserSession(request);
		// The session must have a user pcode; the real name and role name from it are stamped on
		// every saved row.
		if (null ==userSession || com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".saveMpMpriceBatch", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户未登录");
		}
		//通过roleCode 查询 name
		HashMap<String,Object> roleMap = new HashMap<>();
		// Looks up the role by the session's role code; only the first match's name is kept and
		// later written to opcode6.
		roleMap.put("roleCode",userSession.getRoleCode());
		roleMap.put("tenantCode",tenantCode);
		List<UpRoleReDomainBean> upRoleReDomainBeans = roleService.queryUpRoleInfo(roleMap);
		if (ListUtil.isEmpty(upRoleReDomainBeans)) {
			logger.error(CODE + ".saveMpMpriceBatch.upRoleReDomainBeans", "upRoleReDomainBeans is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查询用户岗位失败");
		}
		// The role name is read once, outside the loop, and shared by every row.
		String roleName = upRoleReDomainBeans.get(0).getRoleName();
		mpMpriceReDomainResult =  new ArrayList<>();
		// Checks each row in a fixed order and stops at the first failure, so a rejected row gets
		// exactly one errorMemo. For example, a row with a blank SKU and a blank customer code is
		// reported only as "商品编码为空，请检查".
		for (MpMpriceDomain mpMpriceReDomain : mpMpriceReDomainListPage) {
			Map<String,Object>map = new HashMap<>();
			//判断编码是否为空
			if (StringUtil.isBlank(mpMpriceReDomain.getMpriceOpcode1())) {
				//设置错误文件
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				// Every error entry copies the same five input fields plus errorMemo; exportExcel
				// later picks cells by the header's dataName keys, so these keys must match that
				// header definition.
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","商品编码为空，请检查");
				// continue skips the rest of the checks and leaves this row out of the save list.
				errorUserInfoList.add(map);
				continue;
			}
			//根据商品编码查询商品信息
			Map<String,Object>skuMap = new HashMap<>();
			// The SKU lookup is by exact skuNo within the tenant; the first hit later supplies
			// name, brand, barcode, cost, minimum quantity and class name.
			skuMap.put("skuNo",mpMpriceReDomain.getMpriceOpcode1());
			skuMap.put("tenantCode",tenantCode);
			SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(skuMap);
			List<RsSkuReDomain>rsSkuReDomainList = rsSkuReDomainSupQueryResult.getList();
			// An unknown SKU code is reported before the customer is checked.
			if (ListUtil.isEmpty(rsSkuReDomainList)) {
				//设置错误文件
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","商品信息不存在，请检查");
				errorUserInfoList.add(map);
				continue;
			}

			//判断客户编码是否为空
			if (StringUtil.isBlank(mpMpriceReDomain.getMpriceOpcode7())) {
				//设置错误文件
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","客户编码为空，请检查");
				errorUserInfoList.add(map);
				continue;
			}
			// 根据客户编码查询用户渠道编码
			String userinfoCode = mpMpriceReDomain.getMpriceOpcode7();
			// Fetches the customer by code; its distribution channel decides which channel price
			// applies.
			UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode, tenantCode);
			if (null==userinfoByCode) {
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","userinfoByCode为空，请检查输入的用户编码是否正确");
				errorUserInfoList.add(map);
				continue;
			}

			String userinfoDischannelcode = userinfoByCode.getUserinfoDischannelcode();
			// Checks only the map's values, so the customer's channel code must equal one of the
			// four codes set in the constructor; any other channel is rejected.
			if (!channelCodeMap.containsValue(userinfoDischannelcode)) {
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","请检查输入的用户编码是否正确");
				errorUserInfoList.add(map);
				continue;
			}

			// This channel code is needed now for the channel price lookup below and is replaced
			// later by the channel price's own code.
			mpMpriceReDomain.setChannelCode(userinfoDischannelcode);
			//判断渠道价是否为空
			if (StringUtils.isEmpty(mpMpriceReDomain.getMpricePrice())) {
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","渠道价为空，请检查");
				errorUserInfoList.add(map);
				continue;
			}
			//判断开始时间为空
			if (StringUtils.isEmpty(mpMpriceReDomain.getMpriceSydate())) {
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","开始时间为空，请检查");
				errorUserInfoList.add(map);
				continue;
			}

			// The price, start and end checks come after the lookups, so a row with a bad SKU or
			// customer is reported for that, not for a missing date.
			if (StringUtils.isEmpty(mpMpriceReDomain.getMpriceEydate())) {
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","结束时间为空，请检查");
				errorUserInfoList.add(map);
				continue;
			}
			// Index 0 is safe here because the empty-list case was rejected above.
			RsSkuReDomain rsSkuReDomain = rsSkuReDomainList.get(0);

			//先校验渠道价是否存在

			Map<String,Object>mpriceExistCMap = new HashMap<>();
			// Builds the same type "5" channel price query as the single save, with the channel
			// taken from the customer's record instead of the request.
			mpriceExistCMap.put("channelCode",mpMpriceReDomain.getChannelCode());
			mpriceExistCMap.put("tenantCode",tenantCode);
			mpriceExistCMap.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
			mpriceExistCMap.put("mpriceType","5");
			SupQueryResult<MpMpriceReDomain> mpMpriceReDomainSupQueryResult = mpMpriceService.queryMpMpricePage(mpriceExistCMap);
			List<MpMpriceReDomain>list =mpMpriceReDomainSupQueryResult.getList();
			// A missing channel price rejects only this row; the other rows keep being checked.
			if (null==list||ListUtil.isEmpty(list)){
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","先有渠道价后才可以设置一客一价");
				errorUserInfoList.add(map);
				continue;
			}

			//获取渠道价
			MpMpriceReDomain mpMpriceCommonReDomain = list.get(0);
			logger.info(CODE + ".saveMpMpriceBatch.mpMpriceCommonReDomain", JsonUtil.buildNormalBinder().toJson(mpMpriceCommonReDomain));
			// Copies base price, price name, channel code and channel name from the channel price,
			// as the single save does.
			mpMpriceReDomain.setMpriceMprice(mpMpriceCommonReDomain.getMpricePrice());
			mpMpriceReDomain.setMpriceName(mpMpriceCommonReDomain.getMpriceName());
			mpMpriceReDomain.setChannelCode(mpMpriceCommonReDomain.getChannelCode());
			mpMpriceReDomain.setChannelName(mpMpriceCommonReDomain.getChannelName());
			//校验一客一价是否存在

			mpriceExistCMap.put("mpriceType","6");
			// Reuses the map, switching the type to "6" and adding the customer code, to detect an
			// existing one-customer price for the same channel, SKU and customer.
			mpriceExistCMap.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());

			logger.info(CODE + ".saveMpMpriceBatch.mpMpriceMap", JsonUtil.buildNormalBinder().toJson(mpriceExistCMap));
			SupQueryResult<MpMpriceReDomain> mpMpriceReDomainSupQueryResultOCOP = mpMpriceService.queryMpMpricePage(mpriceExistCMap);

			// Duplicates are checked against stored data only; two identical rows in the same
			// upload both pass this check.
			if (null!=mpMpriceReDomainSupQueryResultOCOP.getList()&&ListUtil.isNotEmpty(mpMpriceReDomainSupQueryResultOCOP.getList()))	{
				map.put("mpriceOpcode1",mpMpriceReDomain.getMpriceOpcode1());
				map.put("mpriceOpcode7",mpMpriceReDomain.getMpriceOpcode7());
				map.put("mpricePrice",mpMpriceReDomain.getMpricePrice());
				map.put("mpriceSydate",mpMpriceReDomain.getMpriceSydate());
				map.put("mpriceEydate",mpMpriceReDomain.getMpriceEydate());
				map.put("errorMemo","该渠道下商品已经设置过一客一价，不可以重复设置");
				errorUserInfoList.add(map);
				continue;
			}

			//其他参数设置
			mpMpriceReDomain.setChannelSort("0");
			// Sets the same fixed defaults as the single save plus type "6", then fills opcodes
			// from the session, the SKU and the customer, so none of these come from the uploaded
			// file.
			mpMpriceReDomain.setChannelType("0");
			mpMpriceReDomain.setMpricePro("2");
			mpMpriceReDomain.setMpriceVer(0);
			mpMpriceReDomain.setMpriceWeight(1);
			mpMpriceReDomain.setMpriceType("6");
			//用户姓名
			mpMpriceReDomain.setUserName(userSession.getUserRelname());
			//岗位
			mpMpriceReDomain.setMpriceOpcode6(roleName);
			//最小交货数量
			mpMpriceReDomain.setMpriceOpcode8(rsSkuReDomain.getGoodsMinnum().toString());
			//单价单元
			mpMpriceReDomain.setMpriceOpcode9("1");
			//政策组
			mpMpriceReDomain.setMpriceOpcode("1");
			//商品名称
			mpMpriceReDomain.setMpriceOpcode2(rsSkuReDomain.getSkuName());
			//品牌名
			mpMpriceReDomain.setMpriceOpcode3(rsSkuReDomain.getBrandName());
			//商品成本
			mpMpriceReDomain.setMpricePricedef(rsSkuReDomain.getPricesetNprice());
			//商品条形码
			mpMpriceReDomain.setMpriceOpcode10(rsSkuReDomain.getSkuBarcode());
			//公司名称
			mpMpriceReDomain.setMpriceOpcode4(userinfoByCode.getUserinfoCompname());
			//公司编码
			mpMpriceReDomain.setMpriceOpcode5(userinfoByCode.getUserinfoOpcode());


			//设置用户范围
			MpMpriceMemDomain mpMpriceMemDomain = new MpMpriceMemDomain();
			// One member rule per row, matching userPcode equal to the customer code, ties the
			// price to that single customer.
			mpMpriceMemDomain.setTenantCode(tenantCode);
			mpMpriceMemDomain.setMpriceMemType("userPcode");
			mpMpriceMemDomain.setMpriceMemTerm("=");
			mpMpriceMemDomain.setMpriceMemValue(mpMpriceReDomain.getMpriceOpcode7());

			//设置商品范围
			MpMpriceConfDomain mpMpriceConfDomain = new MpMpriceConfDomain();
			// One product rule per row, matching skuNo equal to the SKU code, plus the class name,
			// product name and barcode for display.
			mpMpriceConfDomain.setTenantCode(tenantCode);
			mpMpriceConfDomain.setMpriceConfType("skuNo");
			mpMpriceConfDomain.setMpriceConfTerm("=");
			mpMpriceConfDomain.setMpriceConfValue(mpMpriceReDomain.getMpriceOpcode1());

			//分类名称
			mpMpriceConfDomain.setMpriceConfValue1(rsSkuReDomain.getClasstreeShopname());
			//商品中文名
			mpMpriceConfDomain.setMpriceConfValuen(mpMpriceReDomain.getMpriceOpcode2());
			//商品条形码
			mpMpriceConfDomain.setMpriceConfValueno(rsSkuReDomain.getSkuBarcode());

			List<MpMpriceMemDomain>mpMpriceMemDomainList = new ArrayList<>();
			mpMpriceMemDomainList.add(mpMpriceMemDomain);

			List<MpMpriceConfDomain>mpMpriceConfDomainList = new ArrayList<>();
			mpMpriceConfDomainList.add(mpMpriceConfDomain);

			mpMpriceReDomain.setMpMpriceMemDomainList(mpMpriceMemDomainList);
			mpMpriceReDomain.setMpMpriceConfDomainList(mpMpriceConfDomainList);
			// The tenant is set on the price and on each scope row, so the batch save receives
			// them already filled.
			mpMpriceReDomain.setTenantCode(tenantCode);
			//添加到列表接口
			mpMpriceReDomainResult.add(mpMpriceReDomain);
		}

		logger.info(CODE + ".saveMpMpriceBatch.mpMpriceReDomainResult", JsonUtil.buildNormalBinder().toJson(mpMpriceReDomainResult));
		// Any rejected row blocks the whole batch, even when other rows passed, so a save is all
		// or nothing at this stage.
		if (ListUtil.isNotEmpty(errorUserInfoList)) {
			//生成错误文件
			FmFileReDomainBean fmFileReDomainBean = makeErrorExcel(request, errorUserInfoList);
			// On success the response uses errorCode "error" with the file URL as data, so a
			// client can tell "download the error file" from a plain failure.
			if (fmFileReDomainBean != null) {
				logger.error("======错误信息文件=====", JsonUtil.buildNonDefaultBinder().toJson(fmFileReDomainBean));
				return new HtmlJsonReBean("error", "有异常文件需要下载", fmFileReDomainBean.getFileUrl());
			}
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "生成错误文件失败");
		}else {
			//没有问题就批量保存
			HtmlJsonReBean htmlJsonReBean = mpMpriceService.saveMpMpriceBatch(mpMpriceReDomainResult);
			logger.info(CODE + ".saveMpMpriceBatch.htmlJsonReBean471", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
			// A null reply or the error code from the batch save ends the request before any state
			// is changed.
			if (null==htmlJsonReBean||HtmlJsonReBean.ERRORCODE.equals(htmlJsonReBean.getErrorCode())) {
				logger.error(CODE + ".saveMpMpriceBatch.htmlJsonReBean", "批量添加一客一价失败");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "批量添加一客一价失败");

			}
			//保存成功后逐个修改一客一价状态
			List<String>skuNoList = mpMpriceReDomainListPage.stream().map(e -> e.getMpriceOpcode1()).collect(Collectors.toList());
			List<String>userinfoList = mpMpriceReDomainListPage.stream().map(e -> e.getMpriceOpcode7()).collect(Collectors.toList());
			List<String>channleCodeList = mpMpriceReDomainListPage.stream().map(e -> e.getChannelCode()).collect(Collectors.toList());
			logger.info(CODE + ".saveMpMpriceBatch.skuNoList478", JsonUtil.buildNormalBinder().toJson(skuNoList));
			logger.info(CODE + ".saveMpMpriceBatch.skuNoList479", JsonUtil.buildNormalBinder().toJson(userinfoList));
			logger.info(CODE + ".saveMpMpriceBatch.skuNoList480", JsonUtil.buildNormalBinder().toJson(channleCodeList));
			// For each saved row, finds the new type "6" record by channel, tenant, SKU and
			// customer and changes its state.
			for (int i = 0;i < skuNoList.size();i++) {
				Map<String,Object>mpMpriceMap = new HashMap<>();
				mpMpriceMap.put("channelCode",channleCodeList.get(i));
				mpMpriceMap.put("tenantCode",tenantCode);
				mpMpriceMap.put("mpriceOpcode1",skuNoList.get(i));
				mpMpriceMap.put("mpriceOpcode7",userinfoList.get(i));
				mpMpriceMap.put("mpriceType","6");
				SupQueryResult<MpMpriceReDomain> mpMpriceReDomainSupQueryResult = mpMpriceService.queryMpMpricePage(mpMpriceMap);
				// If a record cannot be found the loop returns with its 1-based position; rows
				// before it keep their new state.
				if (ListUtil.isEmpty(mpMpriceReDomainSupQueryResult.getList())) {
					logger.error(CODE + ".saveMpMpriceBatch.(mpMpriceReDomainSupQueryResult.getList()", "第" + (i + 1) + "个一客一价不存在");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "第" + (i + 1) + "个一客一价不存在");
				}
				//改状态
				MpMpriceReDomain mpMpriceReDomain = mpMpriceReDomainSupQueryResult.getList().get(0);
				// Sets state 4, passing the record's current dataState as the old state and null
				// as the last argument.
				HtmlJsonReBean htmlJsonReBeanUpdate = mpMpriceService.updateMpMpriceState(mpMpriceReDomain.getMpriceId(), 4, mpMpriceReDomain.getDataState(),null);
				logger.info(CODE + ".saveMpMpriceBatch.htmlJsonReBeanUpdate501", JsonUtil.buildNormalBinder().toJson(htmlJsonReBeanUpdate));
				// Stops at the first failed update and reports its 1-based row number, for example
				// "第3个一客一价改状态失败" for the third row.
				if (null==htmlJsonReBeanUpdate||HtmlJsonReBean.ERRORCODE.equals(htmlJsonReBeanUpdate.getErrorCode())) {
					logger.error(CODE + ".saveMpMpriceBatch.htmlJsonReBeanUpdate", "第" + (i + 1) + "个一客一价改状态失败");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "第" + (i + 1) + "个一客一价改状态失败");
				}
			}

		}
		// A default response is returned once the save and all state updates have succeeded.
		return new HtmlJsonReBean();
	}

	//生成错误信息文件
	private FmFileReDomainBean makeErrorExcel(HttpServletRequest request,List<Map<String,Object>> infoList) {
		// The session's user code becomes the file owner; the header column definitions come from
		// OrderExcel.
		UserSession userSession = getUserSession(request);
		Map<String, Object> infoMap = new HashMap<>();
		Map<String,Object> param = new HashMap<>();
		// exportExcel adds a date prefix to this base name and uses the result as both the sheet
		// name and the file name.
		String fileName = "errorMpMpriceList";
		infoMap.put("userCode", userSession.getUserCode());
		infoMap.put("fileName", fileName);
		infoMap.put("headMap", OrderExcel.covertFreightMpMpriceForOCOPExcelParam());
		param.put("tenantCode",getTenantCode(request));
		param.put("infoList",infoList);
		logger.error("====makeErrorExcel.infoMap=====", infoMap.toString() + "====makeErrorExcel.param=====" + param.toString());
		// The rejected rows go in both param and the last argument; exportExcel builds its rows
		// from the last argument and takes only tenantCode from param.
		return exportExcel(request,param, infoMap, infoList);
	}

	/**
	 * 生成文件
	 * @param request
	 * @param paramMap
	 * @param infoMap
	 * @return
	 */
	public FmFileReDomainBean exportExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap,List<Map<String,Object>>fromDataList) {
		logger.error("paramMap-_=+is",paramMap);
		// Empty maps, a missing userCode or missing headers all return null; the batch import then
		// reports "生成错误文件失败".
		if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)) {
			logger.error("SpringmvnNewController.exportComExcel", "param is null");
			return null;
		}
		String tenantCode = MapUtils.getString(paramMap, "tenantCode");
		if (null == infoMap.get("userCode")) {
			logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
			return null;
		}
		String userCode = (String)infoMap.get("userCode");
		// The name gets a yyyyMMdd prefix from the current time, giving names such as
		// yyyyMMdd-errorMpMpriceList.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		long timeMillis = System.currentTimeMillis();
		String formatData = sdf.format(timeMillis);
		// 文件名称
		String fileName = null == infoMap.get("fileName") ? "" : (String) infoMap.get("fileName");
		fileName = formatData + "-" + fileName;
		// 描述 表头
		ArrayList<String> excelHeader = new ArrayList<>();
		Object headMap = infoMap.get("headMap");

		if (null == headMap) {
			logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
			return null;
		}

		// The header object is serialized to JSON and read back as a list of maps, so any shape
		// that serializes to a list of objects with showName and dataName works.
		List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
		if (ListUtil.isEmpty(headMapList)) {

			logger.error("SpringmvnNewController.exportComExcel.headMapList",
					" is null " + JsonUtil.buildNormalBinder().toJson(headMap));
			return null;
		}

		for (Map<String, Object> map : headMapList) {
			// Each entry must have showName; its order sets the column order of the sheet.
			String showName = map.get("showName").toString();
			excelHeader.add(showName);
		}
		// 第一步，创建一个HSSFWorkbook，对应一个Excel文件
		String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
		// HSSFWorkbook writes the older binary .xls format, which matches the "xls" extension used
		// for the file below.
		HSSFWorkbook workbook = new HSSFWorkbook();
		// 第二步，在workbook中添加一个sheet,对应Excel文件中的sheet
		HSSFSheet sheet = workbook.createSheet(fileName);
		// 第三步，在sheet中添加表头第0行,注意老版本poi对excel行数列数有限制short
		HSSFRow row = sheet.createRow(0);
		// 描述 <表头黑体>
		for (short i = 0; i < headers.length; i++) {
			// 第四步，创建单元格，并设置表头值
			HSSFCell cell = row.createCell(i);
			// Row 0 holds the headers in bold 10 point text; each header cell gets its own style
			// and font.
			HSSFRichTextString text = new HSSFRichTextString(headers[i]);
			cell.setCellValue(text);
			HSSFCellStyle headerStyle = workbook.createCellStyle();
			HSSFFont font = workbook.createFont();
			font.setFontName("仿宋_GB2312");
			font.setFontHeightInPoints((short) 10);// 设置字体大小
			font.setBold(true);
			headerStyle.setFont(font);
			cell.setCellStyle(headerStyle);

		}
		// 描述 <向单元格里填充数据》
		int index = 0;
		int page = null == paramMap.get("page") ? 1 : Integer.valueOf(paramMap.get("page").toString());

		List<Object[]> dataList = new ArrayList<Object[]>();
			ArrayList<String> data = null;
			// Each data map becomes one row of strings, with the cells in header order.
			for (Map<String,Object> map : fromDataList) {
				data = new ArrayList<String>();
				for (Map<String, Object> map1 : headMapList) {
					String beanName = map1.get("dataName").toString();
					String value = "";
					if (com.yqbsoft.laser.service.tool.util.StringUtils.isNotBlank(beanName)) {
						// The value is looked up by the header's dataName; a missing key, or a
						// header with a blank dataName, gives an empty cell.
						value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
						// A value whose text is "null" is also shown as empty.
						if ("null".equals(value)) {
							value = "";
						}
					}
					data.add(value);
				}
				dataList.add(data.toArray(new String[data.size()]));
			}
		// 执行导出
		try {
			// The helper writes the data rows below the header using the given date pattern; any
			// exception here gives a null result.
			ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", index);
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
			return null;
		}
		index += dataList.size();
		page++;
		// 生成Excel文件
		logger.error("====SpringmvnNewController。time=====.t2", System.currentTimeMillis());
		String ext = "xls";
		// 生成文件路径
		String tempPath = "/tmp/" + fileName + "." + ext;
		if (com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(tempPath)) {
			logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
			return null;
		}
		// The workbook is written to a fixed /tmp path built from the dated name, then read back
		// as bytes for upload.
		logger.error(CODE + "..exportComExcel.tempPath", tempPath);
		OutputStream output = null;
		// 将excel写入到输出流中
		try {
			// A failed write returns null; the finally block still closes the stream and ignores
			// errors on close.
			output = new FileOutputStream(tempPath);
			workbook.write(output);
			output.flush();
		} catch (IOException e) {
			logger.error("SpringmvnNewController.exportComExcel.close", e);
			return null;
		} finally {
			if (null != output) {
				try {
					output.close();
				} catch (IOException e) {

				}
			}
		}
		byte [] bytes = null;
		// 将excel文件转为byte数组
		try {
			// Reads the temp file back into a byte array, which is what saveExcel and the file
			// service take.
			bytes= ExportExcelUtlis.InputStreamByteArray(tempPath);
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", e);
			return null;
		}
		// 将excel转为文件并且存入文件系统、存入文件信息表
		return saveExcel(bytes,fileName,userCode,ext,tenantCode);
	}

	/**
	 * Excel文件存入文件系统和文件信息表
	 * @param bytes
	 * @param fileName
	 * @param userCode
	 * @param ext
	 * @param tenantCode
	 * @return
	 */
	public FmFileReDomainBean saveExcel(byte[] bytes, String fileName, String userCode, String ext,String tenantCode) {
		// 初始参数校验
		if (bytes == null || bytes.length <= 0 || com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(fileName) || com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(tenantCode)) {
			// Empty content, a blank name or a blank tenant logs the inputs and returns null, so
			// no upload is tried.
			logger.error("SpringmvnNewController.exportComExcel.saveExcel",(bytes == null ? 0 : bytes.length)+"-"+fileName+"-"+userCode+"--"+ext+"-"+tenantCode);
			return null;
		}
		// The domain bean holds the raw bytes, owner and name; the FileBean below carries the
		// Base64 form of the same bytes.
		FmFileReDomainBean fmFileDomainBean=new FmFileReDomainBean();
		fmFileDomainBean.setFileName(fileName);
		fmFileDomainBean.setFileOwner(userCode);
		fmFileDomainBean.setFileType("0");
		fmFileDomainBean.setFileContext(bytes);
		FileBean fileBean = new FileBean();
		fileBean.setBytes(Base64.encodeBase64(bytes));
		fileBean.setFileType(ext);
		fileBean.setOriginalFilename(fileName);
		fileBean.setSize(1L);
		// Stores the file under sort "FILE_11" through the shared saveFile step.
		return saveFile(fileBean, tenantCode, "FILE_11", fmFileDomainBean);
	}

	private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort,
			FmFileDomainBean fmFileDomainBean){
		// Either bean missing makes the upload fail with null.
		if (null == fmFileDomainBean || null == fileBean) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
			return null;
		}
		FmFileReDomainBean fmFileReDomainBean = null;
		try {
			// Wraps the request for the remote file API "fm.file.saveFile", with both beans
			// serialized to JSON.
			PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("fm.file.saveFile");
			fmFileDomainBean.setFileType("0");
			// A blank sort falls back to "FILE_02"; the Excel path always passes "FILE_11".
			fmFileDomainBean.setFileSort(com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
			fmFileDomainBean.setTenantCode(tenantCode);
			// The file is stored under a root path of the tenant code followed by "/".
			fmFileDomainBean.setRootPath(tenantCode + "/");
			List<FileBean> fileBeanList = new ArrayList<FileBean>();
			fileBeanList.add(fileBean);
			pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
			pmap.putParamToJson("fileBeanList", fileBeanList);
			String key = "filePath", settingType = "0";
			
			// The remote service returns the stored file record, whose fileUrl is relative to a
			// configured base path.
			fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);

			// Reads the base path from the cached setting under the key tenant + "-0-filePath",
			// and falls back to the entry under the fixed "00000000" prefix when the tenant has
			// none.
			String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
			if (com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(httpPath)) {
				httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000-" + settingType + "-" + key);
			}
			String fileUrl = fmFileReDomainBean.getFileUrl();
			if (com.yqbsoft.laser.service.tool.util.StringUtils.isNotBlank(fileUrl)) {
				String separator = System.getProperties().getProperty("file.separator");
				// The system file separator goes between base and path only when fileUrl does not
				// already start with "/" or "\". For example, base B and "t/a.xls" give B +
				// separator + "t/a.xls", while "/t/a.xls" gives B + "/t/a.xls".
				if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {

		            separator = "";

		        }
				fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
			}
			// rootPath keeps the relative fileUrl from before the base path was added.
			fmFileReDomainBean.setRootPath(fileUrl);
		} catch (Exception e) {
			// Any failure in the upload or in building the URL is logged and returns null, which
			// the caller treats as a failed error file.
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception",e);
			return null;
		}
		
		// The returned bean's fileUrl is the full path the batch import sends back to the client.
		return fmFileReDomainBean;
	}
}
