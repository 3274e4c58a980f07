/*
 * Collects the relative endpoint paths of the app's services as string constants, grouped by
 * feature in nested interfaces. Interface fields are implicitly public, static and final, so
 * callers read them directly; AbTestApi, for example, passes AbPaths.bbb to NetworkUrls.getUrl to
 * get the full address. No path has a leading slash, and each starts with the name of the service
 * that serves it, so it can follow a base address that ends in a slash. The top-level constants
 * hold a production base and a test base, and HostPaths holds another pair of hosts. Nothing here
 * is computed: each value is a fixed literal.
 */
package unnamed;

public interface AppApiPaths {

    /**
     * The production base address. It ends in a slash so that a path such as TabPaths.index can be
     * appended unchanged.
     */
    String baseUrl = "https://appserver.example/"; // 正式环境地址
    /**
     * The test base address, laid out the same way, so every path below can follow either base.
     */
    String testBaseUrl = "https://test-appserver.example/"; // 测试环境地址

    /**
     * A separate pair of hosts, a main one and a backup one, each ending in a slash like the base
     * addresses above.
     */
    interface HostPaths {
        String mainHost = "http://appserver.example/";
        String backupHost = "http://backup-host.example/";
    }

    /**
     * 签到相关
     */
    interface SignInPaths {

        /**
         * 签到接口
         * 接口：scenead_core_service/api/signIn
         */
        String signIn = "scenead_core_service/api/signIn";

        /**
         * 用户签到信息
         * 接口：tool-step-service/api/signInfo
         */
        String signInfo = "tool-step-service/api/signInfo";

        /**
         * 统计今日签到
         * 接口：tool-step-service/api/signInfo/countTodaySign
         */
        String countTodaySign = "tool-step-service/api/signInfo/countTodaySign";

        /**
         * 接口：tool-step-service/api/userIdea/jinLiIdea
         */
        String jinLiIdea = "tool-step-service/api/userIdea/jinLiIdea";


        /**
         * 更新签到信息
         * 接口：tool-step-service/api/signInfo/update
         */
        String updateSignInfo = "tool-step-service/api/signInfo/update";

        /**
         * 接口：tool-step-service/api/clickCoin
         */
        String clickCoin = "tool-step-service/api/clickCoin";
    }


    /**
     * 首页tab相关
     */
    interface TabPaths {

        /**
         * 接口：tool-step-service/api/userIdea/redEnvelopeGroup
         */
        String redEnvelopeGroup = "tool-step-service/api/userIdea/redEnvelopeGroup";

        /**
         * 获取首页
         * 接口：tool-step-service/api/index
         */
        String index = "tool-step-service/api/index";

        /**
         * 获取tab
         * 接口：tool-appbase-service/api/tab
         */
        String tab = "tool-appbase-service/api/tab";


        /**
         * 保存日历状态
         * 接口：tool-appbase-service/api/calendar/new/saveCalendarState
         */
        String saveCalendarState = "tool-appbase-service/api/calendar/new/saveCalendarState";

        /**
         * 页面启动时长
         */
        String pageStartUpTime = "tool-step-service/api/pageStartUpTime";

        /**
         * 新用户金币
         */
        String newUserCoin = "tool-step-service/api/newUserCoin";

        /**
         * 获取日历信息
         * 接口：tool-step-service/api/calendar/getCalendar
         */
        String getCalendar = "tool-step-service/api/calendar/getCalendar";

        /**
         * 获取快手媒体渠道配置
         * 接口：tool-appbase-service/api/mediaChannel/getKuaishouMedia
         */
        String kuaishouMedia = "tool-appbase-service/api/mediaChannel/getKuaishouMedia";

        /**
         * 获取日历信息（新）
         * 接口：tool-appbase-service/api/calendar/new/getCalendar
         */
        String getNewCalendar = "tool-appbase-service/api/calendar/new/getCalendar";

        /**
         * 日历打卡
         * 接口：tool-step-service/api/calendar/markCalendar
         */
        String markCalendar = "tool-step-service/api/calendar/markCalendar";
    }

    /**
     * ABTest相关接口
     */
    interface AbPaths {

        /**
         * Declared without a description; like most paths in this group, it sits under the step
         * service's api/abtest prefix.
         */
        String jbbPendantBox = "tool-step-service/api/abtest/jbbPendantBox";

        /**
         * 实验分组配置
         */
        String listGroupingConfig = "tool-ab-service/api/abTest/getListGroupingConfig";

        /**
         * 退出插屏ab配置
         */
        String quitInsertScreenAbValue = "tool-step-service/api/abtest/quitInsertScreenAbValue";

        /**
         * 拉起配置
         */
        String pullBackAb = "tool-flow-service/api/abtest/pullBackAb";

        /**
         * Read by AbTestApi.fetchMyViewPopUps, whose response is typed ABTestMyViewPopUpsInfo.
         * Unlike most of its neighbours, this path sits under api/ab rather than api/abtest.
         */
        String bbb = "tool-step-service/api/ab/bbb";


        /**
         * 悬浮窗ab配置
         */
        String floatingWindow = "tool-step-service/api/abtest/floatingWindow";
    }

    /**
     * 审核相关
     */
    interface ReviewPaths {

