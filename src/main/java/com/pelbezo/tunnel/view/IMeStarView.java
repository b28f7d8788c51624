/*
 * Callback contract extending BaseView that delivers a Monitor list, a boolean outcome through
 * notStar and an AssessToken to a view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.AssessTokenBean;
import com.pelbezo.tunnel.proj.Monitor;

import java.util.List;

public interface IMeStarView extends BaseView {
    void starListBack(List<Monitor> starList);

    void notStar(boolean isOk);

    void assessTokenBack(AssessTokenBean.AssessToken token);
}
