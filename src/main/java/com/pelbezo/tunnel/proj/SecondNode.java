/*
 * A second-level node in the adapter library's node tree, with a title and a selection flag;
 * getChildNode returns null, so nothing sits below this node.
 */
package com.pelbezo.tunnel.proj;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 二级节点
 */
public class SecondNode extends BaseNode {

    private String title;//二级节点标题
    private boolean isSelected;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
