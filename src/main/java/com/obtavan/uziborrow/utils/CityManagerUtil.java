/*
 * Builds a map from each parent code to the list of areas under it, keeping the file's order. init
 * must store a context before getFromAssets is called, and every call reads the whole file again.
 */
package com.obtavan.uziborrow.utils;

import android.content.Context;

import com.obtavan.uziborrow.bean.AddressOptBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the area list, assets/area.txt: one area a line, "parentCode code name". Key 0 holds the
 * provinces, every other key the areas under that code.
 */
public class CityManagerUtil {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Map<Integer, List<AddressOptBean>> getFromAssets() {
        Map<Integer, List<AddressOptBean>> data = new HashMap<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("area.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Fields are split on single spaces, so a name containing a space keeps only its
                // first word. For example, the line "0 11 A" adds area 11, named A, to the list at
                // key 0.
                String[] items = line.split(" ");
                int parent = Integer.parseInt(items[0]);
                if (!data.containsKey(parent)) {
                    data.put(parent, new ArrayList<AddressOptBean>());
                }
                data.get(parent).add(new AddressOptBean(Integer.parseInt(items[1]), items[2]));
            }
            reader.close();
        } catch (IOException e) {
            // Read errors are rethrown unchecked. A non-numeric code throws NumberFormatException,
            // which is not caught here.
            throw new RuntimeException(e);
        }
        return data;
    }
}
