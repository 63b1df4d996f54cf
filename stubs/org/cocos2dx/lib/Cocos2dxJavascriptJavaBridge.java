package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's script bridge: instead of running the script it is given, it
 * prints it on standard output, one line each.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        System.out.println(value);
    }
}
