package com.xiaomi.smack.packet;

/** Stand-in for the Xiaomi push SDK's XMPP packet (obfuscated smack copy; not served): a type only. */
public class u788 {
}
