/*
 * Two request helpers built on RequestFactory: one fetches the circle's answer list, the other
 * sends the chosen answer's id together with its question's id.
 */
package unnamed;

import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/** The answer circle's requests: its questions, and an answer to one. */
public class AnswerApi {

    public static void fetchCircleAnswers(IResponse<TaurusCircleAnswerBean> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(ApiPaths.answerSelectListUrl)).execute(response);
    }

    public static void putAnswer(int answerId, int questionId, IResponse<TaurusAnswerPutBean> response) {
        // The two ids go as the named parameters answerId and questionId, and the result goes to
        // the caller's response.
        RequestFactory.newRequest(NetworkUrls.getUrl(ApiPaths.indexAnswerUrl)).param("answerId", answerId)
                .param("questionId", questionId).execute(response);
    }
}
