/*
 * Shows a location message: the map image named by the "imageUrl" extra is loaded into the image
 * view by the shared ImageLoader. The address and point-of-interest lines are built from string
 * extras through text, which turns a missing extra into an empty string.
 */
package com.lornetec.live800lib.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.util.MResource;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A sent location: its map (extra "imageUrl") and its place (country, province, city, poi).
 */
public class LocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_location"));
        ImageView imageView = (ImageView) findViewById(MResource.getIdByName(this, "id", "liv_iv"));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imageUrl"), imageView);
        TextView addressTv = (TextView) findViewById(MResource.getIdByName(this, "id", "liv_address_tv"));
        // The parts are joined with no separator, so country "A", province "B" and city "C" show
        // as "ABC", and a missing part simply drops out.
        addressTv.setText(text("country") + text("province") + text("city"));
        TextView poiTv = (TextView) findViewById(MResource.getIdByName(this, "id", "liv_poi_tv"));
        poiTv.setText(text("poi"));
    }

    private String text(String extra) {
        String value = getIntent().getStringExtra(extra);
        return value == null ? "" : value;
    }
}
