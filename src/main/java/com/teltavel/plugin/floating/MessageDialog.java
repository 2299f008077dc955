/*
 * A dialog with a title, a message, an optional icon and up to two buttons, built from the
 * dialog_message layout. Its fields are set by a subclass constructor or by Builder.create before
 * the dialog is shown. onCreate then builds the views once through prepareContent. A button
 * appears only when it has text, and a click hands the dialog and the view to that button's
 * listener.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavel.plugin.main.R;

/**
 * A message with an optional icon and up to two buttons; a button without text is hidden.
 */
public class MessageDialog extends BaseDialog {

    /**
     * These fields are read only when the content is first built, so changes made after onCreate
     * are not shown.
     */
    protected Drawable icon;
    protected CharSequence title;
    protected CharSequence message;
    protected CharSequence negativeText;
    protected OnButtonClickListener negativeListener;
    protected CharSequence positiveText;
    protected OnButtonClickListener positiveListener;

    protected MessageDialog(Activity activity, DialogHelper dialogHelper, int dialogId) {
        super(activity, dialogHelper, dialogId);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate has set up the window hooks and the layout listener.
        prepareContent();
    }

    @Override
    protected boolean initContentView() {
        try {
            // If inflation fails, the trace is printed and the dialog shows without content.
            setContentView(getDialogHelper().inflateLayout(false, R.layout.dialog_message));
        } catch (ViewLoader.LayoutInflateException e) {
            e.printStackTrace();
            return false;
        }
        // A null icon hides the image view instead of leaving empty space.
        ImageView iconView = findViewById(R.id.iv_dialog_icon);
        if (icon != null) {
            iconView.setImageDrawable(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        bindButton((Button) findViewById(R.id.btn_negative), negativeText, negativeListener);
        bindButton((Button) findViewById(R.id.btn_positive), positiveText, positiveListener);
        return true;
    }

    private void bindButton(Button button, CharSequence text, final OnButtonClickListener listener) {
        // Only null hides the button; empty text still shows an unlabeled button.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does not dismiss the dialog by itself, so with a null listener a
                // click does nothing.
                if (listener != null) {
                    listener.onClick(MessageDialog.this, view);
                }
            }
        });
    }

    /**
     * Collects the fields and applies them in create; each create makes a new dialog with id 3.
     */
    public static class Builder {
        private Drawable icon;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private OnButtonClickListener negativeListener;
        private CharSequence positiveText;
        private OnButtonClickListener positiveListener;
        /**
         * Cancelable by default, unlike the anti-addiction dialogs, which turn cancel off.
         */
        private boolean cancelable = true;

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeListener(OnButtonClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveListener(OnButtonClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialog create(Activity activity, DialogHelper dialogHelper) {
            MessageDialog dialog = new MessageDialog(activity, dialogHelper, 3);
            dialog.icon = icon;
            dialog.title = title;
            dialog.message = message;
            dialog.negativeText = negativeText;
            dialog.negativeListener = negativeListener;
            dialog.positiveText = positiveText;
            dialog.positiveListener = positiveListener;
            // Applied last, after the contents have been copied.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
