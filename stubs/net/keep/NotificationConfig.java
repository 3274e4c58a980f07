package net.keep;

/** Stand-in for the second keep-alive library's notification settings (not served): the type BucketConfig holds. */
public class NotificationConfig {
}
