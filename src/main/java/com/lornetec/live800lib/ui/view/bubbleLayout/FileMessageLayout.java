/*
 * Renders a chat bubble for a file message, with a type icon, a shortened file name, a size label
 * and a download-state label. A click either starts a download, opens the saved file or does
 * nothing, depending on the message status. The click behaviour exists only after fileileViewClick
 * installs it. Download callbacks never touch these views; each one posts an empty Message to a
 * Handler, which calls notifyDataSetChanged on the adapter that dwonMessage stored. Visible
 * changes therefore come from the list rebinding its rows, not from this object.
 */
package com.lornetec.live800lib.ui.view.bubbleLayout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaFileListener;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVMediaUtil;
import com.lornetec.live800lib.live800sdk.util.FileTypeUitl;
import com.lornetec.live800lib.ui.adapter.ChatAdapter;
import com.lornetec.live800lib.util.MResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 文件布局
 */
public class FileMessageLayout extends MessageLayout {

    /**
     * 打开、下载文件的状态
     */
    public static final int LIV_UNDOWNLOAD = 313;
    public static final int LIV_SUCCESS = 416;
    public static final int LIV_DOWNLOAD = 476;
    public static final int LIV_ERROR = 806;

    public ImageView imageView = null; // 文件类型图片显示
    private TextView fileNameTv = null; // 文件名称
    private TextView fileSizeTv = null; // 文件大小
    private TextView fileType = null; // 文件类型
    private ProgressBar progressView = null; // 进度条
    /**
     * Holds the last value passed to setfileResult and starts as LIV_UNDOWNLOAD. Any int is
     * accepted, and values other than the four constants produce an empty label.
     */
    private int livDownType = LIV_UNDOWNLOAD;
    private RelativeLayout liv_rl = null;
    private Context context = null;
    private ChatAdapter chatAdapter;

    public FileMessageLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    public void initView() {
        // Inflating with attachToRoot true makes the returned view this layout itself. Layout and
        // id values are looked up by name through MResource with the SDK's stored context, not
        // with the context passed to the constructor.
        View view = LayoutInflater.from(super.context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_file_message_item"), this, true);
        imageView = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_chat_show_say"));
        fileNameTv = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_file_name_tv"));
        fileSizeTv = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_file_size_tv"));
        fileType = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_file_type_tv"));
        progressView = (ProgressBar) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "progress"));
        liv_rl = (RelativeLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_rl"));
    }

    /**
     * The unknown icon is picked before the switch, so a type code that matches no case still ends
     * up with that icon. The result is set as a background resource, not as image content.
     */
    public void seFileTypeBitmap(String fileName) {
        int fileType = FileTypeUitl.getType(fileName);
        int id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_unknown");
        switch (fileType) {
            case FileTypeUitl.TYPE_TXT:
                id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_txt");
                break;
            case FileTypeUitl.TYPE_WORD:
                id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_word");
                break;
            case FileTypeUitl.TYPE_EXCEL:
                id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_excel");
                break;
            case FileTypeUitl.TYPE_PPT:
                id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_ppt");
                break;
            case FileTypeUitl.TYPE_PDF:
                id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_pdf");
                break;
            case FileTypeUitl.TYPE_ZIP:
                id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_zip");
                break;
            case FileTypeUitl.TYPE_UNKNOWN:
                id = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_doc_type_unknown");
                break;
        }
        this.imageView.setBackgroundResource(id);
    }

    public void setFileName(String fileName) {
        String ext = FileTypeUitl.getExtension(fileName);
        // The stem is the name minus the extension, and only stems longer than 6 characters are
        // shortened. For example, a 20-character name whose extension is 4 characters gives end =
        // 16, and the result is characters 0 to 2, then "...", then characters 13 to 15, then the
        // extension. A null fileName throws here, because length() is called on it directly.
        if ((fileName.length() - ext.length()) > 6) {
            int end = fileName.length() - ext.length();
            fileName = fileName.substring(0, 3) + "..." + fileName.substring(end - 3, end) + ext;
        }
        fileNameTv.setText(fileName);
    }

    public void setFileSize(long size) {
        String s = FileTypeUitl.convertFileSize(size);
        fileSizeTv.setText(s);
    }

