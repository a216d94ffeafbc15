package com.norratix.wearaday.watch;

import com.norratix.wearaday.bean.BaseInfo;
import com.norratix.wearaday.bean.DigitInfo;
import com.norratix.wearaday.bean.ImageCondInfo;
import com.norratix.wearaday.bean.ImageInfo;
import com.norratix.wearaday.bean.ShapeInfo;
import com.norratix.wearaday.bean.TextInfo;
import com.norratix.wearaday.utils.WatchSyncUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A downloaded face: the items of its definition, face.json in the face's folder
 * ({"items": [{"type": "image", ...}, ...]}), made by their "type" (image, text, shape, digit,
 * image_cond) in drawing order. Image items whose r is "level" are the battery pictures, each for
 * the levels from..to: they are the level items, and the first of them stands in the items where
 * the picture for the battery's level is drawn. A face without a readable definition has no items.
 */
public class WatchData {
    private final String faceName;
    private final ArrayList<BaseInfo> items = new ArrayList<BaseInfo>();
    private final ArrayList<ImageInfo> levelItems = new ArrayList<ImageInfo>();

    /**
     * watchId is the face's folder name. A JSONException, from a malformed file or a missing
     * "items" array, stops reading: items parsed before it stay and the rest are dropped.
     */
    public WatchData(String watchId) {
        faceName = watchId;
        try {
            String definition = WatchSyncUtils.readFileToString(ResourceUtils.getFacePath(watchId) + "face.json");
            JSONArray array = new JSONObject(definition).getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void add(JSONObject json) {
        // An item with no type or an unknown type is skipped without error.
        String type = json.optString("type");
        if ("image".equals(type)) {
            ImageInfo info = ImageInfo.fromJson(json);
            // Every level image goes into levelItems, but only the first also enters items, at its
            // place in drawing order. For example, three level images give three entries in
            // levelItems and one in items.
            if ("level".equals(info.getR())) {
                levelItems.add(info);
                if (levelItems.size() > 1) {
                    return;
                }
            }
            items.add(info);
        } else if ("text".equals(type)) {
            items.add(TextInfo.fromJson(json));
        } else if ("shape".equals(type)) {
            items.add(ShapeInfo.fromJson(json));
        } else if ("digit".equals(type)) {
            items.add(DigitInfo.fromJson(json));
        } else if ("image_cond".equals(type)) {
            items.add(ImageCondInfo.fromJson(json));
        }
    }

    /**
     * The lists themselves are returned, not copies, so callers share them with this object.
     */
    public ArrayList<BaseInfo> getItems() {
        return items;
    }

    public List<? extends BaseInfo> getLevelItems() {
        return levelItems;
    }

    /** The face's folder name, which ResourceUtils.getFacePath resolves. */
    public String getFaceName() {
        return faceName;
    }
}
