/*
 * Copies the map values named by params into an array in the same order, casting each to String,
 * with null for absent keys.
 */
package com.jalvovo.utils;

import java.util.Map;

public class HandlerMap {

    public static String[] getEveryString(Map<String,Object> map, String[] params)
    {
        String[] result = new String[params.length];
        int count = 0;
        for(String param : params)
        {
            result[count] = (String) map.get(params[count]);
            count++;
        }
        return result;
    }

}
