package com.bytedance.applog;

import com.bytedance.applog.network.Interceptor;

/** Stand-in for the ByteDance AppLog SDK's default HTTP interceptor (not served): InitConfig's default. */
public class DefaultHttpInterceptor implements Interceptor {
}
