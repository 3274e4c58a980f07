package unnamed;

/**
 * 接口返回准确说明
 */

public interface AdCodeConstants {

    /**
     * dp渠道设置，子渠道不匹配
     */
    String ResponseCode406 = "406";

    /**
     * 在API add_mapper，显示于app端的渠道名不存在
     */
    String ResponseCode652 = "652";

    /**
     * 应用appId与渠道不匹配(AppIdNoDEVCHANNELWAP)
     */
    String ResponseCode653 = "653";

    /**
     * 渠道未配置
     */
    String ResponseCode661 = "661";

    /**
     * 不支持指定版本，如commerce只能是6.10以上
     */
    String ResponseCode662 = "662";

    /**
     * 渠道设置，无效
     */
    String ResponseCode14 = "14";

    /**
     * 超出渠道设置的请求限制
     */
    String ResponseCode15 = "15";

    /***
     * 未设置广告位
     */
    String ResponseCode1042 = "1042";

    /***
     * 没有广告位发布到当前应用渠道
     */
    String ResponseCode1052 = "1052";

    /***
     * 没有广告位发布到当前广告主
     * **/
    String ResponseCode1053 = "1053";

    /***
     * 广告位被暂停
     */
    String ResponseCode1202 = "1202";

    /**
     * 没有匹配的广告位
     */
    String ResponseCode55 = "55";

    /**
     * 渠道未同步
     */
    String ResponseCode1144 = "1144";

    /**
     *没有该广告位信息
     */
    String ResponseCode1235 = "1235";

    /**
     * 渠道号没有找到
     */
    String ResponseCode271 = "271";

    /**
     * 无效的产品id(产品已下线)
     */
    String ResponseCode273 = "273";

    /**
     * 没有广告
     */
    String ResponseCode20 = "20";

    /***
     *广告请求次数超过最大值
     */
    String ResponseCode41000 = "41000";

    /**
     * 请求的参数不合法
     */
    String ResponseCode17 = "17";

    /**
     * 渠道和carrierLevel不匹配
     */
    String ResponseCode136 = "136";

    /**
     * 渠道和版本号不匹配
     */
    String ResponseCode145 = "145";

    /**
     * 渠道已经过期
     */
    String ResponseCode146 = "146";

    /**
     * dp渠道设置，版本号不匹配
     */
    String ResponseCode147 = "147";

    /**
     * dp渠道设置，渠道未匹配
     */
    String ResponseCode258 = "258";

    /**
     * dp渠道设置，品牌号不匹配
     */
    String ResponseCode150 = "150";

    /***
     * 安装的包暂时屏蔽不允许使用
     */
    String ResponseCode210 = "210";

    /***
     * 渠道暂时关闭
     */
    String ResponseCode202 = "202";

    /**
     * 变现渠道白名单限制
     */
    String ResponseCode46 = "46";

    /***
     * 变现渠道白名单限制 不存在手机验证码验证过程
     */
    String ResponseCode651 = "651";

    /**
     *广告位未创建，请在mintegral后台创建广告位，建议30s之后再请求广告数据
     */
    String ResponseCode30013 = "30013";

    /***
     * AGConfig中关闭广告轮播时间内，节流
     */
    String ResponseCode578 = "578";

    /***
     * AGConfig 免广次数消耗完，节流
     */
    String ResponseCode579 = "579";
}
