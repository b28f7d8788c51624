package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Message;

import java.util.List;

/**
 * 消息视图
 */
public interface IMessageView extends BaseView {
    void msgListBack(List<Message> messages);

    /**
     * Detail content arrives as a JSON string, not as a Message.
     */
    void msgDetailBack(String detailJson);
}
