package com.liulishuo.filedownloader;

/**
 * Stand-in for an obfuscated name of FileDownloader's task hunter, whose message handler the first commit's udaf
 * (the task interface under obfuscated names) hands out: they are FileDownloader's own ITaskHunter types.
 */
public interface u1eb1 extends ITaskHunter {

    interface udaf extends ITaskHunter.IMessageHandler {
    }
}
