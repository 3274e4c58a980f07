package com.liulishuo.filedownloader;

/**
 * Stand-in for an obfuscated name of FileDownloader's task listener, which the first commit's udaf (the task
 * interface under obfuscated names) takes: it is FileDownloader's own FileDownloadListener.
 */
public abstract class u922 extends FileDownloadListener {
}
