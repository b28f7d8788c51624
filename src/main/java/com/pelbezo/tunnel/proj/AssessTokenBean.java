/*
 * Holds the ys7 token reply: a string code, a message, and a nested AssessToken with the token
 * text and its expiry. The presenters pass the nested object to their views only when code is
 * "200".
 */
package com.pelbezo.tunnel.proj;

/**
 * 萤石开放平台获取 accessToken 的返回，code 为 "200" 时成功
 */
public class AssessTokenBean {

    private String code;
    private String msg;
    private AssessToken data;

    public String getCode() {
        return code;
    }

    public AssessToken getData() {
        return data;
    }

    public static class AssessToken {

        private String accessToken;
        private long expireTime;//过期时间(毫秒)

        public String getAccessToken() {
            return accessToken;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }
}
