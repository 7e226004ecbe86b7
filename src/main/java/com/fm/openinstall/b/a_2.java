/*
 * Plain holder filled through overloaded setters: a(String) sets the text, b(String) the html, and
 * b(int) the type that c() reads back.
 */
package com.fm.openinstall.b;

/**
 * Share data read from the clipboard: the plain text (a), the html text (b) and which of the two
 * holds the mark (c: 0 none, 1 text, 2 html).
 */
public class a_2 {

    private String text;
    private String html;
    /**
     * Defaults to 0, the value for no mark, until b(int) is called.
     */
    private int type;

    public void a(String text) {
        this.text = text;
    }

    public void b(String html) {
        this.html = html;
    }

    public void b(int type) {
        this.type = type;
    }

    public int c() {
        return type;
    }

    public String a() {
        return text;
    }

    public String b() {
        return html;
    }
}
