package com.xiaomi.xmpush.thrift;

/** Stand-in for the Xiaomi push SDK's collected-information types (obfuscated; not served). */
public enum d {
  DeviceInfoV2
}
