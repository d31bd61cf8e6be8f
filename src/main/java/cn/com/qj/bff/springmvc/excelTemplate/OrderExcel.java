/*
 * Turns a fixed table of column titles and data names into a list of maps, one per column in table
 * order, to describe an Excel sheet's header.
 */
package cn.com.qj.bff.springmvc.excelTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 导出Excel的表头：showName 列名，dataName 数据名
 */
public class OrderExcel {

	/**
	 * 一客一价导入的错误文件
	 */
	public static List<Map<String, Object>> covertFreightMpMpriceForOCOPExcelParam() {
		String[][] heads = { { "商品编码", "mpriceOpcode1" }, { "客户编码", "mpriceOpcode7" }, { "价格", "mpricePrice" },
				{ "开始时间", "mpriceSydate" }, { "结束时间", "mpriceEydate" }, { "错误信息", "errorMemo" } };
		List<Map<String, Object>> headList = new ArrayList<>();
		// The order of heads is kept, so the error message column stays last, after the five data
		// columns.
		for (String[] head : heads) {
			Map<String, Object> headMap = new HashMap<>();
			headMap.put("showName", head[0]);
			headMap.put("dataName", head[1]);
			headList.add(headMap);
		}
		return headList;
	}
}
