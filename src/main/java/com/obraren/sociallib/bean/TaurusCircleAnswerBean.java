/*
 * Beans with public fields. HealthFragment walks questionList and each answerList without null
 * checks, so both must be present, even if empty.
 */
package com.obraren.sociallib.bean;

import java.util.List;

/** The questions of the answer circle, each with the answers to choose from. */
public class TaurusCircleAnswerBean {

    public List<Question> questionList;

    public static class Question {
        public int questionId;
        public String title;
        public List<Answer> answerList;
    }

    public static class Answer {
        public int answerId;
        public String content;
    }
}
