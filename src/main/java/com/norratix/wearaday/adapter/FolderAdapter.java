/*
 * Feeds a folder picker list in which row 0 is a synthetic all-images entry and rows 1..n map to
 * folders[0..n-1]. getView binds row 0 itself, using the total image count and the first folder's
 * cover. Every other row goes to FolderViewHolder, which reads context and coverSize back from
 * this adapter. selectedIndex marks which row shows its indicator. setFolders and setSelectedIndex
 * refresh the list through notifyDataSetChanged.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.Folder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    /**
     * Package-visible so FolderViewHolder can load strings and images with it.
     */
    Context context;

    private LayoutInflater inflater;
    /**
     * Pixel edge of the square cover thumbnails, read once from the folder_cover_size dimension.
     */
    int coverSize;
    /**
     * A list row index, so 0 means the all-images row, not the first folder.
     */
    int selectedIndex = 0;

    // 所有图片的根目录
    private List<Folder> folders = new ArrayList<Folder>();

    public FolderAdapter(Context context) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    // 计算总图片数
    private int countImages() {
        int total = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder folder : folders) {
                total += folder.images.size();
            }
        }
        return total;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Folder getFolder(int i) {
        // Shifts by one for the all-images row: i = 0 returns null and i = 3 returns
        // folders.get(2).
        return i == 0 ? null : folders.get(i - 1);
    }

    public void setFolders(List<Folder> folderList) {

        // A non-empty list replaces the field by reference. Null or empty clears the currently
        // held list in place instead, which empties whatever list was last passed in.
        if (folderList != null && folderList.size() > 0) {
            this.folders = folderList;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {

        // An unchanged index returns early and skips a redraw.
        if (selectedIndex == index) {
            return;
        }

        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all-images entry, so an empty folder list still yields 1.
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        FolderViewHolder holder;

        // A fresh row builds its holder, which stores itself as the view tag; a recycled row gets
        // its holder back from that tag.
        if (view == null) {

            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            holder = new FolderViewHolder(this, view);
        } else {

            holder = (FolderViewHolder) view.getTag();
        }

        if (holder != null) {

            if (position == 0) {

                holder.name.setText(context.getString(R.string.folder_all));
                holder.size.setText(countImages() + context.getString(R.string.folder_pic_num));

                // Row 0 borrows the first folder's cover; with no folders the cover image is left
                // untouched.
                if (folders.size() > 0) {
                    Folder f = folders.get(0);
                    Picasso
                            .with(context)
                            .load(new File(f.cover.path))
                            .error(R.drawable.default_error)
                            .resize(coverSize, coverSize)
                            .centerCrop()
                            .into(holder.cover);
                }
            } else {
                holder.bind(getFolder(position));
            }

            // Set on every bind so a recycled row drops a stale indicator.
            if (selectedIndex == position) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }
}
