/*
 * Writes arrays of values into an HSSF sheet as text rows, and reads a whole file into memory as
 * bytes.
 */
package cn.com.qj.bff.common.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * 描述 Excel导出工具
 */
public class ExportExcelUtlis {

	/**
	 * 从表头下第 index + 1 行起写入数据，日期按 datePattern，其余为文本
	 */
	public static void exportExcel(HSSFSheet sheet, HSSFRow row, String[] headers, List<Object[]> dataList,
			String datePattern, int index) {
		SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
		for (Object[] data : dataList) {
			// Pre-increment places the first record at index + 1, so with index 0 it lands on row
			// 1, under a header on row 0.
			row = sheet.createRow(++index);
			for (int i = 0; i < data.length; i++) {
				Object value = data[i];
				// A Date becomes text in datePattern, null becomes an empty string and anything
				// else its String.valueOf form, so every cell holds text.
				row.createCell(i).setCellValue(value instanceof Date ? sdf.format(value) : null == value ? "" : String.valueOf(value));
			}
		}
	}

	public static byte[] InputStreamByteArray(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}
}
