/*
 * Shows the answer circle's questions, each followed by one button per answer, and the server's
 * message on a submitted answer. The presenter, made with this fragment as its view, starts
 * loading the questions once the layout's views are found. getTabDataSuccess builds the buttons, a
 * click submits that answer, and putTabAnswerSuccess shows the reply.
 */
package com.obraren.sociallib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;
import com.obraren.sociallib.view.CircleAnswerView;
import com.quavafen.stepaward.R;

import unnamed.CircleAnswerPresenter;

/** The answer circle's page: each question with a button per answer; the server's verdict on an answer shows above. */
public class HealthFragment extends Fragment implements CircleAnswerView {

    private final CircleAnswerPresenter presenter = new CircleAnswerPresenter(this);
    private TextView resultView;
    private LinearLayout questionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_health, container, false);
        resultView = rootView.findViewById(R.id.tv_answer_result);
        questionList = rootView.findViewById(R.id.ll_question_list);
        // Loading starts only after both views are found, so the callbacks have views to fill.
        presenter.loadTabData();
        return rootView;
    }

    @Override
    public void getTabDataSuccess(TaurusCircleAnswerBean bean) {
        // Cleared first, so a later load replaces the questions instead of adding a second copy.
        questionList.removeAllViews();
        for (TaurusCircleAnswerBean.Question question : bean.questionList) {
            TextView title = new TextView(questionList.getContext());
            title.setText(question.title);
            questionList.addView(title);
            for (TaurusCircleAnswerBean.Answer answer : question.answerList) {
                Button button = new Button(questionList.getContext());
                button.setText(answer.content);
                // Each button captures its own answer and question ids.
                button.setOnClickListener(v -> presenter.putTabAnswer(answer.answerId, question.questionId));
                questionList.addView(button);
            }
        }
    }

    @Override
    public void putTabAnswerSuccess(TaurusAnswerPutBean bean) {
        // The message is shown whatever the code is.
        resultView.setText(bean.getMsg());
    }
}
