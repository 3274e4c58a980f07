/*
 * Wraps the answer API for a CircleAnswerView: loadTabData fetches the question data and hands it
 * to the view, and putTabAnswer submits a chosen answer and passes the result on only when the
 * server reports success.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;
import com.obraren.sociallib.view.CircleAnswerView;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.DebugUtils;

public class CircleAnswerPresenter {

    private CircleAnswerView view;

    public CircleAnswerPresenter(CircleAnswerView view) {
        this.view = view;
    }

    /*拉取问答数据*/
    public void loadTabData() {
        AnswerApi.fetchCircleAnswers(new IResponse<TaurusCircleAnswerBean>() {
            @Override
            public void onFailure(String code, String msg) {
                // A failed fetch never reaches the view; the message is logged, and it is shown as
                // a toast only in debug builds.
                LogUtils.loge("lycTag", msg);
                if (DebugUtils.isDebug()) {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onSuccess(TaurusCircleAnswerBean bean) {
                view.getTabDataSuccess(bean);
            }
        });
    }

    /*提交回答*/
    public void putTabAnswer(int answerId, int questionId) {
        AnswerApi.putAnswer(answerId, questionId, new IResponse<TaurusAnswerPutBean>() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtils.loge("lycTag", msg);
            }

            @Override
            public void onSuccess(TaurusAnswerPutBean bean) {
                // A code of 0 marks success; any other code shows the server's message to the user
                // instead of notifying the view.
                if (bean.getCode() == 0) {
                    view.putTabAnswerSuccess(bean);
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }
}
