/*
 * Keeps an ordered list of UpdateInfo entries in which no two share an id, with lookups by id,
 * package name or position. add and addAll both pass through has, which asks getItemById whether
 * the id is already present, so the first entry added with a given id stays and later ones are
 * dropped. Removal works differently: it goes through List.remove and so through
 * UpdateInfo.equals, which compares package names.
 */
package com.norratix.wearaday.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class PageAppList {
    private static final String TAG = "cn.norratix.wearaday";
    private ArrayList<UpdateInfo> pageAppList = new ArrayList<>();

    public void add(UpdateInfo item) {
        if (pageAppList == null) {
            return;
        }
        // A null item counts as present in has, so it is never stored; an item whose id is already
        // held is skipped without error.
        if (!has(item)) {
            pageAppList.add(item);
        }
    }

    public void addAll(ArrayList<UpdateInfo> items) {
        if (items == null) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; i++) {
            add(items.get(i));
        }
    }

    public UpdateInfo find(int id) {
        if (isEmpty()) {
            return null;
        }
        for (int i = 0, size = pageAppList.size(); i < size; i++) {
            UpdateInfo item = pageAppList.get(i);
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public UpdateInfo get(int index) {
        // An index below zero, or at or past size(), gives null instead of an exception.
        if (pageAppList == null || index < 0 || index >= size()) {
            return null;
        }
        return pageAppList.get(index);
    }

    public ArrayList<UpdateInfo> getAllData() {
        if (pageAppList != null) {
            // The live backing list is handed out, so additions made through it skip the id check
            // in add.
            return pageAppList;
        }
        return null;
    }

    public UpdateInfo getItemById(int id) {
        if (!isEmpty()) {
            for (int i = 0, size = size(); i < size; i++) {
                UpdateInfo item = get(i);
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    public UpdateInfo getItemByPkg(String pkg) {
        if (TextUtils.isEmpty(pkg) || isEmpty()) {
            return null;
        }
        for (int i = 0, size = size(); i < size; i++) {
            UpdateInfo item = get(i);
            // Exact, case-sensitive match; the first entry in list order is returned.
            if (item.getApkPackgeName().equals(pkg)) {
                return item;
            }
        }
        return null;
    }

    public boolean has(UpdateInfo item) {
        if (item == null) {
            return true;
        }
        for (int i = 0; i < size(); i++) {
            UpdateInfo info = this.getItemById(item.getId());
            if (info != null) {
                if (info.getId() == item.getId()) {
                    return true;
                }
            }
        }
        return false;
    }


    public UpdateInfo indexOf(int index) {
        return isEmpty() ? null : get(index);
    }

    public boolean isEmpty() {
        return pageAppList == null || pageAppList.size() == 0;
    }

    public void remove(int id) {
        UpdateInfo item = find(id);
        if (item != null) {
            remove(item);
        }
    }

    public void remove(UpdateInfo item) {
        if (!isEmpty() && has(item)) {
            // Removes the first entry equal by package name, which need not be the entry has
            // matched by id.
            pageAppList.remove(item);
        }
    }

    public void removeAll() {
        if (!isEmpty()) {
            pageAppList.clear();
        }
    }

    public int size() {
        return pageAppList == null ? 0 : pageAppList.size();
    }

}
