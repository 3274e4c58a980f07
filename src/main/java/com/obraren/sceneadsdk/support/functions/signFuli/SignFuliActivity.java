package com.obraren.sceneadsdk.support.functions.signFuli;

import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity1;

/** The sign-in welfare page: as the lucky wheel's, a plain page under its title (its own label). */
public class SignFuliActivity extends WheelActivity1 {
}
