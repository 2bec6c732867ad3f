/*
 * Stand-in for the driving school's web service, which can't be had. It is a small HTTP server on
 * 127.0.0.1, built on the JDK's com.sun.net.httpserver. It answers the app's ServiceShell methods at
 * /api/<MethodName>, working on the state that School loads from school-data.json beside this file.
 * It also serves the pages and placeholder images named in its replies, under /static/.
 *
 * Wire format, as the app's Test1Encoder/Test1Decoder speak it:
 * - request: {"appToken":"<xml>..</xml>", "dataString":"<xml><name>value</name>...</xml>". The
 *   closing brace is missing and nothing is escaped, so the body is read by substring and regex,
 *   not as JSON. When the method sends "des", dataString is Base64 of DESede/CBC/PKCS5Padding over
 *   the XML. The key and IV come from the system properties des3.key and des3.iv, which the app's
 *   Des3 reads too.
 * - reply: HTTP 200 with {"ErrCode":"0","Value":"<JSON array text>"}, or with ErrCode not 0 and the
 *   message text as Value.
 *
 * Tests start it in-process with start(0). main runs it alone on -Dserver.port (default 8080); README gives
 * the command. Run it from the project root, where DATA_FILE is read.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class SchoolServer {

	/** Read relative to the working directory, which is the project root for tests and the launcher. */
	static final String DATA_FILE = "stubs/server/schoolserver/school-data.json";

	private static final Pattern TAG = Pattern.compile("(?s)<([A-Za-z_]\\w*)>(.*?)</\\1>");
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer http;
	private final ExecutorService workers;
	private final School school;
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();

	private SchoolServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		JsonObject data = JsonParser.parseString(
				new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
		school = new School(data, "http://127.0.0.1:" + http.getAddress().getPort());
		workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "school-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(workers);
		http.createContext("/api/", this::handleApi);
		http.createContext("/static/", this::handleStatic);
		http.start();
	}

	/** Starts a server with a fresh copy of the data file on 127.0.0.1; port 0 takes a free port. */
	public static SchoolServer start(int port) {
		try {
			SchoolServer server = new SchoolServer(port);
			log("listening on " + server.baseUrl() + " (data " + DATA_FILE + ")");
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
		workers.shutdownNow();
	}

	/** The last SMS code sent to that mobile (null if none), as the user would read it on the phone. */
	public String smsCodeFor(String mobile) {
		return school.smsCodeFor(mobile);
	}

	/** Publishes a new app version for a campus, as the school does when one is out (seeded: none, ""). */
	public void setCurrentVersion(String org, String version) {
		school.setCurrentVersion(org, version);
	}

	public static void main(String[] args) {
		start(Integer.parseInt(System.getProperty("server.port", "8080")));
	}

	static void log(String message) {
		System.out.println("[school-server] " + message);
	}

	// ----------------------------------------------------------------- /api/<MethodName>

	private void handleApi(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		String reply;
		try {
			Map<String, String> fields = parseBody(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			JsonArray value = school.call(name, fields);
			reply = envelope("0", GSON.toJson(absolute(value)));
		} catch (School.Refusal r) {
			log(name + " -> ErrCode " + r.code + ": " + r.getMessage());
			reply = envelope(r.code, r.getMessage());
		} catch (Exception e) {
			log(name + " failed: " + e);
			reply = envelope("1", "服务器处理失败：" + e.getMessage());
		}
		send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	private static String envelope(String errCode, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("ErrCode", errCode);
		o.addProperty("Value", value);
		return GSON.toJson(o);
	}

	/** Turns every "/static/..." text in the reply into an absolute URL of this server. */
	private JsonElement absolute(JsonElement e) {
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) {
				a.add(absolute(x));
			}
			return a;
		}
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
				o.add(x.getKey(), absolute(x.getValue()));
			}
			return o;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/static/")) {
			return new JsonPrimitive(baseUrl() + e.getAsString());
		}
		return e;
	}

	/** Reads the dataString's fields the tolerant way: first hit per tag, values raw, des bodies decrypted. */
	static Map<String, String> parseBody(String body) throws Exception {
		Map<String, String> fields = new HashMap<String, String>();
		String s = body.trim();
		int i = s.indexOf("\"dataString\":\"");
		if (i < 0) {
			return fields;
		}
		String data = s.substring(i + 14).trim();
		if (data.endsWith("}")) {
			data = data.substring(0, data.length() - 1).trim();
		}
		if (data.endsWith("\"")) {
			data = data.substring(0, data.length() - 1);
		}
		if (!data.startsWith("<xml>")) {
			data = des3Decrypt(data);
		}
		if (data.startsWith("<xml>")) {
			data = data.substring(5);
		}
		if (data.endsWith("</xml>")) {
			data = data.substring(0, data.length() - 6);
		}
		Matcher m = TAG.matcher(data);
		while (m.find()) {
			if (!fields.containsKey(m.group(1))) {
				fields.put(m.group(1), m.group(2));
			}
		}
		return fields;
	}

	static String des3Decrypt(String base64) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				new SecretKeySpec(System.getProperty("des3.key", "valrarel3deskeysetting24").getBytes(StandardCharsets.UTF_8), "DESede"),
				new IvParameterSpec(System.getProperty("des3.iv", "01234567").getBytes(StandardCharsets.UTF_8)));
		byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64.replaceAll("\\s", "")));
		return new String(plain, StandardCharsets.UTF_8);
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ----------------------------------------------------------------- /static/...

	private void handleStatic(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/static/".length());
		if (path.matches("img/[\\w.-]+\\.png")) {
			send(exchange, 200, "image/png", placeholder(path));
			return;
		}
		String[] page = null;
		if (path.matches("pages/[\\w-]+\\.html")) {
			page = school.page(path.substring(6, path.length() - 5));
		} else if (path.matches("news/\\d+\\.html")) {
			page = school.newsPage(Integer.parseInt(path.substring(5, path.length() - 5)));
		}
		if (page == null) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
				+ "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
		send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** A solid 240x160 PNG whose colour follows from the image's name, so different images look different. */
	private synchronized byte[] placeholder(String name) throws IOException {
		byte[] png = images.get(name);
		if (png == null) {
			int h = name.hashCode();
			int rgb = (0x40 + (h & 0x7f)) << 16 | (0x40 + ((h >> 8) & 0x7f)) << 8 | (0x40 + ((h >> 16) & 0x7f));
			BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < 160; y++) {
				for (int x = 0; x < 240; x++) {
					image.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			png = out.toByteArray();
			images.put(name, png);
		}
		return png;
	}

	// ----------------------------------------------------------------- plumbing

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
