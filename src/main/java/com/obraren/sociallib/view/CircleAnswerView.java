/*
 * Two callbacks the presenter calls: one with the loaded questions, one with the server's reply to
 * an answer.
 */
package com.obraren.sociallib.view;

import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;

/** The answer circle's page, as CircleAnswerPresenter drives it. */
public interface CircleAnswerView {

    void getTabDataSuccess(TaurusCircleAnswerBean bean);

    void putTabAnswerSuccess(TaurusAnswerPutBean bean);
}
