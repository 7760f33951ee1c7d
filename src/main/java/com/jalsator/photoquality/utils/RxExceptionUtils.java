/*
 * Maps a throwable to a fixed user message by testing its type in order, from the most specific
 * type to the most general.
 */
package com.jalsator.photoquality.utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a stream error into a message for the user.
 */
public class RxExceptionUtils {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            return "网络错误";
        }
        return "未知错误";
    }
}
