/*
 * Builds the panel under the chat input that switches between an emotion pager, a "more" area and
 * a recording area, each sized from the screen width. initView inflates the layout, sizes the
 * areas, splits the bitmap list into pages of lineNumber * columnsNumber cells and hands one grid
 * per page to the ViewPager. setViewVisibility uses show_type as the only record of which area is
 * open: it toggles or swaps areas, usually hides the soft keyboard, and then scrolls the given
 * list view to its last row.
 */
package com.lornetec.live800lib.ui.view.toolbarpanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import display.DisplayUtil;
import com.lornetec.live800lib.ui.adapter.EmotionAdapter;
import com.lornetec.live800lib.ui.adapter.EmotionPagerAdapter;
import com.lornetec.live800lib.ui.view.emotiongridview.EmotionGridView;
import com.lornetec.live800lib.ui.view.progressbar.CustomProgressbar;
import com.lornetec.live800lib.ui.view.xlistview.XListView;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class ToolbarpanelView extends RelativeLayout {
    /**
     * These constants serve both as requests to setViewVisibility and as values of show_type.
     * EDIT_TYPE is only ever a request and is never stored.
     */
    public static final int DEFAULT_TYPE = 0;
    public static final int EMOTION_TYPE = 1;
    public static final int MORE_TYPE = 2;
    public static final int EDIT_TYPE = 3;
    public static final int VOICE_TYPE = 4;

    private Context context = null;
    private ArrayList<Bitmap> list = null;
    private View view = null;

    /**
     * viewForGone relies on this value to know which area to hide, so every visibility change must
     * update it.
     */
    private int show_type = DEFAULT_TYPE;

    public ViewPager emotionVp = null;
    public LinearLayout moreLl = null;
    public ImageView locationIv = null;
    public RelativeLayout recordingRl = null;
    public CustomProgressbar progressbar = null;
    /**
     * Field initialisers run before the constructor body, so initView sees 3 rows by 6 columns,
     * which gives 18 cells per page. Changing these fields after construction does not resize or
     * re-page anything.
     */
    public int lineNumber = 3;
    public int columnsNumber = 6;
    public int page = 0;
    public ArrayList<View> viewList = null;

    public float downY = 0;
    public TextView time_tv = null;
    public TextView content_tv = null;

    public XListView listView = null;

    public ImageView meidaIv=null;
    /**
     * context must be an Activity because concealKeyboard casts it, list must not be null, and
     * listView needs an adapter before setViewVisibility runs.
     */
    public ToolbarpanelView(Context context, ArrayList<Bitmap> list,XListView listView) {
        super(context);
        this.list = list;
        this.context = context;
        this.listView=listView;
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_view_toolbarpanel"), this, true);
        emotionVp = (ViewPager) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_emotion_viewpager"));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emotionVp.getLayoutParams();
        lp.width = getScreenWidth(context);
        // The integer division happens first. For example, a width of 1080 gives 1080 / 6 * 3 =
        // 540 pixels, and the more area and the recording area get the same height.
        lp.height = getScreenWidth(context) / columnsNumber * lineNumber;
        emotionVp.setLayoutParams(lp);

        moreLl = (LinearLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_more_ll"));
        LinearLayout.LayoutParams lpo = (LinearLayout.LayoutParams) moreLl.getLayoutParams();
        lpo.width = getScreenWidth(context);
        lpo.height = getScreenWidth(context) / columnsNumber * lineNumber;
        moreLl.setLayoutParams(lpo);

        moreLl = (LinearLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_more_ll"));

        recordingRl = (RelativeLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_recording_rl"));
        LinearLayout.LayoutParams lpr = (LinearLayout.LayoutParams) recordingRl.getLayoutParams();
        lpr.width = getScreenWidth(context);
        lpr.height = getScreenWidth(context) / columnsNumber * lineNumber;
        recordingRl.setLayoutParams(lpr);


        progressbar = (CustomProgressbar) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_progressbar"));
        RelativeLayout.LayoutParams lpre = (RelativeLayout.LayoutParams) progressbar.getLayoutParams();
        // The progress bar is a square 80dp smaller than the panel height on each side, which
        // gives the ring a margin inside the recording area.
        lpre.width = getScreenWidth(context) / columnsNumber * lineNumber - DisplayUtil.dp2px(context, 80);
        lpre.height = getScreenWidth(context) / columnsNumber * lineNumber - DisplayUtil.dp2px(context, 80);
        progressbar.setLayoutParams(lpre);

        // This is a ceiling division. For example, 40 bitmaps give 40 / 18 = 2 with remainder 4,
        // so 3 pages, while an empty list gives 0 pages and an empty pager.
        page = list.size() % (lineNumber * columnsNumber) == 0 ? list.size() / (lineNumber * columnsNumber) : list.size() / (lineNumber * columnsNumber) + 1;

        viewList = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            List list_item = new ArrayList<Bitmap>();
            // subList returns views backed by this.list, not copies, so each adapter reads the
            // caller's list directly.
            if (i == page - 1) {
                // 最后一页可能不满
                list_item = this.list.subList(i * lineNumber * columnsNumber, this.list.size());
            } else {
                // Full pages take a fixed slice; for example, page 1 covers indices 18 to 35,
                // because the end index 36 is exclusive.
                list_item = this.list.subList(i * lineNumber * columnsNumber, (i + 1) * lineNumber * columnsNumber);
            }
            EmotionGridView eigv1 = new EmotionGridView(context);
            EmotionAdapter ea1 = new EmotionAdapter(list_item, context);
            eigv1.gridView.setAdapter(ea1);
            viewList.add(eigv1);
        }

        emotionVp.setAdapter(new EmotionPagerAdapter(viewList, context));
        locationIv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_location_iv"));

        meidaIv= (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_media_iv"));
        time_tv = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_time_tv"));
        content_tv = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_content_tv"));
    }

    public void showView(int type) {
        setViewVisibility(type);
    }

    /**
     * For EMOTION, MORE and VOICE requests: if the same area is open it closes, if nothing is open
     * it opens, and if another area is open that one is hidden first. Any other type value changes
     * nothing but still triggers the scroll at the end.
     */
    public void setViewVisibility(int type) {
        if (type == DEFAULT_TYPE) {
            concealKeyboard();
            viewForGone();
            show_type = DEFAULT_TYPE;
        }
        if (type == EMOTION_TYPE) {
            concealKeyboard();
            if (show_type == DEFAULT_TYPE) {
                emotionVp.setVisibility(VISIBLE);
                show_type = EMOTION_TYPE;
            } else if (show_type == EMOTION_TYPE) {
                emotionVp.setVisibility(GONE);
                show_type = DEFAULT_TYPE;
            } else {
                viewForGone();
                emotionVp.setVisibility(VISIBLE);
                show_type = EMOTION_TYPE;
            }
        }
        if (type == MORE_TYPE) {
            concealKeyboard();
            if (show_type == DEFAULT_TYPE) {
                moreLl.setVisibility(VISIBLE);
                show_type = MORE_TYPE;
            } else if (show_type == MORE_TYPE) {
                moreLl.setVisibility(GONE);
                show_type = DEFAULT_TYPE;
            } else {
                viewForGone();
                moreLl.setVisibility(VISIBLE);
                show_type = MORE_TYPE;
            }
        }
        if (type == VOICE_TYPE) {
            concealKeyboard();
            if (show_type == DEFAULT_TYPE) {
                recordingRl.setVisibility(VISIBLE);
                show_type = VOICE_TYPE;
            } else if (show_type == VOICE_TYPE) {
                recordingRl.setVisibility(GONE);
                show_type = DEFAULT_TYPE;
            } else {
                viewForGone();
                recordingRl.setVisibility(VISIBLE);
                show_type = VOICE_TYPE;
            }
        }
        // Closes any open area so the keyboard has room. Unlike the other branches it does not
        // hide the keyboard.
        if (type == EDIT_TYPE) {
            if (show_type != DEFAULT_TYPE) {
                viewForGone();
                show_type = DEFAULT_TYPE;
            }
        }
        // new Handler binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the UI thread. The scroll runs 16 ms later, after the visibility
        // change has been queued. An empty adapter would make the selection -1.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getAdapter().getCount() - 1);
            }
        }, 16);

    }

    /**
     * Hides only the area recorded in show_type; each caller sets show_type afterwards.
     */
    private void viewForGone() {
        if (show_type == DEFAULT_TYPE) {

        } else if (show_type == EMOTION_TYPE) {
            emotionVp.setVisibility(GONE);
        } else if (show_type == MORE_TYPE) {
            moreLl.setVisibility(GONE);
        } else if (show_type == VOICE_TYPE) {
            recordingRl.setVisibility(GONE);
        }
    }

    private void concealKeyboard() {
        // peekDecorView returns null before the window has a decor view, and in that case the
        // keyboard is left alone.
        View v = ((Activity) context).getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Asks the window manager for the full display width in pixels each time it is called;
     * initView calls it several times.
     */
    private int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
