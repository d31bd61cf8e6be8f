package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

/**
 * 替身（stand-in）：平台服务网关。POST /api 收 apiCode 与各参数（能解析为JSON的按JSON，否则为文本），
 * 数据表从 data.json 读入、存于内存；GET /files/... 取回存下的文件。只有本项目用到的API编码
 */
@SuppressWarnings("unchecked")
public class GatewayStandIn {
	private static final Logger LOGGER = Logger.getLogger(GatewayStandIn.class.getName());
	private static final JsonUtil JSON = JsonUtil.buildNormalBinder();
	// 查询的API编码对应的数据表
	private static final Map<String, String> TABLES = new HashMap<>();

	static {
		TABLES.put("mp.mprice.queryMpricePage", "mprice");
		TABLES.put("rs.sku.querySkuPage", "sku");
		TABLES.put("um.user.getUserinfoByCode", "userinfo");
		TABLES.put("um.userinfoQua.queryUserinfoQuaList", "userinfoQua");
		TABLES.put("up.role.queryRoleList", "role");
		TABLES.put("vd.faccountOuter.queryFaccountOuterPage", "faccountOuter");
		TABLES.put("reb.upoints.queryUpointsPage", "upoints");
		TABLES.put("crp.urecharge.queryUrechargePage", "urecharge");
	}

	private final Map<String, List<Map<String, Object>>> tables;
	private final File filesDir;
	private int nextId = 1000;

	private GatewayStandIn(Map<String, List<Map<String, Object>>> tables, File filesDir) {
		this.tables = tables;
		this.filesDir = filesDir;
	}

