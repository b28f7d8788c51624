/*
 * Single-method callback reporting a boolean outcome through addLogResponse.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;

public interface IPmLogAddView extends BaseView {
    void addLogResponse(boolean success);
}
