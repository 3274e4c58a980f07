/*
 * Holds one page of topic records; SocialFragment reads each record's content, its ids and its two
 * flags.
 */
package com.obraren.sociallib.bean;

import java.util.List;

/** One page of the topic list. */
public class TopicRecordListBean {

    private List<TopicRecord> topicRecordList;

    public List<TopicRecord> getTopicRecordList() {
        return topicRecordList;
    }

    public void setTopicRecordList(List<TopicRecord> topicRecordList) {
        this.topicRecordList = topicRecordList;
    }

    /** A topic, its publisher, and whether this user likes it and follows its publisher. */
    public static class TopicRecord {
        public long topicId;
        public long publisherId;
        public String content;
        /**
         * SocialFragment labels the like and follow buttons from these flags, and a click asks for
         * the opposite state.
         */
        public boolean liked;
        public boolean followed;
    }
}
