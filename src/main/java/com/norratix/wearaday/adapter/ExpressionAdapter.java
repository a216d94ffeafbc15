/*
 * Shows a grid of emoticon images from a list of ExpressionItem and reports a tapped one to the
 * ExpressionSelectListener given at construction. Each bound cell gets its image resource and a
 * new ExpressionClickListener, which reaches the callback through this adapter when clicked.
 */
package com.norratix.wearaday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.bbs.ExpressionItem;
import com.norratix.wearaday.callback.ExpressionSelectListener;
import com.norratix.wearaday.utils.ViewCache;

import java.util.ArrayList;

public class ExpressionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ExpressionItem> expressions;
    /**
     * Package-visible so ExpressionClickListener can call it at click time.
     */
    ExpressionSelectListener selectListener;


    public ExpressionAdapter(Context context, ArrayList<ExpressionItem> items
            , ExpressionSelectListener callBack) {
        this.expressions = items;
        this.context = context;
        this.selectListener=callBack;
    }

    @Override
    public int getCount() {
        return expressions.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpression(position);
    }

    public ExpressionItem getExpression(int position) {
        // No bounds check, so an out-of-range position throws IndexOutOfBoundsException.
        return expressions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the expression's own id instead of its position, so the id stays with the item
        // rather than the slot.
        return getExpression(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.expression_item, null);
        }

        ImageView expression = (ImageView) ViewCache.findCachedView(convertView, R.id.expression);

        ExpressionItem item=getExpression(position);
        expression.setImageResource(item.getResId());

        // A new listener is set on each bind, replacing the one a recycled view carried for its
        // previous item.
        expression.setOnClickListener(new ExpressionClickListener(this, item));

        return convertView;
    }
}
