/*
 * Describes one service operation configured by a ServiceMethod XML element: its URL, HTTP verb,
 * query-string and body parameter layout, timeout, UI and network flags, and user-facing messages.
 * populateWithMetadata fills these in, taking each attribute or message from the element when
 * present and from ServiceMethodDefaults otherwise. At call time, helpers turn an argument array
 * into a URL with a formatted query string, expose the body parameter names, and create Request
 * objects bound to this method.
 */
package com.prilevex.service;

import com.prilevex.DateTime;
import com.prilevex.serialization.DateParser;
import com.prilevex.tools.DataConvert;
import com.prilevex.tools.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.w3c.dom.Element;

public class ServiceMethod {

	@Getter
	private String name;

	private String url;

	private String method;

	@Getter
	private int timeout;

	@Setter
	private boolean showError;

	@Setter
	private boolean showWaitBox;

	@Setter
	private boolean checkNetwork;

	@Getter
	private String message;

	@Getter
	private String timeoutErrorMessage;

	@Getter
	private String fallbackErrorMessage;

	@Getter
	private String encodeErrorMessage;

	@Getter
	private String decodeErrorMessage;

	private String noNetworkErrorMessage;

	@Getter
	private String networkTypeMismatchErrorMessage;

	@Getter
	private String usePayedNetworkMessage;

	private boolean isExclusive;

	@Setter
	private boolean checkPayedNetwork;

	@Getter
	private boolean isLoggingEnabled;

	private boolean performHttpPost;

	public String getMethod() {

		return method;
	}

	public boolean getShowError() {

		return showError;
	}

	public boolean getShowWaitBox() {

		return showWaitBox;
	}

	public boolean getCheckNework() {

		return checkNetwork;
	}

	public String getNoNeworkErrorMessage() {

		return noNetworkErrorMessage;
	}

	public boolean getIsExclusive() {

		return isExclusive;
	}

	public boolean getCheckPayedNetwork() {

		return checkPayedNetwork;
	}

	private String queryStringTemplate;

	private int queryStringParameterCount;

	private String[] postParameters;

	@Getter(AccessLevel.PACKAGE)
	private NetworkChecker networkChecker;

	/**
	 * A template such as "[api]/users/list" splits into the provider id "api" and the suffix
	 * "/users/list", and url stays null so that getUrl resolves the base on every call. Any
	 * template that does not start with [ is used as the literal url.
	 */
	private void buildUrl(String urlTemplate) {

		if (!urlTemplate.startsWith("[")) {

			this.url = urlTemplate;
			return;
		}

		int indexOfRight = urlTemplate.indexOf("]");
		String templateID = urlTemplate.substring(1, indexOfRight);
		String urlValue = urlTemplate.substring(indexOfRight + 1);
		this.urlTemplateID = templateID;
		this.urlTemplateValue = urlValue;
	}

	boolean getPerformHttpPost() {

		return performHttpPost;
	}

	/**
	 * Query names come before an optional slash and body names after it. For "id,page/title,body"
	 * the template becomes "id=%s&page=%s" with count 2, and postParameters becomes [title, body].
	 * A leading slash means no query string, and an empty attribute leaves the count at 0 and both
	 * fields null.
	 */
	private void parseParameters(String parameters) {

		String queryString = null;
		String requestBody = null;

		if (parameters == null || parameters.length() == 0) return;

		int slashIndex = parameters.indexOf("/");

		if (slashIndex == -1) {
			queryString = parameters;
		}
		else {
			queryString = parameters.substring(0, slashIndex);
			requestBody = parameters.substring(slashIndex + 1);
		}

		if (queryString.length() > 0) {
			String[] queryStringParams = queryString.split(",");
			queryStringParameterCount = queryStringParams.length;
			StringBuilder buider = new StringBuilder();
			for (String item : queryStringParams) {
				buider.append(item + "=%s&");
			}
			// Drops the trailing & left after the last name.
			buider.delete(buider.length() - 1, buider.length());
			queryStringTemplate = buider.toString();
		}

		if (requestBody != null && requestBody.length() > 0) {

			postParameters = requestBody.split(",");
		}
	}

	int getQyeryStringParameterCount() {

		return queryStringParameterCount;
	}

	String[] getPostParameters() {

		return postParameters;
	}

