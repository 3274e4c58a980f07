package com.xiaomi.smack.packet;

/** Stand-in for the Xiaomi push SDK's XMPP packet (its smack copy; not served; named for its use): a type only. */
public class Packet {
}
