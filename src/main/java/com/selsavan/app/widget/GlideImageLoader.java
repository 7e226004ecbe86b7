/*
 * Renders items for the youth Banner library. createImageView inflates the item_banner layout.
 * displayImage fills that view from a BannBaseModel: it sizes the image to the screen width, loads
 * it through Glide from the CDN host, and shows a play button. That button hands the model's intro
 * URL to an external viewer through an ACTION_VIEW intent.
 */
package com.selsavan.app.widget;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import display.DisplayUtil;

import com.bumptech.glide.Glide;
import com.in.net.domain.DomainUtils;
import com.valvonex.utils.AppLogger;
import com.selsavan.app.R;
import com.selsavan.app.models.BannBaseModel;
import com.selsavan.app.utils.AppUtils;
import com.youth.banner.loader.ImageLoaderInterface;

public class GlideImageLoader implements ImageLoaderInterface {
    @Override
    public void displayImage(Context context, Object object, View view) {
        ImageView img = view.findViewById(R.id.iv_banner);
        ImageView ivPlay = view.findViewById(R.id.iv_play);
        // The banner passes back whatever object it was given as data, so an item that is not a
        // BannBaseModel throws ClassCastException here.
        BannBaseModel model = (BannBaseModel) object;
        // The play icon shows only when the action type equals "3". A null action or type would
        // throw here.
        int visibilityPlay = model.getAction().getType().equals("3") ? View.VISIBLE : View.GONE;
        ivPlay.setVisibility(visibilityPlay);

        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(context);
        // Height is a fixed fraction of the screen width, truncated by the cast: a 1080 px wide
        // screen gives 1080 * 0.374 = 403.92, so 403 px.
        params.height = (int) (params.width * 0.374);
        img.setLayoutParams(params);

        String imgUrl = model.getImgUrl();
        if (null != context) {
            String url = AppUtils.joinUrl(DomainUtils.getCdnUrl(), imgUrl);
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.defult_home2)
                    .into(img);
        }
        // The listener is replaced on every bind, so a reused item view always opens the model it
        // was last bound to.
        ivPlay.setOnClickListener(param -> openFileWithViewer(model, context, param));
    }

    private static void openFileWithViewer(BannBaseModel model, Context context, View param) {
        try {
            // An empty intro makes the click a no-op. The MIME type comes from the URL's
            // extension, and getMimeTypeFromExtension returns null for an extension it does not
            // know.
            if (!TextUtils.isEmpty(model.getIntro())) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(model.getIntro());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(model.getIntro()), type);
                context.startActivity(i);
            }
        } catch (Exception e) {
            // Any exception, such as no activity able to handle the intent, is only logged by its
            // message.
            AppLogger.error(e.getMessage());
        }
    }

    @Override
    public View createImageView(Context context) {
        // The layout is inflated with no parent and attachToParent false, so the banner adds the
        // root itself. displayImage later finds iv_banner and iv_play inside this root.
        ViewDataBinding itemBannerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context)
                , R.layout.item_banner, null, false);
        return itemBannerBinding.getRoot();
    }
}
