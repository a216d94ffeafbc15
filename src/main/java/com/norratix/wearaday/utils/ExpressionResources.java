/*
 * Maps expression codes to drawables by position and builds a grid for choosing among them. Each
 * item carries its code, its index as id and its drawable, and the listener is handed to
 * ExpressionAdapter along with the items.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.ExpressionAdapter;
import com.norratix.wearaday.bean.bbs.ExpressionItem;
import com.norratix.wearaday.callback.ExpressionSelectListener;

import java.util.ArrayList;

/**
 * The expression pictures, in the order of their codes: index 0 is "#(001)".
 */
public class ExpressionResources {

    /**
     * A code's number minus one is its index here, so new pictures go at the end to keep existing
     * codes pointing at the same image.
     */
    public static final int[] EXPRESSION_RES_IDS = {
            R.drawable.expression_001, R.drawable.expression_002, R.drawable.expression_003,
            R.drawable.expression_004, R.drawable.expression_005, R.drawable.expression_006
    };

    /**
     * A grid page of all expressions for the reply screens' expression pager.
     */
    public static View newExpressionPage(Context context, ExpressionSelectListener listener) {
        ArrayList<ExpressionItem> expressions = new ArrayList<>();
        for (int i = 0; i < EXPRESSION_RES_IDS.length; i++) {
            ExpressionItem item = new ExpressionItem();
            // Worked: i = 4 gives "#(005)", padded to three digits; a 1000th picture would give
            // four digits.
            item.setExpressionCode(String.format("#(%03d)", i + 1));
            item.setId(i);
            item.setResId(EXPRESSION_RES_IDS[i]);
            expressions.add(item);
        }
        View page = LayoutInflater.from(context).inflate(R.layout.community_expression, null);
        GridView grid = (GridView) page.findViewById(R.id.expression_container);
        grid.setAdapter(new ExpressionAdapter(context, expressions, listener));
        return grid;
    }
}
