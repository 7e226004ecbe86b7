/*
 * Loads the six emoticon pictures once, on the first getInstance call, using the Context that
 * LIVChaterData holds, so that context must be set before then. isEmotionMessage and
 * getShowContent both scan text with the same bracket pattern and look each name up with find.
 * Only exact names from NAMES count, and any other bracketed text stays plain. getEmoticonBitmaps
 * gives the panel the pictures in the same order as NAMES.
 */
package com.lornetec.live800lib.mode.EmotionManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat's emoticons. A message carries one as its name in brackets ("[微笑]"); shown, the tag
 * becomes the emoticon's picture (drawable liv_emotion_N: plain placeholders, one colour each).
 */
public class LIVEmotionManager {

    /**
     * Matches a bracketed run with no brackets inside it, and group 1 is the name. In "a[x][[y]"
     * it finds "[x]" and then "[y]".
     */
    private static final Pattern TAG = Pattern.compile("\\[([^\\[\\]]+)\\]");
    /**
     * Index i pairs with drawable liv_emotion_(i+1) and with position i in the panel, so
     * reordering this array changes which picture each name shows.
     */
    private static final String[] NAMES = {"微笑", "大笑", "哭", "生气", "惊讶", "再见"};
    private static LIVEmotionManager instance = null;

    private final List<Emoticon> emoticonList = new ArrayList<>();

    public static class Emoticon {
        private final String name;
        private final Bitmap bitmap;

        Emoticon(String name, Bitmap bitmap) {
            this.name = name;
            this.bitmap = bitmap;
        }

        public String getName() {
            return name;
        }
    }

    private LIVEmotionManager() {
        Context context = LIVChaterData.getInstance().getContext();
        for (int i = 0; i < NAMES.length; i++) {
            // drawable liv_emotion_1 ... liv_emotion_6
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    MResource.getIdByName(context, "drawable", "liv_emotion_" + (i + 1)));
            emoticonList.add(new Emoticon(NAMES[i], bitmap));
        }
    }

    /**
     * synchronized, so that two threads calling it first at the same time cannot build two
     * instances.
     */
    public static synchronized LIVEmotionManager getInstance() {
        if (instance == null) {
            instance = new LIVEmotionManager();
        }
        return instance;
    }

    /**
     * Returns the manager's own list, not a copy, so a change to it affects every later lookup.
     */
    public List<Emoticon> getEmoticonList() {
        return emoticonList;
    }

    /** The pictures in list order, for the emoticon panel. */
    public ArrayList<Bitmap> getEmoticonBitmaps() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (Emoticon emoticon : emoticonList) {
            bitmaps.add(emoticon.bitmap);
        }
        return bitmaps;
    }

    /** Whether the text holds a tag of a known emoticon. */
    public boolean isEmotionMessage(String content) {
        // Null is scanned as empty text and gives false.
        Matcher matcher = TAG.matcher(content == null ? "" : content);
        while (matcher.find()) {
            // An unknown bracketed name does not end the search; later tags are still checked.
            if (find(matcher.group(1)) != null) {
                return true;
            }
        }
        return false;
    }

    /** The text with each known tag shown as its picture. */
    public SpannableString getShowContent(String content) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        // Matching runs on the spannable itself, so match offsets are also span offsets.
        Matcher matcher = TAG.matcher(spannable);
        while (matcher.find()) {
            Emoticon emoticon = find(matcher.group(1));
            if (emoticon != null) {
                // The span covers the whole tag, brackets included, so the picture stands in for
                // all of it; unknown tags keep their text.
                spannable.setSpan(new ImageSpan(LIVChaterData.getInstance().getContext(), emoticon.bitmap),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private Emoticon find(String name) {
        for (Emoticon emoticon : emoticonList) {
            // An exact, case-sensitive comparison; the first equal name wins.
            if (emoticon.getName().equals(name)) {
                return emoticon;
            }
        }
        return null;
    }
}
