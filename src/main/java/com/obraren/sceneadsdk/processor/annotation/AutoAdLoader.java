package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an ad loader class for SceneAdAnnotationProcessor's ComponentProcessor. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AutoAdLoader {
}
