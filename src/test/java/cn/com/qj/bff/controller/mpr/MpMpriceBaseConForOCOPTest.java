/*
 * Drives the mpMpriceBaseForOCOP controller against the gateway started by BffTestBase. The tests
 * cover saving price settings as platform, business or user, querying them by owner, opening and
 * stopping them, deleting user and product scopes, checked one-customer-one-price saves and batch
 * saves. Each test filters by its own mpriceName or customer code, so its counts cover only its
 * own rows. The last test aims the service at a socket that never answers, then restores the URL.
 */
package cn.com.qj.bff.controller.mpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.service.HtmlIBaseService;

public class MpMpriceBaseConForOCOPTest extends BffTestBase {
	private static final String URL = "/web/mpr/mpMpriceBaseForOCOP/";

	/**
	 * The same singleton the controllers use, which lets stalledGatewayTimesOut change its
	 * gatewayUrl.
	 */
	@Autowired
	private HtmlIBaseService htmlIBaseService;

	// 一客一价：商品 S001，客户 C001（一级渠道）
	private static final String OCOP = "{\"mpriceType\":\"6\",\"mpricePrice\":90,\"mpriceSydate\":\"2026-01-01 00:00:00\",\"mpriceEydate\":\"2026-12-31 00:00:00\","
			+ "\"mpriceOpcode1\":\"S001\",\"mpriceOpcode2\":\"洗衣液2L\",\"mpriceOpcode3\":\"清洁\",\"mpriceOpcode4\":\"甲商贸公司\",\"mpriceOpcode5\":\"K001\","
			+ "\"mpriceOpcode7\":\"C001\",\"mpriceOpcode8\":\"6\",\"channelCode\":\"796759704660738087\",\"mpMpriceMemDomainList\":[{\"mpriceMemValue\":\"C001\"}]}";

	/**
	 * Builds one batch row holding only product, customer, price 40 and the date range; the tests
	 * expect the save to fill in the rest.
	 */
	private static String row(String skuNo, String userinfoCode) {
		return "{\"mpriceOpcode1\":\"" + skuNo + "\",\"mpriceOpcode7\":\"" + userinfoCode
				+ "\",\"mpricePrice\":40,\"mpriceSydate\":\"2026-01-01 00:00:00\",\"mpriceEydate\":\"2026-12-31 00:00:00\"}";
	}

	/**
	 * Every save sends one user scope C001 and one product scope S001 and must answer success.
	 */
	private void save(String job, String user, String mpriceName, String mpriceType) throws Exception {
		Map<String, Object> answer = call(URL + job, user, "mpMpriceDomain", "{\"mpriceName\":\"" + mpriceName + "\",\"mpriceType\":\"" + mpriceType
				+ "\",\"mpMpriceMemDomainList\":[{\"mpriceMemValue\":\"C001\"}],\"mpMpriceConfDomainList\":[{\"mpriceConfValue\":\"S001\"}]}");
		assertEquals(true, answer.get("success"));
	}

	private List<Map<String, Object>> query(String job, String user, String... params) throws Exception {
		return list(call(URL + job, user, params));
	}

	@Test
	public void savedSettingsShowUpByOwner() throws Exception {
		save("saveMpMpriceByPlat.json", null, "owner-plat", "1");
		save("saveMpMpriceByBus.json", USER, "owner-bus", "1");
		save("saveMpMpriceByUser.json", USER, "owner-user", "1");
		// The platform query sees all three names; the comma-joined mpriceName filters on several
		// names at once.
		assertEquals(3, query("queryMpMpricePageByPlat.json", null, "mpriceName", "owner-plat,owner-bus,owner-user").size());
		List<Map<String, Object>> bus = query("queryMpMpricePageByBus.json", USER, "mpriceName", "owner-plat,owner-bus,owner-user");
		assertEquals(1, bus.size());
		// A Bus query returns only the row owned by the user's company, userPcode C001, and a User
		// query returns only the row owned by the user, userCode U01.
		assertEquals("C001", bus.get(0).get("memberCode"));
		List<Map<String, Object>> user = query("queryMpMpricePageByUser.json", USER, "mpriceName", "owner-plat,owner-bus,owner-user");
		assertEquals("U01", user.get(0).get("memberCode"));
		assertEquals(1, user.size());
	}

	@Test
	public void busOwnerNeedsSignIn() throws Exception {
		// Without a user the Bus save gets the not-signed-in message, while the Plat save, which
		// needs no user, still fails on the malformed JSON {x with errorCode -1.
		assertEquals("用户未登录", call(URL + "saveMpMpriceByBus.json", null, "mpMpriceDomain", "{\"mpriceName\":\"x\"}").get("msg"));
		assertEquals("-1", call(URL + "saveMpMpriceByPlat.json", null, "mpMpriceDomain", "{x").get("errorCode"));
		assertTrue(query("queryMpMpricePageByBus.json", null).isEmpty());
	}

