/*
 * Binds an evaluation message to a view that can be reused across list rows. Each call to
 * setLivChatEvaluateMessage clears and rebuilds the rating rows from the message's two lists, its
 * position bean and its status. Clicks do not redraw the view themselves. Instead they change the
 * message's position bean or status and then call the RefreshListener, if one is set, which leaves
 * the redraw to whoever rebinds the row. Submitting marks the message submitted, stores it,
 * refreshes, and then calls the manager singleton's evaluate, rolling the status back if that
 * fails.
 */
package com.lornetec.live800lib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVConversationBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataDaoUtil;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVEvaluateListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.ui.view.xlistview.itemEvaluateView2;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;

/**
 * Renders one evaluation message: a row of level-one ratings, level-two reason radios, an optional
 * comment box and a submit button. The message's status drives the display: DEFAULT_STATUS
 * untouched, CLICKABLE_STATUS level one chosen, NON_CLICKABLE_STATUS submitted.
 */
public class EvaluateView extends LinearLayout {
    /**
     * linearLayout holds the level-one items and linearLayout2 the level-two radio items; both are
     * emptied and refilled on every bind.
     */
    private LinearLayout linearLayout, linearLayout2;
    private EditText editText;
    private Button button;
    /**
     * Called after each state change. If it is null, clicks still update the message, but nothing
     * triggers a redraw.
     */
    private RefreshListener notifyDataSetChanged;
    /**
     * Created on the first showToast call and reused after that, so a newer toast text replaces
     * the older one.
     */
    private Toast mToast;
    private LinearLayout evaluateDescriptionLinearLayout;

