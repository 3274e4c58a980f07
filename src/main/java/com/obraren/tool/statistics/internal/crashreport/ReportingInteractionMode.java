/*
 * Lists the ways the crash reporter can tell the user of a crash; notification is the only one.
 */
package com.obraren.tool.statistics.internal.crashreport;

/** How the crash reporter tells the user of a crash. */
public enum ReportingInteractionMode {
    NOTIFICATION
}
