package com.obraren.sceneadsdk.base.beans.wheel;

import java.io.Serializable;

/** The lucky wheel's settings that a launch hands to its page (none that the code reads). */
public class WheelConfigBean implements Serializable {
}
