package com.bytedance.applog.network;

/** Stand-in for the ByteDance AppLog SDK's HTTP interceptor (not served): a type InitConfig holds. */
public interface Interceptor {
}
