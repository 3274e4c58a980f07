/*
 * Holds service paths, mostly relative ones that select an endpoint by funid with appid=1, plus a
 * few absolute pages. Some constants are complete, some end in an open parameter for callers to
 * append, and some embed the product id and channel. Those embedded values are computed once, when
 * the interface is first initialized by reading a non-constant field. So BucketInitializer's
 * config and the app instance must be ready by then, and later changes to them are not reflected.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.bucket.BucketInitializer;

import java.util.Locale;

/**
 * 常量URL
 */

public interface UrlConstants {

    String funid20Url = "huyi_frontend_service/common?funid=20&appid=1";

    String funid73Url = "huyi_frontend_service/common?funid=73&appid=1";

    String funid11Url = "huyi_frontend_service/common?funid=11&appid=1";

    String funid134Url = "huyi_frontend_service/common?funid=134&appid=1";

    String funid131Url = "huyi_frontend_service/common?funid=131&appid=1";

    String funid54Url = "huyi_frontend_service/common?funid=54&appid=1";

    String funid6Url = "huyi_frontend_service/common?funid=6&appid=1";

    String funid51Url = "huyi_frontend_service/common?funid=51&appid=1";

    /**
     * 专题日历链接
     */
    String calendarUrl = "https://quiz.example/question-frontend/calendar/index";

    /**
     * 拼接topicId
     */
    String topicUrl = "huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=";

    String funid50Url = "huyi_frontend_service/common?funid=50&appid=1";

    String funid10Url = "huyi_frontend_service/common?funid=10&appid=1";

    /**
     * 退出弹窗接口
     */
    String exitDialogUrl = "huyi_frontend_service/common?funid=44&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97";

    String funid95BackUrl = "huyi_frontend_service/common?funid=95&appid=1&type=2&tab=1&back=1";

    /**
     * Ends with "type=" so callers append the type value.
     */
    String typedUrl = "huyi_frontend_service/common?funid=135&appid=1&type=";

    /**
     * Holds the same string as funid50Url.
     */
    String funid50AltUrl = "huyi_frontend_service/common?funid=50&appid=1";

    String funid7Url = "huyi_frontend_service/common?funid=7&appid=1";

    String luckyStarMarketUrl = "huyi_frontend_service/files/html/lucky_star_market/index.html?scene=CheckScene&prdid=18503";

    String funid46Url = "huyi_frontend_service/common?funid=46&appid=1&type=2&tab=1";

    /**
     * The three funid=30 paths differ only in the final type value, 1, 2 or 3.
     */
    String funid30Type1Url = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + BucketInitializer.getConfig().getProductId() + "&type=1";

    String funid30Type2Url = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + BucketInitializer.getConfig().getProductId() + "&type=2";

    String funid30Type3Url = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + BucketInitializer.getConfig().getProductId() + "&type=3";

    String funid59Url = "huyi_frontend_service/common?funid=59&appid=1&prdid=" + BucketInitializer.getConfig().getProductId();

    //用户协议
    String agreementUrl = String.format(Locale.CHINA, "https://shop.example/scenead-frontend/qa/agreement?prdid=%s&channel=%s", BucketInitializer.getConfig().getProductId(), ChannelUtils.getChannel(Utils.getApp()));
    //隐私政策
    String policyUrl = String.format(Locale.CHINA, "https://shop.example/scenead-frontend/qa/policy?prdid=%s&channel=%s", BucketInitializer.getConfig().getProductId(), ChannelUtils.getChannel(Utils.getApp()));
}
