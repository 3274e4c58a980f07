package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The social tabs' paths (unnamed.ApiPaths), from social.json: the topic list, ten a page, with this user's likes and
 * follows; like, follow; the answer circle's questions, and answers: the first to a question is told right or wrong
 * (rightAnswers), a second is refused with code 1 in the data.
 */
final class SocialArea implements BackendServer.Area {

    private static final int PAGE_SIZE = 10;

    private final Set<Long> likedTopics = new HashSet<>();
    private final Set<Long> followedUsers = new HashSet<>();
    private final Map<Integer, Integer> answers = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("currency-service-api/api/userTopic/getTopicList", call -> {
            int page = call.params().getIntValue("page");
            if (page < 1) {
                throw new BackendServer.Failure(400, "no page " + page);
            }
            JSONArray topics = server.config().getJSONArray("topics");
            JSONArray records = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(topics.size(), page * PAGE_SIZE); i++) {
                JSONObject topic = (JSONObject) topics.getJSONObject(i).clone();
                topic.put("liked", likedTopics.contains(topic.getLong("topicId")));
                topic.put("followed", followedUsers.contains(topic.getLong("publisherId")));
                records.add(topic);
            }
            JSONObject list = new JSONObject();
            list.put("topicRecordList", records);
            return list;
        });
        server.on("currency-service-api/api/userTopic/likeOrUnlike", call -> mark(server, likedTopics, "topicId",
                call.params().getLong("topicId"), call.params().getBooleanValue("like")));
        server.on("currency-service-api/api/userTopic/follow", call -> mark(server, followedUsers, "publisherId",
                call.params().getLong("followedId"), call.params().getBooleanValue("follow")));
        server.on("tool-step-service/api/answer/selectlist", call -> server.config().getJSONObject("circleAnswers"));
        server.on("tool-step-service/api/answer/indexAnswer", call -> {
            JSONObject params = call.params();
            int questionId = params.getIntValue("questionId");
            Integer right = server.config().getJSONObject("rightAnswers").getInteger(String.valueOf(questionId));
            if (right == null) {
                throw new BackendServer.Failure(404, "no question " + questionId);
            }
            JSONObject verdict = new JSONObject();
            if (answers.containsKey(questionId)) {
                verdict.put("code", 1);
                verdict.put("msg", "question " + questionId + " is answered already");
                return verdict;
            }
            answers.put(questionId, params.getIntValue("answerId"));
            verdict.put("code", 0);
            verdict.put("msg", right == params.getIntValue("answerId") ? "right" : "wrong");
            return verdict;
        });
    }

    /** Marks (or unmarks) a topic or publisher that a topic names; a failure answer for another. */
    private static Object mark(BackendServer server, Set<Long> marked, String key, Long id, boolean on)
            throws BackendServer.Failure {
        for (Object topic : server.config().getJSONArray("topics")) {
            if (((JSONObject) topic).getLong(key).equals(id)) {
                if (on) {
                    marked.add(id);
                } else {
                    marked.remove(id);
                }
                return null;
            }
        }
        throw new BackendServer.Failure(404, "no topic with " + key + " " + id);
    }
}
