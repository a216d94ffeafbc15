/*
 * Drives an image picker grid over a list of Image objects, optionally preceded by a camera tile
 * at position 0. With showCamera set, positions shift by one: getCount adds one, getImage maps i
 * to images[i-1] and returns null for 0, and getItemViewType separates the two layouts. The
 * selection lives in selectedImages. ImageViewHolder reads the selection, along with
 * showCheckmark, imageSize and context, at bind time. setImages empties the selection, so
 * restoreSelection has to come after it to reapply saved paths.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    Context context;

    /**
     * The view type values must lie within 0..getViewTypeCount()-1, which is 0 and 1 here.
     */
    private final int VIEW_TYPE_CAMERA = 0;
    private final int VIEW_TYPE_IMAGE = 1;
    private LayoutInflater inflater;
    /**
     * Tile edge in pixels. It is 0 until setImageSize is called, and ImageViewHolder skips loading
     * while it is 0.
     */
    int imageSize;

    private boolean showCamera = true;
    /**
     * Read by ImageViewHolder to decide whether the checkmark and mask are drawn.
     */
    boolean showCheckmark = true;

    // 所有图片
    private List<Image> images = new ArrayList<Image>();
    // 已选图片
    List<Image> selectedImages = new ArrayList<Image>();

    public ImageGridAdapter(Context context, boolean showCamera) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
    }

    private Image findImage(String path) {
        if (images != null && images.size() > 0) {
            for (Image image : images) {
                // Paths are compared ignoring case and the first hit wins; the method returns null
                // when nothing matches or the list is empty.
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    public void setImageSize(int size) {

        // An unchanged size returns early to avoid a redraw.
        if (imageSize == size) {
            return;
        }

        this.imageSize = size;
        notifyDataSetChanged();
    }

    // 依选状态改变
    public void toggleSelection(Image image) {

        // Each call flips the image's state, so toggling the same image twice removes it again.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }

        // 通知点击项发生了改变
        notifyDataSetChanged();
    }

    // 通过图片路径设置默认选择
    public void restoreSelection(ArrayList<String> reselect) {

        // Paths with no matching image are dropped. Entries are added without a duplicate check,
        // so calling this twice with the same path lists that image twice.
        for (String path : reselect) {
            Image image = findImage(path);
            if (image != null) {
                selectedImages.add(image);
            }
        }

        if (selectedImages.size() > 0) {
            // 通知点击项发生了改变
            notifyDataSetChanged();
        }
    }

    // 设置图片数据，并清空已选图片
    public void setImages(List<Image> imageList) {

        // The selection is cleared before the new list arrives, so earlier picks do not carry over
        // to the new images.
        selectedImages.clear();

        // A non-empty list is taken by reference; null or empty clears the current list in place.
        if (imageList != null && imageList.size() > 0) {
            this.images = imageList;
        } else {
            this.images.clear();
        }

        notifyDataSetChanged();
    }

    public void setShowCheckmark(boolean showMark) {
        this.showCheckmark = showMark;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public Image getImage(int i) {
        // Example with the camera shown: i = 0 gives null and i = 1 gives images.get(0). With the
        // camera hidden, i maps straight through.
        if (showCamera) {
            return i == 0 ? null : images.get(i - 1);
        } else {
            return images.get(i);
        }
    }

    public void setShowCamera(boolean show) {

        if (showCamera == show) {
            return;
        }

        // Toggling the camera shifts every position's mapping, so the whole grid is refreshed.
        showCamera = show;
        // 通知点击项发生了改变
        notifyDataSetChanged();
    }

    // 以数据项的位置作为ID
    @Override
    public long getItemId(int i) {
        return i;
    }

    // 返回数据项条数，true为n个加一个，false为n
    @Override
    public int getCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    // 根据数据源的位置返回与其相关的数据项对象，true则为position - 1，false则为position
    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, camera and image, so ListView keeps a separate recycling pool for each.
        return 2;
    }

    // 显示相机时第0项为VIEW_TYPE_CAMERA，其余为VIEW_TYPE_IMAGE
    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? VIEW_TYPE_CAMERA : VIEW_TYPE_IMAGE;
    }

    // 生成数据项对应位置的View对象，利用ViewHolder缓冲一定数量的X项对象
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_CAMERA) {

            // 载入相机显示布局，并且设置Tag标签值为null
            view = inflater.inflate(R.layout.list_item_camera, viewGroup, false);
            // The camera tile ignores any recycled view and is inflated on every call.
            view.setTag(null);

        } else if (viewType == VIEW_TYPE_IMAGE) {

            ImageViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                holder = new ImageViewHolder(this, view);
            } else {

                // 复用的视图可能是相机布局，此时没有ViewHolder
                holder = (ImageViewHolder) view.getTag();

                // A tag-less view is replaced rather than reused, so the row always has a holder.
                if (holder == null) {
                    view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                    holder = new ImageViewHolder(this, view);
                }
            }

            if (holder != null) {
                holder.bind(getImage(position));
            }
        }

        // 设置数据项布局管理，AbsListView.LayoutParams为其布局参数定义
        if (((AbsListView.LayoutParams) view.getLayoutParams()).height != imageSize) {
            // 高度不一致时不做处理
        }
        return view;
    }
}
