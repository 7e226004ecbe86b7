/*
 * Shows a dialog with two linked wheels for choosing a province and one of its cities, and reports
 * the pair to an OnAreaSelectListener when the OK image is tapped. initDialog loads the province
 * list from the bundled area.json asset, puts both wheels on the current selection and wires
 * change and scroll listeners. Turning the province wheel refills the shared cityNames list and
 * resets the city wheel to its first entry. selectedProvince and selectedCity are shared by those
 * listeners, the confirm click and setSelection, and updateItemStyles enlarges and colours
 * whichever item text matches the current choice.
 */
package com.selsavan.app.views.province;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import json.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.views.BaseDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import wheel.WheelTextAdapter;

/**
 * 省市
 */
@NBSInstrumented
public class ProvincehDialog extends BaseDialog implements View.OnClickListener {
    LinearLayout topLayout;
    ImageView okButton;
    RelativeLayout confirmLayout;
    WheelView provinceWheel;
    WheelView cityWheel;
    LinearLayout wheelLayout;
    private AreaAdapter provinceAdapter;
    private AreaAdapter cityAdapter;
    private int titleColor;
    private int unselectedColor;
    private int selectedTextSize = 24;
    private int unselectedTextSize = 14;
    /**
     * Parsed from area.json in initData; loadCities walks it on every province change.
     */
    private List<ProvinceCity> provinces;
    private ArrayList<String> provinceNames = new ArrayList<>();
    /**
     * One list instance reused for every province: loadCities clears and refills it in place, and
     * each city AreaAdapter keeps a reference to this same list.
     */
    private ArrayList<String> cityNames = new ArrayList<>();
    /**
     * Starting selection until setSelection replaces it; initDialog falls back to the first
     * province when this name is not in the loaded list.
     */
    private String selectedProvince = "北京市";
    private String selectedCity = "北京市";

    private OnAreaSelectListener listener;