    public EvaluateView(Context context) {
        super(context);
        init(context);
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Resource ids are looked up by name through MResource against the chat data singleton's
     * context, not this view's context. Inflating with this as root attaches the layout under this
     * LinearLayout.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_evaluate_message_view"), this);
        linearLayout = root.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "evaluate_ll"));
        linearLayout2 = root.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "linearlayout_lv2"));
        evaluateDescriptionLinearLayout = root.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "evaluate_description"));
        editText = root.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "et"));
        button = root.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "button"));
    }

    /**
     * Precondition: the content must be an LIVChatEvaluateMessage, or the cast throws. Its
     * position bean and both evaluation lists are used without null checks.
     */
    public void setLivChatEvaluateMessage(LIVMessage message) {
        final LIVChatEvaluateMessage livChatEvaluateMessage = (LIVChatEvaluateMessage) message.getMessageContent();
        editText.setText(livChatEvaluateMessage.getContent());
        //设置editTtext 光标位置为尾部
        editText.setSelection(editText.getText().length());
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the comment box, the parent is told not to intercept
                // touches, so the box can scroll inside a scrolling container. ACTION_UP allows
                // interception again. Returning false lets the EditText handle the event as usual.
                if (v.getId() == MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "et")) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // addTextChangedListener adds a watcher without removing earlier ones, so each
                // bind adds one more. Every watcher writes to the message held in the edit text's
                // tag, not the one captured here. This method does not set that tag.
                LIVChatEvaluateMessage liv = (LIVChatEvaluateMessage) editText.getTag();
                if (null != s) {
                    liv.setContent("" + s.toString());
                }
            }
        });
        ArrayList<LIVChatEvaluateMessage.EvaluationBean> evaluationByLv1List = livChatEvaluateMessage.getEvaluationByLv1List();
        ArrayList<LIVChatEvaluateMessage.EvaluationBean> evaluationByLv2List = livChatEvaluateMessage.getEvaluationByLv2List();
        LIVChatEvaluateMessage.PositionBean positionBean = livChatEvaluateMessage.getPositionBean();
        // Snapshot taken at bind time. The click handlers compare against this value, not the live
        // bean, until the next bind.
        final int lv1Position1 = positionBean.getLv1Position();
        // 状态：DEFAULT_STATUS 未点击，CLICKABLE_STATUS 已选一级位置，NON_CLICKABLE_STATUS 已提交
        final int status = livChatEvaluateMessage.getStatus();
        // Clearing first stops a rebound row from stacking items left over from an earlier
        // message.
        linearLayout.removeAllViews();
        //添加一级评价星星
        for (int i = 0; i < evaluationByLv1List.size(); i++) {
            final int lv1Position = i;
            final itemEvaluateView listItem = new itemEvaluateView(getContext());
            listItem.setOnClickListener(null);
            listItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This tests the status captured at bind time. In NON_CLICKABLE_STATUS neither
                    // branch runs, so a submitted evaluation ignores level-one taps.
                    if (status == LIVChatEvaluateMessage.DEFAULT_STATUS) {
                        //未点击状态
                        LIVChatEvaluateMessage.PositionBean positionBean = new LIVChatEvaluateMessage.PositionBean();
                        positionBean.setLv1Position(lv1Position);
                        livChatEvaluateMessage.setPositionBean(positionBean);
                        //设置状态为一级位置点击
                        livChatEvaluateMessage.setStatus(LIVChatEvaluateMessage.CLICKABLE_STATUS);
                        // notifyDataSetChanged
                        if (EvaluateView.this.notifyDataSetChanged != null) {
                            EvaluateView.this.notifyDataSetChanged.onRefreshListener();
                        }

                    } else if (status == LIVChatEvaluateMessage.CLICKABLE_STATUS) {

                        //一级位置点击状态
                        //再次点击同一位置时不处理
                        if (lv1Position == lv1Position1) {
                            return;
                        }
                        // The existing bean is kept, so a level-two choice made earlier survives a
                        // change of level-one item.
                        LIVChatEvaluateMessage.PositionBean positionBean = livChatEvaluateMessage.getPositionBean();
                        positionBean.setLv1Position(lv1Position);
                        livChatEvaluateMessage.setPositionBean(positionBean);
                        //设置状态为一级位置点击
                        livChatEvaluateMessage.setStatus(LIVChatEvaluateMessage.CLICKABLE_STATUS);
                        if (EvaluateView.this.notifyDataSetChanged != null) {
                            EvaluateView.this.notifyDataSetChanged.onRefreshListener();
                        }
                    }
                }
            });
            ImageView imageView = listItem.getImageView();
            TextView textView = listItem.getTextView();
            // In DEFAULT_STATUS every item is a grey circle and only the first and last show a
            // grey label. In any other status, items up to and including lv1Position1 are filled
            // and only the chosen one shows its label, in blue. Example: with five items and
            // lv1Position1 = 2, items 0 to 2 are filled, items 3 and 4 are grey, and only item 2's
            // label is visible.
            if (status == LIVChatEvaluateMessage.DEFAULT_STATUS) {
                //设置一级评价图标为灰色圈
                imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_satisfactionr_circular_selected_un"));
                //设置文本为灰色 文本显示为
                if (i == 0 || i == evaluationByLv1List.size() - 1) {
                    textView.setVisibility(VISIBLE);
                    textView.setTextColor(Color.parseColor("#CCCCCC"));
                    textView.setText(evaluationByLv1List.get(i).getContent());
                } else {
                    // INVISIBLE, unlike GONE, keeps the label's space in the item.
                    textView.setVisibility(INVISIBLE);
                }
            } else {
                //当前为非未点击状态
                if (i < lv1Position1) {
                    //设置状态为选择状态
                    imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_satisfactionr_circular_selected"));
                    //设置文本为不显示
                    textView.setVisibility(INVISIBLE);

                } else if (i == lv1Position1) {
                    //设置状态为选择状态
                    imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_satisfactionr_circular_selected"));
                    //设置文本为蓝色，且显示 文本为选中位置字段
                    textView.setTextColor(Color.parseColor("#099FDE"));
                    textView.setText(evaluationByLv1List.get(i).getContent());
                    textView.setVisibility(VISIBLE);
                } else {
                    //设置状态为未选中状态
                    imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_satisfactionr_circular_selected_un"));
                    //设置文本为不显示
                    textView.setVisibility(INVISIBLE);
                }
            }
            linearLayout.addView(listItem);
        }
        // Read from the bind-time bean, like lv1Position1; a negative value means no reason has
        // been chosen yet.
        final int lv2Position = positionBean.getLv2Position();
        linearLayout2.removeAllViews();
        //添加二级评价单选按钮
        for (int i = 0; i < evaluationByLv2List.size(); i++) {
            // In DEFAULT_STATUS the loop adds nothing, so the reasons appear only after a
            // level-one choice.
            if (status == LIVChatEvaluateMessage.CLICKABLE_STATUS || status == LIVChatEvaluateMessage.NON_CLICKABLE_STATUS) {
                final itemEvaluateView2 listItem = new itemEvaluateView2(getContext());
                // Copied into a final local so each listener captures its own index.
                final int postion = i;
                ImageView imageView = listItem.getImageView();
                TextView textView = listItem.getTextView();
                //二级状态
                if (lv2Position >= 0 && lv2Position < evaluationByLv2List.size()) {
                    //当二级评价中记录了位置大于等于0的，即是二级选中位置，
                    // 且位置小于二级评价文本数据总数值，即未越界
                    if (lv2Position == i) {
                        //设置图标为选择状态图标
                        imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_radio_selected"));
                    } else {
                        //设置图标为 未选中图标
                        imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_radio_unselected"));
                    }
                } else {
                    //设置图标为 未选中图标
                    imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_radio_unselected"));
                }
                //设置选择文本内容
                textView.setText(evaluationByLv2List.get(i).getContent());
                listItem.setOnClickListener(null);
                listItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A submitted message still shows its reasons but ignores taps on them.
                        if (status == LIVChatEvaluateMessage.NON_CLICKABLE_STATUS) {
                            //状态已提交状态
                            return;
                        }
                        //当前选择的位置为选中状态位，则无效点击
                        if (lv2Position >= 0 && lv2Position == postion) {
                            return;
                        }
                        //有效点击
                        LIVChatEvaluateMessage.PositionBean positionBean = livChatEvaluateMessage.getPositionBean();
                        positionBean.setLv2Position(postion);
                        livChatEvaluateMessage.setPositionBean(positionBean);
                        // notifyDataSetChanged
                        if (EvaluateView.this.notifyDataSetChanged != null) {
                            EvaluateView.this.notifyDataSetChanged.onRefreshListener();
                        }
                    }
                });
                linearLayout2.addView(listItem);
            }

        }

        //设置提交按钮响应点击
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and lists are read again at click time rather than taken from the
                // bind-time snapshots, so choices made since the last bind are included.
                LIVChatEvaluateMessage.PositionBean positionBean = livChatEvaluateMessage.getPositionBean();
                final int lv1Position = positionBean.getLv1Position();
                final int lv2Position = positionBean.getLv2Position();
                ArrayList<LIVChatEvaluateMessage.EvaluationBean> evaluationByLv1List = livChatEvaluateMessage.getEvaluationByLv1List();
                ArrayList<LIVChatEvaluateMessage.EvaluationBean> evaluationByLv2List = livChatEvaluateMessage.getEvaluationByLv2List();
                // Submission is blocked only when the chosen level-one value is "4" or "5", no
                // reason has been chosen, and the message offers at least one reason. Any other
                // level-one value submits without a reason.
                if (lv1Position >= 0 && lv1Position < evaluationByLv1List.size()) {
                    //当前为一级选择位置
                    String value = evaluationByLv1List.get(lv1Position).getValue();
                    if ("4".equals(value) || "5".equals(value)) {
                        //一级评价值为4或5时，需先选择二级原因
                        if (lv2Position < 0 && evaluationByLv2List != null && evaluationByLv2List.size() > 0) {
                            showToast("请选择不满意的原因");
                            return;
                        }
                    }
                }
                // Copies the chosen level-one item's value onto the message. With a negative
                // position (no choice made), the message's value is left unchanged.
                if (lv1Position >= 0 && evaluationByLv1List.size() > 0) {
                    String value = evaluationByLv1List.get(lv1Position).getValue();
                    livChatEvaluateMessage.setValue(value);
                }
                if (lv1Position >= 0) {
                    // A second value is set only when both positions are chosen and the level-one
                    // value parses to an integer below 6. Example: value "3" with lv2Position 1
                    // sets secondValue to reason 1's value, while "7" leaves it unset. A
                    // non-numeric value makes parseInt throw NumberFormatException.
                    if (lv2Position >= 0 && evaluationByLv1List.size() > 0 && evaluationByLv2List.size() > 0) {
                        String value = evaluationByLv1List.get(lv1Position).getValue();
                        if (!TextUtils.isEmpty(value) && Integer.parseInt(value) < 6) {
                            livChatEvaluateMessage.setSecondValue(evaluationByLv2List.get(lv2Position).getValue());
                        }
                    }
                }
                // Evaluation is asynchronous. The status is marked submitted and stored before the
                // request is sent; an error, at once or later, restores the level-one status.
                //设置状态为已提交状态
                livChatEvaluateMessage.setStatus(LIVChatEvaluateMessage.NON_CLICKABLE_STATUS);
                LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                if (notifyDataSetChanged != null) {
                    notifyDataSetChanged.onRefreshListener();
                }
                // The callbacks may run after this view has been rebound to another message; they
                // still act on the message and content captured by this bind.
                LIVManager
                        .getInstance()
                        .evaluate(livChatEvaluateMessage, new LIVEvaluateListener() {
                            @Override
                            public void onEvaluateError(LIVError livError) {
                                // Rolling back to CLICKABLE_STATUS keeps the chosen positions and
                                // values, so the user can press submit again without choosing
                                // again.
                                livChatEvaluateMessage.setStatus(LIVChatEvaluateMessage.CLICKABLE_STATUS);
                                LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                                if (EvaluateView.this.notifyDataSetChanged != null) {
                                    EvaluateView.this.notifyDataSetChanged.onRefreshListener();
                                }
                                showToast("评价失败，请重试");
                            }

                            @Override
                            public void onEvaluateSuccess() {
                                showToast("感谢您的评分，我们会继续努力");
                                // The stored conversation is marked evaluated only when its msgId
                                // matches this message's. It is written back to the database
                                // whether or not it matched.
                                LIVConversationBean conversationBean=LIVDataForDB.getInstance().getConversationBean();
                                if (conversationBean != null) {
                                    if (!TextUtils.isEmpty(conversationBean.getMsgId())) {
                                        if (livChatEvaluateMessage.getMsgId().equals(conversationBean.getMsgId())) {
                                            conversationBean.setHasEvaluated(true);
                                        }
                                    }
                                    LIVDataDaoUtil.update(getContext(), LIVConversationBean.class, conversationBean);
                                }
                            }
                        });
            }
        });

        //一级评价值为4或5时显示描述和输入框，否则隐藏
        if (evaluationByLv2List.size() >= 0) {
            // The description and comment box show only after a level-one choice, before or after
            // submit, and only when the chosen value is "4" or "5". DEFAULT_STATUS always hides
            // them.
            if (status == LIVChatEvaluateMessage.CLICKABLE_STATUS || status == LIVChatEvaluateMessage.NON_CLICKABLE_STATUS) {
                if (lv1Position1 >= 0 && lv1Position1 < evaluationByLv1List.size()
                        && ("4".equals(evaluationByLv1List.get(lv1Position1).getValue())
                        || "5".equals(evaluationByLv1List.get(lv1Position1).getValue()))) {
                    evaluateDescriptionLinearLayout.setVisibility(VISIBLE);
                    editText.setVisibility(View.VISIBLE);
                } else {
                    evaluateDescriptionLinearLayout.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                }
            } else {
                evaluateDescriptionLinearLayout.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
            }
        } else {
            evaluateDescriptionLinearLayout.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        }

        //提交按钮状态
        if (status == LIVChatEvaluateMessage.CLICKABLE_STATUS) {
            //设置为可点击 背景
            button.setBackgroundResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_shape_corners_evaluate_button"));
            // Only CLICKABLE_STATUS leaves the button active; DEFAULT_STATUS and
            // NON_CLICKABLE_STATUS both get the inactive background.
            button.setClickable(true);
        } else {
            //设置为不可点击 背景
            button.setBackgroundResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_shape_corners_evaluate_button1"));
            // setOnClickListener above makes the button clickable, so this call has to come after
            // it to turn clicking off.
            button.setClickable(false);
        }
    }

    /**
     * Reuses one Toast: later text replaces the current text instead of queuing a second toast.
     */
    private void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Later binds, listeners and visibility changes act on the supplied EditText, not the inflated
     * one.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Passing null stops the refresh callbacks; clicks still change the message.
     */
    public void setNotifyDataSetChanged(RefreshListener notifyDataSetChanged) {
        this.notifyDataSetChanged = notifyDataSetChanged;
    }

    /**
     * Called after a level-one click, a level-two click, a submit and a failed evaluation, but not
     * after a successful one.
     */
    public interface RefreshListener {
        void onRefreshListener();
    }
}
