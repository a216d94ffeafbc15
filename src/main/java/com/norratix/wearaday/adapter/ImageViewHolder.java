/*
 * Binds one image tile. The checkmark is shown or hidden by the adapter's showCheckmark. Selected
 * images get the selected icon and a visible mask. The file is loaded through Picasso as a
 * centre-cropped square of the adapter's imageSize. All of this state is read from
 * ImageGridAdapter's package-visible fields at bind time, so changes there take effect on the next
 * redraw.
 */
package com.norratix.wearaday.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.Image;
import com.squareup.picasso.Picasso;

import java.io.File;

class ImageViewHolder {

    ImageGridAdapter adapter;
    ImageView image;
    View mask;
    ImageView checkmark;

    ImageViewHolder(ImageGridAdapter adapter, View view) {

        this.adapter = adapter;
        image = (ImageView) view.findViewById(R.id.image);
        checkmark = (ImageView) view.findViewById(R.id.checkmark);
        mask = view.findViewById(R.id.mask);
        // Stored as the tag so ImageGridAdapter can recover it from recycled views.
        view.setTag(this);
    }

    void bind(Image img) {

        // A null image, as for the camera slot, leaves the tile untouched.
        if (null != img) {

            // 设置选择框及其蒙板状态
            if (adapter.showCheckmark) {
                checkmark.setVisibility(View.VISIBLE);
                if (adapter.selectedImages.contains(img)) {
                    checkmark.setImageResource(R.drawable.btn_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkmark.setImageResource(R.drawable.btn_unselected);
                    mask.setVisibility(View.GONE);
                }
            } else {
                // With checkmarks off, the mask visibility is not changed and keeps its last
                // state.
                checkmark.setVisibility(View.GONE);
            }

            File f = new File(img.path);

            // 显示图片至GridView
            if (adapter.imageSize > 0) {
                Picasso.with(adapter.context)
                        .load(f)
                        .placeholder(R.drawable.default_error)
                        .resize(adapter.imageSize, adapter.imageSize)
                        .centerCrop()
                        .into(image);
            }
        }
    }
}
