/*
 * Top-level, collapsible row of a two-level expandable list, carrying a title, its child nodes and
 * a selection flag.
 */
package com.pelbezo.tunnel.proj;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 一级节点
 */
public class FirstNode extends BaseExpandNode {

    private String title;//一级节点标题
    private List<BaseNode> childNode;//存放二级节点的列表
    private boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The node starts collapsed. The list passed in is kept by reference, so later edits to it
     * show up in this node.
     */
    public FirstNode(List<BaseNode> childNode, String title) {
        //默认折叠
        setExpanded(false);
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns that same list, or null if null was passed to the constructor.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

}
