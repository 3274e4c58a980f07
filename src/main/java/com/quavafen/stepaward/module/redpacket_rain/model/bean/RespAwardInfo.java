package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/** The server's answer to a red-packet rain award request (no field of it is read). */
public class RespAwardInfo {
}
