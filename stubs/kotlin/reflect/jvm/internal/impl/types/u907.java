package kotlin.reflect.jvm.internal.impl.types;

/** Stand-in for kotlin-reflect's internal Kotlin type (obfuscated; not served): a type only. */
public abstract class u907 {
}
