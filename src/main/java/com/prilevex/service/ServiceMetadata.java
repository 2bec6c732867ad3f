/*
 * Loads service configuration from an XML stream and keeps it in static state for the package: URL
 * date parser and enum mode, body encoder and decoder, URL provider, global headers, interaction
 * presenter, and the list of ServiceMethod entries. register must run before the getters or
 * findMethod are used, because until then those fields are null. Config is parsed before methods
 * are built, and per-method messages come from Android string resources whose field names begin
 * with sm_.
 */
package com.prilevex.service;

import android.content.res.Resources;

import com.prilevex.AppContext;
import com.prilevex.serialization.DateParser;
import com.prilevex.serialization.IsoDateParser;
import com.prilevex.serialization.MsDateParser;
import com.prilevex.serialization.YmdHmsDateParser;
import com.prilevex.service.decoding.BodyDecoder;
import com.prilevex.service.decoding.JsonDecoder;
import com.prilevex.service.encoding.BodyEncoder;
import com.prilevex.service.encoding.JsonEncoder;
import com.prilevex.tools.StringHelper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.Getter;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ServiceMetadata {

	@Getter
	private ArrayList<ServiceMethod> methods = new ArrayList<ServiceMethod>();

	/**
	 * Linear search by exact name, so when two entries share a name the one registered first is
	 * returned; an unknown name yields null.
	 */
	public ServiceMethod findMethod(String name) {

		for (ServiceMethod item : methods) {

			if (item.getName().equals(name)) return item;
		}

		return null;
	}

	@Getter
	private static HttpHeaderCollection globalHeader = new HttpHeaderCollection();

	private static ConfiguredUrlProvider urlProvider;

	private static boolean urlSerializeEnumAsInteger;

	@Getter
	private static DateParser urlDateParser;

	@Getter
	private static BodyDecoder decoder;

	@Getter
	private static BodyEncoder encoder;

	@Getter
	private static IInteractionPresenter interactionPresenter;

	@Getter
	private static ServiceMetadata instance;

	public static ConfiguredUrlProvider getUrlProvier() {

		return urlProvider;
	}

	public static boolean getUrlSerializeEnumAsInteger() {

		return urlSerializeEnumAsInteger;
	}

	/**
	 * Any exception during parsing is printed and ends the process with System.exit(0). Element
	 * lookups use item(0), so only the first ServiceMetadata, Config, Urls and ServiceMethods
	 * element found is used.
	 */
	public static void register(InputStream metadataStream, Class<?> stringsClass) {

		try {

			instance = new ServiceMetadata();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// With expansion off, entity references stay as reference nodes instead of being
			// replaced by their text.
			dbf.setExpandEntityReferences(false);

			// Keep external entities out where the parser supports it
			try {

				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (ParserConfigurationException ignored) {
			}

			DocumentBuilder db = dbf.newDocumentBuilder();

			Element root = (Element) db.parse(new InputSource(metadataStream)).getElementsByTagName("ServiceMetadata").item(0);

			// Config
			parseConfig((Element) root.getElementsByTagName("Config").item(0));

			// InteractionPresenter
			interactionPresenter = new DefaultInteractionPresenter();

			// Service Urls
			urlProvider =
					new ConfiguredUrlProvider(((Element) root.getElementsByTagName("Urls").item(0)).getElementsByTagName("Url"));

			// Global headers
			NodeList headers = root.getElementsByTagName("Header");

			// getElementsByTagName searches all descendants, so the first Header element anywhere
			// under the root, in document order, supplies the global headers; if there is none, no
			// global headers are added.
			if (headers.getLength() > 0) globalHeader.inflate((Element) headers.item(0));

			// Service methods
			HashMap<String, String> strings = getMetadataStrings(stringsClass);
			// Defaults are built before the methods because each method falls back to them for any
			// attribute or message it omits.
			ServiceMethodDefaults defaults = new ServiceMethodDefaults(root, strings);
			NodeList methods = ((Element) root.getElementsByTagName("ServiceMethods").item(0)).getElementsByTagName("ServiceMethod");
			registerServiceMethods(methods, defaults, strings);
		}
		catch (Exception ex) {

			ex.printStackTrace();
			System.exit(0);
		}
	}

	/**
	 * Unlike register, this method only prints failures: a bad Enum value or a missing element
	 * ends parsing at that step, leaves every later field unset, and lets register continue.
	 */
	private static void parseConfig(Element config) {

		try {

			// <Url>
			Element urlConfig = (Element) config.getElementsByTagName("Url").item(0);
			// An empty DateParser attribute selects MsDateParser, "iso" selects IsoDateParser and
			// "ymdhms" selects YmdHmsDateParser; any other text is loaded as a class name.
			urlDateParser = (DateParser) getDateParserClass(urlConfig.getAttribute("DateParser")).newInstance();
			urlSerializeEnumAsInteger = getSerializeEnumAsInteger(urlConfig.getAttribute("Enum"));

			// <Encoder>
			Element encoderConfig = (Element) config.getElementsByTagName("Encoder").item(0);

			encoder = (BodyEncoder) getEncoderClass(encoderConfig.getAttribute("Name")).newInstance();
			encoder.setDateParser((DateParser) getDateParserClass(encoderConfig.getAttribute("DateParser")).newInstance());
			encoder.setSerializeEnumAsInteger(getSerializeEnumAsInteger(encoderConfig.getAttribute("Enum")));
			encoder.setEncodingName(getPlatformSpecificEncodingName(encoderConfig.getAttribute("BodyEncoding")));

			// <Decoder>
			Element deocderConfig = (Element) config.getElementsByTagName("Decoder").item(0);

			decoder = (BodyDecoder) getDecoderClass(deocderConfig.getAttribute("Name")).newInstance();
			decoder.setEncodingName(getPlatformSpecificEncodingName(deocderConfig.getAttribute("BodyEncoding")));

		}
		catch (Exception e) {

			e.printStackTrace();
		}
	}

	private static String getPlatformSpecificEncodingName(String encodingName) {

		return StringHelper.isNullOrEmpty(encodingName) || encodingName.equals("utf-8") ? "utf-8" : encodingName;
	}

	/**
	 * A missing value or "integer" gives true, "string" gives false, and anything else throws,
	 * which parseConfig catches.
	 */
	private static boolean getSerializeEnumAsInteger(String value) throws Exception {

		boolean asInteger = true;

		if (StringHelper.isNullOrEmpty(value) || value.equals("integer")) asInteger = true;
		else if (value.equals("string")) asInteger = false;
		else throw new Exception("Enum should be integer or string.");

		return asInteger;
	}

	/**
	 * An empty name or "json" picks JsonEncoder; any other value must be a fully qualified class
	 * name, and one that cannot be found returns null after its error is printed.
	 */
	private static Class<?> getEncoderClass(String name) {

		Class<?> typo = null;

		if (StringHelper.isNullOrEmpty(name) || name.equals("json")) {
			typo = JsonEncoder.class;
		}
		else {
			try {

				typo = Class.forName(name);
			}
			catch (ClassNotFoundException e) {

				e.printStackTrace();
			}
		}

		return typo;
	}

	private static Class<?> getDecoderClass(String name) {

		Class<?> typo = null;

		if (StringHelper.isNullOrEmpty(name) || name.equals("json")) {
			typo = JsonDecoder.class;
		}
		else {
			try {

				typo = Class.forName(name);
			}
			catch (ClassNotFoundException e) {

				e.printStackTrace();
			}
		}

		return typo;
	}

	private static Class<?> getDateParserClass(String name) {

		Class<?> typo = null;

		if (StringHelper.isNullOrEmpty(name) || name.equals("ms")) {
			typo = MsDateParser.class;
		}
		else if (name.equals("iso")) {
			typo = IsoDateParser.class;
		}
		else if (name.equals("ymdhms")) {
			typo = YmdHmsDateParser.class;
		}
		else {
			try {
				typo = Class.forName(name);
			}
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		return typo;
	}

	/**
	 * Reads the public fields of stringsClass whose names start with sm_, takes each field's
	 * static Integer value as a resource id, and looks up that string in the application's
	 * resources. A field that fails either step is printed and skipped, so the map simply lacks
	 * that key.
	 */
	private static HashMap<String, String> getMetadataStrings(Class<?> stringsClass) {

		HashMap<String, String> strings = new HashMap<String, String>();
		Resources res = AppContext.getApplication().getResources();

		for (Field f : stringsClass.getFields()) {

			if (f.getName().startsWith("sm_")) {

				int id;
				try {

					id = ((Integer) f.get(null)).intValue();
					strings.put(f.getName(), res.getString(id));
				}
				catch (Exception e) {

					e.printStackTrace();
				}
			}
		}

		return strings;
	}

	/**
	 * Appends in document order, and each ServiceMethod parses its own element against the shared
	 * defaults and strings.
	 */
	private static void registerServiceMethods(NodeList methods, ServiceMethodDefaults defaults, HashMap<String, String> strings) {

		for (int i = 0; i <= methods.getLength() - 1; i++) {

			Element method = (Element) methods.item(i);
			ServiceMethod serviceMethod = new ServiceMethod();
			serviceMethod.populateWithMetadata(method, defaults, strings);
			getInstance().methods.add(serviceMethod);
		}
	}
}
