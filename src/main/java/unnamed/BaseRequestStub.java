/*
 * The presenter reports the load states and the loaded topics here, and the result of a like or
 * follow as a success flag.
 */
package unnamed;

import com.obraren.sociallib.bean.TopicRecordListBean;

import java.util.List;

/** The topic page, as TopicPresenter drives it. */
public interface BaseRequestStub {

    void onLoading();

    void onError();

    void onEmpty();

    void onLoadTopicList(List<TopicRecordListBean.TopicRecord> topics);

    void onLike(boolean success);

    void onFollow(boolean success);
}
