/*
 * Shows a chat text bubble with web links that can be tapped. The constructor inflates the item
 * layout into this view and keeps its TextView. setText finds http and https URLs in the message,
 * marks them with spans and sets the text. A tap on a link opens WebActivity with that URL.
 * setTextColor picks the body colour by sender. getTextViewParamse caps the width and measures
 * whatever text the view already holds, so call it after setText.
 */
package com.lornetec.live800lib.ui.view.bubbleLayout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import display.DisplayUtil;
import com.lornetec.live800lib.ui.activity.WebActivity;
import com.lornetec.live800lib.util.MResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMessageLayout extends MessageLayout {
    public TextView textView = null;

    public TextMessageLayout(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        // Passing true for attachToRoot makes the inflated item a child of this layout. Layout and
        // view ids are looked up by name through MResource, using the SDK's stored context.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"layout","liv_text_message_item"), this, true);
        textView = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"id","liv_chat_show_say"));
    }

    public void setText(final Context context, boolean isMeSend, SpannableString message) {
        // This colour is used only for link spans. Links in received messages are blue, and links
        // in the user's own messages are white.
        String color = "#6199DE";
        if (isMeSend) {
            color = "#FFFFFF";
        }
        // The listener receives the exact matched URL string.
        showUrlForTextView(textView,message,color, new ClickUrlListener() {
            @Override
            public void onClick(String url) {

                // The URL goes to WebActivity under the "path" extra. The activity is started from
                // the context passed to setText, not the view's context.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("path", url);
                context.startActivity(intent);
            }
        });

    }

    public void setTextColor(boolean isMeSend){

        // Own messages take the send colour resource and received messages take the accept colour.
        // The resource is resolved against the view's context.
        int colorResouce = 0;
        if (isMeSend) {
            colorResouce = MResource.getIdByName(LIVChaterData.getInstance().getContext(),"color","liv_chating_send_text_color");
        } else {
            colorResouce = MResource.getIdByName(LIVChaterData.getInstance().getContext(),"color","liv_chating_accept_text_color");
        }
        this.textView.setTextColor(ContextCompat.getColor(context, colorResouce));
    }

    public Paramse getTextViewParamse(String message){

        int screenWidth=DisplayUtil.getScreenWidth(context);
        // The cap is the screen width minus 2×64dp and 2×16dp. For example, with a 1080px screen
        // where dp2px gives 192 and 48, the cap is 1080 − 384 − 96 = 600px.
        textView.setMaxWidth(screenWidth-(DisplayUtil.dp2px(context,64)*2)-(DisplayUtil.dp2px(context,16)*2));

        // UNSPECIFIED specs let the TextView report its natural size, held in only by the max
        // width set above.
        int widthSpace = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpace = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpace, heightSpace);
        int hight=textView.getMeasuredHeight();
        int with=textView.getMeasuredWidth();

        Paramse paramse=new Paramse();
        paramse.setWith(with);
        paramse.setHight(hight);

        return paramse;
    }

    private void showUrlForTextView(final TextView tv, SpannableString message, final String color,final ClickUrlListener clickUrlListener) {
        final String text = message.toString();
        String regex = "(https?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern pt = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher mc = pt.matcher(text);
        while (mc.find()) {
            final String key = mc.group();
            final int start = mc.start();
            // The spans are added to the caller's SpannableString itself, covering start up to
            // start + key.length(). The three spans share that range, so underline, click and
            // colour always line up.
            message.setSpan(new UnderlineSpan(), start, key.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            message.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View arg0) {
                    // The enter and exit trace calls bracket the listener call.
                    NBSEventTraceEngine.onClickEventEnter(arg0, this);
                    clickUrlListener.onClick(key);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }, start, (key.length() + start), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            message.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, (key.length() + start), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it links do
        // nothing. The highlight is opaque white while a link is pressed.
        tv.setHighlightColor(Color.parseColor("#FFFFFFFF"));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(message);
    }


    interface ClickUrlListener{
        void onClick(String url);
    }

    /**
     * Holds the measured width and height from getTextViewParamse. As a non-static inner class, it
     * needs a TextMessageLayout instance to be created.
     */
    public class Paramse{

        int with=0;
        int hight=0;

        public int getWith() {
            return with;
        }

        public void setWith(int with) {
            this.with = with;
        }

        public int getHight() {
            return hight;
        }

        public void setHight(int hight) {
            this.hight = hight;
        }
    }
}
