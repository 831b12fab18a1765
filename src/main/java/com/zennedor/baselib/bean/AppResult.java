package com.zennedor.baselib.bean;

/**
 * Envelope of the update check; the same {code, msg, data} shape as every other API answer.
 */
public class AppResult<T> extends ResultBean<T> {
}
