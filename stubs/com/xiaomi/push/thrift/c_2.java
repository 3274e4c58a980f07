package com.xiaomi.push.thrift;

import java.util.List;

/** Stand-in for the Xiaomi push SDK's stats payload (obfuscated thrift struct; not served): packets to upload. */
public class c_2 {
  public final List<b> events;

  public c_2(List<b> events) {
    this.events = events;
  }
}
