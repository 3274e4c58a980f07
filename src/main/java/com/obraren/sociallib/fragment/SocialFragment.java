/*
 * Shows the first page of topics with like and follow buttons, or a state text while loading, on
 * error or when empty. The presenter, made with this fragment as its callback target, loads page 1
 * once the views are found. showState and onLoadTopicList each clear the list before filling it,
 * so only the text or the topics show, never both. A like or follow that succeeds reloads page 1
 * to show the new state; a refused one is toasted.
 */
package com.obraren.sociallib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obraren.sociallib.bean.TopicRecordListBean;
import com.quavafen.stepaward.R;

import java.util.List;

import unnamed.BaseRequestStub;
import unnamed.TopicPresenter;

/**
 * The topic page: the first page of the topic list (or its loading, empty or error state), each topic with a like
 * and a follow button; a like or follow that the server took reloads the list, one that it refused is toasted.
 */
public class SocialFragment extends Fragment implements BaseRequestStub {

    private final TopicPresenter presenter = new TopicPresenter(this);
    private TextView stateView;
    private LinearLayout topicList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_social, container, false);
        stateView = rootView.findViewById(R.id.tv_social_state);
        topicList = rootView.findViewById(R.id.ll_topic_list);
        // Started after the views are found, since every callback writes to them.
        presenter.loadTopicList(1);
        return rootView;
    }

    @Override
    public void onLoading() {
        showState(R.string.social_loading);
    }

    @Override
    public void onError() {
        showState(R.string.social_error);
    }

    @Override
    public void onEmpty() {
        showState(R.string.social_empty);
    }

    @Override
    public void onLoadTopicList(List<TopicRecordListBean.TopicRecord> topics) {
        stateView.setVisibility(View.GONE);
        topicList.removeAllViews();
        for (TopicRecordListBean.TopicRecord topic : topics) {
            // Inflated against the list so it gets the list's layout parameters, but not attached,
            // since addView attaches it below.
            View item = getLayoutInflater().inflate(R.layout.item_topic, topicList, false);
            ((TextView) item.findViewById(R.id.tv_topic_content)).setText(topic.content);
            Button like = item.findViewById(R.id.btn_topic_like);
            like.setText(topic.liked ? R.string.social_liked : R.string.social_like);
            // A click asks for the opposite of the flag as it was loaded, so a liked topic asks to
            // unlike. The label changes only after the reload.
            like.setOnClickListener(v -> presenter.likeTopic(topic.topicId, topic.publisherId, !topic.liked));
            Button follow = item.findViewById(R.id.btn_topic_follow);
            follow.setText(topic.followed ? R.string.social_following : R.string.social_follow);
            follow.setOnClickListener(v -> presenter.followUser(topic.publisherId, !topic.followed));
            topicList.addView(item);
        }
    }

    @Override
    public void onLike(boolean success) {
        onChanged(success);
    }

    @Override
    public void onFollow(boolean success) {
        onChanged(success);
    }

    private void onChanged(boolean success) {
        if (success) {
            presenter.loadTopicList(1);
        } else {
            // The toast takes the state view's context, so the view must still exist when the
            // answer arrives.
            Toast.makeText(stateView.getContext(), R.string.social_refused, Toast.LENGTH_SHORT).show();
        }
    }

    private void showState(int text) {
        // Clearing the topics here keeps a stale list from showing under the state text.
        topicList.removeAllViews();
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(text);
    }
}
