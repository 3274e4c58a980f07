package com.bytedance.applog;

/** Stand-in for the ByteDance AppLog SDK's HttpClient (not served): a type InitConfig holds; no member is called. */
public interface HttpClient {
}