        /**
         * 审核/假tab控制
         */
        String reviewFakeTabStatus = "tool-appbase-service/api/common/newReviewFakeTabStatus";
    }

    /**
     * 用户相关
     */
    interface UserPaths {

        /**
         * 获取用户提现页信息
         * 接口：tool-step-service/api/userBalance/getUserWithdrawPage
         */
        String userWithdrawPage = "tool-step-service/api/userBalance/getUserWithdrawPage";


        /**
         * 检查同一设备多用户
         */
        String checkManyUser = "tool-step-service/api/user/checkManyUser";

        /**
         * 更新微信用户信息
         */
        String updateWxUserInfo = "tool-appbase-service/api/wx/updateWxUserInfo";

        /**
         * 查询用户
         */
        String selectUser = "tool-step-service/api/user/selectUser";

        /**
         * 获取个人信息
         */
        String myInfo = "tool-step-service/api/my/info";


        /**
         * 用户登录
         */
        String login = "tool-step-service/api/user/login";

        /**
         * 创建提现
         */
        String createWithdraw = "tool-step-service/api/userCreateWithdraw/CreateWithdraw";


        /**
         * 用户注销
         */
        String logOut = "tool-step-service/api/logOut";
    }

    /**
     * 推送相关
     */
    interface PushPaths {

        /**
         * 获取推送ID
         * 接口：tool-step-service/api/pushId
         */
        String pushId = "tool-step-service/api/pushId";

        /**
         * 提交推送ID
         * 接口：tool-step-service/api/pushId/post
         */
        String postPushId = "tool-step-service/api/pushId/post";
    }

    /**
     * iosStep相关接口
     */
    interface IosStepPaths {

        /**
         * Holds the same path string as SignInPaths.clickCoin, so both names reach one endpoint.
         */
        String clickCoin = "tool-step-service/api/clickCoin";

        /**
         * 获取业务id
         */
        String businessId = "tool-step-service/api/iosStep/getBusinessId";

        /**
         * 上传android步数
         */
        String androidStep = "tool-step-service/api/iosStep/androidStep";

        /**
         * 获取用户步数
         */
        String userStep = "tool-step-service/api/iosStep/getUserStep";
    }

    /**
     * 额外奖励
     */
    interface ExtraRewardPaths {

        /**
         * 获取额外奖励
         */
        String extraReward = "tool-step-service/api/userStep/getExtraReward";
    }

    /**
     * 邀请相关
     */
    interface InvitePaths {

        /**
         * 邀请信息
         */
        String inviteInfo = "currency-service-api/api/common/invitate/info";

        /**
         * 检测用户邀请
         */
        String checkInvite = "tool-step-service/api/user/checkInvite";
    }

    /**
     * 外部广告
     */
    interface OutsideAdPaths {

        /**
         * 外部广告开关接口
         */
        String outSideAdSwitch = "scenead_core_service/api/outSideAd/outSideAdSwitch";
    }

    /**
     * protect相关接口
     */
    interface ProtectPaths {

        /**
         * 获取奖励金币
         */
        String protectAwardInfo = "scenead_core_service/api/protect/getAwardCoin";

        /**
         * 发放奖励接口
         */
        String protectAwardCoin = "scenead_core_service/api/protect/awardCoin";
    }

    /**
     * 时间戳相关
     */
    interface TimestampPaths {

        /**
         * 获取时间戳（appbase）
         */
        String appTimeStamp = "tool-appbase-service/api/common/getTimeStamp";

        /**
         * 获取时间戳（step）
         */
        String stepTimeStamp = "tool-step-service/api/common/getTimeStamp";
    }

    /**
     * rain相关接口
     */
    interface RainPaths {

        /**
         * 奖励金币
         */
        String rewardRainCoin = "currency-service-api/api/rain/rewardCoin";

        /**
         * 领取双倍奖励
         */
        String drawDoubleRainAward = "currency-service-api/api/rain/drawDoubleAward";

        /**
         * 获取信息
         */
        String rainMessage = "currency-service-api/api/rain/getMessage";
    }

    /**
     * 壁纸
     */
    interface WallpaperPaths {

        /**
         * 设置壁纸次数
         */
        String setWallpaperNum = "currency-service-api/api/common/wallpaper/setNum";

        /**
         * 获取壁纸金币奖励信息
         */
        String wallpaperAwardInfo = "currency-service-api/api/wallpaperCoinAward/getWallpaperCoinAwardInfo";

        /**
         * 壁纸领取
         */
        String receiveWallpaperAward = "currency-service-api/api/wallpaperCoinAward/receiveAward";
    }

    /**
     * 奖励相关
     */
    interface AwardPaths {

        /**
         * 领取奖励
         */
        String receiveAward = "currency-service-api/api/authoritySdkRecord/receiveAward";

        /**
         * 授权获得的漂浮币奖励
         */
        String awardFloatCoin = "tool-step-service/api/flow/awardFloatAuthCoin";

        /**
         * 授权获得的翻倍漂浮币奖励的接口
         */
        String awardDoubleFlowCoin = "tool-step-service/api/flow/awardDoubbleFlowAuthCoin";
    }

    /**
     * 广告回调
     */
    interface WatchAdPaths {

        /**
         * 看广告回调
         */
        String watchAdCallback = "tool-step-service/api/newUserCoin/watchAdCallBack";
    }
}
