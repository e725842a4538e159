/*
 * Network constants: the base URL, read from Configure once when this class loads, result codes 0
 * to 2, and a timeout of 20000.
 */
package com.ixlavik.qukuailian.net;

import com.ixlavik.qukuailian.Configure;

public class NetConfiguration {
	
	public static final String server_api_baseurl = Configure.getRequestUrl();
	// 网络请求结果
	// 成功
	public static final int NET_RESULT_OK = 0;
	// 服务器错误
	public static final int NET_RESULT_ERROR_SERVER = 1;
	// 返回值
	public static final int NET_RESULT_ERROR_CONTENT = 2;
	// 超时时间
	public static final long TIMEOUT = 20000;
}
