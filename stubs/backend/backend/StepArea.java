package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppApiPaths;

/**
 * The step paths: today's step count (step.json's todaySteps at the start), a sign token, the signed step report and
 * the extra reward of a step video, both of which pay coins; and the step record of RecordRequest, whose hidden
 * path reaches the root (GET reads it, PUT and POST with fields write it; a POST without fields is the tool's).
 * A report is "content.signature": the content is the steps, the app's separator and a token this server gave and
 * not yet took back; the signature is the SHA-256 of the content and step.json's signKey (the app's key is a hidden
 * string, empty here).
 */
final class StepArea implements BackendServer.Area {

    private final Set<String> tokens = new HashSet<>();
    private final JSONObject record = new JSONObject();
    private int issued;
    private int todaySteps;
    private int coins;

    @Override
    public void register(BackendServer server) {
        JSONObject config = server.config().getJSONObject("step");
        todaySteps = config.getIntValue("todaySteps");
        server.on(AppApiPaths.IosStepPaths.userStep, call -> todaySteps);
        server.on(AppApiPaths.IosStepPaths.businessId, call -> {
            String token = "tk" + ++issued;
            tokens.add(token);
            return token;
        });
        server.on(AppApiPaths.IosStepPaths.androidStep, call -> {
            String report = call.params().getString("content");
            int dot = report.lastIndexOf('.');
            String content = report.substring(0, Math.max(dot, 0));
            if (dot < 0 || !report.substring(dot + 1).equals(sha256(content + config.getString("signKey")))) {
                throw new BackendServer.Failure(400, "bad signature");
            }
            String token = tokens.stream().filter(content::endsWith).findFirst()
                    .orElseThrow(() -> new BackendServer.Failure(401, "unknown token"));
            tokens.remove(token);
            int steps = Integer.parseInt(content.replaceAll("^(\\d+).*$", "$1"));
            int perCoin = config.getIntValue("stepsPerCoin");
            int earned = Math.max(0, steps / perCoin - todaySteps / perCoin);
            todaySteps = Math.max(todaySteps, steps);
            return pay(earned);
        });
        server.on(AppApiPaths.ExtraRewardPaths.extraReward, call -> pay(call.params().getIntValue("coin")));
        BackendServer.Handler root = server.handler("");
        server.on("", call -> {
            JSONObject fields = call.params();
            if ("POST".equals(call.method) && fields.isEmpty()) {
                return root.handle(call);
            }
            if (!"GET".equals(call.method)) {
                record.putAll(fields);
            }
            return record;
        });
    }

    private JSONObject pay(int earned) {
        coins += earned;
        JSONObject answer = new JSONObject();
        answer.put("stepNum", todaySteps);
        answer.put("coin", earned);
        answer.put("totalCoin", coins);
        return answer;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
