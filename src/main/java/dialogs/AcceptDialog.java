/*
 * Shows a dialog with an optional title, an optional message, an optional details link with its
 * divider, and a button that closes it. The setters only store values. onCreate inflates the
 * layout and calls updateViews once, which reads those values, so they must be set before the
 * dialog is first shown to take effect. Touches outside the dialog do not cancel it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansabex.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 最通用的一个对话框，一个标题，一个内容，一个确定，一个可选择的详情。
 */
public class AcceptDialog extends Dialog {

    /**
     * A null or empty value hides the title view; the same rule holds for message.
     */
    private String title;
    private String message;
    /**
     * When non-null, the details link and its divider are shown and clicks on the link go to this
     * listener; when null, both are hidden and the link has no click handler.
     */
    private View.OnClickListener detailsListener;

    public AcceptDialog(Context context) {
        this(context, R.style.AcceptDialog);
    }

    /**
     * Private, so callers always get the R.style.AcceptDialog theme through the one-argument
     * constructor.
     */
    private AcceptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_dialog);
        updateViews();
    }

    private void updateViews() {
        setCanceledOnTouchOutside(false);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is 100 pixels narrower than the display, for example 980 wide on a 1080-wide
        // screen.
        params.width = display.getWidth() - 100;
        getWindow().setAttributes(params);
        TextView titleView = (TextView) findViewById(R.id.dialog_text_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        TextView messageView = (TextView) findViewById(R.id.dialog_message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        TextView details = (TextView) findViewById(R.id.dialog_details);
        View divider = findViewById(R.id.dialog_line2);
        if (detailsListener != null) {
            details.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            details.setOnClickListener(detailsListener);
        } else {
            details.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            details.setOnClickListener(null);
        }

        ((TextView) findViewById(R.id.dialog_text_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is bracketed by the trace engine's enter and exit calls for this
                // click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetailsListener(View.OnClickListener listener) {
        this.detailsListener = listener;
    }
}
