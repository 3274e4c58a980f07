package com.xiaomi.push.thrift;

/** Stand-in for the Xiaomi push SDK's stats packet (obfuscated thrift struct; not served). */
public class b {
  public byte chid;
  public int type;
  public int value;
  public String connpt;
  public int subvalue;
  public String annotation;
  public long time = System.currentTimeMillis();

  public b a(byte chid) {
    this.chid = chid;
    return this;
  }

  public b a(int type) {
    this.type = type;
    return this;
  }

  public b b(int value) {
    this.value = value;
    return this;
  }

  public b b(String connpt) {
    this.connpt = connpt;
    return this;
  }

  public b c(int subvalue) {
    this.subvalue = subvalue;
    return this;
  }

  public b c(String annotation) {
    this.annotation = annotation;
    return this;
  }
}
