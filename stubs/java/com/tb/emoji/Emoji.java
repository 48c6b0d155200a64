/*
 * Stand-in for tb.emoji (com.tb.emoji), written for this app: one emoji of the panel. Its
 * content is the code written into the text, such as "[smile]".
 */
package com.tb.emoji;

import java.io.Serializable;

public class Emoji implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;

    Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