	@Test
	public void ocopListHoldsOnlyOneCustomerOnePrice() throws Exception {
		save("saveMpMpriceByPlat.json", null, "ocop-6", "6");
		save("saveMpMpriceByPlat.json", null, "ocop-5", "5");
		// The OCOP query lists only type 6, so of the two saved names only ocop-6 comes back.
		List<Map<String, Object>> list = query("queryMpMpricePageByBusForOCOP.json", null, "mpriceName", "ocop-6,ocop-5");
		assertEquals(1, list.size());
		assertEquals("ocop-6", list.get(0).get("mpriceName"));
	}

	@Test
	public void stateOpensFromZeroAndClosesFromTwo() throws Exception {
		save("saveMpMpriceByPlat.json", null, "state", "1");
		Object mpriceId = query("queryMpMpricePageByPlat.json", null, "mpriceName", "state").get(0).get("mpriceId");
		// The id comes from the Plat query by name; opening the fresh setting turns its dataState
		// into 1.
		assertEquals(true, call(URL + "openMpMpriceState.json", null, "mpMpriceId", mpriceId.toString()).get("success"));
		assertEquals(1, query("queryMpMpricePageByPlat.json", null, "mpriceId", mpriceId.toString()).get(0).get("dataState"));
		// 种子数据中 4 为状态2
		assertEquals(true, call(URL + "stoppeMpMpriceState.json", null, "mpMpriceId", "4").get("success"));
		assertEquals(-1, query("queryMpMpricePageByPlat.json", null, "mpriceId", "4").get(0).get("dataState"));
		// The now-open setting is not in state 2, so stopping it is refused; an empty id is
		// refused as well.
		assertEquals("-1", call(URL + "stoppeMpMpriceState.json", null, "mpMpriceId", mpriceId.toString()).get("errorCode"));
		assertEquals("-1", call(URL + "openMpMpriceState.json", null, "mpMpriceId", "").get("errorCode"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void deletedScopesAreGone() throws Exception {
		save("saveMpMpriceByPlat.json", null, "scope", "1");
		Map<String, Object> mprice = query("queryMpMpricePageByPlat.json", null, "mpriceName", "scope").get(0);
		String memId = ((List<Map<String, Object>>) mprice.get("mpMpriceMemDomainList")).get(0).get("mpriceMemId").toString();
		String confId = ((List<Map<String, Object>>) mprice.get("mpMpriceConfDomainList")).get(0).get("mpriceConfId").toString();
		assertEquals(true, call(URL + "deleteMpMpriceMemByIds.json", null, "mpMpriceMemIds", memId).get("success"));
		// One unknown id, 99999, makes the whole delete fail, and the next check shows the
		// existing product scope was kept.
		assertEquals("-1", call(URL + "deleteMpMpriceConfByIds.json", null, "mpMpriceConfIds", confId + ",99999").get("errorCode"));
		assertEquals(1, ((List<?>) query("queryMpMpricePageByPlat.json", null, "mpriceName", "scope").get(0).get("mpMpriceConfDomainList")).size());
		assertEquals(true, call(URL + "deleteMpMpriceConfByIds.json", null, "mpMpriceConfIds", confId).get("success"));
		mprice = query("queryMpMpricePageByPlat.json", null, "mpriceName", "scope").get(0);
		// After both deletes the lists come back empty rather than missing.
		assertTrue(((List<?>) mprice.get("mpMpriceMemDomainList")).isEmpty());
		assertTrue(((List<?>) mprice.get("mpMpriceConfDomainList")).isEmpty());
		assertEquals("-1", call(URL + "deleteMpMpriceMemByIds.json", null, "mpMpriceMemIds", " ").get("errorCode"));
		assertEquals("-1", call(URL + "deleteMpMpriceConfByIds.json", null, "mpMpriceConfIds", "").get("errorCode"));
	}

	@Test
	public void checkedSaveRefusesDuplicate() throws Exception {
		// The same channel and product are accepted once and refused the second time.
		assertEquals(true, call(URL + "saveMpMpriceByBusNew.json", USER, "mpMpriceDomain", OCOP).get("success"));
		assertEquals("该渠道下商品已经设置过一客一价，不可以重复设置", call(URL + "saveMpMpriceByBusNew.json", USER, "mpMpriceDomain", OCOP).get("msg"));
	}

	@Test
	public void checkedSaveNeedsFieldsAndChannelPrice() throws Exception {
		// Dropping mpriceOpcode8 triggers the missing-parameter message; S003 has no channel
		// price, so its setting is refused.
		assertEquals("必传参数没有传", call(URL + "saveMpMpriceByBusNew.json", USER, "mpMpriceDomain", OCOP.replace("\"mpriceOpcode8\":\"6\",", "")).get("msg"));
		assertEquals("先有渠道价后才可以设置一客一价", call(URL + "saveMpMpriceByBusNew.json", USER, "mpMpriceDomain", OCOP.replace("S001", "S003")).get("msg"));
	}

	@Test
	public void batchSavesFilledRowsInStateFour() throws Exception {
		Map<String, Object> answer = call(URL + "saveMpMpriceBatch.json", USER, "mpMpriceDomainList", "[" + row("S001", "C002") + "," + row("S002", "C002") + "]");
		assertEquals(true, answer.get("success"));
		List<Map<String, Object>> list = query("queryMpMpricePageByBusForOCOP.json", null, "mpriceOpcode7", "C002");
		assertEquals(2, list.size());
		for (Map<String, Object> mprice : list) {
			// Batch rows are stored with dataState 4 and receive the customer's company name and
			// channel code, neither of which the row sent.
			assertEquals(4, mprice.get("dataState"));
			assertEquals("乙超市", mprice.get("mpriceOpcode4"));
			assertEquals("796759704660738135", mprice.get("channelCode"));
		}
		// Expects S001 first; its product name and channel price 95 are filled in, although the
		// row sends only mpricePrice 40.
		assertEquals("洗衣液2L", list.get(0).get("mpriceOpcode2"));
		assertEquals(95, list.get(0).get("mpriceMprice"));
	}

	@Test
	public void batchWithBadRowSavesNothingAndGivesErrorFile() throws Exception {
		Map<String, Object> answer = call(URL + "saveMpMpriceBatch.json", USER, "mpMpriceDomainList", "[" + row("S002", "C001") + "," + row("S999", "C001") + "]");
		assertEquals("error", answer.get("errorCode"));
		String fileUrl = answer.get("dataObj").toString();
		// The path from /files/ onward is fetched from the gateway server's own port, whatever
		// host the URL names.
		try (InputStream in = new URL("http://127.0.0.1:" + port + fileUrl.substring(fileUrl.indexOf("/files/"))).openStream()) {
			HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
			// lastRowNum 1 means a header row plus one data row, so only the failing row S999 is
			// listed, with the product in column 0 and the reason in column 5.
			assertEquals(1, sheet.getLastRowNum());
			assertEquals("S999", sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals("商品信息不存在，请检查", sheet.getRow(1).getCell(5).getStringCellValue());
		}
		// The valid S002 row was not saved either: a batch saves all of its rows or none.
		assertTrue(query("queryMpMpricePageByBusForOCOP.json", null, "mpriceOpcode1", "S002", "mpriceOpcode7", "C001").isEmpty());
		// 无 userCode 生成不了错误文件，不可答成功
		assertEquals("-1", call(URL + "saveMpMpriceBatch.json", "{\"userPcode\":\"C001\",\"roleCode\":\"R01\"}", "mpMpriceDomainList", "[" + row("S999", "C001") + "]").get("errorCode"));
	}

	@Test
	public void batchNeedsSignIn() throws Exception {
		assertEquals("用户未登录", call(URL + "saveMpMpriceBatch.json", null, "mpMpriceDomainList", "[" + row("S001", "C001") + "]").get("msg"));
	}

	/**
	 * The 5-second limit fails the test if the 2000 ms read timeout set in BffTestBase does not
	 * end the call first.
	 */
	@Test(timeout = 5000)
	public void stalledGatewayTimesOut() throws Exception {
		// 网关接了连接却不回答，10秒后才断开
		try (ServerSocket stalled = new ServerSocket(0)) {
			// Closes the socket after 10 seconds; shutdown still lets this already scheduled task
			// run.
			ScheduledExecutorService closer = Executors.newSingleThreadScheduledExecutor();
			closer.schedule(() -> {
				stalled.close();
				return null;
			}, 10, TimeUnit.SECONDS);
			closer.shutdown();
			// Nothing calls accept, yet the system completes the connection into the backlog, so
			// the request connects and then waits for a reply that never comes.
			ReflectionTestUtils.setField(htmlIBaseService, "gatewayUrl", "http://127.0.0.1:" + stalled.getLocalPort() + "/api");
			assertEquals("查询用户岗位失败", call(URL + "saveMpMpriceBatch.json", USER, "mpMpriceDomainList", "[" + row("S001", "C001") + "]").get("msg"));
		} finally {
			// Restores the shared bean's URL so later tests in the same cached context reach the
			// gateway again.
			ReflectionTestUtils.setField(htmlIBaseService, "gatewayUrl", System.getProperty("gateway.url"));
		}
	}
}