    /**
     * The value goes straight to the ProgressBar with no clamping, so it is read against whatever
     * maximum the inflated layout gives the bar.
     */
    public void setProgressBar(int b) {
        progressView.setProgress(b);
    }

    /**
     * Any value other than the four state constants sets the label to "", which clears the text
     * shown before.
     */
    public void setfileResult(int result) {
        livDownType = result;
        String liv_type_content = "";
        switch (livDownType) {
            case LIV_UNDOWNLOAD:
                liv_type_content = "点击下载";
                break;
            case LIV_SUCCESS:
                liv_type_content = "已经下载";
                break;
            case LIV_DOWNLOAD:
                liv_type_content = "正在下载";
                break;
            case LIV_ERROR:
                liv_type_content = "重新下载";
                break;
        }
        fileType.setText(liv_type_content);
    }

    /**
     * The click action depends on the message status: STATUS_NULL and STATUS_ERROR start a
     * download, STATUS_SUCCESS opens the saved file, and any other value does nothing.
     */
    public void fileileViewClick(final LIVMessage message, final ChatAdapter adapter) {
        // The listener is set on the whole layout and replaces any earlier one. It captures this
        // message and adapter, so a recycled row must call this method again with its new message.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (message.getSendOrReceivedStatus()) {
                    case LIVMessage.STATUS_NULL: {
                        dwonMessage(message, adapter);
                        // Set to STATUS_DOWNLOAD after the download request is made, so a second
                        // click while it is in progress matches no case and does not start another
                        // download.
                        message.setSendOrReceivedStatus(LIVMessage.STATUS_DOWNLOAD);
                        break;
                    }
                    case LIVMessage.STATUS_SUCCESS: {
                        // The cast assumes the content is an LIVchatFileMessage; any other content
                        // type throws ClassCastException when clicked.
                        FileTypeUitl.openFile(((LIVchatFileMessage) message.getMessageContent()).getFilePath(), context);
                        break;
                    }
                    case LIVMessage.STATUS_ERROR: {
                        dwonMessage(message, adapter);
                        // This is the same guard as the STATUS_NULL branch, so a retry after an
                        // error also blocks repeated clicks while it runs.
                        message.setSendOrReceivedStatus(LIVMessage.STATUS_DOWNLOAD);
                        break;
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public FileMessageLayout.Paramse getParams() {
        // measure(0, 0) passes a spec of size 0 with mode UNSPECIFIED, so the layout reports its
        // natural, unconstrained size rather than a size its parent fits it to.
        this.measure(0, 0);
        int w = this.getMeasuredWidth();
        int h = this.getMeasuredHeight();
        FileMessageLayout.Paramse params = new FileMessageLayout.Paramse();
        params.setWith(w);
        params.setHight(h);
        return params;
    }

    /**
     * A plain width and height holder that getParams fills. As a non-static inner class, each
     * instance keeps a reference to the layout that made it.
     */
    public class Paramse {
        int with = 0;
        int hight = 0;

        public Paramse() {
        }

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

    /**
     * With no Looper given, the Handler binds to the thread that constructs this layout. Callbacks
     * from the download helper, which may come from another thread, are routed through it so
     * notifyDataSetChanged runs on that thread. The message contents are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            chatAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The adapter is stored before the request starts, because the Handler reads chatAdapter when
     * any callback arrives. The progress percent and the error object are dropped; every callback
     * only triggers a full list refresh.
     */
    private void dwonMessage(LIVMessage livMessage, ChatAdapter adapter) {
        this.chatAdapter = adapter;
        LIVMediaUtil.getMediaFile(livMessage, new LIVMediaFileListener() {
            @Override
            public void onDwonFileProgress(LIVMessage message, int percent) {
                handler.sendMessage(handler.obtainMessage());
            }

            @Override
            public void onDwonFileSuccess(LIVMessage message) {
                handler.sendMessage(handler.obtainMessage());
            }

            @Override
            public void onDwonFileError(LIVMessage message, LIVError error) {
                handler.sendMessage(handler.obtainMessage());
            }
        }, LIVChaterData.getInstance().getContext());
    }

}
