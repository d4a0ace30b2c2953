/*
 * Makes six-digit numeric codes with SecureRandom: nextInt gives 0 to 999999 and %06d pads the
 * result, so 42 becomes 000042.
 */
package com.jalvovo.utils;

import java.security.SecureRandom;

public class RandomGen {

    private static final SecureRandom RANDOM = new SecureRandom();

    //生成6位数字验证码
    public static String codeGen() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
