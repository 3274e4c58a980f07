/*
 * Linearly interpolates each ARGB channel of two packed colors by a ratio, one 8-bit channel at a
 * time.
 */
package unnamed;

/**
 * 用于颜色计算的Utils类，可以进行颜色渐变效果的计算<br/>
 */
public class ColorUtils {

    /**
     * 用于前景色随比例渐变<br/>
     * 示例:根据传入的比例获取一个透明度在0.4到1.0之间的红色<br/>
     * {@code blendColor(ratio,Color.argb(0.4f,1,0,0),Color.argb(1,1,0,0))}<br/>
     *
     * @param ratio     0.0-1.0
     * @param fromColor 起始颜色(ARGB)
     * @param toColor   目标颜色(ARGB)
     * @return 按比例混合后的颜色
     */
    public static int blendColor(float ratio, int fromColor, int toColor) {
        // Masking with 0xFF removes the sign bits that the arithmetic shift copies in when alpha
        // is 128 or more.
        int fromAlpha = (fromColor >> 24) & 0xFF;
        int fromRed = (fromColor >> 16) & 0xFF;
        int fromGreen = (fromColor >> 8) & 0xFF;
        int fromBlue = fromColor & 0xFF;

        int toAlpha = (toColor >> 24) & 0xFF;
        int toRed = (toColor >> 16) & 0xFF;
        int toGreen = (toColor >> 8) & 0xFF;
        int toBlue = toColor & 0xFF;

        // The int cast truncates toward zero: ratio 0.5 from alpha 0x66 (102) to 0xFF (255) gives
        // 102 + 76 = 178 (0xB2); each channel stays within 0..255 only while ratio is within 0..1.
        int newAlpha = fromAlpha + (int) ((toAlpha - fromAlpha) * ratio);
        int newRed = fromRed + (int) ((toRed - fromRed) * ratio);
        int newGreen = fromGreen + (int) ((toGreen - fromGreen) * ratio);
        int newBlue = fromBlue + (int) ((toBlue - fromBlue) * ratio);

        return newAlpha << 24 | newRed << 16 | newGreen << 8 | newBlue;
    }

}
