/*
 * Shows a full-screen popup with two linked wheels, one for provinces and one for the cities of
 * the chosen province, and reports the chosen pair to a listener. The Builder collects texts,
 * colors, text size, the listener and the province list, and build hands it to the constructor,
 * which copies the province names and wires the views in initView. Both wheel listeners only
 * update two shared indices, selectedProvince and selectedCity, and the confirm click reads those
 * indices back. The show method slides the picker up from below. A cancel slides it down, and the
 * window closes only when that animation ends.
 */
package com.selsavan.app.takemoney.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.views.province.ProvinceCity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
@NBSInstrumented
public class CityPickerPopup extends PopupWindow implements View.OnClickListener {
  private static final int BASE_YEAR = 1900;
  /**
   * content view
   */
  public View contentView;

  /**
   * picker container
   */
  public View pickerContainer;

  /**
   * Cancel Button
   */
  public Button cancelButton;

  /**
   * Confirm Button
   */
  public Button confirmButton;

  public LoopView provinceWheel;
  public LoopView cityWheel;

  private int selectedProvince = 0;
  private int selectedCity = 0;
  private String cancelText;
  private String confirmText;
  private Context context;
  private PickListener callback;
  private int cancelColor;
  private int confirmColor;
  private int textSize;

  List<String> provinceNames = new ArrayList<>();
  List<ProvinceCity> provinces;

  /**
   * The province list must be set on the Builder and must not be empty, because the loop walks it
   * and get(selectedProvince) reads index 0. provinceNames is filled in the same order as
   * provinces, so index i names the same province in both lists.
   */
  public CityPickerPopup(Builder builder) {
    this.cancelText = builder.cancelText;
    this.confirmText = builder.confirmText;
    this.context = builder.context;
    this.callback = builder.callback;
    this.cancelColor = builder.cancelColor;
    this.confirmColor = builder.confirmColor;
    this.textSize = builder.textSize;
    provinces = builder.provinces;
    for (ProvinceCity libean : builder.provinces) {
      provinceNames.add(libean.getProvince());
    }

    ProvinceCity currentProvince = builder.provinces.get(selectedProvince);
    initView();
  }

  private void initView() {
    // The layout is inflated with no parent, so its root layout params are not applied; the popup
    // sets its own size at the end of initView.
    contentView = LayoutInflater.from(context).inflate(R.layout.gender_pick_view, null);

    cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
    cancelButton.setTextColor(cancelColor);
    cancelButton.setTextSize(textSize);
    confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
    confirmButton.setTextColor(confirmColor);
    confirmButton.setTextSize(textSize);

    provinceWheel = (LoopView) contentView.findViewById(R.id.pick_provide);
    cityWheel = (LoopView) contentView.findViewById(R.id.pick_city);

    pickerContainer = contentView.findViewById(R.id.container_picker);

    // A province change starts its city wheel at the first city.
    provinceWheel.setLoopListener(new LoopListener() {
      @Override
      public void onItemSelected(int item) {
        selectedProvince = item;
        selectedCity = 0;
        setupCityWheel();
      }
    });

    // The stored index points into the city list of the province shown at that moment, which is
    // why a province change must reset it.
    cityWheel.setLoopListener(new LoopListener() {
      @Override
      public void onItemSelected(int item) {
        selectedCity = item;
      }
    });


    // The province wheel is set first because setupCityWheel picks its list from selectedProvince;
    // at construction both indices are 0.
    setupProvinceWheel();
    setupCityWheel();

    // bind event
    cancelButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    // The root view fills the whole screen (see setWidth and setHeight below), so a tap that lands
    // on the root itself is handled like the cancel button.
    contentView.setOnClickListener(this);

    // Apply 'cancel', 'confirm' Texts
    if (!TextUtils.isEmpty(confirmText)) {
      confirmButton.setText(confirmText);
    }
    if (!TextUtils.isEmpty(cancelText)) {
      cancelButton.setText(cancelText);
    }

    setTouchable(true);
    setFocusable(true);
    setBackgroundDrawable(new BitmapDrawable());
    setAnimationStyle(R.style.FadeInPopWin);
    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  }

