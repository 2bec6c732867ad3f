/*
 * Part of the stand-in for the driving school's web service (see SchoolServer). It holds the
 * school's state, loaded from school-data.json and kept in memory, with one handler per service
 * method. Each handler reads the request's fields and returns the reply rows. Their keys are the
 * @JsonField names of the app's *SM classes. A business refusal (ErrCode 1 with a message) is a
 * thrown Refusal.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/**
 * One instance holds all mutable state in its own fields. The constructor seeds students and
 * bookings from the data file. Requests enter only through call; page, newsPage, smsCodeFor and
 * setCurrentVersion read or change the same state. Each of these is synchronized on the instance.
 */
class School {

	/** A business refusal: the reply's ErrCode is code and its Value the message. */
	static class Refusal extends RuntimeException {
		/**
		 * "404" when call meets an unknown method name, "1" for every refusal a handler throws.
		 */
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}

		Refusal(String message) {
			this("1", message);
		}
	}

	/** One request's fields; an absent tag reads as "". */
	static class Fields {
		private final Map<String, String> map;

		Fields(Map<String, String> map) {
			this.map = map;
		}

		/**
		 * An absent tag and an empty value both read as "", so the handlers' isEmpty tests treat
		 * them alike.
		 */
		String get(String name) {
			String v = map.get(name);
			return v == null ? "" : v;
		}
	}

	/**
	 * The one pending code per mobile; a new send replaces the earlier one.
	 */
	private static class Sms {
		String code;
		LocalDateTime expires;
	}

	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	/**
	 * Monday-first, indexed by the ISO day-of-week value minus one.
	 */
	private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

	/**
	 * The plaintext fields of each signed method's Signatrue, after "SecurityKey=<key>", in order
	 * (the app MD5-hashes "SecurityKey=K&name=value&..."). A mismatch is logged, not refused.
	 */
	private static final Map<String, String[]> SIGNED = new HashMap<String, String[]>();

	static {
		// A method missing from this map, such as the photo uploads, is not checked at all.
		SIGNED.put("Fasongduanxinyanzhengma", new String[] {"fchrOrgCode", "fchrMobile", "RN"});
		SIGNED.put("Shengchengzaixianbaomingshuju", new String[] {"fchrOrderID", "fchrTrainPriceID", "flotFirstAmount", "fchrIDCardNO"});
		SIGNED.put("Xueyuandenglu", new String[] {"fchrOrgCode", "fchrStudentID", "fchrPassWord", "RN"});
		SIGNED.put("Huoquxueyuanjibenxinxi", new String[] {"fchrOrgCode", "fchrStudentID", "RN"});
		SIGNED.put("Quxiaoyuyue", new String[] {"fchrOrgCode", "fchrStudentID", "fchrDatingCarID", "RN"});
		SIGNED.put("Pingjiajiaolianyuan", new String[] {"fchrOrgCode", "fchrStudentID", "fchrCoachID", "fchrDatingCarID", "RN"});
		SIGNED.put("Huoqutongzhi", new String[] {"fchrOrgCode", "fchrStudentID", "RN"});
		SIGNED.put("Xueyuanxiugaishoujihao", new String[] {"fchrOrgCode", "fchrStudentID", "fchrMobile", "fchrValidCode", "RN"});
		SIGNED.put("Xiugaimima", new String[] {"fchrOrgCode", "fchrOldPassWord", "fchrNewPassWord", "RN"});
		SIGNED.put("Yueche", new String[] {"fchrOrgCode", "fchrStudentID", "fdtmReleaseCarStart", "fchrTrainingSessionConID", "RN"});
		SIGNED.put("Keyuecheliangliebiao", new String[] {"fchrOrgCode", "fchrStudentID", "RN"});
		SIGNED.put("pingjiayuangong", new String[] {"fchrOrgCode", "fchrStudentID", "fchrEmployee", "fchrMsg", "fintStar", "RN"});
		SIGNED.put("huoquyuangongliebiao", new String[] {"fchrOrgCode", "fchrStudentID", "fchrKeyword", "RN"});
	}

	/**
	 * The parsed data file. Handlers read its tables on every call, so a change to it
	 * (setCurrentVersion) shows in later replies.
	 */
	private final JsonObject data;
	private final String baseUrl, apiUrl;
	/**
	 * Service method name to handler; call looks the name up here.
	 */
	private final Map<String, Function<Fields, JsonArray>> methods = new HashMap<String, Function<Fields, JsonArray>>();
	/**
	 * Used only to draw SMS codes.
	 */
	private final Random random = new SecureRandom();

	/**
	 * Deep copies of the file's students, so registering, password and mobile changes never alter
	 * data. New sign-ups are appended.
	 */
	private final List<JsonObject> students = new ArrayList<JsonObject>();
	/**
	 * Every student's bookings, seeded by the constructor, grown by book and shrunk by
	 * cancelBooking.
	 */
	private final List<JsonObject> bookings = new ArrayList<JsonObject>();
	/**
	 * Orders by ID, in creation order. newOrder adds them; uploadPhoto and register look them up.
	 */
	private final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
	private final Map<String, Sms> smsCodes = new HashMap<String, Sms>();
	/** Coach ratings (Pingjiajiaolianyuan: level and text) and staff likes/complaints (pingjiayuangong: star and text), oldest first. */
	private final List<JsonObject> evaluations = new ArrayList<JsonObject>();
	/**
	 * Counters for generated IDs. They are never reset, so numbering runs on across days.
	 */
	private int orderSeq, bookingSeq, studentSeq, paySeq;

	School(JsonObject data, String baseUrl) {
		this.data = data;
		this.baseUrl = baseUrl;
		this.apiUrl = baseUrl + "/api";
		for (JsonObject s : list("students")) {
			students.add(s.deepCopy());
			// Starts studentSeq at the highest digit run among seeded IDs. For example, seeded
			// "S0012" gives 12, so the next sign-up gets "S0013". An ID with no digits makes
			// parseInt throw.
			studentSeq = Math.max(studentSeq, Integer.parseInt(str(s, "fchrStudentID").replaceAll("\\D", "")));
		}
		// Seeded bookings store a day offset from today, so they move with the clock: dayOffset 2
		// is the day after tomorrow.
		LocalDate today = LocalDate.now();
		for (JsonObject b : list("bookings")) {
			// Students must already be loaded, since addBooking picks the coach from the student's
			// roster.
			JsonObject student = student(str(b, "fchrStudentID"));
			addBooking(student, str(b, "fchrLessonID"), today.plusDays(num(b, "dayOffset").intValue()).format(DATE),
					str(b, "fchrTrainingSessionConID"));
		}

		methods.put("Huoqufenxiaoliebiao", this::campuses);
		// An empty fchrCerTypeID returns every certificate type; the same holds for the other
		// filter-based methods.
		methods.put("Huoquzhengjianleixing", f -> filter(list("certificateTypes"), "fchrCerTypeID", f.get("fchrCerTypeID")));
		methods.put("Huoqushouyetuwenxinxi", this::banners);
		methods.put("Huoqushouyexinwenliebiao", this::homeNews);
		methods.put("Huoquxinwenliebiao", this::news);
		methods.put("Huoquchexingjiekou", this::carTypes);
		methods.put("Huoqubanxingjiekou", f -> filter(list("classTypes"), "fchrLessonTypeID", f.get("fchrLessonTypeID")));
		methods.put("Huoqubaomingxieyi", f -> link("fchrLink", "agreement"));
		methods.put("Huoqubanchexianlutu", f -> link("fchrImg", "busRouteMap"));
		methods.put("Huoqupeixunfangshijiekou", this::prices);
		// Narrows to the request's campus plus rows for every campus first, then to the given
		// registration point if one is named.
		methods.put("Huoqubaomingdian", f -> filter(inCampus(list("registrationPoints"), f.get("fchrOrgCode")), "fchrDepRegID", f.get("fchrDepRegID")));
		methods.put("Huoquxindingdanhao", this::newOrder);
		methods.put("Fasongduanxinyanzhengma", this::sendSms);
		methods.put("Yanzhengduanxinyanzhengma", this::verifySms);
		methods.put("Huoquzaixianzhifuleixing", f -> filter(list("payTypes"), "fchrOnlinePayTypeID", f.get("fchrOnlinePayTypeID")));
		methods.put("Shengchengzaixianbaomingshuju", this::register);
		methods.put("Xueyuandenglu", this::login);
		methods.put("Huoquxueyuanjibenxinxi", this::profile);
		methods.put("Yiyuecheliangxinxi", this::myBookings);
		methods.put("Quxiaoyuyue", this::cancelBooking);
		methods.put("Huoquxunlianjilu", this::trainingRecords);
		methods.put("Huoqukaoshijilu", this::examRecords);
		methods.put("Huoquxueyuanduiyingjiaolian", this::myCoaches);
		methods.put("Pingjiajiaolianyuan", this::rateCoach);
		methods.put("Huoqutongzhi", this::notices);
		methods.put("Huoqubanchexianlu", this::busLines);
		methods.put("Xueyuanxiugaishoujihao", this::changeMobile);
		methods.put("Huoqumonikaoti", this::questions);
		methods.put("Huoqubanchezhandian", this::lineStops);
		methods.put("Huoqufujinzhandian", this::nearbyStops);
		methods.put("Xiugaimima", this::changePassword);
		methods.put("Yueche", this::book);
		methods.put("Keyuecheliangliebiao", this::slots);
		methods.put("Huoqukaotixuanxiang", this::options);
		// The campus's single row, or the main campus's when no fchrOrgCode is sent; empty if the
		// table has none.
		methods.put("Zaixianzhifufangshi", f -> rows(campusRow(list("payConfig"), f.get("fchrOrgCode"))));
		methods.put("Lianxiwomen", f -> rows(campusRow(list("contacts"), f.get("fchrOrgCode"))));
		methods.put("Bancheshishiweizhi", this::liveBuses);
		methods.put("Huoquhukousuozaidi", f -> rows(list("hukouTypes")));
		methods.put("Huoquxuecheliucheng", f -> link("fchrLink", "learnFlow"));
		methods.put("Huoqubaomingliucheng", f -> link("fchrLink", "signupFlow"));
		methods.put("Huoquyouhuifangshi", this::discounts);
		methods.put("Huoqutuixueliucheng", f -> link("fchrLink", "withdrawFlow"));
		// The two upload methods differ only in the order property that receives the photo.
		methods.put("shangchuanzhengjian", f -> uploadPhoto(f, "photoFront"));
		methods.put("shangchuanzhengjian2", f -> uploadPhoto(f, "photoBack"));
		methods.put("pingjiayuangong", this::rateStaff);
		methods.put("huoquyuangongliebiao", this::searchStaff);
		methods.put("huoquxiaoyuanditu", f -> rows(inCampus(list("campusMaps"), f.get("fchrOrgCode"))));
	}

	/** Runs one method; the whole state is guarded by this object's lock. */
	synchronized JsonArray call(String name, Map<String, String> fieldMap) {
		Fields f = new Fields(fieldMap);
		// Values longer than 60 characters are cut for the log. A 5000-character photo shows its
		// first 60 characters and then "…(5000)".
		StringBuilder shown = new StringBuilder();
		for (Map.Entry<String, String> e : fieldMap.entrySet()) {
			String v = e.getValue();
			shown.append(' ').append(e.getKey()).append('=').append(v.length() > 60 ? v.substring(0, 60) + "…(" + v.length() + ")" : v);
		}
		SchoolServer.log(name + shown);
		Function<Fields, JsonArray> method = methods.get(name);
		if (method == null) {
			// An unknown name is refused with code 404 before any signature check.
			throw new Refusal("404", "unknown method");
		}
		// Runs before the handler; since a mismatch is only logged, the handler runs anyway.
		checkSignature(name, f);
		return method.apply(f);
	}

	/**
	 * Returns the last code sent to that mobile even if it has expired; null if none was sent.
	 */
	synchronized String smsCodeFor(String mobile) {
		Sms sms = smsCodes.get(mobile);
		return sms == null ? null : sms.code;
	}

	/** A new app version out for that campus: its rows then carry it as CurrentVersion. */
	synchronized void setCurrentVersion(String org, String version) {
		// Writes into the shared campus rows, so every later Huoqufenxiaoliebiao reply, which
		// copies them, carries the version.
		find(list("campuses"), "fchrOrgCode", org).addProperty("CurrentVersion", version);
	}

	private void checkSignature(String name, Fields f) {
		String[] names = SIGNED.get(name);
		if (names == null) {
			return;
		}
		// For Huoqutongzhi with key K, org O, student S1 and RN 5, the text is
		// "SecurityKey=K&fchrOrgCode=O&fchrStudentID=S1&RN=5". An absent field adds "name=" with
		// nothing after it.
		StringBuilder plain = new StringBuilder("SecurityKey=" + str(data, "securityKey"));
		for (String n : names) {
			plain.append('&').append(n).append('=').append(f.get(n));
		}
		String expected = SchoolServer.md5(plain.toString());
		// Upper- and lower-case hex digests both match.
		if (!expected.equalsIgnoreCase(f.get("Signatrue"))) {
			SchoolServer.log(name + ": signature mismatch (got '" + f.get("Signatrue") + "', expected " + expected + " of " + plain + ")");
		}
	}

	// ----------------------------------------------------------------- campus, news, links

	private JsonArray campuses(Fields f) {
		// The device fields are only logged; nothing in the reply depends on them.
		SchoolServer.log("device: id=" + f.get("DeviceID") + " model=" + f.get("DeviceModel") + " name=" + f.get("DeviceName")
				+ " system=" + f.get("SystemName") + " " + f.get("systemVersion") + " app=" + f.get("Version"));
		JsonArray out = new JsonArray();
		for (JsonObject c : list("campuses")) {
			// Copied, so adding the URL properties leaves the data file's campus rows unchanged.
			JsonObject row = c.deepCopy();
			row.addProperty("fchrApiUrl", apiUrl);
			// The root that a relative photo path (such as a stop's) is resolved against.
			row.addProperty("fchrPhotoBaseUrl", baseUrl);
			out.add(row);
		}
		return out;
	}

	private JsonArray banners(Fields f) {
		JsonArray out = new JsonArray();
		for (JsonObject b : inCampus(list("banners"), f.get("fchrOrgCode"))) {
			// At most three banners, in file order, drawn from the campus's rows and the rows for
			// every campus.
			if (out.size() < 3) {
				out.add(withLink(b));
			}
		}
		return out;
	}

	private JsonArray homeNews(Fields f) {
		List<JsonObject> all = inCampus(list("homeNews"), f.get("fchrOrgCode"));
		// Page size defaults to 3 when the field is absent or not a number. A size of 0 or below
		// becomes 1.
		int size = Math.max(1, toInt(f.get("fchrPageSize"), 3));
		// Ceiling division: 7 items at size 3 give (7 + 2) / 3 = 3 pages; no items give "0".
		String pageCount = String.valueOf((all.size() + size - 1) / size);
		JsonArray out = new JsonArray();
		for (JsonObject n : page(all, size, toInt(f.get("fchrPageIndex"), 1))) {
			JsonObject row = withLink(n);
			row.addProperty("PageCount", pageCount);
			out.add(row);
		}
		return out;
	}

	private JsonArray news(Fields f) {
		String type = f.get("fchrNewsTypeID");
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonObject n : inCampus(list("news"), f.get("fchrOrgCode"))) {
			// An empty type asks for all news of the campus.
			if (type.isEmpty() || type.equals(str(n, "fchrNewsTypeID"))) {
				all.add(n);
			}
		}
		JsonArray out = new JsonArray();
		// Page size defaults to 10 here, with the same floor of 1.
		for (JsonObject n : page(all, Math.max(1, toInt(f.get("fchrPageSize"), 10)), toInt(f.get("fchrPageIndex"), 1))) {
			JsonObject row = withLink(n);
			row.add("\tfchrNewsTypeID", n.get("fchrNewsTypeID"));
			// newsTypes maps a type ID to its name; an unknown ID gives "".
			row.addProperty("fchrNewsTypeName", str(data.getAsJsonObject("newsTypes"), str(n, "fchrNewsTypeID")));
			out.add(row);
		}
		return out;
	}

	/**
	 * Copies the item and drops the campus code. It then adds a relative link that newsPage
	 * resolves by the same fintAppNewsID.
	 */
	private static JsonObject withLink(JsonObject item) {
		JsonObject row = item.deepCopy();
		row.remove("fchrOrgCode");
		row.addProperty("fchrLink", "/static/news/" + str(item, "fintAppNewsID") + ".html");
		return row;
	}

	private JsonArray link(String field, String which) {
		// A one-row reply from the links table; a missing entry gives "".
		return oneRow(field, str(data.getAsJsonObject("links"), which));
	}

	/** Title and text of a page under /static/pages/, or null. */
	synchronized String[] page(String name) {
		// Null when no page of that name is in the data.
		JsonObject p = data.getAsJsonObject("pages").getAsJsonObject(name);
		return p == null ? null : new String[] {str(p, "title"), str(p, "body")};
	}

	/** Title and text of a news, home news or banner item under /static/news/, or null. */
	synchronized String[] newsPage(int id) {
		// Lists are searched in this order, and the first match wins. An ID found in both news and
		// banners therefore yields the news item.
		for (String list : new String[] {"news", "homeNews", "banners"}) {
			for (JsonObject n : list(list)) {
				if (num(n, "fintAppNewsID").intValue() == id) {
					// Full content when the item has it, else its intro; the author follows in
					// full-width parentheses.
					String text = n.has("fchrContent") ? str(n, "fchrContent") : str(n, "fchrIntro");
					return new String[] {str(n, "fchrTitle"), text + "（" + str(n, "fchrAuthor") + "）"};
				}
			}
		}
		return null;
	}

	// ----------------------------------------------------------------- sign-up: cars, classes, prices, orders

	private JsonArray carTypes(Fields f) {
		String lessonType = f.get("fchrLessonTypeID");
		// Collects the car types that have a price for the requested lesson type.
		Set<String> offered = new HashSet<String>();
		for (JsonObject p : list("prices")) {
			if (lessonType.equals(str(p, "fchrLessonTypeID"))) {
				offered.add(str(p, "fchrCarTypeID"));
			}
		}
		JsonArray out = new JsonArray();
		for (JsonObject c : list("carTypes")) {
			// When no price matches, every car type is returned rather than none.
			if (offered.isEmpty() || offered.contains(str(c, "fchrCarTypeID"))) {
				out.add(c.deepCopy());
			}
		}
		return out;
	}

	private JsonArray prices(Fields f) {
		String car = f.get("fchrCarTypeID"), lessonType = f.get("fchrLessonTypeID");
		JsonArray out = new JsonArray();
		for (JsonObject p : list("prices")) {
			// Each filter applies only when its field is sent; with neither sent, every price is
			// returned.
			if ((car.isEmpty() || car.equals(str(p, "fchrCarTypeID"))) && (lessonType.isEmpty() || lessonType.equals(str(p, "fchrLessonTypeID")))) {
				out.add(priceRow(p));
			}
		}
		return out;
	}

	/**
	 * Joins the car type and class type by ID. A missing join leaves its name fields "".
	 */
	private JsonObject priceRow(JsonObject p) {
		JsonObject row = p.deepCopy();
		JsonObject car = find(list("carTypes"), "fchrCarTypeID", str(p, "fchrCarTypeID"));
		JsonObject lessonType = find(list("classTypes"), "fchrLessonTypeID", str(p, "fchrLessonTypeID"));
		row.addProperty("\tfchrLessonTypeID", str(p, "fchrLessonTypeID"));
		row.addProperty("fchrLessonTypeName", str(lessonType, "fchrLessonTypeName"));
		row.addProperty("fchrDescription", str(lessonType, "fchrDescription"));
		row.addProperty("fchrCarTypeName", str(car, "fchrCarTypeName"));
		row.addProperty("fchrPerDriveTypeName", str(car, "fchrPerDriveTypeName"));
		row.addProperty("fchrCarTypePhotoPath", str(car, "fchrCarTypePhotoPath"));
		return row;
	}

	private JsonArray discounts(Fields f) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject d : list("discounts")) {
			// Exact match, so an absent pay type matches only discounts whose pay type is also
			// missing or empty.
			if (f.get("fchrOnlinePayTypeID").equals(str(d, "fchrOnlinePayTypeID"))) {
				out.add(d);
			}
		}
		return rows(out);
	}

	private JsonArray newOrder(Fields f) {
		LocalDateTime now = LocalDateTime.now();
		JsonObject order = new JsonObject();
		// The third order ever made, created on some day, is "DD" plus that day as yyyyMMdd plus
		// "0003". The counter does not restart each day.
		order.addProperty("fchrOrderID", String.format("DD%s%04d", now.format(DateTimeFormatter.BASIC_ISO_DATE), ++orderSeq));
		// the app shows fchrTimestamp as the order's expiry time (过期时间)
		order.addProperty("fchrTimestamp", now.plusHours(num(data, "orderValidHours").intValue()).format(DATE_TIME));
		// With no campus sent, the order belongs to the main campus. A student later created from
		// it joins that campus.
		order.addProperty("fchrOrgCode", f.get("fchrOrgCode").isEmpty() ? mainCampus() : f.get("fchrOrgCode"));
		orders.put(str(order, "fchrOrderID"), order);
		SchoolServer.log("new order " + str(order, "fchrOrderID"));
		// The reply carries only the ID and expiry, not the campus.
		return rows(Collections.singletonList(pick(order, "fchrOrderID", "fchrTimestamp")));
	}

	private JsonArray uploadPhoto(Fields f, String side) {
		JsonObject order = orders.get(f.get("fchrOrderID"));
		if (order == null) {
			throw new Refusal("订单号不存在");
		}
		byte[] photo;
		try {
			// The MIME decoder accepts Base64 broken into lines; characters outside the alphabet
			// make it refuse.
			photo = Base64.getMimeDecoder().decode(f.get("fchrPhoto"));
		} catch (IllegalArgumentException e) {
			throw new Refusal("照片格式错误");
		}
		// An empty field decodes to zero bytes and is refused here.
		if (photo.length == 0) {
			throw new Refusal("照片为空");
		}
		// Stores the Base64 text as sent; a second upload for the same side replaces the first.
		order.addProperty(side, f.get("fchrPhoto"));
		SchoolServer.log("order " + str(order, "fchrOrderID") + ": " + side + " stored (" + photo.length + " bytes)");
		return new JsonArray();
	}

	private JsonArray register(Fields f) {
		JsonObject order = orders.get(f.get("fchrOrderID"));
		if (order == null) {
			throw new Refusal("订单号不存在");
		}
		if (f.get("fchrStudentName").trim().isEmpty()) {
			throw new Refusal("请填写姓名");
		}
		JsonObject price = find(list("prices"), "fchrTrainPriceID", f.get("fchrTrainPriceID"));
		if (price == null) {
			throw new Refusal("培训方式不存在");
		}
		// On an order's first registration the order has no student ID, so a new student is made.
		// Later registrations of the same order update that student instead.
		JsonObject s = student(str(order, "fchrStudentID"));
		if (s == null) {
			s = new JsonObject();
			s.addProperty("fchrStudentID", String.format("S%04d", ++studentSeq));
			s.addProperty("fchrPassWord", str(data, "defaultPassword"));
			s.addProperty("fchrOrgCode", str(order, "fchrOrgCode"));
			s.addProperty("fdtmRegistrationDate", LocalDateTime.now().format(DATE_TIME));
			// New students always start on the first lesson in the lessons table.
			s.addProperty("fchrLessonID", str(list("lessons").get(0), "fchrLessonID"));
			JsonArray coaches = new JsonArray();
			for (JsonObject e : inCampus(list("staff"), str(order, "fchrOrgCode"))) {
				// The roster gets only the first coach found in the order's campus, or stays empty
				// if it has none.
				if (e.get("coach").getAsBoolean() && coaches.size() == 0) {
					coaches.add(str(e, "fchrEmployee"));
				}
			}
			s.add("coaches", coaches);
			s.add("trained", new JsonObject());
			s.add("exams", new JsonArray());
			students.add(s);
			order.addProperty("fchrStudentID", str(s, "fchrStudentID"));
		}
		// the sign-up's last step passes the car-type ID where the certificate type goes; keep a known one
		String cerType = find(list("certificateTypes"), "fchrCerTypeID", f.get("fchrCerTypeID")) != null
				? f.get("fchrCerTypeID") : str(list("certificateTypes").get(0), "fchrCerTypeID");
		s.addProperty("fchrStudentName", f.get("fchrStudentName"));
		s.addProperty("fchrCerTypeID", cerType);
		s.addProperty("fchrIDCardNO", f.get("fchrIDCardNO"));
		s.addProperty("fchrMobile", f.get("fchrMobile"));
		s.addProperty("fchrLessonTypeID", str(price, "fchrLessonTypeID"));
		s.addProperty("fchrCarTypeID", str(price, "fchrCarTypeID"));
		// An absent or non-numeric first amount falls back to the price's flotPrice.
		double amount = toDouble(f.get("flotFirstAmount"), num(price, "flotPrice").doubleValue());
		// Copies the payment fields onto the order; any field not sent is stored as "".
		for (String k : new String[] {"fchrTrainPriceID", "fchrOnlinePayTypeID", "fchrPayTypeID", "fchrBank", "flotShouldAmount",
				"fchrOnlinePayComID", "fchrPreferentialWayID", "flotPreMoney", "fintNativeID", "fchrFullStreet", "fchrColAddress", "fdtmColDate"}) {
			order.addProperty(k, f.get(k));
		}
		order.addProperty("flotFirstAmount", amount);
		// The pay ID is "TN", the time to the second, then a running number, so two payments in
		// one second still differ.
		order.addProperty("fchrPayID", String.format("TN%s%04d", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), ++paySeq));
		SchoolServer.log("order " + str(order, "fchrOrderID") + " registered student " + str(s, "fchrStudentID")
				+ " (password " + str(s, "fchrPassWord") + "), pay " + str(order, "fchrPayID") + " amount " + amount);
		JsonObject row = pick(order, "fchrOrderID", "fchrPayID", "fchrOnlinePayComID", "flotFirstAmount");
		row.addProperty("fchrMobile", str(s, "fchrMobile"));
		row.addProperty("fchrStudentID", str(s, "fchrStudentID"));
		row.addProperty("fchrStudentName", str(s, "fchrStudentName"));
		return rows(Collections.singletonList(row));
	}

	// ----------------------------------------------------------------- SMS codes

	private JsonArray sendSms(Fields f) {
		String mobile = f.get("fchrMobile").trim();
		// Only eleven digits starting with 1 are accepted, after trimming.
		if (!mobile.matches("1\\d{10}")) {
			throw new Refusal("手机号码格式不正确");
		}
		Sms sms = new Sms();
		// Zero-padded to six digits: a draw of 4213 becomes "004213".
		sms.code = String.format("%06d", random.nextInt(1000000));
		sms.expires = LocalDateTime.now().plusMinutes(num(data, "smsValidMinutes").intValue());
		smsCodes.put(mobile, sms);
		SchoolServer.log("SMS to " + mobile + ": 验证码 " + sms.code + " (page " + f.get("fchrPageLoc") + ", valid until "
				+ sms.expires.format(DATE_TIME) + ")");
		JsonObject row = new JsonObject();
		// The code itself is in the reply, beside its expiry time.
		row.addProperty("fchrValidCode", sms.code);
		row.addProperty("fchrEndTime", sms.expires.format(DATE_TIME));
		return rows(Collections.singletonList(row));
	}

	/** Refuses unless code is the unexpired code last sent to mobile. */
	private void checkSms(String mobile, String code) {
		// Both values are trimmed. No code sent and a wrong code give the same refusal; expiry is
		// tested only after a match.
		Sms sms = smsCodes.get(mobile.trim());
		if (sms == null || !sms.code.equals(code.trim())) {
			throw new Refusal("验证码错误");
		}
		if (LocalDateTime.now().isAfter(sms.expires)) {
			throw new Refusal("验证码已过期，请重新获取");
		}
	}

	private JsonArray verifySms(Fields f) {
		// The code is left in place and can be checked again until it expires; only changeMobile
		// removes a code.
		checkSms(f.get("fchrMobile"), f.get("fchrValidCode"));
		return oneRow("Result", "1");
	}

	// ----------------------------------------------------------------- students

	private JsonObject student(String id) {
		return find(students, "fchrStudentID", id);
	}

	/** The student that fchrStudentID and fchrPassWord name, or ErrCode 1. */
	private JsonObject auth(Fields f) {
		// The ID must match exactly. Login, by contrast, trims the account and also accepts a
		// mobile number.
		JsonObject s = student(f.get("fchrStudentID"));
		if (s == null || !str(s, "fchrPassWord").equals(f.get("fchrPassWord"))) {
			throw new Refusal("学员身份验证失败，请重新登录");
		}
		return s;
	}

	private JsonArray login(Fields f) {
		// The account is tried as a student ID first, then as a mobile number.
		String account = f.get("fchrStudentID").trim();
		JsonObject s = student(account);
		if (s == null) {
			s = find(students, "fchrMobile", account);
		}
		if (s == null || !str(s, "fchrPassWord").equals(f.get("fchrPassWord"))) {
			throw new Refusal("用户名或密码错误");
		}
		JsonObject row = pick(s, "fchrStudentID", "fchrStudentName", "fchrPassWord");
		row.addProperty("fdtmLogin", LocalDateTime.now().format(DATE_TIME));
		return rows(Collections.singletonList(row));
	}

	private JsonArray profile(Fields f) {
		JsonObject s = auth(f);
		JsonObject row = pick(s, "fchrStudentID", "fchrStudentName", "fchrIDCardNO", "fchrMobile", "fdtmRegistrationDate",
				"fchrLessonTypeID", "fchrCarTypeID", "fchrCerTypeID");
		JsonObject car = find(list("carTypes"), "fchrCarTypeID", str(s, "fchrCarTypeID"));
		// Names are joined from the campus, class, car and certificate tables; any that is not
		// found reads as "".
		row.addProperty("fchrOrgName2", str(find(list("campuses"), "fchrOrgCode", str(s, "fchrOrgCode")), "fchrOrgName2"));
		row.addProperty("fchrLessonTypeName", str(find(list("classTypes"), "fchrLessonTypeID", str(s, "fchrLessonTypeID")), "fchrLessonTypeName"));
		row.addProperty("fchrCarTypeName", str(car, "fchrCarTypeName"));
		row.addProperty("fchrPerDriveTypeName", str(car, "fchrPerDriveTypeName"));
		row.addProperty("fchrCerTypeName", str(find(list("certificateTypes"), "fchrCerTypeID", str(s, "fchrCerTypeID")), "fchrCerTypeName"));
		return rows(Collections.singletonList(row));
	}

	private JsonArray changePassword(Fields f) {
		JsonObject s = auth(f);
		// The old password must also match fchrOldPassWord, besides the fchrPassWord that auth
		// already checked.
		if (!str(s, "fchrPassWord").equals(f.get("fchrOldPassWord"))) {
			throw new Refusal("原密码错误");
		}
		// Only an empty new password is refused; a password of spaces is kept.
		if (f.get("fchrNewPassWord").isEmpty()) {
			throw new Refusal("新密码不能为空");
		}
		s.addProperty("fchrPassWord", f.get("fchrNewPassWord"));
		JsonObject row = pick(s, "fchrOrgCode", "fchrStudentID");
		row.addProperty("fchrOldPassWord", f.get("fchrOldPassWord"));
		row.addProperty("fchrNewPassWord", f.get("fchrNewPassWord"));
		return rows(Collections.singletonList(row));
	}

	private JsonArray changeMobile(Fields f) {
		JsonObject s = auth(f);
		String mobile = f.get("fchrMobile").trim();
		// The SMS code must have been sent to the new number, not the old one.
		checkSms(mobile, f.get("fchrValidCode"));
		JsonObject holder = find(students, "fchrMobile", mobile);
		// Re-entering the student's own number is allowed; a number held by anyone else is
		// refused.
		if (holder != null && holder != s) {
			throw new Refusal("该手机号已被其他学员使用");
		}
		// The code is consumed only after every check has passed.
		smsCodes.remove(mobile);
		s.addProperty("fchrMobile", mobile);
		return rows(Collections.singletonList(pick(s, "fchrStudentID", "fchrMobile")));
	}

	private JsonArray examRecords(Fields f) {
		JsonObject s = auth(f);
		JsonArray out = new JsonArray();
		// Each stored exam is copied and given the student's ID and name.
		for (JsonElement e : s.getAsJsonArray("exams")) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			row.addProperty("fchrStudentID", str(s, "fchrStudentID"));
			row.addProperty("fchrStudentName", str(s, "fchrStudentName"));
			out.add(row);
		}
		return out;
	}

	private JsonArray notices(Fields f) {
		JsonObject s = auth(f);
		// With no campus sent, notices come from the student's own campus and from notices for
		// every campus.
		String org = f.get("fchrOrgCode").isEmpty() ? str(s, "fchrOrgCode") : f.get("fchrOrgCode");
		// Null when fdtmLastDate is empty or unparseable, which means no cutoff.
		LocalDateTime since = parseTime(f.get("fdtmLastDate"));
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject n : inCampus(list("notices"), org)) {
			// A notice with no student ID goes to every student; otherwise only to the one named.
			String to = str(n, "fchrStudentID");
			if ((to.isEmpty() || to.equals(str(s, "fchrStudentID"))) && (since == null || parseTime(str(n, "fdtmDate")).isAfter(since))) {
				out.add(n);
			}
		}
		// Newest first. Comparing the text works because "yyyy-MM-dd HH:mm:ss" sorts the same way
		// as time.
		Collections.sort(out, (a, b) -> str(b, "fdtmDate").compareTo(str(a, "fdtmDate")));
		// Removal happens on the copies that rows makes, so the data file's notices keep their
		// fields.
		JsonArray rows = rows(out);
		for (JsonElement row : rows) {
			row.getAsJsonObject().remove("fchrOrgCode");
			row.getAsJsonObject().remove("fchrStudentID");
		}
		return rows;
	}

	/** "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd"; null for "" or text that is no time. */
	private static LocalDateTime parseTime(String text) {
		// A 'T' separator becomes a space, so ISO-style text parses like the plain form.
		String t = text.trim().replace('T', ' ');
		try {
			// A date alone (10 characters) means the start of that day.
			if (t.length() == 10) {
				return LocalDate.parse(t, DATE).atStartOfDay();
			}
			// A time with minutes only (16 characters) gets ":00" appended.
			return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, DATE_TIME);
		} catch (DateTimeParseException e) {
			if (!t.isEmpty()) {
				SchoolServer.log("not a time: '" + text + "', taken as none");
			}
			return null;
		}
	}

	// ----------------------------------------------------------------- training slots and bookings

	private JsonObject lesson(String id) {
		return find(list("lessons"), "fchrLessonID", id);
	}

	private JsonObject session(String id) {
		// Sessions live under the training object, not at the top of the data.
		return find(list(data.getAsJsonObject("training"), "sessions"), "fchrTrainingSessionConID", id);
	}

	/** The coach who takes a student's bookings: the first on the student's roster, else the campus's first coach. */
	private JsonObject coachOf(JsonObject s) {
		JsonArray roster = s.getAsJsonArray("coaches");
		if (roster.size() > 0) {
			// A roster entry that is not among the staff gives null here; it does not fall back to
			// the campus coach.
			return find(list("staff"), "fchrEmployee", roster.get(0).getAsString());
		}
		for (JsonObject e : inCampus(list("staff"), str(s, "fchrOrgCode"))) {
			// Staff rows must carry a boolean "coach" field; getAsBoolean fails without one.
			if (e.get("coach").getAsBoolean()) {
				return e;
			}
		}
		return null;
	}

	private JsonObject addBooking(JsonObject s, String lessonId, String day, String sessionId) {
		JsonObject coach = coachOf(s);
		JsonObject b = new JsonObject();
		// Booking 42 gets "YC00042".
		b.addProperty("fchrDatingCarID", String.format("YC%05d", ++bookingSeq));
		b.addProperty("fchrStudentID", str(s, "fchrStudentID"));
		b.addProperty("fchrLessonID", lessonId);
		b.addProperty("fdtmReleaseCarStart", day);
		b.addProperty("fchrTrainingSessionConID", sessionId);
		// With no coach found, the coach and car IDs are stored as "".
		b.addProperty("fchrCoachID", str(coach, "fchrEmployee"));
		b.addProperty("fchrCarInfoID", str(coach, "fchrCarInfoID"));
		b.addProperty("fchrPositionConName", str(lesson(lessonId), "fchrPositionConName"));
		bookings.add(b);
		return b;
	}

	private List<JsonObject> bookingsOf(String studentId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject b : bookings) {
			if (str(b, "fchrStudentID").equals(studentId)) {
				out.add(b);
			}
		}
		// Ordered by day text, then session ID text. Because the days are yyyy-MM-dd, this is date
		// order.
		Collections.sort(out, Comparator.comparing((JsonObject b) -> str(b, "fdtmReleaseCarStart")).thenComparing(b -> str(b, "fchrTrainingSessionConID")));
		return out;
	}

	private JsonObject bookingAt(String lessonId, String day, String sessionId, String studentId) {
		for (JsonObject b : bookings) {
			if (str(b, "fchrLessonID").equals(lessonId) && str(b, "fdtmReleaseCarStart").equals(day)
					&& str(b, "fchrTrainingSessionConID").equals(sessionId) && (studentId == null || str(b, "fchrStudentID").equals(studentId))) {
				return b;
			}
		}
		return null;
	}

	private int bookedCount(String lessonId, String day, String sessionId) {
		int n = 0;
		for (JsonObject b : bookings) {
			if (str(b, "fchrLessonID").equals(lessonId) && str(b, "fdtmReleaseCarStart").equals(day)
					&& str(b, "fchrTrainingSessionConID").equals(sessionId)) {
				n++;
			}
		}
		return n;
	}

	/** The bookable days: tomorrow and the days after it, as many as the data file says. */
	private List<LocalDate> bookableDays() {
		List<LocalDate> days = new ArrayList<LocalDate>();
		// Counts from 1, so today is never bookable. A days value of 0 gives no days.
		for (int i = 1; i <= num(data.getAsJsonObject("training"), "days").intValue(); i++) {
			days.add(LocalDate.now().plusDays(i));
		}
		return days;
	}

	private static String week(LocalDate day) {
		// Monday has value 1, so it takes WEEK[0].
		return WEEK[day.getDayOfWeek().getValue() - 1];
	}

	private JsonArray slots(Fields f) {
		JsonObject s = auth(f);
		// Only the student's own lesson is offered.
		JsonObject lesson = lesson(str(s, "fchrLessonID"));
		JsonArray out = new JsonArray();
		for (LocalDate day : bookableDays()) {
			String d = day.format(DATE);
			JsonArray sessions = new JsonArray();
			for (JsonObject session : list(data.getAsJsonObject("training"), "sessions")) {
				String sessionId = str(session, "fchrTrainingSessionConID");
				// Counts bookings by every student, while mine below looks only at this student's.
				int booked = bookedCount(str(lesson, "fchrLessonID"), d, sessionId);
				JsonObject mine = bookingAt(str(lesson, "fchrLessonID"), d, sessionId, str(s, "fchrStudentID"));
				JsonObject slot = pick(session, "fchrTrainingSessionConID", "fchrTrainingSessionConName");
				// The car ID is filled only in slots this student already holds.
				slot.addProperty("fchrCarInfoID", mine == null ? "" : str(mine, "fchrCarInfoID"));
				// Places left, floored at 0: capacity 4 with 5 booked shows 0, not -1.
				slot.addProperty("fintCount", Math.max(0, num(session, "capacity").intValue() - booked));
				slot.addProperty("fintReach", booked);
				sessions.add(slot);
			}
			JsonObject row = pick(lesson, "fchrLessonID", "fchrLessonName");
			row.addProperty("fchrWeek", week(day));
			row.addProperty("fdtmReleaseCarStart", d);
			// Left empty at day level; the day's sessions are in SessionValue.
			row.addProperty("fchrTrainingSessionConID", "");
			row.add("SessionValue", sessions);
			out.add(row);
		}
		return out;
	}

	private JsonArray book(Fields f) {
		JsonObject s = auth(f);
		// Without a fchrLessonID the student's own lesson is used. Any other lesson is refused
		// below.
		String lessonId = f.get("fchrLessonID").isEmpty() ? str(s, "fchrLessonID") : f.get("fchrLessonID");
		String day = f.get("fdtmReleaseCarStart").trim();
		String sessionId = f.get("fchrTrainingSessionConID");
		JsonObject session = session(sessionId);
		boolean open = false;
		for (LocalDate d : bookableDays()) {
			// The day must equal one bookable day's "yyyy-MM-dd" text exactly.
			open |= d.format(DATE).equals(day);
		}
		// Checks run in this order, which decides the message: slot not open, then already booked
		// by this student, then full.
		if (session == null || !open || !lessonId.equals(str(s, "fchrLessonID"))) {
			throw new Refusal("该时段不可预约");
		}
		if (bookingAt(lessonId, day, sessionId, str(s, "fchrStudentID")) != null) {
			throw new Refusal("已预约");
		}
		if (bookedCount(lessonId, day, sessionId) >= num(session, "capacity").intValue()) {
			throw new Refusal("已约满");
		}
		JsonObject b = addBooking(s, lessonId, day, sessionId);
		SchoolServer.log("booking " + str(b, "fchrDatingCarID") + ": " + str(s, "fchrStudentID") + " " + day + " " + sessionId);
		return new JsonArray();
	}

	private JsonArray cancelBooking(Fields f) {
		JsonObject s = auth(f);
		JsonObject b = find(bookings, "fchrDatingCarID", f.get("fchrDatingCarID"));
		// Another student's booking is refused with the same message as a missing one.
		if (b == null || !str(b, "fchrStudentID").equals(str(s, "fchrStudentID"))) {
			throw new Refusal("预约不存在");
		}
		bookings.remove(b);
		SchoolServer.log("booking " + str(b, "fchrDatingCarID") + " cancelled");
		return oneRow("Value", "取消成功");
	}

	private JsonArray myBookings(Fields f) {
		JsonObject s = auth(f);
		JsonArray out = new JsonArray();
		for (JsonObject b : bookingsOf(str(s, "fchrStudentID"))) {
			JsonObject row = pick(b, "fdtmReleaseCarStart", "fchrStudentID", "fchrPositionConName", "fchrDatingCarID", "fchrCarInfoID");
			row.addProperty("fchrWeek", week(LocalDate.parse(str(b, "fdtmReleaseCarStart"), DATE)));
			row.addProperty("fchrStudentName", str(s, "fchrStudentName"));
			row.addProperty("fchrLessonName", str(lesson(str(b, "fchrLessonID")), "fchrLessonName"));
			row.addProperty("fchrTrainingSessionConName", str(session(str(b, "fchrTrainingSessionConID")), "fchrTrainingSessionConName"));
			row.addProperty("fchrCoachName", str(find(list("staff"), "fchrEmployee", str(b, "fchrCoachID")), "fchrEmployeeName"));
			row.addProperty("fdtmTraining", str(b, "fdtmReleaseCarStart"));
			// Every listed booking is marked cancellable.
			row.addProperty("fbitCanCancel", 1);
			row.addProperty("fchrAppointmentType", str(data.getAsJsonObject("training"), "appointmentType"));
			row.addProperty("Column1", "");
			out.add(row);
		}
		return out;
	}

	private JsonArray trainingRecords(Fields f) {
		JsonObject s = auth(f);
		JsonArray out = new JsonArray();
		for (JsonObject lesson : list("lessons")) {
			String id = str(lesson, "fchrLessonID");
			int booked = 0;
			// Counts all of the student's bookings for the lesson, past and future.
			for (JsonObject b : bookingsOf(str(s, "fchrStudentID"))) {
				booked += str(b, "fchrLessonID").equals(id) ? 1 : 0;
			}
			JsonObject trained = s.getAsJsonObject("trained");
			JsonObject row = pick(s, "fchrStudentID", "fchrStudentName");
			row.addProperty("fchrLessonName", str(lesson, "fchrLessonName"));
			row.addProperty("fintSumLesson", num(lesson, "fintSumLesson").intValue());
			// Finished lessons come from the student's trained object, keyed by lesson ID, with 0
			// when absent.
			row.addProperty("fintTrainingLesson", trained.has(id) ? trained.get(id).getAsInt() : 0);
			row.addProperty("fintAppointmentLesson", booked);
			out.add(row);
		}
		return out;
	}

	// ----------------------------------------------------------------- coaches and staff

	private JsonArray myCoaches(Fields f) {
		JsonObject s = auth(f);
		String id = str(s, "fchrStudentID");
		// In insertion order, each ID once: roster coaches first, then coaches of bookings in date
		// order, then staff the student has evaluated.
		Set<String> staffIds = new LinkedHashSet<String>();
		for (JsonElement e : s.getAsJsonArray("coaches")) {
			staffIds.add(e.getAsString());
		}
		for (JsonObject b : bookingsOf(id)) {
			staffIds.add(str(b, "fchrCoachID"));
		}
		for (JsonObject e : evaluations) {
			if (str(e, "fchrStudentID").equals(id)) {
				staffIds.add(str(e, "fchrEmployee"));
			}
		}
		JsonArray out = new JsonArray();
		for (String staffId : staffIds) {
			JsonObject staff = find(list("staff"), "fchrEmployee", staffId);
			// IDs not found among the staff are skipped.
			if (staff == null) {
				continue;
			}
			JsonObject lastBooking = null, lastNote = null, lastRating = null;
			for (JsonObject b : bookingsOf(id)) {
				// Leaves the latest booking with this coach in date order, or null if there is
				// none.
				lastBooking = str(b, "fchrCoachID").equals(staffId) ? b : lastBooking;
			}
			for (JsonObject e : evaluations) {
				if (str(e, "fchrStudentID").equals(id) && str(e, "fchrEmployee").equals(staffId)) {
					lastNote = e;
					// lastNote is the newest evaluation of any kind, a rating or a like or
					// complaint. lastRating is the newest one that carries a coach level.
					lastRating = e.has("fchrCSLevel") ? e : lastRating;
				}
			}
			JsonObject row = new JsonObject();
			row.addProperty("fchrCoachID", staffId);
			row.addProperty("fchrCoachName", str(staff, "fchrEmployeeName"));
			row.addProperty("fchrPhoto", str(staff, "fchrImgURL"));
			row.addProperty("fchrLessonName", str(lesson(str(s, "fchrLessonID")), "fchrLessonName"));
			row.addProperty("fchrMsg", str(lastNote, "fchrMsg"));
			// With no rating the level is 0, and its name is looked up under "0" in csLevels.
			int level = lastRating == null ? 0 : num(lastRating, "fchrCSLevel").intValue();
			row.addProperty("fchrCSLevel", level);
			row.addProperty("fchrCSLevelName", str(data.getAsJsonObject("csLevels"), String.valueOf(level)));
			String sessionName = str(session(str(lastBooking, "fchrTrainingSessionConID")), "fchrTrainingSessionConName");
			row.addProperty("fchrTrainingSessionConName", sessionName);
			row.addProperty("fchrDatingCarID", str(lastBooking, "fchrDatingCarID"));
			row.addProperty("fdtmTraining", lastBooking == null ? ""
					: str(lastBooking, "fdtmReleaseCarStart") + "T" + sessionName.split("-")[0] + ":00");
			out.add(row);
		}
		return out;
	}

	private JsonArray rateCoach(Fields f) {
		JsonObject s = auth(f);
		// Any staff member is accepted as the coach, not only those marked as coaches.
		if (find(list("staff"), "fchrEmployee", f.get("fchrCoachID")) == null) {
			throw new Refusal("教练不存在");
		}
		int level = toInt(f.get("fchrCSLevel"), 0);
		// Levels 1 to 4 only; an absent or non-numeric level reads as 0 and is refused.
		if (level < 1 || level > 4) {
			throw new Refusal("请选择评价等级");
		}
		JsonObject e = new JsonObject();
		e.addProperty("fchrStudentID", str(s, "fchrStudentID"));
		e.addProperty("fchrEmployee", f.get("fchrCoachID"));
		e.addProperty("fchrCSLevel", level);
		e.addProperty("fchrMsg", f.get("fchrMsg"));
		e.addProperty("fchrDatingCarID", f.get("fchrDatingCarID"));
		e.addProperty("fdtmDate", LocalDateTime.now().format(DATE_TIME));
		evaluations.add(e);
		return oneRow("fchrMsg", "评价成功");
	}

	private JsonArray rateStaff(Fields f) {
		if (student(f.get("fchrStudentID")) == null) {
			throw new Refusal("请先登录");
		}
		if (find(list("staff"), "fchrEmployee", f.get("fchrEmployee")) == null) {
			throw new Refusal("员工不存在");
		}
		int star = toInt(f.get("fintStar"), 0);
		// 1 is a like and -1 a complaint; any other value is refused.
		if (star != 1 && star != -1) {
			throw new Refusal("评价类型无效");
		}
		if (star == -1 && f.get("fchrMsg").trim().isEmpty()) {
			throw new Refusal("请输入投诉内容");
		}
		JsonObject e = new JsonObject();
		e.addProperty("fchrStudentID", f.get("fchrStudentID"));
		e.addProperty("fchrEmployee", f.get("fchrEmployee"));
		e.addProperty("fintStar", star);
		// A like with no text is stored as "点赞". A complaint's text is prefixed with "投诉：".
		e.addProperty("fchrMsg", star == 1 ? (f.get("fchrMsg").isEmpty() ? "点赞" : f.get("fchrMsg")) : "投诉：" + f.get("fchrMsg"));
		e.addProperty("fdtmDate", LocalDateTime.now().format(DATE_TIME));
		evaluations.add(e);
		return oneRow("fchrMsg", "提交成功");
	}

	private JsonArray searchStaff(Fields f) {
		String keyword = f.get("fchrKeyword").trim();
		JsonArray out = new JsonArray();
		for (JsonObject e : inCampus(list("staff"), f.get("fchrOrgCode"))) {
			// An empty keyword matches every staff member of the campus, since every string
			// contains "".
			if (str(e, "fchrEmployeeName").contains(keyword) || str(e, "fchrEmployee").contains(keyword)) {
				out.add(pick(e, "fchrEmployee", "fchrEmployeeName", "fchrImgURL"));
			}
		}
		return out;
	}

	// ----------------------------------------------------------------- exam questions

	private JsonArray questions(Fields f) {
		JsonArray out = new JsonArray();
		for (JsonObject q : list("questions")) {
			// An empty fchrKM returns the questions of every subject.
			if (f.get("fchrKM").isEmpty() || f.get("fchrKM").equals(str(q, "fchrKM"))) {
				JsonObject row = q.deepCopy();
				// Options are served separately by Huoqukaotixuanxiang. The picture and edit-date
				// fields go out empty.
				row.remove("options");
				for (String k : new String[] {"fdtmEditDate", "fchrPicPath", "fchrPicData", "fchrSmallPicPath", "fchrSmallPicData"}) {
					row.addProperty(k, "");
				}
				out.add(row);
			}
		}
		return out;
	}

	private JsonArray options(Fields f) {
		JsonObject q = find(list("questions"), "fchrKMQuestionID", f.get("fchrKMQuestionID"));
		JsonArray out = new JsonArray();
		// An unknown question gives an empty reply rather than a refusal.
		if (q == null) {
			return out;
		}
		// fintAnswer lists the right options by their 1-based number: "1,3" marks the first and
		// third options right.
		List<String> right = Arrays.asList(str(q, "fintAnswer").split(","));
		JsonArray options = q.getAsJsonArray("options");
		for (int i = 0; i < options.size(); i++) {
			JsonObject row = new JsonObject();
			row.addProperty("fchrKMQuestionID", str(q, "fchrKMQuestionID"));
			row.addProperty("fchrAnswerDesc", options.get(i).getAsString());
			row.addProperty("fintRightAnswer", right.contains(String.valueOf(i + 1)) ? "1" : "0");
			row.addProperty("fintOrderID", String.valueOf(i + 1));
			out.add(row);
		}
		return out;
	}

	// ----------------------------------------------------------------- shuttle bus

	private JsonArray busLines(Fields f) {
		JsonArray out = new JsonArray();
		for (JsonObject line : inCampus(list("busLines"), f.get("fchrOrgCode"))) {
			JsonObject row = pick(line, "fchrBusLineID", "fchrBusLineName", "fchrLinePic", "fchrLinePic2", "fchrLinePic3");
			List<String> names = new ArrayList<String>();
			for (JsonObject stop : list(line, "stops")) {
				names.add(str(stop, "fchrBusStopName"));
			}
			// The stop names are joined with an em dash, in line order.
			row.addProperty("fchrLineStops", String.join("—", names));
			out.add(row);
		}
		return out;
	}

	/** A line's stops in order, with their distances from the first and to the last stop along the line. */
	private List<JsonObject> stopsOf(JsonObject line) {
		List<JsonObject> stops = list(line, "stops");
		double[] along = new double[stops.size()];
		// Distances accumulate leg by leg. Legs of 1.2 and 0.8 km give 0, 1.2 and 2.0 from the
		// start, and 2.0, 0.8 and 0 to the end.
		for (int i = 1; i < stops.size(); i++) {
			along[i] = along[i - 1] + km(stops.get(i - 1), stops.get(i));
		}
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (int i = 0; i < stops.size(); i++) {
			JsonObject row = stops.get(i).deepCopy();
			row.addProperty("fchrBusLineID", str(line, "fchrBusLineID"));
			row.addProperty("fintOrderID", i + 1);
			row.addProperty("flotFromStart", round(along[i]));
			row.addProperty("flotFromEnd", round(along[stops.size() - 1] - along[i]));
			out.add(row);
		}
		return out;
	}

	private JsonArray lineStops(Fields f) {
		JsonObject line = find(list("busLines"), "fchrBusLineID", f.get("fchrBusLineID"));
		return line == null ? new JsonArray() : rows(stopsOf(line));
	}

	private JsonArray nearbyStops(Fields f) {
		// Location_X is read as longitude and Location_Y as latitude, matching the stops' flotX
		// and flotY. Text that is not a number is refused.
		double x = coordinate(f.get("Location_X")), y = coordinate(f.get("Location_Y"));
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonObject line : list("busLines")) {
			for (JsonObject stop : stopsOf(line)) {
				// Every stop of every line is measured, so a stop served by two lines appears
				// twice. Nothing limits how many are returned.
				stop.addProperty("flotDistance", round(km(y, x, num(stop, "flotY").doubleValue(), num(stop, "flotX").doubleValue())));
				all.add(stop);
			}
		}
		// Nearest first.
		Collections.sort(all, Comparator.comparingDouble((JsonObject s) -> num(s, "flotDistance").doubleValue()));
		return rows(all);
	}

	/** Each bus goes from the first stop to the last and back once per lap; where it is follows from the clock. */
	private JsonArray liveBuses(Fields f) {
		String carNo = f.get("fchrCarNO").trim();
		// The caller's position is optional; without both coordinates each bus's distance is 0.
		Double x = f.get("Location_X").trim().isEmpty() ? null : coordinate(f.get("Location_X"));
		Double y = f.get("Location_Y").trim().isEmpty() ? null : coordinate(f.get("Location_Y"));
		JsonArray out = new JsonArray();
		for (JsonObject bus : list("buses")) {
			// Only buses on a line of the requested campus are shown, and only the named car when
			// fchrCarNO is sent.
			JsonObject line = find(inCampus(list("busLines"), f.get("fchrOrgCode")), "fchrBusLineID", str(bus, "fchrBusLineID"));
			if (line == null || (!carNo.isEmpty() && !carNo.equals(str(bus, "fchrCarNO")))) {
				continue;
			}
			List<JsonObject> stops = stopsOf(line);
			double length = num(stops.get(stops.size() - 1), "flotFromStart").doubleValue();
			double lapMs = num(bus, "fintLapMinutes").doubleValue() * 60000;
			// Phase runs 0 to 2 over one lap of the wall clock. With a 20-minute lap, 5 minutes in
			// gives 0.5, halfway out. At 15 minutes it gives 1.5, so back is true and at is half
			// the line's length.
			double phase = (System.currentTimeMillis() % (long) lapMs) / lapMs * 2;
			boolean back = phase > 1;
			double at = (back ? 2 - phase : phase) * length;
			int i = 0;
			// Advances to the segment whose end is the first stop at or past the bus, stopping at
			// the last segment; the line needs at least two stops.
			while (i < stops.size() - 2 && num(stops.get(i + 1), "flotFromStart").doubleValue() < at) {
				i++;
			}
			JsonObject a = stops.get(i), b = stops.get(i + 1);
			double start = num(a, "flotFromStart").doubleValue(), span = num(b, "flotFromStart").doubleValue() - start;
			// A zero-length segment puts the bus at its first stop instead of dividing by zero.
			double t = span <= 0 ? 0 : (at - start) / span;
			double lon = lerp(a, b, "flotX", t), lat = lerp(a, b, "flotY", t);
			// On the way back the segment is run end to start, so the heading is reversed.
			JsonObject from = back ? b : a, to = back ? a : b;
			// Within 0.05 km of either end of its segment, the bus counts as at a stop and reports
			// speed 0.
			boolean atStop = Math.min(at - start, start + span - at) < 0.05;
			JsonObject row = new JsonObject();
			row.addProperty("fchrCarNO", str(bus, "fchrCarNO"));
			row.addProperty("fdtmGPSDate", LocalDateTime.now().format(DATE_TIME));
			row.addProperty("fintIsStop", atStop ? 1 : 0);
			row.addProperty("fintStopTime", 0);
			// Heading in degrees clockwise from north, from the raw coordinate differences with no
			// correction for latitude.
			double bearing = Math.toDegrees(Math.atan2(num(to, "flotX").doubleValue() - num(from, "flotX").doubleValue(),
					num(to, "flotY").doubleValue() - num(from, "flotY").doubleValue()));
			// Brings the result into 0–360: -90 becomes 270.
			row.addProperty("flotDirection", round((bearing + 360) % 360));
			row.addProperty("flotDistance", x == null || y == null ? 0 : round(km(y, x, lat, lon)));
			row.addProperty("flotV", atStop ? 0 : num(bus, "flotV").doubleValue());
			row.addProperty("flotX", round6(lon));
			row.addProperty("flotY", round6(lat));
			out.add(row);
		}
		return out;
	}

	private static double lerp(JsonObject a, JsonObject b, String key, double t) {
		return num(a, key).doubleValue() + (num(b, key).doubleValue() - num(a, key).doubleValue()) * t;
	}

	private static double coordinate(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			throw new Refusal("坐标无效");
		}
	}

	private static double km(JsonObject a, JsonObject b) {
		return km(num(a, "flotY").doubleValue(), num(a, "flotX").doubleValue(), num(b, "flotY").doubleValue(), num(b, "flotX").doubleValue());
	}

	/** Great-circle distance in km between two latitude/longitude points. */
	private static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Haversine formula on a sphere of radius 6371 km.
		return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	private static double round(double v) {
		// Two decimals: 1.236 becomes 1.24.
		return Math.round(v * 100) / 100.0;
	}

	private static double round6(double v) {
		return Math.round(v * 1e6) / 1e6;
	}

	// ----------------------------------------------------------------- data helpers

	private List<JsonObject> list(String key) {
		return list(data, key);
	}

	private static List<JsonObject> list(JsonObject owner, String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		// Every element of the array must be a JSON object.
		for (JsonElement e : owner.getAsJsonArray(key)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** Rows of that campus and rows that belong to every campus; every row when org is "". */
	private static List<JsonObject> inCampus(List<JsonObject> rows, String org) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			// A row with no campus code belongs to every campus.
			if (org.isEmpty() || str(r, "fchrOrgCode").isEmpty() || str(r, "fchrOrgCode").equals(org)) {
				out.add(r);
			}
		}
		return out;
	}

	private String mainCampus() {
		for (JsonObject c : list("campuses")) {
			// The campus with fintMain 1, else the first campus in the file.
			if (num(c, "fintMain").intValue() == 1) {
				return str(c, "fchrOrgCode");
			}
		}
		return str(list("campuses").get(0), "fchrOrgCode");
	}

	/** The one row of a per-campus table for org ("" = the main campus). */
	private List<JsonObject> campusRow(List<JsonObject> rows, String org) {
		JsonObject row = find(rows, "fchrOrgCode", org.isEmpty() ? mainCampus() : org);
		return row == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(row);
	}

	private static JsonArray filter(List<JsonObject> rows, String key, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			if (value.isEmpty() || value.equals(str(r, key))) {
				out.add(r);
			}
		}
		return rows(out);
	}

	/** A reply of one row with one field. */
	private static JsonArray oneRow(String field, String value) {
		JsonObject row = new JsonObject();
		row.addProperty(field, value);
		return rows(Collections.singletonList(row));
	}

	private static JsonArray rows(List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		for (JsonObject r : rows) {
			// Replies are deep copies, so callers and later edits of a row never reach the stored
			// state.
			out.add(r.deepCopy());
		}
		return out;
	}

	private static <T> List<T> page(List<T> all, int size, int index) {
		// Pages count from 1, and an index of 0 or less gives the first page. Size 3 with index 2
		// gives items 3 to 5 (0-based). The result is a view of the list.
		int from = Math.max(0, (index - 1) * size);
		return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
	}

	private static JsonObject find(List<JsonObject> rows, String key, String value) {
		for (JsonObject r : rows) {
			// The first row whose field text matches. A row lacking the key matches "".
			if (str(r, key).equals(value)) {
				return r;
			}
		}
		return null;
	}

	private static JsonObject pick(JsonObject src, String... keys) {
		JsonObject out = new JsonObject();
		for (String k : keys) {
			if (src.has(k)) {
				// Absent keys are skipped rather than written as null.
				out.add(k, src.get(k).deepCopy());
			}
		}
		return out;
	}

	/** The text of a field; "" for a missing row, key or null. */
	private static String str(JsonObject o, String key) {
		// A number field gives its text, so numeric IDs compare as strings.
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	private static Number num(JsonObject o, String key) {
		// A missing row or key counts as 0.
		return o == null || !o.has(key) ? 0 : o.get(key).getAsNumber();
	}

	private static int toInt(String text, int fallback) {
		try {
			// Surrounding spaces are ignored; anything else unparseable gives the fallback.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static double toDouble(String text, double fallback) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
