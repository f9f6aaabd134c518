// Stand-in for the handheld scanner SDK's com.rscja.utility.StringUtility.
package com.rscja.utility;

public class StringUtility {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