  private void setupProvinceWheel() {
    provinceWheel.setDataList(provinceNames);
    provinceWheel.setInitPosition(selectedProvince);
  }

  private void setupCityWheel() {
    // Example: after the user picks province 3, this loads provinces.get(3).getCities() and places
    // the wheel on position 0, since the province listener has already reset selectedCity.
    cityWheel.setDataList(provinces.get(selectedProvince).getCities());
    cityWheel.setInitPosition(selectedCity);
  }


  /**
   * Display city picker popup
   */
  public void show(Activity activity) {
    // With a null activity nothing is shown. The animation moves the container from 100% of its
    // own height below its place to 0 over 400 ms, and it starts after showAtLocation attaches the
    // window.
    if (activity != null) {
      TranslateAnimation animation = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, 1.0f,
          Animation.RELATIVE_TO_SELF, 0.0f
      );
      showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
      animation.setDuration(400);
      animation.setInterpolator(new AccelerateDecelerateInterpolator());
      pickerContainer.startAnimation(animation);
    }
  }

  /**
   * This is the reverse slide, from 0 down to 100% of the container's height. dismiss runs in
   * onAnimationEnd, so the window stays up until the slide finishes; calling dismiss directly
   * would remove it with no slide.
   */
  public void dismissWithAnimation() {
    TranslateAnimation animation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f
    );
    animation.setDuration(400);
    animation.setInterpolator(new AccelerateInterpolator());
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    pickerContainer.startAnimation(animation);
  }


  @Override
  public void onClick(View v) {
    // Each click is bracketed by the enter call here and the exit call at the end of this method.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (v == contentView || v == cancelButton) {
      dismissWithAnimation();
    } else if (v == confirmButton) {
      // The province name and the city are both read with the stored indices, and the listener
      // runs before the closing slide starts. With a null listener, confirm only closes the popup.
      if (callback != null && provinceNames != null) {
        callback.onPicked(provinceNames.get(selectedProvince)
            , provinces.get(selectedProvince).getCities().get(selectedCity));
      }
      dismissWithAnimation();
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  public void setTitle(@SuppressWarnings("unused") String title) {
  }

  public interface PickListener {
    void onPicked(String province, String city);
  }

  /**
   * Defaults: the cancel text means "cancel" and the confirm text means "confirm", the cancel
   * color is gray #999999, the confirm color is green #009900, and the button text size is 16. The
   * provinces field has no default, so setProvinces must be called before build.
   */
  public static class Builder {
    private Context context;
    private boolean cancelable = false;
    private PickListener callback;
    private String cancelText = "取消";
    private String confirmText = "确定";


    private int cancelColor = Color.parseColor("#999999");
    private int confirmColor = Color.parseColor("#009900");
    private int textSize = 16;
    private int pickerTextSize = 25;

    List<ProvinceCity> provinces;

    public Builder(Context context, PickListener listener) {
      this.context = context;
      this.callback = listener;
    }

    public Builder setCancelText(String text) {
      this.cancelText = text;
      return this;
    }

    public Builder setConfirmText(String text) {
      this.confirmText = text;
      return this;
    }

    public Builder setCancelColor(int color) {
      this.cancelColor = color;
      return this;
    }

    public Builder setConfirmColor(int color) {
      this.confirmColor = color;
      return this;
    }

    public Builder setTextSize(int textSize) {
      this.textSize = textSize;
      return this;
    }

    public Builder setPickerTextSize(int textSize) {
      this.pickerTextSize = textSize;
      return this;
    }

    public Builder setProvinces(List<ProvinceCity> provinces) {
      this.provinces = provinces;
      return this;
    }

    public CityPickerPopup build() {
      return new CityPickerPopup(this);
    }
  }
}
