package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/** The server's answer to the red-packet rain's double-award request (no field of it is read). */
public class RespDouble {
}
