package com.xiaomi.push.thrift;

import java.util.List;

/**
 * Stand-in for the Xiaomi push SDK's stats payload (a thrift struct; not served; named for its use): packets to
 * upload.
 */
public class StatsPayload {
  public final List<b> events;

  public StatsPayload(List<b> events) {
    this.events = events;
  }
}