	/**
	 * Only the first queryStringParameterCount arguments go into the query string. Each one
	 * becomes text (null as empty, DateTime through dateParser, an enum as its integer or name),
	 * is URL-encoded as UTF-8, and is substituted in order. For example, arguments [7, null] with
	 * id=%s&page=%s give url?id=7&page=.
	 */
	String createUrlWithQueryString(Object[] parameters, boolean urlSerializeEnumAsInteger, DateParser dateParser) {

		if (this.queryStringParameterCount == 0) return getUrl();

		// The array is sized to all arguments, but slots past the query count stay null and are
		// ignored because the template has only that many placeholders.
		Object[] ecodedParameters = new Object[parameters.length];
		for (int i = 0; i <= this.queryStringParameterCount - 1; i++) {

			Object param = parameters[i];
			String stringParam = null;

			if (param == null) {
				stringParam = "";
			}
			else if (param instanceof DateTime) {
				stringParam = dateParser.serialize((DateTime) param);
			}
			else {
				if (param.getClass().isEnum()) {
					if (urlSerializeEnumAsInteger) stringParam = String.valueOf(DataConvert.enumToInt((Enum<?>) param));
					else stringParam = param.toString();
				}
				else {
					stringParam = param.toString();
				}
			}

			try {

				ecodedParameters[i] = URLEncoder.encode(stringParam, "utf-8");
			}
			catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
		}

		return getUrl() + "?" + String.format(queryStringTemplate, ecodedParameters);
	}

	/**
	 * url is null only for bracketed templates, whose base comes from the provider that
	 * ServiceMetadata.register sets up.
	 */
	public String getUrl() {

		if (this.url == null) {

			return ServiceMetadata.getUrlProvier().getUrl(this.urlTemplateID) + this.urlTemplateValue;
		}
		return this.url;
	}

	private String urlTemplateID;
	private String urlTemplateValue;

	public Request createRequest() {

		return new Request(this);
	}

	String getErrorMessage(ServiceContext context, String receivedErrorMessage) {

		return new ErrorMessageProvider().getErrorMessage(context, this, receivedErrorMessage);
	}

	void populateWithMetadata(Element serviceMethod, ServiceMethodDefaults defaults, HashMap<String, String> strings) {

		name = serviceMethod.getAttribute("Name");
		buildUrl(serviceMethod.getAttribute("Url"));
		method = serviceMethod.getAttribute("Method");
		// POST and PUT both set performHttpPost; any other verb, including an empty one, leaves it
		// false.
		performHttpPost = StringHelper.equals(method, "POST") || StringHelper.equals(method, "PUT");
		parseParameters(serviceMethod.getAttribute("Parameters"));
		// The XML gives Timeout in seconds, which is multiplied by 1000, so Timeout="30" gives
		// 30000. A non-numeric value throws, which ends the process through register.
		timeout =
				serviceMethod.hasAttribute("Timeout") ? Integer.valueOf(serviceMethod.getAttribute("Timeout")) * 1000
						: defaults.timeout;
		// Boolean.valueOf treats any text other than true, in any case, as false, so a present but
		// misspelled flag turns the option off instead of falling back to the default.
		showWaitBox = serviceMethod.hasAttribute("ShowWaitBox") ? Boolean.valueOf(serviceMethod.getAttribute("ShowWaitBox")) : defaults.showWaitBox;
		showError = serviceMethod.hasAttribute("ShowError") ? Boolean.valueOf(serviceMethod.getAttribute("ShowError")) : defaults.showError;
		isExclusive = serviceMethod.hasAttribute("IsExclusive") ? Boolean.valueOf(serviceMethod.getAttribute("IsExclusive")) : defaults.isExclusive;
		isLoggingEnabled =
				serviceMethod.hasAttribute("IsLoggingEnabled") ? Boolean.valueOf(serviceMethod.getAttribute("IsLoggingEnabled"))
						: defaults.isLoggingEnabled;
		checkNetwork = serviceMethod.hasAttribute("CheckNetwork") ? Boolean.valueOf(serviceMethod.getAttribute("CheckNetwork")) : defaults.checkNetwork;
		checkPayedNetwork = serviceMethod.hasAttribute("CheckPayedNetwork") ? Boolean.valueOf(serviceMethod
				.getAttribute("CheckPayedNetwork")) : defaults.checkPayedNetwork;
		networkChecker = serviceMethod.hasAttribute("Network") ? NetworkChecker.create(serviceMethod.getAttribute("Network")) : defaults.networkChecker;

		// messages
		message = readStringsValue(strings, "sm_message_" + name, defaults.message);
		timeoutErrorMessage = readStringsValue(strings, "sm_timeout_" + name, defaults.timeoutErrorMessage);
		usePayedNetworkMessage = readStringsValue(strings, "sm_use_payed_network_" + name, defaults.usePayedNetworkMessage);
		fallbackErrorMessage = readStringsValue(strings, "sm_fallback_" + name, defaults.fallbackErrorMessage);
		encodeErrorMessage = readStringsValue(strings, "sm_encode_error_" + name, defaults.encodeErrorMessage);
		decodeErrorMessage = readStringsValue(strings, "sm_decode_error_" + name, defaults.decodeErrorMessage);
		noNetworkErrorMessage = readStringsValue(strings, "sm_no_network_" + name, defaults.noNetworkErrorMessage);
		networkTypeMismatchErrorMessage = readStringsValue(strings, "sm_network_type_mismatch_" + name, defaults.networkTypeMismatchErrorMessage);
	}

	private static String readStringsValue(HashMap<String, String> strings, String resourceId, String defaults) {

		return strings.containsKey(resourceId) ? strings.get(resourceId) : defaults;
	}
}
