package org.greenrobot.greendao;

/**
 * Stand-in for an obfuscated greenDAO type that the first commit names (QueryCondition's join properties, as
 * greenDAO's Property); no member of it is called.
 */
public class u1840 {
}
