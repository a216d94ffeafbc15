/*
 * Forwards a tap on one emoticon to the adapter's selection callback, passing the expression that
 * was bound to that view.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import com.norratix.wearaday.bean.bbs.ExpressionItem;

class ExpressionClickListener implements  View.OnClickListener{
    final  ExpressionAdapter adapter;
    final ExpressionItem expression;

    ExpressionClickListener(ExpressionAdapter adapter, ExpressionItem item) {
        this.adapter = adapter;
        this.expression = item;
    }

    @Override
    public void onClick(View v) {
        adapter.selectListener.onExpressionSelected(expression);
    }
}
