/*
 * Holds the relative request paths for the topic and answer endpoints; each value is a constant of
 * the interface and has no host or leading slash, so it names a path rather than a full address.
 */
package unnamed;

public interface ApiPaths {

    String answerSelectListUrl = "tool-step-service/api/answer/selectlist";

    String commentTopicUrl = "currency-service-api/api/userTopic/commentTopic";

    String getTopicListUrl = "currency-service-api/api/userTopic/getTopicList";

    String getTabNameUrl = "currency-service-api/api/userTopic/getTabName";

    String indexAnswerUrl = "tool-step-service/api/answer/indexAnswer";

    String pubTopicUrl = "currency-service-api/api/userTopic/pubTopic";

    String likeOrUnlikeUrl = "currency-service-api/api/userTopic/likeOrUnlike";

    String followUrl = "currency-service-api/api/userTopic/follow";

    String topicDetailsUrl = "currency-service-api/api/userTopic/topicDetails";
}
