package com.xiaomi.smack;

/** Stand-in for the Xiaomi push SDK's XMPP exception (obfuscated smack copy; not served): may wrap a cause. */
public class l extends Exception {
  private final Throwable wrapped;

  public l(String message, Throwable wrapped) {
    super(message);
    this.wrapped = wrapped;
  }

  public Throwable a() {
    return wrapped;
  }
}
