package com.xiaomi.push.thrift;

/**
 * Stand-in for the Xiaomi push SDK's stats event types (obfuscated; not served): the types the code names. A
 * connect or gslb error type is its base plus the error code of com.xiaomi.smack.ErrorCodes.
 */
public enum a {
  CONN_SUCCESS(10000),
  CONN_TCP_ERR_OTHER(10199),
  CONN_BOSH_ERR(10499),
  CONN_BOSH_UNKNOWNHOST(10500),
  CONN_XMPP_ERR(10999),
  BIND_TCP_READ_TIMEOUT(20105),
  BIND_TCP_CONNRESET(20109),
  BIND_TCP_BROKEN_PIPE(20110),
  BIND_TCP_ERR(20199),
  BIND_BOSH_ERR(20499),
  BIND_BOSH_ITEM_NOT_FOUND(20500),
  BIND_XMPP_ERR(20999),
  CHANNEL_TCP_READTIMEOUT(30105),
  CHANNEL_TCP_CONNRESET(30109),
  CHANNEL_TCP_BROKEN_PIPE(30110),
  CHANNEL_TCP_ERR(30199),
  CHANNEL_BOSH_EXCEPTION(30499),
  CHANNEL_BOSH_ITEMNOTFIND(30500),
  CHANNEL_XMPPEXCEPTION(30999),
  CHANNEL_STATS_COUNTER(31000),
  GSLB_REQUEST_SUCCESS(40000),
  GSLB_TCP_ERR_OTHER(40199),
  PING_RTT(50000);

  private final int value;

  a(int value) {
    this.value = value;
  }

  public int a() {
    return value;
  }

  public static a a(int value) {
    for (a type : values()) {
      if (type.value == value) {
        return type;
      }
    }
    return null;
  }
}
