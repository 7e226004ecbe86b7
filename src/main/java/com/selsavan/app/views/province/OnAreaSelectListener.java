package com.selsavan.app.views.province;

/**
 * Callback for the confirm button of ProvincehDialog.
 */
public interface OnAreaSelectListener {

    /**
     * 地址选中
     * @param province 省
     * @param city 市
     */
    void onAreaSelected(String province,String city);
}
