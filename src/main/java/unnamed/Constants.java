/*
 * Three configuration keys, each computed once by StringDecoder when Keys is first initialised.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

/**
 * 常量定义.
 */
public interface Constants {

    /**
     * 配置键.
     */
    interface Keys {
        String keyFirst = StringDecoder.decode("");
        String keySecond = StringDecoder.decode("");
        String keyThird = StringDecoder.decode("");
    }
}
