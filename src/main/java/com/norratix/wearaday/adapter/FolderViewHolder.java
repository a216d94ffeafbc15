/*
 * Caches the four child views of a folder row and fills them from a Folder. The cover file is
 * loaded through Picasso as a centre-cropped square of the adapter's coverSize. The holder
 * registers itself as the row's tag so FolderAdapter can reuse it for recycled views.
 */
package com.norratix.wearaday.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.Folder;
import com.squareup.picasso.Picasso;

import java.io.File;

class FolderViewHolder {

    FolderAdapter adapter;
    ImageView cover;
    TextView name;
    TextView size;
    ImageView indicator;

    FolderViewHolder(FolderAdapter adapter, View view) {

        this.adapter = adapter;

        cover = (ImageView) view.findViewById(R.id.cover);
        name = (TextView) view.findViewById(R.id.name);
        size = (TextView) view.findViewById(R.id.size);
        indicator = (ImageView) view.findViewById(R.id.indicator);

        view.setTag(this);
    }

    void bind(Folder folder) {

        name.setText(folder.name);
        // The count label is the image count followed by the folder_pic_num string, for example 12
        // followed by that suffix.
        size.setText(folder.images.size() + adapter.context.getString(R.string.folder_pic_num));
        File file = new File(folder.cover.path);
        // Here default_error is the placeholder shown while loading, whereas FolderAdapter's row 0
        // uses it as the error image.
        Picasso.with(adapter.context)
                .load(file)
                .placeholder(R.drawable.default_error)
                .resize(adapter.coverSize, adapter.coverSize)
                .centerCrop()
                .into(cover);
    }
}
