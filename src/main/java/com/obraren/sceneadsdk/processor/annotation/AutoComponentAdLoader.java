/*
 * Neither member has a default, so every use must give both. CLASS retention keeps the mark in
 * class files but hides it from reflection at run time.
 */
package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an ad loader class for the generated factory of its ad source, as the loader of the given ad type. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AutoComponentAdLoader {
    String adSource();

    int adType();
}
