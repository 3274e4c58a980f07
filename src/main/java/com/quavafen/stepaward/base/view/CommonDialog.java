/*
 * Builds a dim-backed dialog from the dialog_common layout and fills its title, text and button
 * from a Builder. Clicking the button dismisses the dialog when no listener was given. Otherwise
 * it calls the listener with the dialog, and the listener decides whether to dismiss it. The
 * constructor is protected, so dialogs are made through the Builder or a subclass.
 */
package com.quavafen.stepaward.base.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/** The app's common dialog: a title, a text and one button, whose listener gets the dialog. */
public class CommonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog);
    }

    protected CommonDialog(Context context, String title, String content, String button,
                           OnButtonClickListener listener) {
        super(context, R.style.common_dialog_with_dim);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView positive = findViewById(R.id.btn_positive);
        positive.setText(button);
        // With a listener the dialog stays open until the listener calls dismiss itself.
        positive.setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
            } else {
                listener.onClick(this);
            }
        });
    }

    /**
     * Collects the texts and the listener; fields left unset stay null. Each build makes a new
     * dialog from the current values, so one Builder can make several dialogs.
     */
    public static class Builder {

        private final Context context;
        private String title;
        private String content;
        private String button;
        private OnButtonClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * The button's text and its listener are set together; a null listener makes the button
         * only close the dialog.
         */
        public Builder setPositiveButton(String button, OnButtonClickListener listener) {
            this.button = button;
            this.listener = listener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(context, title, content, button, listener);
        }
    }
}
