/*
 * Holds theme colours, parsed once as ARGB ints when the interface initializes. Callers pick them
 * by array index, so reordering the entries changes every use.
 */
package com.selsavan.app.recharge.utils;

import android.graphics.Color;

public interface ThemeColors {
    int[] colors = new int[]{
            // 主题选中颜色
            Color.parseColor("#5F4B8B"),
            // 主题文本未选中颜色
            Color.parseColor("#444444"),
            // 主题灰色
            Color.parseColor("#a4a4a4")
    };
}
