/*
 * Checks the vd faccount web endpoints through the inherited call helper. The page query must give
 * one row per customer and brand with four amounts, a customer filter that matches nothing must
 * give an empty page, and the outer-control process call must report success.
 */
package cn.com.qj.bff.controller.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import cn.com.qj.bff.BffTestBase;

public class FaccountConTest extends BffTestBase {
	private static final String URL = "/web/vd/faccount/";

	@Test
	public void pageSumsEachCompanyBrandWithZeroWhereMissing() throws Exception {
		Map<String, Object> page = call(URL + "queryFaccountPage.json", null);
		Map<String, String> amounts = new HashMap<>();
		for (Map<String, Object> row : list(page)) {
			// Keys each row as userinfoCode-brandCode and joins
			// preAmount/rebAmount/crpAmount/crpLimitAmount with slashes, so each case below is a
			// single string comparison; C001-B02, for example, must read 500/0/0/50.
			amounts.put(row.get("userinfoCode") + "-" + row.get("brandCode"),
					row.get("preAmount") + "/" + row.get("rebAmount") + "/" + row.get("crpAmount") + "/" + row.get("crpLimitAmount"));
		}
		// The literal 4 boxes to Integer and is compared with equals, so total must arrive as an
		// Integer; a Long 4 would fail.
		assertEquals(4, page.get("total"));
		assertEquals("1000/20/100/900", amounts.get("C001-B01"));
		assertEquals("500/0/0/50", amounts.get("C001-B02"));
		assertEquals("300/5/0/0", amounts.get("C002-B01"));
		// 只有 202 类型账户，不计入预存
		assertEquals("0/0/0/0", amounts.get("C002-B02"));
	}

	@Test
	public void filterThatSelectsNoQualificationGivesEmptyPage() throws Exception {
		Map<String, Object> page = call(URL + "queryFaccountPage.json", null, "userinfoCode", "C777");
		assertTrue(((List<?>) page.get("list")).isEmpty());
		assertEquals(0, page.get("total"));
	}

	@Test
	public void loadOuterCtrlProcessAnswersSuccess() throws Exception {
		assertEquals(true, call(URL + "loadOuterCtrlProcess.json", null).get("success"));
	}
}
