package com.norratix.wearaday.bean.bbs;

/**
 * An expression the post editor offers: its picture and the code, such as "#(001)", written into the text.
 */
public class ExpressionItem {

    private int id;
    private String name;
    /**
     * The text written into the post, such as "#(001)". resId is the Android resource id of the
     * picture the editor shows for it.
     */
    private String expressionCode;
    private int resId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpressionCode() {
        return expressionCode;
    }

    public void setExpressionCode(String expressionCode) {
        this.expressionCode = expressionCode;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
