/*
 * Drives a topic list screen through BaseRequestStub: loadTopicList fetches one page and reports
 * loading, error, empty or the records, while likeTopic and followUser each send one action and
 * report only whether it succeeded.
 */
package unnamed;

import android.util.Log;

import com.obraren.sociallib.bean.TopicRecordListBean;
import unnamed.BaseRequestStub;
import com.obraren.tool.network.response.IResponse;

public class TopicPresenter {

    private BaseRequestStub view;

    /**
     * Set while a list request is in flight; both callbacks clear it, so a later call can load
     * again.
     */
    private boolean loading = false;

    public TopicPresenter(BaseRequestStub view) {
        this.view = view;
    }

    public void loadTopicList(int page) {
        // A call made while a page is still loading is dropped, not queued, so that page is not
        // fetched.
        if(loading){
            return;
        }
        loading = true;
        if(view!=null){
            view.onLoading();
        }
        TopicApi.fetchTopicList(page, new IResponse<TopicRecordListBean>() {
            @Override
            public void onFailure(String code, String msg) {
                loading = false;
                view.onError();
            }

            @Override
            public void onSuccess(TopicRecordListBean topicRecordListBean) {
                loading = false;
                // A null body, a null list or an empty list all go to onEmpty; only a list with at
                // least one record reaches onLoadTopicList.
                if (topicRecordListBean != null && topicRecordListBean.getTopicRecordList() != null && topicRecordListBean.getTopicRecordList().size() > 0) {
                    view.onLoadTopicList(topicRecordListBean.getTopicRecordList());
                } else {
                    view.onEmpty();
                }

            }
        });
    }

    public void likeTopic(long topicId, long publisherId, boolean like) {
        // Like and follow requests ignore the loading flag, so several may run at once; each logs
        // its arguments and passes true or false to the view.
        TopicApi.like(topicId, publisherId, like, new IResponse<Object>() {
            @Override
            public void onFailure(String code, String msg) {
                Log.d("lzrtag", "点赞失败! topicId = " + topicId + ", pubUserId = " + publisherId + ", like = " + like);
                view.onLike(false);
            }

            @Override
            public void onSuccess(Object data) {
                Log.d("lzrtag", "点赞成功! topicId = " + topicId + ", pubUserId = " + publisherId + ", like = " + like);
                view.onLike(true);
            }
        });
    }

    public void followUser(long pubUserId, boolean follow) {
        TopicApi.follow(pubUserId, follow, new IResponse<Object>() {
            @Override
            public void onFailure(String code, String msg) {
                Log.d("lzrtag", "关注失败! followedId = " + pubUserId + ", follow = " + follow);
                view.onFollow(false);
            }

            @Override
            public void onSuccess(Object data) {
                Log.d("lzrtag", "关注成功! followedId = " + pubUserId + ", follow = " + follow);
                view.onFollow(true);
            }
        });
    }


}
