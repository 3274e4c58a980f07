package backend;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.WithdrawResultEvent;

import java.time.LocalDate;

import unnamed.AppApiPaths;

/**
 * The Mine page's paths (mine.json): the user's account (coins, days signed in, the withdrawal notice), the float coin
 * view's A/B, the withdraw page (the tiers, and the guide withdrawal, whose countdown starts at the first answer), a
 * withdrawal, and the day's sign-in, which pays its coins. A withdrawal names a tier's money: it is paid from the coins
 * and counted when they suffice and the day's limit is not used up, else refused with the refusal's texts.
 */
final class MineArea implements BackendServer.Area {

    private JSONObject account;
    private int withdrawCount;
    private long guideDeadline;
    private LocalDate signedOn;

    @Override
    public void register(BackendServer server) {
        JSONObject config = server.config().getJSONObject("mine");
        account = config.getJSONObject("userInfo").clone();
        server.on(AppApiPaths.UserPaths.myInfo, call -> account);
        server.on(AppApiPaths.AbPaths.jbbPendantBox, call -> config.getBooleanValue("jindouPendant"));
        server.on(AppApiPaths.UserPaths.userWithdrawPage, call -> {
            JSONObject guide = config.getJSONObject("jbbWithdrawAb").clone();
            if (guideDeadline == 0) {
                guideDeadline = System.currentTimeMillis() + guide.getLongValue("countDownSecs") * 1000;
            }
            long left = Math.max(0, (guideDeadline - System.currentTimeMillis() + 999) / 1000);
            guide.put("countDownSecs", left);
            guide.put("canWithdraw", left == 0);
            JSONObject page = new JSONObject();
            page.put("withdrawList", config.getJSONArray("withdrawList"));
            page.put("jbbWithdrawAb", guide);
            return page;
        });
        server.on(AppApiPaths.UserPaths.createWithdraw, call -> withdraw(config, call.params().getFloatValue("money")));
        server.on(AppApiPaths.SignInPaths.signIn, call -> {
            if (LocalDate.now().equals(signedOn)) {
                throw new BackendServer.Failure(1, "Already signed in today");
            }
            signedOn = LocalDate.now();
            account.put("signCount", account.getIntValue("signCount") + 1);
            account.put("coin", account.getIntValue("coin") + config.getIntValue("signCoin"));
            return account;
        });
    }

    private JSONObject withdraw(JSONObject config, float money) {
        JSONObject answer = new JSONObject();
        JSONObject tier = config.getJSONArray("withdrawList").stream().map(JSONObject.class::cast)
                .filter(item -> item.getFloatValue("money") == money).findFirst().orElse(null);
        int limit = config.getIntValue("withdrawLimit");
        if (tier == null) {
            answer.put("status", WithdrawResultEvent.FAILED);
            answer.put("title", "Withdrawal failed");
            answer.put("content", "There is no tier of " + money);
        } else if (account.getIntValue("coin") < tier.getIntValue("coin")) {
            answer.put("status", WithdrawResultEvent.BALANCE_NOT_ENOUGH);
            answer.put("title", "Not enough coins");
            answer.put("content", "This tier takes " + tier.getIntValue("coin") + " coins");
        } else if (withdrawCount >= limit) {
            answer.put("status", WithdrawResultEvent.EXCEED_LIMIT);
            answer.put("money", money);
            answer.put("withdrawCount", withdrawCount);
            answer.put("limitCount", limit);
        } else {
            account.put("coin", account.getIntValue("coin") - tier.getIntValue("coin"));
            withdrawCount++;
            answer.put("status", WithdrawResultEvent.PAID);
            answer.put("title", "Withdrawal of " + money + " on its way");
        }
        return answer;
    }
}
