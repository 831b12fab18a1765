/*
 * Reads a text file from the app's assets as UTF-8 and returns its lines joined with no separator,
 * so line breaks are dropped. On an IOException, such as a missing file, it prints the stack trace
 * and returns whatever was read before the failure.
 */
package com.zennedor.baselib.picker;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 解析本地json 拼接字符串
 */

public class LocalJsonResolutionUtils {

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
