/*
 * Three static wrappers over the shared request builder. Each resolves its path from ApiPaths into
 * a full URL with NetworkUrls, adds the call's arguments as named parameters and passes the
 * caller's IResponse to execute, so results and failures arrive only through that callback.
 */
package unnamed;

import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/** The topic requests: a page of the list, liking a topic, following its publisher. */
public class TopicApi {

    public static void fetchTopicList(int page, IResponse<TopicRecordListBean> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(ApiPaths.getTopicListUrl)).param("page", page).execute(response);
    }

    public static void like(long topicId, long pubUserId, boolean like, IResponse<Object> response) {
        // One path serves both directions: the like flag picks liking or unliking, and pubUserId
        // names the topic's publisher.
        RequestFactory.newRequest(NetworkUrls.getUrl(ApiPaths.likeOrUnlikeUrl)).param("topicId", topicId)
                .param("pubUserId", pubUserId).param("like", like).execute(response);
    }

    public static void follow(long followedId, boolean follow, IResponse<Object> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(ApiPaths.followUrl)).param("followedId", followedId)
                .param("follow", follow).execute(response);
    }
}
