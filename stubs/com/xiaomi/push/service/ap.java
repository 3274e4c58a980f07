package com.xiaomi.push.service;

/** Stand-in for the Xiaomi push SDK's internal client registry (obfuscated; not served): its client jobs. */
public class ap {
  /** A job that the push service runs for one client. */
  public abstract static class ClientJob {
    public abstract void run(XMPushService service);
  }
}