	public static HttpServer start(int port, String dataFile, String filesDir) throws IOException {
		String data = new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
		GatewayStandIn gateway = new GatewayStandIn(JSON.getJsonToObject(data, Map.class), new File(filesDir));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api", gateway::api);
		server.createContext("/files/", gateway::file);
		server.start();
		LOGGER.info("gateway stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/api");
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8091, args.length > 1 ? args[1] : "stubs/data.json",
				args.length > 2 ? args[2] : "target/files");
	}

	private void api(HttpExchange exchange) throws IOException {
		Map<String, Object> fields = new HashMap<>();
		String body = new String(readAll(exchange), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] nameValue = pair.split("=", 2);
			String value = nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "";
			Object json = JSON.getJsonToObject(value, Object.class);
			fields.put(nameValue[0], null == json && !"null".equals(value) ? value : json);
		}
		send(exchange, JSON.toJson(answer(String.valueOf(fields.remove("apiCode")), fields)).getBytes(StandardCharsets.UTF_8));
	}

	private Object answer(String apiCode, Map<String, Object> fields) throws IOException {
		switch (apiCode) {
		case "mp.mprice.saveMprice":
			saveMprice((Map<String, Object>) fields.get("mpMpriceDomain"));
			return result(null);
		case "mp.mprice.saveMpriceBatch":
			for (Object mprice : (List<Object>) fields.get("mpMpriceDomainList")) {
				saveMprice((Map<String, Object>) mprice);
			}
			return result(null);
		case "mp.mprice.updateMpriceState":
			return updateMpriceState(fields);
		case "mp.mprice.deleteMpriceMemBatch":
			return deleteScopes("mpMpriceMemDomainList", "mpriceMemId", (List<Object>) fields.get("mpriceMemIds"));
		case "mp.mprice.deleteMpriceConfBatch":
			return deleteScopes("mpMpriceConfDomainList", "mpriceConfId", (List<Object>) fields.get("mpriceConfIds"));
		case "fm.file.saveFile":
			return saveFile((Map<String, Object>) fields.get("fmFileDomainBean"), (List<Object>) fields.get("fileBeanList"));
		case "vd.faccount.loadOuterCtrlProcess":
			LOGGER.info("vd.faccount.loadOuterCtrlProcess: the outer-account process is the platform's, not started here");
			return result(null);
		default:
			String table = TABLES.get(apiCode);
			if (null == table) {
				return result("unknown api code " + apiCode);
			}
			return query(apiCode, tables.get(table), (Map<String, Object>) fields.getOrDefault("map", fields));
		}
	}

	private static Object query(String apiCode, List<Map<String, Object>> records, Map<String, Object> query) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : records) {
			if (matches(record, query)) {
				found.add(record);
			}
		}
		if (apiCode.contains(".get")) {
			return found.isEmpty() ? null : found.get(0);
		}
		if (apiCode.endsWith("List")) {
			return found;
		}
		Map<String, Object> page = new LinkedHashMap<>();
		page.put("total", found.size());
		if (null != query.get("rows")) {
			int rows = Integer.parseInt(String.valueOf(query.get("rows")));
			int from = Math.min(found.size(), (Integer.parseInt(String.valueOf(query.getOrDefault("page", 1))) - 1) * rows);
			found = found.subList(from, Math.min(found.size(), from + rows));
		}
		page.put("list", found);
		return page;
	}

	// 记录的值（文本）等于条件或条件中逗号分开的一项；page、rows 与空条件不参与
	private static boolean matches(Map<String, Object> record, Map<String, Object> query) {
		for (Map.Entry<String, Object> entry : query.entrySet()) {
			String want = null == entry.getValue() ? "" : String.valueOf(entry.getValue()).trim();
			if (want.isEmpty() || "page".equals(entry.getKey()) || "rows".equals(entry.getKey())) {
				continue;
			}
			Object have = record.get(entry.getKey());
			if (null == have || !want.equals(String.valueOf(have)) && !Arrays.asList(want.split(",")).contains(String.valueOf(have))) {
				return false;
			}
		}
		return true;
	}

	private void saveMprice(Map<String, Object> mprice) {
		mprice.put("mpriceId", nextId++);
		mprice.put("dataState", 0);
		for (String[] scope : new String[][] { { "mpMpriceMemDomainList", "mpriceMemId" }, { "mpMpriceConfDomainList", "mpriceConfId" } }) {
			for (Map<String, Object> item : scopes(mprice, scope[0])) {
				item.put(scope[1], nextId++);
			}
		}
		tables.get("mprice").add(mprice);
	}

	private Object updateMpriceState(Map<String, Object> fields) {
		for (Map<String, Object> mprice : tables.get("mprice")) {
			if (String.valueOf(fields.get("mpriceId")).equals(String.valueOf(mprice.get("mpriceId")))) {
				if (!String.valueOf(fields.get("oldDataState")).equals(String.valueOf(mprice.get("dataState")))) {
					return result("mprice " + mprice.get("mpriceId") + " is in dataState " + mprice.get("dataState")
							+ ", not " + fields.get("oldDataState"));
				}
				mprice.put("dataState", fields.get("dataState"));
				return result(null);
			}
		}
		return result("no mprice " + fields.get("mpriceId"));
	}

	private Object deleteScopes(String listName, String idName, List<Object> ids) {
		List<String> wanted = new ArrayList<>();
		for (Object id : ids) {
			wanted.add(String.valueOf(id));
		}
		List<String> missing = new ArrayList<>(wanted);
		for (Map<String, Object> mprice : tables.get("mprice")) {
			for (Map<String, Object> scope : scopes(mprice, listName)) {
				missing.remove(String.valueOf(scope.get(idName)));
			}
		}
		if (!missing.isEmpty()) {
			return result("no " + idName + " " + missing);
		}
		for (Map<String, Object> mprice : tables.get("mprice")) {
			scopes(mprice, listName).removeIf(scope -> wanted.contains(String.valueOf(scope.get(idName))));
		}
		return result(null);
	}

	// 价格设置的用户范围或商品范围，没有时为空
	private static List<Map<String, Object>> scopes(Map<String, Object> mprice, String listName) {
		Object scopes = mprice.get(listName);
		return null == scopes ? new ArrayList<>() : (List<Map<String, Object>>) scopes;
	}

	// 文件内容为 Base64 文本，解码后存到 <文件目录>/<rootPath><文件名>.<类型>
	private Object saveFile(Map<String, Object> fmFileDomainBean, List<Object> fileBeanList) throws IOException {
		Map<String, Object> answer = new HashMap<>();
		for (Object item : fileBeanList) {
			Map<String, Object> fileBean = (Map<String, Object>) item;
			String path = fmFileDomainBean.get("rootPath") + "" + fileBean.get("originalFilename") + "." + fileBean.get("fileType");
			File file = new File(filesDir, path);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), Base64.getDecoder().decode(Base64.getDecoder().decode((String) fileBean.get("bytes"))));
			answer.put("fileUrl", "/" + path);
		}
		return answer;
	}

	private void file(HttpExchange exchange) throws IOException {
		File file = new File(filesDir, exchange.getRequestURI().getPath().substring("/files/".length()));
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		send(exchange, Files.readAllBytes(file.toPath()));
	}

	// 成功，或带错误信息的失败
	private static Map<String, Object> result(String msg) {
		Map<String, Object> result = new HashMap<>();
		result.put("success", null == msg);
		if (null != msg) {
			result.put("errorCode", "-1");
			result.put("msg", msg);
		}
		return result;
	}

	private static byte[] readAll(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = exchange.getRequestBody().read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
