/*
 * Holds typed references to the dialog layout's root FrameLayout and its four child views, each
 * looked up once by id. inflate() builds the view tree and bind() resolves the children. bind()
 * fails straight away if any child is absent, so the public fields are never null. getRoot()
 * returns the same root that bind() was given.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;

/** The view binding of activity_guide_user_reward_dialog_b, as the view-binding compiler writes one. */
public final class ActivityGuideUserRewardDialogBBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final LinearLayout llGuideUserReward;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView rmbNum;

  /**
   * Only bind() calls this, after it has checked every view.
   */
  private ActivityGuideUserRewardDialogBBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBt,
      @NonNull LinearLayout llGuideUserReward, @NonNull LottieAnimationView lottieAnim, @NonNull TextView rmbNum) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.llGuideUserReward = llGuideUserReward;
    this.lottieAnim = lottieAnim;
    this.rmbNum = rmbNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand when asked, so bind() always
    // receives the layout root itself. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_guide_user_reward_dialog_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBBinding bind(@NonNull View rootView) {
    ImageView closeBt = rootView.findViewById(R.id.close_bt);
    LinearLayout llGuideUserReward = rootView.findViewById(R.id.ll_guide_user_reward);
    LottieAnimationView lottieAnim = rootView.findViewById(R.id.lottie_anim);
    TextView rmbNum = rootView.findViewById(R.id.rmb_num);
    // All four views are required. A missing id means the layout and this binding disagree, and
    // the exception message names the root view.
    if (closeBt == null || llGuideUserReward == null || lottieAnim == null || rmbNum == null) {
      throw new NullPointerException("Missing required view in " + rootView);
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ActivityGuideUserRewardDialogBBinding((FrameLayout) rootView, closeBt, llGuideUserReward, lottieAnim,
        rmbNum);
  }
}
