/*
 * Describes one feedback category as a tree node: an id, a name, the parent's id and a list of
 * child categories. toString prints only id, name and parentid on separate lines, so children
 * never appear in it.
 */
package com.norratix.wearaday.bean;

import java.util.List;

public class FeedBackType {

    private int id;
    private String name;
    private int parentid;
    /**
     * Subcategories of this node; null until set.
     */
    private List<FeedBackType> childs;

    public List<FeedBackType> getChilds() {
        return childs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentid() {
        return parentid;
    }

    public void setChilds(List<FeedBackType> childs) {
        this.childs = childs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    @Override
    public String toString() {
       // Example output: "id[3]\nname[Other]\nparentid[0]\n".
       return "id["+id+"]\n"+
              "name["+name+"]\n"+
              "parentid["+parentid+"]\n";
    }

}
