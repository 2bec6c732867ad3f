/*
 * Builds the default settings for service method calls from the first Defaults element under the
 * given XML element and from a map of resource strings. Each flag, the timeout and the network
 * checker come from an attribute when it is present, and otherwise from a fixed default: true, 15
 * seconds or "all". Each message comes from its resource key, and otherwise from a built-in text.
 * All fields are public and are set only here.
 */
package com.prilevex.service;

import java.util.HashMap;

import org.w3c.dom.Element;

class ServiceMethodDefaults {
	public ServiceMethodDefaults(Element element, HashMap<String, String> resources) {
		// getElementsByTagName searches all descendants, and item(0) takes the first match in
		// document order, so a Defaults element must exist.
		Element defaultsElement = (Element) element.getElementsByTagName("Defaults").item(0);

		// Boolean.valueOf gives true only for "true" in any letter case, so a value such as "1" or
		// "yes" reads as false.
		isLoggingEnabled = defaultsElement.hasAttribute("IsLoggingEnabled") ? Boolean
				.valueOf(defaultsElement.getAttribute("IsLoggingEnabled")) : true;

		// The attribute is in seconds and stored in milliseconds: "30" gives 30000 and a missing
		// attribute gives 15000, while non-numeric text throws NumberFormatException.
		timeout = defaultsElement.hasAttribute("Timeout") ? Integer.valueOf(defaultsElement.getAttribute("Timeout")) * 1000
				: 15 * 1000;

		checkNetwork = defaultsElement.hasAttribute("CheckNetwork") ? Boolean.valueOf(defaultsElement
				.getAttribute("CheckNetwork")) : true;

		showWaitBox = defaultsElement.hasAttribute("ShowWaitBox") ? Boolean.valueOf(defaultsElement
				.getAttribute("ShowWaitBox")) : true;

		showError = defaultsElement.hasAttribute("ShowError") ? Boolean.valueOf(defaultsElement
				.getAttribute("ShowError")) : true;

		isExclusive = defaultsElement.hasAttribute("IsExclusive") ? Boolean.valueOf(defaultsElement
				.getAttribute("IsExclusive")) : true;

		checkPayedNetwork = defaultsElement.hasAttribute("CheckPayedNetwork") ? Boolean.valueOf(defaultsElement
				.getAttribute("CheckPayedNetwork")) : true;

		networkChecker = defaultsElement.hasAttribute("Network") ? NetworkChecker.create(defaultsElement
				.getAttribute("Network")) : NetworkChecker.create("all");

		// The presence of the key decides, not its value, so a key mapped to null yields null
		// rather than the default.
		message = resources.containsKey("sm_message") ? resources.get("sm_message") : "访问网络中";

		usePayedNetworkMessage = resources.containsKey("sm_use_payed_network") ? resources.get("sm_use_payed_network")
				: "将使用移动网络，使用时将产生付费。是否继续？";

		timeoutErrorMessage = resources.containsKey("sm_timeout") ? resources.get("sm_timeout") : "网络访问超时";

		fallbackErrorMessage = resources.containsKey("sm_fallback") ? resources.get("sm_fallback") : "网络访问错误";

		encodeErrorMessage = resources.containsKey("sm_encode_fail") ? resources.get("sm_encode_fail") : "编码失败";

		decodeErrorMessage = resources.containsKey("sm_decode_fail") ? resources.get("sm_decode_fail") : "解码失败";

		noNetworkErrorMessage = resources.containsKey("sm_no_network") ? resources.get("sm_no_network")
				: "当前无网络连接，请检查网络连接情况。";

		networkTypeMismatchErrorMessage = resources.containsKey("sm_network_type_mismatch") ? resources
				.get("sm_network_type_mismatch") : "网络连接类型不匹配";
	}

	public boolean isLoggingEnabled; // 指示是否进行日志记录
	public boolean checkNetwork; // 指示是否在调用前检测网络状况
	public boolean checkPayedNetwork; // 指示是否检测付费网络连接
	public boolean showWaitBox; // 指示等待时是否显示等待框
	public boolean showError; // 指示调用过程中是否显示错误
	public boolean isExclusive; // 指示同一服务在并行请求时是否只执行一个
	public int timeout; // 超时设置（毫秒）
	public String timeoutErrorMessage; // 超时错误消息
	public String fallbackErrorMessage; // 网络请求失败错误消息
	public String decodeErrorMessage; // 解码错误消息
	public String encodeErrorMessage; // 编码错误消息
	public String noNetworkErrorMessage; // 无网络连接错误消息
	public String networkTypeMismatchErrorMessage; // 网络描述不匹配错误消息
	public String message; // 请求消息
	public String usePayedNetworkMessage; // 移动网络警告消息
	public NetworkChecker networkChecker; // 网络描述
}
