/*
 * Loads a bundled asset as one string; on any error it returns whatever was read so far, often
 * empty.
 */
package com.branonix.photo.bianji.utils;

import com.branonix.photo.bianji.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAssetText(String fileName) {
        StringBuffer sb = new StringBuffer();
        try (InputStreamReader isr = new InputStreamReader(App.getInstance().getAssets().open(fileName));
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            while ((line = br.readLine()) != null) {
                // Line endings are dropped and not added back: "a\nb" comes back as "ab".
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