    public void setListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }

    public static ProvincehDialog newInstance() {
        return new ProvincehDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_province;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.transparent_dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Tapping the area above the wheels closes the dialog without reporting anything.
        if (id == R.id.layout_wheel_top) {
            dismissCurrent();
        } else if (id == R.id.iv_wheel_ok) {
            // Reads the texts under the wheels, so the reported pair matches what is shown;
            // listener is called without a null check, so setListener must be called before the
            // user can confirm.
            selectedProvince = provinceAdapter.getItemText(provinceWheel.getCurrentItem()).toString();
            selectedCity = cityAdapter.getItemText(cityWheel.getCurrentItem()).toString();
            listener.onAreaSelected(selectedProvince, selectedCity);

            dismissAllowingStateLoss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Appends names in file order, so a province's index in provinceNames equals its index in
     * provinces; if opening the asset throws an IOException, provinceNames stays empty.
     */
    private void initData() {
        String jsonContent;
        try {
            jsonContent = readStream(context.getAssets().open("area.json"));
            Type type = new TypeToken<List<ProvinceCity>>() {
            }.getType();
            provinces = JsonUtil.fromJson(jsonContent, type);
            if (provinces != null) {
                if (!provinces.isEmpty()) {
                    for (ProvinceCity provinceCity : provinces) {
                        provinceNames.add(provinceCity.getProvince());
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full display width while keeping the height already
        // set in its layout attributes.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    protected void initDialog(Dialog dialog) {
        topLayout = dialog.findViewById(R.id.layout_wheel_top);
        okButton = dialog.findViewById(R.id.iv_wheel_ok);
        confirmLayout = dialog.findViewById(R.id.layout_wheel_comfirm);
        provinceWheel = dialog.findViewById(R.id.wv_province);
        cityWheel = dialog.findViewById(R.id.wv_city);
        wheelLayout = dialog.findViewById(R.id.layout_wheel);

        topLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);

        titleColor = getResources().getColor(R.color.title_color);
        unselectedColor = getResources().getColor(R.color.color_wheel_unsel);

        // initData must run before any index lookup, because indexOfProvince and loadCities read
        // the lists it fills.
        initData();
        // indexOfProvince returns the list size when the name is absent, e.g. an unknown name
        // against 34 loaded provinces gives 34, so the selection falls back to the first province;
        // the isEmpty check keeps get(0) off an empty list.
        if (indexOfProvince(selectedProvince) == provinceNames.size() && !provinceNames.isEmpty()) {
            selectedProvince = provinceNames.get(0);
        }
        provinceAdapter = new AreaAdapter(context, provinceNames, indexOfProvince(selectedProvince), selectedTextSize, unselectedTextSize);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(indexOfProvince(selectedProvince));
        provinceWheel.setShadowColor(0, 0, 0);
        provinceWheel.setWheelBackground(R.drawable.province_wheel_bg);
        provinceWheel.setWheelForeground(R.drawable.province_wheel_val);

        // Posted to run later on the UI thread, after this setup has finished, so the first
        // highlight is applied once the wheel has had a chance to build its item views.
        provinceWheel.post(new Runnable() {
            @Override
            public void run() {
                String charSequence = provinceAdapter.getItemText(provinceWheel.getCurrentItem()).toString();
                updateItemStyles(charSequence, provinceAdapter);
            }
        });

        // Fills cityNames for the starting province before the city adapter is built, so
        // indexOfCity searches that province's cities; an unknown city gives the list size, as
        // with provinces.
        loadCities(selectedProvince);
        cityAdapter = new AreaAdapter(context, cityNames, indexOfCity(selectedCity), selectedTextSize, unselectedTextSize);
        cityWheel.setVisibleItems(5);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(indexOfCity(selectedCity));
        cityWheel.setShadowColor(0, 0, 0);
        cityWheel.setWheelBackground(R.drawable.province_wheel_bg);
        cityWheel.setWheelForeground(R.drawable.province_wheel_val);
        cityWheel.post(new Runnable() {
            @Override
            public void run() {
                String charSequence = cityAdapter.getItemText(cityWheel.getCurrentItem()).toString();
                updateItemStyles(charSequence, cityAdapter);
            }
        });

        // Stores the new province, refills cityNames for it and replaces the city adapter with one
        // starting at index 0, because the previous city may not exist in the new province.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String cs = provinceAdapter.getItemText(wheel.getCurrentItem()).toString();
                selectedProvince = cs;
                updateItemStyles(cs, provinceAdapter);
                loadCities(cs);

                cityAdapter = new AreaAdapter(context, cityNames, 0, selectedTextSize, unselectedTextSize);
                cityWheel.setVisibleItems(5);
                cityWheel.setCurrentItem(0);
                // Reads the first city through the new adapter, which indexes the just-refilled
                // cityNames.
                String cityCs = cityAdapter.getItemText(cityWheel.getCurrentItem()).toString();
                updateItemStyles(cityCs, cityAdapter);
                cityWheel.setViewAdapter(cityAdapter);
            }
        });

        // Reapplies the highlight when scrolling stops, using the item the wheel settled on.
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String charSequence = provinceAdapter.getItemText(wheel.getCurrentItem()).toString();
                updateItemStyles(charSequence, provinceAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });

        // Keeps selectedCity in step with the city wheel as it turns.
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String cs = cityAdapter.getItemText(wheel.getCurrentItem()).toString();
                selectedCity = cs;
                updateItemStyles(cs, cityAdapter);
            }
        });
        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String charSequence = cityAdapter.getItemText(wheel.getCurrentItem()).toString();
                updateItemStyles(charSequence, cityAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
    }


    /**
     * Compares each item view's text with currentCS and gives matches size 24 in the title colour
     * and all others size 14 in the unselected colour, the same values as selectedTextSize and
     * unselectedTextSize; duplicate names are all highlighted.
     */
    public void updateItemStyles(String currentCS, AreaAdapter areaAdapter) {
        ArrayList<View> itemViews = areaAdapter.getItemViews();
        int count = itemViews.size();

        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) itemViews.get(i);
            String cs = textView.getText().toString();
            if (currentCS.equals(cs)) {
                textView.setTextSize(24);
                textView.setTextColor(titleColor);
            } else {
                textView.setTextSize(14);
                textView.setTextColor(unselectedColor);
            }
        }
    }


    /**
     * Collects cities from every entry whose province equals the argument, so a province listed
     * twice contributes both city lists; an unmatched name leaves cityNames empty.
     */
    private void loadCities(String province) {
        cityNames.clear();
        for (ProvinceCity provinceCity : provinces) {
            if (provinceCity.getProvince().equals(province)) {
                List<String> cities = provinceCity.getCities();
                if (cities != null) {
                    if (!cities.isEmpty()) {
                        for (String city : cities) {
                            cityNames.add(city);
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty arguments keep the current value; the values only position the wheels if set
     * before initDialog runs, since that is where they are read.
     */
    public void setSelection(String province, String city) {
        if (!TextUtils.isEmpty(province)) {
            this.selectedProvince = province;
        }
        if (!TextUtils.isEmpty(city)) {
            this.selectedCity = city;
        }
    }

    /**
     * Returns the position of the first exact match, or the list size when there is none: with
     * names A and B, B gives 1 and C gives 2.
     */
    public int indexOfProvince(String province) {
        int index = 0;
        int count = provinceNames.size();
        for (int i = 0; i < count; i++) {
            if (province.equals(provinceNames.get(i))) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * Same search over the current cityNames, so the result depends on which province loadCities
     * last loaded.
     */
    public int indexOfCity(String city) {
        int index = 0;
        int count = cityNames.size();
        for (int i = 0; i < count; i++) {
            if (city.equals(cityNames.get(i))) {
                return index;
            }
            index++;
        }
        return index;
    }


    /**
     * Text adapter for both wheels; the list passed in is held by reference, so later changes to
     * it show up in the adapter's count and texts.
     */
    private class AreaAdapter extends WheelTextAdapter {
        List<String> items;

        protected AreaAdapter(Context context, List<String> items, int current, int currentItemTextSize, int textSize) {
            super(context, R.layout.item_choose_view, 0, current, currentItemTextSize, textSize,
                    titleColor, unselectedColor);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with an empty string turns a null entry into the text "null" instead
            // of returning null.
            return items.get(index) + "";
        }
    }

    /**
     * Concatenates every line with its line terminator removed, and returns null if reading throws
     * an IOException.
     */
    private String readStream(InputStream is) {
        InputStreamReader isr;
        BufferedReader br = null;
        try {
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            StringWriter writer = new StringWriter();
            String line = "";
            while ((line = br.readLine()) != null) {
                writer.write(line);
            }
            br.close();
            writer.close();
            return writer.toString();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }
}
