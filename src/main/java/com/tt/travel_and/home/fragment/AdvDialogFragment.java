/*
 * The caller must put a Serializable List<String> under "advMsg" in the arguments before showing;
 * onCreateView reads it without a type check and adds the images in list order.
 */
package com.tt.travel_and.home.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlideUtil;

import java.util.List;

/**
 * 广告弹窗：参数 "advMsg" 的图片地址，一张一行，可关闭
 */
public class AdvDialogFragment extends DialogFragment {
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adv_dialog, container, false);
        LinearLayout images = view.findViewById(R.id.ll_adv_images);
        GlideUtil glideUtil = new GlideUtil(getActivity());
        // A missing argument bundle or key throws a NullPointerException here, and a non-String
        // element throws ClassCastException inside the loop; an empty list shows only the close
        // button.
        for (String url : (List<String>) getArguments().getSerializable("advMsg")) {
            ImageView imageView = new ImageView(getActivity());
            // Each image gets the full width and a fixed height of 400 pixels, whatever the
            // picture's own size.
            images.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            glideUtil.setImg(R.mipmap.app_logo, url, imageView);
        }
        view.findViewById(R.id.btn_adv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
