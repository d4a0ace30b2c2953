/*
 * Screens text for banned words. The list is read once, when the class loads, with each line
 * trimmed and blank lines dropped. The constructor stores the text in a static field, and Check
 * then scans it for any listed word as a substring.
 */
package com.jalvovo.controller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 违禁词检测，违禁词表见resources/banned_words.txt（每行一个）
 *
 */
public class ComplaintsCheck {

    private static final List<String> WORDS = load();

    /**
     * This field is shared by all instances, so Check tests whatever text the latest constructor
     * call stored; it is null until a constructor has run.
     */
    private static String content;

    public ComplaintsCheck(String content) {
        ComplaintsCheck.content = content;
    }

    //包含违禁词返回true
    public static boolean Check() {
        return WORDS.stream().anyMatch(content::contains);
    }

    private static List<String> load() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ComplaintsCheck.class.getResourceAsStream("/banned_words.txt"), StandardCharsets.UTF_8))) {
            return reader.lines().map(String::trim).filter(word -> !word.isEmpty()).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
