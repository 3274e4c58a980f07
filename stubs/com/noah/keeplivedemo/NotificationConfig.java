package com.noah.keeplivedemo;

/** Stand-in for the keep-alive library's notification settings (not served): the type BucketConfig holds. */
public class NotificationConfig {
}
